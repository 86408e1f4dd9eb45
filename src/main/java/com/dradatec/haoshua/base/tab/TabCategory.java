package com.dradatec.haoshua.base.tab;

import com.dradatec.haoshua.my.ProguardKeep;

/**
 * One tab of a top tab bar, as configured by the server or built from the defaults.
 */
public class TabCategory implements ProguardKeep {

    private String tab_title;
    private String tab_key;
    private String tab_id;
    /**
     * 1 marks the tab to open first.
     */
    private int selected;
    /**
     * Seconds since the epoch after which the tab is no longer shown.
     */
    private long offline_time;
    private String tab_image;
    private String selected_tab_image;
    /**
     * Address of a small badge image shown next to the title.
     */
    private String icon;

    public TabCategory(String tab_title, String tab_key, String tab_id, int selected, long offline_time) {
        this.tab_title = tab_title;
        this.tab_key = tab_key;
        this.tab_id = tab_id;
        this.selected = selected;
        this.offline_time = offline_time;
    }

    public String getTab_title() {
        return tab_title;
    }

    public String getTab_key() {
        return tab_key;
    }

    public void setTab_key(String tab_key) {
        this.tab_key = tab_key;
    }

    public String getTab_id() {
        return tab_id;
    }

    public int getSelected() {
        return selected;
    }

    public long getOffline_time() {
        return offline_time;
    }

    public String getTab_image() {
        return tab_image;
    }

    public String getSelected_tab_image() {
        return selected_tab_image;
    }

    public String getIcon() {
        return icon;
    }
}
