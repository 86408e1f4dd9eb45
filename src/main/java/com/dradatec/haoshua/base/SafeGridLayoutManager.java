/*
 * Grid layout manager for RecyclerView that turns off predictive item animations and catches and
 * prints exceptions thrown during layout and vertical scrolling. Callers can also scale each
 * vertical scroll distance by a ratio set through setSpeedRatio.
 */
package com.dradatec.haoshua.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 不支持预测动画，并吞掉布局和滚动时的异常
 */

public class SafeGridLayoutManager extends GridLayoutManager {
    /**
     * Multiplier applied to each vertical scroll delta; 1 leaves scrolling unchanged.
     */
    private double speedRatio = 1;

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SafeGridLayoutManager(Context context, int spanCount, int orientation,
                                 boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An exception from the base layout is printed and swallowed instead of reaching
            // RecyclerView.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The scaled delta is truncated toward zero, e.g. dy 25 with ratio 0.5 asks the base
            // class to scroll 12 pixels.
            int result = super.scrollVerticallyBy((int) (dy * speedRatio), recycler, state);
            // If the whole scaled distance was consumed, the unscaled dy is reported instead, so
            // the example above returns 25.
            if (result == (int) (dy * speedRatio)) {
                result = dy;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when scrolling threw; reports 0 pixels consumed.
        return 0;

    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }
}
