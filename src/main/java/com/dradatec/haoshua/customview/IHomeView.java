/*
 * Callbacks through which HomeViewPresenter drives the home screen.
 */
package com.dradatec.haoshua.customview;

public interface IHomeView
{
    void firstInMainView();
    void showCommentTip();
    void sessionTimeoutLogout();

}
