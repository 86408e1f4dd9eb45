/*
 * Screen that shows a single tab of pages inside a BoundaryViewPager. Three parallel static arrays
 * become TabCategory entries, and each entry becomes a PagerParam naming the view class to build
 * and its extras. Both lists then go to a TabPagerAdapter, along with a top margin worked out from
 * resources. onCreate must bind views before initView uses them. initView must also run before the
 * data setup, because setPages needs mViewPager.
 */
package com.dradatec.haoshua.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.base.tab.TabCategory;
import com.dradatec.haoshua.customview.ViewParam;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveView;

import java.util.ArrayList;

public class MeirijingxuanActivity extends HSBaseActivity {
    /**
     * The three arrays are read together by index in setDefaultData, so they must all have the
     * same length.
     */
    private static final String[] TAB_TITLE_ARRAY = {"每日精选"};
    private static final String[] TAB_KEY_ARRAY = {"1C2076736E3D02B6"};
    private static final String[] TAB_ID_ARRAY = {"recommend",};
    private ArrayList<TabCategory> titles;
    /**
     * Rebuilt from titles in the same order, so page i belongs to tab i.
     */
    private ArrayList<TabPagerAdapter.PagerParam> pages;
    private TabPagerAdapter mAdapter;
    private BoundaryViewPager mViewPager;

    private Unbinder mBind;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_meirijingxuan);
        mBind = ButterKnife.bind(this);
        initView();
        initDefaultData();
    }

    private void initView() {
        tvMainTitle.setText("每日精选");
        mViewPager = findViewById(R.id.pager);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
    }

    private void initDefaultData() {
        this.titles = new ArrayList<>();
        this.pages = new ArrayList<>();
        this.setDefaultData();
    }

    private void setDefaultData() {
        this.titles.clear();

        for (int i = 0; i < TAB_TITLE_ARRAY.length; i++) {
            // Index 0 passes 0 as the fourth constructor argument, and every later index passes 1.
            boolean isdefault = (i == 0);
            TabCategory category = new TabCategory(TAB_TITLE_ARRAY[i], TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], isdefault ? 0 : 1, 0L);
            // Tabs whose id is "follow" are skipped; with the arrays above only "recommend"
            // remains, so there is one tab.
            if (!"follow".equals(category.getTab_id())) {
                this.titles.add(category);
            }
        }

        MeirijingxuanActivity.this.changeViewPagerData();
    }


    protected void changeViewPagerData() {
        // Cleared first, so repeated calls do not stack duplicate pages on top of old ones.
        this.pages.clear();

        for (int i = 0, size = this.titles.size(); i < size; ++i) {
            TabCategory category = this.titles.get(i);
            category.getTab_id();
            // Position 0 builds HomeMeirijingxuanView with both TAB_KEY and from extras. Any later
            // position builds AlivcLittleLiveView with only TAB_KEY.
            if (i == 0) {
                ViewParam viewParam = new ViewParam();
                viewParam.extras = new Bundle();
                viewParam.extras.putString("TAB_KEY", "FUJINABCD_square");
                viewParam.extras.putString("from", "FUJINABCD_square");
                TabPagerAdapter.PagerParam pagerParam = new TabPagerAdapter.PagerParam(HomeMeirijingxuanView.class, viewParam);
                this.pages.add(pagerParam);
            } else {
                ViewParam viewParam = new ViewParam();
                viewParam.extras = new Bundle();
                viewParam.extras.putString("TAB_KEY", "FUJINABCD");
                this.pages.add(new TabPagerAdapter.PagerParam(AlivcLittleLiveView.class, viewParam));
            }
        }

        this.setPages();
    }

    private void setPages() {
        // Each call creates a fresh adapter, which replaces the one already on the pager.
        mAdapter = new TabPagerAdapter(pages, titles);
        // Tab bar height plus status bar height; for example a 48px dimension and a 24px status
        // bar give a 72px margin.
        float topMarginValue = getResources().getDimension(R.dimen.hall_toptab_height) + HSStatusbarUtils.getStatusBarHeight(this);
        mAdapter.setTopMarginValue(topMarginValue);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        mBind.unbind();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
