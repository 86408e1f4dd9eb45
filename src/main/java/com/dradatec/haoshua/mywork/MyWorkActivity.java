/*
 * Hosts a pager screen that lists either the user's own works or the items they liked, chosen by
 * two intent extras, with a management mode for deleting selected entries. onCreate reads the
 * extras into entrace, isBussiness and selectedPage, then calls initDefaultData, which runs
 * setDefaultData, changeViewPagerData and setPages in that order. Tab titles are built first, page
 * classes second, and the adapter, the hidden tab navigator and the start page last. The
 * right-hand button toggles isOperation and asks the adapter to enter or leave edit mode, and
 * confirm removes the selected items through the adapter. PageChangeListener force-refreshes the
 * visible child once scrolling settles and shows the manage button only on page 0.
 */
package com.dradatec.haoshua.mywork;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.ViewPagerHelper;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.base.tab.TabCategory;
import com.dradatec.haoshua.customview.BadgePagerTitleView;
import com.dradatec.haoshua.customview.CommonNavigator;
import com.dradatec.haoshua.customview.IPagerIndicator;
import com.dradatec.haoshua.customview.ViewParam;
import com.dradatec.haoshua.home.BaseTabView;
import com.dradatec.haoshua.home.BoundaryViewPager;
import com.dradatec.haoshua.home.ITabEventListener;
import com.dradatec.haoshua.home.MagicIndicator;
import com.dradatec.haoshua.home.TabPagerAdapter;
import com.dradatec.haoshua.utils.AlonePagerIndicator;
import com.dradatec.haoshua.utils.ColorTransitionPagerTitleView;
import com.dradatec.haoshua.utils.CommonNavigatorAdapter;
import com.dradatec.haoshua.utils.DisplayUtil;
import com.dradatec.haoshua.utils.FeedRecommendSwitchUtil;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's ITabEventListener in setPages and as the click listener for
 * the back, manage, cancel and confirm views, so every click on these goes through onClick below.
 */
public class MyWorkActivity extends HSBaseActivity implements ITabEventListener {

    /**
     * Key of the intent extra holding the entry kind. onCreate treats the value "work" as page 0
     * and anything else as page 1, while the builders also check for "like". As a static field it
     * is shared by every instance.
     */
    public static String ENTRACE;


    /**
     * Sentinel for currentIndex, reset in setPages. -2 differs from every valid page index and
     * from the -1 used by the page fields, so the first onPageSelected call, even for index 0,
     * passes its duplicate check.
     */
    protected static final int INIT_CURRENT_INDEX = -2;


    protected MagicIndicator magicIndicator;
    protected BoundaryViewPager mViewPager;
    protected CommonNavigator commonNavigator;
    protected AlonePagerIndicator indicator;
    public RelativeLayout oper_container;
    public TextView confirm;
    public TextView cancle;
    public TextView tv_right;
    protected ImageView iv_back;
    private TextView tv_title;

    protected TabPagerAdapter mAdapter;
    protected ArrayList<TabCategory> titles;
    /**
     * Page class and arguments per position, built in changeViewPagerData and handed to
     * TabPagerAdapter together with titles.
     */
    protected ArrayList<TabPagerAdapter.PagerParam> pages;
    /**
     * Tab key to jump to once in setPages; it is cleared after a match, so later rebuilds fall
     * back to selectedPage.
     */
    protected String skipTab;
    /**
     * Last scroll state reported to PageChangeListener, where 0 means the pager is idle. Because
     * it is static, it is shared across instances.
     */
    public static int pagerScrollState;
    /**
     * Page positions that setPages uses to pick the start page: selectedPage wins, then videoPage
     * when the video switch is on, then recPage. setDefaultData sets recPage to 0 and dynamicPage
     * to 2.
     */
    public int recPage = -1;
    public int dynamicPage = -1;
    public int selectedPage = -1;
    // tab标题字号
    protected final int textSize = 18;
    /**
     * Only consulted when FeedRecommendSwitchUtil reports the video tab switch on; -1 means there
     * is no such page.
     */
    public int videoPage = -1;


