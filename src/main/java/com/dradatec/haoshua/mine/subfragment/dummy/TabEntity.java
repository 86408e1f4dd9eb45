package com.dradatec.haoshua.mine.subfragment.dummy;

import com.dradatec.haoshua.base.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: its title and an optional second label.
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    private String subTitle;

    public TabEntity(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
