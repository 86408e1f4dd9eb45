/*
 * Declares hall view callbacks: the first-visit hot guide, opening contacts, and replacing
 * second-level tabs with a default key.
 */
package com.dradatec.haoshua.home;

import com.dradatec.haoshua.base.tab.TabCategory;

import java.util.ArrayList;

public interface IHomeHallView {
    // 首次进入热门引导
    void firstIntoHot();

    // 跳转到联系人界面
    void gotoContacts();

    //首页二级Tab进行修改
    void changeTabs(ArrayList<TabCategory> tabCategories, String defaultKey);

}