    /**
     * Titles for the two-tab layout, paired by index with TAB_KEY_ARRAY and TAB_ID_ARRAY. The
     * one-tab branches reuse index 0 of the key and id arrays.
     */
    private static final String[] TAB_TITLE_ARRAY = new String[]{
            "我的作品",
            "我的点赞",
    };
    private static final String[] TAB_TITLE_ARRAY_BUSINESS = new String[]{
            "我的作品",
            "我的点赞",
    };

    private static final String[] TAB_KEY_ARRAY = new String[]{
            "1C2076736E3D32B6",
            "00620182802KAG4L",
    };

    private static final String[] TAB_ID_ARRAY = new String[]{
            "recommend",
            "feed",

    };

    /**
     * Page last handled by onPageSelected, used to ignore repeat selections of the same index.
     */
    protected int currentIndex = INIT_CURRENT_INDEX;
    /**
     * Page seen at the previous idle scroll state. It is -1 before the first one, so the first
     * settle on any page triggers a refresh.
     */
    protected int preItem = -1;

    /*  入口类型："work" 或 "like" */
    private String entrace;
    /**
     * Set from the ENTRY_TYPE extra. When true, setDefaultData builds a single "我的作品" title
     * whatever entrace holds.
     */
    private boolean isBussiness = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏颜色
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_my_work);
        // entrace drives every later branch, because setDefaultData, changeViewPagerData and
        // setPages all compare it with "work" and "like".
        entrace = getIntent().getStringExtra(ENTRACE);

        mViewPager = findViewById(R.id.pager);
        // Keeps up to two pages on each side alive, which covers both pages of the two-tab layout
        // without recreating them.
        mViewPager.setOffscreenPageLimit(2);

        magicIndicator = findViewById(R.id.indicator);

        tv_title= findViewById(R.id.tv_main_title);
        oper_container= findViewById(R.id.oper_container);
        confirm= findViewById(R.id.confirm);
        cancle= findViewById(R.id.cancle);

        iv_back = findViewById(R.id.img_back);
        tv_right = findViewById(R.id.tv_right);
        // Starts with the non-editing label; openOperationpanl swaps it and closeOperationpanl
        // restores the same text.
        tv_right.setText("管理");
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        cancle.setOnClickListener(this);
        confirm.setOnClickListener(this);


        // Both extras are dereferenced with equals, so the launching intent has to supply
        // ENTRY_TYPE and the ENTRACE value.
        String entry_type = getIntent().getStringExtra("ENTRY_TYPE");
        // Both entry types map "work" to page 0 with the manage button shown, and any other value
        // to page 1. The business branch also hides the button for page 1, while the ordinary
        // branch leaves that to changeViewPagerData. An ENTRY_TYPE other than these two leaves
        // selectedPage at -1 and the title text unset.
        if (entry_type.equals("BUSINESS")) {
            isBussiness = true;

            if (entrace.equals("work")) {//作品
                selectedPage = 0;
                tv_title.setText("我的作品");
                tv_right.setVisibility(View.VISIBLE);
            } else {
                selectedPage = 1;
                tv_title.setText("我的点赞");
                tv_right.setVisibility(View.GONE);
            }
        } else if (entry_type.equals("ORDINARY_USER")) {
            isBussiness = false;
            //普通用户

            if (entrace.equals("work")) {//作品
                selectedPage = 0;
                tv_title.setText("我的作品");
                tv_right.setVisibility(View.VISIBLE);
            } else {
                selectedPage = 1;
                tv_title.setText("我的点赞");
            }
        }


        // The tab strip stays hidden and tv_title shows the single title instead; setPages still
        // attaches its navigator to this view.
        magicIndicator.setVisibility(View.GONE);

        // Right-edge swipes past the last page are ignored.
        mViewPager.setOnSlideBoundaryListener(new BoundaryViewPager.OnSlideBoundaryListener() {
            @Override
            public void onRightBoundarySlide() {
            }
        });


        // Must run after the views and flags above are set, since the builders read entrace,
        // isBussiness, tv_title and magicIndicator.
        initDefaultData();
    }

    /**
     * Creates fresh lists before they are filled. setDefaultData clears titles and
     * changeViewPagerData clears pages, so both lists must already exist.
     */
    protected void initDefaultData() {
        titles = new ArrayList<>();
        pages = new ArrayList<>();
        setDefaultData();
    }

    /**
     * Fills titles by entry. Business gets one "我的作品" tab, ordinary "work" or "like" get one tab
     * with the matching title, and any other entrace gets both titles from TAB_TITLE_ARRAY. In
     * that last case, i = 0 gives is_selected 1 and isHided 1 ^ 1 = 0, and i = 1 gives is_selected
     * 0 and isHided 1, so only the first tab starts visible.
     */
    protected void setDefaultData() {
        titles.clear();


        if (isBussiness) {
            magicIndicator.setVisibility(View.GONE);

            for (int i = 0; i < 1; i++) {
                String TAB_TITLE = "我的作品";


                TabCategory tab = null;
                int is_selected = i == 0 ? 1 : 0;
                tab = new TabCategory(TAB_TITLE, TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], is_selected ^ 1 /*isHided*/, 0L/*sub_num*/);
                // Tabs whose id is "follow" are left out of the list.
                if (!"follow".equals(tab.getTab_id())) {
                    titles.add(tab);
                }
            }


        } else {
            if (entrace.equals("work")) {
                tv_title.setText("我的作品");
                magicIndicator.setVisibility(View.GONE);


                for (int i = 0; i < 1; i++) {
                    String TAB_TITLE = "我的作品";


                    TabCategory tab = null;
                    int is_selected = i == 0 ? 1 : 0;
                    tab = new TabCategory(TAB_TITLE, TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], is_selected ^ 1 /*isHided*/, 0L/*sub_num*/);
                    if (!"follow".equals(tab.getTab_id())) {
                        titles.add(tab);
                    }
                }


            } else if (entrace.equals("like")) {
                tv_title.setText("我的点赞");

                magicIndicator.setVisibility(View.GONE);

                for (int i = 0; i < 1; i++) {
                    String TAB_TITLE = "我的点赞";


                    TabCategory tab = null;
                    int is_selected = i == 0 ? 1 : 0;
                    tab = new TabCategory(TAB_TITLE, TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], is_selected ^ 1 /*isHided*/, 0L/*sub_num*/);
                    if (!"follow".equals(tab.getTab_id())) {
                        titles.add(tab);
                    }
                }


            } else {
                for (int i = 0; i < TAB_TITLE_ARRAY.length; i++) {

                    String TAB_TITLE = TAB_TITLE_ARRAY[i];

                    TabCategory tab = null;


                    int is_selected = i == 0 ? 1 : 0;


                    tab = new TabCategory(TAB_TITLE, TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], is_selected ^ 1 /*isHided*/, 0L/*sub_num*/);

                    if (!"follow".equals(tab.getTab_id())) {
                        titles.add(tab);
                    }


                }
            }
        }


        // Set after titles are built and before changeViewPagerData, because setPages falls back
        // to recPage when selectedPage is -1.
        recPage = 0;
        dynamicPage = 2;

        changeViewPagerData();
    }


    /**
     * Builds one PagerParam per page from entrace. "work" gives a single MyWorkView, "like" gives
     * a single MyThumbsViewNew with both TAB_KEY and from set, and any other value gives one page
     * per title, with MyWorkView at position 0 and MyThumbsViewNew after it. The manage button is
     * shown for MyWorkView and hidden otherwise; in the loop the last page decides, so two titles
     * leave it hidden.
     */
    protected void changeViewPagerData() {
        pages.clear();
        if (entrace.equals("work")) {
            ViewParam recParam = new ViewParam();

            recParam.extras = new Bundle();
            recParam.extras.putString("TAB_KEY", "FUJINABCD");
            pages.add(new TabPagerAdapter.PagerParam(MyWorkView.class, recParam));
            tv_right.setVisibility(View.VISIBLE);
        } else if (entrace.equals("like")) {
            ViewParam recParam = new ViewParam();

            recParam.extras = new Bundle();

            recParam.extras.putString("TAB_KEY", "FUJINABCD_square");
            recParam.extras.putString("from", "FUJINABCD_square");

            pages.add(new TabPagerAdapter.PagerParam(MyThumbsViewNew.class, recParam));

            tv_right.setVisibility(View.GONE);

        } else {

            int titlesSize = titles.size();
            for (int i = 0; i < titlesSize; i++) {
                String tabId = titles.get(i).getTab_id();


                if (i == 0) {
                    ViewParam recParam = new ViewParam();

                    recParam.extras = new Bundle();
                    recParam.extras.putString("TAB_KEY", "FUJINABCD");
                    pages.add(new TabPagerAdapter.PagerParam(MyWorkView.class, recParam));
                    tv_right.setVisibility(View.VISIBLE);
                } else {

                    ViewParam recParam = new ViewParam();
                    recParam.extras = new Bundle();
                    recParam.extras.putString("TAB_KEY", "FUJINABCD_square");
                    recParam.extras.putString("from", "FUJINABCD_square");
                    pages.add(new TabPagerAdapter.PagerParam(MyThumbsViewNew.class, recParam));
                    tv_right.setVisibility(View.GONE);
                }
            }

        }


        // Always ends by rebuilding the adapter, so a change to pages takes effect only through
        // setPages.
        setPages();
    }


    /**
     * Rebuilds the adapter, navigator and indicator from the current pages and titles, then moves
     * to the start page. indicator is nulled first so that initIndicator creates a new one sized
     * to the current titles.
     */
    protected void setPages() {

        indicator = null;
        if (entrace.equals("work")) {
            mAdapter = new TabPagerAdapter(pages, titles);
            mAdapter.setTabEventListener(MyWorkActivity.this);
        } else if (entrace.equals("like")) {
            mAdapter = new TabPagerAdapter(pages, titles);
            mAdapter.setTabEventListener(MyWorkActivity.this);
        } else {
            mAdapter = new TabPagerAdapter(pages, titles);
            mAdapter.setTabEventListener(MyWorkActivity.this);
        }

        // Top inset handed to the adapter: the top tab bar height plus the status bar height.
        float topMargin = getResources().getDimension(R.dimen.hall_toptab_height)
                + HSStatusbarUtils.getStatusBarHeight(this);


        mAdapter.setTopMarginValue(topMargin);
        // The adapter is attached before setDefaultIndex, and the same priority order is repeated
        // for setCurrentItem further down. For example, an ordinary entry whose entrace is neither
        // "work" nor "like" builds two tabs with selectedPage 1, so it starts on the second tab.
        mViewPager.setAdapter(mAdapter);


        // 设置缺省推荐
        if (selectedPage != -1) {
            mAdapter.setDefaultIndex(selectedPage);
        } else if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch()
                && videoPage != -1) {
            // 如果有视频tab，跳到视频页给视频页预加载
            mAdapter.setDefaultIndex(videoPage);
        } else if (recPage != -1) {
            mAdapter.setDefaultIndex(recPage);
        }


        // INDICATE AND TITLE
        currentIndex = INIT_CURRENT_INDEX;
        // A new navigator is made on each call; its PageChangeListener drives currentIndex,
        // pagerScrollState and the refresh logic below.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setOnPageChangeListener(new PageChangeListener());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not from pages.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab is a BadgePagerTitleView wrapping a ColorTransitionPagerTitleView. The
                // normal and selected colors are both black, so selection does not change the text
                // color.
                BadgePagerTitleView badgeView = new BadgePagerTitleView(context);


                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                String title = titles.get(index) == null ? "" : titles.get(index).getTab_title();
                simplePagerTitleView.setText(title);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setAlpha(0.7f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));

                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setGravity(Gravity.BOTTOM);

                // Tapping the current tab pulls a refresh instead of switching, except a
                // "province" tab, which does nothing when already current. Tapping another tab
                // switches and sets the manage button directly. The badge is cleared in every
                // case.
                badgeView.setOnClickListener(v -> {

                    int recIndex = recPage;
                    if (titles.get(index).getTab_id().equals("province")
                            && (index == mViewPager.getCurrentItem())) {
                        // 已选中的省份tab，不做动作
                    } else {
                        // 点击当前标题刷新列表
                        if (index == mViewPager.getCurrentItem()) {

                            refreshItem(index);
                        } else {

                            mViewPager.setCurrentItem(index);

                            if (index == 0) {
                                tv_right.setVisibility(View.VISIBLE);
                            } else {
                                tv_right.setVisibility(View.GONE);
                            }

                        }
                    }
                    badgeView.setBadgeView(null, -2, -2);


                });


                // 特殊tab处理
                TabCategory tab = titles.get(index);
                // A "province" tab gets asymmetric padding, the icon-style inner view and a click
                // target looked up by id inside the badge view. Otherwise, a tab lacking either
                // image gets 5 dp padding on each side. A non-province tab with both images set
                // gets no inner view here.
                if (tab != null) {
                    if (tab.getTab_id().equals("province")) {
                        simplePagerTitleView.setPadding(DisplayUtil.dip2px(MyWorkActivity.this, 8), 0,
                                DisplayUtil.dip2px(MyWorkActivity.this, 2), 0);
                        // 所在城市
                        badgeView.setInnerPagerTitleIconView(simplePagerTitleView);

                        // add listeners
                        View provinceClickView = badgeView.findViewById(R.id.top_title_province);
                        // Clicks on the province area are consumed with no action.
                        provinceClickView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });


                    } else if (TextUtils.isEmpty(tab.getTab_image())
                            || TextUtils.isEmpty(tab.getSelected_tab_image())) {
                        // 默认
                        simplePagerTitleView.setPadding(DisplayUtil.dip2px(MyWorkActivity.this, 5), 0,
                                DisplayUtil.dip2px(MyWorkActivity.this, 5), 0);
                        badgeView.setInnerPagerTitleView(simplePagerTitleView);
                    }
                } else {
                    simplePagerTitleView.setPadding(DisplayUtil.dip2px(MyWorkActivity.this, 5), 0,
                            DisplayUtil.dip2px(MyWorkActivity.this, 5), 0);
                    badgeView.setInnerPagerTitleView(simplePagerTitleView);
                }

                // 红点
                badgeView.setAutoCancelBadge(true);

                return badgeView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // initIndicator reuses the indicator built since the last setPages and detaches it
                // from any old parent before it is returned.
                initIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // 跳到指定tab
        if (!TextUtils.isEmpty(skipTab)) {
            // Linear search for the first title whose key equals skipTab. A match jumps there
            // without animation and clears skipTab. With no match, skipTab stays set and the
            // else-if chain below is skipped, so the pager stays where the adapter put it.
            int titleIndex = -1;
            for (int i = 0; i < titles.size(); i++) {
                TabCategory tabInfo = titles.get(i);
                if (tabInfo.getTab_key().equals(skipTab)) {
                    titleIndex = i;
                    break;
                }
            }
            if (titleIndex != -1) {
                // 找到指定tab并跳转
                mViewPager.setCurrentItem(titleIndex, false);
                skipTab = null;
            }
        } else if (selectedPage != -1) {
            mViewPager.setCurrentItem(selectedPage, false);
        }

        // 如果有视频tab，跳到视频页给视频页预加载
        else if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch()
                && videoPage != -1) {
            mViewPager.setCurrentItem(videoPage, false);
        } else if (recPage != -1) {
            mViewPager.setCurrentItem(recPage, false);
        }
    }

    /**
     * Builds the indicator only after setPages has nulled it. All sizes scale from lineHeight,
     * which is 2 dp in pixels: if dip2px gives 6 px, the drawn line is 12 px high and 60 px wide,
     * with a 6 px corner radius and a 30 px vertical offset.
     */
    protected void initIndicator(Context context) {
        if (indicator == null) {
            int lineHeight = DisplayUtil.dip2px(GlobalContext.getAppContext(), 2);
            int lineWidth = lineHeight * 5;
            indicator = new AlonePagerIndicator(context);
            indicator.setLineHeight(lineHeight * 2);
            indicator.setLineWidth(lineWidth * 2);
            indicator.setRoundRadius(lineHeight);
            indicator.setYOffset(lineHeight * 5);
            indicator.setAlpha(0.7f);
            indicator.setMode(2);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(createIndicatorList());

        }
        // A view that has a parent cannot be added to another ViewGroup, so the reused indicator
        // is detached from the previous navigator first.
        ViewParent viewParent = indicator.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(indicator);
        }
    }

    /**
     * Asks the page at index to pull-refresh; a null page is skipped.
     */
    protected void refreshItem(int index) {
        BaseTabView tabView = mAdapter.getItem(index);
        if (tabView != null) {
            tabView.pullRefresh();
        }
    }

    /**
     * One gradient per title, with the same color at start and end, so the indicator is a solid
     * color on every tab.
     */
    protected List<AlonePagerIndicator.ColorGradient> createIndicatorList() {
        List<AlonePagerIndicator.ColorGradient> pointList = new ArrayList<>(titles.size());
        for (int i = 0; i < titles.size(); i++) {
            pointList.add(new AlonePagerIndicator.ColorGradient(getResources().getColor(R.color.color_indicator), getResources().getColor(R.color.color_indicator)));
        }
        return pointList;

    }

    /**
     * Each id check is independent, and super.onClick runs first. The manage button toggles on
     * isOperation and cancel only closes. Confirm asks the adapter to remove the selected items
     * before closing, so edit mode is left after each delete.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right) {
            if (!isOperation) {
                openOperationpanl();
            } else {
                closeOperationpanl();
            }
        }

        if (v.getId() == R.id.cancle) {

            closeOperationpanl();
        }

        if (v.getId() == R.id.confirm) {
            if (mAdapter != null) {
                mAdapter.removeSelected();
            }


            closeOperationpanl();

        }


        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * Resets the label, the flag, the panel and the adapter's edit mode together so all four stay
     * in step. Calling it when already closed just repeats the same settings.
     */
    private void closeOperationpanl() {
        tv_right.setText("管理");
        isOperation = false;
        oper_container.setVisibility(View.GONE);
        if(mAdapter!=null) {
            mAdapter.closeModify();
        }
    }

    /**
     * Mirror of closeOperationpanl. mAdapter is used without a null check, relying on setPages
     * having run during onCreate before any click can arrive.
     */
    private void openOperationpanl() {
        isOperation = true;
        oper_container.setVisibility(View.VISIBLE);
        tv_right.setText("取消");
        mAdapter.openModify();
    }

    /**
     * True while the management panel is open; onClick reads it to decide whether the manage
     * button opens or closes the panel.
     */
    protected boolean isOperation = false;

    /*----Scroll State Has Changed in the Pager---*/
    public class PageChangeListener implements CommonNavigator.OnPageChangeListener {

        /**
         * Skips repeat selections of the same index. The child is refreshed here only when
         * pagerScrollState is already idle; a selection made while the pager is still moving
         * leaves the refresh to onPageScrollStateChanged. The manage button is shown only on page
         * 0, the MyWorkView position.
         */
        @Override
        //$$$$滚动到指定位置
        public void onPageSelected(int index) {
            if (currentIndex == index) {
                return;
            }
            currentIndex = index;

            TabCategory tabInfo = titles.get(index);
            String tabKey = tabInfo.getTab_key();


            if (pagerScrollState == 0 && mAdapter != null) {
                mAdapter.refreshChildByForce(mViewPager.getCurrentItem());
                int item = currentIndex;
                int mNextIndex = dynamicPage;
            }

            if (index == 0) {
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }



        }

        /**
         * Records the state in the shared static field. On reaching idle (0), it force-refreshes
         * the current child only if that child differs from the one seen at the previous idle.
         * Example: the first settle on page 1 with preItem -1 refreshes and stores 1; a later
         * swipe that springs back to page 1 settles with curItem equal to preItem, so nothing is
         * refreshed.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            pagerScrollState = state;
            if (pagerScrollState == 0 && mAdapter != null) {
                int curItem = mViewPager.getCurrentItem();


                if (curItem != preItem) {
                    mAdapter.refreshChildByForce(mViewPager.getCurrentItem());
                }
                preItem = curItem;
            }
        }

        /**
         * Scroll offsets are not used.
         */
        @Override
        public void onPageScrolled(int i, float v, int j) {


        }
    }


    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
