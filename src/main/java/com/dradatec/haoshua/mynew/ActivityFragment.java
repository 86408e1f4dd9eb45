/*
 * Hosts three pages (popular activities, leaderboard, merchant offers) in a ViewPager with custom
 * tab headers. Each header has an underline view that is shown only for the selected page.
 * onCreateView inflates and binds the layout and builds the pager. A true
 * is_show_MerchantOffersFragment argument then jumps to the third page. onActivityCreated pushes
 * the title bar below the status bar. The fragment also acts as the popular page's select listener
 * and opens a web page screen with the chosen url and title.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.LeaderboardFragment;
import com.dradatec.haoshua.mynew.doings.MerchantOffersFragment;
import com.dradatec.haoshua.mynew.doings.PopularActivitiesFragment;
import com.dradatec.haoshua.mynew.doings.adapter.MyViewPagerAdapter;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.HSStatusbarUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends Fragment implements PopularActivitiesFragment.OnSelectListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.linear_Tab_1)
    LinearLayout linearTab1;
    @BindView(R.id.view_Tab_1)
    View viewTab1;
    @BindView(R.id.linear_Tab_2)
    LinearLayout linearTab2;
    @BindView(R.id.view_Tab_2)
    View viewTab2;
    @BindView(R.id.linear_Tab_3)
    LinearLayout linearTab3;
    @BindView(R.id.view_Tab_3)
    View viewTab3;
    @BindView(R.id.viewPager_Con)
    ViewPager viewPagerCon;
    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * The order of this list sets the pager positions 0, 1 and 2, which the tab headers and the
     * page listener assume.
     */
    private List<Fragment> conList = new ArrayList<>();
    private RelativeLayout rl_title;
    /**
     * The three child pages are created with this fragment and kept in fields, so the same
     * instances are reused whenever the pager is rebuilt.
     */
    PopularActivitiesFragment popularActivitiesFragment = new PopularActivitiesFragment();
    LeaderboardFragment leaderboardFragment = new LeaderboardFragment();
    MerchantOffersFragment merchantOffersFragment = new MerchantOffersFragment();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rl_title is looked up in initView during onCreateView, which runs before this method.
        // The status bar height is added to the title's existing top margin.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) rl_title.getLayoutParams();
        if (mp != null) {
            mp.topMargin += HSStatusbarUtils.getStatusBarHeight(getActivity());
            rl_title.setLayoutParams(mp);
        }
    }

    public static ActivityFragment newInstance() {
        ActivityFragment mainAct = new ActivityFragment();
        return mainAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getBoolean returns false when the key is absent, so only an explicit true opens the
            // merchant offers page.
            boolean is_show_MerchantOffersFragment = arguments.getBoolean("is_show_MerchantOffersFragment");
            if (is_show_MerchantOffersFragment) {
                viewTab1.setVisibility(View.INVISIBLE);
                viewTab2.setVisibility(View.INVISIBLE);
                viewTab3.setVisibility(View.VISIBLE);
                // Position 2 is the merchant offers page, the third entry added to conList.
                viewPagerCon.setCurrentItem(2);
            }
        }
        return mRootView;
    }

    private void initView() {
        // The same title bar as the bound rlTitle, kept in a separate field for the margin change.
        rl_title = mRootView.findViewById(R.id.rl_title);
        if (popularActivitiesFragment != null) {
            // Registered before the page is shown, so selections on the popular page reach
            // onSelect.
            popularActivitiesFragment.setlisener(this);
        }
        conList.add(popularActivitiesFragment);
        conList.add(leaderboardFragment);
        conList.add(merchantOffersFragment);

        // The pages are given the fragment manager from getChildFragmentManager.
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), conList);
        viewPagerCon.setAdapter(myViewPagerAdapter);
        viewPagerCon.setCurrentItem(0);
        // Keeps the underlines in step after a swipe; tab clicks set them directly in
        // onViewClicked.
        viewPagerCon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 underlines tab 1, 1 tab 2 and 2 tab 3; any other position changes
                // nothing.
                if (position == 0) {
                    viewTab1.setVisibility(View.VISIBLE);
                    viewTab2.setVisibility(View.INVISIBLE);
                    viewTab3.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    viewTab1.setVisibility(View.INVISIBLE);
                    viewTab2.setVisibility(View.VISIBLE);
                    viewTab3.setVisibility(View.INVISIBLE);
                } else if (position == 2) {
                    viewTab1.setVisibility(View.INVISIBLE);
                    viewTab2.setVisibility(View.INVISIBLE);
                    viewTab3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        HSStatusbarUtils.statusBarDarkMode(getActivity());
        // Runs on every resume, after the status bar is switched to dark mode; the method body is
        // empty.
        initData();
    }

    void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so bindings are released here
        // rather than in onDestroy.
        mUnbinder.unbind();
    }

    @OnClick({R.id.view_Tab_1, R.id.linear_Tab_1, R.id.view_Tab_2, R.id.linear_Tab_2, R.id.view_Tab_3, R.id.linear_Tab_3, R.id.viewPager_Con})
    public void onViewClicked(View view) {
        // Only the three linear_Tab ids have cases; clicks on the underline views or on the pager
        // are bound but do nothing.
        switch (view.getId()) {
            case R.id.linear_Tab_1:
                viewTab1.setVisibility(View.VISIBLE);
                viewTab2.setVisibility(View.INVISIBLE);
                viewTab3.setVisibility(View.INVISIBLE);
                viewPagerCon.setCurrentItem(0);
                break;
            case R.id.linear_Tab_2:
                viewTab1.setVisibility(View.INVISIBLE);
                viewTab2.setVisibility(View.VISIBLE);
                viewTab3.setVisibility(View.INVISIBLE);
                viewPagerCon.setCurrentItem(1);
                break;
            case R.id.linear_Tab_3:
                viewTab1.setVisibility(View.INVISIBLE);
                viewTab2.setVisibility(View.INVISIBLE);
                viewTab3.setVisibility(View.VISIBLE);
                viewPagerCon.setCurrentItem(2);
                break;
        }
    }

    // 作为热门活动Fragment的回调接口
    @Override
    public void onSelect(String url, String title) {
        // 跳转页面
        Intent intent = new Intent(getActivity(), JsCallJavaActivity.class);
        // The url and title travel under JsCallJavaActivity's own extra keys, which that screen
        // reads.
        intent.putExtra(JsCallJavaActivity.LOAD_URL, url);
        intent.putExtra(JsCallJavaActivity.TITLE, title);
        startActivity(intent);
    }
}
