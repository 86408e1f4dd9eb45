/*
 * Builds the personal profile screen: a collapsing app-bar header with avatar, title, settings and
 * message icons, above three tabbed sub-pages. onCreateView inflates the layout, then findId
 * caches the views, initListener wires scroll and tab listeners, initTab fills the tabs and pager,
 * and initStatus pushes the title bars below the status bar. The app bar's scroll offset drives
 * the title and icon alpha and, through groupChange, whether the pager may be swiped. Tab and
 * pager selection are kept in sync in both directions, and clicks on the back and three text
 * entries are handled in onViewClick.
 */
package com.dradatec.haoshua.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.tablayout.CommonTabLayout;
import com.dradatec.haoshua.base.tablayout.listener.CustomTabEntity;
import com.dradatec.haoshua.base.tablayout.listener.OnTabSelectListener;
import com.dradatec.haoshua.mine.behavior.AppBarLayoutOverScrollViewBehavior;
import com.dradatec.haoshua.mine.subfragment.ItemFragment1;
import com.dradatec.haoshua.mine.subfragment.MyFragmentPagerAdapter;
import com.dradatec.haoshua.mine.subfragment.dummy.TabEntity;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.mine.widget.NoScrollViewPager;
import com.dradatec.haoshua.mine.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 个人信息首页
 */
public class MineFragment extends HSBaseFragment implements View.OnClickListener {
    private static final String TAG = "MineFragment";
    private View myView;
    private TextView editData, myGoods, myIncome;
    private ImageView mZoomIv;
    private Toolbar mToolBar;
    private ViewGroup titleContainer;
    private AppBarLayout mAppBarLayout;
    private ViewGroup titleCenterLayout;
    private RoundProgressBar progressBar;
    private ImageView mSettingIv;
    private ImageView mMsgIv;
    private CircleImageView mAvater;
    private CommonTabLayout mTablayout;
    private NoScrollViewPager mViewPager;
    /**
     * Tab entries read by the tab layout; getNames appends one per title, so it must be cleared
     * before getNames runs or tabs would pile up.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int lastState = 1;
    /**
     * The three sub-page fragments passed to the pager adapter; each tab index matches the same
     * index here.
     */
    private List<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated first because findId and the later init steps all read it; findId
        // must also run before the others, which use the cached fields.
        myView = inflater.inflate(R.layout.fragment_mine, container, false);
        findId();
        initListener();
        initTab();
        initStatus();
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Caches every view the fragment touches and registers this fragment as click listener on the
     * back icon and the three text entries, which onViewClick dispatches by id.
     */
    private void findId() {
        mZoomIv = (ImageView) myView.findViewById(R.id.uc_zoomiv);
        mToolBar = (Toolbar) myView.findViewById(R.id.toolbar);
        titleContainer = (ViewGroup) myView.findViewById(R.id.title_layout);
        mAppBarLayout = (AppBarLayout) myView.findViewById(R.id.appbar_layout);
        titleCenterLayout = (ViewGroup) myView.findViewById(R.id.title_center_layout);
        progressBar = (RoundProgressBar) myView.findViewById(R.id.uc_progressbar);
        mMsgIv = (ImageView) myView.findViewById(R.id.img_back);
        mMsgIv.setOnClickListener(this);
        mSettingIv = (ImageView) myView.findViewById(R.id.uc_settingiv);
        mAvater = (CircleImageView) myView.findViewById(R.id.uc_avater);
        mTablayout = (CommonTabLayout) myView.findViewById(R.id.uc_tablayout);
        mViewPager = (NoScrollViewPager) myView.findViewById(R.id.uc_viewpager);

        editData = (TextView) myView.findViewById(R.id.edit_data);
        editData.setOnClickListener(this);
        myGoods = (TextView) myView.findViewById(R.id.my_goods);
        myGoods.setOnClickListener(this);
        myIncome = (TextView) myView.findViewById(R.id.my_income);
        myIncome.setOnClickListener(this);
    }

    /**
     * Builds the pager and the tab strip from matching data so tab i and page i line up.
     */
    private void initTab() {
        fragments = getFragments();
        mTabEntities.clear();
        // getNames is evaluated here as a constructor argument, after the clear above, so it
        // refills mTabEntities just before setTabData hands that list to the tab layout.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, getNames());
        mTablayout.setTabData(mTabEntities);
        mViewPager.setAdapter(adapter);
    }

