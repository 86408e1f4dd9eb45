/*
 * Two touch callbacks share the gesture state. onInterceptTouchEvent records the down point. It
 * then either closes an already open row and swallows the rest of that gesture, or claims the
 * gesture once a mostly horizontal drag passes the touch slop. onTouchEvent then scrolls the
 * touched row's content with the finger and, on release, animates it fully open or shut. Rows move
 * by their scrollX, not by translation. Every adapter change resets all visible rows through the
 * registered data observer.
 */
package com.dradatec.haoshua.mynew;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;

/**
 * A list whose rows slide left to uncover a hidden menu (the row's ll_hidden view, laid out just
 * beyond the row's right edge). A row stays open when slid more than half the menu's width; one
 * row is open at a time, and a touch elsewhere closes it.
 */
public class MySwipeRecyclerView extends RecyclerView {

    /**
     * Length of the open or close animation, in milliseconds.
     */
    private static final long SETTLE_DURATION = 200;

    /**
     * The system touch slop in pixels, scaled for screen density. Smaller movements never start a
     * swipe.
     */
    private final int mTouchSlop;
    /**
     * The row under the finger at ACTION_DOWN. mMenuWidth is measured for that row at the same
     * moment and stays fixed for the whole gesture.
     */
    private View mTouchItem;
    /**
     * The row currently left slid open, or null. At most one row is tracked.
     */
    private View mOpenItem;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    /**
     * The previous x of the swipe, so each move scrolls by the difference since the last event
     * rather than since the down point.
     */
    private float mLastX;
    private boolean mSwiping;
    /**
     * Set when a down event only closed an open row. It makes onTouchEvent consume the rest of
     * that gesture until up or cancel.
     */
    private boolean mSwallowGesture;

    /**
     * Any data change forgets the open row and snaps every attached row to scroll 0. Otherwise the
     * tracked views and their offsets would no longer match the items they show.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeAll();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            closeAll();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            closeAll();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeAll();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            closeAll();
        }
    };

    public MySwipeRecyclerView(Context context) {
        this(context, null);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so the old adapter can no longer
        // trigger closeAll. A null adapter only unregisters.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mSwiping = false;
                mSwallowGesture = false;
                View child = findChildViewUnder(x, y);
                if (mOpenItem != null) {
                    // A tap counts as on the menu only if it hits the open row to the right of its
                    // right edge minus the menu width. For example, right edge 1080 and menu 240
                    // give x above 840.
                    boolean onOpenMenu = child == mOpenItem && x > mOpenItem.getRight() - menuWidth(mOpenItem);
                    if (!onOpenMenu) {
                        settle(mOpenItem, 0);
                        mOpenItem = null;
                        mSwallowGesture = true;
                        // Intercepting the down keeps the tap from reaching any child, so a tap
                        // elsewhere only closes the open row.
                        return true;
                    }
                }
                mTouchItem = child;
                // A row without a visible menu gets width 0, which stops the swipe test below from
                // ever starting.
                mMenuWidth = menuWidth(child);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;
                // The absolute dx is used, so a rightward drag also claims the gesture. Scrolling
                // is then clamped at 0. For example, slop 16, dx −30 and dy 10 start a swipe,
                // while dy 40 leaves the vertical scroll to the list.
                if (mTouchItem != null && mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    mLastX = x;
                    // Stops ancestor views from taking over the drag once this row owns it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event of the closing tap is consumed here, so the list neither scrolls nor clicks.
        if (mSwallowGesture) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwallowGesture = false;
            }
            return true;
        }
        if (!mSwiping || mTouchItem == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                // A leftward finger move raises scrollX. For example, scrollX 100, last x 500 and
                // x 470 give 130, which is then clamped to the range 0 to mMenuWidth.
                int scroll = (int) (mTouchItem.getScrollX() + mLastX - x);
                mTouchItem.scrollTo(Math.max(0, Math.min(mMenuWidth, scroll)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold uses integer division. With a menu of 240, a scroll above 120
                // opens the row, and 120 or less closes it.
                if (mTouchItem.getScrollX() > mMenuWidth / 2) {
                    settle(mTouchItem, mMenuWidth);
                    mOpenItem = mTouchItem;
                } else {
                    settle(mTouchItem, 0);
                    // Closing the row that was open clears the record. Closing a different row
                    // leaves mOpenItem untouched.
                    if (mOpenItem == mTouchItem) {
                        mOpenItem = null;
                    }
                }
                mSwiping = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    private int menuWidth(View item) {
        if (item == null) {
            return 0;
        }
        View menu = item.findViewById(R.id.ll_hidden);
        // getWidth is the laid-out width, so before the first layout, or when the menu is GONE or
        // absent, the row cannot be swiped.
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getWidth();
    }

    private void settle(View item, int scrollX) {
        // ObjectAnimator drives View.setScrollX from the row's current scroll to the target value.
        ObjectAnimator.ofInt(item, "scrollX", scrollX).setDuration(SETTLE_DURATION).start();
    }

    /**
     * Only attached children are reset, with no animation. mTouchItem and mSwallowGesture are left
     * as they are.
     */
    private void closeAll() {
        mOpenItem = null;
        mSwiping = false;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
    }
}
