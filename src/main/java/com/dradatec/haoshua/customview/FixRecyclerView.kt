package com.dradatec.haoshua.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * Claims horizontal swipes while it can still scroll that way and hands them back to the parent at
 * either edge or on mostly vertical moves.
 */
class FixRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    private var mDownX: Float = 0F
    private var mDownY: Float = 0F

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                // Blocks the parent on DOWN so this list still receives the first MOVE and can
                // decide there.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from DOWN, not from the previous MOVE. Equal offsets count
                // as vertical.
                val moveX = ev.x - mDownX
                val moveY = ev.y - mDownY
                val isHorizontal = abs(moveX) > abs(moveY)
                val canScroll = if (moveX > 0) {
                    // finger moves right: check whether the content can still scroll toward the start
                    this.canScrollHorizontally(-1)
                } else {
                    // finger moves left: check whether the content can still scroll toward the end
                    this.canScrollHorizontally(1)

                }
                // keep the parent from intercepting only while a horizontal scroll is still possible here
                parent.requestDisallowInterceptTouchEvent(isHorizontal && canScroll)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
