/*
 * Forwards all three ViewPager page-change callbacks unchanged to a MagicIndicator, so the
 * indicator follows paging and swiping.
 */
package com.dradatec.haoshua.base;

import androidx.viewpager.widget.ViewPager;

import com.dradatec.haoshua.home.MagicIndicator;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Adds a listener rather than replacing one; binding the same pager twice forwards each
        // event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }
}
