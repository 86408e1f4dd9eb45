/*
 * Shows the profile page of either a person or a shop, picked by the user type passed in the
 * launching intent. initData hands getDate to a background runner; the homepage response is parsed
 * into cur_UserInfo or cur_ShopInfo and cached in HaoShuaApplication.userCenterMap, then
 * setOtherUserInfo renders it on the UI thread and builds the tabs. Shop pages also show coupon
 * dialogs and a direct-pay button, and they let the visitor pick dishes. Adapter callbacks fill
 * goodsList, which addGoodToCart and the checkout button turn into cart or order requests. Other
 * actions are follow/unfollow, map and phone pickers, blocking, and the collapsing header and
 * over-scroll behaviour set up in initListener.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.baidu.mapapi.BMapManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.ShopAllGoodsListsAdapter;
import com.dradatec.haoshua.adapter.ShopAllGoodsListsAdapterNew;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.base.tablayout.CommonTabLayout;
import com.dradatec.haoshua.base.tablayout.listener.CustomTabEntity;
import com.dradatec.haoshua.base.tablayout.listener.OnTabSelectListener;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.AttentionAndFansActivity;
import com.dradatec.haoshua.mine.GoodsActivity;
import com.dradatec.haoshua.mine.IncomeActivity;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.behavior.AppBarLayoutOverScrollViewBehavior;
import com.dradatec.haoshua.mine.shopclassifynew.ItemFragment1CaipinCategoryNew;
import com.dradatec.haoshua.mine.shopclassifynew.ShopAllGoodsListsAdapterNew2;
import com.dradatec.haoshua.mine.subfragment.ItemFragment1;
import com.dradatec.haoshua.mine.subfragment.MyFragmentPagerAdapter;
import com.dradatec.haoshua.mine.subfragment.dummy.TabEntity;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.mine.widget.DisInterceptNestedScrollView;
import com.dradatec.haoshua.mine.widget.NoScrollViewPager;
import com.dradatec.haoshua.mine.widget.RoundProgressBar;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.CommitOrderInfo;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.mynew.CouponDialogListAdapter;
import com.dradatec.haoshua.mynew.SelectDialog;
import com.dradatec.haoshua.mynew.doings.bean.CouponToastBean;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.DirectPayActivity;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.ui.bean.UserInfoBean;
import com.dradatec.haoshua.ui.order.OrderConfirmActivity;
import com.dradatec.haoshua.ui.order.OrdersActivity;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DialogManager;
import com.dradatec.haoshua.utils.DialogView;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.location.LocationUtil;
import com.dradatec.haoshua.videoroomBuy.UserVideoBuyDialog;
import com.dradatec.haoshua.widget.MyTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for two goods-list adapter families, the coupon list adapter and
 * ShopAllGoodsListsAdapterNew2. Their callbacks all feed the same goodsList and bottom-bar views,
 * so the checkout and add-to-cart buttons work the same way whichever adapter raised the change.
 * Payment callbacks from those adapters end here too.
 */
public class UserCenterActivity1 extends HSBaseActivity implements ShopAllGoodsListsAdapter.OnVideoGoodsAdapterEvent, ShopAllGoodsListsAdapter.OnSelectItemListener, ShopAllGoodsListsAdapterNew.OnVideoGoodsAdapterEventNew, ShopAllGoodsListsAdapterNew.OnSelectItemListenerNew, CouponDialogListAdapter.OnClickItem,ShopAllGoodsListsAdapterNew2.OnSelectItemListenerNew2{

