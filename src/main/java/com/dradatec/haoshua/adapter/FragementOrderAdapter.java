/*
 * Serves a list of fragments to a ViewPager through a state-saving pager adapter, with each tab
 * title taken from a parallel string array by position. Pages are shown or hidden in their own
 * transactions, committed with state loss allowed, and every page is re-created when the data set
 * changes.
 */
package com.dradatec.haoshua.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dradatec.haoshua.base.HSBaseFragment;

import java.util.List;

public class FragementOrderAdapter extends FragmentStatePagerAdapter {
    private FragmentManager mFragmentManager;
    private String[] name;    // 页卡标题
    private List<HSBaseFragment> mFragmentList;

    /**
     * arrTabs needs at least as many entries as mFragmentList, or getPageTitle throws for the
     * extra positions.
     */
    public FragementOrderAdapter(FragmentManager fm, List<HSBaseFragment> mFragmentList, String[] arrTabs) {
        super(fm);
        this.mFragmentManager = fm;
        this.mFragmentList = mFragmentList;
        name = arrTabs;

    }

    @Override
    public Fragment getItem(int i) {

        return mFragmentList.get(i);

    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return name[position];

    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // With an empty list, no fragment is created and null is returned.
        if (mFragmentList.size() == 0) {
            return null;
        }
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragmentList.size() == 0) {
            return;
        }
        // The fragment is looked up by position in the list rather than taken from object, and the
        // base class is not called, so it is only hidden.
        Fragment fragment = (Fragment) mFragmentList.get(position);
        mFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
        // existing ones.
        return PagerAdapter.POSITION_NONE;
    }
}
