package com.dradatec.haoshua;

import com.dradatec.haoshua.base.tab.TabCategory;
import com.dradatec.haoshua.home.event.MainTabsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The cached home tabs. Asking for a tab posts the cached tabs with that key as a
 * {@link MainTabsEvent}.
 */
public class MainTabManager {

    private static volatile MainTabManager sInstance;

    private final ArrayList<TabCategory> mTabs = new ArrayList<>();

    private MainTabManager() {
    }

    public static MainTabManager ins() {
        if (sInstance == null) {
            synchronized (MainTabManager.class) {
                if (sInstance == null) {
                    sInstance = new MainTabManager();
                }
            }
        }
        return sInstance;
    }

    public ArrayList<TabCategory> getData() {
        return mTabs;
    }

    /**
     * Posts the cached tabs with tabKey to select; with notify false, or no cached tabs, nothing is
     * posted.
     */
    public void requestTab(String tabKey, boolean notify) {
        if (!notify || mTabs.isEmpty()) {
            return;
        }
        EventBus.getDefault().post(new MainTabsEvent(new ArrayList<>(mTabs), tabKey));
    }
}
