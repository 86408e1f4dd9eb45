/*
 * Builds the app's main screen. A bottom row of text tabs and tab buttons switches which content
 * fragment is shown in a single container. Tab clicks from onClick, checked changes from
 * MainTabHost and SelectBottomBean events all lead into the show*Fragment methods. Each of these
 * creates its fragment on first use and adds it under a tag, or shows the one it already has, and
 * then hides every other fragment field through hideFragment. The fragment fields, the static
 * currentPage and the merchant-offer flags are shared by these paths. init must run before
 * refresh, and showing the hall can start a one-time coupon check that fetches coupons over HTTP,
 * shows a dialog and posts a claim request.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.MainActivity;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.follow.HomeFollowFragment;
import com.dradatec.haoshua.home.HomeHallFragment1;
import com.dradatec.haoshua.home.bean.SelectBottomBean;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.main.BottomLiveButtonSkinBinder;
import com.dradatec.haoshua.main.BottomTabSkinBinder;
import com.dradatec.haoshua.main.FeedBottomLiveButtonSkinBinder;
import com.dradatec.haoshua.main.InKeMsgPushDialog;
import com.dradatec.haoshua.mynew.ActivityFragment;
import com.dradatec.haoshua.mynew.FabuFragment;
import com.dradatec.haoshua.mynew.MyFragment;
import com.dradatec.haoshua.mynew.ShopCartFragment;
import com.dradatec.haoshua.mynew.doings.QuanyiFragment;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.FreeGoodsBean;
import com.dradatec.haoshua.mynew.zhuoma.FujinNewFragment;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DialogManager;
import com.dradatec.haoshua.utils.DialogView;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Serves as the listener for the tab host's checked changes and its clickability check, for the
 * live-choose dialog's clicks, and for clicks on its own text tabs and camera button.
 */
