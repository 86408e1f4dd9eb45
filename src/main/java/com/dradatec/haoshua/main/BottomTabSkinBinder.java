package com.dradatec.haoshua.main;

import android.content.res.ColorStateList;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.TabButton;

/**
 * Applies the bottom bar's skin to its four tab buttons: the selected tab's title takes the nav
 * colour, the others stay gray.
 */
public class BottomTabSkinBinder {

    private TabButton mFirstTab;
    private TabButton mSecondTab;
    private TabButton mThirdTab;
    private TabButton mFourthTab;

    public void setFirstTab(TabButton tab) {
        mFirstTab = tab;
    }

    public void setSecondTab(TabButton tab) {
        mSecondTab = tab;
    }

    public void setThirdTab(TabButton tab) {
        mThirdTab = tab;
    }

    public void setFourthTab(TabButton tab) {
        mFourthTab = tab;
    }

    public void setSkinConfig() {
        applyTo(mFirstTab);
        applyTo(mSecondTab);
        applyTo(mThirdTab);
        applyTo(mFourthTab);
    }

    private void applyTo(TabButton tab) {
        int selected = tab.getResources().getColor(R.color.home_bottom_nav_bg);
        int normal = tab.getResources().getColor(R.color.gray_pressed2);
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selected, normal});
        tab.setTabTextColor(colors);
    }

    /**
     * Drops the tabs when the page goes away.
     */
    public void onPageDestroy() {
        mFirstTab = null;
        mSecondTab = null;
        mThirdTab = null;
        mFourthTab = null;
    }
}
