/*
 * Links an ISearchView to SearchModuleImp: hot-key requests go to the module, and received tag
 * names are forwarded to the view.
 */
package com.dradatec.haoshua.search;

import java.util.ArrayList;

public class SearchPresenter {

    private final ISearchView mSearchView;
    private SearchModuleImp mSearchModuleImp;

    public SearchPresenter(ISearchView searchView) {
        mSearchView = searchView;
        mSearchModuleImp = new SearchModuleImp(this);
    }

    public void requestHotKeyList() {
        mSearchModuleImp.requestHotKeyList();
    }

    public void onReceiveHotKeyList(ArrayList<String> tagNames) {
        // A null view given to the constructor makes received lists be dropped.
        if (mSearchView != null) {
            mSearchView.onReceiveHotKeyList(tagNames);
        }
    }
}
