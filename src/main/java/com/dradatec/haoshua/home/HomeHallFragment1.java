/*
 * Builds the home hall screen: a top tab strip and a paging view driven by one shared list of
 * TabCategory titles, with the pages list kept index-aligned to it. On creation the status bar is
 * styled; once the activity exists, initView binds the views and initDefaultData either leaves the
 * tabs to the presenter, when it reports cached tabs, or builds defaults. Later tab lists arrive
 * through changeTabs or MainTabsEvent and are filtered; changeTabHostData then recomputes the page
 * indices, and changeViewPagerData and setPages rebuild the adapter and navigator. Titles must be
 * filled and the indices computed before setPages runs, because it reads both to pick the starting
 * page.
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
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.base.DeprecatedStringUtils;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.ViewPagerHelper;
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

public class HomeHallFragment1 extends HSBaseFragment implements IHomeHallView{

    /**
     * Takes the simple name of HomeHallFragment, not of this class.
     */
    private static final String TAG = HomeHallFragment.class.getSimpleName();
    /**
     * Request code for HomeScreenActivity; onActivityResult accepts a result only when it carries
     * this code and result code 2001.
     */
    public static final int requestSelectCode = 1001;
    private static final int UNLOGIN = 1212;
    private static final int UNLOGIN_BACK = 1313;
    /**
     * setDefaultData loops over this array's length, so with one title only the first entry of the
     * key and id arrays is used for default tabs.
     */
    private static final String[] TAB_TITLE_ARRAY = new String[]{"推荐"};
    /**
     * The first key is also the one sendPageViewLog compares against.
     */
    private static final String[] TAB_KEY_ARRAY = new String[]{"1C2076736E3D02B6","00620180802KAG4L"};
    private static final String[] TAB_ID_ARRAY = new String[]{"recommend", "feed"};

    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private ImageView mSearchImageView;
    private ImageView iv_screen_icon;

    private long mLastSendEnterHallHotLogTime;
    private CompositeSubscription mActivityCompositeSubscription;
    private Subscription mActivityConfigSub;

    /**
     * Tab positions recomputed by changeTabHostData; -1 means the tab is absent. setDefaultData
     * sets recPage and dynamicPage directly instead.
     */
    public int recPage = -1;
    public int dynamicPage = -1;
    public int selectedPage = -1;
    public int videoPage = -1;
    public int followPage = -1;

    private View mHomeHallView;
    private BoundaryViewPager mViewPager;

    private AlonePagerIndicator indicator;
    private ArrayList<TabCategory> titles;
    private TabPagerAdapter mAdapter;
    private ArrayList<TabPagerAdapter.PagerParam> pages;

    private Action1<Boolean> switchSubscriber;

    /**
     * Static, so it is shared by every instance. onPageScrollStateChanged writes the pager scroll
     * state here, and 0 is treated as idle by both listener methods.
     */
    public static int pagerScrollState;
    /**
     * Built with this fragment as its view, so presenter results come back through the
     * IHomeHallView methods such as changeTabs.
     */
    private HomeHallPresenter mPresenter = new HomeHallPresenter(this);
    /**
     * Key of a tab to jump to on the next setPages; it is cleared only when a title with that key
     * is found.
     */
    private String skipTab;
    /**
     * 60 * 24 * 7 = 10080, the number of minutes in seven days.
     */
    private static final int DAY7_MINUTE = 60 * 24 * 7;

    private int textPadding = 30;


    /**
     * Title text sizes in dp: textSize is set when a title view is built, and textSize1 is applied
     * to a title after it is tapped to switch pages.
     */
    private final int textSize = 20;
    private final int textSize1 = 23;

    private Handler handler = new Handler();


    /**
     * Create through this factory: initView calls getArguments().getString("from") without a null
     * check on the arguments bundle.
     */
    public static HomeHallFragment1 newInstance(String from) {
        HomeHallFragment1 instance = new HomeHallFragment1();
        Bundle data = new Bundle();
        data.putString("from", from);
        instance.setArguments(data);
        return instance;
    }
    /**
     * Kept distinct from -1 and from every valid position, so the first onPageSelected after
     * setPages never equals currentIndex and is never skipped.
     */
    private static final int INIT_CURRENT_INDEX = -2;

    /**
     * changeTabs keeps only tabs whose id is listed here; the repeated "province" entry does not
     * change contains. "follow" passes this list but is dropped separately.
     */
    private List<String> supportIds = Arrays.asList("game2", "video", "province", "recommend", "theme", "follow", "activity", "feed", "province");

    private String mFrom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling runs here, before any view exists, and relies on the fragment already
        // being attached because it calls getActivity.
        handlerLauncher();
        requestUserTtf();
    }

    private void requestUserTtf(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mHomeHallView = inflater.inflate(R.layout.main_hall_no_scroll1, container, false);
        return mHomeHallView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first: initViewData ends in setPages, which uses the pager and
        // indicator views that initView looks up.
        initView();
        initViewData();
    }

    private void adjustTopBar() {
    }

    /**
     * Order of calls: a solid colour, then the helper's init, then the transparent mode, then dark
     * status icons.
     */
    private void handlerLauncher(){
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.line_dddddd));

        HSStatusbarUtils.with(getActivity()).init();
        //透明状态栏
        StatusBarUtil.setTransparent(getActivity());
        //深色状态栏图标
        StatusBarUtil.setDarkStatusIcon(getActivity(),true);
    }

    protected void initView() {
        // getView returns the view from onCreateView; if it is null, every view field stays unset.
        mHomeHallView = getView();
        if (mHomeHallView == null) {
            return;
        }


        adjustTopBar();
        // isFirst makes initLocation run once per fragment instance, even when the view is created
        // again.
        if (mPresenter != null && this.isFirst) {
            this.isFirst = false;
            mPresenter.initLocation();
        }
        mViewPager = (BoundaryViewPager) mHomeHallView.findViewById(R.id.pager);
        // Keeps two pages on each side of the current one alive, so nearby tabs keep their state
        // while swiping.
        mViewPager.setOffscreenPageLimit(2);
        magicIndicator = (MagicIndicator) mHomeHallView.findViewById(R.id.indicator);
        mSearchImageView = (ImageView) mHomeHallView.findViewById(R.id.iv_search);
        mSearchImageView.setOnClickListener(this);
        mFrom = getArguments().getString("from");
        mViewPager.setOnSlideBoundaryListener(new BoundaryViewPager.OnSlideBoundaryListener() {

            @Override
            public void onRightBoundarySlide() {

            }


        });

        iv_screen_icon = (ImageView) mHomeHallView.findViewById(R.id.iv_screen_icon);
        iv_screen_icon.setOnClickListener(this);

    }

    protected void initViewData() {
        initDefaultData();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            HSPermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    protected void getFirstHallArea() {
        mPresenter.getHallArea(false);
    }


    /**
     * Fresh lists on every call. When the presenter reports cached tabs, the method returns with
     * titles empty and no adapter set on the pager, so the pager stays empty until changeTabs
     * delivers tabs.
     */
    private void initDefaultData() {
        titles = new ArrayList<>();
        pages = new ArrayList<>();
        handlerTaskCenterDate();
        if (this.mPresenter.hasCacheTabs()) {
            return;
        }
        setDefaultData();
    }

    /**
     * 任务活动
     */
    private void handlerTaskCenterDate(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the result joins year, month and day with
        // commas.
        String date = String.valueOf(calendar.get(Calendar.YEAR))+","+String.valueOf(calendar.get(Calendar.MONTH)+1)+","+String.valueOf(calendar.get(Calendar.DATE));

    }

    private void showTip() {
        // Runs only while the fragment is visible and the recommend page is showing.
        if (!isHidden && mViewPager.getCurrentItem() == recPage) {
            sendEnterHallLogIfNeed();
            mPresenter.showHotChoiceTip();
        }
    }


    private void setDefaultData() {
        this.titles.clear();
        for (int i = 0; i < TAB_TITLE_ARRAY.length; i++) {
            int isSelected = i == 0 ? 1 : 0;
            // isSelected ^ 1 flips the flag: at i = 0, isSelected is 1 and the tab gets 0; at any
            // other i it gets 1.
            TabCategory tab = new TabCategory(TAB_TITLE_ARRAY[i], TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], isSelected ^ 1, 0L);
            if(!"follow".equals(tab.getTab_id())){
                this.titles.add(tab);
            }
        }
        // With the single default title, index 2 is past the last position, so position ==
        // dynamicPage never holds for the defaults.
        recPage = 0;
        dynamicPage = 2;
        changeViewPagerData();
    }

    private void setPages() {
        // Cleared so that initIndicator builds a new indicator whose colour list matches the new
        // number of titles.
        indicator = null;
        mAdapter = new TabPagerAdapter(this.pages, this.titles);
        getResources().getDimension(R.dimen.hall_toptab_height);
        HSStatusbarUtils.getStatusBarHeight(getActivity());
        mViewPager.setAdapter(mAdapter);
        // The starting page follows the priority selected tab, then the video tab when the video
        // switch is on, then the recommend tab; the same order is repeated below for
        // setCurrentItem.
        if (selectedPage != -1) {
            mAdapter.setDefaultIndex(selectedPage);
        } else if(FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1){
            mAdapter.setDefaultIndex(videoPage);
        } else if (recPage != -1) {
            mAdapter.setDefaultIndex(recPage);
        }
        // Reset so the first page selection after the rebuild is handled and not treated as a
        // repeat.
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
                final ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                colorTransitionPagerTitleView.setText(titles.get(index) == null ? "" : titles.get(index).getTab_title());
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setAlpha(0.7f);
                //假如添加有无小红点的切换，在这里替换ColorTransitionPagerTitleView
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_CCCCCC));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorTilteText));
                colorTransitionPagerTitleView.setGravity(Gravity.BOTTOM);
                // Tapping the current tab refreshes it, except for a province tab; tapping another
                // tab switches pages, sets the status bar mode and BuriedPoint_type (1 for index
                // 0, 2 otherwise) and enlarges that title's text.
                badgePagerTitleView.setOnClickListener(view -> {
                    int restoreItem = recPage;
                    if ((titles.get(index).getTab_id().equals("province") && index == mViewPager.getCurrentItem())) {
                        //点击同时 执行onTabSelectedListener 里面得onTabSelected , 在地区页面点击切换地区 导致 重复刷新
                    } else if (index == mViewPager.getCurrentItem()) {
                        refreshItem(index);
                    } else {
                        mViewPager.setCurrentItem(index);
                        if (index == 0) {
                            HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                            HaoShuaApplication.BuriedPoint_type = 1;
                            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize1);
                        } else {
                            HSStatusbarUtils.statusBarDarkMode(getActivity());
                            HaoShuaApplication.BuriedPoint_type = 2;
                            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize1);
                        }
                    }
                    // The badge is removed after every tap, whichever branch ran.
                    badgePagerTitleView.setBadgeView(null, -2, -2);
                });

                // Province tabs use the icon title view with 8dp/2dp padding, and plain text tabs
                // 5dp on both sides.
                TabCategory tab = titles.get(index);
                if (tab != null) {
                    if (tab.getTab_id().equals("province")) {
                        colorTransitionPagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 8), 0, DisplayUtil.dip2px(getActivity(), 2), 0);
                        badgePagerTitleView.setInnerPagerTitleIconView(colorTransitionPagerTitleView);
                        badgePagerTitleView.findViewById(R.id.top_title_province).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });
                    } else {
                        colorTransitionPagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 5), 0, DisplayUtil.dip2px(getActivity(), 5), 0);
                        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                    }
                } else {
                    colorTransitionPagerTitleView.setPadding(DisplayUtil.dip2px(getActivity(), 5), 0, DisplayUtil.dip2px(getActivity(), 5), 0);
                    badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                }

                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns the shared indicator after initIndicator has detached it from any
                // previous parent.
                initIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so that page changes and strip selection follow each other.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // A pending skipTab has priority over the default page choice. If no title has that key,
        // skipTab is kept, no page is set here, and the adapter's default index applies.
        if (!TextUtils.isEmpty(skipTab)) {
            int index = -1;
            for (int i = 0; i < titles.size(); i++) {
                if (titles.get(i).getTab_key().equals(skipTab)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                if(index == 0){
                    HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                } else {
                    HSStatusbarUtils.statusBarDarkMode(getActivity());
                }
                // Jumps without animation; the status bar mode is chosen first, using the same
                // index-0 rule as the click handler.
                mViewPager.setCurrentItem(index, false);
                skipTab = null;
            }
        } else {
            if (selectedPage != -1) {
                mViewPager.setCurrentItem(selectedPage, false);
            } else if(FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1){
                mViewPager.setCurrentItem(videoPage, false);
            } else if (recPage != -1) {
                mViewPager.setCurrentItem(recPage, false);
            }
        }

        // Sends a log only when page 0 is showing and the fragment is not hidden.
        if(this.mViewPager.getCurrentItem() == 0 && !this.isHidden){
            //第一次进入 pageview log
            sendPageViewLog(0);
        }

        showTip();
        // Runs after the navigator is bound, on every rebuild of the tabs.
        this.mPresenter.setUnRead();


    }


    /**
     * Builds the indicator once and reuses it. A view can have only one parent, so it is removed
     * from its old container before the navigator adds it again; adding a view that still has a
     * parent throws IllegalStateException.
     */
    private void initIndicator(Context context) {
        if (indicator == null) {
            // All sizes derive from 2dp. If that converts to 6px, the line is 12px high and 60px
            // wide, with a 6px corner radius and a 30px vertical offset.
            int lineHeight = DisplayUtil.dip2px(GlobalContext.getAppContext(), 2);
            indicator = new AlonePagerIndicator(context);
            indicator.setLineHeight(lineHeight * 2);
            indicator.setLineWidth(lineHeight * 10);
            indicator.setRoundRadius(lineHeight);
            indicator.setYOffset(lineHeight * 5);
            // Alpha 0 draws the indicator fully transparent, so it still animates but cannot be
            // seen.
            indicator.setAlpha(0);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2f));
            indicator.setColors(createIndicatorList());
        }
        ViewParent parent = indicator.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(indicator);
        }
    }

    /**
     * One gradient per title, each starting and ending on the same colour, so every tab gets a
     * solid colour.
     */
    private List<AlonePagerIndicator.ColorGradient> createIndicatorList() {
        List<AlonePagerIndicator.ColorGradient> colors = new ArrayList<>(titles.size());
        for (int index = 0; index < titles.size(); index++) {
            AlonePagerIndicator.ColorGradient colorGradient = new AlonePagerIndicator.ColorGradient(getResources().getColor(R.color.color_FFAE22), getResources().getColor(R.color.color_FFAE22));
            colors.add(colorGradient);
        }
        return colors;
    }

    /**
     * Last position handled by onPageSelected; repeats of the same position are ignored.
     */
    private int currentIndex = INIT_CURRENT_INDEX;

    public class PageChangeListener implements CommonNavigator.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Drops a repeat selection of the same position, such as a reselect triggered by
            // layout while resumed.
            if (currentIndex == position) return;

            currentIndex = position;
            if (position == 0) {
                HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
                HaoShuaApplication.BuriedPoint_type = 1;
            } else {
                HSStatusbarUtils.statusBarDarkMode(getActivity());
                HaoShuaApplication.BuriedPoint_type = 2;
            }
            sendPageViewLog(position);
            TabCategory tab = titles.get(position);
            tab.getTab_key();
            //0: 滑动空闲
            if(pagerScrollState == 0 && mAdapter != null){
                mAdapter.refreshChildByForce(mViewPager.getCurrentItem());
                if(currentIndex == dynamicPage && dynamicPage > -1){
                }
            }

            sendEnterHallLogIfNeed();
            // switchSubscriber receives true only on the feed page. Observable.just delivers
            // synchronously on the calling thread, before the method continues.
            if(switchSubscriber != null){
                if(position == dynamicPage){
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
            // Stored in the static field so that onPageSelected can see whether the pager is idle.
            pagerScrollState = state;
            //0: 滑动空闲
            if(pagerScrollState == 0 && mAdapter != null){
                int cur = mViewPager.getCurrentItem();
                // preItem limits the forced refresh to once per landing page: settling back on the
                // same page does not refresh it again.
                if(preItem != cur){
                    mAdapter.refreshChildByForce(cur);
                }
                preItem = cur;
            }
        }
    }
    /**
     * Position last refreshed when idle; starts at -1 so the first idle state always refreshes.
     */
    private int preItem = -1;

    /**
     * Ignores indices outside titles and tabs without an icon URL; otherwise inflates an image
     * view and attaches it as a 20dp by 12dp badge on that title.
     */
    private void showMark(int index) {
        if (CollectionUtils.isEmpty(titles) || index < 0 || index >= titles.size()) return;
        TabCategory category = titles.get(index);
        if (category == null) return;
        String badgeUrl = category.getIcon();
        //不显示小标签
        if (TextUtils.isEmpty(badgeUrl))
            return;
        IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(index);
        if (pagerTitleView instanceof BadgePagerTitleView) {
            SimpleDraweeView simpleIcon = (SimpleDraweeView) LayoutInflater.from(getActivity()).inflate(R.layout.simple_icon_layout, null);
            ((BadgePagerTitleView) (pagerTitleView)).setBadgeView(simpleIcon, DisplayUtil.dip2px(getActivity(), 20), DisplayUtil.dip2px(getActivity(), 12));
        }
    }

    /**
     * Recomputes the page indices from titles. All five indices are reset to
     * -1, meaning "no such tab". The loop does not break, so when an id repeats, the last matching
     * index wins. Empty keys on recommend and video tabs default to their id, so key lookups still
     * find them.
     */
    protected void changeTabHostData() {
        this.followPage = -1;
        this.selectedPage = -1;
        this.recPage = -1;
        this.dynamicPage = -1;
        this.videoPage = -1;
        if (this.titles == null || this.titles.size() == 0) {
            return;
        }

        for (int i = 0, size = this.titles.size(); i < size; i++) {
            // Selection is read from the tab itself; setDefaultData gives the first default tab 0,
            // so no default tab is selected here.
            if (this.titles.get(i).getSelected() == 1) {
                this.selectedPage = i;
            }
            String tab_id = this.titles.get(i).getTab_id();
            if ("recommend".equals(tab_id)) {
                // Without the fallback key, lookups by key, such as the skipTab search in
                // setPages, would not find this tab.
                if (TextUtils.isEmpty(this.titles.get(i).getTab_key())) {
                    this.titles.get(i).setTab_key("recommend");
                }
                this.recPage = i;
            }
            if ("follow".equals(tab_id)) {
                this.followPage = i;
            }
            if ("video".equals(tab_id)) {
                if (TextUtils.isEmpty(this.titles.get(i).getTab_key())) {
                    this.titles.get(i).setTab_key("video");
                }
                this.videoPage = i;
            }
            if("feed".equals(tab_id)){
                this.dynamicPage = i;
            }
        }
        // When the video switch is on and a video tab exists, it overrides any tab marked as
        // selected.
        if(FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && this.videoPage != -1){
            this.selectedPage = this.videoPage;
        }

        changeViewPagerData();
    }


    /**
     * Rebuilds pages one to one with titles, so index i of pages always describes the tab at index
     * i. The page class depends only on position, not on the tab id, and ends by rebuilding the
     * adapter and navigator.
     */
    protected void changeViewPagerData(){
        this.pages.clear();
        int tagSize = this.titles.size();
        for (int i = 0; i < tagSize; i++) {
            this.titles.get(i).getTab_id();

            //第一页为发现广场，其余为直播页
            if(i == 0){
                ViewParam find = new ViewParam();
                Bundle data = new Bundle();
                // The discover page gets the same value under both the TAB_KEY and "from" keys;
                // live pages get only TAB_KEY.
                data.putString(TAB_KEY,"FUJINABCD_square");
                data.putString(MFROMKEY,"FUJINABCD_square");
                find.extras = data;
                this.pages.add(new TabPagerAdapter.PagerParam(HomeDiscoverView.class, find));

            }else{
                ViewParam rec = new ViewParam();
                Bundle dataRec = new Bundle();
                dataRec.putString(TAB_KEY,"FUJINABCD");
                rec.extras = dataRec;
                this.pages.add(new TabPagerAdapter.PagerParam(AlivcLittleLiveView.class, rec));
            }
        }
        setPages();

    }


    private static final String TAB_KEY = "TAB_KEY";
    private static final String MFROMKEY = "from";
    @Override
    public void onViewClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_screen_icon:
                startActivityForResult( new Intent(getActivity(), HomeScreenActivity.class), requestSelectCode);
                break;

            case R.id.iv_search:
                getActivity().startActivity(new Intent(getActivity(),SearchActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == requestSelectCode){
            if(resultCode == 2001){
                if (data != null) {
                    Serializable serializable = data.getSerializableExtra("UserSelectCondition");
                    // instanceof also rejects a missing extra, since null is not an instance of
                    // any type. After saving, page 0 is pulled to refresh so it shows the new
                    // condition.
                    if (serializable instanceof UserSelectCondition) {
                        TempDataManger.getInstance().saveUserSelectCondition((UserSelectCondition) serializable);
                        //刷新
                        refreshItem(0);
                    }
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void firstIntoHot() {
    }

    @Override
    public void gotoContacts() {
    }



    /**
     * Once set, the subscriber gets true or false on each page selection and on resume while
     * MainView.currentPage is 0.
     */
    public void setSwitchSubscriber(Action1<Boolean> switchSubscriber){
        this.switchSubscriber = switchSubscriber;
    }

    public BoundaryViewPager getPager() {
        return mViewPager;
    }

    /**
     * Sets each title's icon: the triangle when the selected tab is a province tab and the title
     * has the same id, otherwise the hot icon. The method returns at the first null title, title
     * view or icon, so later titles keep their current icon.
     */
    private void handlerSpinner(TabCategory tab){
        int titleSize = titles.size();
        for(int i = 0;i<titleSize;i++) {
            TabCategory category = titles.get(i);
            if(category == null){
                return;
            }
            BadgePagerTitleView pagerTitleView = (BadgePagerTitleView)commonNavigator.getPagerTitleView(i);
            if(pagerTitleView == null){
                return;
            }
            ImageView mIcon = (ImageView) pagerTitleView.findViewById(R.id.top_title_province);

            if(mIcon == null){
                return;
            }
            if("province".equals(tab.getTab_id())){
                //当前选中条目
                if(tab.getTab_id().equals(category.getTab_id())){
                    mIcon.setImageResource(R.drawable.hall_top_triangle_icon);
                } else {
                    mIcon.setImageResource(R.drawable.nav_hot_icon);
                }
            } else {
                mIcon.setImageResource(R.drawable.nav_hot_icon);
            }
        }
    }


    public void setDynamicTopIcon(boolean startDynamic){
        // The same search drawable is set whatever startDynamic is.
        mSearchImageView.setImageDrawable(getResources().getDrawable(R.drawable.hall_top_search_icon));

    }
    /**
     * Nulls the field after unsubscribing, so a second call finds nothing to do.
     */
    private void unSubscribeTabConfig(){
        if(mActivityConfigSub != null && !mActivityConfigSub.isUnsubscribed()){
            mActivityConfigSub.unsubscribe();
            mActivityConfigSub = null;
        }
    }

    /**
     * page must be a valid index into titles. Blank keys are ignored; the key is then matched
     * against the first default key and against the live page key.
     */
    private void sendPageViewLog(final int page){

        String tab_key = titles.get(page).getTab_key();
        if(DeprecatedStringUtils.isEmptyOrBlankOrNullStr(tab_key)) return;
        if(tab_key.equals(TAB_KEY_ARRAY[0])){
            //rec
        } else if(tab_key.equals("FUJINABCD")){
            //index
        }


    }


    @Override
    public void onHiddenChanged(boolean hidden) {

        // Saved for showTip and setPages, which skip their work while the fragment is hidden.
        this.isHidden = hidden;
        super.onHiddenChanged(hidden);




    }


    private boolean isHidden;
    private boolean isFirst = true;
    private boolean isProvinceRefresh = false;

    @Override
    public void onResume() {

        super.onResume();

        if(commonNavigator != null){
            // Reselecting on layout is turned on only while resumed and turned off again in
            // onPause.
            commonNavigator.setReselectWhenLayout(true);
        }
        // The adapter and subscriber are notified only when MainView.currentPage is 0.
        if (mAdapter != null && mViewPager != null && MainView.currentPage == 0) {
            mAdapter.onResume(mViewPager.getCurrentItem());
        }
        if(switchSubscriber != null && MainView.currentPage == 0){
            if(currentIndex == dynamicPage){
                Observable.just(true).subscribe(switchSubscriber);
            } else {
                Observable.just(false).subscribe(switchSubscriber);
            }

        }
        // Unlike onPageSelected, which uses 2 for every page after the first, positions beyond 1
        // leave BuriedPoint_type unchanged here.
        if(mViewPager != null){
            int position = mViewPager.getCurrentItem();
            if(position == 0){
                HaoShuaApplication.BuriedPoint_type = 1;
            }else if(position == 1){
                HaoShuaApplication.BuriedPoint_type = 2;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(commonNavigator != null){
            commonNavigator.setReselectWhenLayout(false);
        }
        if (mAdapter != null) {
            // Paused whenever the fragment pauses, unlike onResume, which is gated on
            // MainView.currentPage.
            mAdapter.onPause();
        }
    }

    public void refresh(){
        if (mAdapter != null) {
            // Does nothing until setPages has created an adapter.
            mAdapter.refresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is unsubscribed and released only if it is still active.
        if (mActivityCompositeSubscription != null && !mActivityCompositeSubscription.isUnsubscribed()) {
            mActivityCompositeSubscription.unsubscribe();
            mActivityCompositeSubscription = null;
        }
        unSubscribeTabConfig();
    }



    /**
     * Requires mAdapter to be set; a page that the adapter returns as null is skipped.
     */
    private void refreshItem(int index){
        BaseTabView view = mAdapter.getItem(index);
        if (view != null) {
            view.pullRefresh();
        }
    }



    /**
     * Jumps without animation to the first title with a matching non-empty key. If no title
     * matches, the presenter is asked for that tab instead.
     */
    private void skipToTab(String tabKey){
        if(TextUtils.isEmpty(tabKey)){
            return;

        }
        boolean hasThisTab = false;
        int size = titles.size();
        for(int i = 0;i<size;i++){
            String key = titles.get(i).getTab_key();
            if(!TextUtils.isEmpty(key) && key.equals(tabKey)){
                hasThisTab = true;
                //定位到当前位置
                mViewPager.setCurrentItem(i,false);
                break;
            }

        }
        if(!hasThisTab){//当前页面不存在
            this.mPresenter.requestTab(tabKey);
        }
    }

    private void showAreaDialog(){
    }

    public void onEventMainThread(HotFilterEvent event) {
        showAreaDialog();
    }

    public void onEventMainThread(final RefreshTabsEvent event) {
        if (this.mPresenter != null) {
            // "-1" is passed as the tab key when all tabs are requested again.
            this.mPresenter.requestTab("-1");
        }
    }

    public void onEventMainThread(final MainTabsEvent event) {
        if (event == null || event.tabs == null) {
            return;
        }
        //这里每次都直接给了坑位的0的位置，那如果这个位置原本不是省份的情况会出现 bug ，
        //如果给的tab里没有又会走成默认热门
        if (this.mPresenter != null) {
            // Outside a province refresh the event's tabs go straight to the presenter. During
            // one, only the province slot of the current titles is updated.
            if (isProvinceRefresh) {
                int provinceIndex = 0;
                TabCategory provinceTab = null;
                int size = event.tabs.size();
                //遍历更新 providerTab 变量
                for (int i = 0; i < size; i++) {
                    TabCategory category = event.tabs.get(i);
                    if (category != null && "province".equals(category.getTab_id())) {
                        provinceTab = category;
                        provinceIndex = i;
                        break;
                    }

                }
                // Falls back to a full tab change when there are no titles, the event has no
                // province tab, or its position lies beyond the current titles.
                if (CollectionUtils.isEmpty(titles) || provinceIndex >= titles.size() || provinceTab == null) {
                    //应对新的标签配置规则
                    this.mPresenter.changeTabs(event.tabs, event.key);
                } else {
                    TabCategory category = titles.get(provinceIndex);
                    if (category != null && "province".equals(category.getTab_id())) {
                        //接口返回省成功的处理
                        /*
                        重点：重新设置
                     */
                        titles.set(provinceIndex, provinceTab);
                        // The navigator must be told, or the strip keeps drawing the old title at
                        // that position.
                        commonNavigator.notifyDataSetChanged();
                        handlerLocationSuccess(provinceTab, provinceIndex);

                    } else {
                        //口位的数组中省份无论什么位置 都更新
                        for (int i = 0; i < titles.size(); i++) {
                            TabCategory categoryTemp = titles.get(i);
                            if (categoryTemp != null && "province".equals(categoryTemp.getTab_id())) {
                                provinceTab = categoryTemp;
                                provinceIndex = i;
                                break;
                            }
                        }
                        titles.set(provinceIndex, provinceTab);
                        commonNavigator.notifyDataSetChanged();
                        handlerLocationSuccess(provinceTab, provinceIndex);
                    }
                }
                // Cleared after either branch, so only the next event in a province refresh gets
                // this handling.
                isProvinceRefresh = false;
            } else {
                //应对新的标签配置规则
                this.mPresenter.changeTabs(event.tabs, event.key);
            }
        }
    }


    private void handlerLocationSuccess(TabCategory category, int provinceIndex) {

    }

    /**
     * A null or empty list, or one with no usable tab, is ignored and the current tabs stay. key
     * is stored as skipTab before the rebuild so setPages can jump to that tab.
     */
    @Override
    public void changeTabs(final ArrayList<TabCategory> mainTabs, final String key) {
        // Filters first and replaces titles only if at least one tab remains.
        if (mainTabs == null || mainTabs.size() == 0) {
            return;
        }
        ArrayList<TabCategory> validTabs = new ArrayList<>();
        // Offline times are compared in seconds. If now is N seconds, a tab with offline time N +
        // 60 is kept, and one with N or less is dropped.
        long nowSecond = System.currentTimeMillis() / 1000L;
        for (TabCategory tab : mainTabs) {
            //过滤已下线、不支持的标签及关注标签
            if ((tab != null) && (tab.getOffline_time() > nowSecond) && supportIds.contains(tab.getTab_id())) {
                if(!"follow".equals(tab.getTab_id())){
                    validTabs.add(tab);
                }
            }
        }
        if (validTabs.isEmpty()) {
            return;
        }
        this.titles.clear();
        this.titles.addAll(validTabs);
        // Stored before changeTabHostData because that call ends in setPages, which reads and
        // clears skipTab.
        this.skipTab = key;
        changeTabHostData();
    }




    /**
     * Throttles to one mark per 200 ms while the recommend page is showing; the timestamp is
     * updated only when the recommend page is current and more than 200 ms have passed.
     */
    public void sendEnterHallLogIfNeed() {
        if (mViewPager != null && mViewPager.getCurrentItem() == recPage && System.currentTimeMillis()
                - mLastSendEnterHallHotLogTime > 200) {
            if (System.currentTimeMillis() - mLastSendEnterHallHotLogTime > 200) {
                mLastSendEnterHallHotLogTime = System.currentTimeMillis();
            }
        }
    }

    public String getCurrentTitleKey(){
        // Returns "" when titles is empty or the current item lies past the last title; mViewPager
        // must already be set.
        if(titles != null && !titles.isEmpty() && mViewPager.getCurrentItem() <= (titles.size()-1)){
            return titles.get(mViewPager.getCurrentItem()).getTab_key();
        }
        return "";
    }

    /**
     * Returns "" when titles is empty or the pager is not yet set.
     */
    public String getCurTabKey(){
        if(CollectionUtils.isEmpty(this.titles) || mViewPager == null){
            return "";
        }
        return  this.titles.get(mViewPager.getCurrentItem()).getTab_key();
    }


}
