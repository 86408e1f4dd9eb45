/*
 * Runs the home hall screen: a top bar with a title, a location label, a search icon and a filter
 * icon, above a swipeable pager whose tabs come either from a built-in default list or from server
 * tab lists passed in through changeTabs or a MainTabsEvent. Tab data moves in one direction:
 * titles feeds changeTabHostData, which works out the index fields; changeViewPagerData builds one
 * page entry per title; setPages then creates a new adapter, navigator and indicator and picks the
 * starting page. The titles and pages lists and the index fields are shared by all of these steps,
 * so titles must be final before the pages are rebuilt. The inner PageChangeListener tracks the
 * selected index and scroll state to switch the status bar style and BuriedPoint_type, force child
 * refreshes and notify switchSubscriber. Lifecycle callbacks pass pause and resume to the adapter,
 * and location-related permissions are requested with request code 4.
 */
package com.dradatec.haoshua.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dradatec.haoshua.utils.GlobalConstants;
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

/**
 * Acts as the view for HomeHallPresenter, which is built with this instance. Click handling goes
 * through onViewClick, and changeTabs is the view callback that replaces the tab list.
 */
public class HomeHallFragment extends HSBaseFragment implements IHomeHallView , ITabOperationView, View.OnClickListener {
    private static final String TAG = HomeHallFragment.class.getSimpleName();
    /**
     * These three arrays are read together by index in setDefaultData, whose loop is bounded by
     * this array's length, so all three must keep the same length.
     */
    private static final String[] TAB_TITLE_ARRAY = new String[]{"首页"};
    private static final String[] TAB_KEY_ARRAY = new String[]{"1C2076736E3D02B6"};
    private static final String[] TAB_ID_ARRAY = new String[]{"recommend"};
    private static final String MFROMKEY = "from";
    private static final int UNLOGIN = 1212;
    private static final int UNLOGIN_BACK = 1313;
    /**
     * Passed to startActivityForResult for the filter screen; onActivityResult acts only when the
     * request code matches this and the result code is 2001.
     */
    public static final int requestSelectCode = 1001;
    /**
     * Static, so it is shared by every instance. Holds the last state reported by
     * onPageScrollStateChanged; onPageSelected reads it to see whether the pager is idle (0).
     */
    public static int pagerScrollState;
    private View mHomeHallView;
    private BoundaryViewPager mViewPager;
    private MagicIndicator magicIndicator;
    private TextView tvMainTitle;
    private ImageView mSearchImageView;
    private CommonNavigator commonNavigator;
    private AlonePagerIndicator indicator;
    private ImageView iv_screen_icon;
    
    private int textPadding = 30;
    private final int textSize = 20;//Titles的文字大小，单位为sp
    /**
     * Receives true when the newly selected or resumed tab is dynamicPage and false otherwise; it
     * is emitted through Observable.just in onPageSelected and onResume.
     */
    private Action1<Boolean> switchSubscriber;
    private TabPagerAdapter mAdapter;
    private CompositeSubscription mActivityCompositeSubscription;
    private Subscription mActivityConfigSub;

