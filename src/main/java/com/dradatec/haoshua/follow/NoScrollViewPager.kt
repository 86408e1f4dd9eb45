/*
 * A ViewPager whose swipe paging depends on isScroll: while it is false the pager never intercepts
 * touches, leaving them to its children. It reports no horizontal scroll in either direction and
 * can check a view tree for vertical scroll.
 */
package com.dradatec.haoshua.follow

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Starts false, so interception stays off until setScroll(true) is called.
     */
    private var isScroll = false
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isScroll) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    // true if the view or any of its descendants can scroll vertically in the given direction
    fun canVerticalScroll(view: View, direction: Int): Boolean {
        if (view is ViewGroup) {
            // Children are tried last to first; the view itself counts only when none of them can
            // scroll.
            for (i in view.childCount - 1 downTo 0) {
                val childView: View = view.getChildAt(i)
                if (canVerticalScroll(childView, direction)) {
                    return true
                }
            }
        }
        return view.canScrollVertically(direction)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }
}
