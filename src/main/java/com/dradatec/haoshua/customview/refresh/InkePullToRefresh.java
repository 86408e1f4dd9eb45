package com.dradatec.haoshua.customview.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * Pull-to-refresh frame around one list: pulling the list down past the header starts the refresh
 * handler, {@link #endRefresh()} closes the header again.
 */
public class InkePullToRefresh extends PtrFrameLayout {

    public InkePullToRefresh(Context context) {
        this(context, null);
    }

    public InkePullToRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkePullToRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    private void initHeader(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(new int[]{Color.parseColor("#FFAE22")});
        header.setPadding(0, (int) (15 * density), 0, (int) (10 * density));
        header.setPtrFrameLayout(this);
        setHeaderView(header);
        addPtrUIHandler(header);
        setPinContent(false);
        setKeepHeaderWhenRefresh(true);
        setLoadingMinTime(500);
        setDurationToCloseHeader(300);
        disableWhenHorizontalMove(true);
    }

    /**
     * The frame moves its header by posting itself one step at a time; each step waits for the
     * next animation frame, so the steps follow the display and the clock.
     */
    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }

    /**
     * Shows the header and starts the refresh handler as if the user had pulled.
     */
    public void beginRefresh() {
        if (!isRefreshing()) {
            autoRefresh(true);
        }
    }

    /**
     * Ends a running refresh and closes the header.
     */
    public void endRefresh() {
        refreshComplete();
    }
}
