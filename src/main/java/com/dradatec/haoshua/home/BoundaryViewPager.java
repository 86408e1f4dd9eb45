/*
 * A ViewPager that reports when the user drags left while it is already at its last page.
 * onInterceptTouchEvent records the x of each ACTION_DOWN, lets the superclass decide whether to
 * intercept, and only when it does and no further rightward scroll is possible compares the
 * current x to that start. A drag past twice the system touch slop calls the registered
 * OnSlideBoundaryListener.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;

import com.dradatec.haoshua.customview.InkeViewPager;

public class BoundaryViewPager extends InkeViewPager {
    private static final String TAG = "BoundaryViewPager";

    private float mDownX;
    private int mTouchSlop;
    private OnSlideBoundaryListener mOnSlideBoundaryListener;

    public interface OnSlideBoundaryListener {
        void onRightBoundarySlide();
    }

    public BoundaryViewPager(Context context) {
        super(context);

        initView();
    }

    public BoundaryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // Twice the system slop, so a small leftward wobble at the end does not trigger the
        // callback; with a 16 px slop the threshold is 32 px.
        mTouchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop() * 2;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float curX = event.getX();

        // The down x is the start point for every later distance check of the same gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = curX;
        }

        boolean res = super.onInterceptTouchEvent(event);

        // The boundary check runs only when the superclass has decided to intercept this move.
        if (res) {
            // A false result for direction 1 means the pager cannot scroll further right, i.e. it
            // is on its last page.
            if (!ViewCompat.canScrollHorizontally(this, 1)) {
                // Signed distance, so only a leftward drag past the slop counts.
                float res1 = curX - mDownX;

                // Example: down at x = 300, now at 260 gives -40, below -32, so the listener
                // fires; moving to 280 gives -20 and nothing happens.
                if (res1 < -mTouchSlop && mOnSlideBoundaryListener != null) {
                    mOnSlideBoundaryListener.onRightBoundarySlide();
                }
            }
        }

        return res;
    }

    public void setOnSlideBoundaryListener(OnSlideBoundaryListener listener) {
        this.mOnSlideBoundaryListener = listener;
    }
}
