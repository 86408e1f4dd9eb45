/*
 * Shows the home hall as a horizontally paged tab bar, where one list of tab categories drives
 * both the pager pages and a navigator of title views bound to a shared indicator. Tabs start from
 * built-in defaults unless the presenter reports cached tabs, and are replaced when changeTabs
 * receives a list filtered by offline time and supported ids. Each rebuild runs changeTabHostData
 * to recompute page indices, then changeViewPagerData to build one page parameter per title, then
 * setPages to create a fresh adapter, navigator, indicator and initial selection. Selecting a
 * page, by tap or swipe, switches the status bar style and the static BuriedPoint_type and tells
 * switchSubscriber whether the feed page is showing. The onEventMainThread handlers pass incoming
 * tab lists on through the presenter.
 */
package com.dradatec.haoshua.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.base.DeprecatedStringUtils;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.ViewPagerHelper;
import com.dradatec.haoshua.base.tab.ITabOperationView;
import com.dradatec.haoshua.base.tab.OperationDetailModel;
import com.dradatec.haoshua.base.tab.TabCategory;
import com.dradatec.haoshua.customview.BadgePagerTitleView;
import com.dradatec.haoshua.customview.CommonNavigator;
import com.dradatec.haoshua.customview.IPagerIndicator;
import com.dradatec.haoshua.customview.MainView;
import com.dradatec.haoshua.customview.ViewParam;
import com.dradatec.haoshua.home.event.HotFilterEvent;
import com.dradatec.haoshua.home.event.MainTabsEvent;
import com.dradatec.haoshua.home.event.RefreshTabsEvent;
import com.dradatec.haoshua.search.SearchActivity;
import com.dradatec.haoshua.userSelect.HomeScreenActivity;
import com.dradatec.haoshua.userSelect.UserSelectCondition;
import com.dradatec.haoshua.utils.AlonePagerIndicator;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.ColorTransitionPagerTitleView;
import com.dradatec.haoshua.utils.CommonNavigatorAdapter;
import com.dradatec.haoshua.utils.DisplayUtil;
import com.dradatec.haoshua.utils.FeedRecommendSwitchUtil;
import com.dradatec.haoshua.utils.HSPermissionUtils;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.IPagerTitleView;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class HomeHallFragmentolder extends HSBaseFragment implements IHomeHallView, ITabOperationView, View.OnClickListener {

    private static final String TAG = HomeHallFragmentolder.class.getSimpleName();
    /**
     * Request code for the filter screen; onActivityResult acts on a result only when it carries
     * this code together with result code 2001.
     */
    public static final int requestSelectCode = 0x03E9;
    private static final String MFROMKEY = "from";
    private static final int UNLOGIN = 0x04BC;
    private static final int UNLOGIN_BACK = 0x0521;
    private static final int DAY7_MINUTE = 10080;
    private final int textSize;
    /**
     * Page indices of known tab ids within titles, with -1 meaning the tab is absent;
     * changeTabHostData recomputes them on each tab change, while setDefaultData sets recPage and
     * dynamicPage directly.
     */
    public int recPage = -1;
    public int dynamicPage = -1;
    public int selectedPage = -1;
    public int videoPage = -1;
    public int followPage = -1;
    private BoundaryViewPager mViewPager;
    private MagicIndicator magicIndicator;
    private ImageView mSearchImageView;
    private ArrayList<TabCategory> titles;
    /**
     * Kept parallel to titles: changeViewPagerData adds exactly one PagerParam per title, in the
     * same order.
     */
    private ArrayList<TabPagerAdapter.PagerParam> pages;
    private HomeHallPresenter mPresenter = new HomeHallPresenter(this);
    private View mHomeHallView;
    private CompositeSubscription mActivityCompositeSubscription;
    private Subscription mActivityConfigSub;
    private String skipTab;
    private int textPadding = 30;
    private ImageView iv_screen_icon;
    private long mLastSendEnterHallHotLogTime;
    /**
     * Receives true when the feed page (dynamicPage) becomes current and false otherwise, from
     * both onPageSelected and onResume.
     */
    private Action1<Boolean> switchSubscriber;
    /**
     * Cleared by each setPages call so that the new navigator gets a freshly configured indicator
     * from initIndicator.
     */
    private AlonePagerIndicator indicator;
    private List<String> supportIds;
    private String mFrom = "";
    private boolean isHidden = false;
    /**
     * Makes initView start location lookup only once per fragment instance, even if the view is
     * created again.
     */
    private boolean isFirst = true;
    private boolean isProvinceRefresh = false;
    private Handler handler = new Handler();
    private CommonNavigator commonNavigator;
    private TabPagerAdapter mAdapter;
    /**
     * Item that was current at the last idle scroll state; starts at -1 so the first idle state
     * always force-refreshes its page.
     */
    private int preItem = -1;
    /**
     * Uses -2 rather than -1 so it can never equal a real page index or an absent dynamicPage of
     * -1; the first onPageSelected after a rebuild therefore always runs, and onResume never takes
     * a missing feed page as current.
     */
    private int currentIndex = -2;
    private static final int INIT_CURRENT_INDEX = -2;
    /**
     * Static, so one value is shared by every instance; set from onPageScrollStateChanged, where 0
     * is the idle state.
     */
    public static int pagerScrollState;

    /**
     * The three default arrays are read by index together: entry i of each gives the title, key
     * and id of one default tab.
     */
    private static final String[] TAB_TITLE_ARRAY = {"推荐", "发现"};
    private static final String[] TAB_KEY_ARRAY = {"1C2076736E3D02B6","00620180802KAG4L"};
    private static final String[] TAB_ID_ARRAY = {"recommend", "feed"};


    /**
     * Stores the source tag in the arguments under MFROMKEY; initView reads it back into mFrom
     * through getArguments.
     */
    public static HomeHallFragmentolder newInstance(String from) {
        HomeHallFragmentolder fragment = new HomeHallFragmentolder();
        Bundle args = new Bundle();
        args.putString(MFROMKEY, from);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeHallFragmentolder() {
        textSize = 20;

        // Whitelist used by changeTabs: a received tab is kept only when its id appears here; the
        // repeated "province" entry does not change what contains returns.
        supportIds = Arrays.asList("game2", "video", "province", "recommend", "theme", "follow", "activity", "feed", "province");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the status bar is set up on the host activity first.
        handlerLauncher();

        requestUserTtf();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned view itself.
        mHomeHallView = inflater.inflate(R.layout.main_hall_no_scroll, container, false);

        return mHomeHallView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView has to run before initViewData, because building the default pages in setPages
        // uses mViewPager and magicIndicator.
        initView();
        initViewData();
    }

    private void handlerLauncher() {
        HSStatusbarUtils.with(getActivity()).init();
        HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
    }


    protected void initView() {

        // Reads back the view returned from onCreateView; when there is none, no views are looked
        // up and no listeners are set.
        mHomeHallView = getView();
        if (mHomeHallView == null) {
            return;
        }

        // Adds to the existing top margin, so each call pushes the tab container down by another
        // status bar height.
        adjustTopBar();

        if (mPresenter != null && isFirst) {
            isFirst = false;
            mPresenter.initLocation();
        }

        mViewPager = (BoundaryViewPager) mHomeHallView.findViewById(R.id.pager);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on every swipe.
        mViewPager.setOffscreenPageLimit(2);
        magicIndicator = (MagicIndicator) mHomeHallView.findViewById(R.id.indicator);
        mSearchImageView = (ImageView) mHomeHallView.findViewById(R.id.iv_search);
        mSearchImageView.setOnClickListener(this);
        mFrom = getArguments().getString(MFROMKEY);
        mViewPager.setOnSlideBoundaryListener(new BoundaryViewPager.OnSlideBoundaryListener() {
            @Override
            public void onRightBoundarySlide() {
            }
        });


        iv_screen_icon = (ImageView) mHomeHallView.findViewById(R.id.iv_screen_icon);
        iv_screen_icon.setOnClickListener(this);
    }


    private void adjustTopBar() {
        View tabContainer = mHomeHallView.findViewById(R.id.hall_top_tab_container);
        FrameLayout.LayoutParams tabContainerParams = (FrameLayout.LayoutParams) tabContainer.getLayoutParams();
        // Example: with a layout margin of 0 px and a 24 px status bar, the tab container ends up
        // at a top margin of 24 px, just below the status bar.
        tabContainerParams.topMargin += HSStatusbarUtils.getStatusBarHeight(getActivity());
        tabContainer.setLayoutParams(tabContainerParams);
    }


    protected void initViewData() {
        initDefaultData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有授权
            HSPermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        }
    }

    protected void getFirstHallArea() {
        mPresenter.getHallArea(false);
    }

    /**
     * Starts with fresh, empty title and page lists; when the presenter has cached tabs it returns
     * early, so no pager is built here and the tabs arrive only through a later changeTabs call.
     */
    private void initDefaultData() {
        titles = new ArrayList<>();
        pages = new ArrayList<>();
        handlerTaskCenterDate();

        if (mPresenter.hasCacheTabs()) {
            return;
        }

        setDefaultData();
    }

    private void handlerTaskCenterDate() {
        Calendar instance = Calendar.getInstance();
        String taskCenterDate = String.valueOf(instance.get(Calendar.YEAR)) + ","
                + String.valueOf(instance.get(Calendar.MONTH) + 1) + ","
                + String.valueOf(instance.get(Calendar.DAY_OF_MONTH));//以逗号分隔的年月日
    }

    private void showTip() {
        // Only acts while the fragment is visible and the recommend page is current; mViewPager
        // must already be set.
        if (!isHidden && mViewPager.getCurrentItem() == recPage) {
            sendEnterHallLogIfNeed();
            mPresenter.showHotChoiceTip();
        }
    }

    /**
     * Builds the default tabs from the three arrays, giving the first a selected value of 0 and
     * the rest 1. Neither default id is "follow", so both tabs are kept: index 0 becomes recPage
     * and index 1 becomes dynamicPage. changeTabHostData is bypassed here, so selectedPage is not
     * recomputed from the selected values.
     */
    private void setDefaultData() {
        titles.clear();
        for(int i=0;i<TAB_TITLE_ARRAY.length;i++){
            boolean selected = i==0;
            TabCategory category = new TabCategory(TAB_TITLE_ARRAY[i], TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], selected ? 0 : 1, 0L);
            if(!"follow".equals(category.getTab_id())){
                titles.add(category);
            }
        }

        recPage = 0;
        dynamicPage = 1;
        changeViewPagerData();
    }

    private void setPages() {
        indicator = null;//删除已经放上去的
        // A new adapter is created on every rebuild rather than updated in place.
        mAdapter = new TabPagerAdapter(pages, titles);
        // Pages are offset by the tab bar height plus the status bar height so their content
        // starts below the overlaid top bar.
        float topMarginValue = getResources().getDimension(R.dimen.hall_toptab_height);
        topMarginValue += HSStatusbarUtils.getStatusBarHeight(getActivity());
        mAdapter.setTopMarginValue(topMarginValue);
        mViewPager.setAdapter(mAdapter);
        // Chooses the adapter's default page in this order: the selected tab, then the video tab
        // when the video-tab switch is on, then the recommend tab.
        if (selectedPage != -1) {
            mAdapter.setDefaultIndex(selectedPage);
        } else if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1) {
            mAdapter.setDefaultIndex(videoPage);
        } else if (recPage != -1) {
            mAdapter.setDefaultIndex(recPage);
        }
        // Reset so that the first onPageSelected from the new navigator is not mistaken for a
        // repeat of the old current page.
        currentIndex = INIT_CURRENT_INDEX;
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setOnPageChangeListener(new PageChangeListener());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return null == titles ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final BadgePagerTitleView view = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index) == null ? "" : titles.get(index).getTab_title());
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setAlpha(0.70f);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_CCCCCC));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_light_yellow));
                colorTransitionPagerTitleView.setGravity(Gravity.BOTTOM);
                // Tapping the current tab pull-refreshes it, except for the province tab, which
                // does nothing; tapping another tab switches to it, with page 0 using the light
                // status bar and type 1 and any other page the dark bar and type 2. Any tap clears
                // the badge.
                view.setOnClickListener(v -> {
                    int currentIndex = recPage;
                    //特殊处理省份
                    if (!(titles.get(index).getTab_id().equals("province") && (index == mViewPager.getCurrentItem()))) {
                        if (index == mViewPager.getCurrentItem()) {
                            refreshItem(index);
                        } else {
                            mViewPager.setCurrentItem(index);
                            if (index == 0) {
                                HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                                HaoShuaApplication.BuriedPoint_type = 1;
                            } else {
                                HSStatusbarUtils.statusBarDarkMode(getActivity());
                                HaoShuaApplication.BuriedPoint_type = 2;
                            }
                        }
                    }

                    view.setBadgeView(null, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                });
                // Province tabs use the icon variant with 8 dp left and 2 dp right padding; every
                // other tab, including a null category, gets 5 dp on each side.
                TabCategory tabCategory = titles.get(index);
                if (tabCategory != null) {
                    if (tabCategory.getTab_id().equals("province")) {
                        colorTransitionPagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 8f), 0, DisplayUtil.dip2px(getActivity(), 2f), 0);
                        view.setInnerPagerTitleIconView(colorTransitionPagerTitleView);
                        view.findViewById(R.id.top_title_province).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    } else {
                        colorTransitionPagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 5f), 0, DisplayUtil.dip2px(getActivity(), 5f), 0);
                        view.setInnerPagerTitleView(colorTransitionPagerTitleView);//普通文字
                    }
                } else {
                    colorTransitionPagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 5f), 0, DisplayUtil.dip2px(getActivity(), 5f), 0);
                    view.setInnerPagerTitleView(colorTransitionPagerTitleView);//普通文字
                }

                view.setAutoCancelBadge(true);
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Called when the navigator needs its indicator; the same instance is configured
                // once per setPages and detached from any earlier parent.
                initIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // A pending skipTab takes priority over every other starting page. When it matches a tab
        // key, that tab is shown without animation and skipTab is cleared so it applies only once.
        // When nothing matches, skipTab is kept and none of the fallback selections below run.
        if (!TextUtils.isEmpty(skipTab)) {
            int index = -1;
            for (int i = 0; i < titles.size(); i++) {
                if (titles.get(i).getTab_key().equals(skipTab)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                if (index == 0) {
                    HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                } else {
                    HSStatusbarUtils.statusBarDarkMode(getActivity());
                }

                mViewPager.setCurrentItem(index, false);
                skipTab = null;
            }
        } else if (selectedPage != -1) {
            mViewPager.setCurrentItem(selectedPage, false);
        } else if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1) {
            mViewPager.setCurrentItem(videoPage, false);
        } else if (recPage != -1) {
            mViewPager.setCurrentItem(recPage, false);
        }

        // The page view log is sent only for page 0, and only while the fragment is visible.
        if (mViewPager.getCurrentItem() == 0 && !isHidden) {
            sendPageViewLog(0);
        }
        showTip();
        // Asks the presenter to apply unread state once the new navigator and its title views
        // exist.
        mPresenter.setUnRead();
    }

    private void initIndicator(Context context) {
        //指示器
        if (null == indicator) {
            // Sizes are multiples of 2 dp in pixels. At a density of 2, lineHeight is 4 px, giving
            // a bar 8 px high and 40 px wide with a 4 px corner radius, drawn 20 px from the
            // bottom. Alpha 0 keeps the bar invisible.
            int ligtBarC = 2;
            int lineHeight = DisplayUtil.dip2px(GlobalContext.getAppContext(), 2f);
            indicator = new AlonePagerIndicator(context);
            indicator.setLineHeight(lineHeight * 2);
            indicator.setLineWidth(lineHeight * (ligtBarC * 5));
            indicator.setRoundRadius(lineHeight);
            indicator.setYOffset(lineHeight * 5);
            indicator.setAlpha(0);
            indicator.setMode(2);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(createIndicatorList());
        }
        // An Android view can have only one parent, so the indicator is removed from the previous
        // navigator before the new one adds it.
        ViewParent parent = indicator.getParent();
        if (null != parent && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(indicator);
        }
    }

    private List<AlonePagerIndicator.ColorGradient> createIndicatorList() {
        // One color gradient is created per title, so the indicator has a color entry for every
        // page; both ends are white.
        List<AlonePagerIndicator.ColorGradient> list = new ArrayList<>(titles.size());
        for (int i = 0; i < titles.size(); i++) {
            list.add(new AlonePagerIndicator.ColorGradient(getResources().getColor(R.color.white), getResources()
                    .getColor(R.color.white)));

        }
        return list;
    }

    //马甲标识
    private void showMark(int index) {
        // Does nothing for an out-of-range index, a null category or a category without an icon;
        // otherwise it attaches a 20 by 12 dp drawee view as the tab's badge.
        if (CollectionUtils.isEmpty(titles) || index < 0 || index >= titles.size()) {
            return;
        }
        TabCategory category = titles.get(index);
        if (category == null) {
            return;
        }

        if (TextUtils.isEmpty(category.getIcon())) {
            return;
        }

        IPagerTitleView titleView = commonNavigator.getPagerTitleView(index);
        if (titleView instanceof BadgePagerTitleView) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(getActivity()).inflate(R.layout.simple_icon_layout, null);
            ((BadgePagerTitleView) titleView).setBadgeView(simpleDraweeView,
                    DisplayUtil.dip2px(getActivity(), 20), DisplayUtil.dip2px(getActivity(), 12));
        }
    }

    protected void changeTabHostData() {
        // Page indices are reset before scanning, so a tab missing from the new list ends up at
        // -1.
        followPage = -1;
        selectedPage = -1;
        recPage = -1;
        dynamicPage = -1;
        videoPage = -1;
        // With no titles, the indices stay at -1 and the pager is not rebuilt.
        if (titles == null || titles.size() == 0) {
            return;
        }
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            // If several tabs have a selected value of 1, the last one wins.
            if (titles.get(i).getSelected() == 1) {
                selectedPage = i;
            }

            String tabId = titles.get(i).getTab_id();
            if ("recommend".equals(tabId)) {
                // An empty key is filled with the tab id, so that key lookups such as skipTab
                // matching and getCurTabKey still find the recommend tab; the video tab is handled
                // the same way below.
                if (TextUtils.isEmpty(titles.get(i).getTab_key())) {
                    titles.get(i).setTab_key("recommend");
                }
                recPage = i;
            }

            if ("follow".equals(tabId)) {
                followPage = i;
            }
            if ("video".equals(tabId)) {
                if (TextUtils.isEmpty(titles.get(i).getTab_key())) {
                    titles.get(i).setTab_key("video");
                }
                videoPage = i;
            }
            if ("feed".equals(tabId)) {
                dynamicPage = i;
            }
        }

        // The video-tab switch overrides any tab marked as selected, but only when a video tab
        // exists.
        if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1) {
            selectedPage = videoPage;
        }

        changeViewPagerData();

    }

    //板块改变刷新
    protected void changeViewPagerData() {
        // The page type depends only on position: index 0 always hosts the live view and every
        // later index a discover view. Example: with three titles, pages becomes [live, discover,
        // discover].
        pages.clear();
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            String tabId = titles.get(i).getTab_id();
            if (i == 0) {
                ViewParam mViewParam = new ViewParam();
                mViewParam.extras = new Bundle();
                mViewParam.extras.putString("TAB_KEY", "FUJINABCD");
                pages.add(new TabPagerAdapter.PagerParam(AlivcLittleLiveView.class,mViewParam));
            } else {
                ViewParam mViewParam = new ViewParam();
                mViewParam.extras = new Bundle();
                mViewParam.extras.putString("TAB_KEY", "FUJINABCD_square");
                mViewParam.extras.putString(MFROMKEY, "FUJINABCD_square");
                pages.add(new TabPagerAdapter.PagerParam(HomeDiscoverView.class,mViewParam));
            }
        }
        setPages();
    }


    @Override
    public void onViewClick(View v) {
        Intent intent;
        // The filter screen is opened for a result so its condition comes back through
        // onActivityResult; search is opened without expecting a result.
        switch (v.getId()) {
            case R.id.iv_screen_icon:
                intent = new Intent(getActivity(), HomeScreenActivity.class);
                startActivityForResult(intent, requestSelectCode);
                break;
            case R.id.iv_search:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(searchIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the matching request code, result code 2001 and non-null data, and ignores an
        // extra of any other type. A valid condition is saved and page 0 is pull-refreshed to
        // apply it.
        if (requestCode == requestSelectCode && resultCode == 2001 && data != null) {
            Serializable serializableExtra = data.getSerializableExtra("UserSelectCondition");
            if (serializableExtra instanceof UserSelectCondition) {
                UserSelectCondition userSelectCondition = (UserSelectCondition) serializableExtra;
                TempDataManger.getInstance().saveUserSelectCondition(userSelectCondition);
                refreshItem(0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setSwitchSubscriber(Action1<Boolean> switchSubscriber) {
        this.switchSubscriber = switchSubscriber;
    }

    public BoundaryViewPager getPager() {
        return mViewPager;
    }

    /**
     * Sets each tab's province arrow: the triangle icon on the province tab when the selected
     * category is province, and the hot icon everywhere else. The loop returns at the first null
     * title, null title view or title view without that image view, leaving later tabs unchanged.
     */
    private void handlerSpinner(TabCategory category) {

        int size = titles.size();
        for (int i = 0; i < size; i++) {
            TabCategory title = titles.get(i);
            if (title == null) {
                return;
            }
            BadgePagerTitleView pagerTitleView = ((BadgePagerTitleView) commonNavigator.getPagerTitleView(i));
            if (pagerTitleView == null) {
                return;
            }
            ImageView imageView = (ImageView) pagerTitleView.findViewById(R.id.top_title_province);
            if (imageView == null) {
                return;
            }

            if ("province".equals(category.getTab_id()) && category.getTab_id().equals(title.getTab_id())) {
                imageView.setImageResource(R.drawable.hall_top_triangle_icon);
            } else {
                imageView.setImageResource(R.drawable.nav_hot_icon);
            }
        }


    }

    public void setDynamicTopIcon(boolean isDynamic) {
        mSearchImageView.setImageDrawable(getResources().getDrawable(R.drawable.hall_top_search_icon));
    }

    /**
     * Unsubscribes only a live subscription and drops the reference, so calling this more than
     * once is harmless.
     */
    private void unSubscribeTabConfig() {
        if (null != mActivityConfigSub && !mActivityConfigSub.isUnsubscribed()) {
            mActivityConfigSub.unsubscribe();
            mActivityConfigSub = null;
        }
    }

    private void sendPageViewLog(int position) {
        String tabKey = titles.get(position).getTab_key();
        if (!DeprecatedStringUtils.isEmptyOrBlankOrNullStr(tabKey)) {
            if (tabKey.equals("1C2076736E3D02B6")) { //活动
            } else if (tabKey.equals("FUJINABCD")) { //渔场
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the navigator from reselecting during layout while paused; onResume turns it back
        // on.
        if (commonNavigator != null) {
            commonNavigator.setReselectWhenLayout(false);
        }
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    public void refresh() {
        if (mAdapter != null) {
            mAdapter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commonNavigator != null) {
            commonNavigator.setReselectWhenLayout(true);
        }

        // The adapter resumes the current page only when the main view's current page is 0,
        // meaning the hall is the visible section.
        if (mAdapter != null && mViewPager != null && MainView.currentPage == 0) {
            int currentItem = mViewPager.getCurrentItem();
            mAdapter.onResume(currentItem);
        }

        if (mViewPager != null) {
            if (titles != null) {
                int currentItem = mViewPager.getCurrentItem();
                int size = titles.size();
            }
        }
        // Re-reports whether the feed page is current, because another section may have changed
        // the shared state while this one was paused.
        if (switchSubscriber != null && MainView.currentPage == 0) {
            if (currentIndex == dynamicPage) {
                Observable.just(true).subscribe(switchSubscriber);
            } else {
                Observable.just(false).subscribe(switchSubscriber);
            }
        }

        if (mViewPager != null) {

            int currentItem = mViewPager.getCurrentItem();
            // Only pages 0 and 1 change BuriedPoint_type here; for any other page the previous
            // value is kept, unlike onPageSelected, which uses 2 for every page except 0.
            if (currentItem == 0) {
                HaoShuaApplication.BuriedPoint_type = 1;
            } else if (currentItem == 1) {
                HaoShuaApplication.BuriedPoint_type = 2;
            }

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Read by showTip and setPages to suppress tips and logs while the fragment is hidden.
        isHidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only a live composite subscription and clears it, then releases the tab
        // config subscription.
        if (mActivityCompositeSubscription != null && !mActivityCompositeSubscription.isUnsubscribed()) {
            mActivityCompositeSubscription.unsubscribe();
            mActivityCompositeSubscription = null;
        }
        unSubscribeTabConfig();
    }

    @Override
    public void firstIntoHot() {
    }

    private void handlerLocationSuccess(TabCategory category, int pos) {
    }

    @Override
    public void gotoContacts() {
    }

    @Override
    public void showTabOperationWindow(OperationDetailModel model) {
    }

    @Override
    public void showWebViewWindow(OperationDetailModel model) {
    }

    public class PageChangeListener implements CommonNavigator.OnPageChangeListener {



        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            // Ignores a repeat selection of the page that is already current, so status bar
            // changes and refreshes run once per change.
            if (currentIndex == i) {
                return;
            }
            currentIndex = i;

            if(currentIndex==0){
                HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                HaoShuaApplication.BuriedPoint_type = 1;
            }else{
                HSStatusbarUtils.statusBarDarkMode(getActivity());
                HaoShuaApplication.BuriedPoint_type = 2;
            }

            sendPageViewLog(i);
            TabCategory category = titles.get(i);
            String identify_id = category.getTab_key();

            // Forces a child refresh right away only when the pager is idle, for example after a
            // non-animated setCurrentItem; during a swipe the refresh waits for
            // onPageScrollStateChanged.
            if (pagerScrollState == 0 && mAdapter != null) { //空闲状态
                mAdapter.refreshChildByForce( mViewPager.getCurrentItem());
            }
            sendEnterHallLogIfNeed();
            // Also swaps the search icon and tells the subscriber whether the newly selected page
            // is the feed page.
            if (switchSubscriber != null) {
                if (i == dynamicPage) {
                    setDynamicTopIcon(true);
                    Observable.just(true).subscribe(switchSubscriber);
                } else {
                    setDynamicTopIcon(false);
                    Observable.just(false).subscribe(switchSubscriber);
                }
            }

            handlerSpinner(category);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // Example: a swipe from page 0 to 1 reports drag and settle states, so
            // onPageSelected(1) skips its refresh; the state then returns to 0, current item 1
            // differs from preItem 0, page 1 is force-refreshed and preItem becomes 1. Returning
            // to idle on the same page refreshes nothing.
            pagerScrollState = i;
            if (pagerScrollState == 0 && mAdapter != null) { //空闲状态
                int currentItem = mViewPager.getCurrentItem();
                if (preItem != currentItem) {
                    mAdapter.refreshChildByForce( currentItem);
                }
                preItem = currentItem;
            }
        }
    }


    /**
     * 刷新
     *
     * @param position
     */
    private void refreshItem(int position) {
        // The adapter may not hold a view for this position yet, in which case nothing is
        // refreshed.
        BaseTabView item = mAdapter.getItem(position);
        if (item != null) {
            item.pullRefresh();
        }
    }

    /**
     * 切换到指定 Tab
     *
     * @param key
     */
    private void skipToTab(String key) {
        // An empty key is ignored. A matching tab key switches to that tab without animation; when
        // no tab has the key, the presenter is asked to request that tab instead.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        boolean isTabExist = false;
        final int size = titles.size();
        for (int i = 0; i < size; i++) {
            String tabKey = titles.get(i).getTab_key();
            if (!TextUtils.isEmpty(tabKey) && tabKey.equals(key)) {
                mViewPager.setCurrentItem(i, false);//不用动画直接切换
                isTabExist = true;
                break;
            }
        }

        if (!isTabExist) {
            mPresenter.requestTab(key);
        }
    }

    @Override
    public void changeTabs(ArrayList<TabCategory> category, String skipTab) {
        // An empty or null list, or one with no usable tab, leaves the current tabs unchanged.
        if (category == null || category.size() == 0) {
            return;
        }
        // Snapshot of the current tabs, used to put them back if the filtered list ends up empty.
        ArrayList<TabCategory> oldTitles = new ArrayList<>(titles);
        titles.clear();
        // skipTab is stored even when the old titles are restored below, so the next setPages
        // still tries to switch to it.
        this.skipTab = skipTab;
        // Offline times are compared in epoch seconds. Example: with now at 1000, a tab with an
        // offline time of 1000 or less is dropped, while one at 1001 is kept if its id is
        // supported and not "follow".
        long now = System.currentTimeMillis() / 1000;
        for (TabCategory category1 : category) {
            if (category1 != null && category1.getOffline_time() > now) {
                if (supportIds.contains(category1.getTab_id()) && !"follow".equals(category1.getTab_id())) {
                    titles.add(category1);
                }
            }
        }
        if (titles.isEmpty()) {
            titles.addAll(oldTitles);
            return;
        }
        changeTabHostData();
    }

    public void sendEnterHallLogIfNeed() {
        // Throttled to more than 200 ms between updates and only while the recommend page is
        // current; each accepted call records the current time.
        if (mViewPager != null && mViewPager.getCurrentItem() == recPage
                && (System.currentTimeMillis() - mLastSendEnterHallHotLogTime) > 200) {
            mLastSendEnterHallHotLogTime = System.currentTimeMillis();
        }
    }

    public void onEventMainThread(RefreshTabsEvent event) {
        if (mPresenter != null) {
            // Asks the presenter to request tabs with the key "-1".
            mPresenter.requestTab("-1");
        }
    }

    public void onEventMainThread(MainTabsEvent event) {
        if (event == null || event.tabs == null) {
            return;
        }
        if (mPresenter != null) {
            // A province refresh updates the province tab in place; otherwise the new list goes to
            // the presenter, which rebuilds the tabs.
            if (isProvinceRefresh) {
                //遍历出当前的省份
                TabCategory temCate = null;
                int pos = 0;
                // Finds the first province tab in the event list and its index; pos stays 0 when
                // there is none.
                for (int i = 0; i < event.tabs.size(); i++) {
                    TabCategory cate = event.tabs.get(i);
                    if (cate != null && "province".equals(cate.getTab_id())) {
                        temCate = cate;
                        pos = i;
                        break;
                    }
                }
                //手动刷新省份
                if (!CollectionUtils.isEmpty(titles) && pos < titles.size()
                        && temCate != null) {
                    TabCategory currCate = titles.get(pos);
                    // When the current entry at that index is not a province tab, the loop looks
                    // up the first province tab in titles and writes that same entry back at its
                    // own index. If titles has no province tab, the event's province tab
                    // overwrites the entry at the event index.
                    if (currCate == null || !"province".equals(currCate.getTab_id())) {
                        for (int i = 0; i < titles.size(); i++) {
                            TabCategory cA = titles.get(i);
                            if (cA != null && "province".equals(cA.getTab_id())) {
                                temCate = cA;
                                pos = i;
                                break;
                            }
                        }
                        titles.set(pos, temCate);
                        commonNavigator.notifyDataSetChanged();
                        handlerLocationSuccess(temCate, pos);
                    } else {
                        titles.set(pos, temCate);
                        commonNavigator.notifyDataSetChanged();
                        handlerLocationSuccess(temCate, pos);
                    }
                } else {
                    //他处刷新了省份
                    mPresenter.changeTabs(event.tabs, event.key);
                }
                // Cleared on both paths, so the in-place handling applies to only one event.
                isProvinceRefresh = false;
            } else {
                mPresenter.changeTabs(event.tabs, event.key);
            }
        }
    }


    public String getCurrentTitleKey() {
        // Returns an empty string when there are no titles or the current item is beyond the last
        // title, instead of indexing out of range.
        if (titles == null || titles.isEmpty() || mViewPager.getCurrentItem() > (titles.size() - 1)) {
            return "";
        }
        return titles.get(mViewPager.getCurrentItem()).getTab_key();
    }

    public void onEventMainThread(HotFilterEvent event) {
        showAreaDialog();
    }

    private void showAreaDialog() {
    }

    public String getCurTabKey() {
        // Checks only for empty titles and a missing pager, not whether the current item is within
        // range of titles.
        if (!CollectionUtils.isEmpty(titles) && mViewPager != null) {
            return titles.get(mViewPager.getCurrentItem()).getTab_key();
        } else {
            return "";
        }
    }

    private void requestUserTtf() {
    }
}
