package com.dradatec.haoshua.base.tablayout.listener;

/**
 * One tab of a {@link com.dradatec.haoshua.base.tablayout.CommonTabLayout}.
 */
public interface CustomTabEntity {

    String getTabTitle();
}
