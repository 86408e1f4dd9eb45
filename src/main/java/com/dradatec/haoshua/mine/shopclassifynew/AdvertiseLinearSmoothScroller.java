/*
 * Smooth scroller that lands the target item flush with the start of the list, whatever snap
 * preference is requested.
 */
package com.dradatec.haoshua.mine.shopclassifynew;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class AdvertiseLinearSmoothScroller extends LinearSmoothScroller {
    public AdvertiseLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    // 让目标项顶部与列表顶部对齐
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

        // Example: a list top at 0 and an item top at 480 give -480, which moves the item up to
        // the top; an item above the list at -200 gives 200.
        return boxStart - viewStart;
    }
}
