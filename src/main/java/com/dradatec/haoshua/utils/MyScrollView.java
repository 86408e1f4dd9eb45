/*
 * Extends ScrollView to report scrolling to a list of listeners. A touch move sets the state to
 * dragging. Lifting or cancelling a drag switches the state to flinging and starts a check every
 * 50 ms, which declares idle once the position stays the same between two checks. Each scroll
 * change reports the new vertical offset, and a change that reaches zero or less, or the child's
 * bottom, also reports top or bottom. setScrollState notifies listeners only on a real change of
 * state.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that reports its scrolling to any number of {@link OnMyScrollListener}s: every
 * change of position, the scroll state (idle, dragged by the finger, flinging) and reaching the
 * top or the bottom. States: 0 idle, 1 dragged by the finger, 2 flinging.
 */
public class MyScrollView extends ScrollView {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    private static final long IDLE_CHECK_DELAY = 50;

    public interface OnMyScrollListener {
        void onScroll(MyScrollView scrollView, int scrollY);

        void onScrollStateChanged(MyScrollView scrollView, int scrollState);

        void onScrollToTop();

        void onScrollToBottom();
    }

    private final List<OnMyScrollListener> mListeners = new ArrayList<>();
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mLastCheckedY;

    /**
     * Compares the position with the one saved at the last check. An unchanged position means the
     * fling has stopped; otherwise it saves the new position and checks again.
     */
    private final Runnable mIdleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == mLastCheckedY) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                mLastCheckedY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollListner(OnMyScrollListener listener) {
        mListeners.add(listener);
    }

    public void removeOnScrollListener(OnMyScrollListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Drops a pending idle check so that a new drag during a fling is not turned into
                // idle.
                removeCallbacks(mIdleCheck);
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(SCROLL_STATE_FLING);
                    // Saved before the first check so that the check has a position to compare
                    // with.
                    mLastCheckedY = getScrollY();
                    postDelayed(mIdleCheck, IDLE_CHECK_DELAY);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnMyScrollListener listener : mListeners) {
            listener.onScroll(this, t);
        }
        // onScroll fires even for horizontal-only changes, but top and bottom are reported only
        // when the vertical offset moved.
        if (t == oldt) {
            return;
        }
        // Top is an offset of 0 or less. Bottom is reached when the offset plus the view height
        // covers the first child's height; for example, a view of 1000 with a child of 3000
        // reaches it at offset 2000.
        if (t <= 0) {
            for (OnMyScrollListener listener : mListeners) {
                listener.onScrollToTop();
            }
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            for (OnMyScrollListener listener : mListeners) {
                listener.onScrollToBottom();
            }
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnMyScrollListener listener : mListeners) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending idle check so it does not stay posted after the view is detached.
        removeCallbacks(mIdleCheck);
        super.onDetachedFromWindow();
    }
}
