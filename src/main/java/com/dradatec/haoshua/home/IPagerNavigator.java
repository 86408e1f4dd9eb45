/*
 * Declares a pager indicator that receives ViewPager scroll, selection and state events, attach
 * and detach notices from its container, and data-change refreshes.
 */
package com.dradatec.haoshua.home;

/**
 * ViewPager指示器的接口
 */
public interface IPagerNavigator {

    // called by ViewPager
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    // called by IndicatorContainer
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

}