    private HomeHallPresenter mPresenter = new HomeHallPresenter(this);
    /**
     * Tab positions found by changeTabHostData; -1 means no tab of that kind exists in titles.
     * setDefaultData assigns recPage and dynamicPage directly instead.
     */
    public int recPage = -1;
    public int dynamicPage = -1;
    public int selectedPage = -1;
    public int videoPage = -1;
    public int followPage = -1;
    private ArrayList<TabCategory> titles;
    private ArrayList<TabPagerAdapter.PagerParam> pages;
    private String skipTab;
    /**
     * Whitelist of tab_id values kept by changeTabs; any tab whose id is not listed here is
     * dropped.
     */
    private List<String> supportIds = Arrays.asList("game2", "video", "province", "recommend", "theme", "follow", "activity" ,"feed", "province");
    /**
     * Wall-clock milliseconds of the last accepted call to sendEnterHallLogIfNeed, used for its
     * 200 ms spacing.
     */
    private long mLastSendEnterHallHotLogTime;
    private String mFrom = "";
    private boolean isHidden = false;
    /**
     * Ensures initLocation runs only once per fragment instance, even if the view is created again
     * and initView runs a second time.
     */
    private boolean isFirst = true;
    /**
     * When true, the next MainTabsEvent tries to swap only the province tab in place instead of
     * rebuilding every tab. It is cleared after that one event.
     */
    private boolean isProvinceRefresh = false;
    private Handler handler = new Handler();
    /**
     * Stores the key under "from" in the arguments; initView reads it back into mFrom.
     */
    public static HomeHallFragment newInstance(String key) {
        HomeHallFragment fragment = new HomeHallFragment();
        Bundle args = new Bundle();
        args.putString(MFROMKEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs here, before any view exists, so later calls that switch between
        // light and dark mode act on an initialised helper.
        handlerLauncher();
        requestUserTtf();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept here, but initView takes it again from getView before using
        // it.
        mHomeHallView = inflater.inflate(R.layout.main_hall_no_scroll1, container, false);
        return mHomeHallView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because setPages, reached from initViewData, uses mViewPager and
        // magicIndicator, which initView finds.
        initView();
        initViewData();
    }

    private void handlerLauncher() {
        HSStatusbarUtils.with(getActivity()).init();
        HSStatusbarUtils.statusBarDarkMode(getActivity());
    }

    protected void initView() {
        mHomeHallView = getView();
        // Without a view, none of the widgets are looked up and no listeners are attached.
        if (mHomeHallView == null) {
            return;
        }
        adjustTopBar();
        if(mPresenter != null && isFirst){
            isFirst = false;
            mPresenter.initLocation();
        }
        tvMainTitle = mHomeHallView.findViewById(R.id.tv_main_title);
        img_location = mHomeHallView.findViewById(R.id.img_location);
        tv_location = mHomeHallView.findViewById(R.id.tv_location);
        rl_location = mHomeHallView.findViewById(R.id.rl_location);
        rl_location.setOnClickListener(this);
        tvMainTitle.setText("首页");
        mViewPager = (BoundaryViewPager) mHomeHallView.findViewById(R.id.pager);
        // Keeps two pages on each side of the current page alive, so swiping between nearby tabs
        // does not rebuild their views.
        mViewPager.setOffscreenPageLimit(2);
        magicIndicator = (MagicIndicator) mHomeHallView.findViewById(R.id.indicator);
        mSearchImageView = (ImageView) mHomeHallView.findViewById(R.id.iv_search);
        mSearchImageView.setOnClickListener(this);

        // Reads the source key that newInstance stored under MFROMKEY.
        mFrom = getArguments().getString(MFROMKEY);

        mViewPager.setOnSlideBoundaryListener(new BoundaryViewPager.OnSlideBoundaryListener() {
            @Override
            public void onRightBoundarySlide() {
            }

        });
        iv_screen_icon = (ImageView) mHomeHallView.findViewById(R.id.iv_screen_icon);
        iv_screen_icon.setOnClickListener(this);
    }

    /**
     * Pushes the top tab bar below the status bar. The status bar height is added to the margin
     * already in the layout: for example, a 0 px margin with a 72 px status bar gives 72 px.
     * Because the margin is added rather than set, this must run only once per inflated view.
     */
    private void adjustTopBar() {
        View topBar = mHomeHallView.findViewById(R.id.hall_top_tab_container);
        // The cast requires the top bar's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topBar.getLayoutParams();

        int statusHeight = HSStatusbarUtils.getStatusBarHeight(getActivity());
        params.topMargin = params.topMargin + statusHeight;

        topBar.setLayoutParams(params);
    }

    protected void initViewData() {
        initDefaultData();
        if (Build.VERSION.SDK_INT >= 23) {
            HSPermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    protected void getFirstHallArea() {
        mPresenter.getHallArea(false);
    }

    /**
     * Starts with fresh lists. When the presenter reports cached tabs, the defaults are skipped
     * and titles stays empty until changeTabs supplies tabs, so no pages are built yet.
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

    /**
     * Minutes in seven days: 60 × 24 × 7 = 10080.
     */
    private final static int DAY7_MINUTE = (60 * 24 * 7);

    private void handlerTaskCenterDate() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dataStr = String.valueOf(year) + "," + String.valueOf(month) + "," + String.valueOf(day);
    }

    /**
     * Runs only while the fragment is visible and the current page is recPage. It logs the hall
     * entry and asks the presenter for the hot-choice tip.
     */
    private void showTip() {
        if (isHidden) {
            return;
        }
        if (mViewPager.getCurrentItem() ==  recPage) {
            if (mViewPager.getCurrentItem() == recPage) {
                sendEnterHallLogIfNeed();
            }
            mPresenter.showHotChoiceTip();
        }
    }
    /**
     * Builds one TabCategory per entry of the default arrays. The first entry gets selected 0 and
     * later entries get 1, and any "follow" tab is skipped. With the current arrays this gives one
     * tab with id "recommend" at position 0. recPage and dynamicPage are set directly, and
     * selectedPage and videoPage keep whatever values they had.
     */
    private void setDefaultData() {
        titles.clear();
        for (int i = 0; i < TAB_TITLE_ARRAY.length; i++) {
            int selected = (i == 0) ? 0 : 1;
            TabCategory tabCategory = new TabCategory(TAB_TITLE_ARRAY[i], TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], selected, 0L);
            if ("follow".equals(tabCategory.getTab_id())) {
                continue;
            }
            titles.add(tabCategory);
        }
        recPage = 0;
        dynamicPage =  1;
        changeViewPagerData();
    }

    /**
     * indicator is reset so getIndicator builds a new one whose colour list matches the current
     * number of titles.
     */
    private void setPages() {
        indicator = null;
        mAdapter = new TabPagerAdapter(pages, titles);
        // Offset in pixels handed to the pages: the top tab bar height plus the status bar height,
        // which is the area the top bar covers.
        float topMarginValue = getResources().getDimension(R.dimen.hall_toptab_height) + HSStatusbarUtils.getStatusBarHeight(getActivity());
        mAdapter.setTopMarginValue(topMarginValue);
        mViewPager.setAdapter(mAdapter);
        // The adapter's default index is chosen in the order selectedPage, then videoPage when the
        // video-tab switch is on, then recPage. The setCurrentItem chain below uses the same
        // order, but skipTab is checked first.
        if (selectedPage != -1) {
           mAdapter.setDefaultIndex(selectedPage);
        } else if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1) {
           mAdapter.setDefaultIndex(videoPage);
        } else if (recPage != -1) {
            mAdapter.setDefaultIndex(recPage);
        }
        // Resetting to the -2 sentinel means the first onPageSelected after a rebuild is handled
        // even if it reports the same index as before the rebuild.
        currentIndex = INIT_CURRENT_INDEX;
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setOnPageChangeListener(new PageChangeListener());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // A null tab shows an empty title rather than throwing.
                simplePagerTitleView.setText(titles.get(index) == null ? "" : titles.get(index).getTab_title());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setAlpha(0.7f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_CCCCCC));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_light_yellow));
                simplePagerTitleView.setGravity(Gravity.BOTTOM);
                // Tapping a tab does three things. Tapping the province tab while it is current
                // does nothing. Tapping any other current tab pull-refreshes its page. Tapping any
                // tab that is not current switches to it: index 0 gets the white-light status bar
                // and BuriedPoint_type 1, and every other index gets dark mode and type 2. In all
                // cases the badge is then cleared.
                badgePagerTitleView.setOnClickListener(v -> {
                    int key = recPage;
                    if (titles.get(index).getTab_id().equals("province") && index == mViewPager.getCurrentItem()) {
                    } else {

                        if (index == mViewPager.getCurrentItem()) {
                            refreshItem(index);// 当前已经选中的被选中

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
                    badgePagerTitleView.setBadgeView(null, -2, -2);
                });
                // The province tab uses the icon variant with 8 dp left and 2 dp right padding and
                // a tappable image with the top_title_province id, which handlerSpinner later
                // updates. All other tabs get 5 dp padding on each side.
                TabCategory category = titles.get(index);
                if (category != null) {
                    if (category.getTab_id().equals("province")) {
                        simplePagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 8), 0, DisplayUtil.dip2px(getActivity(), 2), 0);
                        badgePagerTitleView.setInnerPagerTitleIconView(simplePagerTitleView);
                        View imageView = badgePagerTitleView.findViewById(R.id.top_title_province);
                        imageView.setOnClickListener(v -> {

                        });
                    } else if (TextUtils.isEmpty(category.getTab_image()) || TextUtils.isEmpty(category.getSelected_tab_image())) {
                        simplePagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 5), 0, DisplayUtil.dip2px(getActivity(), 5), 0);
                        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    } else {
                        simplePagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 5), 0, DisplayUtil.dip2px(getActivity(), 5), 0);
                        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    }
                } else {
                    simplePagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 5), 0, DisplayUtil.dip2px(getActivity(), 5), 0);
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                }

                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is reused across calls. It is first detached from any earlier
                // parent, because a view can have only one parent and adding it again would throw.
                initIndicator(context);
                return indicator;
            }
        });

        // The navigator must be attached and bound to the pager before setCurrentItem below, so
        // the first selection reaches PageChangeListener and the indicator.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // skipTab is a tab_key taken from changeTabs. It is cleared only when a matching tab is
        // found, so a key with no match stays set and is tried again at the next rebuild.
        if (!TextUtils.isEmpty(skipTab)) {
            int skipIndex = -1;
            for (int i = 0; i < titles.size(); i++) {
                TabCategory tabCategory = titles.get(i);
                if (tabCategory.getTab_key().equals(skipTab)) {
                    skipIndex = i;
                    break;
                }
            }
            if (skipIndex != -1) {
                // Matches the status bar style used on tab clicks: index 0 is light and every
                // other index is dark.
                if (skipIndex == 0) {
                    HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                } else {
                    HSStatusbarUtils.statusBarDarkMode(getActivity());

                }

                mViewPager.setCurrentItem(skipIndex, false);
                skipTab = null;
            }
        } else if (selectedPage != -1) {
            mViewPager.setCurrentItem(selectedPage, false);
        } else if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch()&& videoPage != -1) {
            mViewPager.setCurrentItem(videoPage, false);
        } else if (recPage != -1) {
            mViewPager.setCurrentItem(recPage, false);
        }
        // A page view log is sent here for index 0 while the fragment is visible.
        if (mViewPager.getCurrentItem() == 0) {
            if (!isHidden) {
                sendPageViewLog(0);
            }
        }
        showTip();
        mPresenter.setUnRead();
    }

    /**
     * All sizes derive from a base of 2 dp in pixels: line height 4 dp, width 20 dp, corner radius
     * 2 dp and y offset 10 dp. At density 3 the base is 6 px, giving 12, 60, 6 and 30 px.
     */
    private void initIndicator(Context context) {
        if (indicator == null) {
            Context mContext = GlobalContext.getAppContext();
            int mLineHeight = DisplayUtil.dip2px(mContext, 2);
            indicator = new AlonePagerIndicator(context);
            indicator.setLineHeight(mLineHeight * 2);
            indicator.setLineWidth(mLineHeight * 10);
            indicator.setRoundRadius(mLineHeight);
            indicator.setYOffset(mLineHeight * 5);
            indicator.setAlpha(0.0f);
            indicator.setMode(2);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(createIndicatorList());
        }
        ViewParent indicatorMay = indicator.getParent();
        if (indicatorMay != null && indicatorMay instanceof ViewGroup) {
            ((ViewGroup) indicatorMay).removeView(indicator);
        }
    }

    /**
     * One white-to-white gradient per tab, so the list length equals titles.size() at the time the
     * indicator is built.
     */
    private List<AlonePagerIndicator.ColorGradient> createIndicatorList() {
        List<AlonePagerIndicator.ColorGradient> list = new ArrayList<>(titles.size());
        for (int i = 0; i < titles.size(); i++) {
            list.add(new AlonePagerIndicator.ColorGradient(getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
        }
        return list;
    }

    /**
     * Puts a 20 × 12 dp image badge on the tab at index, but only for an in-range, non-null tab
     * that has a non-empty icon and whose title view is a BadgePagerTitleView.
     */
    private void showMark(int index) {
        if (CollectionUtils.isEmpty(titles)) {
            return;
        }
        if (index < 0 || index >= titles.size()) {
            return;
        }

        TabCategory tab = titles.get(index);
        if (tab == null) {
            return;
        }

        if (TextUtils.isEmpty(tab.getIcon())) {
            return;
        }

        IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(index);
        if (pagerTitleView instanceof BadgePagerTitleView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(getActivity()).inflate(R.layout.simple_icon_layout, null);
            ((BadgePagerTitleView) pagerTitleView).setBadgeView(draweeView, DisplayUtil.dip2px(getActivity(), 20), DisplayUtil.dip2px(getActivity(), 12));

        }
    }

    /**
     * Indices are reset to -1 first so a tab that disappeared leaves no stale index. When several
     * tabs have selected == 1, the last such tab wins.
     */
    protected void changeTabHostData() {
        followPage = -1;
        selectedPage = -1;
        recPage = -1;
        dynamicPage = -1;
        videoPage = -1;
        if (titles == null || titles.size() == 0) {
            return;
        }
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            if (titles.get(i).getSelected() == 1) {
                selectedPage = i;
            }
            String tab = titles.get(i).getTab_id();
            if ("recommend".equals(tab)) {
                // An empty tab_key is filled with the tab id, so key-based lookups such as skipTab
                // matching and sendPageViewLog have a value for these two tabs.
                if (TextUtils.isEmpty(titles.get(i).getTab_key())) {
                    titles.get(i).setTab_key("recommend");
                }
                recPage = i;
            }
            if ("follow".equals(tab)){
                followPage = i;
            }
            if ("video".equals(tab)) {
                if (TextUtils.isEmpty(titles.get(i).getTab_key())) {
                    titles.get(i).setTab_key("video");
                }
                videoPage = i;
            }
            if ("feed".equals(tab)) {
                dynamicPage = i;
            }
        }
        // When the video-tab switch is on, the video tab overrides any tab marked selected.
        if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1) {
            selectedPage = videoPage;
        }
        changeViewPagerData();
    }

    /**
     * The page class depends on position, not on tab id: position 0 always gets HomeDiscoverView
     * with the square key, and every other position gets AlivcLittleLiveView. For example, three
     * titles give one discover page and two live pages, so pages stays the same length as titles
     * and in step with it.
     */
    protected void changeViewPagerData() {
        pages.clear();
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            String tab = titles.get(i).getTab_id();
            if(i==0){
                ViewParam param3 = new ViewParam();
                param3.extras = new Bundle();
                param3.extras.putString("TAB_KEY", "FUJINABCD_square");
                param3.extras.putString("from", "FUJINABCD_square");
                pages.add(new TabPagerAdapter.PagerParam(HomeDiscoverView.class, param3));
            }else{
                ViewParam param = new ViewParam();
                param.extras = new Bundle();
                param.extras.putString("TAB_KEY", "FUJINABCD");
                pages.add(new TabPagerAdapter.PagerParam(AlivcLittleLiveView.class, param));
            }
        }
        setPages();
    }

    private ImageView img_location;
    private TextView tv_location;
    private RelativeLayout rl_location;
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_screen_icon:
                startActivityForResult(new Intent(getActivity(), HomeScreenActivity.class),requestSelectCode);
                break;
            case R.id.iv_search:
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.rl_location:
                requestPermission();
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 with a UserSelectCondition extra is accepted. The condition is
        // saved to TempDataManger, then page 0, the discover page, is pull-refreshed so it can use
        // the new filter.
        if(requestCode == requestSelectCode && resultCode == 2001 && data != null){
            Serializable serializableExtra = data.getSerializableExtra("UserSelectCondition");
            if(serializableExtra instanceof  UserSelectCondition){
                UserSelectCondition condition = (UserSelectCondition) serializableExtra;
                TempDataManger.getInstance().saveUserSelectCondition(condition);
                refreshItem(0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    public void setSwitchSubscriber(Action1<Boolean> subscriber) {
        this.switchSubscriber = subscriber;
    }

    public BoundaryViewPager getPager() {
        return mViewPager;
    }
    private void handlerLocationSuccess(TabCategory tab, int index) {
    }
    /**
     * Sets the spinner image of each tab. The triangle icon appears only on the province tab, and
     * only while the selected tab is that province tab; every other tab shows the hot icon. The
     * loop returns, rather than skipping ahead, at the first null tab, missing title view or
     * missing image, so any later tabs keep their old image.
     */
    private void handlerSpinner(TabCategory tab) {
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            TabCategory tab_cp = titles.get(i);
            if (tab_cp == null) {
                return;
            }
            BadgePagerTitleView pagerTitleView = (BadgePagerTitleView) commonNavigator.getPagerTitleView(i);
            if (pagerTitleView == null) {
                return;
            }
            ImageView imageView = (ImageView) pagerTitleView.findViewById(R.id.top_title_province);
            if (imageView == null) {
                return;
            }
            if ("province".equals(tab.getTab_id()) && tab.getTab_id().equals(tab_cp.getTab_id())) {
                imageView.setImageResource(R.drawable.hall_top_triangle_icon);
            } else {
                imageView.setImageResource(R.drawable.nav_hot_icon);
            }
        }
    }
    /**
     * -2 is distinct from -1 and from every valid index, so it never equals a real selection.
     */
    private static final int INIT_CURRENT_INDEX = -2;
    /**
     * The pager position at the last idle scroll state, used to refresh a child only when an idle
     * position actually changes.
     */
    private int preItem = -1;
    private int currentIndex = INIT_CURRENT_INDEX;

    public class PageChangeListener implements CommonNavigator.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Repeated reports of the same index are ignored. A new index updates currentIndex, the
         * status bar style, BuriedPoint_type, the page log, switchSubscriber and the spinner
         * icons.
         */
        @Override
        public void onPageSelected(int index) {
            if(currentIndex == index) {
                return;
            }
            currentIndex = index;

            if(currentIndex == 0) {
                HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                HaoShuaApplication.BuriedPoint_type = 1;
            }else {
                HSStatusbarUtils.statusBarDarkMode(getActivity());
                HaoShuaApplication.BuriedPoint_type = 2;
            }


            sendPageViewLog(index);

            // index must be within titles, which holds when the navigator is built from the same
            // list.
            TabCategory tab = titles.get(index);
            tab.getTab_key();
            // 0: scroll state idle
            if (pagerScrollState == 0 && mAdapter != null) {
                // A child is force-refreshed here only when selection happens while the pager is
                // already idle, as with setCurrentItem without scrolling. Selections made
                // mid-swipe are refreshed by the idle branch of onPageScrollStateChanged.
                mAdapter.refreshChildByForce(mViewPager.getCurrentItem());
                boolean canRefresh = currentIndex != dynamicPage;
            }
            sendEnterHallLogIfNeed();
            if (switchSubscriber != null) {
                if (index == dynamicPage) {
                    setDynamicTopIcon(true);

                    Observable.just(true).subscribe(switchSubscriber);
                } else {
                    setDynamicTopIcon(false);
                    Observable.just(false).subscribe(switchSubscriber);
                }
            }
            handlerSpinner(tab);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            pagerScrollState = state;
            // 0: scroll state idle
            if (state == 0 && mAdapter != null) {
                int pos = mViewPager.getCurrentItem();
                if (preItem != pos) {
                    mAdapter.refreshChildByForce(pos);
                      
                }
                preItem = pos;
            }
        }
    }

    public void setDynamicTopIcon(boolean isShouldShow) {
        mSearchImageView.setImageDrawable(getResources().getDrawable(R.drawable.hall_top_search_icon));
    }

    /**
     * Unsubscribes only a live subscription, then clears the reference so a later call does
     * nothing.
     */
    private void unSubscribeTabConfig() {
        if (mActivityConfigSub != null && !mActivityConfigSub.isUnsubscribed()) {
            mActivityConfigSub.unsubscribe();
            mActivityConfigSub = null;
        }
    }

    /**
     * position must be within titles. Blank keys are skipped before any key comparison.
     */
    private void sendPageViewLog(int position) {
        String tab_key = titles.get(position).getTab_key();

        if (DeprecatedStringUtils.isEmptyOrBlankOrNullStr(tab_key)) {
            return;
        }
        if (tab_key.equals("1C2076736E3D02B6")) {
        }else if(tab_key.equals("FUJINABCD")){
        }
    }

    /**
     * Turns off reselect-on-layout and pauses the pages; onResume does the reverse.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (commonNavigator != null) {
            commonNavigator.setReselectWhenLayout(false);
        }
        if (null != mAdapter) {
            mAdapter.onPause();
        }
    }

    public void refresh() {
        if (null != mAdapter) {
            mAdapter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the city stored on the application, or "未知" when it is null.
        if (HaoShuaApplication.cityName != null){
            tv_location.setText(HaoShuaApplication.cityName);
        }else {
            tv_location.setText("未知");
        }
        if (commonNavigator != null) {
            commonNavigator.setReselectWhenLayout(true);
        }
        // Pages are resumed only while MainView.currentPage is 0.
        if (null != mAdapter && mViewPager != null && MainView.currentPage == 0) {
            mAdapter.onResume(mViewPager.getCurrentItem());
        }

        if (mViewPager != null && titles != null) {
            int currentItem = mViewPager.getCurrentItem();
            int tabSize = titles.size();
        }

        // Re-sends the dynamic-tab state to the subscriber on resume, but only while
        // MainView.currentPage is 0, using the last index seen by onPageSelected.
        if (switchSubscriber != null) {
            if(MainView.currentPage == 0) {
            if (currentIndex == dynamicPage) {
                Observable.just(true).subscribe(switchSubscriber);
            } else {
                Observable.just(false).subscribe(switchSubscriber);
            }
            }

        }
        if (mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            // Only positions 0 and 1 set BuriedPoint_type here; any other position leaves the
            // previous value.
            if (position == 0) {
                HaoShuaApplication.BuriedPoint_type = 1;
            } else if (position == 1) {
                HaoShuaApplication.BuriedPoint_type = 2;
            }
        }



    }

    @Override
    public void showWebViewWindow(OperationDetailModel operationDetailModel) {

    }

    @Override
    public void showTabOperationWindow(OperationDetailModel operationDetailModel) {

    }

    @Override
    public void gotoContacts() {

    }

    @Override
    public void firstIntoHot() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is stored before super so showTip and the page log checks see the new
        // visibility.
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
        // The composite subscription is released and cleared so it cannot be unsubscribed twice.
        if (mActivityCompositeSubscription != null && !mActivityCompositeSubscription.isUnsubscribed()) {
            mActivityCompositeSubscription.unsubscribe();
            mActivityCompositeSubscription = null;
        }
        unSubscribeTabConfig();
    }

    /**
     * Needs mAdapter, so it works only after setPages has run. A null page at index is ignored.
     */
    private void refreshItem(int index) {
        BaseTabView item = mAdapter.getItem(index);
        if (item != null) {
            item.pullRefresh();
        }
    }
    public void onEventMainThread(RefreshTabsEvent event) {
        if (mPresenter != null) {
            // Passes "-1" as the tab key when asking the presenter for tabs.
            mPresenter.requestTab("-1");
        }
    }

    /**
     * Normally hands the event's tabs to the presenter. In a province refresh it swaps only the
     * province tab: it finds the province tab in the event, and if titles is not empty and holds
     * that index, it replaces the tab at the same position. If titles has a different tab there,
     * it searches titles for its own province tab and uses that tab and its position. If the event
     * has no province tab, or the index is out of range, the full tab change runs instead.
     */
    public void onEventMainThread(MainTabsEvent event) {
        if (event == null || event.tabs == null || mPresenter == null) {
            return;
        }
        if (isProvinceRefresh) {
            TabCategory provinceTab = null;
            int index = 0;
            for (int i = 0; i < event.tabs.size(); i++) {
                TabCategory tab = event.tabs.get(i);
                if (tab != null && "province".equals(tab.getTab_id())) {
                    provinceTab = tab;
                    index = i;
                    break;
                }
            }
            if (!CollectionUtils.isEmpty(titles) && index < titles.size() && provinceTab != null) {
                TabCategory oldTab = titles.get(index);
                if (oldTab == null || !"province".equals(oldTab.getTab_id())) {
                    // the province tab sits at another position in the current titles
                    int titleIndex = index;
                    for (int i = 0; i < titles.size(); i++) {
                        TabCategory tab = titles.get(i);
                        if (tab != null && "province".equals(tab.getTab_id())) {
                            provinceTab = tab;
                            titleIndex = i;
                            break;
                        }
                    }
                    titles.set(titleIndex, provinceTab);
                    commonNavigator.notifyDataSetChanged();
                    handlerLocationSuccess(provinceTab, titleIndex);
                } else {
                    titles.set(index, provinceTab);
                    commonNavigator.notifyDataSetChanged();
                    handlerLocationSuccess(provinceTab, index);
                }
            } else {
                mPresenter.changeTabs(event.tabs, event.key);
            }
            isProvinceRefresh = false;
            return;
        }
        mPresenter.changeTabs(event.tabs, event.key);
    }

    public void onEventMainThread(HotFilterEvent event) {
        showAreaDialog();
    }

    public String getCurrentTitleKey() {
        // Returns an empty string when there are no titles or the current item lies beyond the
        // list.
        if (titles != null && !titles.isEmpty() && mViewPager.getCurrentItem() <= titles.size() - 1) {
            return titles.get(mViewPager.getCurrentItem()).getTab_key();
        }
        return "";
    }

    public String getCurTabKey() {
        if (!CollectionUtils.isEmpty(titles) && mViewPager != null) {
            return titles.get(mViewPager.getCurrentItem()).getTab_key();
        }
        return "";
    }

    /**
     * Switches locally to the first tab whose tab_key matches, without animation. If no tab
     * matches, it asks the presenter to fetch tabs for that key.
     */
    private void skipToTab(String tabKey) {
        if (TextUtils.isEmpty(tabKey)) {
            return;
        }
        final int len = titles.size();
        boolean flag = false;
        for (int i = 0; i < len; i++) {
            final TabCategory tab = titles.get(i);
            String tabKeyTemp = tab.getTab_key();
            if (!TextUtils.isEmpty(tabKeyTemp) && tabKeyTemp.equals(tabKey)) {
                mViewPager.setCurrentItem(i, false);
                flag = true;
                break;
            }
        }
        //否则服务端查询
        if (!flag) {
            mPresenter.requestTab(tabKey);
        }
    }

    @Override
    public void changeTabs(ArrayList<TabCategory> tabs, String currentTabKey) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        ArrayList<TabCategory> oldTitles = new ArrayList<>(titles);
        titles.clear();
        skipTab = currentTabKey;
        // In seconds, the same unit as getOffline_time is compared in.
        long now = System.currentTimeMillis() / 1000;
        for (TabCategory tab : tabs) {
            if (tab != null && (tab.getOffline_time()  > now)
                    &&supportIds.contains(tab.getTab_id())) {
                if ("follow".equals(tab.getTab_id())) {
                    continue;
                }
                titles.add(tab);
            }
        }
        if (titles.isEmpty()) {
            titles.addAll(oldTitles);
            return;
        }
        changeTabHostData();
    }

    /**
     * While the recommend page is current, the timestamp is renewed only when more than 200 ms
     * have passed since the last accepted call.
     */
    public void sendEnterHallLogIfNeed() {
        if (mViewPager != null && mViewPager.getCurrentItem() == recPage) {
            if (System.currentTimeMillis() - mLastSendEnterHallHotLogTime > 200) {
                mLastSendEnterHallHotLogTime = System.currentTimeMillis();
            }
        }
    }

    private void showAreaDialog() {
    }

    private void requestUserTtf() {
    }

    /**
     * Requests permissions only on API 23 and above and only when some are missing. Missing ones
     * are gathered into mPermissionsList and requested with code 4, which
     * onRequestPermissionsResult handles.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!HSPermissionUtils.hasSelfPermissions(getContext(), permissions)) {
                HSPermissionUtils.addPermission(getContext(), mPermissionsList, permissions);
                if (mPermissionsList.size() > 0) {
                    requestPermissions(mPermissionsList.toArray(new String[mPermissionsList.size()]), 4);
                }
            }
        }
    }
    private List<String> mPermissionsList = new ArrayList<>();
    /**
     * The same array is used both to request permissions and to check the result for request codes
     * 3 and 4.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each known request code checks its permissions again after the dialog closes and shows
        // its own tip if any are still denied. Code 2 checks only location.
        switch (requestCode) {
            case 2:
                boolean hasLocationPermission = HSPermissionUtils.hasSelfPermissions(getContext(), GlobalConstants.ACCESS_FINE_LOCATION_PERMISSION);
                if (!hasLocationPermission) {
                    showPermissionTips("无法使用定位功能，请到权限中开启");
                }
                break;
            case 3:
                boolean hasPermission = HSPermissionUtils.hasSelfPermissions(getContext(), this.permissions);
                if (!hasPermission) {
                    showPermissionTips("无法使用文件读写功能，请到权限中开启");
                }
                break;
            case 4:
                boolean hasPermission1 = HSPermissionUtils.hasSelfPermissions(getContext(), this.permissions);
                if (!hasPermission1) {
                    showPermissionTips("相关权限未开启，使用时请到权限中开启");
                }
                break;
            default:
                break;
        }
    }
    private void showPermissionTips(String tips) {
        // The OK button closes the dialog and opens this app's system settings page, built from
        // "package:" plus the package name, where the user can grant the permissions.
        HSPermissionUtils.showMessageOK(getContext(), tips, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getContext().getPackageName()));
                startActivity(intent);
            }
        });
    }
}
