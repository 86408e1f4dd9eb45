package com.dradatec.haoshua.search;

/**
 * Model side of search.
 */
public interface ISearchModule {
    void requestHotKeyList();
}
