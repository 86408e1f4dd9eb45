/*
 * Makes smoothScrollToPosition on a RecyclerView use AdvertiseLinearSmoothScroller in place of the
 * default scroller, so a programmatic scroll ends with the target item's top edge at the top of
 * the list. The constructors only forward their arguments to LinearLayoutManager.
 */
package com.dradatec.haoshua.mine.shopclassifynew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AdvertiseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A new scroller is made for each call, and startSmoothScroll stops any smooth scroll that
        // is still running before this one begins.
        AdvertiseLinearSmoothScroller advertiseLinearSmoothScroller =
                new AdvertiseLinearSmoothScroller(recyclerView.getContext());

        advertiseLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(advertiseLinearSmoothScroller);
    }
}
