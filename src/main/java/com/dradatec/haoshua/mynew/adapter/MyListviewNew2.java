/*
 * ListView that takes part in nested scrolling by routing every NestedScrollingChild method to a
 * NestedScrollingChildHelper. Its only constructor creates the helper and turns nested scrolling
 * on for API 21 and later. On older versions nested scrolling stays off, because the helper starts
 * disabled. The helper keeps the enabled flag and the link to the scrolling parent, so scroll and
 * fling events only reach a parent through it.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class MyListviewNew2 extends ListView implements NestedScrollingChild {
    /**
     * Created in the constructor; every override below delegates to it.
     */
    private final NestedScrollingChildHelper mScrollingChildHelper;

    public MyListviewNew2(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        if (Build.VERSION.SDK_INT >= 21) {
            // This call reaches the override below, so the helper, not the framework View, holds
            // the enabled flag.
            this.setNestedScrollingEnabled(true);
        }

    }

    // NestedScrollingChild

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Returns false when nested scrolling is disabled or no parent accepts the scroll on these
        // axes.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }


    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        // Reports how much scrolling this list consumed or left over after it scrolled, so the
        // parent can take the rest.
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Lets the parent take part of the scroll first; the parent's share is written into
        // consumed.
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
