/*
 * Indicator that mirrors a pager's scroll, state and selection callbacks and receives title
 * positions through onPositionDataProvide.
 */
package com.dradatec.haoshua.customview;

import com.dradatec.haoshua.utils.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
