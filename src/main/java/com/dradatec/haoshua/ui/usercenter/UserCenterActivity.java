/*
 * Shows the home page of another account, either a personal user or a shop, chosen by the
 * user-type extra. From it the viewer can follow, block, call, navigate to, claim coupons from,
 * order from or directly pay that account. onCreate binds the views, wires the collapsing-header
 * listeners and the status bar, and then initData starts getDate on a background thread. getDate
 * parses its response into cur_UserInfo or cur_ShopInfo, and setOtherUserInfo then fills the
 * header, tabs and shop panels on the UI thread; for shops it also starts the coupon fetch, whose
 * dialogs call getShopCoupon. The menu adapters report item choices through the callback methods
 * into goodsList, which the bottom cart bar, addGoodToCart and the order button read together with
 * listsBean built from the shop info.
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
 * 个人主页
 */
public class UserCenterActivity extends HSBaseActivity implements ShopAllGoodsListsAdapter.OnVideoGoodsAdapterEvent,
        ShopAllGoodsListsAdapter.OnSelectItemListener,
ShopAllGoodsListsAdapterNew.OnVideoGoodsAdapterEventNew,
        ShopAllGoodsListsAdapterNew.OnSelectItemListenerNew,
        CouponDialogListAdapter.OnClickItem,
        ShopAllGoodsListsAdapterNew2.OnSelectItemListenerNew2{

    private static final String TAG = "UserCenterActivity";
    /**
     * Holds the ButterKnife binding made in onCreate. onDestroy unbinds it, which sets the bound
     * view fields such as rlPgb and tvGuanzhuPerson back to null; the network callbacks and
     * setFollowInfo test those fields for null before touching views.
     */
    private Unbinder mBind;
    /**
     * Modes for getShopCoupon. SINGLE_MODE disables the single-coupon claim button and closes its
     * dialog after a claim; MODE_MODE disables the claim-all button of the multi-coupon dialog
     * instead.
     */
    private static final int SINGLE_MODE = 1;
    private static final int MODE_MODE = 2;

    @BindView(R.id.scroll)
    DisInterceptNestedScrollView scroll;
    @BindView(R.id.iv_my_head)
    CircleImageView ivMyHead;
    @BindView(R.id.iv_threePoint)
    ImageView ivHhreePoint;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.iv_location_icon)
    ImageView ivLocationIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_notice_num)
    TextView tvNoticeNum;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_notice_person)
    TextView tvNoticePerson;
    @BindView(R.id.tv_fans_person)
    TextView tvFansPerson;
    @BindView(R.id.tv_zan_person)
    TextView tvZanPerson;
    @BindView(R.id.tv_guanzhu_person)
    TextView tvGuanzhuPerson;
    @BindView(R.id.tv_notice_num_person)
    TextView tvNoticeNumPerson;
    @BindView(R.id.tv_fans_num_person)
    TextView tvFansNumPerson;
    @BindView(R.id.tv_zan_num_person)
    TextView tvZanNumPerson;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recycler_eat_card)
    RecyclerView recyclerEatCard;
    @BindView(R.id.tv_distance_num)
    TextView tvDistanceNum;
    @BindView(R.id.llear_guanzhu)
    LinearLayout llearGuanzhu;
    @BindView(R.id.img_guanzhu)
    ImageView imgGuanzhu;
    @BindView(R.id.img_guanzhu_person)
    ImageView imgGuanzhuPerson;
    @BindView(R.id.tv_guanzhu2)
    TextView tvGuanzhu2;
    @BindView(R.id.tv_guanzhu2_person)
    TextView tvGuanzhu2Person;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.func_order)
    TextView funcOrder;
    @BindView(R.id.func_integral)
    TextView funcIntegral;
    @BindView(R.id.func_payment)
    TextView funcPayment;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.ll_fans_person)
    LinearLayout llFansPerson;
    @BindView(R.id.ll_notice_person)
    LinearLayout llNoticePerson;
    @BindView(R.id.ll_huiyuan_and_youxiang)
    LinearLayout llHuiyuanAndYouxiang;
    @BindView(R.id.ll_shop_yingye)
    LinearLayout llShopYingye;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    /**
     * Bound by ButterKnife and also looked up again into rl_cart_bottom by findId, so both fields
     * refer to the same view; the item callbacks switch it against rl_ZJ_MD.
     */
    @BindView(R.id.rl_cart_bottom)
    LinearLayout rlCartBottom;
    @BindView(R.id.rl_ZJ_MD)
    RelativeLayout rlZJMD;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.btn_ZJ_MD)
    TextView btnZJMD;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_chang_chika)
    LinearLayout llChangChika;
    @BindView(R.id.uc_zoomiv)
    ImageView ucZoomiv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_uc_title)
    TextView titleUcTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.uc_avater)
    RoundAngleImageView ucAvater;
    @BindView(R.id.uc_tablayout)
    CommonTabLayout ucTablayout;
    @BindView(R.id.uc_viewpager)
    NoScrollViewPager ucViewpager;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Back arrow looked up by findId rather than bound. groupChange sets its alpha from the header
     * collapse, and the over-scroll listener hides it while the header is being pulled.
     */
    private ImageView mBack;
    @BindView(R.id.middle_layout)
    DisInterceptNestedScrollView middleLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tag_recyclerview)
    RecyclerView tagRecyclerview;
    @BindView(R.id.tag_ocreate_ll)
    LinearLayout tagOcreateLl;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.uc_progressbar)
    RoundProgressBar ucProgressbar;
    @BindView(R.id.frag_uc_nickname_tv)
    TextView fragUcNicknameTv;
    @BindView(R.id.frag_uc_about_tv)
    TextView fragUcInterestTv;
    @BindView(R.id.func_container)
    LinearLayout funcContainer;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.rl_shop_info)
    RelativeLayout rlShopInfo;
    @BindView(R.id.user_head_container)
    RelativeLayout userHeadContainer;
    @BindView(R.id.title_uc_avater)
    CircleImageView titleUcAvater;
    @BindView(R.id.tv_ranking_list)
    TextView tvRankingList;
    @BindView(R.id.rl_eat_card)
    RelativeLayout rlEatCard;
    /**
     * Full-page loading overlay. getDate shows it when the request starts and hides it on every
     * failure path; setOtherUserInfo hides it at once for personal users, 1200 ms later for shops,
     * and also in its catch block.
     */
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_gopay)
    TextView tvGopay;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;

    /**
     * Plain view fields filled by findId through findViewById. Several of them refer to the same
     * views as ButterKnife fields (mZoomIv and ucZoomiv, mAvater and ucAvater, mViewPager and
     * ucViewpager), and most of the class uses these plain names.
     */
    private ImageView mZoomIv;
    private Toolbar mToolBar;
    private RoundAngleImageView mAvater;
    private CommonTabLayout mTablayout;
    private NoScrollViewPager mViewPager;
    private AppBarLayout mAppBarLayout;
    private RoundProgressBar progressBar;

    /**
     * 标题容器
     */
    private ViewGroup titleContainer;
    /**
     * 关注按钮：已关注时显示
     */
    private TextView tv_guanzhu2;
    /**
     * 关注按钮：未关注时显示
     */
    private TextView tv_guanzhu;
    /**
     * 关注按钮容器
     */
    private LinearLayout llear_guanzhu;
    /**
     * Follow button container of the person header. setFollowInfo and the collapse listener change
     * it in step with llear_guanzhu, and onClick treats a tap on either container the same way.
     */
    private LinearLayout llearGuanzhuPerson;
    /**
     * 关注图标
     */
    private ImageView img_guanzhu;
    /**
     * 联系商户（号码）
     */
    private String phoneNo = null;
    /**
     * TITLE
     */
    private TextView frag_uc_nickname_tv;
    /**
     * 个人简介
     */
    private TextView frag_uc_interest_tv;

    /**
     * TITLECenter 中标题
     */
    private TextView title_uc_title;
    /**
     * 加入购物车
     */
    private TextView tv_add_to_cart;
    /**
     * Claim-all button of the most recent multi-coupon dialog. It is kept as a field so that
     * getShopCoupon can disable it after a MODE_MODE claim reaches onSuccess.
     */
    private Button btn_get_all;
    /**
     * 购物车布局
     */
    private LinearLayout rl_cart_bottom;
    /**
     * 直接买单
     */
    private RelativeLayout rl_ZJ_MD;
    /**
     * Direct-pay button. setOtherUserInfo greys it out (0xff888888) and disables it when the
     * shop's disable flag is 1; otherwise it gets the orange theme colour and is enabled.
     */
    private TextView btn_ZJ_MD;
    /**
     * 立即购买
     */
    private TextView tv_gopay;
    /**
     * Claim button of the most recent single-coupon dialog. getShopCoupon disables it after a
     * SINGLE_MODE claim reaches onSuccess.
     */
    private Button single_btn_get;
    /**
     * 我的订单，我的收益，我的出货，积分
     */
    private TextView func_order, myIncome, myGoods, func_integral, tv_user_id, func_payment;
    /**
     * Popup helper that showDisableDialog uses. It is kept so that onDestroy can dismiss a popup
     * that is still open when the page closes.
     */
    private IsDeterminePopUtils instance;

    /**
     * 中部标题栏
     */
    private ViewGroup titleCenterLayout;


    /**
     * 是否关注        0:没关注      1：关注
     */
    private String is_follow;
    /**
     * 是否已关注
     */
    private boolean isFollowed = false;
    /**
     * 消费总额
     */
    private TextView tv_total_count;

    /**
     * Tab pages built by initTab. The order button checks that the list holds at least three
     * entries before taking the order path, and only the shop layout (menu, shop videos, related
     * videos) builds three.
     */
    private List<Fragment> fragments;
    /**
     * Tab entities handed to the tab layout. initTab and getNames both append to this list without
     * clearing it.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Menu fragment, created only for shops. The order button treats a non-null value as a sign
     * that the ordering tab exists.
     */
    private HSBaseFragment thirdItemFragment1;
    /**
     * Last state passed to groupChange: 0 intermediate, 1 fully expanded, 2 fully collapsed. It
     * starts at 1.
     */
    private int lastState = 1;
    /**
     * Intent keys and type codes. The extras are read as strings, so mUserType is compared with
     * "1" and "2", while initTab gets the parsed int and compares it with TYPE_USER and TYPE_SHOP.
     */
    public static final String USER_TYPE = "user_TYPE";
    public static final int TYPE_USER = 1;
    public static final int TYPE_SHOP = 2;
    public static final String USER_INFO = "user_info";

    /**
     * Id of the profile owner, taken from the USER_INFO extra. It is sent as user_id (parsed to
     * int) in the homepage request and used as the key in the application caches. It is also
     * passed on to the follow, block, ranking and fans pages.
     */
    private String mUserId;
    private String mUserType;
    public static final String IS_FOLLOW = "is_follow";
    /**
     * Parsed profile of a personal user (type "1") or a shop (type "2"). The assembling methods
     * set these from the homepage response before setOtherUserInfo reads them; they stay null
     * until then, or if parsing failed.
     */
    private UserInfoBean cur_UserInfo;
    private ShopInfoBean cur_ShopInfo;

    /**
     * Cart group for this shop (name, id and owner id), created in setOtherUserInfo for shops. The
     * order button and addGoodToCart refuse with a toast while it is still null.
     */
    private CartInfo.DataBean.ListsBean listsBean;
    /**
     * Latest item list reported by the menu adapters' click callbacks. Each callback replaces its
     * contents in place, and ordering and adding to the cart read it.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList = new ArrayList<>();
    /**
     * Single-entry list holding listsBean. It is rebuilt before each order or cart action and
     * stored into mCommitOrderInfo for the order confirmation page.
     */
    public List<CartInfo.DataBean.ListsBean> cartInfoList = new ArrayList<>();
    private CommitOrderInfo mCommitOrderInfo = new CommitOrderInfo();
    /**
     * Coupons shown in the current multi-coupon dialog. The dialog's adapter is built on this same
     * list, and the claim-all button joins their ids.
     */
    private List<CouponToastBean> couponBeanList = new ArrayList<>();

    /**
     * Adapter of the horizontal card list, created only when the shop has card entries.
     */
    private EatcardAdapter eatCardAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page_view_new);//加载布局
        // ButterKnife must bind first, because findId immediately uses bound fields such as
        // rlEatCard and llLocation.
        mBind = ButterKnife.bind(this);
        // findId fills the plain view fields that initListener and initStatus use, so it must run
        // before them. initData runs last because its network result writes into all of these
        // views.
        findId();
        initListener();
        initStatus();
        initData();
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();

        // A viewer who is not logged in does not see the ranking entry. setOtherUserInfo also
        // hides it for shops.
        boolean isUserLogin = AccountManagerNew.getInstance().isUserLogin();
        if(!isUserLogin){
            tvRankingList.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the profile id, type and follow extras from the launching intent.
     */
    private void initData() {
        Intent intent = getIntent();
        // Without the USER_INFO extra nothing is fetched, the follow UI is not drawn and the page
        // stays empty.
        if (intent.hasExtra(USER_INFO)) {
            mUserId = intent.getStringExtra(USER_INFO);
            mUserType = intent.getStringExtra(USER_TYPE);
            is_follow = intent.getStringExtra(IS_FOLLOW);
            Log.e("******用户主页*******", "" + mUserId);
            // getDate blocks on nothing here but is started off the UI thread. It posts its own
            // view changes back with runOnUiThread.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    getDate();
                }
            });

            // Draws the not-followed state first, because isFollowed is still false until the
            // homepage response sets it from is_follow. The is_follow extra read above is stored
            // but not used for this.
            setFollowInfo();
        }

    }

    /***
     * 设置关注信息的 UI
     */
    private void setFollowInfo() {
        // Returns early once ButterKnife has unbound the views, so a late network callback cannot
        // touch released views.
        if (tvGuanzhuPerson == null) {
            return;
        }
        // Followed: the followed label and the grey background are shown and the plus icons
        // hidden, in both the shop and the person header. Not followed is the reverse, with the
        // gradient background.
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

    /**
     * Needs a logged-in user with a current account object. Otherwise it opens the login page and
     * sends nothing.
     */
    private void requestUserFollow() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();

        if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
            startActivity(new Intent(this, AccountLoginAct.class));
        } else {
            Log.e("关注", "userID：" + mUserId);
            // Posts the profile id with type 2 to the concern endpoint, using the session token as
            // a header.
            HttpUtils.with(this).url("https://api.appserver.example/user/concern")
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
                            // The state change is posted to the UI thread before any view is
                            // touched.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Sets the local flag first, then redraws. It stores 1 for
                                    // this id in the application's attention dictionary and sends
                                    // a refreshState broadcast to any registered receiver,
                                    // carrying isFollow, the id under videoId and value "1".
                                    isFollowed = true;
                                    HSToastUtil.show("关注成功");
                                    setFollowInfo();
                                    //通知信息页面刷新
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
                        public void onFailResponse(HttpResBean httpResBean) {
                            HSToastUtil.show("" + httpResBean.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            HSToastUtil.show("token失效,请重新登录");
                        }
                    });
        }
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Sends the same request as requestUserFollow. Only the success handling differs: it
        // clears isFollowed and publishes 0 in the dictionary and in the broadcast value.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();

        if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
            startActivity(new Intent(this, AccountLoginAct.class));
        } else {
            // The login check matches requestUserFollow: without a current user, the login page
            // opens and no request is sent.
            HttpUtils.with(this).url("https://api.appserver.example/user/concern")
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
                                    //通知信息页面刷新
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
                        public void onFailResponse(HttpResBean httpResBean) {
                            HSToastUtil.show("" + httpResBean.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            HSToastUtil.show("token失效,请重新登录");
                        }
                    });
        }
    }

    /**
     * Runs on the UI thread after getDate has parsed the response. The whole body sits in a try
     * block, so any exception, such as a null mUserType, a null is_follow or an unparseable
     * colour, ends the method and hides the loading overlay.
     */
    private void setOtherUserInfo() {
        try {
            // Type "1" is a personal user. The method returns without changes when parsing
            // produced no profile.
            if (mUserType.equals("1")) {
                if (cur_UserInfo == null) {
                    return;
                }

                rl_ZJ_MD.setVisibility(View.GONE);
                rlShopInfo.setVisibility(View.GONE);
                rlPersonInfo.setVisibility(View.VISIBLE);

                //设置个人信息
                String nickname = cur_UserInfo.getNickname();
                frag_uc_nickname_tv.setText(nickname);
                title_uc_title.setText(nickname);
                // The about line is made visible but its text is set only when non-empty, so an
                // empty about keeps the text the layout already had.
                frag_uc_interest_tv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cur_UserInfo.getAbout())) {
                    frag_uc_interest_tv.setText(cur_UserInfo.getAbout());
                }
                // A null avatar leaves the image unchanged. An empty one falls back to the grey
                // colour resource, and any other value is loaded centre-cropped.
                if (cur_UserInfo != null && cur_UserInfo.getAvatar() != null) {
                    if (!TextUtils.isEmpty(cur_UserInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(this, cur_UserInfo.getAvatar(), mAvater);
                    } else {
                        mAvater.setImageResource(R.color.color9999);
                    }
                }
                // is_follow "0" clears isFollowed and "1" sets it; any other string keeps the
                // previous flag. setFollowInfo then redraws the buttons.
                if (cur_UserInfo.getIs_follow().equals("0")) {
                    isFollowed = false;
                } else if (cur_UserInfo.getIs_follow().equals("1")) {
                    isFollowed = true;
                }
                setFollowInfo();
                // 商户数据--------------------------------------------------------------------------

                //商户营业信息，吃货日历
                llBusinessInfo.setVisibility(View.GONE);
                // The shop-only blocks (business info, opening panel, location, card area) are
                // hidden for a person.
                llShopYingye.setVisibility(View.GONE);
                llLocation.setVisibility(View.GONE);
                llChangChika.setVisibility(View.GONE);


                // 说明 --------------------------------------------------------------------------------
                if (cur_UserInfo.getNickname() != null) {
                    tvUserName.setText(cur_UserInfo.getNickname());
                }
                // Unlike the header text above, the intro line is cleared explicitly when the
                // about text is null or empty.
                if (cur_UserInfo.getAbout() != null && !cur_UserInfo.getAbout().equals("")) {
                    tvUserIntro.setText(cur_UserInfo.getAbout());
                } else {
                    tvUserIntro.setText("");
                }
                if (cur_UserInfo != null && cur_UserInfo.getAvatar() != null) {
                    if (!TextUtils.isEmpty(cur_UserInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(this, cur_UserInfo.getAvatar(), ivMyHead);
                    } else {
                        ivMyHead.setImageResource(R.color.color9999);
                    }
                }
                //背景图
                if (!TextUtils.isEmpty(cur_UserInfo.getBg_image_url())) {
                    // The background loads the given image, or falls back to the default header
                    // drawable when the URL is empty.
                    HSImageUtils.loadCenterCrop(this, cur_UserInfo.getBg_image_url(), mZoomIv);
                } else {
                    mZoomIv.setImageResource(R.drawable.default_my_hd);
                }

                // 关注，粉丝，点赞数据格式化处理
                if (!TextUtils.isEmpty(cur_UserInfo.getMy_concern_count())) {
                    // Counts up to 9999 are shown as they are. Larger counts are divided by 10000,
                    // formatted by MyUtil.getStrForDoubleSaveOnePoint and suffixed with "w"; for
                    // example, 25000 becomes 2.5 before formatting. A non-numeric count throws
                    // NumberFormatException, which the outer catch handles.
                    int intNum = Integer.valueOf(cur_UserInfo.getMy_concern_count());
                    if (intNum <= 9999) {
                        tvNoticeNumPerson.setText(intNum + "");
                    } else {
                        double fansNum = intNum;  // 关注用这个
                        fansNum = fansNum / 10000;
                        String noticeStr = MyUtil.getStrForDoubleSaveOnePoint(fansNum);
                        tvNoticeNumPerson.setText(noticeStr + "w");
                    }
                }

                // Fans count, with the same 9999 threshold and "w" suffix as the follow count.
                if (!TextUtils.isEmpty(cur_UserInfo.getMy_fans_count())) {
                    int intNum = Integer.valueOf(cur_UserInfo.getMy_fans_count());
                    if (intNum <= 9999) {
                        tvFansNumPerson.setText(intNum + "");
                    } else {
                        double fansNum = intNum;
                        fansNum = fansNum / 10000;
                        String noticeStr = MyUtil.getStrForDoubleSaveOnePoint(fansNum);
                        tvFansNumPerson.setText(noticeStr + "w");
                    }
                }
                // Praise count, with the same threshold and formatting.
                if (!TextUtils.isEmpty(cur_UserInfo.getBe_praised_count())) {
                    int intNum = Integer.valueOf(cur_UserInfo.getBe_praised_count());
                    if (intNum <= 9999) {
                        tvZanNumPerson.setText(intNum + "");
                    } else {
                        double fansNum = intNum;
                        fansNum = fansNum / 10000;
                        String noticeStr = MyUtil.getStrForDoubleSaveOnePoint(fansNum);
                        tvZanNumPerson.setText(noticeStr + "w");
                    }
                }

                List<UserInfoBean.CateLabelBean> cate_label;
                if (cur_UserInfo != null) {
                    cate_label = cur_UserInfo.getCate_label();
                    // Labels are rebuilt from scratch each time: the container is cleared and one
                    // MyTextView is added per label. When there are no labels the container is
                    // hidden.
                    if (cate_label != null && cate_label.size() != 0) {
                        llHuiyuanAndYouxiang.setVisibility(View.VISIBLE);
                        llHuiyuanAndYouxiang.removeAllViews();//先移除全部
                        for (UserInfoBean.CateLabelBean cateLabelBean : cate_label) {
                            String cate_short_name = cateLabelBean.getCate_short_name();

                            // cate_color is stored without '#', so it is prefixed before parsing;
                            // for example, "FF6600" becomes "#FF6600". The same colour goes to the
                            // MyTextView constructor and to the text colour.
                            TextView model = new MyTextView(BMapManager.getContext(), Color.parseColor("#" + cateLabelBean.getCate_color()));
                            //初始化
                            model.setText(cate_short_name);
                            model.setTextColor(Color.parseColor("#" + cateLabelBean.getCate_color()));
                            // Padding and margins are raw pixel values, not dp. Labels are kept to
                            // one line and ellipsized at the end.
                            model.setPadding(5, 1, 5, 1);
                            model.setLines(1);

                            model.setEllipsize(TextUtils.TruncateAt.END);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(5, 1, 5, 1);
                            model.setLayoutParams(lp);
                            llHuiyuanAndYouxiang.addView(model);
                        }
                    } else {
                        llHuiyuanAndYouxiang.setVisibility(View.GONE);
                    }
                }
            } else if (mUserType.equals("2")) {
                // Type "2" is a shop. The method returns without changes when no shop was parsed;
                // otherwise the direct-pay bar and the shop block replace the person block.
                if (cur_ShopInfo == null) {
                    return;
                }
                rl_ZJ_MD.setVisibility(View.VISIBLE);
                rlShopInfo.setVisibility(View.VISIBLE);
                rlPersonInfo.setVisibility(View.GONE);

                // A shop whose disable flag is 1 gets a greyed, disabled direct-pay button, and
                // its disable description is shown in a popup.
                if (cur_ShopInfo != null && cur_ShopInfo.getDisable() == 1) {
                    btn_ZJ_MD.setBackgroundColor(0xff888888);
                    btn_ZJ_MD.setEnabled(false);
                    showDisableDialog(cur_ShopInfo.getDisable_desc());
                } else {
                    btn_ZJ_MD.setBackgroundColor(getResources().getColor(R.color.colorFD9030));
                    btn_ZJ_MD.setEnabled(true);
                }

                // 商户数据--------------------------------------------------------------------------
                //商户营业信息，吃货日历
                llShopYingye.setVisibility(View.VISIBLE);
                llLocation.setVisibility(View.VISIBLE);
                llChangChika.setVisibility(View.VISIBLE);

                // 说明 --------------------------------------------------------------------------------
                listsBean = new CartInfo.DataBean.ListsBean();
                // listsBean is created here from the shop fields and later receives the chosen
                // items before ordering. Integer.valueOf throws on a non-numeric shop id, which
                // ends the method through the catch.
                listsBean.setShop_name(cur_ShopInfo.getShop_name());
                listsBean.setShop_id(Integer.valueOf(cur_ShopInfo.getShop_id()));
                listsBean.setShop_user_id(cur_ShopInfo.getUser_id());
                String shopName = cur_ShopInfo.getShop_name();
                frag_uc_nickname_tv.setText(shopName);
                title_uc_title.setText(shopName);
                // For shops the about line is hidden, although its text is still filled in below.
                frag_uc_interest_tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(cur_ShopInfo.getAbout())) {
                    frag_uc_interest_tv.setText(cur_ShopInfo.getAbout());
                }

                // The view tags are cleared before loading. Image loads are skipped entirely while
                // isDestroy reports the activity as finishing or destroyed.
                if (cur_ShopInfo != null) {
                    if (!TextUtils.isEmpty(cur_ShopInfo.getBg_image_url())) {
                        if (mZoomIv != null) {
                            mZoomIv.setTag(null);
                            if (!isDestroy(this)) {
                                if (!TextUtils.isEmpty(cur_ShopInfo.getBg_image_url())) {
                                    HSImageUtils.loadCenterCrop(this, cur_ShopInfo.getBg_image_url(), mZoomIv);
                                } else {
                                    mZoomIv.setImageResource(R.drawable.default_my_hd);
                                }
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

                // The avatar goes both to the expanded header and to the small avatar in the
                // collapsed title bar. Each falls back to the grey colour when the URL is empty.
                if (!isDestroy(this)) {
                    //设置头像
                    if (!TextUtils.isEmpty(cur_ShopInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(this, cur_ShopInfo.getAvatar(), mAvater);
                    } else {
                        mAvater.setImageResource(R.color.color9999);
                    }

                    if (!TextUtils.isEmpty(cur_ShopInfo.getAvatar())) {
                        HSImageUtils.loadCenterCrop(this, cur_ShopInfo.getAvatar(), titleUcAvater);
                    } else {
                        titleUcAvater.setImageResource(R.color.color9999);
                    }
                }

                //关注，粉丝，点赞
                tvNoticeNum.setText("" + cur_ShopInfo.getConcern_count());
                // Shop counts are shown as raw values, without the 10000 formatting used for
                // personal users.
                tvFansNum.setText("" + cur_ShopInfo.getFans_count());
                tvZanNum.setText("" + cur_ShopInfo.getBe_praised_count());

                // Same is_follow mapping as for personal users: "0" clears the flag, "1" sets it,
                // anything else keeps it.
                if (cur_ShopInfo.getIs_follow().equals("0")) {
                    isFollowed = false;
                } else if (cur_ShopInfo.getIs_follow().equals("1")) {
                    isFollowed = true;
                }
                setFollowInfo();


                //商户营业信息
                llBusinessInfo.setVisibility(View.VISIBLE);
                // phoneNo decides what the call icon does in onViewClicked: a null number shows
                // the no-phone toast instead of the dialer choice.
                phoneNo = cur_ShopInfo.getShop_phone();
                // Distance is computed only when both coordinates are non-zero; if either is
                // exactly 0, the distance label is hidden.
                if (cur_ShopInfo.getLat() != 0 && cur_ShopInfo.getLng() != 0) {
                    String distance = LocationUtil.getDefault().getDistance(cur_ShopInfo.getLat(), cur_ShopInfo.getLng());
                    Log.e("distance", distance);
                    tvDistanceNum.setVisibility(View.VISIBLE);
                    tvDistanceNum.setText(distance);
                } else {
                    tvDistanceNum.setText("距离未知");
                    tvDistanceNum.setVisibility(View.GONE);
                }
                String shop_address = cur_ShopInfo.getShop_address();
                if (!TextUtils.isEmpty(shop_address)) {
                    tvLocation.setText(shop_address);
                } else {
                    tvLocation.setText("暂无位置信息");
                }
                String opening_hours = cur_ShopInfo.getOpening_hours();
                String closing_hours = cur_ShopInfo.getClosing_hours();
                // Opening hours need both ends. For example, "09:00" and "21:00" produce 营业时间：
                // 09:00 - 21:00; if either is missing, the line shows 暂无.
                if (!TextUtils.isEmpty(opening_hours) && !TextUtils.isEmpty(closing_hours)) {
                    tvWorkTime.setText("营业时间： " + opening_hours + " - " + closing_hours);
                } else {
                    tvWorkTime.setText("营业时间： 暂无");
                }
                // The ranking entry is hidden for shops, and only shops trigger the coupon fetch.
                tvRankingList.setVisibility(View.GONE);
                //优惠券列表
                getShopCouponList();


            }

            // Builds the tabs for the parsed type: "1" maps to TYPE_USER and "2" to TYPE_SHOP. Any
            // other number builds no tabs.
            initTab(Integer.valueOf(mUserType));

            // For shops the overlay stays up for another 1200 ms. The delayed task checks rlPgb
            // for null because the views may have been unbound in the meantime.
            if (mUserType.equals("2")) {
                rlPgb.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                    }
                }, 1200L);
            } else {
                rlPgb.setVisibility(View.GONE);
            }


            // The card block shows only when the shop has a non-empty eatcard list. It uses a
            // horizontal LinearLayoutManager.
            if (cur_ShopInfo != null && cur_ShopInfo.getEatcard_list() != null && cur_ShopInfo.getEatcard_list().size() > 0) {
                rlEatCard.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerEatCard.setLayoutManager(layoutManager);
                eatCardAdapter = new EatcardAdapter(this, cur_ShopInfo.getCate_info());
                recyclerEatCard.setAdapter(eatCardAdapter);
            } else {
                rlEatCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while filling the page still removes the loading overlay, so the page
            // does not stay blocked.
            e.printStackTrace();
            if (rlPgb != null) {
                rlPgb.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Shows the shop's disable description in a confirm popup whose two buttons both just dismiss
     * it. A new blank View is passed to showPop2 as its view argument.
     */
    private void showDisableDialog(String desc_disable) {
        instance = IsDeterminePopUtils.getInstance();
        View view = new View(this);
        instance.showPop2(this, view, desc_disable, "确定", "取消", false, new IsDeterminePopInterface() {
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


    /***
     * 获取商户优惠券列表
     */
    private void getShopCouponList() {
        // Fetches page 1 of the shop's coupons. A logged-out viewer sends an empty token. The shop
        // id comes from cur_ShopInfo, so this must run after the shop is parsed.
        String token;
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        } else {
            token = "";
        }
        HttpUtils.with(this).url("https://api.appserver.example/coupons/list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", token)
                .addParam("page", 1)
                .addParam("shop_id", cur_ShopInfo.getShop_id())
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("加载卡券Error : " + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A null data field only logs. Otherwise data.list and data.tips are read, and
                    // a missing key throws JSONException, which is caught below so that no dialog
                    // appears.
                    if (jsonObject.isNull("data")) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "暂无卡券");

                            }
                        });

                    } else {
                        JSONObject datajson = jsonObject.getJSONObject("data");
                        JSONArray list = datajson.getJSONArray("list");
                        String tips = datajson.getString("tips");
                        if (list != null && list.length() > 0) {
                            // Exactly one coupon opens the single-coupon dialog; more than one
                            // fills couponBeanList and opens the list dialog. An empty list shows
                            // nothing.
                            if (list.length() == 1) {
                                JSONObject coupons_Data = list.getJSONObject(0);
                                CouponToastBean couponToastBean = GsonUtil.GsonToBean(coupons_Data.toString(), CouponToastBean.class);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog is skipped when getActivityDestoryStatus
                                        // reports the page as gone, because a dialog cannot be
                                        // shown on a finished activity's window.
                                        if (couponToastBean != null) {
                                            //判断 Activity 是否 Destroy
                                            if (getActivityDestoryStatus(UserCenterActivity.this)) {
                                                return;
                                            } else {
                                                if (couponToastBean != null) {
                                                    showSingleDialog(couponToastBean);
                                                }
                                            }
                                        }

                                    }
                                });
                            } else {
                                // The coupons are parsed into a local list off the UI thread. The
                                // shared couponBeanList is then replaced in place, so the adapter
                                // built below works on that same object.
                                List<CouponToastBean> couponList = new ArrayList<>();
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject coupons_Data = list.getJSONObject(i);
                                    couponList.add(GsonUtil.GsonToBean(coupons_Data.toString(), CouponToastBean.class));
                                }
                                UserCenterActivity.this.couponBeanList.clear();
                                UserCenterActivity.this.couponBeanList.addAll(couponList);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (couponBeanList.size() > 0) {
                                            if (couponBeanList.size() == 1) {
                                                //判断 Activity 是否 Destroy
                                                if (getActivityDestoryStatus(UserCenterActivity.this)) {
                                                    return;
                                                }
                                                showSingleDialog(couponBeanList.get(0));
                                            } else {
                                                //判断 Activity 是否 Destroy
                                                if (getActivityDestoryStatus(UserCenterActivity.this)) {
                                                    return;
                                                }

                                                // A new dialog is built on each fetch and stored in
                                                // moreCouponDialog, so the cancel and claim-all
                                                // handlers can close it.
                                                moreCouponDialog = DialogManager.getInstance().initView(UserCenterActivity.this, R.layout.layout_more_coupon_item, Gravity.CENTER);
                                                RecyclerView recycler = moreCouponDialog.findViewById(R.id.recycler);
                                                TextView mTvMoreTime = moreCouponDialog.findViewById(R.id.tv_desc_and_date);
                                                ImageView tv_more_cancel = moreCouponDialog.findViewById(R.id.tv_more_cancel);
                                                btn_get_all = moreCouponDialog.findViewById(R.id.btn_get_all);
                                                tv_more_cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DialogManager.getInstance().hide(moreCouponDialog);
                                                    }
                                                });
                                                if (!TextUtils.isEmpty(tips)) {
                                                    mTvMoreTime.setText("  " + tips);
                                                }
                                                btn_get_all.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Joins every coupon id with a comma and removes the
                                                        // trailing one. For ids 3, 7 and 9, "3,7,9," becomes
                                                        // "3,7,9", which is sent as one MODE_MODE claim. The
                                                        // dialog is dismissed right away, before the claim
                                                        // returns.
                                                        List<CouponToastBean> cur_coupons_list = new ArrayList<>();
                                                        cur_coupons_list.addAll(couponBeanList);

                                                        String coupon_id_str = "";//1,2,3,4
                                                        for (CouponToastBean couponToastBean : cur_coupons_list) {
                                                            coupon_id_str = coupon_id_str + couponToastBean.getCoupon_id() + ",";
                                                        }
                                                        if (coupon_id_str.length() > 0 && coupon_id_str.endsWith(",")) {
                                                            coupon_id_str = coupon_id_str.substring(0, coupon_id_str.length() - 1);
                                                        }
                                                        if (coupon_id_str.length() > 0) {
                                                            getShopCoupon("" + coupon_id_str, MODE_MODE);
                                                        }

                                                        moreCouponDialog.dismiss();
                                                    }
                                                });
                                                // The activity is the adapter's listener, so a tap
                                                // on one coupon in the list comes back through
                                                // onClickWhichCoupon.
                                                recycler.setLayoutManager(new LinearLayoutManager(UserCenterActivity.this));
                                                couponAdapter = new CouponDialogListAdapter(UserCenterActivity.this, couponBeanList);
                                                couponAdapter.setOnClickItem(UserCenterActivity.this);
                                                recycler.setAdapter(couponAdapter);
                                                couponAdapter.notifyDataSetChanged();
                                                DialogManager.getInstance().show(moreCouponDialog);

                                            }
                                        }

                                    }
                                });
                            }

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

            // An expired token gets no handling for this request.
            @Override
            public void onTokenLapse() {

            }
        });

    }

    /**
     * Adapter of the current multi-coupon dialog, replaced each time that dialog is built.
     */
    private CouponDialogListAdapter couponAdapter;

    /***
     * 单个优惠券弹框
     */
    private void showSingleDialog(CouponToastBean couponToastBean) {

        // Money values are formatted with Utils.getCouponMoneyStr. The validity line keeps the
        // first 10 characters of the start and end strings; a shorter or null string throws, which
        // the catch absorbs, and no dialog is shown.
        try {
            singleCouponDialog = DialogManager.getInstance().initView(this, R.layout.layout_single_coupon_item, Gravity.CENTER);
            ImageView tv_single_cancel = singleCouponDialog.findViewById(R.id.tv_single_cancel);
            TextView tv_coupon_money = singleCouponDialog.findViewById(R.id.tv_coupon_money);
            TextView tv_coupon_name = singleCouponDialog.findViewById(R.id.tv_coupon_name);
            TextView tv_date = singleCouponDialog.findViewById(R.id.tv_date);
            single_btn_get = singleCouponDialog.findViewById(R.id.btn_get);
            //设置数据
            tv_coupon_money.setText("¥" + Utils.getCouponMoneyStr(couponToastBean.getCoupon_money()));
            tv_coupon_name.setText("满" + Utils.getCouponMoneyStr(couponToastBean.getSpend_money()) + "可用");
            String valid_start = couponToastBean.getValid_start();
            String valid_end = couponToastBean.getValid_end();
            tv_date.setText("有效期：" + valid_start.substring(0, 10) + " - " + valid_end.substring(0, 10));
            // Claims this one coupon in SINGLE_MODE, so a successful reply disables this button
            // and hides the dialog.
            single_btn_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShopCoupon("" + couponToastBean.getCoupon_id(), SINGLE_MODE);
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
     * Dialogs from the most recent coupon fetch, kept so click handlers and getShopCoupon can
     * close them.
     */
    private DialogView moreCouponDialog;
    private DialogView singleCouponDialog;


    /*******
     * @param getMode 1,单个领取 2,批量领取店铺优惠券
     */
    private void getShopCoupon(String mCoupon_id, int getMode) {

        // Claiming needs a login; otherwise the login page opens. mCoupon_id is either one id or a
        // comma-joined list, and getMode decides which button is disabled afterwards.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
            //跳入登录
            Intent intent = new Intent(UserCenterActivity.this, AccountLoginAct.class);
            startActivity(intent);
        } else {
            String token = curruntUser.getTokenInfo().getToken();

            HttpUtils.with(UserCenterActivity.this).url("https://api.appserver.example/coupons/receive")
                    .header("token", token)
                    .addParam("coupon_id", mCoupon_id)
                    .post().execute(new EngineCallBack() {
                @Override
                public void onError(Exception e) {
                    HSToastUtil.show("" + e.getMessage());
                }

                @Override
                public void onSuccess(String result) {
                    Log.e("领取优惠券", "result" + result);
                    //得到服务器数据
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            HttpResBean httpResBean = gson.fromJson(result, HttpResBean.class);
                            HSToastUtil.show(httpResBean.getMsg());
                            // The server message is shown first. SINGLE_MODE then disables the
                            // single claim button and hides its dialog, while other modes only
                            // disable the claim-all button, because that dialog was already
                            // dismissed when the claim was sent.
                            if (getMode == SINGLE_MODE) {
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

                // A failed response is logged with its code and message but not shown to the
                // viewer.
                @Override
                public void onFailResponse(HttpResBean httpResBean) {
                    Log.e("服务器异常", "code:" + httpResBean.getCode() + ",msg:" + httpResBean.getMsg());
                }

                // An expired token shows a toast and opens the login page on the UI thread.
                @Override
                public void onTokenLapse() {
                    HSToastUtil.show("token失效请重新登录");
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(UserCenterActivity.this, AccountLoginAct.class);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }


    /**
     * Started on a worker thread by initData. Integer.parseInt makes a non-numeric profile id
     * throw before the request is built.
     */
    private void getDate() {
        String token;
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        } else {
            token = "";
        }

        // The overlay is shown through the UI thread because this method does not run on it.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rlPgb != null) {
                    rlPgb.setVisibility(View.VISIBLE);
                }
            }
        });

        HttpUtils.with(this).url("https://api.appserver.example/user/homepage").header("token", token)
                .addParam("user_id", Integer.parseInt(mUserId))
                .addParam("user_type", mUserType)
                .post()
                .execute(new EngineCallBack() {
                    // Each failure path (error, no network, failed response, expired token) hides
                    // the overlay on the UI thread so the page does not stay blocked.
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
                    public void onSuccess(String result) {
                        Log.e("获取商家主页", "mUserType :" + mUserType + "      result" + result);


                        // Parsing runs inside the callback and fills cur_UserInfo or cur_ShopInfo.
                        // setOtherUserInfo is posted to the UI thread only after that, so it sees
                        // the finished objects.
                        if (mUserType.equals("1")) {
                            assemblingUserDate(result);
                        } else if (mUserType.equals("2")) {
                            assemblingShopDate(result);
                        }


                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A null rlPgb means ButterKnife unbound the views in onDestroy,
                                // so the page update is skipped.
                                if (rlPgb != null) {
                                    try {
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
                    public void onFailResponse(HttpResBean httpResBean) {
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

                    // An expired token also sends the viewer to the login page after the overlay
                    // is hidden.
                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                Intent intent = new Intent(UserCenterActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }


    /**
     * Parses the shop homepage. data.shop_info becomes cur_ShopInfo, data.goods_list.list fills
     * its goods list, and shop_info.eatcard fills its card list. Empty input or a null data field
     * leaves cur_ShopInfo unchanged.
     */
    private void assemblingShopDate(String result) {
        if (!TextUtils.isEmpty(result) && result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.isNull("data")) {
                    return;
                } else {
                    JSONObject jsondata = jsonObject.getJSONObject("data");
                    JSONObject shop_info = jsondata.getJSONObject("shop_info");
                    cur_ShopInfo = GsonUtil.GsonToBean(shop_info.toString(), ShopInfoBean.class);
                    Log.e("获取商家状态", "Is_follow :" + cur_ShopInfo.getIs_follow());
                    boolean goodslist = jsondata.isNull("goods_list");
                    if (!goodslist) {
                        JSONObject goods_list = jsondata.getJSONObject("goods_list");
                        JSONArray goods_list1 = goods_list.getJSONArray("list");
                        List<ShopInfoBean.GoodsBean> goodsList = new ArrayList<>();
                        for (int i = 0; i < goods_list1.length(); i++) {
                            goodsList.add(GsonUtil.GsonToBean(goods_list1.getJSONObject(i).toString(), ShopInfoBean.GoodsBean.class));
                        }
                        cur_ShopInfo.setGoods_list(goodsList);
                    }
                    // The card array is read from inside shop_info, not from data like goods_list.
                    boolean eatcard = shop_info.isNull("eatcard");

                    if (!eatcard) {
                        JSONArray eatcard1 = shop_info.getJSONArray("eatcard");
                        List<ShopInfoBean.EatcardBean> eatcardList = new ArrayList<>();
                        for (int i = 0; i < eatcard1.length(); i++) {
                            eatcardList.add(GsonUtil.GsonToBean(eatcard1.getJSONObject(i).toString(), ShopInfoBean.EatcardBean.class));
                        }
                        cur_ShopInfo.setEatcard_list(eatcardList);
                    }

                    // Caches the parsed shop in the application-wide userCenterMap under mUserId.
                    HaoShuaApplication.userCenterMap.put(mUserId, cur_ShopInfo);
                    Log.e("商户信息异常", "put  mUserId : " + mUserId + " cur_ShopInfo" + cur_ShopInfo.getShop_id());

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("商户信息异常", "JSONException : " + e.getMessage());
            }

        }

    }

    /**
     * Parses data.user_info into cur_UserInfo, then rebuilds the video list by hand. A null data
     * field leaves cur_UserInfo unchanged.
     */
    private void assemblingUserDate(String result) {
        if (!TextUtils.isEmpty(result) && result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.isNull("data")) {

                } else {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    JSONObject user_info = dataJson.getJSONObject("user_info");
                    cur_UserInfo = GsonUtil.GsonToBean(user_info.toString(), UserInfoBean.class);

                    if (!dataJson.isNull("video_list")) {
                        JSONObject video_list = dataJson.getJSONObject("video_list");
                        JSONArray video_list1 = video_list.getJSONArray("list");
                        List<UserInfoBean.UserVideoList> videoList = new ArrayList<>();
                        for (int i = 0; i < video_list1.length(); i++) {
                            JSONObject video = video_list1.getJSONObject(i);
                            UserInfoBean.UserVideoList userVideoList = new UserInfoBean.UserVideoList();


                            JSONObject video_json = video_list1.getJSONObject(i);
                            // Each video field is copied only when its key is present and not
                            // null, so missing keys keep the bean's default values.
                            if (!video_json.isNull("id")) {
                                userVideoList.setId(video_json.getInt("id"));
                            }
                            if (!video_json.isNull("desc")) {
                                userVideoList.setDesc(video_json.getString("desc"));
                            }
                            if (!video_json.isNull("shop_id")) {
                                userVideoList.setShop_id(video_json.getString("shop_id"));
                            }
                            if (!video_json.isNull("shop_user_id")) {
                                userVideoList.setShop_user_id(video_json.getString("shop_user_id"));
                            }
                            if (!video_json.isNull("video_type")) {
                                userVideoList.setVideo_type(video_json.getInt("video_type"));
                            }
                            if (!video_json.isNull("be_praised_count")) {
                                userVideoList.setBe_praised_count(video_json.getInt("be_praised_count"));
                            }
                            if (!video_json.isNull("play_count")) {
                                userVideoList.setPlay_count(video_json.getString("play_count"));
                            }
                            if (!video_json.isNull("user_id")) {
                                userVideoList.setUser_id(video_json.getInt("user_id"));
                            }
                            if (!video_json.isNull("nickname")) {
                                userVideoList.setNickname(video_json.getString("nickname"));
                            }
                            if (!video_json.isNull("avatar")) {
                                userVideoList.setAvatar(video_json.getString("avatar"));
                            }
                            if (!video_json.isNull("user_type")) {
                                userVideoList.setUser_type(video_json.getInt("user_type"));
                            }
                            if (!video_json.isNull("play_url")) {
                                userVideoList.setPlay_url(video_json.getString("play_url"));
                            }
                            if (!video_json.isNull("image_url")) {
                                userVideoList.setImage_url(video_json.getString("image_url"));
                            }
                            if (!video_json.isNull("is_follow")) {
                                userVideoList.setIs_follow(video_json.getString("is_follow"));
                            }
                            if (!video_json.isNull("is_praised")) {
                                userVideoList.setIs_praised(video_json.getInt("is_praised"));
                            }
                            if (!video_json.isNull("reward_num")) {
                                userVideoList.setReward_num(video_json.getInt("reward_num"));
                            }


                            videoList.add(userVideoList);

                        }
                        cur_UserInfo.setmVideoList(videoList);
                        // The profile is cached in userCenterMap only when a video_list was
                        // present.
                        HaoShuaApplication.userCenterMap.put(String.valueOf(mUserId), cur_UserInfo);
                    }

                }
            } catch (Exception e) {
                // Catches every exception, including Gson conversion errors, so a bad body leaves
                // cur_UserInfo as parsing last set it.
                e.printStackTrace();
                Log.e("UserCenterActivity解析报错", e.toString());
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the views the rest of the class uses by plain field names and registers this
     * activity as their click listener. The card block and the cart bar start hidden. The casts
     * assume the layout's view types, so a mismatch throws during onCreate.
     */
    private void findId() {
        rlEatCard.setVisibility(View.GONE);
        llear_guanzhu = (LinearLayout) findViewById(R.id.llear_guanzhu);
        llearGuanzhuPerson = (LinearLayout) findViewById(R.id.llear_guanzhu_person);

        img_guanzhu = (ImageView) findViewById(R.id.img_guanzhu);
        mZoomIv = (ImageView) findViewById(R.id.uc_zoomiv);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        titleContainer = (ViewGroup) findViewById(R.id.title_layout);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        titleCenterLayout = (ViewGroup) findViewById(R.id.title_center_layout);
        progressBar = (RoundProgressBar) findViewById(R.id.uc_progressbar);

        mBack = (ImageView) findViewById(R.id.img_back);
        mBack.setOnClickListener(this);

        mAvater = (RoundAngleImageView) findViewById(R.id.uc_avater);
        mTablayout = (CommonTabLayout) findViewById(R.id.uc_tablayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.uc_viewpager);
        myGoods = (TextView) findViewById(R.id.my_goods);
        myGoods.setOnClickListener(this);
        myIncome = (TextView) findViewById(R.id.my_income);
        myIncome.setOnClickListener(this);
        frag_uc_nickname_tv = (TextView) findViewById(R.id.frag_uc_nickname_tv);
        func_order = (TextView) findViewById(R.id.func_order);
        func_integral = (TextView) findViewById(R.id.func_integral);
        func_payment = (TextView) findViewById(R.id.func_payment);
        tv_user_id = (TextView) findViewById(R.id.tv_user_id);
        tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
        tv_guanzhu2 = (TextView) findViewById(R.id.tv_guanzhu2);
        title_uc_title = (TextView) findViewById(R.id.title_uc_title);
        frag_uc_interest_tv = (TextView) findViewById(R.id.frag_uc_about_tv);
        func_order.setOnClickListener(this);
        func_integral.setOnClickListener(this);

        llear_guanzhu.setOnClickListener(this);
        llearGuanzhuPerson.setOnClickListener(this);


        llLocation.setOnClickListener(this);
        rl_cart_bottom = (LinearLayout) findViewById(R.id.rl_cart_bottom);

        rl_ZJ_MD = (RelativeLayout) findViewById(R.id.rl_ZJ_MD);
        btn_ZJ_MD = (TextView) findViewById(R.id.btn_ZJ_MD);
        btn_ZJ_MD.setOnClickListener(this);

        tv_add_to_cart = (TextView) findViewById(R.id.tv_add_to_cart);
        tv_add_to_cart.setOnClickListener(this);
        tv_gopay = (TextView) findViewById(R.id.tv_gopay);
        tv_gopay.setOnClickListener(this);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);

        rl_cart_bottom.setVisibility(View.GONE);
    }

    //设置显示tab的数据
    private void initTab(int entryType) {
        // Creates a new fragment list on each call, while the tab titles are appended to
        // mTabEntities.
        fragments = new ArrayList<>();
        if (entryType == TYPE_USER) {
            String style1 = "";
            String style2 = "";
            if (cur_UserInfo != null) {
                // A count is appended after a space unless it is null or the literal string
                // "null". For example, video_num "12" gives "他的视频 12", and a missing count gives
                // "他的视频".
                if (cur_UserInfo.getVideo_num() != null && !cur_UserInfo.getVideo_num().equals("null")) {
                    style1 += " " + cur_UserInfo.getVideo_num();
                }
                if (cur_UserInfo.getPraised_num() != null && !cur_UserInfo.getPraised_num().equals("null")) {
                    style2 += " " + cur_UserInfo.getPraised_num();
                }
            }
            String[] stringArrays = {"他的视频" + style1, "点赞记录" + style2};
            // A personal profile has two pages: ItemFragment1 with index 0 for the videos tab and
            // index 1 for the likes tab.
            fragments.add(ItemFragment1.newInstance(entryType, 0, mUserId));
            fragments.add(ItemFragment1.newInstance(entryType, 1, mUserId));
            for (String str : stringArrays) {
                mTabEntities.add(new TabEntity(str, ""));
            }
            MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, stringArrays);
            mTablayout.setTabData(mTabEntities);
            mViewPager.setAdapter(adapter);
        } else if (entryType == TYPE_SHOP) {
            String style1 = "";
            String style2 = "";
            if (cur_ShopInfo != null) {
                if (cur_ShopInfo.getVideo_num() != null && !cur_ShopInfo.getVideo_num().equals("null")) {
                    style1 += " " + cur_ShopInfo.getVideo_num();
                }
                if (cur_ShopInfo.getGoods_num() != null && !cur_ShopInfo.getGoods_num().equals("null")) {
                    style2 += " " + cur_ShopInfo.getGoods_num();
                }
            }

            // For shops, the adapter is created before the fragments are added and then receives
            // the list through setFragments. No title array is given to it; the tab layout gets
            // its titles from mTabEntities.
            MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
            // 菜单
            thirdItemFragment1 = ItemFragment1CaipinCategoryNew.newInstance(mUserId);
            fragments.add(thirdItemFragment1);
            // 商户视频
            fragments.add(ItemFragment1.newInstance(entryType, 0, mUserId));
            // 相关视频
            fragments.add(ItemFragment1.newInstance(entryType, 1, mUserId));
            adapter.setFragments(fragments);
            // Titles follow the fragment order: menu (with the goods count), shop videos (with the
            // video count), then related videos.
            String[] stringArrays = {"  点餐  " + style2, "商户视频" + style1, "相关视频"};

            for (String str : stringArrays) {
                mTabEntities.add(new TabEntity(str, ""));
            }
            mTablayout.setTabData(mTabEntities);
            mViewPager.setAdapter(adapter);
        }


    }

    /**
     * AppBarLayout 滚动监听
     */
    private void initListener() {
        // Maps the app bar offset to a 0..1 collapse ratio.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // alpha = |verticalOffset| / totalScrollRange. An offset of -150 in a 300-pixel
                // range gives 0.5, which fades in the centre title halfway and tints the status
                // bar with (int)(255 * 0.5) = 127.
                float alpha = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());

                // Skips all work until findId has supplied the title layout, avatar and back
                // arrow.
                if (titleCenterLayout != null && mAvater != null && mBack != null) {
                    titleCenterLayout.setAlpha(alpha);
                    StatusBarUtil.setTranslucentForImageView(UserCenterActivity.this, (int) (255 * alpha), null);
                    // 0 means fully expanded and 1 fully collapsed. Any other value is the
                    // intermediate state, and it is also used as the back arrow's alpha.
                    if (alpha == 0) {
                        groupChange(1.0f, 1);
                    } else if (alpha == 1) {
                        // 全折叠
                        if (mAvater.getVisibility() != View.GONE) {

                            // These changes run only on the transition into the collapsed state,
                            // detected by the avatar not yet being GONE, so repeated callbacks at
                            // alpha 1 do no view work.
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

                        // A fully collapsed header unlocks pager swiping and leaves the back arrow
                        // fully opaque.
                        groupChange(1.0f, 2);
                    } else {
                        // 中间态
                        if (mAvater.getVisibility() != View.VISIBLE) {

                            // The reverse transition shows the avatar, nickname, id and follow
                            // containers again once, when the avatar is not yet VISIBLE.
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

                        // In the intermediate state the back arrow follows the collapse ratio and
                        // pager swiping is locked.
                        groupChange(alpha, 0);
                    }

                }

            }
        });


        ((AppBarLayoutOverScrollViewBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior()).setOnProgressChangeListener(new AppBarLayoutOverScrollViewBehavior.onProgressChangeListener() {
            @Override
            public void onProgressChange(float percent, boolean isOverScroll) {
                // Over-scroll progress is mapped to degrees, so a percent of 0.25 sets 90 on the
                // round progress bar. The listener is attached through a cast of the app bar's
                // behaviour to AppBarLayoutOverScrollViewBehavior, so the layout must declare that
                // behaviour.
                progressBar.setProgress((int) (360 * percent));
                if (percent == 1) {
                    boolean spinning = progressBar.isSpinning;
                }

                // The back arrow reappears only once progress is back to 0 and the bar is not
                // spinning, and is hidden as soon as any pull starts.
                if (mBack != null) {
                    if (percent == 0 && !progressBar.isSpinning) {
                        mBack.setVisibility(View.VISIBLE);
                    } else if (percent > 0 && mBack.getVisibility() == View.VISIBLE) {
                        mBack.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Tab selection moves the pager, and the page listener below moves the tab indicator,
        // which keeps the two in step both ways.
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
     * 状态栏
     */
    private void initStatus() {

        // Below KITKAT nothing changes. From KITKAT on, the status bar is made transparent over
        // the header image, and the title container and toolbar are pushed down by its height so
        // they do not sit under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
     * View 透明度
     *
     * @param alpha
     * @param state 0.中间态 1.全展开 2.全折叠
     */
    public void groupChange(float alpha, int state) {
        // Records the state and fades the back arrow. Horizontal paging is locked only in the
        // intermediate state (0) and unlocked when fully expanded (1) or fully collapsed (2).
        lastState = state;
        mBack.setAlpha(alpha);
        switch (state) {
            case 0:
                mViewPager.setNoScroll(true);
                break;
            case 1:
                // 全展开
                mViewPager.setNoScroll(false);
                break;
            case 2:
                // 全折叠
                mViewPager.setNoScroll(false);
                break;
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    private int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension. getIdentifier returns 0 when the name
        // is unknown, and getDimensionPixelSize then throws Resources.NotFoundException.
        int result = 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(id);
        return result;
    }

    /**
     * Adds three tab entities whose first argument is a random number from 0 to 199 and whose
     * second is the name, then returns the names. entryType is not read.
     */
    public String[] getNames(int entryType) {
        String[] names = {"视频", "动态", "点赞"};

        for (String name : names) {
            mTabEntities.add(new TabEntity(String.valueOf(new Random().nextInt(200)), name));
        }
        return names;
    }

    /**
     * Returns three new default ItemFragment1 instances; entryType is not read.
     */
    public List<Fragment> getFragments(int entryType) {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new ItemFragment1());
        fragments.add(new ItemFragment1());
        fragments.add(new ItemFragment1());


        return fragments;
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the views that findId registered.
        int id = v.getId();
        switch (id) {
            case R.id.tv_gopay:

                // Taps within 1500 ms of the previous one are dropped. A logged-out viewer goes to
                // login, and a viewer whose own account type is "2" is refused with a toast.
                if (FastClickUtil.isFastClickWithTime(1500)) {
                    return;
                } else {
                    boolean user_login = AccountManagerNew.getInstance().isUserLogin();
                    if (!user_login) {
                        startActivity(new Intent(this, AccountLoginAct.class));
                        return;
                    } else if (AccountManagerNew.getInstance().getCurruntUser().getUser_type().equals("2")) {
                        HSToastUtil.show("商户暂不支持下单");
                        return;
                    }
                    // The order path needs the shop menu fragment and all three shop tabs. Only
                    // selected items are sent, and with none selected a toast is shown. listsBean
                    // takes them and becomes the only entry of cartInfoList, and the order goes to
                    // OrderConfirmActivity with IS_CART_COME 0. When this condition fails, control
                    // falls through into the direct-pay case.
                    if (thirdItemFragment1 != null && fragments.size() >= 3) {
                        //返回下单到确认订单
                        ArrayList<CartInfo.DataBean.ListsBean.ProductListsBean> mGoodLists = new ArrayList<>();
                        if (goodsList == null) {
                            return;
                        }
                        for (int i = 0; i < goodsList.size(); i++) {
                            CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = goodsList.get(i);
                            if (goodsBean.isSelected) {
                                mGoodLists.add(goodsBean);
                            }
                        }
                        if (mGoodLists.size() == 0) {
                            ToastUtils.show(this, "请选择购买的商品");
                            return;
                        }

                        if (listsBean == null) {
                            ToastUtils.show(this, "请选择商品");
                            return;
                        }
                        listsBean.setGoods_list(mGoodLists);

                        cartInfoList.clear();
                        cartInfoList.add(listsBean);

                        mCommitOrderInfo.cartInfoList = cartInfoList;

                        Intent intent = new Intent(this, OrderConfirmActivity.class);
                        intent.putExtra("order_cart_info", mCommitOrderInfo);
                        intent.putExtra("IS_CART_COME", 0);//来自立即下单
                        startActivity(intent);
                        break;
                    }
                }
                // 点餐页未就绪时继续走快捷支付
            case R.id.btn_ZJ_MD:
                // 快捷支付
                //直接到支付界面
                boolean user_login = AccountManagerNew.getInstance().isUserLogin();
                // Reached from the direct-pay button, and from the order button when the menu tab
                // is not ready. A logged-in viewer gets DirectPayActivity, with cur_ShopInfo
                // serialized into a bundle stored under "bundle".
                if (!user_login) {
                    startActivity(new Intent(this, AccountLoginAct.class));
                } else {
                    Intent intent = new Intent(this, DirectPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("curShopInfo", cur_ShopInfo);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
                break;
            // The back arrow just finishes this page.
            case R.id.img_back:
                finish();
                break;

            // The location row offers the installed map apps for navigating to the shop.
            case R.id.ll_location:
                // 位置
                gotoMap();
                break;

            // Both follow containers toggle the follow state. isFollowed decides between
            // cancelFollow and requestUserFollow.
            case R.id.llear_guanzhu:
            case R.id.llear_guanzhu_person:
                // 关注已关注
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(this, AccountLoginAct.class));
                } else {
                    // 关注 or 取消关注
                    if (isFollowed) {
                        cancelFollow();
                    } else {
                        requestUserFollow();
                    }
                }
                break;

            case R.id.my_goods:
                startActivity(new Intent(this, GoodsActivity.class));
                break;
            case R.id.my_income:
                startActivity(new Intent(this, IncomeActivity.class));
                break;

            // Add to cart runs the same login and account-type checks as the order button.
            case R.id.tv_add_to_cart:
                // 加入购物车
                boolean user_login2 = AccountManagerNew.getInstance().isUserLogin();
                if (!user_login2) {
                    startActivity(new Intent(this, AccountLoginAct.class));
                    return;
                } else if (AccountManagerNew.getInstance().getCurruntUser().getUser_type().equals("2")) {
                    HSToastUtil.show("商户暂不支持下单");
                    return;
                }
                // The fast-click window here is 3000 ms and is checked only after the login and
                // account-type checks pass.
                if (FastClickUtil.isFastClickWithTime(3000)) {
                    return;
                }
                addGoodToCart();

                break;

            default:
                break;
        }
    }

    /**
     * Offers only map apps whose packages are installed. With none installed, a toast is shown and
     * nothing opens.
     */
    private void gotoMap() {
        final Intent intent = new Intent();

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

        if (names.size() == 0) {
            Toast.makeText(this, "没有可用的地图", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // The choice is matched by label text, because the rows are built from names in
                // the same order. Each app gets its own URI built from the shop's coordinates and
                // address; one of them also starts the route from the latitude and longitude
                // stored in HaoShuaApplication.
                switch (names.get(i)) {
                    case "高德地图":
                        intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + HaoShuaApplication.latitude + "&slon=" + HaoShuaApplication.longitude + "&sname=我的位置&did=BGVIS2&dlat=" + cur_ShopInfo.getLat() + "&dlon=" + cur_ShopInfo.getLng() + "&dname=" + cur_ShopInfo.getShop_address() + "&dev=0&t=0"));
                        startActivity(intent);
                        break;
                    case "百度地图":
                        intent.setData(Uri.parse("baidumap://map/geocoder?location=" + cur_ShopInfo.getLat() + "," + cur_ShopInfo.getLng() + "&src=andr.baidu.openAPIdemo"));
                        startActivity(intent);
                        break;

                    case "腾讯地图":
                        intent.setData(Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:" + cur_ShopInfo.getLat() + "," + cur_ShopInfo.getLng() + ";title:" + cur_ShopInfo.getShop_address() + ";addr: &referer=myapp"));
                        startActivity(intent);
                        break;
                }
            }
        }, names);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Unbinds the ButterKnife views, which makes later callbacks see null fields, then
        // dismisses any open disable popup.
        super.onDestroy();
        mBind.unbind();
        if (instance != null) {
            instance.disimissPop();
        }
    }

    /**
     * Click handler bound through ButterKnife. ll_business_info is included in the binding but
     * reaches the default branch and does nothing.
     */
    @OnClick({R.id.iv_call_phone, R.id.iv_threePoint, R.id.ll_fans, R.id.ll_fans_person, R.id.ll_notice, R.id.ll_notice_person,R.id.ll_business_info})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            //打电话
            case R.id.iv_call_phone:
                // The call icon opens the number choice only when setOtherUserInfo stored a shop
                // phone.
                if(phoneNo != null){
                    showPhoneDialog();
                }else {
                    ToastUtils.show(this,"暂无商家电话");
                }
                break;
            //打赏排行榜
            case R.id.iv_threePoint: {
                // The three-dot icon offers the reward ranking and blocking.
                gotoLaHeiOrDaShangPaiHangBang();
                break;
            }

            case R.id.ll_fans:
            case R.id.ll_fans_person:
                // Fans and follows pages both use a 300 ms fast-click guard and pass mUserId with
                // is_main_page_come set. ENTRY_TYPE picks the list shown.
                if(FastClickUtil.isFastClickWithTime(300)){
                    return;
                }

                intent = new Intent(this, AttentionAndFansActivity.class);
                intent.putExtra("is_main_page_come", true);
                intent.putExtra("ENTRY_TYPE", "FANS_TYPE");
                intent.putExtra(UserCenterActivity.USER_INFO, mUserId);
                startActivity(intent);
                break;
            case R.id.ll_notice:
            case R.id.ll_notice_person:
                if(FastClickUtil.isFastClickWithTime(300)){

                    return;
                }
                intent = new Intent(this, AttentionAndFansActivity.class);
                intent.putExtra("is_main_page_come", true);
                intent.putExtra("ENTRY_TYPE", "ATTENTION_TYPE");
                intent.putExtra(UserCenterActivity.USER_INFO, mUserId);
                startActivity(intent);
                break;

            default:

                break;
        }
    }

    /**
     * Builds a one-row list holding the shop number.
     */
    private void showPhoneDialog() {
        List<String> names = new ArrayList<>();
        names.add(phoneNo);

        if (names.size() == 0) {
            Toast.makeText(this, "暂无商家电话", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 opens the dialer through ACTION_DIAL with a tel: URI; the call itself is
                // not placed.
                if (i == 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNo);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        }, names);
    }


    /**
     * Works on goodsList itself, not on a copy.
     */
    public void addGoodToCart() {
        StringBuilder sb = new StringBuilder();
        List<CartInfo.DataBean.ListsBean.ProductListsBean> mGoodLists = goodsList;

        // Requires a non-empty item list, and then listsBean. Each missing case shows the same
        // 请选择商品 toast.
        if (mGoodLists == null) {
            ToastUtils.show(this, "请选择商品");
            return;
        } else if (mGoodLists.size() == 0) {
            ToastUtils.show(this, "请选择商品");
            return;
        }

        if (listsBean == null) {
            ToastUtils.show(this, "请选择商品");
            return;
        }
        // The whole list, selected or not, is stored on listsBean and cartInfoList, while only
        // selected items go into the request below.
        listsBean.setGoods_list(mGoodLists);

        cartInfoList.clear();
        cartInfoList.add(listsBean);

        mCommitOrderInfo.cartInfoList = cartInfoList;


        List<GoodsOrder> goodsOrders = new ArrayList<>();
        // Each selected item becomes a GoodsOrder with its id and quantity; if none is selected,
        // the toast is shown and nothing is sent.
        for (int i = 0; i < mGoodLists.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = mGoodLists.get(i);
            if (goodsBean.isSelected) {
                GoodsOrder order = new GoodsOrder();
                // goods_id is set first and then overwritten by id when id is non-null, so id wins
                // when both exist.
                if (goodsBean.getGoods_id() != null) {
                    order.setId(goodsBean.getGoods_id());
                }
                if (goodsBean.getId() != null) {
                    order.setId(goodsBean.getId());
                }
                order.setNum(goodsBean.getNum());
                goodsOrders.add(order);
            }
        }
        if (goodsOrders.size() == 0) {
            ToastUtils.show(this, "请选择商品");
            return;
        }
        // The orders are serialized with Gson and parsed back into a JsonArray, so the "data"
        // parameter carries a JSON array; two orders give a two-element array.
        String json = new Gson().toJson(goodsOrders);
        Log.e("zztjson000999", "看看：" + json);
        JsonParser jsonParser = new JsonParser();
        JsonArray asJsonArray = jsonParser.parse(json).getAsJsonArray();
        Map<String, Object> params = new HashMap<>();

        params.put("data", asJsonArray);
        // The token comes from the current user without a null check, because onClick reaches here
        // only after the login check.
        HttpUtils.with(this).url("https://api.appserver.example/spcart/add")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post().addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("UserCenterActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // On success the viewer is taken straight to the cart page.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("加入购物成功");
                                Intent intent = new Intent(UserCenterActivity.this, CartActivity.class);
                                UserCenterActivity.this.startActivity(intent);

                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    // Failures show the server code and message on the UI thread.
                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token opens the login page without a toast.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(UserCenterActivity.this, AccountLoginAct.class);
                                UserCenterActivity.this.startActivity(intent);
                            }
                        });
                    }
                });


    }


    /**
     * Reads the payment result. info "result" holds JSON whose alipay_trade_app_pay_response
     * string holds out_trade_no. That number, with the token from the older AccountManager, is
     * posted to fetch the order, and the reply is shown in UserVideoBuyDialog. Any parsing failure
     * is swallowed silently.
     */
    @Override
    public void onPaySuccessful(Map<String, String> info) {
        try {
            JSONObject result = new JSONObject(info.get("result"));
            String ret = result.getString("alipay_trade_app_pay_response");
            JSONObject object = new JSONObject(ret);
            String order_number = object.getString("out_trade_no");
            Map<String, String> params = new HashMap<>();
            params.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            params.put("order_number", order_number);

            OkHttpManager.getInstance().postForm("https://test-server.example/rest/2.0/mall/order/order/get_info", params, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String result) {
                    UserVideoBuyDialog buyDialog = new UserVideoBuyDialog(UserCenterActivity.this, result);
                    buyDialog.show();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(UserCenterActivity.this, "网络异常");
                }

                @Override
                public void onComplete(String json) {
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * A failed payment sends the viewer to the orders page.
     */
    @Override
    public void onPayError(String error_code) {
        startActivity(new Intent(this, OrdersActivity.class));
    }

    /**
     * Shows the adapter-computed total with a ¥ prefix.
     */
    @Override
    public void onTotalPrice(String price) {
        tv_total_count.setText("¥" + price);
        Log.e("价格", price);
    }

    /**
     * Select-all changes from this adapter are not handled.
     */
    @Override
    public void onCheckoutAll(boolean checkoutAll) {

    }

    /**
     * Copies the adapter's list into goodsList in place, then totals the quantities of the
     * selected items only.
     */
    @Override
    public void onClickItem(List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        int total_num = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = goodsList.get(i);
            if (goodsBean.isSelected) {
                total_num += goodsBean.getNum();
            }

        }
        // For example, selected items with quantities 2 and 1 give 3: the cart bar shows 总计(3件)：
        // and direct pay is hidden. A total of 0 hides the cart bar and brings direct pay back.
        if (total_num == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计(0件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计(" + total_num + "件)：");
        }

    }

    /**
     * One coupon tapped in the multi-coupon list is claimed with MODE_MODE, so a successful reply
     * disables the claim-all button.
     */
    @Override
    public void onClickWhichCoupon(CouponToastBean couponToastBean) {
        getShopCoupon("" + couponToastBean.getCoupon_id(), MODE_MODE);
    }

    /**
     * Same payment-result handling as onPaySuccessful, for the second goods adapter.
     */
    @Override
    public void onPaySuccessfulNew(Map<String, String> info) {
        try {
            JSONObject result = new JSONObject(info.get("result"));
            String ret = result.getString("alipay_trade_app_pay_response");
            JSONObject object = new JSONObject(ret);
            String order_number = object.getString("out_trade_no");
            Map<String, String> params = new HashMap<>();
            params.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            params.put("order_number", order_number);

            OkHttpManager.getInstance().postForm("https://test-server.example/rest/2.0/mall/order/order/get_info", params, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String result) {
                    UserVideoBuyDialog buyDialog = new UserVideoBuyDialog(UserCenterActivity.this, result);
                    buyDialog.show();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(UserCenterActivity.this, "网络异常");
                }

                @Override
                public void onComplete(String json) {
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Same fallback to the orders page as onPayError.
     */
    @Override
    public void onPayErrorNew(String error_code) {
        startActivity(new Intent(this, OrdersActivity.class));
    }

    /**
     * Same total display as onTotalPrice.
     */
    @Override
    public void onTotalPriceNew(String price) {
        tv_total_count.setText("¥" + price);
        Log.e("价格", price);
    }

    @Override
    public void onCheckoutAllNew(boolean checkoutAll) {

    }

    /**
     * Unlike onClickItem, every item's quantity is counted, whether selected or not.
     */
    @Override
    public void onClickItemNew(List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        int total_num = 0;
        // The counted total toggles the cart bar and direct-pay bar the same way as in
        // onClickItem.
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = goodsList.get(i);
            total_num += goodsBean.getNum();
        }
        if (total_num == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计(0件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计(" + total_num + "件)：");
        }

    }

    @Override

    public void onClickItemNew2(List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        // Replaces goodsList in place, then sums both the count and the money from every item's
        // quantity times its integer price.
        goodsList.clear();
        goodsList.addAll(list);
        int total_num = 0;
        int total_money = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = goodsList.get(i);
            // For example, quantity 2 at price 15 plus quantity 1 at price 8 gives a money total
            // of 38 and a count of 3; the money is formatted by Utils.getCouponMoneyStr.
            total_money = total_money + goodsBean.getNum() * goodsBean.getPrice().intValue();
            total_num += goodsBean.getNum();
        }
        tv_total_count.setText("¥" + Utils.getCouponMoneyStr(total_money));
        if (total_num == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计(0件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计(" + total_num + "件)：");
        }
    }



    /***
     * 判断 Activity 是否 Destroy
     *
     * @return true:已销毁, false:未销毁
     */
    public static boolean isDestroy(Activity mActivity) {
        // A null or finishing activity counts as destroyed. isDestroyed is consulted only from API
        // 17, the level where it exists.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exposes the loading overlay view, which becomes null after unbind.
     */
    public RelativeLayout getRlPgb() {
        return rlPgb;
    }

    /**
     * 打赏排行和拉黑设置
     */
    private void gotoLaHeiOrDaShangPaiHangBang() {


        // Two fixed options: reward ranking and block.
        final List<String> names = new ArrayList<>();
        names.add("打赏排行榜");
        names.add("拉黑");

        if (names.size() == 0) {
            return;
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // The choice is matched by label text. Blocking needs a login and a non-null
                // session token, and sends type 1 for the profile owner.
                switch (names.get(i)) {
                    case "打赏排行榜":
                        gotoPaiHangBang();
                        break;
                    case "拉黑":
                        //先检查登陆。再拉黑这个用户。

                        boolean user_login = AccountManagerNew.getInstance().isUserLogin();
                        if (!user_login) {
                            //跳入登录
                            Intent intent = new Intent(UserCenterActivity.this, AccountLoginAct.class);
                            startActivity(intent);
                        } else {
                            if(AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken() != null){
                                laHei(mUserId, 1);
                            }

                        }


                        break;


                }
            }
        }, names);
    }

    /**
     * 拉黑
     * @param userId
     */
    private void laHei(String userId, int type) {

        // Posts the target id and type to the block endpoint with the session token. A successful
        // reply toasts and closes this page, and a failed response does nothing.
        HttpUtils.with(this).url("https://api.appserver.example/user/block")

                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .addParam("to_user_id", userId)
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

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(UserCenterActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });

    }

    /**
     * 打赏排行榜
     */
    private void gotoPaiHangBang() {

        // Repeat taps within 300 ms are ignored. An empty profile id shows an error toast;
        // otherwise RankingListActivity opens with to_user_id.
        if(FastClickUtil.isFastClickWithTime(300)){
            return;
        }
        if (TextUtils.isEmpty(mUserId)) {
            HSToastUtil.show("操作异常，稍后重试");
        } else {
            Intent intent = new Intent(UserCenterActivity.this, RankingListActivity.class);
            intent.putExtra("to_user_id", mUserId);
            startActivity(intent);
        }
    }

}
