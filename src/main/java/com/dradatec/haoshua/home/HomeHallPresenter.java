/*
 * Serves the home hall screen by forwarding area, lock, share and message calls to a
 * HomeHallModelImpl it creates itself. It also tells the IHomeHallView which tab list and selected
 * tab to show. changeTabs picks the tab from a navigation key, hasCacheTabs feeds the view tabs
 * cached in MainTabManager, and requestTab asks MainTabManager to load a single tab.
 */
package com.dradatec.haoshua.home;

import android.text.TextUtils;

import com.dradatec.haoshua.MainTabManager;
import com.dradatec.haoshua.base.tab.TabCategory;

import java.util.ArrayList;
import java.util.List;

public class HomeHallPresenter {
    private static final String TAG = HomeHallPresenter.class.getSimpleName();
    public static final String FORCE_REFRESH_TAB = "-1";
    private IHomeHallView   mIHomeHallView;
    private IHomeHallModel  mIHomeHallModel;

    public HomeHallPresenter(IHomeHallView iHomeHallView) {
        this.mIHomeHallView = iHomeHallView;
        mIHomeHallModel = new HomeHallModelImpl();
    }

    public void showHotChoiceTip() {
    }

    public void getHallArea(boolean userSelect) {
        mIHomeHallModel.getHallArea(userSelect);
    }

    public int getHallLock() {
        return mIHomeHallModel.getHallLock();
    }


    public String getShareHallArea(String shareArea, String shareInviter) {
        return mIHomeHallModel.getShareHallArea(shareArea, shareInviter);
    }

    public void onPauseRefreshTitleData(ArrayList<TabCategory> tabs,List<String> sParasList) {
    }

    public void requestLocationAndData() {
    }

    public void initLocation() {
        checkLocationPermission();
    }

    public void receiveMsg() {
        mIHomeHallModel.receiveMsg();
        mIHomeHallView.gotoContacts();
    }

    public void setUnRead() {
        mIHomeHallModel.getUnReadNum();
    }

    private void checkLocationPermission() {
    }

    private void destoryLocation() {
    }

    public void changeTabs(ArrayList<TabCategory> tabs,String naviKey) {
        // The key "-1" makes the view take the list with no selected tab and skips the search
        // below.
        if (!TextUtils.isEmpty(naviKey) && FORCE_REFRESH_TAB.equals(naviKey) && mIHomeHallView != null) {
            mIHomeHallView.changeTabs(tabs,null);
            return;
        }
        int tabSize = tabs.size();
        // The comparison is in whole seconds, so offline times are read as seconds since the
        // epoch. For example, a tab with key "news" and offline time 1200 is chosen when now is
        // 1000, but skipped once now reaches 1200.
        long nowTime = System.currentTimeMillis() / 1000;
        // Only the first matching tab that is still live is used; with no match, or with a null
        // view, the view is told nothing. tabs must not be null here.
        for (int i = 0; i < tabSize; i++) {
            TabCategory tab = tabs.get(i);
            if (tab != null && !TextUtils.isEmpty(naviKey)) {
                final String navi_url = tab.getTab_key();
                if (naviKey.equals(navi_url) && tab.getOffline_time() > nowTime) {
                    if (mIHomeHallView != null) {
                        mIHomeHallView.changeTabs(tabs, navi_url);
                        return;
                    }
                }
            }
        }
    }

    public boolean hasCacheTabs() {
        ArrayList<TabCategory> tabs = MainTabManager.ins().getData();
        // Returns false without calling the view when MainTabManager holds no tabs.
        if (tabs == null || tabs.size() == 0) {
            return false;
        }
        mIHomeHallView.changeTabs(tabs,null);

        return true;
    }

    public void requestTab(String tabKey) {
        // An empty or null key is ignored rather than sent to MainTabManager.
        if (TextUtils.isEmpty(tabKey)) {
            return;
        }
        MainTabManager.ins().requestTab(tabKey, true);
    }

    public void handleAreaResult() {
        destoryLocation();
    }

    public void setText(String text) {
    }

    private ArrayList<TabCategory> getTabsFromSdCard() {
        return null;
    }
}