    /**
     * Intent extra key whose value initData reads as the profile's user id (mUserId), not as a
     * serialized user object. Its presence is the only thing that makes initData start a fetch.
     */
    public static final String USER_INFO = "user_info";
    /**
     * Intent extra key for a follow flag; initData copies it into is_follow, but the button state
     * shown comes from the is_follow field of the homepage response.
     */
    public static final String IS_FOLLOW = "is_follow";
    /**
     * Numeric forms of the two page kinds. Most of the code compares mUserType as the strings "1"
     * and "2"; initTab receives the parsed integer.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_SHOP = 2;
    /**
     * getMode values for getShopCoupon: 1 disables the single-coupon button and hides that dialog
     * after a claim, while any other value (MODE_MODE) disables the claim-all button instead.
     */
    private static final int SINGLE_MODE = 1;
    private static final int MODE_MODE = 2;
    /**
     * Log tag for the coupon and cart paths; it differs from the class name.
     */
    private static final String TAG = "UserCenterActivity";
    /**
     * Intent extra key carrying "1" for a person page or "2" for a shop page. It is read only when
     * USER_INFO is present, and a missing value leaves mUserType null, which makes
     * setOtherUserInfo fail inside its catch.
     */
    public static final String USER_TYPE = "user_TYPE";
    @BindView(R.id.scroll)
    DisInterceptNestedScrollView scroll;
    @BindView(R.id.uc_progressbar)
    RoundProgressBar ucProgressbar;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.uc_zoomiv)
    ImageView ucZoomiv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.uc_avater)
    RoundAngleImageView ucAvater;
    @BindView(R.id.frag_uc_nickname_tv)
    TextView fragUcNicknameTv;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.frag_uc_about_tv)
    TextView fragUcInterestTv;
    /**
     * Pager and tab strip looked up by findId with the same ids as the ButterKnife-bound
     * ucViewpager and ucTablayout; initTab and the listeners use these copies.
     */
    private NoScrollViewPager mViewPager;
    private CommonTabLayout mTablayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.middle_layout)
    DisInterceptNestedScrollView middleLayout;
    @BindView(R.id.img_guanzhu)
    ImageView imgGuanzhu;
    @BindView(R.id.img_guanzhu_person)
    ImageView imgGuanzhuPerson;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.func_order)
    TextView funcOrder;
    @BindView(R.id.func_integral)
    TextView funcIntegral;
    @BindView(R.id.func_payment)
    TextView funcPayment;
    @BindView(R.id.func_container)
    LinearLayout funcContainer;
    @BindView(R.id.tag_ocreate_ll)
    LinearLayout tagOcreateLl;
    @BindView(R.id.tag_recyclerview)
    RecyclerView tagRecyclerview;
    @BindView(R.id.btn_ZJ_MD)
    TextView btnZJMD;
    @BindView(R.id.rl_ZJ_MD)
    RelativeLayout rlZJMD;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_gopay)
    TextView tvGopay;
    @BindView(R.id.rl_cart_bottom)
    LinearLayout rlCartBottom;
    /**
     * Tab titles passed to mTablayout. initTab only appends to this list, so each call adds its
     * titles after any earlier ones.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ViewGroup titleContainer;
    private ViewGroup titleCenterLayout;
    private ImageView mZoomIv;
    private Toolbar mToolBar;
    /**
     * Last state passed to groupChange: 0 while the header is part collapsed, 1 fully expanded, 2
     * fully collapsed.
     */
    private int lastState = 1;
    private RoundProgressBar progressBar;
    private RoundAngleImageView mAvater;
    private AppBarLayout mAppBarLayout;
    /**
     * Follow state of the viewer toward this profile. It starts false, so the page shows the
     * follow style until the response arrives. setOtherUserInfo, requestUserFollow and
     * cancelFollow set it; setFollowInfo and the collapse listener read it.
     */
    private boolean isFollowed = false;
    private ImageView img_guanzhu;
    private ImageView mBack;
    /**
     * Id of the profile being viewed. It is sent to every request on this page, passed to the tab
     * fragments and used as the key in the application-wide caches.
     */
    private String mUserId;
    /**
     * "1" for a person page, "2" for a shop page. It chooses both the parsing path in getDate and
     * the layout branch in setOtherUserInfo.
     */
    private String mUserType;
    private Button btn_get_all;
    private Button single_btn_get;
    private TextView myIncome;
    private TextView myGoods;
    private TextView frag_uc_nickname_tv;
    private TextView frag_uc_interest_tv;
    /**
     * Pages of the view pager, rebuilt by initTab. The checkout path reads its size to tell a shop
     * page (three pages) from a person page (two).
     */
    private List<Fragment> fragments;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.uc_tablayout)
    CommonTabLayout ucTablayout;
    @BindView(R.id.uc_viewpager)
    NoScrollViewPager ucViewpager;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_notice_num)
    TextView tvNoticeNum;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.llear_guanzhu)
    LinearLayout llearGuanzhu;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.tv_fans_num_person)
    TextView tvFansNumPerson;
    @BindView(R.id.tv_fans_person)
    TextView tvFansPerson;
    @BindView(R.id.ll_fans_person)
    LinearLayout llFansPerson;
    @BindView(R.id.tv_zan_num_person)
    TextView tvZanNumPerson;
    @BindView(R.id.tv_zan_person)
    TextView tvZanPerson;
    @BindView(R.id.tv_guanzhu_person)
    TextView tvGuanzhuPerson;
    @BindView(R.id.tv_guanzhu2_person)
    TextView tvGuanzhu2Person;
    /**
     * Follow containers looked up by findId; they duplicate bound views with the same ids and are
     * the ones setFollowInfo and the collapse listener change.
     */
    private LinearLayout llearGuanzhuPerson;
    private LinearLayout llear_guanzhu;
    @BindView(R.id.tv_notice_num_person)
    TextView tvNoticeNumPerson;
    @BindView(R.id.tv_notice_person)
    TextView tvNoticePerson;
    @BindView(R.id.ll_notice_person)
    LinearLayout llNoticePerson;
    @BindView(R.id.iv_location_icon)
    ImageView ivLocationIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private TextView editData;
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.rl_eat_card)
    RelativeLayout rlEatCard;
    @BindView(R.id.recycler_eat_card)
    RecyclerView recyclerEatCard;
    @BindView(R.id.tv_distance_num)
    TextView tvDistanceNum;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.iv_threePoint)
    ImageView ivHhreePoint;
    @BindView(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.tv_ranking_list)
    TextView tvRankingList;
    @BindView(R.id.ll_huiyuan_and_youxiang)
    LinearLayout llHuiyuanAndYouxiang;
    @BindView(R.id.ll_shop_yingye)
    LinearLayout llShopYingye;
    @BindView(R.id.ll_chang_chika)
    LinearLayout llChangChika;
    @BindView(R.id.rl_shop_info)
    RelativeLayout rlShopInfo;
    @BindView(R.id.user_head_container)
    RelativeLayout userHeadContainer;
    @BindView(R.id.title_uc_avater)
    CircleImageView titleUcAvater;
    @BindView(R.id.title_uc_title)
    TextView titleUcTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Set only for shop pages, as the first (ordering) tab. The checkout branch of onClick needs
     * it to be non-null.
     */
    private HSBaseFragment thirdItemFragment1;
    /**
     * Adapter of the multi-coupon dialog; it wraps couponBeanList directly, so refilling that list
     * changes what the adapter shows.
     */
    private CouponDialogListAdapter couponAdapter;
    @BindView(R.id.tv_guanzhu2)
    TextView tvGuanzhu2;
    @BindView(R.id.iv_my_head)
    CircleImageView ivMyHead;
    /**
     * Popup helper kept so onDestroy can dismiss a disabled-shop notice that is still open.
     */
    private IsDeterminePopUtils instance;

    /**
     * Setup order matters: ButterKnife must bind first because findId touches bound views such as
     * rlEatCard and llLocation. findId must run before initListener and initStatus, which use the
     * app bar, title container and toolbar it looks up. initData comes last because the fetch it
     * starts eventually renders into all of those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page_view_new);
        // Keeps the Unbinder so onDestroy can release the bound views; after unbind the bound
        // fields are null, which the network callbacks test through rlPgb.
        mBind = ButterKnife.bind(this);
        Intent intent = getIntent();
        findId();
        initListener();
        initStatus();
        initData();
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // Guests never see the ranking entry. Logged-in users see it until setOtherUserInfo hides
        // it on shop pages.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            tvRankingList.setVisibility(View.GONE);
        }

    }

    /**
     * Parsed homepage payloads, written by assemblingUserDate or assemblingShopDate on the
     * callback path and read by setOtherUserInfo, initTab, gotoMap and the direct-pay button.
     */
    private UserInfoBean cur_UserInfo;
    private ShopInfoBean cur_ShopInfo;
    /**
     * Reads the profile id and type from the launching intent and starts the load. Nothing happens
     * when the USER_INFO extra is missing, so the page then stays in its empty layout.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(USER_INFO)) {
            mUserId = intent.getStringExtra(USER_INFO);
            mUserType = intent.getStringExtra(USER_TYPE);
            is_follow = intent.getStringExtra(IS_FOLLOW);
            Log.e("******用户主页*******", "" + mUserId);
            // getDate runs through ThreadUtils.runOnSubThread. Its response handler later switches
            // back to the UI thread before it touches views.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    getDate();

                }
            });
            // Paints the buttons with the default unfollowed state right away; setOtherUserInfo
            // repaints them once is_follow arrives from the server.
            setFollowInfo();
        }


    }

    /**
     * Keeps the shop-header follow widgets and the person-header follow widgets in step with
     * isFollowed. Followed shows the second label with a gray background and hides the plus icon;
     * unfollowed shows the first label, the gradient background and the icon. It stops early when
     * the bound tvGuanzhuPerson is null, which after onDestroy's unbind keeps a late callback from
     * touching released views.
     */
    private void setFollowInfo() {
        if (tvGuanzhuPerson == null) {
            return;
        }
        if (isFollowed) {
            tv_guanzhu.setVisibility(View.GONE);
            tv_guanzhu2.setVisibility(View.VISIBLE);
            llear_guanzhu.setBackgroundResource(R.drawable.gradual_change_circle_gray);
            img_guanzhu.setVisibility(View.GONE);

            tvGuanzhuPerson.setVisibility(View.GONE);
            tvGuanzhu2Person.setVisibility(View.VISIBLE);
            llearGuanzhuPerson.setBackgroundResource(R.drawable.gradual_change_circle_gray);
            imgGuanzhuPerson.setVisibility(View.GONE);
        } else {
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu2.setVisibility(View.GONE);
            llear_guanzhu.setBackgroundResource(R.drawable.gradual_change_circle_bg);
            img_guanzhu.setVisibility(View.VISIBLE);

            tvGuanzhuPerson.setVisibility(View.VISIBLE);
            tvGuanzhu2Person.setVisibility(View.GONE);
            llearGuanzhuPerson.setBackgroundResource(R.drawable.gradual_change_circle_bg);
            imgGuanzhuPerson.setVisibility(View.VISIBLE);
        }
    }

    private String is_follow;

    /**
     * 关注
     */
    private void requestUserFollow() {
        // A guest is sent to the login screen instead of sending the request; a null user and a
        // logged-out state are treated the same.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
            startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
            return;
        }
        Log.e("关注", "userID：" + mUserId);
        // Posts the profile id with type 2 and the viewer's token. Every failure path only shows a
        // toast, so isFollowed and the buttons keep their old state.
        HttpUtils.with(this)
                .url("https://api.shop-app.example/user/concern")
                .header("token", curruntUser.getTokenInfo().getToken())
                .addParam("user_id", mUserId)
                .addParam("type", 2)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // State changes wait for the UI thread because setFollowInfo changes
                        // views.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isFollowed = true;
                                HSToastUtil.show("关注成功");
                                setFollowInfo();
                                // Records 1 for this id in the shared follow dictionary. It also
                                // sends a broadcast carrying the id as "videoId" and "1" as
                                // "value", so any receiver registered for that action can update
                                // its own follow display without a new request.
                                HaoShuaApplication.queryAttentionDictionary.put(mUserId, 1);
                                Intent intent = new Intent("com.shijiu.refreshState");
                                intent.putExtra("isFollow", true);
                                intent.putExtra("videoId", mUserId);
                                intent.putExtra("value", String.valueOf(1));
                                sendBroadcast(intent);
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("" + bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Same login guard as requestUserFollow: without a user or session the login screen opens
        // and nothing is posted.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
            startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
            return;
        }
        // The request carries the same URL and parameters as requestUserFollow; only the success
        // handler differs. It sets isFollowed to false, stores 0 in the follow dictionary and
        // sends "0" as the broadcast value.
        HttpUtils.with(this)
                .url("https://api.shop-app.example/user/concern")
                .header("token", curruntUser.getTokenInfo().getToken())
                .addParam("user_id", mUserId)
                .addParam("type", 2)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isFollowed = false;
                                HSToastUtil.show("取消关注成功");
                                setFollowInfo();
                                HaoShuaApplication.queryAttentionDictionary.put(mUserId, 0);
                                Intent intent = new Intent("com.shijiu.refreshState");
                                intent.putExtra("isFollow", true);
                                intent.putExtra("videoId", mUserId);
                                intent.putExtra("value", String.valueOf(0));
                                sendBroadcast(intent);
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("" + bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }

    /**
     * Handles the views that findId registers with setOnClickListener(this): back, goods, income,
     * location, both follow containers, direct pay, add to cart and go-pay.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checkout of the dishes picked on a shop page. Taps inside 1.5 s are dropped, guests
            // go to login, and merchant accounts (user_type "2") get a toast because they cannot
            // order. Only items whose isSelected flag is set go into the order.
            case R.id.tv_gopay:
                //防止过快点击 不进行结算
                if (FastClickUtil.isFastClickWithTime(1500)) {
                    return;
                }
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
                    return;
                }
                // Reads getUser_type from the current user; the login check just above keeps this
                // from running for a guest.
                String user_type = AccountManagerNew.getInstance().getCurruntUser().getUser_type();
                if (user_type.equals("2")) {
                    HSToastUtil.show("商户暂不支持下单");
                    return;
                }
                //跳转至确认订单页面
                if (thirdItemFragment1 != null && fragments.size() >= 3) {
                    // Collects the selected products. For example, if goodsList holds three items
                    // and two are flagged selected, only those two travel to the order screen.
                    ArrayList<CartInfo.DataBean.ListsBean.ProductListsBean> selectedList = new ArrayList<>();
                    if (goodsList == null) {
                        return;
                    }
                    for (int i = 0; i < goodsList.size(); i++) {
                        CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(i);
                        if (productListsBean.isSelected) {
                            selectedList.add(productListsBean);
                        }
                    }
                    if (selectedList.size() == 0) {
                        ToastUtils.show(this, "请选择购买的商品");
                        return;
                    }
                    // listsBean is built only in the shop branch of setOtherUserInfo. A page whose
                    // shop info failed to load therefore gets this toast instead of an order.
                    if (listsBean==null){
                        ToastUtils.show(this, "请选择商品");
                        return;
                    }
                    // The shop wrapper gets only the selected goods and becomes the single entry
                    // of cartInfoList, which is what OrderConfirmActivity receives inside
                    // mCommitOrderInfo.
                    listsBean.setGoods_list(selectedList);
                    cartInfoList.clear();
                    cartInfoList.add(listsBean);
                    mCommitOrderInfo.cartInfoList = cartInfoList;
                    // IS_CART_COME 0 is the flag this page passes when it opens the confirm
                    // screen.
                    Intent intent = new Intent(UserCenterActivity1.this, OrderConfirmActivity.class);
                    intent.putExtra("order_cart_info", mCommitOrderInfo);
                    intent.putExtra("IS_CART_COME", 0);
                    startActivity(intent);
                    break;
                }
            // Opens direct payment for this shop with cur_ShopInfo passed as a serializable extra
            // inside a bundle. setOtherUserInfo disables the button when the shop's disable flag
            // is 1.
            case R.id.btn_ZJ_MD:
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
                    return;
                }
                Intent intent = new Intent(UserCenterActivity1.this, DirectPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("curShopInfo", cur_ShopInfo);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            // The back arrow finishes the page; findId registers the same view as mBack.
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_location:
                //跳转至地图
                gotoMap();
                break;
            // Both follow containers, in the shop header and in the person header, share one
            // toggle: a logged-in viewer unfollows when isFollowed is true and follows otherwise.
            case R.id.llear_guanzhu:
            case R.id.llear_guanzhu_person:
                if (!AccountManagerNew.getInstance().isUserLogin()){
                    startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
                    return;
                }
                if (isFollowed) {
                    cancelFollow();
                } else {
                    requestUserFollow();

                }
                break;
            // Shortcuts to the goods and income screens; neither passes extras.
            case R.id.my_goods:
                Intent intent2 = new Intent(this, GoodsActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_income:
                Intent intent3 = new Intent(this, IncomeActivity.class);
                startActivity(intent3);
                break;
            // Add to cart checks login and account type before the 3 s tap window, so a guest or
            // merchant tap never starts that window.
            case R.id.tv_add_to_cart:
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
                    return;
                }
                String user_type1 = AccountManagerNew.getInstance().getCurruntUser().getUser_type();
                if (user_type1.equals("2")) {
                    HSToastUtil.show("商户暂不支持下单");
                    return;
                }
                //防止过快点击 不进行添加购物车操作
                if (FastClickUtil.isFastClickWithTime(3000)) {
                    return;
                }

                // Sends the current selections from goodsList; addGoodToCart repeats the emptiness
                // checks and shows its own toasts.
                addGoodToCart();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header, counters, follow button and tabs from cur_ShopInfo or cur_UserInfo. It
     * must run on the UI thread after the matching assembling*Date call. Any exception ends the
     * update at that point and the remaining steps are skipped, but rlPgb is still hidden.
     */
    private void setOtherUserInfo() {

        // Everything below shares one try block, so the first exception skips the rest of the page
        // setup. The catch at the end hides the loader.
        try {
            // Shop branch. When cur_ShopInfo is still null (parse failed or data missing) it
            // returns at once, before any view is changed.
            if (mUserType.equals("2")) {//商家信息
                if (cur_ShopInfo == null) return;
                rl_ZJ_MD.setVisibility(View.VISIBLE);
                rlShopInfo.setVisibility(View.VISIBLE);
                rlPersonInfo.setVisibility(View.GONE);

                if (cur_ShopInfo != null) {
                    // A disable value of 1 grays out the direct-pay button, turns it off and shows
                    // the server's disable_desc in a popup. Any other value restores the orange
                    // color and turns the button back on.
                    if (cur_ShopInfo.getDisable() == 1) {
                        btn_ZJ_MD.setBackgroundColor(Color.GRAY);
                        btn_ZJ_MD.setEnabled(false);
                        //弹窗提示
                        showDisableDialog(cur_ShopInfo.getDisable_desc());
                    } else {
                        btn_ZJ_MD.setBackgroundColor(getResources().getColor(R.color.colorFD9030));
                        btn_ZJ_MD.setEnabled(true);
                    }
                }


                llShopYingye.setVisibility(View.VISIBLE);
                llLocation.setVisibility(View.VISIBLE);
                llChangChika.setVisibility(View.VISIBLE);
                // Builds the one shop wrapper used by checkout and add-to-cart. Integer.valueOf on
                // shop_id throws for a non-numeric id, and that ends the whole setup through the
                // outer catch.
                listsBean = new CartInfo.DataBean.ListsBean();
                listsBean.setShop_name(cur_ShopInfo.getShop_name());
                listsBean.setShop_id(Integer.valueOf(cur_ShopInfo.getShop_id()));
                listsBean.setShop_user_id(cur_ShopInfo.getUser_id());
                //顶部名称
                frag_uc_nickname_tv.setText(cur_ShopInfo.getShop_name());
                title_uc_title.setText(cur_ShopInfo.getShop_name());
                frag_uc_interest_tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(cur_ShopInfo.getAbout())) {
                    frag_uc_interest_tv.setText(cur_ShopInfo.getAbout());
                }
                // The header background loads only when a URL exists and mZoomIv was found, and
                // only while the activity is alive. Loading an image into a finishing activity is
                // skipped by isDestroy.
                if (cur_ShopInfo != null) {
                    if (!TextUtils.isEmpty(cur_ShopInfo.getBg_image_url()) && mZoomIv != null) {
                        mZoomIv.setTag(null);
                        if (!isDestroy(this)) {
                            if (!TextUtils.isEmpty(cur_ShopInfo.getBg_image_url())) {
                                HSImageUtils.loadCenterCrop(UserCenterActivity1.this, cur_ShopInfo.getBg_image_url(), mZoomIv);
                            } else {
                                mZoomIv.setImageResource(R.drawable.default_my_hd);
                            }
                        }
                    }
                    if (mAvater != null) {
                        mAvater.setTag(null);
                    }
                }


                if (titleUcAvater != null) {
                    titleUcAvater.setTag(null);
                }

                // The same avatar URL goes to both the big header avatar and the small
                // collapsed-title avatar; with no URL both show a plain color instead.
                if (!isDestroy(this)) {

                    if (!TextUtils.isEmpty(cur_ShopInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(UserCenterActivity1.this, cur_ShopInfo.getAvatar(), mAvater);
                    } else {
                        mAvater.setImageResource(R.color.color9999);
                    }

                    if (!TextUtils.isEmpty(cur_ShopInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(UserCenterActivity1.this, cur_ShopInfo.getAvatar(), titleUcAvater);
                    } else {
                        titleUcAvater.setImageResource(R.color.color9999);
                    }
                }
                // Shop counters are shown raw. Person pages, further down, shorten large values to
                // a "w" suffix.
                tvNoticeNum.setText(cur_ShopInfo.getConcern_count() + "");
                tvFansNum.setText(cur_ShopInfo.getFans_count() + "");
                tvZanNum.setText(cur_ShopInfo.getBe_praised_count() + "");
                // Only "0" and "1" change isFollowed; any other value keeps the previous state,
                // and a null value throws into the outer catch.
                if (cur_ShopInfo.getIs_follow().equals("0")) {
                    isFollowed = false;
                } else if (cur_ShopInfo.getIs_follow().equals("1")) {
                    isFollowed = true;
                }
                setFollowInfo();
                llBusinessInfo.setVisibility(View.VISIBLE);
                // phoneNo is set only here, so on person pages it stays null and the call icon
                // shows a "no phone" toast.
                phoneNo = cur_ShopInfo.getShop_phone();
                //距离为空就不显示真实距离
                if (cur_ShopInfo.getLat() != 0.0 && cur_ShopInfo.getLng() != 0.0) {
                    String distance = LocationUtil.getDefault().getDistance(cur_ShopInfo.getLat(), cur_ShopInfo.getLng());
                    Log.e("distance", distance);
                    tvDistanceNum.setVisibility(View.VISIBLE);
                    tvDistanceNum.setText(distance);
                } else {
                    tvDistanceNum.setText("距离未知");
                    tvDistanceNum.setVisibility(View.GONE);
                }
                //地址为空就显示暂无
                String shop_address = cur_ShopInfo.getShop_address();
                // An empty or null address shows the placeholder text, so the location row never
                // appears blank.
                if (!TextUtils.isEmpty(shop_address)) {
                    tvLocation.setText(shop_address);
                } else {
                    tvLocation.setText("暂无位置信息");
                }
                //拼接上字段
                String opening_hours = cur_ShopInfo.getOpening_hours();
                // Both times are needed. For example, opening "09:00" and closing "21:00" give
                // "营业时间： 09:00 - 21:00"; if either is empty the placeholder text is shown.
                String closing_hours = cur_ShopInfo.getClosing_hours();
                if (!TextUtils.isEmpty(opening_hours) && !TextUtils.isEmpty(closing_hours)) {
                    tvWorkTime.setText("营业时间： " + opening_hours + " - " + closing_hours);
                } else {
                    tvWorkTime.setText("营业时间： 暂无");
                }
                // Shop pages always hide the ranking entry, whatever onCreate decided, and then
                // ask for the shop's coupons, which may open a dialog over the page.
                tvRankingList.setVisibility(View.GONE);
                getShopCouponList();

            } else if (mUserType.equals("1")) {//个人用户信息
                // Person branch. It returns at once when cur_UserInfo is null, and it hides the
                // direct-pay bar and the shop block.
                if (cur_UserInfo == null) return;
                rl_ZJ_MD.setVisibility(View.GONE);
                rlShopInfo.setVisibility(View.GONE);
                rlPersonInfo.setVisibility(View.VISIBLE);
                //头部的名称和简介
                frag_uc_nickname_tv.setText(cur_UserInfo.getNickname());
                title_uc_title.setText(cur_UserInfo.getNickname());
                frag_uc_interest_tv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cur_UserInfo.getAbout())) {
                    frag_uc_interest_tv.setText(cur_UserInfo.getAbout());
                }


                // The avatar call is skipped entirely for a null URL. An empty, non-null URL falls
                // back to a plain color.
                if (cur_UserInfo != null&&cur_UserInfo.getAvatar()!=null) {
                    if (!TextUtils.isEmpty(cur_UserInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(UserCenterActivity1.this, cur_UserInfo.getAvatar(), mAvater);
                    } else {
                        mAvater.setImageResource(R.color.color9999);
                    }
                }


                // Same follow parsing as the shop branch: "0" and "1" decide the state, other
                // values leave isFollowed untouched.
                if (cur_UserInfo.getIs_follow().equals("0")) {
                    isFollowed = false;
                } else if (cur_UserInfo.getIs_follow().equals("1")) {
                    isFollowed = true;
                }
                setFollowInfo();

                llBusinessInfo.setVisibility(View.GONE);
                llShopYingye.setVisibility(View.GONE);
                llLocation.setVisibility(View.GONE);
                llChangChika.setVisibility(View.GONE);
                // The person card repeats the header name and about text; an empty or null about
                // clears the intro label.
                if (cur_UserInfo.getNickname() != null) {
                    tvUserName.setText(cur_UserInfo.getNickname());
                }
                if (cur_UserInfo.getAbout() != null && !cur_UserInfo.getAbout().equals("")) {
                    tvUserIntro.setText(cur_UserInfo.getAbout());
                } else {
                    tvUserIntro.setText("");
                }
                if (cur_UserInfo != null&&cur_UserInfo.getAvatar()!=null) {
                    if (!TextUtils.isEmpty(cur_UserInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(UserCenterActivity1.this, cur_UserInfo.getAvatar(), ivMyHead);
                    } else {
                        ivMyHead.setImageResource(R.color.color9999);
                    }
                }

                // Unlike the shop branch, this background load has no isDestroy check.
                if (!TextUtils.isEmpty(cur_UserInfo.getBg_image_url())) {

                    HSImageUtils.loadCenterCrop(UserCenterActivity1.this, cur_UserInfo.getBg_image_url(), mZoomIv);
                } else {
                    mZoomIv.setImageResource(R.drawable.default_my_hd);
                }

                // Counts up to 9999 are shown as-is. Larger values are divided by 10000 and passed
                // to MyUtil.getStrForDoubleSaveOnePoint before "w" is added; for example, 12345
                // becomes that method's text for 1.2345 followed by "w". A non-numeric count
                // throws from Integer.valueOf into the outer catch.
                if (!TextUtils.isEmpty(cur_UserInfo.getMy_concern_count())) {
                    Integer valueCount = Integer.valueOf(cur_UserInfo.getMy_concern_count());
                    if (valueCount <= 9999) {
                        tvNoticeNumPerson.setText(valueCount + "");
                    } else {
                        double v = valueCount;
                        tvNoticeNumPerson.setText(MyUtil.getStrForDoubleSaveOnePoint(v / 10000) + "w");
                    }

                }
                // Fan count uses the same 9999 threshold and "w" formatting as the concern count.
                if (!TextUtils.isEmpty(cur_UserInfo.getMy_fans_count())) {
                    Integer valueCount = Integer.valueOf(cur_UserInfo.getMy_fans_count());
                    if (valueCount <= 9999) {
                        tvFansNumPerson.setText(valueCount + "");
                    } else {
                        double v = valueCount;
                        tvFansNumPerson.setText(MyUtil.getStrForDoubleSaveOnePoint(v / 10000) + "w");
                    }

                }
                // Praise count uses the same threshold and formatting, and an empty value leaves
                // the label as it was.
                if (!TextUtils.isEmpty(cur_UserInfo.getBe_praised_count())) {
                    Integer valueCount = Integer.valueOf(cur_UserInfo.getBe_praised_count());
                    if (valueCount <= 9999) {
                        tvZanNumPerson.setText(valueCount + "");
                    } else {
                        double v = valueCount;
                        tvZanNumPerson.setText(MyUtil.getStrForDoubleSaveOnePoint(v / 10000) + "w");
                    }

                }
                //打标签
                if (cur_UserInfo != null) {
                    // Rebuilds the label chips each time. removeAllViews stops repeated renders
                    // from stacking chips, and an empty or null label list hides the row.
                    List<UserInfoBean.CateLabelBean> cate_label = cur_UserInfo.getCate_label();
                    //存在数据
                    if (cate_label != null && cate_label.size() != 0) {
                        llHuiyuanAndYouxiang.setVisibility(View.VISIBLE);
                        llHuiyuanAndYouxiang.removeAllViews();
                        for (UserInfoBean.CateLabelBean cateLabelBean : cate_label) {
                            String cate_short_name = cateLabelBean.getCate_short_name();
                            // The server's cate_color is a hex string without "#". For example,
                            // "FF6600" becomes "#FF6600" for both the chip border and the text. A
                            // value Color.parseColor cannot read throws into the outer catch.
                            TextView tag = new MyTextView(BMapManager.getContext(), Color.parseColor("#" + cateLabelBean.getCate_color()));
                            tag.setText(cate_short_name);
                            tag.setTextColor(Color.parseColor("#" + cateLabelBean.getCate_color()));


                            tag.setPadding(5, 1, 5, 1);
                            tag.setLines(1);
                            tag.setEllipsize(TextUtils.TruncateAt.END);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(5, 1, 5, 1);
                            tag.setLayoutParams(layoutParams);
                            llHuiyuanAndYouxiang.addView(tag);
                        }
                    } else {
                        llHuiyuanAndYouxiang.setVisibility(View.GONE);
                    }
                }

            }
            // Tabs are built for both page kinds after the header is filled; mUserType must parse
            // as an integer here.
            initTab(Integer.valueOf(mUserType));
            if (mUserType.equals("2")) {//商家页面延迟隐藏加载框
                Thread.sleep(1200);
                rlPgb.setVisibility(View.GONE);
            } else {
                rlPgb.setVisibility(View.GONE);
            }


            //展示吃卡
            if (cur_ShopInfo != null && cur_ShopInfo.getEatcard_list() != null && cur_ShopInfo.getEatcard_list().size() > 0) {
                // The eat-card strip shows only when assemblingShopDate found a non-empty eatcard
                // array in shop_info, so it stays hidden on person pages. It uses a horizontal
                // LinearLayoutManager.
                rlEatCard.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayout = new LinearLayoutManager(this);
                linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerEatCard.setLayoutManager(linearLayout);
                eatCardAdapter = new EatcardAdapter(this, cur_ShopInfo.getCate_info());
                recyclerEatCard.setAdapter(eatCardAdapter);

            } else {
                rlEatCard.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (rlPgb != null) {
                rlPgb.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows a notice whose text comes from the server, with two buttons that both just close it. A
     * new empty View is passed as the anchor argument, and the helper is kept in instance for
     * onDestroy.
     */
    private void showDisableDialog(String dialog_str) {
        instance = IsDeterminePopUtils.getInstance();
        View view = new View(this);
        instance.showPop2(UserCenterActivity1.this, view, dialog_str, "确定", "取消", false, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                instance.disimissPop();
            }

            @Override
            public void cancel() {
                instance.disimissPop();
            }
        });
    }

    /**
     * Loads page 1 of this shop's coupons. A guest sends an empty token and still gets the list.
     * Only the UI work is posted to the UI thread; parsing runs wherever the callback is
     * delivered.
     */
    private void getShopCouponList() {


        // Only shop pages call this, after cur_ShopInfo is known, because its shop_id is sent with
        // the request.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser!=null){
            token = curruntUser.getTokenInfo().getToken();
        }
        HttpUtils.with(this)
                .url("https://api.shop-app.example/coupons/list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", token)
                .addParam("page", 1)
                .addParam("shop_id", cur_ShopInfo.getShop_id())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("加载卡券Error : " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String content) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(content);

                            // A null or missing data field only writes a log line, so no dialog
                            // appears.
                            if (jsonObject.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e(TAG, "暂无卡券");
                                    }
                                });
                                return;
                            }

                            JSONObject data = jsonObject.getJSONObject("data");

                            JSONArray list = data.getJSONArray("list");
                            // getString throws when "tips" is missing. That ends in the
                            // JSONException catch, so no dialog shows even if the list has
                            // coupons.
                            final String tips = data.getString("tips");
                            // One coupon opens the single-coupon dialog directly; two or more are
                            // parsed into couponBeanList and shown in a scrollable dialog with a
                            // claim-all button.
                            if (list != null && list.length() > 0) {
                                //设置卡券数据
                                if (list.length() == 1) {//只有一张卡券
                                    final CouponToastBean couponToastBean = GsonUtil.GsonToBean(list.getJSONObject(0).toString(), CouponToastBean.class);

                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (couponToastBean != null) {
                                                // Every dialog path first asks
                                                // getActivityDestoryStatus and gives up when it
                                                // returns true, so the dialog is not built for an
                                                // activity that is going away.
                                                boolean isBreak = getActivityDestoryStatus(UserCenterActivity1.this);
                                                if (isBreak){
                                                    return;
                                                }
                                                if (couponToastBean != null) {
                                                    showSingleDialog(couponToastBean);
                                                }

                                            }

                                        }
                                    });
                                } else {
                                    // Builds the complete list before replacing couponBeanList's
                                    // contents, so the dialog adapter never sees a partly filled
                                    // list.
                                    List<CouponToastBean> tempList = new ArrayList<>();
                                    for (int i = 0; i < list.length(); i++) {
                                        CouponToastBean couponBean = GsonUtil.GsonToBean(list.getJSONObject(i).toString(), CouponToastBean.class);
                                        tempList.add(couponBean);
                                    }
                                    couponBeanList.clear();
                                    couponBeanList.addAll(tempList);
                                    //显示卡券数量大于1的样式
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (couponBeanList.size() > 0) {
                                                if (couponBeanList.size() == 1) {
                                                    boolean isBreak = getActivityDestoryStatus(UserCenterActivity1.this);
                                                    if (isBreak){
                                                        return;
                                                    }
                                                    showSingleDialog(couponBeanList.get(0));
                                                } else {
                                                    boolean isBreak2 = getActivityDestoryStatus(UserCenterActivity1.this);
                                                    if (isBreak2){
                                                        return;
                                                    }
                                                    // The multi-coupon dialog: its close icon hides it,
                                                    // the tips text is prefixed with two spaces, and
                                                    // each row can be claimed alone through
                                                    // onClickWhichCoupon.
                                                    moreCouponDialog = DialogManager.getInstance().initView(UserCenterActivity1.this, R.layout.layout_more_coupon_item, Gravity.CENTER);
                                                    RecyclerView rv_single_coupon = (RecyclerView) moreCouponDialog.findViewById(R.id.recycler);
                                                    TextView tv_desc_and_date = (TextView) moreCouponDialog.findViewById(R.id.tv_desc_and_date);
                                                    ImageView tv_more_cancel = (ImageView) moreCouponDialog.findViewById(R.id.tv_more_cancel);
                                                    btn_get_all = (Button) moreCouponDialog.findViewById(R.id.btn_get_all);
                                                    tv_more_cancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            DialogManager.getInstance().hide(moreCouponDialog);
                                                        }
                                                    });
                                                    if (!TextUtils.isEmpty(tips)) {
                                                        tv_desc_and_date.setText("  " + tips);
                                                    }
                                                    // Claim-all copies couponBeanList and joins the
                                                    // coupon ids with commas into one request. For
                                                    // example, ids 5, 8 and 13 produce "5,8,13,", and
                                                    // the trailing comma is then cut off.
                                                    btn_get_all.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            List<CouponToastBean> tempList = new ArrayList<>();
                                                            tempList.addAll(couponBeanList);
                                                            String idlists = "";
                                                            for (CouponToastBean couponToastBean : tempList) {
                                                                idlists = idlists + couponToastBean.getCoupon_id() + ",";
                                                            }
                                                            //去掉末尾,
                                                            if (idlists.length() > 0 && idlists.endsWith(",")) {
                                                                // Removes the last comma; a list whose ids produce
                                                                // an empty string sends nothing.
                                                                idlists = idlists.substring(0, idlists.length() - 1);
                                                            }
                                                            if (idlists.length() > 0)
                                                                getShopCoupon(idlists + "", MODE_MODE);
                                                            // The dialog closes as soon as the request is sent,
                                                            // before any reply arrives.
                                                            moreCouponDialog.dismiss();
                                                        }
                                                    });
                                                    rv_single_coupon.setLayoutManager(new LinearLayoutManager(UserCenterActivity1.this));
                                                    couponAdapter = new CouponDialogListAdapter(UserCenterActivity1.this, couponBeanList);
                                                    couponAdapter.setOnClickItem(UserCenterActivity1.this);
                                                    rv_single_coupon.setAdapter(couponAdapter);
                                                    couponAdapter.notifyDataSetChanged();
                                                    DialogManager.getInstance().show(moreCouponDialog);


                                                }

                                            }
                                        }
                                    });
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络超时");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("加载卡券Error : " + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {

                    }
                });

    }

    /**
     * Builds and shows the one-coupon dialog. Any exception while filling it, such as a null or
     * short date, is printed and no dialog is shown.
     */
    private void showSingleDialog(final CouponToastBean couponToastBean) {
        try {
            singleCouponDialog = DialogManager.getInstance().initView(this, R.layout.layout_single_coupon_item, Gravity.CENTER);
            ImageView tv_single_cancel = (ImageView) singleCouponDialog.findViewById(R.id.tv_single_cancel);
            TextView tv_coupon_money = (TextView) singleCouponDialog.findViewById(R.id.tv_coupon_money);
            TextView tv_coupon_name = (TextView) singleCouponDialog.findViewById(R.id.tv_coupon_name);
            TextView tv_date = (TextView) singleCouponDialog.findViewById(R.id.tv_date);
            single_btn_get = (Button) singleCouponDialog.findViewById(R.id.btn_get);
            // Amounts are formatted by Utils.getCouponMoneyStr; the second line reads as a
            // minimum-spend condition built from spend_money.
            tv_coupon_money.setText("¥" + Utils.getCouponMoneyStr(couponToastBean.getCoupon_money()));
            tv_coupon_name.setText("满" + Utils.getCouponMoneyStr(couponToastBean.getSpend_money()) + "可用");
            String valid_start = couponToastBean.getValid_start();
            String valid_end = couponToastBean.getValid_end();
            // Keeps the first ten characters of each validity string, which is the date part of a
            // value in yyyy-MM-dd HH:mm:ss form. A shorter or null value throws into this method's
            // catch.
            tv_date.setText("有效期：" + valid_start.substring(0, 10) + " - " + valid_end.substring(0, 10));
            // The claim button sends this coupon's id in single mode, so a successful reply turns
            // the button off and hides this dialog.
            single_btn_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShopCoupon(couponToastBean.getCoupon_id() + "", SINGLE_MODE);
                }
            });
            tv_single_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().hide(singleCouponDialog);
                }
            });
            DialogManager.getInstance().show(singleCouponDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Claims one coupon or a comma-joined list of them. A guest is sent to login instead. On
     * success the server message is toasted and the button that started the claim is turned off,
     * chosen by getMode.
     */
    private void getShopCoupon(String couponId, final int getMode) {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
            startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
            return;
        }
        String token = "";
        if (curruntUser!=null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        // coupon_id is either a single id or the comma-joined list from claim-all.
        HttpUtils.with(this)
                .url("https://api.shop-app.example/coupons/receive")
                .header("token", token)
                .addParam("coupon_id", couponId)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {

                        HSToastUtil.show("" + e.getMessage());

                    }

                    @Override
                    public void onSuccess(final String result) {
                        Log.e("领取优惠券", "result" + result);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The raw reply is parsed into HttpResBean only to toast its
                                // message; that message is shown however the claim turned out on
                                // the server.
                                Gson gson = new Gson();
                                HttpResBean httpResBean = gson.fromJson(result, HttpResBean.class);
                                HSToastUtil.show(httpResBean.getMsg());
                                // Mode 1 is SINGLE_MODE. Row taps in the multi dialog pass
                                // MODE_MODE, so their success turns off btn_get_all as well.
                                if (getMode == 1) {//单张领取
                                    if (single_btn_get != null) {
                                        single_btn_get.setEnabled(false);
                                    }
                                    if (singleCouponDialog != null) {
                                        DialogManager.getInstance().hide(singleCouponDialog);
                                    }
                                } else {
                                    if (btn_get_all != null) {
                                        btn_get_all.setEnabled(false);
                                    }

                                }
                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    // A failed response is only logged; the dialogs and buttons stay as they are.
                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        Log.e("服务器异常", "code:" + bean.getCode() + ",msg:" + bean.getMsg());

                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(UserCenterActivity1.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }


    /**
     * Requests the homepage of mUserId with its type and the viewer's token, or an empty token for
     * a guest. Every outcome ends with the loader hidden. A success first parses the payload and
     * then renders it on the UI thread.
     */
    private void getDate() {

        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser!=null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        // Shows the loading overlay for the duration of the request; the failure callbacks and
        // setOtherUserInfo hide it.
        if (rlPgb != null) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        HttpUtils.with(this).url("https://api.shop-app.example/user/homepage")
                .header("token", token)
                .addParam("user_id", mUserId)
                .addParam("user_type", mUserType)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                    @Override
                    public void onSuccess(final String result) {
                        Log.e("获取商家主页", "mUserType :" + mUserType + "      result" + result);

                        // Parsing happens before the UI hop, so cur_UserInfo or cur_ShopInfo is
                        // already filled when setOtherUserInfo runs. A type other than "1" or "2"
                        // parses nothing.
                        if (mUserType.equals("1")) {//个人信息
                            assemblingUserDate(result);
                        } else if (mUserType.equals("2")) {//商家信息
                            assemblingShopDate(result);
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // rlPgb is a ButterKnife-bound field, so it is null after
                                // onDestroy's unbind. That makes this check skip rendering into a
                                // destroyed page.
                                if (rlPgb != null) {
                                    try {
                                        //在主线程更新ui
                                        setOtherUserInfo();
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (rlPgb != null) {
                                                    rlPgb.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }


                                }
                            }
                        });


                    }

                    // No network, a failed response and an expired token each hide the loader on
                    // the UI thread; an expired token also opens the login screen.
                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("服务器异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                Intent intent = new Intent(UserCenterActivity1.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * 商家信息
     *
     * @param result
     */
    private void assemblingShopDate(String result) {
        // Fills cur_ShopInfo from data.shop_info, then adds the goods from data.goods_list.list
        // and the eat cards from shop_info.eatcard. When data is null, cur_ShopInfo keeps its
        // earlier value.
        if (TextUtils.isEmpty(result) || result == null) return;
        try {
            JSONObject object = new JSONObject(result);
            // A reply with a null data field leaves everything untouched and skips the cache
            // write.
            if (object.isNull("data")) return;

            JSONObject object1 = object.getJSONObject("data");
            // A missing shop_info or a malformed nested list throws JSONException. That is only
            // logged, so cur_ShopInfo may be left partly filled.
            JSONObject bizInfo = object1.getJSONObject("shop_info");
            cur_ShopInfo = GsonUtil.GsonToBean(bizInfo.toString(), ShopInfoBean.class);

            Log.e("获取商家状态", "Is_follow :" + cur_ShopInfo.getIs_follow());
            // goods_list is optional; when present, each entry of its list array becomes a
            // GoodsBean in the same order.
            if (!object1.isNull("goods_list")) {
                JSONObject goods_list = object1.getJSONObject("goods_list");
                JSONArray array = goods_list.getJSONArray("list");
                List<ShopInfoBean.GoodsBean> details = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    details.add(GsonUtil.GsonToBean(array.getJSONObject(j).toString(), ShopInfoBean.GoodsBean.class));
                }
                cur_ShopInfo.setGoods_list(details);
            }

            //解析eatcard

            if (!bizInfo.isNull("eatcard")) {
                // The eat-card list that setOtherUserInfo checks comes only from this array.
                // Without it the strip stays hidden.
                JSONArray eatcard = bizInfo.getJSONArray("eatcard");
                List<ShopInfoBean.EatcardBean> eatcardList = new ArrayList<>();
                for (int k = 0; k < eatcard.length(); k++) {
                    eatcardList.add(GsonUtil.GsonToBean(eatcard.getJSONObject(k).toString(), ShopInfoBean.EatcardBean.class));
                }

                cur_ShopInfo.setEatcard_list(eatcardList);
            }


            // Caches the shop under mUserId in the application-wide map, replacing any earlier
            // entry for the same id.
            HaoShuaApplication.userCenterMap.put(mUserId, cur_ShopInfo);
            Log.e("商户信息异常", "put  mUserId : " + mUserId + " cur_ShopInfo" + cur_ShopInfo.getShop_id());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("商户信息异常", "JSONException : " + e.getMessage());
        }


    }

    /**
     * 个人信息
     *
     * @param result
     */
    private void assemblingUserDate(String result) {
        // Fills cur_UserInfo from data.user_info and, when present, copies each entry of
        // data.video_list.list into a UserVideoList.
        if (TextUtils.isEmpty(result) || result == null) return;
        try {
            JSONObject object = new JSONObject(result);
            // A null data field returns without touching cur_UserInfo, and setOtherUserInfo then
            // returns early.
            if (object.isNull("data")) return;

            JSONObject object1 = object.getJSONObject("data");
            JSONObject user_info = object1.getJSONObject("user_info");
            cur_UserInfo = GsonUtil.GsonToBean(user_info.toString(), UserInfoBean.class);
            // The user is cached in userCenterMap only inside this block, so a reply without
            // video_list fills cur_UserInfo but does not cache it.
            if (!object1.isNull("video_list")) {
                JSONObject video_list = object1.getJSONObject("video_list");
                JSONArray array = video_list.getJSONArray("list");
                List<UserInfoBean.UserVideoList> details = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    UserInfoBean.UserVideoList userVideoList = new UserInfoBean.UserVideoList();
                    JSONObject jsonObject1 = array.getJSONObject(j);
                    // Each key is copied only when present and not null, so a missing field leaves
                    // the bean's default. A key with the wrong type (for example "id" holding
                    // text) throws into the catch at the end and drops the remaining videos.
                    if (!jsonObject1.isNull("id")) {
                        userVideoList.setId(jsonObject1.getInt("id"));
                    }
                    if (!jsonObject1.isNull("desc")) {
                        userVideoList.setDesc(jsonObject1.getString("desc"));
                    }
                    if (!jsonObject1.isNull("shop_id")) {
                        userVideoList.setShop_id(jsonObject1.getString("shop_id"));
                    }
                    if (!jsonObject1.isNull("shop_user_id")) {
                        userVideoList.setShop_user_id(jsonObject1.getString("shop_user_id"));
                    }
                    if (!jsonObject1.isNull("video_type")) {
                        userVideoList.setVideo_type(jsonObject1.getInt("video_type"));
                    }
                    if (!jsonObject1.isNull("be_praised_count")) {
                        userVideoList.setBe_praised_count(jsonObject1.getInt("be_praised_count"));
                    }

                    if (!jsonObject1.isNull("play_count")) {
                        userVideoList.setPlay_count(jsonObject1.getString("play_count"));
                    }
                    if (!jsonObject1.isNull("user_id")) {
                        userVideoList.setUser_id(jsonObject1.getInt("user_id"));
                    }
                    if (!jsonObject1.isNull("nickname")) {
                        userVideoList.setNickname(jsonObject1.getString("nickname"));
                    }
                    if (!jsonObject1.isNull("avatar")) {
                        userVideoList.setAvatar(jsonObject1.getString("avatar"));
                    }
                    if (!jsonObject1.isNull("user_type")) {
                        userVideoList.setUser_type(jsonObject1.getInt("user_type"));
                    }
                    if (!jsonObject1.isNull("play_url")) {
                        userVideoList.setPlay_url(jsonObject1.getString("play_url"));
                    }
                    if (!jsonObject1.isNull("image_url")) {
                        userVideoList.setImage_url(jsonObject1.getString("image_url"));
                    }
                    if (!jsonObject1.isNull("is_follow")) {
                        userVideoList.setIs_follow(jsonObject1.getString("is_follow"));
                    }
                    if (!jsonObject1.isNull("is_praised")) {
                        userVideoList.setIs_praised(jsonObject1.getInt("is_praised"));
                    }
                    if (!jsonObject1.isNull("reward_num")) {
                        userVideoList.setReward_num(jsonObject1.getInt("reward_num"));
                    }
                    details.add(userVideoList);
                }
                // Videos keep server order; the list replaces any earlier list on the bean.
                cur_UserInfo.setmVideoList(details);
                HaoShuaApplication.userCenterMap.put(mUserId + "", cur_UserInfo);
            }
        } catch (Exception e) {
            // Any exception, not just JSON errors, is caught here; cur_UserInfo keeps whatever was
            // assigned before the failure.
            e.printStackTrace();
            Log.e("UserCenterActivity解析报错", e.toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up views by id into plain fields, several of them duplicates of ButterKnife-bound
     * fields, and registers this activity as their click listener. It must run after
     * ButterKnife.bind because it calls bound views such as rlEatCard and llLocation.
     */
    private void findId() {
        // The eat-card strip and the cart bar start hidden; setOtherUserInfo and the goods
        // callbacks decide later whether they appear.
        rlEatCard.setVisibility(View.GONE);
        llear_guanzhu = findViewById(R.id.llear_guanzhu);
        llearGuanzhuPerson = findViewById(R.id.llear_guanzhu_person);
        img_guanzhu = findViewById(R.id.img_guanzhu);
        mZoomIv = findViewById(R.id.uc_zoomiv);
        mToolBar = findViewById(R.id.toolbar);
        titleContainer = findViewById(R.id.title_layout);
        mAppBarLayout = findViewById(R.id.appbar_layout);
        titleCenterLayout = findViewById(R.id.title_center_layout);
        progressBar = findViewById(R.id.uc_progressbar);
        mBack = findViewById(R.id.img_back);
        mBack.setOnClickListener(this);
        mAvater = findViewById(R.id.uc_avater);
        mTablayout = findViewById(R.id.uc_tablayout);
        mViewPager = findViewById(R.id.uc_viewpager);
        myGoods = findViewById(R.id.my_goods);
        myGoods.setOnClickListener(this);
        myIncome = findViewById(R.id.my_income);
        myIncome.setOnClickListener(this);
        frag_uc_nickname_tv = findViewById(R.id.frag_uc_nickname_tv);
        func_order = findViewById(R.id.func_order);
        func_integral = findViewById(R.id.func_integral);
        func_payment = findViewById(R.id.func_payment);
        tv_user_id = findViewById(R.id.tv_user_id);
        tv_guanzhu = findViewById(R.id.tv_guanzhu);
        tv_guanzhu2 = findViewById(R.id.tv_guanzhu2);
        title_uc_title = findViewById(R.id.title_uc_title);
        frag_uc_interest_tv = findViewById(R.id.frag_uc_about_tv);
        func_order.setOnClickListener(this);
        func_integral.setOnClickListener(this);
        // Both follow containers route to the same onClick case, so whichever header is visible
        // toggles the follow.
        llear_guanzhu.setOnClickListener(this);
        llearGuanzhuPerson.setOnClickListener(this);
        llLocation.setOnClickListener(this);//跳转至地图
        rl_cart_bottom = findViewById(R.id.rl_cart_bottom);
        rl_ZJ_MD = findViewById(R.id.rl_ZJ_MD);
        btn_ZJ_MD = findViewById(R.id.btn_ZJ_MD);
        btn_ZJ_MD.setOnClickListener(this);
        tv_add_to_cart = findViewById(R.id.tv_add_to_cart);
        tv_add_to_cart.setOnClickListener(this);
        tv_gopay = findViewById(R.id.tv_gopay);
        tv_gopay.setOnClickListener(this);
        tv_total_count = findViewById(R.id.tv_total_count);
        rl_cart_bottom.setVisibility(View.GONE);
    }

    /**
     * Creates the pager pages and tab titles for the page kind. Type 1 gives two pages, type 2
     * gives three, and any other value leaves fragments empty and sets no adapter. Tab titles are
     * appended to mTabEntities rather than replacing it.
     */
    private void initTab(int type) {
        fragments = new ArrayList<>();
        if (type == 1) {//个人用户
            String[] mTitles = {};
            String video_num = "";
            String favor_num = "";
            if (cur_UserInfo != null) {
                // A count is added only when it is non-null and not the literal text "null". For
                // example, video_num "12" gives the title "他的视频 12", and a missing count leaves
                // the bare label.
                if (cur_UserInfo.getVideo_num() != null && !cur_UserInfo.getVideo_num().equals("null")) {
                    video_num = " " + cur_UserInfo.getVideo_num();
                } else {
                    video_num = "";
                }
                if (cur_UserInfo.getPraised_num() != null && !cur_UserInfo.getPraised_num().equals("null")) {
                    favor_num = " " + cur_UserInfo.getPraised_num();
                } else {
                    favor_num = "";
                }

            }

            // The two person tabs are ItemFragment1 pages with index 0 and 1 for the same user id.
            // Tab order matches pager order, which the listeners in initListener rely on.
            mTitles = new String[]{"他的视频" + video_num, "点赞记录" + favor_num};
            fragments.add(ItemFragment1.newInstance(type, 0, mUserId));
            fragments.add(ItemFragment1.newInstance(type, 1, mUserId));
            for (String title : mTitles) {
                mTabEntities.add(new TabEntity(title, ""));
            }
            MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
            mTablayout.setTabData(mTabEntities);
            mViewPager.setAdapter(mAdapter);

        } else if (type == 2) {//商家用户
            // Shop counts follow the same rule as the person branch: a leading space plus the
            // value, or nothing when it is null or "null".
            String goods_num = "";
            String video_num = "";
            if (cur_ShopInfo != null) {
                if (cur_ShopInfo.getVideo_num() != null && !cur_ShopInfo.getVideo_num().equals("null")) {
                    video_num = " " + cur_ShopInfo.getVideo_num();
                } else {
                    video_num = "";
                }
                if (cur_ShopInfo.getGoods_num() != null && !cur_ShopInfo.getGoods_num().equals("null")) {
                    goods_num = " " + cur_ShopInfo.getGoods_num();
                } else {
                    goods_num = "";
                }

            }
            // The shop adapter gets null titles because the tab strip takes its titles from
            // mTabEntities; the fragments are set once the list is filled.
            MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
            String[] mTitles = {"  点餐  " + goods_num, "商户视频" + video_num, "相关视频"};
            // The ordering page comes first and is kept in thirdItemFragment1, which is what the
            // checkout branch in onClick checks for.
            thirdItemFragment1 = ItemFragment1CaipinCategoryNew.newInstance(mUserId);
            fragments.add(thirdItemFragment1);
            fragments.add(ItemFragment1.newInstance(type, 0, mUserId));
            fragments.add(ItemFragment1.newInstance(type, 1, mUserId));
            mAdapter.setFragments(fragments);

            for (String title : mTitles) {
                mTabEntities.add(new TabEntity(title, ""));
            }
            mTablayout.setTabData(mTabEntities);
            mViewPager.setAdapter(mAdapter);

        }


    }


    private void initListener() {
        //根据折叠程度切换标题栏和头部的显示
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Turns the app bar offset into a collapse fraction. For example, an offset of -150
            // with a total scroll range of 300 gives 0.5, so the title fades to half opacity and
            // the status bar alpha becomes (int)(255 × 0.5) = 127.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Float aFloat = Float.valueOf(Math.abs(verticalOffset));
                Float aFloat1 = Float.valueOf(appBarLayout.getTotalScrollRange());
                float percent = aFloat / aFloat1;
                // Fraction 0 means fully expanded and 1 means fully collapsed; the checks that
                // follow use those exact values. With a scroll range of 0 and offset 0 the
                // fraction is NaN, which matches neither and falls to the last branch.
                if (titleCenterLayout == null || mAvater == null || mBack == null) {
                    return;
                }
                titleCenterLayout.setAlpha(percent);
                StatusBarUtil.setTranslucentForImageView(UserCenterActivity1.this, (int) (255 * percent), null);
                // Fully expanded: the back arrow is made opaque and groupChange gets state 1.
                if (percent == 0.0f) {
                    groupChange(1f, 1);
                } else if (percent == 1) {

                    // Fully collapsed: the header avatar, name, id and follow containers are
                    // hidden once. The visibility check keeps later offset events in this range
                    // from redoing the work.
                    if (mAvater.getVisibility() != View.GONE) {
                        mAvater.setVisibility(View.GONE);
                        frag_uc_nickname_tv.setVisibility(View.GONE);

                        tv_user_id.setVisibility(View.GONE);
                        if (isFollowed) {
                            tv_guanzhu2.setVisibility(View.GONE);
                            tvGuanzhu2Person.setVisibility(View.GONE);
                            tv_guanzhu.setVisibility(View.VISIBLE);
                            tvGuanzhuPerson.setVisibility(View.VISIBLE);

                        } else {
                            tv_guanzhu.setVisibility(View.GONE);
                            tvGuanzhuPerson.setVisibility(View.GONE);
                            tv_guanzhu2.setVisibility(View.VISIBLE);
                            tvGuanzhu2Person.setVisibility(View.VISIBLE);
                        }
                        llear_guanzhu.setVisibility(View.GONE);
                        llearGuanzhuPerson.setVisibility(View.GONE);
                    }

                    groupChange(1f, 2);
                } else {

                    // Anywhere between the two ends the header items are shown again, once per
                    // return from the collapsed state. The back arrow fades with the fraction
                    // through groupChange state 0.
                    if (mAvater.getVisibility() != View.VISIBLE) {
                        mAvater.setVisibility(View.VISIBLE);
                        mAvater.setVisibility(View.VISIBLE);
                        frag_uc_nickname_tv.setVisibility(View.VISIBLE);
                        tv_user_id.setVisibility(View.VISIBLE);
                        if (isFollowed) {
                            tv_guanzhu2.setVisibility(View.VISIBLE);
                            tvGuanzhu2Person.setVisibility(View.VISIBLE);
                            tv_guanzhu.setVisibility(View.GONE);
                            tvGuanzhuPerson.setVisibility(View.GONE);

                        } else {
                            tv_guanzhu.setVisibility(View.VISIBLE);
                            tvGuanzhuPerson.setVisibility(View.VISIBLE);
                            tv_guanzhu2.setVisibility(View.GONE);
                            tvGuanzhu2Person.setVisibility(View.GONE);
                        }
                        llear_guanzhu.setVisibility(View.VISIBLE);
                        llearGuanzhuPerson.setVisibility(View.VISIBLE);
                    }
                    groupChange(percent, 0);

                }
            }
        });
        ((AppBarLayoutOverScrollViewBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).
                getBehavior()).setOnProgressChangeListener(new AppBarLayoutOverScrollViewBehavior.onProgressChangeListener() {
            // The over-scroll behavior reports pull progress from 0 to 1. The round bar gets
            // progress × 360, so a half pull of 0.5 gives 180.
            @Override
            public void onProgressChange(float progress, boolean canRefresh) {
                progressBar.setProgress((int) (360 * progress));
                if (progress == 1.0f) {
                    if (progressBar.isSpinning) { //此时是刷新状态
                    }
                }
                //判断后退键
                if (mBack != null) {

                    // The back arrow is visible only at rest when the bar is not spinning; any
                    // pull makes it INVISIBLE, which keeps its layout space.
                    if (progress == 0.0f && !progressBar.isSpinning) {
                        mBack.setVisibility(View.VISIBLE);
                    } else if (progress > 0.0f && mBack.getVisibility() == View.VISIBLE) {
                        mBack.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });

        // The tab strip and the pager drive each other, so a tap on tab n shows page n and swiping
        // to page n highlights tab n.
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * 4.4 以上版本可使用
     */
    private void initStatus() {
        // On API 19 and later the status bar is made see-through over the header image. The title
        // bar and toolbar are then pushed down by the status bar height so they do not sit under
        // it.
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setTransparentForImageView(this, null);
            int statusBarHeight = getStatusBarHeight(this);
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) titleContainer.getLayoutParams();
            lp.topMargin = statusBarHeight;
            titleContainer.setLayoutParams(lp);
            CollapsingToolbarLayout.LayoutParams lp2 = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
            lp2.topMargin = statusBarHeight;
            mToolBar.setLayoutParams(lp2);
        }
    }


    /**
     * Records the collapse state and sets the back arrow's alpha. The pager's setNoScroll gets
     * true while the header is part collapsed (state 0) and false at either end.
     */
    public void groupChange(float percent, int state) {
        lastState = state;
        mBack.setAlpha(percent);
        switch (lastState) {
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


    /**
     * Reads the platform dimension "status_bar_height". If the id is not found (0),
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Adds the three fixed titles to mTabEntities, each paired with a random number from 0 to 199
     * as the entity's first argument, and returns the titles.
     */
    public String[] getNames(int type) {
        String[] titles = {};
        titles = new String[]{"视频", "动态", "点赞"};
        for (String string : titles) {
            Random random = new Random();
            mTabEntities.add(new TabEntity(String.valueOf(random.nextInt(200)), string));
        }
        return titles;
    }

    /**
     * Returns three new ItemFragment1 pages made with the no-argument constructor; the type
     * argument is not read.
     */
    public List<Fragment> getFragments(int type) {
        List<Fragment> fragments1 = new ArrayList<>();
        fragments1.add(new ItemFragment1());
        fragments1.add(new ItemFragment1());
        fragments1.add(new ItemFragment1());
        return fragments1;
    }

    private Unbinder mBind;
    /**
     * Shop phone number from setOtherUserInfo; null means no call option.
     */
    private String phoneNo = null;


    /**
     * Builds the option dialog and shows it only when the activity is not finishing; the dialog is
     * returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Lists only the map apps found installed by package name. With none it shows a toast;
     * otherwise the chosen app opens an intent built from the shop's coordinates and address. Only
     * shop pages show the location row, so cur_ShopInfo is set when this runs.
     */
    private void gotoMap() {
        Intent intent = new Intent();
        final List<String> names = new ArrayList<>();
        if (Utils.isInstall(this, "com.baidu.BaiduMap")) {
            names.add("百度地图");
        }

        if (Utils.isInstall(this, "com.autonavi.minimap")) {
            names.add("高德地图");
        }

        if (Utils.isInstall(this, "com.tencent.map")) {
            names.add("腾讯地图");
        }


        // An empty list would give an option dialog with nothing to pick, so the toast replaces
        // it.
        if (names.size() == 0) {
            Toast.makeText(this, "没有可用的地图", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = null;
                // The choice is matched by the display name added above, not by position, so the
                // order in which apps are found does not matter. The route option also uses
                // HaoShuaApplication's latitude and longitude as the start point.
                switch (names.get(position)) {
                    case "高德地图":
                        //当前位置到商家位置的路线
                        uri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + HaoShuaApplication.latitude + "&slon=" + HaoShuaApplication.longitude + "&sname=我的位置&did=BGVIS2&dlat=" + cur_ShopInfo.getLat() + "&dlon=" + cur_ShopInfo.getLng() + "&dname=" + cur_ShopInfo.getShop_address() + "&dev=0&t=0");
                        intent.setData(uri);
                        startActivity(intent);
                        break;
                    case "百度地图":
                        uri = Uri.parse("baidumap://map/geocoder?location=" + cur_ShopInfo.getLat() + "," + cur_ShopInfo.getLng() + "&src=andr.baidu.openAPIdemo");
                        intent.setData(uri);
                        startActivity(intent);
                        break;

                    case "腾讯地图":
                        uri = Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:" + cur_ShopInfo.getLat() + "," + cur_ShopInfo.getLng() + ";title:" + cur_ShopInfo.getShop_address() + ";addr: &referer=myapp");
                        intent.setData(uri);
                        startActivity(intent);
                        break;
                }

            }
        }, names);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound fields, which the rlPgb and tvGuanzhuPerson checks in
        // callbacks use to spot a destroyed page. Any open disabled-shop popup is then dismissed.
        mBind.unbind();
        if (instance!=null){
            instance.disimissPop();
        }
    }

    /**
     * ButterKnife routes these ids here, separately from onClick. The call icon needs a shop
     * phone, the three-dot icon opens a menu, and the concern and fan counters open the matching
     * list for this user after a 300 ms tap window.
     */
    @OnClick({R.id.iv_call_phone, R.id.iv_threePoint,  R.id.ll_fans, R.id.ll_fans_person,  R.id.ll_notice, R.id.ll_notice_person, R.id.tv_ranking_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                if (phoneNo != null) {
                    showPhoneDialog();
                } else {
                    ToastUtils.show(UserCenterActivity1.this, "暂无商家电话");
                }
                break;
            case R.id.iv_threePoint:
                //弹出菜单 打赏排行或者拉黑
                gotoLaHeiOrDaShangPaiHangBang();
                break;

            // Both headers' concern counters open the same list with ENTRY_TYPE "ATTENTION_TYPE";
            // the fan counters below pass "FANS_TYPE".
            case R.id.ll_notice:
            case R.id.ll_notice_person:
                //跳转关注列表
                if (FastClickUtil.isFastClickWithTime(300)) {
                    return;
                }
                Intent intent = new Intent(UserCenterActivity1.this, AttentionAndFansActivity.class);
                intent.putExtra("is_main_page_come", true);
                intent.putExtra("ENTRY_TYPE", "ATTENTION_TYPE");
                intent.putExtra("user_info", mUserId);
                startActivity(intent);
                break;

            case R.id.ll_fans:
            case R.id.ll_fans_person:
                //跳转粉丝列表
                if (FastClickUtil.isFastClickWithTime(300)) {
                    return;
                }
                Intent intent2 = new Intent(UserCenterActivity1.this, AttentionAndFansActivity.class);
                intent2.putExtra("is_main_page_come", true);
                intent2.putExtra("ENTRY_TYPE", "FANS_TYPE");
                intent2.putExtra("user_info", mUserId);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Offers the shop number as the only option. Picking it opens the dialer with the number
     * filled in through ACTION_DIAL, which does not place the call itself.
     */
    private void showPhoneDialog() {
        final List<String> names = new ArrayList<>();
        names.add(phoneNo);
        if (names.size() == 0) {
            Toast.makeText(this, "暂无商家电话", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent dialIntent = new Intent("android.intent.action.DIAL");
                    dialIntent.setData(Uri.parse("tel:" + phoneNo));
                    startActivity(dialIntent);
                }
            }
        }, names);
    }


    /**
     * Plain copies of views that also have ButterKnife fields, filled in findId; the follow, cart
     * and direct-pay logic uses these copies.
     */
    private TextView func_order;
    private TextView func_integral;
    private TextView func_payment;
    private TextView tv_user_id;
    private TextView tv_guanzhu;
    private TextView tv_guanzhu2;
    private TextView title_uc_title;
    private TextView btn_ZJ_MD;
    private RelativeLayout rl_ZJ_MD;
    private LinearLayout rl_cart_bottom;
    private TextView tv_total_count;

    /*
     * 添加到购物车
     * */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList = new ArrayList<>();
    /**
     * Always holds at most the one shop wrapper; checkout and add-to-cart clear it before adding
     * listsBean.
     */
    public List<CartInfo.DataBean.ListsBean> cartInfoList = new ArrayList<>();//购物车外层大列表
    /**
     * Order payload sent to OrderConfirmActivity; its cartInfoList is set to this page's list
     * before each launch.
     */
    private CommitOrderInfo mCommitOrderInfo = new CommitOrderInfo();
    /**
     * Shop wrapper created in setOtherUserInfo's shop branch; null on person pages, where checkout
     * and add-to-cart stop with a toast.
     */
    private CartInfo.DataBean.ListsBean listsBean;

    /**
     * Sends the selected dishes to the cart. It needs a non-empty goodsList and the shop wrapper,
     * turns each selected product into a GoodsOrder with its id and quantity, and opens the cart
     * screen when the server accepts. The token is read without a null check, which relies on
     * onClick's login guard.
     */
    public void addGoodToCart() {
        StringBuilder ids = new StringBuilder();
        if (goodsList == null) {
            ToastUtils.show(UserCenterActivity1.this, "请选择商品");
            return;
        }
        if (goodsList.size() == 0) {
            ToastUtils.show(UserCenterActivity1.this, "请选择商品");
            return;
        }

        if (listsBean==null){
            ToastUtils.show(UserCenterActivity1.this, "请选择商品");
            return;
        }
        // The wrapper receives the whole goodsList, selected or not, while only selected items go
        // into the request below.
        listsBean.setGoods_list(goodsList);
        cartInfoList.clear();
        cartInfoList.add(listsBean);
        mCommitOrderInfo.cartInfoList = cartInfoList;
        List<GoodsOrder> goodsOrders = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(i);
            boolean selected = productListsBean.isSelected;
            if (selected) {
                GoodsOrder order = new GoodsOrder();
                // When a product has both ids, id is applied second and wins. For example,
                // goods_id 7 and id 42 give an order id of 42.
                if (productListsBean.getGoods_id() != null) {
                    order.setId(productListsBean.getGoods_id());
                }
                if (productListsBean.getId() != null) {
                    order.setId(productListsBean.getId());
                }
                order.setNum(productListsBean.getNum());
                goodsOrders.add(order);
            }
        }
        //过滤掉不购买的商品
        if (goodsOrders.size() == 0) {
            ToastUtils.show(UserCenterActivity1.this, "请选择商品");
            return;
        }

        // The orders are serialized with Gson and parsed back into a JsonArray, so addParams
        // receives a JSON array object under "data" rather than a plain string.
        String jsonstr = new Gson().toJson(goodsOrders);
        Log.e("zztjson000999", "看看：" + jsonstr);
        JsonParser jsonParser1 = new JsonParser();
        JsonArray array = jsonParser1.parse(jsonstr).getAsJsonArray();
        Map<String, Object> addMap = new HashMap<>();
        addMap.put("data", array);
        HttpUtils.with(UserCenterActivity1.this)
                .url("https://api.shop-app.example/spcart/add")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(addMap)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e(TAG, "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String json) {
                        // A successful add toasts and moves straight to CartActivity; this page
                        // stays in the back stack.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("加入购物成功");


                                Intent intent = new Intent(UserCenterActivity1.this, CartActivity.class);
                                startActivity(intent);
                            }
                        });
                    }


                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });


                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Reads the order number from the payment result. "result" holds JSON whose
     * "alipay_trade_app_pay_response" field is itself a JSON string containing out_trade_no. Any
     * parse error is logged and a toast is shown.
     */
    @Override
    public void onPaySuccessful(Map<String, String> resultInfo) {
        try {
            JSONObject object = new JSONObject(resultInfo.get("result"));
            String response = object.getString("alipay_trade_app_pay_response");
            String orderNumber = new JSONObject(response).getString("out_trade_no");
            // The order lookup uses the token from AccountManager, not AccountManagerNew, with the
            // order number read above. The raw reply goes straight into UserVideoBuyDialog.
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            map.put("order_number", orderNumber);
            OkHttpManager.getInstance().postForm("https://test.mall-api.example/rest/2.0/mall/order/order/get_info", map, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String result) {
                    new UserVideoBuyDialog(UserCenterActivity1.this, result).show();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(UserCenterActivity1.this, "网络异常");
                }

                @Override
                public void onComplete(String result) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(UserCenterActivity1.this, "获取订单信息失败");
        }
    }

    /**
     * Any payment error, whatever its text, sends the user to the orders list.
     */
    @Override
    public void onPayError(String error) {
        startActivity(new Intent(this, OrdersActivity.class));
    }

    /**
     * Shows the price string from the adapter with a "¥" prefix, with no reformatting.
     */
    @Override
    public void onTotalPrice(String totalPrice) {
        tv_total_count.setText("¥" + totalPrice);
        Log.e("价格", totalPrice);
    }

    @Override
    public void onCheckoutAll(boolean selected) {
    }


    /**
     * Replaces goodsList with the adapter's list and totals the quantities of the selected items
     * only. For example, two items with num 2 (selected) and 3 (not selected) give 2, so the cart
     * bar shows "总计(2件)：".
     */
    @Override
    public void onClickItem(List<CartInfo.DataBean.ListsBean.ProductListsBean> tempGoodsList) {

        goodsList.clear();
        goodsList.addAll(tempGoodsList);
        int totalCount = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(i);
            if (productListsBean.isSelected) {
                totalCount += productListsBean.getNum();
            }
        }
        // The cart bar and the direct-pay bar swap: zero picked items show direct pay, anything
        // more shows the cart bar.
        if (totalCount == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计" + "(" + 0 + "件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计" + "(" + totalCount + "件)：");

        }
    }

    /**
     * A row in the multi-coupon dialog claims just that coupon, but passes MODE_MODE, so a success
     * turns off the claim-all button and leaves the dialog open.
     */
    @Override
    public void onClickWhichCoupon(CouponToastBean couponToastBean) {
        //直接去领取这张优惠券
        getShopCoupon(couponToastBean.getCoupon_id() + "", MODE_MODE);
    }

    /**
     * Dialogs kept in fields so click handlers and getShopCoupon can hide them later.
     */
    private DialogView singleCouponDialog;
    private DialogView moreCouponDialog;
    private EatcardAdapter eatCardAdapter;
    private TextView tv_gopay;
    private TextView tv_add_to_cart;
    /**
     * Gives outside callers the loading overlay; it is null once the activity has been unbound.
     */
    public RelativeLayout getRlPgb() {
        return rlPgb;
    }

    /**
     * Coupons of the multi dialog. The coupon-list callback refills it, and the dialog adapter and
     * the claim-all button read it.
     */
    private List<CouponToastBean> couponBeanList = new ArrayList<>();//卡券集合 多张卡券



    /**
     * True for a null activity, a finishing one or, on API 17 and later, a destroyed one.
     * isDestroyed exists only from that level, so older devices rely on isFinishing alone.
     */
    public static boolean isDestroy(Activity act) {
        if (act == null || act.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                act.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Offers two fixed actions by name: the tip ranking, or blocking this user, which needs a
     * login and a token.
     */
    private void gotoLaHeiOrDaShangPaiHangBang() {
        final List<String> names = new ArrayList<>();
        names.add("打赏排行榜");
        names.add("拉黑");

        if (names.size() == 0) {
            return;
        }


        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (names.get(position)) {
                    case "打赏排行榜"://打赏排行榜

                        gotoPaiHangBang();
                        break;

                    case "拉黑":
                        // A guest who picks block is sent to login instead. A logged-in user with
                        // a null token gets no request and no message.
                        if (AccountManagerNew.getInstance().isUserLogin()) {
                            if (AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken() != null) {
                                laHei(mUserId, 1);
                            }

                        } else {
                            startActivity(new Intent(UserCenterActivity1.this, AccountLoginAct.class));
                        }
                        break;
                    default:

                        break;
                }
            }
        }, names);

    }

    /**
     * 加入黑名单
     *
     * @param to_user_id
     * @param type       操作类型 1 拉黑
     */
    private void laHei(String to_user_id, int type) {

        // Posts the blocked user's id with the operation type; onViewClicked's menu passes 1. A
        // success toasts and closes this page, so the blocked profile is no longer shown.
        HttpUtils.with(this)
                .url("https://api.shop-app.example/user/block")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .addParam("to_user_id", to_user_id)
                .addParam("type", type)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("拉黑成功");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    // A failed response is ignored, so the page stays open with no message.
                    @Override
                    public void onFailResponse(HttpResBean bean) {

                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(UserCenterActivity1.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }


                });
    }

    /**
     * 跳转至打赏排行榜
     */
    private void gotoPaiHangBang() {
        //防止重复点击
        if (FastClickUtil.isFastClickWithTime(300)) {
            return;
        }
        // Opens the ranking for this profile after the 300 ms tap window; an empty id shows a
        // retry toast instead.
        if (!TextUtils.isEmpty(mUserId)) {
            Intent intent = new Intent(this, RankingListActivity.class);
            intent.putExtra("to_user_id", mUserId);
            startActivity(intent);
        } else {
            HSToastUtil.show("操作异常，稍后重试");
        }

    }

    /**
     * Same steps as onPaySuccessful for the other adapter family, but any exception here is
     * swallowed without a log or toast.
     */
    @Override
    public void onPaySuccessfulNew(Map<String, String> resultInfo) {
        try {
            JSONObject object = new JSONObject(resultInfo.get("result"));
            String response = object.getString("alipay_trade_app_pay_response");
            String orderNumber = new JSONObject(response).getString("out_trade_no");
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            map.put("order_number", orderNumber);
            OkHttpManager.getInstance().postForm("https://test.mall-api.example/rest/2.0/mall/order/order/get_info", map, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String result) {
                    new UserVideoBuyDialog(UserCenterActivity1.this, result).show();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(UserCenterActivity1.this, "网络异常");
                }

                @Override
                public void onComplete(String result) {

                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Same as onPayError: any error opens the orders list.
     */
    @Override
    public void onPayErrorNew(String error) {
        startActivity(new Intent(this, OrdersActivity.class));
    }

    /**
     * Same display as onTotalPrice for the other adapter family.
     */
    @Override
    public void onTotalPriceNew(String totalPrice) {
        tv_total_count.setText("¥" + totalPrice);
        Log.e("价格", totalPrice);
    }

    @Override
    public void onCheckoutAllNew(boolean selected) {

    }

    /**
     * Unlike onClickItem, this counts every item's quantity, selected or not. For example, items
     * with num 2 and 3 give 5, and any total above zero switches to the cart bar.
     */
    @Override
    public void onClickItemNew(List<CartInfo.DataBean.ListsBean.ProductListsBean> tempGoodsList) {
        goodsList.clear();
        goodsList.addAll(tempGoodsList);
        int totalCount = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(i);
            totalCount += productListsBean.getNum();
        }
        if (totalCount == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计" + "(" + 0 + "件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计" + "(" + totalCount + "件)：");

        }
    }

    /**
     * Also totals quantity times price, using each price's intValue, so fractions of a unit are
     * dropped before multiplying. For example, a price of 12.5 with num 2 adds 24. The sum is
     * shown through Utils.getCouponMoneyStr.
     */
    @Override
    public void onClickItemNew2(List<CartInfo.DataBean.ListsBean.ProductListsBean> tempGoodsList) {
        goodsList.clear();
        goodsList.addAll(tempGoodsList);
        int totalCount = 0;
        //新增总价
        int total_price = 0;
        // The count and the price both include every item in the list; isSelected is not consulted
        // here.
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(i);
            total_price += productListsBean.getNum() * productListsBean.getPrice().intValue();
            totalCount += productListsBean.getNum();
        }
        // The price label is updated before the bar switch, so it is set even when the count is
        // zero and the cart bar is hidden.
        tv_total_count.setText("¥" + Utils.getCouponMoneyStr(total_price));
        if (totalCount == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计" + "(" + 0 + "件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计" + "(" + totalCount + "件)：");

        }
    }


}
