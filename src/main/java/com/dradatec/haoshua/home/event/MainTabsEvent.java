/*
 * Event pairing a tab list with a key, keeping the list reference it receives without copying it.
 */
package com.dradatec.haoshua.home.event;

import com.dradatec.haoshua.base.tab.TabCategory;

import java.util.ArrayList;

public class MainTabsEvent {
    public ArrayList<TabCategory> tabs;
    public String key;

    public MainTabsEvent(ArrayList<TabCategory> tabs, String key) {
        this.tabs = tabs;
        this.key = key;
    }
}
