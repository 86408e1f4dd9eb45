/*
 * Single callback that receives the condition SearchUtils.onClick passes to each listener.
 */
package com.dradatec.haoshua.interfaceview;

import com.dradatec.haoshua.home.bean.EventUserSelectCondition;

public interface SearchClickInterFace {

    void onSearchItemClick(EventUserSelectCondition selectCondition);
}
