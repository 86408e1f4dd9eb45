/*
 * A ScrollView that claims a touch gesture for itself only when the drag is more vertical than
 * horizontal, so sideways drags can stay with its children.
 */
package com.dradatec.haoshua.mynew.doings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private GestureDetector mGestureDetector;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The non-short-circuit & passes every event to the detector even when the superclass
        // declines, so the detector keeps its gesture state. Interception happens only when both
        // say yes.
        return super.onInterceptTouchEvent(ev) & mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        //用来判断y轴,纵向滚动是否大于x轴方向滚动，如果是，我们这里会返回true
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For a step of distanceX 3 and distanceY 10 this returns true. For equal distances it
            // returns false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
