package com.dradatec.haoshua.base.tab;

/**
 * A tab page that can show the operation pop-ups configured for its tab.
 */
public interface ITabOperationView {

    void showTabOperationWindow(OperationDetailModel model);

    void showWebViewWindow(OperationDetailModel model);
}
