/*
 * Hosts the reward ranking screen: a ViewPager with two fragment pages linked to a TabLayout whose
 * labels come from titles. onCreate styles the status bar, sets the layout, then calls initView,
 * which builds both fragments in a fixed order, sets the pager adapter and binds the tabs. The
 * back icon closes the activity.
 */
package com.dradatec.haoshua.mynew.rewardhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏记录
 */

public class RewardHistoryActivity extends HSBaseActivity implements View.OnClickListener {
    private TextView tv_main_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> conList = new ArrayList<>();
    private MyRewardHistoryFragment myRewardHistoryFragment;
    private ReceiverHistoryFragment receiverHistoryFragment;

    /**
     * Tab labels by page index. It must keep the same length and order as conList, because
     * getPageTitle indexes it with the pager position.
     */
    final String[] titles = {"我的打赏记录", "我收到的打赏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_reward_history);
        initView();
    }

    private void initView() {
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText("打赏排行榜");
        findViewById(R.id.img_back).setOnClickListener(this);
        myRewardHistoryFragment = new MyRewardHistoryFragment();
        receiverHistoryFragment = new ReceiverHistoryFragment();
        // The order of the adds fixes the tab order: index 0 is MyRewardHistoryFragment and index
        // 1 is ReceiverHistoryFragment.
        conList.add(myRewardHistoryFragment);
        conList.add(receiverHistoryFragment);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabIndicatorFullWidth(false);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // getItem hands out the instances already in conList instead of creating new fragments per
        // position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return conList.get(position);
            }

            @Override
            public int getCount() {
                return conList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tabs are created from the adapter's page titles, so the adapter must be set before this
        // call.
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // Tab 0 exists because the pager has two pages; selecting it opens the screen on the first
        // page.
        tab.select();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back icon is handled here; other ids do nothing after the base class's onClick.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
