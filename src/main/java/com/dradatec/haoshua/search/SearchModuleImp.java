/*
 * Model for SearchPresenter, built by it and keeping a reference back to it for results.
 */
package com.dradatec.haoshua.search;

public class SearchModuleImp implements ISearchModule {

    private final SearchPresenter mPearchPresenter;

    public SearchModuleImp(SearchPresenter pearchPresenter) {
        mPearchPresenter = pearchPresenter;
    }

    @Override
    public void requestHotKeyList() {
    }
}
