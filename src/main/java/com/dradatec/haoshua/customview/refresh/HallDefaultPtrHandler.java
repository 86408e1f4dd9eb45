package com.dradatec.haoshua.customview.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Lets an {@link InkePullToRefresh} be pulled only while its list is scrolled to the top and no
 * refresh is running. Subclasses start the refresh in onRefreshBegin.
 */
public abstract class HallDefaultPtrHandler implements PtrHandler {

    private final InkePullToRefresh mRefreshView;
    /**
     * Id of the scrolling view inside the refresh view that must be at its top; 0 means the refresh
     * view's own content.
     */
    private final int mScrollViewId;

    public HallDefaultPtrHandler(InkePullToRefresh refreshView, int scrollViewId) {
        this.mRefreshView = refreshView;
        this.mScrollViewId = scrollViewId;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            return false;
        }
        View target = content;
        if (mScrollViewId != 0 && content != null) {
            View child = content.findViewById(mScrollViewId);
            if (child != null) {
                target = child;
            }
        }
        return !PtrDefaultHandler.canChildScrollUp(target);
    }
}
