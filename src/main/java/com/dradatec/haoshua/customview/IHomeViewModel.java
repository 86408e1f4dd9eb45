/*
 * Operations HomeViewPresenter asks of its model, answered directly or through listener types
 * declared in HomeViewModelImpl.
 */
package com.dradatec.haoshua.customview;

public interface IHomeViewModel
{
    boolean isFirstIntoMain();
    void checkSession(final HomeViewModelImpl.CheckSessionDataListener checkSessionDataListener);
    void storeFirstLive();
    void showCommentTip(HomeViewModelImpl.OnShowCommentTipListener onShowCommentTipListener);
    void commentTipLeftBtn();
    void commentTipRightBtn();
    int refusedTime();



}