    private void initListener() {
        // Maps how far the app bar has collapsed to a 0..1 fraction and uses it to fade the
        // centered title, tint the status bar and choose the collapse state.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is zero or negative, so its absolute value over the scroll range
                // gives the fraction, e.g. offset -150 with range 300 gives 0.5.
                float alphaProgress = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                if (titleCenterLayout != null && mAvater != null && mSettingIv != null && mMsgIv != null) {
                    titleCenterLayout.setAlpha(alphaProgress);
                    // Converts the fraction to a 0..255 alpha for the status bar, e.g. 0.5 becomes
                    // 127 after truncation.
                    int alpha = (int) (255 * alphaProgress);
                    StatusBarUtil.setTranslucentForImageView(getActivity(), alpha, null);
                    // Exactly 0 is fully expanded (state 1, icons opaque), exactly 1 is fully
                    // collapsed (avatar hidden, state 2), and anything in between is mid-collapse
                    // (state 0) with icons faded by the fraction.
                    if (alphaProgress == 0) {
                        groupChange(1, 1);
                    } else if (alphaProgress == 1) {
                        if (mAvater.getVisibility() != View.GONE) {
                            mAvater.setVisibility(View.GONE);
                        }
                        groupChange(1, 2);
                    } else {
                        if (mAvater.getVisibility() != View.VISIBLE) {
                            mAvater.setVisibility(View.VISIBLE);
                        }
                        groupChange(alphaProgress, 0);
                    }
                }
            }
        });

        // Fetches the app bar's behavior from its CoordinatorLayout params; the layout must assign
        // an AppBarLayoutOverScrollViewBehavior, otherwise this cast throws.
        AppBarLayoutOverScrollViewBehavior behavior = (AppBarLayoutOverScrollViewBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        behavior.setOnProgressChangeListener(new AppBarLayoutOverScrollViewBehavior.onProgressChangeListener() {
            @Override
            public void onProgressChange(float progress, boolean isOverScroll) {
                // Scales the over-scroll progress to degrees of the round bar, e.g. progress 0.25
                // draws 90.
                progressBar.setProgress((int) (360 * progress));
                if (progress == 1) {
                    boolean spinning = progressBar.isSpinning;
                }

                //处理设置和消息icon
                if (mMsgIv != null) {
                    // The message icon reappears only when the pull is fully released and the bar
                    // is not spinning, and is hidden while pulling as long as the settings icon is
                    // visible.
                    if (progress == 0 && !progressBar.isSpinning) {
                        mMsgIv.setVisibility(View.VISIBLE);
                    } else if (progress > 0 && mSettingIv != null && mSettingIv.getVisibility() == View.VISIBLE) {
                        mMsgIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Tab clicks move the pager, and the page listener below moves the tab indicator back,
        // keeping both on the same index.
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Only page selection matters here; swipes between pages update the selected tab.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mTablayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * On API 19 and above the header image is drawn under a transparent status bar, so the title
     * container and toolbar are both moved down by the status bar height to stay clear of it.
     */
    private void initStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setTransparentForImageView(getActivity(), null);
            int statusBarHeight = getStatusBarHeight(getActivity());
            // Both views sit in a CollapsingToolbarLayout, whose params are margin params, so
            // topMargin can be set directly.
            ViewGroup.MarginLayoutParams params = (CollapsingToolbarLayout.LayoutParams) titleContainer.getLayoutParams();
            params.topMargin = statusBarHeight;
            titleContainer.setLayoutParams(params);
            params = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
            params.topMargin = statusBarHeight;
            mToolBar.setLayoutParams(params);
        }
    }

    /**
     * 折叠状态发生改变
     *
     * @param offSet 设置和消息icon的透明度
     * @param state  0 折叠中, 1 展开, 2 折叠
     */
    public void groupChange(float offSet, int state) {
        // Called from the offset listener with state 1 at full expansion, 2 at full collapse and 0
        // in between; the icon alpha follows offSet, so icons fade out as the bar collapses.
        lastState = state;
        //设置设置和消息icon
        mSettingIv.setAlpha(offSet);
        mMsgIv.setAlpha(offSet);
        //折叠过程中禁止ViewPager侧滑
        switch (state) {
            case 0:
                mViewPager.setNoScroll(true);
                break;
            case 1:
                mViewPager.setNoScroll(false);
                break;
            case 2:
                mViewPager.setNoScroll(false);
                break;
        }
    }

    //获取状态栏的高度
    private int getStatusBarHeight(Context context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Besides returning the three tab titles for the pager adapter, appends a TabEntity per title
     * to mTabEntities as a side effect.
     */
    public String[] getNames() {
        String[] titles = {"视频", "动态", "点赞"};
        for (String title :
                titles) {
            // Each entry gets a random number from 0 to 199, rendered as a string, paired with its
            // title.
            mTabEntities.add(new TabEntity(String.valueOf(new Random().nextInt(200)), title));
        }
        return titles;
    }

    /**
     * Three separate ItemFragment1 instances, one per title from getNames.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fs = new ArrayList<>();
        fs.add(new ItemFragment1());
        fs.add(new ItemFragment1());
        fs.add(new ItemFragment1());
        return fs;
    }

    /**
     * Dispatches the clicks registered in findId by view id; the back icon finishes the hosting
     * activity, the other three each open their own activity.
     */
    @Override
    public void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // mMsgIv was looked up with this id, so a tap on that icon closes the screen.
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.edit_data:
                intent = new Intent(getActivity(), EditDataActivity.class);
                startActivity(intent);
                break;
            case R.id.my_income:
                intent = new Intent(getActivity(), IncomeActivity.class);
                startActivity(intent);
                break;
            case R.id.my_goods:
                intent = new Intent(getActivity(), GoodsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
