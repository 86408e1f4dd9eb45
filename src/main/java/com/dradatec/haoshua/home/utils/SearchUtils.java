/*
 * Shares one list of search listeners. addClick registers a listener, and onClick passes one
 * condition to each listener in the order they were added.
 */
package com.dradatec.haoshua.home.utils;

import android.util.Log;

import com.dradatec.haoshua.home.bean.EventUserSelectCondition;
import com.dradatec.haoshua.interfaceview.SearchClickInterFace;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils {
    private static SearchUtils searchUtils;

    public static SearchUtils getInstance() {
        if (searchUtils == null) {
            synchronized (SearchUtils.class) {
                if (searchUtils == null) {
                    searchUtils = new SearchUtils();
                }
            }
        }
        return searchUtils;
    }

    /**
     * Listeners are never removed and duplicates are kept, so one added twice is called twice.
     */
    private List<SearchClickInterFace> mList = new ArrayList<>();

    public void addClick(SearchClickInterFace searchClickInterFace) {
        mList.add(searchClickInterFace);
    }

    /**
     * With no listeners the loop does nothing and nothing is logged.
     */
    public void onClick(EventUserSelectCondition selectCondition) {
        for (SearchClickInterFace searchClickInterFace : mList) {
            Log.e("筛选","调用onSearchItemClick");
            searchClickInterFace.onSearchItemClick(selectCondition);
        }

    }

}
