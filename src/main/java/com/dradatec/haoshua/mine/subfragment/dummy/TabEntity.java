package com.dradatec.haoshua.mine.subfragment.dummy;

import com.dradatec.haoshua.base.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout. Callers give the title and an empty second text
 * (UserCenterActivity's tabs), or a number and then the title (GoodsActivity, IncomeActivity).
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
        return subTitle == null || subTitle.isEmpty() ? title : subTitle;
    }
}