public class MainView extends IngKeeBaseView
        implements OnCheckedChangeListener, IHomeView, IPreLiveView, LiveChooseDialog.OnLiveClickListener, MainTabHost.ClickableCheck, View.OnClickListener {

    /**
     * Every tag this view adds a fragment under. removePreFragments walks this array to remove
     * fragments still held by the manager from an earlier refresh, so a new page tag must be
     * listed here too, or its fragment survives a refresh.
     */
    private static final String[] fragmentTags = {"fragment_hall", "fragment_nearby", "fragment_follow", "fragment_my", "fragment_activity", "fragment_shopcart", "fragment_fabu", "fragment_quanyi"};

    /**
     * Tag of the hall fragment that refresh adds; it matches the first entry of fragmentTags.
     */
    private static final String FRAGMENT_HALL = "fragment_hall";
    /**
     * 附近
     */
    private static final String FRAGMENT_NEARBY = "fragment_nearby";
    /**
     * 关注
     */
    private static final String FRAGMENT_FOLLOW = "fragment_follow";
    /**
     * 我的
     */
    private static final String FRAGMENT_MY = "fragment_my";

    private static final String FRAGMENT_ACTIVITY = "fragment_activity";

    /**购物车*/
    private static final String FRAGMENT_SHOPCART = "fragment_shopcart";

    private static final String FRAGMENT_FABU = "fragment_fabu";

    private static final String FRAGMENT_QUANYI = "fragment_quanyi";
    /**
     * Request code passed to startActivityForResult when a tab needs a logged-in user and the
     * login screen is opened instead.
     */
    private static final int UNLOGIN = 1212;
    private static final int UNLOGIN_BACK = 1313;

    /**
     * Set through the static setview, so every MainView instance shares one reference and the last
     * call wins.
     */
    private static MainActivity mainActivity;

    /**
     * Posts to the thread that created the view. onLiveClick and onAudioClick queue delayed tasks
     * here, and onDetachedFromWindow removes every pending one.
     */
    private final Handler mHandler = new Handler();
    private MainTabHost th_main_tab_host;
    private View loading;
    /**
     * Presenter built with this view as its callback target; init calls prepareHomeView on it
     * after the layout and views exist.
     */
    private final HomeViewPresenter mHomeViewPresenter = new HomeViewPresenter(this);
    /**
     * Delay in milliseconds (30000 ms = 30 seconds) before the live and audio click handlers hide
     * safe_roof.
     */
    private static final long DELAY_TIME = 30000;
    /**
     * Bottom tab container; isTabClickable allows tab clicks only while its vertical translation
     * is exactly zero.
     */
    private View bottomView;
    /**
     * Hidden by the delayed tasks that onLiveClick and onAudioClick post, if it is still visible
     * when they run.
     */
    public View safe_roof;

    /**
     * Support fragment manager of the hosting activity. initView sets it and refresh fetches it
     * again if it is null; both cast the context to FragmentActivity, which throws
     * ClassCastException for any other context.
     */
    private FragmentManager mFragmentManager;
    /**
     * Each page fragment field starts null and is created on that page's first show. hideFragment
     * ignores nulls, so every show method can hide all the other fields whether or not they were
     * ever created.
     */
    private HomeHallFragment1 mHallFragment;
    private HomeFollowFragment mFollowFragment;
    private MyFragment mMyFragment;
    private ActivityFragment mActivityFragment;
    private FujinNewFragment mfujinFragment;
    private FabuFragment mfabuFragment;
    private QuanyiFragment mQuanyiFragment;
    private ShopCartFragment mShopCartFragment;

    /**
     * Two bottom icons that ivSwitchAnim toggles so that exactly one of them is visible at a time.
     */
    private ImageView iv_my_feed, iv_my_live;

    /**
     * Applies skin settings to the four TabButtons. It is created in bindSkinManager, reapplied by
     * setBottomToolStatus and released in onDetachedFromWindow.
     */
    private BottomTabSkinBinder mBottomTabSkinBinder;
    private TabButton mHallTabBtn;
    private TabButton mRecetTabBtn;
    private TabButton mDiscoverTabBtn;
    private TabButton mMeTabBtn;
    private BottomLiveButtonSkinBinder mBottomLiveButtonSkinBinder;
    private FeedBottomLiveButtonSkinBinder mFeedBottomLiveButtonSkinBinder;
    /**
     * Dismissed by onPause and by most show methods whenever it is showing; every use checks for
     * null first.
     */
    private InKeMsgPushDialog mPushMsgDialog;
    /**
     * Text tabs share one styling rule: the selected tab gets size 23 and the home_bottom_nav_bg
     * colour, and the others get size 20 and color_CCCCCC.
     */
    private TextView tv_my;
    private TextView tv_fujin;
    private TextView tv_quanyi;
    private TextView tv_shopcart;
    private TextView tv_main;
    private LinearLayout ll_camera;
    private TextView tv_activity;

    /**
     * Static index of the last page shown: 0 hall, 1 follow, 3 my, 4 for the Fabu, Fujin and
     * activity pages, 5 for Quanyi and the shop cart. Being static, it is shared across instances.
     */
    @Deprecated
    public static int currentPage = 0;

    /**
     * Static one-shot request. The next init that sees it true clears it and moves the request
     * into is_show_merchantOffersFragment, so only one MainView acts on it.
     */
    public static boolean is_jump_to_merchant_offer=false;//是否展开菜单交易
    /**
     * Per-instance flag. refresh uses it to choose the activity page over the hall, and the Fabu,
     * Fujin and activity show methods pass it to their fragment as the boolean argument
     * "is_show_MerchantOffersFragment".
     */
    private boolean is_show_merchantOffersFragment=false;//是否展开菜单交易

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overwrites the shared static activity reference with the given activity.
     */
    public static void setview(MainActivity mainActivity1) {
        mainActivity = mainActivity1;
    }

    /**
     * Order matters here. The layout must be inflated before initView looks up its children, and
     * the views must exist before the presenter prepares the home view. The EventBus registration
     * lets onShowMessageEvent receive SelectBottomBean events and is undone in onDestroy.
     */
    @Override
    public void init() {
        super.init();
        setContentView(R.layout.main_new);
        initView();
        mHomeViewPresenter.prepareHomeView();
        EventBus.getDefault().register(this);
        // Reset first, so a flag left over from an earlier init on this instance does not carry
        // over.
        is_show_merchantOffersFragment = false;

        // Example: another screen sets is_jump_to_merchant_offer to true. This init clears the
        // static flag and sets the instance flag, so the following refresh shows the activity page
        // instead of the hall.
        if(is_jump_to_merchant_offer){
            is_jump_to_merchant_offer=false;
            is_show_merchantOffersFragment=true;

        }

    }

    /**
     * Records which bottom icon is showing: true means iv_my_feed is visible and iv_my_live is
     * gone.
     */
    boolean btn_feed = false;

    /**
     * Example: btn_feed is false and the call passes true, so the live icon is hidden, the feed
     * icon is shown and btn_feed becomes true; a second call with true returns at once. The
     * Boolean is unboxed for the comparison, so passing null throws NullPointerException.
     */
    private void ivSwitchAnim(Boolean isLiveList) {
        if (btn_feed == isLiveList) return;//下边导航状态保持一致性
        if (isLiveList) {
            btn_feed = true;
            iv_my_live.setVisibility(GONE);
            iv_my_feed.setVisibility(VISIBLE);

        } else {
            btn_feed = false;
            iv_my_live.setVisibility(VISIBLE);
            iv_my_feed.setVisibility(GONE);
        }

    }

    /**
     * Reapplies the bottom tab skin configuration, and does nothing while bindSkinManager has not
     * yet created the binder.
     */
    private void setBottomToolStatus(boolean isShowBottom) {
        if (mBottomTabSkinBinder != null) {
            mBottomTabSkinBinder.setSkinConfig();
        }

    }


    /**
     * Receives a Boolean switch state; it first aligns the two bottom icons and then reapplies the
     * tab skin. The same unboxing rule as ivSwitchAnim applies to null.
     */
    private final Action1<Boolean> switchAction1 = aBoolean -> {
        // 切换
        ivSwitchAnim(aBoolean);
        setBottomToolStatus(aBoolean);


    };


    /**
     * Looks up the views and wires their listeners, styles the text tabs with the hall tab
     * (tv_main) selected, creates the icon skin binders, takes the fragment manager and finds the
     * four TabButtons. Default tab styles are applied before the skin binder so that its
     * configuration is applied last.
     */
    private void initView() {
        safe_roof = findViewById(R.id.safe_roof);
        this.iv_my_live = (ImageView)findViewById(R.id.img_room);
        this.iv_my_feed = (ImageView) findViewById(R.id.img_feed);
        th_main_tab_host = (MainTabHost) findViewById(R.id.tab_host);
        // The tab host reports checked changes to onCheckedChange and, through setClickableCheck
        // below, asks isTabClickable.
        th_main_tab_host.setOnCheckedChangeListener(this);
        loading = findViewById(R.id.loading_layout);
        bottomView = findViewById(R.id.bottom_tab_container);
        th_main_tab_host.setClickableCheck(this);


        tv_main = (TextView) findViewById(R.id.tv_main);
        tv_main.setOnClickListener(this);

        tv_my = (TextView) findViewById(R.id.tv_my);
        tv_fujin = (TextView) findViewById(R.id.tv_fujin);
        tv_quanyi = (TextView) findViewById(R.id.tv_quanyi);
        ll_camera = (LinearLayout) findViewById(R.id.ll_camera);
        tv_my.setOnClickListener(this);
        tv_fujin.setOnClickListener(this);
        ll_camera.setOnClickListener(this);
        tv_quanyi.setOnClickListener(this);

        tv_activity = (TextView) findViewById(R.id.tv_activity);
        tv_activity.setOnClickListener(this);

        tv_shopcart = (TextView) findViewById(R.id.tv_shopcart);
        tv_shopcart.setOnClickListener(this);

        // Starting style matches the tv_main branch of onClick: the hall tab is enlarged and
        // coloured, and the other five tabs are at size 20 in color_CCCCCC.
        tv_main.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
        tv_main.setTextSize(23);
        tv_my.setTextSize(20);
        tv_shopcart.setTextSize(20);
        tv_quanyi.setTextSize(20);
        tv_activity.setTextSize(20);
        tv_fujin.setTextSize(20);

        tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));



        // Each live-button binder takes its icon and applies its skin once here; both are released
        // in onDetachedFromWindow.
        mBottomLiveButtonSkinBinder = new BottomLiveButtonSkinBinder(iv_my_live);
        mBottomLiveButtonSkinBinder.setSkinConfig();
        mFeedBottomLiveButtonSkinBinder = new FeedBottomLiveButtonSkinBinder(iv_my_feed);
        mFeedBottomLiveButtonSkinBinder.setSkinConfig();
        // The cast requires the view to be hosted by a FragmentActivity.
        this.mFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        this.mHallTabBtn = (TabButton) findViewById(R.id.main_tab_btn_main_hall);
        this.mRecetTabBtn = (TabButton) findViewById(R.id.main_tab_btn_main_recent);
        this.mDiscoverTabBtn = (TabButton) findViewById(R.id.main_tab_btn_main_discover);
        this.mMeTabBtn = (TabButton) findViewById(R.id.main_tab_btn_main_me);

        // Default colours and icons are set first, then bindSkinManager applies the skin
        // configuration over them.
        initBottomStyle();
        bindSkinManager();
    }

    /**
     * Returns the hall and me TabButtons to their normal colour and icons. onCheckedChange calls
     * this before the chosen page's show method recolours its own tab.
     */
    private void initBottomStyle() {
        mHallTabBtn.setTabTextColor(getResources().getColor(R.color.gray_pressed2));
        mMeTabBtn.setTabTextColor(getResources().getColor(R.color.gray_pressed2));
        mHallTabBtn.setTabBarIcon(R.drawable.home_play_normal);
        mMeTabBtn.setTabBarIcon(R.drawable.home_me_normal);
    }

    /**
     * Binds the TabButtons as first to fourth tab in the order hall, discover, recent, me, then
     * applies the configuration once.
     */
    private void bindSkinManager() {
            mBottomTabSkinBinder = new BottomTabSkinBinder();
            mBottomTabSkinBinder.setFirstTab(mHallTabBtn);
            mBottomTabSkinBinder.setSecondTab(mDiscoverTabBtn);
            mBottomTabSkinBinder.setThirdTab(mRecetTabBtn);
            mBottomTabSkinBinder.setFourthTab(mMeTabBtn);
            mBottomTabSkinBinder.setSkinConfig();

    }



    /**
     * Dismisses the push message dialog when paused, so it is not left showing when the screen
     * returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.mPushMsgDialog != null && mPushMsgDialog.isShowing()) {
            mPushMsgDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume on to the tab host.
        th_main_tab_host.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so events stop arriving after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the page set. It first removes fragments under the known tags, then adds a fresh
     * hall fragment and chooses the starting page. Only mHallFragment is replaced here; the other
     * fragment fields keep whatever they held.
     */
    @Override
    public void refresh() {
        super.refresh();

        // Covers a call that arrives before initView has set the manager.
        if (this.mFragmentManager == null) {
            mFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        }

        // Clears fragments left under any known tag before the new hall fragment is added, so two
        // hall fragments are not stacked in the container.
        removePreFragments();
        this.mHallFragment = HomeHallFragment1.newInstance("hall");
        mFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, this.mHallFragment, FRAGMENT_HALL)
                .commitAllowingStateLoss();

        // Normal path: show the hall only if hidden and check tab 0. Merchant-offer path:
        // showHallFragment(false) forces the hall to be shown and the others hidden, and
        // showActivityFragment then hides the hall and shows the activity page.
        if(!is_show_merchantOffersFragment) {
            showHallFragment(true);
            th_main_tab_host.setChecked(0);
        }else{
            showHallFragment(false);
            showActivityFragment();//直接跳转掉用交易
        }
    }

    /**
     * Each found fragment is removed in its own transaction. commitAllowingStateLoss lets the
     * commit go through even after the activity has saved its state, at the cost of the change
     * being lost if that state is restored.
     */
    private void removePreFragments() {
        for (String tag : fragmentTags) {
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            if (fragment != null)
                mFragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();

        }
    }

    /**
     * Removes every pending task from mHandler, so the delayed safe_roof hides do not run after
     * the view leaves the window, then releases the three skin binders.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);

        if (mBottomTabSkinBinder != null) {
            mBottomTabSkinBinder.onPageDestroy();
        }
        if (mBottomLiveButtonSkinBinder != null) {
            mBottomLiveButtonSkinBinder.onPageDestroy();
        }
        if (mFeedBottomLiveButtonSkinBinder != null) {
            mFeedBottomLiveButtonSkinBinder.onPageDestroy();
        }
    }

    /**
     * Acts only when a tab becomes checked; unchecked notifications return at once. It resets the
     * TabButton styles, then routes by index. Tab 2 does nothing, and tab 3 needs a logged-in
     * user.
     */
    @Override
    public void onCheckedChange(int which, boolean isChecked) {
        if (!isChecked) return;

        initBottomStyle();//初始化底部选项样式
        switch (which) {
            case 0:
                { //大厅
                    showHallFragment(true);
                }
                break;
            case 1:
                { //关注
                // 新消息红点
                    showFollowFragment(-1);
                    // After the follow page is shown, the new-content marker on tab 1 is cleared.
                    th_main_tab_host.showNewIcon(1, false);
                }
                break;
            case 2:
                break;
            case 3:
                { // 我的
                // Without a login, the login screen is started from the first fragment in the
                // manager so that the result goes to that fragment under UNLOGIN. This needs at
                // least one fragment in the manager; refresh guarantees the hall fragment.
                if (AccountManagerNew.getInstance().isUserLogin()) {
                    showMyFragment();
                } else {
                    Intent intent = new Intent(getContext(), AccountLoginAct.class);
                    this.mFragmentManager.getFragments().get(0).startActivityForResult(intent, UNLOGIN);
                }
            }
            break;
        }
    }

    /**
     * Shows the my page. It follows the pattern shared by every show method: dismiss the push
     * dialog, recolour the tab, set currentPage, then either create and add the fragment or
     * re-show the existing one, and hide the other seven fragment fields. Exceptions are printed
     * and swallowed, so the tab colour may already have changed when one occurs.
     */
    private void showMyFragment() {
        if (this.mPushMsgDialog != null && mPushMsgDialog.isShowing()) {
            mPushMsgDialog.dismiss();
        }
        try {
            this.mMeTabBtn.setTabTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
            currentPage = 3;
            // First show: the new fragment is added under FRAGMENT_MY and every other page is
            // hidden. The add is committed asynchronously, so it has not run yet when this method
            // returns.
            if (this.mMyFragment == null) {
                this.mMyFragment = MyFragment.newInstance();
                mFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, mMyFragment, FRAGMENT_MY)
                        .commitAllowingStateLoss();
                hideFragment(mHallFragment);
                hideFragment(mFollowFragment);
                hideFragment(mfujinFragment);
                hideFragment(mQuanyiFragment);
                hideFragment(mfabuFragment);
                hideFragment(mShopCartFragment);
                hideFragment(mActivityFragment);
            } else { //已存在
                // Existing fragment: nothing happens if it is already visible. Otherwise it gets
                // setUserVisibleHint(true) and a direct onResume call before being shown, which
                // mirrors the onPause and setUserVisibleHint(false) calls that hideFragment makes.
                if (!mMyFragment.isVisible()) {
                    mMyFragment.setUserVisibleHint(true);
                    mMyFragment.onResume();
                    mFragmentManager
                            .beginTransaction()
                            .show(mMyFragment)
                            .commitAllowingStateLoss();
                    hideFragment(mHallFragment);
                    hideFragment(mFollowFragment);
                    hideFragment(mfujinFragment);
                    hideFragment(mfabuFragment);
                    hideFragment(mQuanyiFragment);
                    hideFragment(mShopCartFragment);
                    hideFragment(mActivityFragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the follow page and sets currentPage to 1. Unlike most show methods, it neither
     * dismisses the push dialog nor calls onResume on an existing fragment; it only sets the
     * visible hint and shows it.
     */
    private void showFollowFragment(int tab_current) {
        try {
            currentPage = 1;
            if (this.mFollowFragment == null) {
                this.mFollowFragment = new HomeFollowFragment();
                // The new fragment is given an empty Bundle as its arguments.
                Bundle arg = new Bundle();

                this.mFollowFragment.setArguments(arg);

                mFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, mFollowFragment, FRAGMENT_FOLLOW)
                        .commitAllowingStateLoss();
                hideFragment(mHallFragment);
                hideFragment(mMyFragment);
                hideFragment(mShopCartFragment);
                hideFragment(mActivityFragment);
                hideFragment(mfujinFragment);
                hideFragment(mfabuFragment);
                hideFragment(mQuanyiFragment);
            } else { //已存在
                if (!mFollowFragment.isVisible()) {

                    mFollowFragment.setUserVisibleHint(true);

                    mFragmentManager
                            .beginTransaction()
                            .show(mFollowFragment)
                            .commitAllowingStateLoss();
                    hideFragment(mHallFragment);
                    hideFragment(mMyFragment);
                    hideFragment(mShopCartFragment);
                    hideFragment(mActivityFragment);
                    hideFragment(mfujinFragment);
                    hideFragment(mfabuFragment);
                    hideFragment(mQuanyiFragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With is true, the hall is shown and the others hidden only if the hall is not already
     * visible; false forces the show and hide even when it is visible. mHallFragment must already
     * be set, as refresh does, because the visibility check dereferences it.
     */
    private void showHallFragment(boolean is) {
        try {
            this.mHallTabBtn.setTabTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
            currentPage = 0;
            if (!this.mHallFragment.isVisible()||!is) {
                if(mHallFragment != null ) {
                    mHallFragment.setUserVisibleHint(true);
                    mHallFragment.onResume();
                    mFragmentManager
                            .beginTransaction()
                            .show(mHallFragment)
                            .commitAllowingStateLoss();

                    hideFragment(mMyFragment);
                    hideFragment(mFollowFragment);
                    hideFragment(mfujinFragment);
                    hideFragment(mfabuFragment);
                    hideFragment(mQuanyiFragment);
                    hideFragment(mShopCartFragment);
                    hideFragment(mActivityFragment);

                }
            }

            //领取优惠券
            UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
            // The coupon check runs only for user_type "1" while logged in, and at most once per
            // process. The static HaoShuaApplication.isShowMeishiDuiHuan is set before the request
            // starts, so later hall shows skip it even if the request fails.
            if(currentUser!= null &&currentUser.getUser_type().equals("1")){
                if(AccountManagerNew.getInstance().isUserLogin() && !HaoShuaApplication.isShowMeishiDuiHuan){
                    HaoShuaApplication.isShowMeishiDuiHuan=true;
                    Log.e("jkdjfkdfjkjkkkkkkkkk","------------------");
                    couponJudge();
                }else{
                    Log.e("jkdjfkdfjkjkkkkkkkkk","======================");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides a page fragment, ignoring a null fragment or a missing manager. A visible fragment
     * first gets a direct onPause call and setUserVisibleHint(false). The hide transaction is
     * committed even when the fragment is already hidden.
     */
    private void hideFragment(Fragment fragment) {
        if (fragment != null && mFragmentManager != null) {
            if (fragment.isVisible()) {
                fragment.onPause();
                fragment.setUserVisibleHint(false);
            }
            mFragmentManager.beginTransaction()
                    .hide(fragment)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Shows the loading layout that initView found; it must run after initView.
     */
    @Override
    public void showLoadingView() {
        loading.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loading.setVisibility(GONE);

    }

    @Override
    public void openLiveFailure(int errorCode, String errorDesc) {

    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void showWarnDialog(String msg) {

    }

    @Override
    public void showCommentTip() {

    }

    @Override
    public void sessionTimeoutLogout() {

    }

    /**
     * Schedules safe_roof to be hidden 30 seconds later if it is still visible then. Each click
     * queues another task, and all of them are cleared on detach.
     */
    @Override
    public void onLiveClick() {
        mHandler.postDelayed(() -> {
            if (safe_roof.getVisibility() == VISIBLE) {
                safe_roof.setVisibility(GONE);
            }
        }, DELAY_TIME);

    }

    /**
     * Same delayed hide as onLiveClick, with the same 30-second delay.
     */
    @Override
    public void onAudioClick() {
        mHandler.postDelayed(() -> {
            if (safe_roof.getVisibility() == VISIBLE) {
                safe_roof.setVisibility(GONE);
            }
        }, DELAY_TIME);


    }

    @Override
    public void onStartIssue() {

    }

    @Override
    public void onSocialClick() {

    }

    /**
     * Example: with the bottom container at translationY 0.0 tabs are clickable; while it is
     * moved, say to 120, clicks are refused. A missing container also refuses them.
     */
    @Override
    public boolean isTabClickable() {
        return this.bottomView != null && this.bottomView.getTranslationY() == 0.0F;
    }

    @Override
    public void firstInMainView() {

    }

    /**
     * Every branch restyles the six text tabs by the selected-tab rule and then shows its page.
     * The camera button leaves every text tab unselected before showing the Fabu page. The
     * tv_activity branch leaves colouring to showActivityFragment. The tv_my and tv_shopcart
     * branches need a login first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_camera:
                tv_main.setTextSize(20);
                tv_my.setTextSize(20);
                tv_shopcart.setTextSize(20);
                tv_quanyi.setTextSize(20);
                tv_activity.setTextSize(20);
                tv_fujin.setTextSize(20);
                tv_main.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                showFabuFragment();
                break;

            case R.id.tv_main:
                tv_main.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
                tv_main.setTextSize(23);
                tv_my.setTextSize(20);
                tv_shopcart.setTextSize(20);
                tv_quanyi.setTextSize(20);
                tv_activity.setTextSize(20);
                tv_fujin.setTextSize(20);
                tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                showHallFragment(true);
                break;
            case R.id.tv_fujin:
                tv_main.setTextColor(getResources().getColor(R.color.color_CCCCCC));

                tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_fujin.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));

                tv_main.setTextSize(20);
                tv_my.setTextSize(20);
                tv_shopcart.setTextSize(20);
                tv_quanyi.setTextSize(20);
                tv_activity.setTextSize(20);
                tv_fujin.setTextSize(23);
                showFujinFragment();
                break;
            // Logged-in users get the my page. Otherwise the login screen is started from the
            // first fragment in the manager with request code UNLOGIN, and the tab styles stay
            // unchanged.
            case R.id.tv_my:
                if (AccountManagerNew.getInstance().isUserLogin()) {
                    tv_main.setTextSize(20);
                    tv_my.setTextSize(23);
                    tv_shopcart.setTextSize(20);
                    tv_quanyi.setTextSize(20);
                    tv_activity.setTextSize(20);
                    tv_fujin.setTextSize(20);
                    tv_main.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_my.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
                    tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    showMyFragment();
                } else {
                    Intent intent = new Intent(getContext(), AccountLoginAct.class);
                    mFragmentManager.getFragments().get(0).startActivityForResult(intent, UNLOGIN);
                }
                break;
            case R.id.tv_shopcart:
                if (AccountManagerNew.getInstance().isUserLogin()) {
                    // Users of type "2" get a toast and an early return, before any restyling, so
                    // the previously highlighted tab stays as it was.
                    if (AccountManagerNew.getInstance().getCurruntUser().getUser_type().equals("2")) {
                        HSToastUtil.show("该功能尚未实现");
                        return;
                    }
                    tv_main.setTextSize(20);
                    tv_my.setTextSize(20);
                    tv_shopcart.setTextSize(23);
                    tv_quanyi.setTextSize(20);
                    tv_activity.setTextSize(20);
                    tv_fujin.setTextSize(20);
                    tv_shopcart.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
                    tv_main.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    showShopCartFragment();
                } else {
                    Intent intent = new Intent(getContext(), AccountLoginAct.class);
                    mFragmentManager.getFragments().get(0).startActivityForResult(intent, UNLOGIN);
                }
                break;
            case R.id.tv_activity:
                showActivityFragment();
                break;
            case R.id.tv_quanyi:
                tv_main.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_quanyi.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
                tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_main.setTextSize(20);
                tv_my.setTextSize(20);
                tv_shopcart.setTextSize(20);
                tv_quanyi.setTextSize(23);
                tv_activity.setTextSize(20);
                tv_fujin.setTextSize(20);
                showQuanyiFragment();
                break;
            default:

        }
    }


    /**
     * Shows the Fabu page with currentPage 4. Its arguments are replaced with a new Bundle on
     * every call, both on first creation and when it already exists, so they always carry the
     * current is_show_merchantOffersFragment value.
     */
    private void showFabuFragment() {
        if (this.mPushMsgDialog != null && mPushMsgDialog.isShowing()) {
            mPushMsgDialog.dismiss();
        }
        try {
            this.mMeTabBtn.setTabTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
            currentPage = 4;


            if (this.mfabuFragment == null) {
                this.mfabuFragment = FabuFragment.newInstance();
                // Only on this first creation is the visible hint set before the fragment is
                // added.
                mfabuFragment.setUserVisibleHint(true);
                mFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, mfabuFragment, FRAGMENT_FABU)
                        .commitAllowingStateLoss();

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_MerchantOffersFragment", is_show_merchantOffersFragment);

                this.mfabuFragment.setArguments(bundle);

                hideFragment(mHallFragment);
                hideFragment(mFollowFragment);
                hideFragment(mMyFragment);
                hideFragment(mQuanyiFragment);
                hideFragment(mfujinFragment);
                hideFragment(mShopCartFragment);
                hideFragment(mActivityFragment);
            } else { //已存在

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_MerchantOffersFragment", is_show_merchantOffersFragment);

                this.mfabuFragment.setArguments(bundle);

                if (!mfabuFragment.isVisible()) {
                    mfabuFragment.setUserVisibleHint(true);
                    mfabuFragment.onResume();
                    mFragmentManager
                            .beginTransaction()
                            .show(mfabuFragment)
                            .commitAllowingStateLoss();
                    hideFragment(mHallFragment);
                    hideFragment(mFollowFragment);
                    hideFragment(mMyFragment);
                    hideFragment(mQuanyiFragment);
                    hideFragment(mfujinFragment);
                    hideFragment(mShopCartFragment);
                    hideFragment(mActivityFragment);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the Fujin page under the FRAGMENT_NEARBY tag with currentPage 4. Like the Fabu page,
     * it gets a fresh Bundle holding the merchant-offer flag on every call.
     */
    private void showFujinFragment() {
        if (this.mPushMsgDialog != null && mPushMsgDialog.isShowing()) {
            mPushMsgDialog.dismiss();
        }
        try {
            this.mMeTabBtn.setTabTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
            currentPage = 4;

            if (this.mfujinFragment == null) {
                this.mfujinFragment = FujinNewFragment.newInstance();
                mFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, mfujinFragment, FRAGMENT_NEARBY)
                        .commitAllowingStateLoss();

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_MerchantOffersFragment", is_show_merchantOffersFragment);

                this.mfujinFragment.setArguments(bundle);

                hideFragment(mHallFragment);
                hideFragment(mFollowFragment);
                hideFragment(mMyFragment);
                hideFragment(mQuanyiFragment);
                hideFragment(mfabuFragment);
                hideFragment(mShopCartFragment);
                hideFragment(mActivityFragment);
            } else { //已存在

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_MerchantOffersFragment", is_show_merchantOffersFragment);

                this.mfujinFragment.setArguments(bundle);

                if (!mfujinFragment.isVisible()) {
                    mfujinFragment.setUserVisibleHint(true);
                    mfujinFragment.onResume();
                    mFragmentManager
                            .beginTransaction()
                            .show(mfujinFragment)
                            .commitAllowingStateLoss();
                    hideFragment(mHallFragment);
                    hideFragment(mFollowFragment);
                    hideFragment(mMyFragment);
                    hideFragment(mQuanyiFragment);
                    hideFragment(mfabuFragment);
                    hideFragment(mShopCartFragment);
                    hideFragment(mActivityFragment);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the Quanyi page under FRAGMENT_QUANYI with currentPage 5. It gets no arguments, and an
     * existing fragment is only re-shown when hidden.
     */
    private void showQuanyiFragment() {
        if (this.mPushMsgDialog != null && mPushMsgDialog.isShowing()) {
            mPushMsgDialog.dismiss();
        }
        try {
            this.mMeTabBtn.setTabTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
            currentPage = 5;

            if (this.mQuanyiFragment == null) {
                QuanyiFragment.newInstance();
                this.mQuanyiFragment = QuanyiFragment.newInstance();
                mFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, mQuanyiFragment, FRAGMENT_QUANYI)
                        .commitAllowingStateLoss();
                hideFragment(mHallFragment);
                hideFragment(mFollowFragment);
                hideFragment(mMyFragment);
                hideFragment(mfujinFragment);
                hideFragment(mfabuFragment);
                hideFragment(mShopCartFragment);
                hideFragment(mActivityFragment);
            } else { //已存在


                if (!mQuanyiFragment.isVisible()) {
                    mQuanyiFragment.setUserVisibleHint(true);
                    mQuanyiFragment.onResume();
                    mFragmentManager
                            .beginTransaction()
                            .show(mQuanyiFragment)
                            .commitAllowingStateLoss();
                    hideFragment(mHallFragment);
                    hideFragment(mFollowFragment);
                    hideFragment(mMyFragment);
                    hideFragment(mfujinFragment);
                    hideFragment(mfabuFragment);
                    hideFragment(mShopCartFragment);
                    hideFragment(mActivityFragment);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shop cart page under FRAGMENT_SHOPCART with currentPage 5. onClick reaches it only
     * after the login and user type checks.
     */
    private void showShopCartFragment(){

        if (this.mPushMsgDialog != null && mPushMsgDialog.isShowing()) {
            mPushMsgDialog.dismiss();
        }
        try {
            this.mMeTabBtn.setTabTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
            currentPage = 5;


            if (this.mShopCartFragment == null) {
                this.mShopCartFragment = ShopCartFragment.newInstance();
                mFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, mShopCartFragment, FRAGMENT_SHOPCART)
                        .commitAllowingStateLoss();
                hideFragment(mHallFragment);
                hideFragment(mFollowFragment);
                hideFragment(mMyFragment);
                hideFragment(mActivityFragment);
                hideFragment(mfujinFragment);
                hideFragment(mfabuFragment);
                hideFragment(mQuanyiFragment);
            } else { //已存在


                if (!mShopCartFragment.isVisible()) {
                    mShopCartFragment.setUserVisibleHint(true);
                    mShopCartFragment.onResume();
                    mFragmentManager
                            .beginTransaction()
                            .show(mShopCartFragment)
                            .commitAllowingStateLoss();
                    hideFragment(mHallFragment);
                    hideFragment(mFollowFragment);
                    hideFragment(mMyFragment);
                    hideFragment(mActivityFragment);
                    hideFragment(mfujinFragment);
                    hideFragment(mfabuFragment);
                    hideFragment(mQuanyiFragment);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the activity page with currentPage 4. It recolours the text tabs itself, changing
     * colours only and not sizes, so the highlight is right whether it is called from onClick or
     * from refresh. It also passes the merchant-offer flag as arguments on every call.
     */
    private void showActivityFragment() {
        if (this.mPushMsgDialog != null && mPushMsgDialog.isShowing()) {
            mPushMsgDialog.dismiss();
        }
        try {
            tv_activity.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
            tv_main.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            this.mMeTabBtn.setTabTextColor(getResources().getColor(R.color.home_bottom_nav_bg));

            currentPage = 4;
            if (this.mActivityFragment == null) {
                this.mActivityFragment = ActivityFragment.newInstance();
                mFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, mActivityFragment, FRAGMENT_ACTIVITY)
                        .commitAllowingStateLoss();

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_MerchantOffersFragment", is_show_merchantOffersFragment);

                this.mActivityFragment.setArguments(bundle);

                hideFragment(mHallFragment);
                hideFragment(mFollowFragment);
                hideFragment(mMyFragment);
                hideFragment(mShopCartFragment);
                hideFragment(mfujinFragment);
                hideFragment(mfabuFragment);
                hideFragment(mQuanyiFragment);
            } else { //已存在

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_MerchantOffersFragment", is_show_merchantOffersFragment);

                this.mActivityFragment.setArguments(bundle);

                if (!mActivityFragment.isVisible()) {
                    mActivityFragment.setUserVisibleHint(true);
                    mActivityFragment.onResume();
                    mFragmentManager
                            .beginTransaction()
                            .show(mActivityFragment)
                            .commitAllowingStateLoss();
                    hideFragment(mHallFragment);
                    hideFragment(mFollowFragment);
                    hideFragment(mMyFragment);
                    hideFragment(mShopCartFragment);
                    hideFragment(mfujinFragment);
                    hideFragment(mfabuFragment);
                    hideFragment(mQuanyiFragment);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server whether the current user has coupons. It returns early when there is no
     * user, no token info or token, or the user type is "2". The request is sent as a POST with
     * the token header, and the callback parses the reply and may show the coupon dialog.
     */
    public void couponJudge() {
        try {
            UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
            if (currentUser == null) {
                return;
            }
            if (currentUser.getTokenInfo() == null || currentUser.getTokenInfo().getToken() == null) {
                return;
            }
            if(currentUser.getUser_type().equals("2")){
                return;
            }
            String token = currentUser.getTokenInfo().getToken();
            HttpUtils.with(getContext())
                    .url("https://api.couponhub.example/user/coupons_judge")
                    .header("token", token)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                // Example: {"data":{"list":[{...},{...}]}} shows a dialog for the
                                // first coupon only, while {"data":null}, a missing list or an
                                // empty list ends the handler with nothing shown.
                                JSONObject jsonObject = new JSONObject(s);
                                // isNull is true both for a missing key and for a JSON null, so
                                // either one ends the handler quietly.
                                if (jsonObject.isNull("data")) {
                                    return;
                                }
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                if (dataObj == null) {
                                    return;
                                }
                                if (dataObj.isNull("list")) {
                                    return;
                                }
                                JSONArray jsonArray = dataObj.getJSONArray("list");
                                if (jsonArray == null) {
                                    return;
                                }
                                if (jsonArray.length() <= 0) {
                                    return;
                                }

                                // Only the first list entry is converted to a CouponBean through
                                // GsonUtil; a null result shows nothing.
                                String single_json = jsonArray.getJSONObject(0).toString();
                                CouponBean couponBean = GsonUtil.GsonToBean(single_json, CouponBean.class);
                                if (couponBean != null) {
                                    showSingleDialog(couponBean);
                                }

                            } catch (Exception e) {
                                // A parse failure is printed and its message shown as a toast.
                                e.printStackTrace();
                                HSToastUtil.show(e.getMessage());
                            }

                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");
                        }

                        @Override
                        public void onFailResponse(HttpResBean httpResBean) {
                            // A failed response is shown as a toast of its code and message,
                            // posted to the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                }
                            });
                        }

                        // An expired token opens the login screen with a plain startActivity, so
                        // no result comes back to this view.
                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContext().startActivity(new Intent(getContext(), AccountLoginAct.class));
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so that the cancel button and getCoupon's success callback can hide the same
     * dialog.
     */
    private DialogView meishiDuiHuanQuanDialog = null;
    /**
     * Builds the coupon dialog on the UI thread, since it is called from a network callback. It
     * lays out the free goods horizontally, sets the claim button to call getCoupon with the
     * coupon id and the cancel icon to hide the dialog, then shows it. Errors are printed and the
     * dialog is not shown.
     */
    private void showSingleDialog(CouponBean couponBean){
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    meishiDuiHuanQuanDialog = DialogManager.getInstance().initView(getContext(), R.layout.layout_meishi_duihuanquan_coupon_item, Gravity.CENTER);
                    ImageView cancel =  meishiDuiHuanQuanDialog.findViewById(R.id.tv_single_cancel);
                    Button look_coupon =  meishiDuiHuanQuanDialog.findViewById(R.id.btn_look);
                    RecyclerView recyclerView = meishiDuiHuanQuanDialog.findViewById(R.id.recycler_eat_card);
                    List<FreeGoodsBean> list = GsonUtil.getObjectList(couponBean.getFree_goods(), FreeGoodsBean.class);
                    // A null or empty free-goods list leaves the recycler without a layout manager
                    // or adapter; the dialog still shows.
                    if(list != null && list.size() > 0){
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(new DuihuanquanAdapter(getContext(), list));
                    }
                    look_coupon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The coupon id is turned into a string by concatenating it with "",
                            // which works for any id type.
                            getCoupon("" + couponBean.getCoupon_id());
                        }
                    });
                    cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogManager.getInstance().hide(meishiDuiHuanQuanDialog);
                        }
                    });
                    DialogManager.getInstance().show(meishiDuiHuanQuanDialog);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Claims a coupon by posting coupon_id with the user's token header, or an empty token when
     * there is no current user. On success, the response is parsed as HttpResBean on the UI
     * thread, its message is shown and the coupon dialog is hidden if it is showing.
     */
    private void getCoupon(String coupon_id){
        String token;
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }else{
            token = "";
        }

        HttpUtils.with(getContext())
                .url("https://api.couponhub.example/coupons/receive")
                .header("token",token)
                .addParam("coupon_id", coupon_id)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage()+"");
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The raw result is logged before parsing.
                        Log.e("领取优惠券","result"+result);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply is parsed with Gson into HttpResBean only to show its
                                // message.
                                HttpResBean httpResBean = new Gson().fromJson(result,HttpResBean.class);
                                HSToastUtil.show(httpResBean.getMsg());
                                if(meishiDuiHuanQuanDialog != null && meishiDuiHuanQuanDialog.isShowing()) {
                                    DialogManager.getInstance().hide(meishiDuiHuanQuanDialog);
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // A failed response is only logged; no toast is shown and the dialog stays
                        // open.
                        Log.e("服务器异常","code:"+httpResBean.getCode()+",msg:"+httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
    }

    /**
     * Runs on the main thread for any SelectBottomBean posted through EventBus. Whatever the event
     * holds, it restyles the text tabs with the hall selected and shows the hall if it is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(SelectBottomBean bottomBean) {

                    tv_main.setTextColor(getResources().getColor(R.color.home_bottom_nav_bg));
                    tv_my.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_shopcart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_quanyi.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_activity.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_fujin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_main.setTextSize(23);
                    tv_my.setTextSize(20);
                    tv_shopcart.setTextSize(20);
                    tv_quanyi.setTextSize(20);
                    tv_activity.setTextSize(20);
                    tv_fujin.setTextSize(20);

                    showHallFragment(true);

    }


    /**
     * Dialog position clicks are received here and ignored.
     */
    @Override
    public void onDialogClick(int position) {

    }

}
