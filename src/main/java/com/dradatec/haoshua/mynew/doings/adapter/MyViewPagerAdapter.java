/*
 * Supplies a list of fragments as ViewPager pages, one per position, with no page titles.
 */
package com.dradatec.haoshua.mynew.doings.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> conList;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> conList) {
        super(fm);
        this.conList = conList;
    }

    @Override
    public Fragment getItem(int position) {
        return conList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing a NullPointerException here.
        return conList == null ? 0 : conList.size();
    }
}
