package com.dradatec.haoshua.customview.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Lets an {@link InkePullToRefresh} be pulled only while its content is scrolled to the top and no
 * refresh is running. Subclasses start the refresh in onRefreshBegin.
 */
public abstract class HallDefaultPtrHandler implements PtrHandler {

    private final InkePullToRefresh mRefreshView;

    /**
     * @param scrollViewId always 0 in the app: the refresh view's own content is the list
     */
    public HallDefaultPtrHandler(InkePullToRefresh refreshView, int scrollViewId) {
        this.mRefreshView = refreshView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !mRefreshView.isRefreshing() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
