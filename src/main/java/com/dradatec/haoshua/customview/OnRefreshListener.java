package com.dradatec.haoshua.customview;

/**
 * Listener that will be called when a swipe gesture trigger a refresh.
 */
public interface OnRefreshListener {
    /**
     * Called when a swipe gesture triggers a refresh.
     */
    void onRefresh();
}
