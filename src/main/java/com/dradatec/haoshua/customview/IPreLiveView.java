/*
 * View-side callbacks for loading state, live-open failures and warning dialogs.
 */
package com.dradatec.haoshua.customview;

public interface IPreLiveView {
    void showLoadingView();
    void hideLoadingView();
    void openLiveFailure(int error, String msg);
    void showWarnDialog(String msg);
}
