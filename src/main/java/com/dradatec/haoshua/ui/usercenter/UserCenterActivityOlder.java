/*
 * Shows the profile page of another user or of a shop, chosen by the id and type passed in the
 * launching intent. onCreate binds views, wires the scroll and tab listeners, then initData posts
 * a homepage request; its JSON is parsed into cur_UserInfo or cur_ShopInfo and drawn by
 * setOtherUserInfo, which then builds the tabbed ViewPager through initTab. On shop pages,
 * goods-selection callbacks from the menu adapters fill the shared goodsList. The bottom bar's
 * add-to-cart and order buttons later turn that list into a cart request or an order-confirm
 * screen. Follow, block, coupon and payment-result actions each post their own request and update
 * views on the UI thread from the callback.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.location.LocationUtil;
import com.dradatec.haoshua.videoroomBuy.UserVideoBuyDialog;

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
 * 用户（社交）个人中心
 */
public class UserCenterActivityOlder extends HSBaseActivity implements
        ShopAllGoodsListsAdapter.OnVideoGoodsAdapterEvent, ShopAllGoodsListsAdapter.OnSelectItemListener, ShopAllGoodsListsAdapterNew.OnVideoGoodsAdapterEventNew, ShopAllGoodsListsAdapterNew.OnSelectItemListenerNew, CouponDialogListAdapter.OnClickItem,ShopAllGoodsListsAdapterNew2.OnSelectItemListenerNew2 {

    /**
     * TYPE_USER and TYPE_SHOP are the integer forms of the "1" and "2" strings held in mUserType.
     * initTab compares Integer.valueOf(mUserType) against them, so the strings and these constants
     * must stay in step.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_SHOP = 2;
    private static final String TAG = "UserCenterActivity";
    /**
     * SINGLE_MODE and MODE_MODE are passed to getShopCoupon as fromMode and decide which button is
     * disabled after a claim succeeds. SINGLE_MODE targets the single-coupon dialog; any other
     * value targets the claim-all button of the list dialog.
     */
    private static final int SINGLE_MODE = 1;
    private static final int MODE_MODE = 2;
    /**
     * Intent extra keys read in initData. The presence of USER_INFO alone decides whether the page
     * loads anything. USER_INFO is also reused as the key when the viewed id is handed to the fans
     * and follow lists.
     */
    public static final String USER_INFO = "user_info";
    public static final String USER_TYPE = "user_TYPE";
    public static final String IS_FOLLOW = "is_follow";
    /**
     * ButterKnife-bound views are valid only between ButterKnife.bind in onCreate and mBind.unbind
     * in onDestroy. findId looks several of the same ids up again into separately named fields, so
     * one widget can be reached under two names.
     */
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.uc_zoomiv)
    ImageView ucZoomiv;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_uc_avater)
    CircleImageView titleUcAvater;
    @BindView(R.id.title_uc_title)
    TextView titleUcTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.uc_progressbar)
    RoundProgressBar ucProgressbar;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.uc_avater)
    CircleImageView ucAvater;
    @BindView(R.id.frag_uc_nickname_tv)
    TextView fragUcNicknameTv;
    @BindView(R.id.img_guanzhu)
    ImageView imgGuanzhu;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_guanzhu2)
    TextView tvGuanzhu2;
    @BindView(R.id.llear_guanzhu)
    LinearLayout llearGuanzhu;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.frag_uc_about_tv)
    TextView fragUcInterestTv;
    @BindView(R.id.uc_tablayout)
    CommonTabLayout ucTablayout;
    @BindView(R.id.uc_viewpager)
    NoScrollViewPager ucViewpager;
    @BindView(R.id.middle_layout)
    DisInterceptNestedScrollView middleLayout;
    @BindView(R.id.func_order)
    TextView funcOrder;
    @BindView(R.id.func_integral)
    TextView funcIntegral;
    @BindView(R.id.func_payment)
    TextView funcPayment;
    @BindView(R.id.func_container)
    LinearLayout funcContainer;
    @BindView(R.id.scroll)
    DisInterceptNestedScrollView scroll;
    @BindView(R.id.tag_recyclerview)
    RecyclerView tagRecyclerview;
    @BindView(R.id.tag_ocreate_ll)
    LinearLayout tagOcreateLl;
    @BindView(R.id.user_head_container)
    RelativeLayout userHeadContainer;
    @BindView(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @BindView(R.id.rl_cart_bottom)
    RelativeLayout rlCartBottom;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.iv_threePoint)
    ImageView ivHhreePoint;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_notice_num)
    TextView tvNoticeNum;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.iv_location_icon)
    ImageView ivLocationIcon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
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
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.rl_eat_card)
    RelativeLayout rlEatCard;
    @BindView(R.id.recycler_eat_card)
    RecyclerView recyclerEatCard;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_gopay)
    TextView tvGopay;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;
    @BindView(R.id.tv_ranking_list)
    TextView tvRankingList;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    /**
     * Pages built by initTab for the ViewPager. The order button checks that it holds at least
     * three entries to know the shop layout is in place.
     */
    private List<Fragment> fragments;
    /**
     * Menu page of the shop layout. It is non-null only after initTab ran with TYPE_SHOP, and the
     * order button uses that as a guard.
     */
    private HSBaseFragment thirdItemFragment1;
    /**
     * Tab entries fed to mTablayout. initTab appends to this list each time it runs, and so does
     * getNames.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mTablayout;
    private ViewGroup titleContainer;
    private Toolbar mToolBar;
    private AppBarLayout mAppBarLayout;
    private CircleImageView mAvater;
    private NoScrollViewPager mViewPager;
    /**
     * Last collapse state handed to groupChange: 1 when fully expanded, 2 when fully collapsed, 0
     * in between.
     */
    private int lastState = 1;
    private CouponDialogListAdapter couponAdapter;
    private RoundProgressBar progressBar;
    private ImageView mBack;
    private ViewGroup titleCenterLayout;
    private TextView myGoods, myIncome, func_order, func_integral, tv_user_id;
    private TextView func_payment, frag_uc_nickname_tv, frag_uc_interest_tv, title_uc_title;
    private RelativeLayout rl_ZJ_MD, rl_cart_bottom;
    private Button btn_ZJ_MD;
    private LinearLayout llear_guanzhu;
    private ImageView img_guanzhu, mZoomIv;
    private TextView tv_guanzhu, tv_guanzhu2;
    /**
     * Raw follow flag from the launching intent. The button itself is driven by isFollowed, which
     * the homepage response sets.
     */
    private String is_follow; //是否已经关注

    /**
     * 是否销毁了
     * @param activity
     * @return
     */
    public static boolean isDestroy(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone. A null activity counts as destroyed. setOtherUserInfo checks this before loading
        // images because it runs after an asynchronous response, when the page may already be
        // closing.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page_view);
        // The order of these calls matters. ButterKnife.bind must come first because findId
        // touches rlEatCard and llLocation, which only ButterKnife sets. findId must precede
        // initListener and initStatus, which use mAppBarLayout, mTablayout, titleContainer and
        // mToolBar found there. initData comes last, so its request callbacks find every view
        // ready.
        mBind = ButterKnife.bind(this);
        findId();
        initListener();
        initStatus();
        initData();

        AccountManagerNew.getInstance().getCurruntUser();
        // The ranking entry is hidden for guests here. setOtherUserInfo also hides it on every
        // shop page, whether or not the viewer is logged in.
        if (!AccountManagerNew.getInstance().isUserLogin()){
            tvRankingList.setVisibility(View.GONE);
        }


    }

    /**
     * Set on the request callback by assemblingUserDate or assemblingShopDate and read later on
     * the UI thread. Only the one matching mUserType is ever filled; the other stays null.
     */
    private UserInfoBean cur_UserInfo;
    private ShopInfoBean cur_ShopInfo;


    // 需要查看的用户id，以及查看的是用户还是商户
    private String mUserId;
    /**
     * "1" for a user page and "2" for a shop page, as sent by the caller. It is passed unchanged
     * as user_type in the homepage request.
     */
    private String mUserType;

    private void initData() {
        // Without the USER_INFO extra nothing is requested. The progress overlay shown by findId
        // then stays up and no tabs are built.
        Intent intent = getIntent();
        if (intent.hasExtra(USER_INFO)) {
            mUserId = intent.getStringExtra(USER_INFO);
            mUserType = intent.getStringExtra(USER_TYPE);
            is_follow = intent.getStringExtra(IS_FOLLOW);
            Log.e("******用户主页*******",""+mUserId);
            // getDate is asynchronous, so setFollowInfo runs first with isFollowed still false and
            // shows the unfollowed look. The real state arrives when the homepage response reaches
            // setOtherUserInfo.
            getDate();
            setFollowInfo();
        }
    }

    /**
     * 设置是否已经关注信息
     */
    private void setFollowInfo() {
        // Two text views are swapped rather than one text being changed. tv_guanzhu with the icon
        // and the colored background stands for not followed; tv_guanzhu2 with the gray background
        // stands for followed.
        if (isFollowed) {
            tv_guanzhu.setVisibility(View.GONE);
            tv_guanzhu2.setVisibility(View.VISIBLE);
            llear_guanzhu.setBackgroundResource(R.drawable.gradual_change_circle_gray);
            img_guanzhu.setVisibility(View.GONE);
        } else {
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu2.setVisibility(View.GONE);
            llear_guanzhu.setBackgroundResource(R.drawable.gradual_change_circle_bg);
            img_guanzhu.setVisibility(View.VISIBLE);
        }
    }

    private void requestUserFollow() {
        // A logged-in user is needed for the token. onClick already sends guests to login, so this
        // branch only covers an account that disappears in between.
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        Log.e("关注","userID："+mUserId);
        HttpUtils.with(this).
                url("https://api.app.example/user/concern").
                header("token", currentUser.getTokenInfo().getToken()).
                addParam("user_id", mUserId).addParam("type", 2).
                post().
                execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String str) {
                        // Flag, views and broadcast are updated through ThreadUtils.runOnUiThread,
                        // so nothing relies on the thread the callback arrives on.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isFollowed = true;
                                HSToastUtil.show("关注成功");
                                setFollowInfo();

                                //正在播放的视频列表中有二次播放的问题，服务器没有返回状态，以后切换视频时也是默认之前查询的结果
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

    /**
     * Mirrors requestUserFollow with the same endpoint and parameters; only the success handling
     * differs. It clears isFollowed, writes 0 into the shared follow map and broadcasts value "0".
     */
    private void cancelFollow() {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        HttpUtils.with(this).
                url("https://api.app.example/user/concern").header("token", currentUser.getTokenInfo().getToken()).addParam("user_id", mUserId).addParam("type", 2).
                post().
                execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String str) {

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isFollowed = false;
                                HSToastUtil.show("取消关注成功");
                                setFollowInfo();

                                //正在播放的视频列表中有二次播放的问题，服务器没有返回状态，以后切换视频时也是默认之前查询的结果
                                HaoShuaApplication.queryAttentionDictionary.put(mUserId, 0);

                                //发一个通知出去刷新关注状态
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

    /**
     * Runs on the UI thread after getDate has parsed the response, and branches on mUserType. Each
     * branch returns early when its parsed info is null, which also skips initTab, so a failed
     * parse leaves the pager empty. Any exception inside ends the method at the catch without a
     * message, for example a count string that is not a number.
     */
    private void setOtherUserInfo() {
        try {
            if (mUserType.equals("1")) {
                if (cur_UserInfo == null) {
                    return;
                }
                rl_ZJ_MD.setVisibility(View.GONE);
                frag_uc_nickname_tv.setText(cur_UserInfo.getNickname());
                title_uc_title.setText(cur_UserInfo.getNickname());
                frag_uc_interest_tv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cur_UserInfo.getAbout())) {
                    frag_uc_interest_tv.setText(cur_UserInfo.getAbout());
                    tvDesc.setText(cur_UserInfo.getAbout());
                }

                if (!TextUtils.isEmpty(cur_UserInfo.getBg_image_url())) {
                    if (mZoomIv != null) {
                        mZoomIv.setTag(null);
                    }
                	if(!isDestroy(this)){
                   		HSImageUtils.loadCenterCropWithDefualtImage(this, cur_UserInfo.getBg_image_url(), mZoomIv, R.drawable.default_my_hd);
			        }
                }
                if (cur_UserInfo!=null && cur_UserInfo.getAvatar()!=null){
		            HSImageUtils.loadCenterCropWithDefualtImage(this, cur_UserInfo.getAvatar(), mAvater, R.drawable.default_head);
                }

                // Counts arrive as strings. Values up to 9999 are shown as they are. Larger values
                // are divided by 10000.0, formatted by MyUtil.getStrForDoubleSaveOnePoint and
                // suffixed with "w"; for example 12345 passes 1.2345 to the formatter. A
                // non-numeric string throws NumberFormatException, so the catch skips everything
                // after this point.
                if (!TextUtils.isEmpty(cur_UserInfo.getMy_concern_count())) {
                    Integer concern_count = Integer.valueOf(cur_UserInfo.getMy_concern_count());
                    if (concern_count <= 9999) {
                        tvNoticeNum.setText(concern_count + "");
                    } else {
                        tvNoticeNum.setText(MyUtil.getStrForDoubleSaveOnePoint(Double.valueOf(concern_count/10000.0))+"w");
                    }
                }
                
                if (!TextUtils.isEmpty(cur_UserInfo.getMy_fans_count())) {
                    Integer fans_count = Integer.valueOf(cur_UserInfo.getMy_fans_count());
                    if (fans_count <= 9999) {
                        tvFansNum.setText(fans_count + "");
                    } else {
                        tvFansNum.setText(MyUtil.getStrForDoubleSaveOnePoint(Double.valueOf(fans_count/10000.0))+"w");
                    }
                }

                if (!TextUtils.isEmpty(cur_UserInfo.getBe_praised_count())) {
                    Integer praise_count = Integer.valueOf(cur_UserInfo.getBe_praised_count());
                    if (praise_count <= 9999) {
                        tvZanNum.setText(praise_count + "");
                    } else {
                        tvZanNum.setText(MyUtil.getStrForDoubleSaveOnePoint(Double.valueOf(praise_count/10000.0))+"w");
                    }
                }

                // Only "0" and "1" change isFollowed; any other value keeps the previous state. A
                // null is_follow throws, so the rest of the method, including initTab, is skipped.
                if (cur_UserInfo.getIs_follow().equals("0")) {
                    isFollowed = false;
                } else if (cur_UserInfo.getIs_follow().equals("1")) {
                    isFollowed = true;
                }
                setFollowInfo();
                llBusinessInfo.setVisibility(View.GONE);

                // The public haoshua id is shown when present; otherwise the raw id from the
                // intent is shown.
                if (cur_UserInfo.getHaoshua_id() != null) {
                    tv_user_id.setText("ID：" + cur_UserInfo.getHaoshua_id());

                } else {
                    tv_user_id.setText("ID：" + mUserId);
                }
            } else if (mUserType.equals("2")) {
                if (cur_ShopInfo == null) {
                    return;
                }
                // Shop pages show the direct-pay area rl_ZJ_MD. The goods-selection callbacks swap
                // it with the cart bar once anything is picked.
                rl_ZJ_MD.setVisibility(View.VISIBLE);

                // listsBean is the shop header for any cart or order built later; addGoodToCart
                // and the order button attach goods to it. Integer.valueOf throws for a
                // non-numeric shop id, so the catch skips the rest of the method.
                listsBean = new CartInfo.DataBean.ListsBean();
                listsBean.setShop_name(cur_ShopInfo.getShop_name());
                listsBean.setShop_id(Integer.valueOf(cur_ShopInfo.getShop_id()));
                listsBean.setShop_user_id(cur_ShopInfo.getUser_id());


                frag_uc_nickname_tv.setText(cur_ShopInfo.getShop_name());
                title_uc_title.setText(cur_ShopInfo.getShop_name());
                frag_uc_interest_tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(cur_ShopInfo.getAbout())) {
                    frag_uc_interest_tv.setText(cur_ShopInfo.getAbout());
                    if (tvDesc != null && !TextUtils.isEmpty(cur_ShopInfo.getAbout())) {
                        tvDesc.setText(cur_ShopInfo.getAbout());
                    } else {
                        tvDesc.setText("暂无描述");
                    }
                }

                if (cur_ShopInfo != null) {
                    if (!TextUtils.isEmpty(cur_ShopInfo.getBg_image_url())) {
                        if (mZoomIv != null) {
                            mZoomIv.setTag(null);
                        }
	                    if(!isDestroy(this)) {
	                    	HSImageUtils.loadCenterCropWithDefualtImage(this, cur_ShopInfo.getBg_image_url(), mZoomIv, R.drawable.default_my_hd);
	                    }
                    }

                    if (mAvater != null) {
                        mAvater.setTag(null);
                    }
                }
                if (titleUcAvater != null) {
                    titleUcAvater.setTag(null);
                }
	            if(!isDestroy(this)) {
	                HSImageUtils.loadCenterCropWithDefualtImage(this, cur_ShopInfo.getAvatar(), mAvater, R.drawable.default_head);
	                HSImageUtils.loadCenterCropWithDefualtImage(this, cur_ShopInfo.getAvatar(), titleUcAvater, R.drawable.default_head);
                }
                // Shop counts are shown unformatted, without the "w" scaling used in the user
                // branch.
                tvNoticeNum.setText(cur_ShopInfo.getConcern_count() + "");//关注
                tvFansNum.setText(cur_ShopInfo.getFans_count() + "");//粉丝
                tvZanNum.setText(cur_ShopInfo.getBe_praised_count() + "");//点赞

                if (cur_ShopInfo.getIs_follow().equals("0")) {
                    isFollowed = false;
                } else if (cur_ShopInfo.getIs_follow().equals("1")) {
                    isFollowed = true;
                }
                setFollowInfo();
                llBusinessInfo.setVisibility(View.VISIBLE);
                // onViewClicked checks phoneNo. A null phone gives a toast instead of the dialer
                // chooser.
                phoneNo = cur_ShopInfo.getShop_phone();

                // A 0.0 latitude or longitude is treated as an unknown position, and the distance
                // view is hidden. Otherwise LocationUtil supplies the distance string, which is
                // shown as returned.
                if (cur_ShopInfo.getLat() != 0.0 && cur_ShopInfo.getLng() != 0.0) {
                    String distance = LocationUtil.getDefault().getDistance(cur_ShopInfo.getLat(), cur_ShopInfo.getLng());

                    Log.e("distance",distance);
                    tvDistanceNum.setVisibility(View.VISIBLE);
                    tvDistanceNum.setText(distance);
                } else {
                    tvDistanceNum.setText("距离未知");
                    tvDistanceNum.setVisibility(View.GONE);
                }

                String shopAddress = cur_ShopInfo.getShop_address();
                if(!TextUtils.isEmpty(shopAddress)) {
                    tvLocation.setText(shopAddress);
                }else{
                    tvLocation.setText("暂无位置信息");
                }

                String open_time = cur_ShopInfo.getOpening_hours();
                String close_time = cur_ShopInfo.getClosing_hours();

                if (!TextUtils.isEmpty(open_time) && !TextUtils.isEmpty(close_time)) {
                    tvWorkTime.setText("营业时间： " + open_time + " - " + close_time);
                } else {
                    tvWorkTime.setText("营业时间： 暂无");
                }

                if (cur_ShopInfo.getHaoshua_id() != null) {
                    tv_user_id.setText("ID：" + cur_ShopInfo.getHaoshua_id());

                } else {
                    tv_user_id.setText("ID：" + mUserId);
                }
                tvRankingList.setVisibility(View.GONE);

                //获取卡券列表
                if(AccountManagerNew.getInstance().getCurruntUser() != null && "1".equals(AccountManagerNew.getInstance().getCurruntUser().getUser_type())){
                    getShopCouponList();
                }
            }

            //有了cur_UserInfo或cur_ShopInfo后，再初始化ViewPager
            initTab(Integer.valueOf(mUserType));
            // The eat-card strip is shown only when the shop has eatcard entries. The horizontal
            // adapter is built from cur_ShopInfo.getCate_info().
            if(cur_ShopInfo != null && cur_ShopInfo.getEatcard_list() != null && cur_ShopInfo.getEatcard_list().size()>0){
                rlEatCard.setVisibility(View.VISIBLE);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerEatCard.setLayoutManager(linearLayoutManager);

                eatCardAdapter = new EatcardAdapter(this, cur_ShopInfo.getCate_info());
                recyclerEatCard.setAdapter(eatCardAdapter);
            }else{
                rlEatCard.setVisibility(View.GONE);
            }


        } catch (Exception e) {
        }
    }

    private EatcardAdapter eatCardAdapter;

    //获取卡券列表
    private List<CouponToastBean> couponBeanList = new ArrayList<>();
    /**
     * Requests page 1 of the shop's coupons and shows a popup. One coupon goes to
     * showSingleDialog. More coupons open a list dialog with a claim per item through
     * onClickWhichCoupon and a claim-all button. A null data field only logs, and JSON errors are
     * printed and dropped.
     */
    private void getShopCouponList() {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }

        HttpUtils.with(this).
                url("https://api.app.example/coupons/list").
                header("Content-Type", "application/json; charset=utf-8").
                header("token", token).
                addParam("page", 1).
                addParam("shop_id", cur_ShopInfo.getShop_id()).
                post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("加载卡券Error : " + e.getMessage());
            }

            @Override
            public void onSuccess(String str) {
                try {

                    JSONObject jsonObject = new JSONObject(str);
                    if (!jsonObject.isNull("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray couponList = data.getJSONArray("list");
                        // getString throws when "tips" is missing, which skips the whole popup
                        // through the JSONException catch.
                        final String tips = data.getString("tips");
                        if (couponList != null && couponList.length() > 0) {
                            if (couponList.length() == 1) {
                                final CouponToastBean couponToastBean = GsonUtil.GsonToBean(couponList.getJSONObject(0).toString(), CouponToastBean.class);

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (couponToastBean != null) {
                                            // The response can arrive after the user has left, so
                                            // the popup is built only if the activity is still
                                            // alive.
                                            if (getActivityDestoryStatus(UserCenterActivityOlder.this)) {
                                                return;
                                            }
                                            if (couponToastBean != null) {
                                                showSingleDialog(couponToastBean);
                                            }
                                        }
                                    }
                                });

                            } else {
                                List<com.dradatec.haoshua.mynew.doings.bean.CouponToastBean> couponList2 = new ArrayList<>();
                                for (int i = 0; i < couponList.length(); i++) {
                                    com.dradatec.haoshua.mynew.doings.bean.CouponToastBean couponToastBean = GsonUtil.GsonToBean(couponList.getJSONObject(i).toString(), com.dradatec.haoshua.mynew.doings.bean.CouponToastBean.class);
                                    couponList2.add(couponToastBean);
                                }
                                // The list is cleared and refilled instead of reassigned because
                                // the adapter created below keeps a reference to this same list.
                                couponBeanList.clear();
                                couponBeanList.addAll(couponList2);

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (couponBeanList.size() > 0) {
                                            if (couponBeanList.size() == 1) {
                                                if (getActivityDestoryStatus(UserCenterActivityOlder.this)) {
                                                    return;
                                                }
                                                showSingleDialog(couponBeanList.get(0));
                                            } else {
                                                //弹出优惠券对话框
                                                if (getActivityDestoryStatus(UserCenterActivityOlder.this)) {
                                                    return;
                                                }
                                                moreCouponDialog = DialogManager.getInstance().initView(UserCenterActivityOlder.this, R.layout.layout_more_coupon_item, Gravity.CENTER);
                                                RecyclerView recycler = moreCouponDialog.findViewById(R.id.recycler);
                                                TextView tv_desc_and_date = moreCouponDialog.findViewById(R.id.tv_desc_and_date);
                                                ImageView tv_more_cancel = moreCouponDialog.findViewById(R.id.tv_more_cancel);
                                                btn_get_all = moreCouponDialog.findViewById(R.id.btn_get_all);

                                                tv_more_cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DialogManager.getInstance().hide(moreCouponDialog);
                                                    }
                                                });

                                                if (!TextUtils.isEmpty(tips)) {
                                                    tv_desc_and_date.setText("  " + tips);
                                                }

                                                btn_get_all.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        // Claim-all joins every coupon id with a comma and
                                                        // strips the trailing one. For example, ids 3 and 7
                                                        // build "3,7," and then "3,7", which is sent as a
                                                        // single coupon_id in MODE_MODE. An empty list sends
                                                        // nothing, and the dialog is dismissed either way.
                                                        List<com.dradatec.haoshua.mynew.doings.bean.CouponToastBean> list = new ArrayList<>();
                                                        list.addAll(couponBeanList);
                                                        String couponIds = "";
                                                        for (com.dradatec.haoshua.mynew.doings.bean.CouponToastBean coupon : list) {
                                                            couponIds += coupon.getCoupon_id() + ",";
                                                        }
                                                        if (couponIds.length() > 0 && couponIds.endsWith(",")) {
                                                            couponIds = couponIds.substring(0, couponIds.length() - 1);
                                                        }
                                                        if (couponIds.length() > 0) {
                                                            getShopCoupon("" + couponIds, MODE_MODE);
                                                        }

                                                        moreCouponDialog.dismiss();
                                                    }
                                                });

                                                recycler.setLayoutManager(new LinearLayoutManager(UserCenterActivityOlder.this));
                                                // The activity is the item listener, so a tap on one
                                                // coupon reaches onClickWhichCoupon.
                                                couponAdapter = new CouponDialogListAdapter(UserCenterActivityOlder.this, couponBeanList);
                                                couponAdapter.setOnClickItem(UserCenterActivityOlder.this);
                                                recycler.setAdapter(couponAdapter);
                                                couponAdapter.notifyDataSetChanged();

                                                DialogManager.getInstance().show(moreCouponDialog);
                                            }
                                        }
                                    }
                                });


                            }
                        }
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG,"暂无卡券");
                            }
                        });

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
     * Dialog and button of the latest single-coupon popup, kept in fields so getShopCoupon's
     * callback can disable and hide them.
     */
    private DialogView singleCouponDialog;
    private Button single_btn_get;
    /**
     * Fills the single-coupon dialog. The amount and the minimum spend go through
     * Utils.getCouponMoneyStr, and validity shows the first ten characters of each date string. A
     * null or shorter date throws inside the try; the trace is printed and no dialog appears.
     */
    private void showSingleDialog(final CouponToastBean couponToastBean) {
        try {
            singleCouponDialog = DialogManager.getInstance().initView(this, R.layout.layout_single_coupon_item, Gravity.CENTER);
            ImageView tv_single_cancel = singleCouponDialog.findViewById(R.id.tv_single_cancel);
            TextView tv_coupon_money = singleCouponDialog.findViewById(R.id.tv_coupon_money);
            TextView tv_coupon_name = singleCouponDialog.findViewById(R.id.tv_coupon_name);
            TextView tv_date = singleCouponDialog.findViewById(R.id.tv_date);
            single_btn_get = singleCouponDialog.findViewById(R.id.btn_get);

            tv_coupon_money.setText("¥" + Utils.getCouponMoneyStr(couponToastBean.getCoupon_money()));
            tv_coupon_name.setText("满" + Utils.getCouponMoneyStr(couponToastBean.getSpend_money()) + "可用");
            String valid_start = couponToastBean.getValid_start();
            String valid_end = couponToastBean.getValid_end();
            tv_date.setText("有效期：" + valid_start.substring(0, 10) + " - " + valid_end.substring(0, 10));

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

    //领取优惠券
    private void getShopCoupon(String couponID, final int fromMode) {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }


        HttpUtils.with(this).url("https://api.app.example/coupons/receive")
                .header("token", token).addParam("coupon_id", couponID) //优惠券id,多个时逗号隔开
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage() + "");
            }

            @Override
            public void onSuccess(final String result) {
                Log.e("领取优惠券", "result" + result);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gson parsing runs inside the Runnable on the UI thread, so a malformed
                        // body throws there rather than in the network callback.
                        HttpResBean resBean = new Gson().fromJson(result, HttpResBean.class);
                        HSToastUtil.show(resBean.getMsg());
                        // SINGLE_MODE disables and hides the single-coupon dialog; any other mode
                        // only disables the claim-all button, leaving the list dialog open.
                        if (fromMode == SINGLE_MODE) {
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

            @Override
            public void onFailResponse(HttpResBean httpResponse) {
                Log.e("服务器异常", "code:" + httpResponse.getCode() + ",msg:" + httpResponse.getMsg());
            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("token失效请重新登录");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(UserCenterActivityOlder.this, AccountLoginAct.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Created in getShopCouponList's multi-coupon branch. btn_get_all stays null until then, which
     * is why getShopCoupon checks it.
     */
    private DialogView moreCouponDialog;
    private Button btn_get_all;


    /**
     * 获取用户信息
     */
    private void getDate() {

        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        // Guests send an empty token and the page is still requested.
        String token = "";
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }

        HttpUtils.with(this).url("https://api.app.example/user/homepage")
                .header("token", token).addParam("user_id", mUserId).addParam("user_type", mUserType).post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("" + e.getMessage());
                // Error, no-network and server-failure paths hide the overlay and still call
                // initTab with no info, so the pager exists with plain titles. A lapsed token
                // opens login instead and builds no tabs.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                        initTab(Integer.valueOf(mUserType));
                    }
                });
            }

            @Override
            public void onSuccess(String str) {
                Log.e("获取商家主页","mUserType :"+mUserType+"      result" + str);
                // A type other than "1" or "2" parses nothing. initTab(3), for example, matches
                // neither branch and builds no pages.
                if (mUserType.equals("1")) {
                    assemblingUserDate(str);
                } else if (mUserType.equals("2")) {
                    assemblingShopDate(str);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                        setOtherUserInfo();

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
                        initTab(Integer.valueOf(mUserType));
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
                        initTab(Integer.valueOf(mUserType));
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
                        Intent intent = new Intent(UserCenterActivityOlder.this, AccountLoginAct.class);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Needs data.shop_info; without it JSONException is caught and logged, and cur_ShopInfo keeps
     * its old value. An empty body returns before parsing, so setOtherUserInfo later finds
     * cur_ShopInfo null and returns early.
     */
    private void assemblingShopDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject main_data = jsonObject.getJSONObject("data");
            //分解商户信息
            {
                JSONObject shop_info = main_data.getJSONObject("shop_info");
                cur_ShopInfo = GsonUtil.GsonToBean(shop_info.toString(), ShopInfoBean.class);
                Log.e("获取商家状态","Is_follow :"+cur_ShopInfo.getIs_follow());
            }

            // Goods entries are parsed one by one with Gson and attached to the bean only when
            // goods_list is present and non-null.
            if (!main_data.isNull("goods_list")) {
                JSONObject goods_list = main_data.getJSONObject("goods_list");
                JSONArray userVideoJsonList = goods_list.getJSONArray("list");

                List<ShopInfoBean.GoodsBean> videoList = new ArrayList<>();
                for (int index = 0; index < userVideoJsonList.length(); index++) {
                    ShopInfoBean.GoodsBean bean = GsonUtil.GsonToBean(userVideoJsonList.getJSONObject(index).toString(), ShopInfoBean.GoodsBean.class);
                    videoList.add(bean);
                }
                cur_ShopInfo.setGoods_list(videoList);
            }

            // shop_info is read again because the first lookup lived in the scoped block above;
            // eatcard entries are converted the same way as goods.
            if (!main_data.getJSONObject("shop_info").isNull("eatcard")) {
                JSONObject shop_info = main_data.getJSONObject("shop_info");
                JSONArray eatcard = shop_info.getJSONArray("eatcard");

                List<ShopInfoBean.EatcardBean> eatcardBeanList = new ArrayList<>();
                for (int index = 0; index < eatcard.length(); index++) {
                    ShopInfoBean.EatcardBean bean = GsonUtil.GsonToBean(eatcard.getJSONObject(index).toString(), ShopInfoBean.EatcardBean.class);
                    eatcardBeanList.add(bean);
                }
                cur_ShopInfo.setEatcard_list(eatcardBeanList);
            }

            // The parsed shop is cached app-wide under mUserId, replacing any earlier entry for
            // the same id.
            HaoShuaApplication.userCenterMap.put(mUserId, cur_ShopInfo);
            Log.e("商户信息异常", "put  mUserId : " + mUserId + " cur_ShopInfo" + cur_ShopInfo.getShop_id());

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("商户信息异常", "JSONException : " + e.getMessage());
        }
    }

    //解析用户信息
    private void assemblingUserDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject main_data = jsonObject.getJSONObject("data");
            //分解用户信息
            {
                JSONObject user_info = main_data.getJSONObject("user_info");
                cur_UserInfo = GsonUtil.GsonToBean(user_info.toString(), UserInfoBean.class);
            }

            // Each video entry is built field by field. Only keys that are present and non-null
            // are copied, so absent fields keep the bean's defaults. A value of the wrong type,
            // such as text in "id", throws; the catch logs it and the remaining entries are lost.
            if (!main_data.isNull("video_list")) {
                JSONObject video_list = main_data.getJSONObject("video_list");
                JSONArray videoHomeJsonList = video_list.getJSONArray("list");

                List<UserInfoBean.UserVideoList> videoList = new ArrayList<>();
                UserInfoBean.UserVideoList videoHome;
                for (int index = 0; index < videoHomeJsonList.length(); index++) {
                    JSONObject list_data = videoHomeJsonList.getJSONObject(index);
                    videoHome = new UserInfoBean.UserVideoList();

                    JSONObject jsObject = videoHomeJsonList.getJSONObject(index);
                    if (!jsObject.isNull("id"))//视频id
                    {
                        videoHome.setId(jsObject.getInt("id"));
                    }
                    if (!jsObject.isNull("desc"))//视频描述
                    {
                        videoHome.setDesc(jsObject.getString("desc"));
                    }
                    //shop_id
                    if (!jsObject.isNull("shop_id")) {
                        videoHome.setShop_id(jsObject.getString("shop_id"));
                    }
                    //shop_user_id
                    if (!jsObject.isNull("shop_user_id")) {
                        videoHome.setShop_user_id(jsObject.getString("shop_user_id"));
                    }
                    if (!jsObject.isNull("video_type")) {
                        videoHome.setVideo_type(jsObject.getInt("video_type"));
                    }
                    if (!jsObject.isNull("be_praised_count")) {
                        videoHome.setBe_praised_count(jsObject.getInt("be_praised_count"));
                    }
                    if (!jsObject.isNull("play_count")) {
                        videoHome.setPlay_count(jsObject.getString("play_count"));
                    }
                    if (!jsObject.isNull("user_id")) {
                        videoHome.setUser_id(jsObject.getInt("user_id"));
                    }
                    if (!jsObject.isNull("nickname")) {
                        videoHome.setNickname(jsObject.getString("nickname"));
                    }
                    if (!jsObject.isNull("avatar")) {
                        videoHome.setAvatar(jsObject.getString("avatar"));
                    }
                    if (!jsObject.isNull("user_type")) {
                        videoHome.setUser_type(jsObject.getInt("user_type"));
                    }
                    if (!jsObject.isNull("play_url")) {
                        videoHome.setPlay_url(jsObject.getString("play_url"));
                    }
                    if (!jsObject.isNull("image_url")) {
                        videoHome.setImage_url(jsObject.getString("image_url"));
                    }
                    if (!jsObject.isNull("is_follow")) {
                        videoHome.setIs_follow(jsObject.getString("is_follow"));
                    }
                    if (!jsObject.isNull("is_praised")) {
                        videoHome.setIs_praised(jsObject.getInt("is_praised"));
                    }
                    if (!jsObject.isNull("reward_num")) {
                        videoHome.setReward_num(jsObject.getInt("reward_num"));
                    }
                    videoList.add(videoHome);
                }
                cur_UserInfo.setmVideoList(videoList);

                // The user is cached in userCenterMap only when video_list is present; a response
                // without videos leaves the cache untouched.
                HaoShuaApplication.userCenterMap.put(String.valueOf(mUserId), cur_UserInfo);

            }
        } catch (Exception e) {

            e.printStackTrace();
            Log.e(TAG + "解析报错", e.toString());
        }
    }

    /**
     * Shop phone set by setOtherUserInfo; it stays null on user pages and until a shop page loads.
     */
    private String phoneNo = null;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run after ButterKnife.bind, because rlEatCard and llLocation come from it. The progress
     * overlay is shown until getDate's callback hides it. The eat-card strip and the cart bar stay
     * hidden until data or a selection arrives. The activity is registered as the click listener
     * for the views that onClick dispatches by id.
     */
    private void findId() {
        if (rlPgb != null) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        rlEatCard.setVisibility(View.GONE);
        llear_guanzhu = findViewById(R.id.llear_guanzhu);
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
        llear_guanzhu.setOnClickListener(this);
        llLocation.setOnClickListener(this);

        //商家底部的购物车布局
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

    //用户有2个tab，商家有3个tab
    private void initTab(int type) {
        fragments = new ArrayList<>();
        if (type == TYPE_USER) {
            String videoCount = "";
            String likeCount = "";
            if(cur_UserInfo!=null){
                if(cur_UserInfo.getVideo_num()!=null && !cur_UserInfo.getVideo_num().equals("null")) {
                    videoCount = " "+cur_UserInfo.getVideo_num();
                }else {
                    videoCount ="";
                }

                if(cur_UserInfo.getPraised_num()!=null && !cur_UserInfo.getPraised_num().equals("null")) {
                    likeCount = " "+cur_UserInfo.getPraised_num();
                }else {
                    likeCount ="";
                }
            }

            final String mTitles[] = new String[] {
                    "他的视频" + videoCount, "点赞记录" + likeCount
            };
            // The second argument selects which list ItemFragment1 loads for mUserId; tab order
            // and fragment order must match because both are addressed by position.
            fragments.add(ItemFragment1.newInstance(type, 0, mUserId));
            fragments.add(ItemFragment1.newInstance(type, 1, mUserId));
            for (String title : mTitles) {
                mTabEntities.add(new TabEntity(title, ""));
            }
            MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
            mTablayout.setTabData(mTabEntities);
            mViewPager.setAdapter(myFragmentPagerAdapter);

        } else if (type == TYPE_SHOP) {
            String videoCount = "";
            String goodCount = "";
            if(cur_ShopInfo!=null){
                if(cur_ShopInfo.getVideo_num()!=null && !cur_ShopInfo.getVideo_num().equals("null")) {
                    videoCount = " "+cur_ShopInfo.getVideo_num();
                }else {
                    videoCount ="";
                }

                if(cur_ShopInfo.getGoods_num()!=null && !cur_ShopInfo.getGoods_num().equals("null")) {
                    goodCount = " "+cur_ShopInfo.getGoods_num();
                }else {
                    goodCount ="";
                }
            }

            // For shops the adapter is created before the list is filled and receives it through
            // setFragments. Titles are passed as null because the tab layout shows its own
            // entries.
            MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);

            final String mTitles[] = new String[] {
                    "全部菜单" + goodCount, "他的视频" + videoCount, "关于他的视频"
            };
            // Kept in thirdItemFragment1, so the order button can tell that a shop pager exists.
            thirdItemFragment1 = ItemFragment1CaipinCategoryNew.newInstance(mUserId);
            fragments.add(thirdItemFragment1);
            fragments.add(ItemFragment1.newInstance(type, 0, mUserId));
            fragments.add(ItemFragment1.newInstance(type, 1, mUserId));

            myFragmentPagerAdapter.setFragments(fragments);

            for (String title : mTitles) {
                mTabEntities.add(new TabEntity(title, ""));
            }
            mTablayout.setTabData(mTabEntities);
            mViewPager.setAdapter(myFragmentPagerAdapter);
        }
    }

    /**
     * Selection callback from ShopAllGoodsListsAdapter. The adapter's list is copied into
     * goodsList, and num is summed over selected items only. For example, selected items with num
     * 2 and 3 give "总计(5件)：" and show the cart bar in place of the direct-pay area; a total of 0
     * restores the direct-pay area.
     */
    @Override
    public void onClickItem(List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        int count = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean goods = goodsList.get(i);
            if (goods.isSelected) {
                count += goods.getNum();
            }
        }
        if (count == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计(0件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计(" + count + "件)：");
        }
    }

    /**
     * The payment result string in data["result"] is parsed as JSON, its nested response object is
     * parsed again, and out_trade_no is read from it as the order number. That number is posted
     * with the token from the older AccountManager. The response body is shown in a
     * UserVideoBuyDialog. A parse error or a missing user is swallowed by the catch with no
     * feedback.
     */
    @Override
    public void onPaySuccessful(Map<String, String> data) {
        try {
            String result = new JSONObject(data.get("result")).getString("alipay_trade_app_pay_response");
            String order_number = new JSONObject(result).getString("out_trade_no");

            HashMap<String, String> param = new HashMap<>();
            param.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            param.put("order_number", order_number);


            OkHttpManager.getInstance().postForm("https://test.mall.example/rest/2.0/mall/order/order/get_info", param, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String data) {
                    new UserVideoBuyDialog(UserCenterActivityOlder.this, data).show();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(UserCenterActivityOlder.this,"网络异常");
                }

                @Override
                public void onComplete(String data) {

                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * A failed or cancelled payment sends the user to the orders list.
     */
    @Override
    public void onPayError(String msg) {
        startActivity(new Intent(this, OrdersActivity.class));
    }

    /**
     * The price string from the adapter is shown as given, prefixed with ¥.
     */
    @Override
    public void onTotalPrice(String totalPrice) {
        tv_total_count.setText("¥" + totalPrice);
        Log.e("价格", totalPrice);
    }

    /**
     * Makes the status bar transparent over the header image. The title layout and the toolbar are
     * then pushed down by the status bar height so they are not drawn underneath it. Below KitKat
     * nothing changes.
     */
    private void initStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setTransparentForImageView(this, null);
            int statusHeight = getStatusBarHeight(this);

            // set toolbar layout params
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) titleContainer.getLayoutParams();
            layoutParams.topMargin = statusHeight;
            titleContainer.setLayoutParams(layoutParams);

            layoutParams = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
            layoutParams.topMargin = statusHeight;
            mToolBar.setLayoutParams(layoutParams);
        }
    }


    private void initListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // alphaRatio is the collapsed fraction of the app bar. verticalOffset is 0 when
                // expanded and grows negative while collapsing. For example, -150 of a 300 range
                // gives 0.5, which sets the title alpha to 0.5 and the status bar alpha to
                // (int)(255*0.5) = 127.
                float alphaRatio = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());

                if (titleCenterLayout != null && mAvater != null && mBack != null) {
                    titleCenterLayout.setAlpha(alphaRatio);
                    StatusBarUtil.setTranslucentForImageView(UserCenterActivityOlder.this, (int) (255 * alphaRatio), null);

                    // to set state and trigger listener
                    if (alphaRatio == 0) {
                        // Fully expanded: back button fully opaque and ViewPager swiping enabled.
                        groupChange(1f, 1);
                    } else if (alphaRatio == 1f) {
                        // Fully collapsed: the header views are hidden only on the first event
                        // that reaches this end, because the visibility check skips the work on
                        // repeated offset events.
                        if (mAvater.getVisibility() != View.GONE) {
                            mAvater.setVisibility(View.GONE);
                            frag_uc_nickname_tv.setVisibility(View.GONE);
                            tv_user_id.setVisibility(View.GONE);

                            if (isFollowed) {
                                tv_guanzhu2.setVisibility(View.GONE);
                                tv_guanzhu.setVisibility(View.VISIBLE);
                            } else {
                                tv_guanzhu.setVisibility(View.GONE);
                                tv_guanzhu2.setVisibility(View.VISIBLE);
                            }
                            llear_guanzhu.setVisibility(View.GONE);
                        }
                        groupChange(1f, 2);
                    } else {
                        // Mid-collapse restores the header views once. groupChange with state 0
                        // then locks ViewPager swiping while the header moves.
                        if (mAvater.getVisibility() != View.VISIBLE) {
                            mAvater.setVisibility(View.VISIBLE);
                            mAvater.setVisibility(View.VISIBLE);
                            frag_uc_nickname_tv.setVisibility(View.VISIBLE);
                            tv_user_id.setVisibility(View.VISIBLE);

                            if (isFollowed) {
                                tv_guanzhu2.setVisibility(View.VISIBLE);
                                tv_guanzhu.setVisibility(View.GONE);
                            } else {
                                tv_guanzhu.setVisibility(View.VISIBLE);
                                tv_guanzhu2.setVisibility(View.GONE);
                            }

                            llear_guanzhu.setVisibility(View.VISIBLE);
                        }
                        groupChange(alphaRatio, 0);
                    }
                }
            }
        });

        ((AppBarLayoutOverScrollViewBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior()).
                setOnProgressChangeListener(new AppBarLayoutOverScrollViewBehavior.onProgressChangeListener() {
                    @Override
                    public void onProgressChange(float progress, boolean needAnimate) {
                        progressBar.setProgress((int) (360 * progress));

                        if (progress == 1) {
                            boolean spinning = progressBar.isSpinning;
                        }

                        // The back button hides while pulling and comes back only when progress is
                        // 0 and the bar is not spinning.
                        if (mBack != null) {
                            if (progress == 0 && !progressBar.isSpinning) {
                                mBack.setVisibility(View.VISIBLE);
                            } else if (progress > 0 && mBack.getVisibility() == View.VISIBLE) {
                                mBack.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

        // Tab taps and page changes are mirrored both ways, so the tab strip and the ViewPager
        // stay on the same index.
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public void onTabReselect(int index) {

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
     * 根据头部折叠状态设置返回按钮透明度及ViewPager是否可滑动
     * @param alphaRatio
     * @param index
     */
    public void groupChange(float alphaRatio, int index) {
        lastState = index;
        mBack.setAlpha(alphaRatio);
        switch (index) {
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
     * Reads the platform dimen named status_bar_height. If the name does not resolve, id 0 makes
     * getDimensionPixelSize throw Resources.NotFoundException.
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Appends three tab entries to mTabEntities, titled with random numbers from 0 to 199, and
     * returns the three fixed labels; index is not read.
     */
    public String[] getNames(int index) {
        String[] temp = new String[] {"视频", "动态", "点赞"};
        for (String item : temp) {
            mTabEntities.add(new TabEntity(String.valueOf(new Random().nextInt(200)), item));
        }
        return temp;
    }

    /**
     * Returns three new default ItemFragment1 pages. The result does not depend on index and does
     * not touch the activity's fragments field.
     */
    public List<Fragment> getFragments(int index) {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new ItemFragment1());
        fragments.add(new ItemFragment1());
        fragments.add(new ItemFragment1());

        return fragments;
    }


    /**
     * Dispatches the clicks registered in findId. The follow, cart, order and direct-pay actions
     * send guests to the login screen before doing anything else.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.my_goods:
                startActivity(new Intent(this, GoodsActivity.class));
                break;
            case R.id.my_income:
                startActivity(new Intent(this, IncomeActivity.class));
                break;
            case R.id.llear_guanzhu:
                if(!AccountManagerNew.getInstance().isUserLogin()){
                    startActivity(new Intent(UserCenterActivityOlder.this, AccountLoginAct.class));
                    return;
                }
                // isFollowed picks the request; the button only changes once the chosen request
                // succeeds.
                if (isFollowed) {
                    cancelFollow();
                } else {
                    requestUserFollow();
                }
                break;
            case R.id.tv_gopay:
                //一键下单
                if (FastClickUtil.isFastClickWithTime(1500)) {
                    return;
                }
                if(!AccountManagerNew.getInstance().isUserLogin()){
                    startActivity(new Intent(this, AccountLoginAct.class));
                    return;
                }

                // Logged-in accounts of type "2" cannot order. getCurruntUser is treated as
                // non-null because the login check passed just before.
                if(AccountManagerNew.getInstance().getCurruntUser().getUser_type().equals("2")){
                    HSToastUtil.show("商户暂不支持下单");
                    return;
                }

                // The order needs the shop pager, meaning the menu fragment and three pages. Only
                // selected goods are attached to listsBean. listsBean becomes the single entry of
                // cartInfoList inside mCommitOrderInfo, which is passed as "order_cart_info" with
                // IS_CART_COME set to 0.
                if (thirdItemFragment1 != null && fragments.size() >= 3) {
                    List<CartInfo.DataBean.ListsBean.ProductListsBean> selectedGoodsList = new ArrayList<>();
                    if (goodsList == null) {
                        return;
                    }

                    for (int i = 0; i < goodsList.size(); i++) {
                        CartInfo.DataBean.ListsBean.ProductListsBean bean = goodsList.get(i);
                        if (bean.isSelected) {
                            selectedGoodsList.add(bean);
                        }
                    }

                    if (selectedGoodsList.size() == 0) {
                        ToastUtils.show(this, "请选择购买的商品");
                        return;
                    }
                    if (listsBean == null) {
                        ToastUtils.show(this, "请选择商品");
                        return;
                    }
                    listsBean.setGoods_list(selectedGoodsList);
                    this.cartInfoList.clear();
                    this.cartInfoList.add(listsBean);
                    mCommitOrderInfo.cartInfoList = cartInfoList;
                    Intent orderIntent = new Intent(this, OrderConfirmActivity.class);
                    orderIntent.putExtra("order_cart_info", mCommitOrderInfo);
                    orderIntent.putExtra("IS_CART_COME", 0);
                    startActivity(orderIntent);
                    break;
                }
            case R.id.btn_ZJ_MD:
                //进入AA付款
                if(!AccountManagerNew.getInstance().isUserLogin()){
                    startActivity(new Intent(this, AccountLoginAct.class));
                    return;
                }
                // Direct pay passes the whole ShopInfoBean as a Serializable under "curShopInfo"
                // inside a nested bundle; cur_ShopInfo is null until the shop has loaded.
                Intent intent = new Intent(this, DirectPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("curShopInfo", cur_ShopInfo);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.ll_location:
                //点击位置，跳转地图
                gotoMap();
                break;
            case R.id.tv_add_to_cart:
                //加入购物车
                if(!AccountManagerNew.getInstance().isUserLogin()){
                    startActivity(new Intent(this, AccountLoginAct.class));
                    return;
                }

                if(AccountManagerNew.getInstance().getCurruntUser().getUser_type().equals("2")){
                    HSToastUtil.show("商户暂不支持下单");
                    return;
                }

                // A 3000 ms debounce against repeated cart requests.
                if (FastClickUtil.isFastClickWithTime(3000)) {
                    return;
                }
                addGoodToCart();

                break;
        }
    }

    /**
     * Checks three map apps by package name and lists only the installed ones. The chooser
     * position indexes that same list, so the label strings added to apps and the switch cases
     * must match exactly. Each choice builds that app's deep link from the shop's coordinates;
     * some also use the address or the device position stored in HaoShuaApplication. With no app
     * installed, a toast appears and no dialog.
     */
    private void gotoMap() {
        final Intent intent = new Intent();

        //获取手机已安装的软件
        final List<String> apps = new ArrayList<>();
        if (Utils.isInstall(this, "com.baidu.BaiduMap")) {
            apps.add("百度地图");
        }
        if (Utils.isInstall(this, "com.autonavi.minimap")) {
            apps.add("高德地图");
        }
        if (Utils.isInstall(this, "com.tencent.map")) {
            apps.add("腾讯地图");
        }

        if (apps.size() == 0) {
            Toast.makeText(this, "没有可用的地图", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (apps.get(position)) {
                    case "百度地图":
                        intent.setData(Uri.parse("baidumap://map/geocoder?location=" + cur_ShopInfo.getLat() + "," + cur_ShopInfo.getLng() + "&src=andr.baidu.openAPIdemo"));
                        startActivity(intent);
                        break;
                    case "高德地图":
                        intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + HaoShuaApplication.latitude + "&slon=" + HaoShuaApplication.longitude + "&sname=我的位置&did=BGVIS2&dlat=" + cur_ShopInfo.getLat() + "&dlon=" + cur_ShopInfo.getLng() + "&dname=" + cur_ShopInfo.getShop_address() + "&dev=0&t=0"));
                        startActivity(intent);
                        break;
                    case "腾讯地图":
                        intent.setData(Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:" + cur_ShopInfo.getLat() + "," + cur_ShopInfo.getLng() + ";title:" + cur_ShopInfo.getShop_address() + ";addr: &referer=myapp"));
                        startActivity(intent);
                        break;
                }
            }
        }, apps);
    }


    /**
     * show() is skipped while the activity is finishing, but the dialog is still returned.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing())
            dialog.show();
        return dialog;
    }

    private Unbinder mBind;

    /**
     * Replaced in place by each selection callback from the menu adapters, and read by
     * addGoodToCart and the order button. cartInfoList and mCommitOrderInfo are reused across
     * orders and reset before each one.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList = new ArrayList<>();
    public List<CartInfo.DataBean.ListsBean> cartInfoList = new ArrayList<>();
    private CommitOrderInfo mCommitOrderInfo = new CommitOrderInfo();


    private TextView tv_total_count;
    private TextView tv_add_to_cart, tv_gopay;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases ButterKnife's view references once the activity is destroyed.
        mBind.unbind();
    }

    private CartInfo.DataBean.ListsBean listsBean;

    @Override
    public void onCheckoutAll(boolean flag) {

    }

    //加入购物车
    public void addGoodToCart() {
        StringBuilder sb = new StringBuilder();

        if (goodsList == null) {
            ToastUtils.show(this, "请选择商品");
            return;
        }
        if (goodsList.size() == 0) {
            ToastUtils.show(this, "请选择商品");
            return;
        }
        if (listsBean == null) {
            ToastUtils.show(this, "请选择商品");
            return;
        }
        // The order header receives the full goodsList here, selected or not; only the request
        // body below is limited to selected items.
        listsBean.setGoods_list(goodsList);
        this.cartInfoList.clear();
        this.cartInfoList.add(listsBean);
        mCommitOrderInfo.cartInfoList = cartInfoList;

        //准备数据
        List<GoodsOrder> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean bean = goodsList.get(i);
            if (bean.isSelected) {
                GoodsOrder order = new GoodsOrder();
                if (bean.getGoods_id() != null) {
                    order.setId(bean.getGoods_id());
                }
                if (bean.getId() != null) {
                    order.setId(bean.getId());
                }
                order.setNum(bean.getNum());
                list.add(order);
            }
        }
        if (list.size() == 0) {
            ToastUtils.show(this, "请选择商品");
            return;
        }


        // The list is serialized with Gson and parsed back into a JsonArray, so the "data"
        // parameter holds a JSON array element rather than a plain string.
        String json = new Gson().toJson(list);
        Log.e("zztjson000999", "看看：" + json);
        JsonParser parser = new JsonParser();
        JsonArray jsonObj = parser.parse(json).getAsJsonArray();

        Map<String, Object> params = new HashMap<>();
        params.put("data", jsonObj);


        HttpUtils.with(this).
                url("https://api.app.example/spcart/add").header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken()).post().addParams(params).
                execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e(TAG, "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String str) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("加入购物成功");

                                Intent intent = new Intent(UserCenterActivityOlder.this, CartActivity.class);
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
                                startActivity(new Intent(UserCenterActivityOlder.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * ButterKnife click handler for the header buttons. The fans and follow entries open
     * AttentionAndFansActivity for the viewed id, with ENTRY_TYPE set to FANS_TYPE or
     * ATTENTION_TYPE, behind a 3000 ms debounce.
     */
    @OnClick({R.id.iv_call_phone, R.id.iv_threePoint, R.id.ll_fans, R.id.ll_notice, R.id.tv_ranking_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                if (phoneNo != null) {
                    showPhoneDialog();
                } else {
                    ToastUtils.show(this, "暂无商家电话");
                }
                break;
            case R.id.iv_threePoint:
                //弹窗显示拉黑和打赏排行榜
                gotoLaHeiOrDaShangPaiHangBang();
                break;
            case R.id.ll_fans:
                if (FastClickUtil.isFastClickWithTime(3000)) {
                    return;
                }
                Intent fansIntent = new Intent(this, AttentionAndFansActivity.class);
                fansIntent.putExtra("is_main_page_come", true);
                fansIntent.putExtra("ENTRY_TYPE", "FANS_TYPE");
                fansIntent.putExtra(USER_INFO, mUserId);
                startActivity(fansIntent);
                break;
            case R.id.ll_notice:
                if (FastClickUtil.isFastClickWithTime(3000)) {
                    return;
                }
                Intent noticeIntent = new Intent(this, AttentionAndFansActivity.class);
                noticeIntent.putExtra("is_main_page_come", true);
                noticeIntent.putExtra("ENTRY_TYPE", "ATTENTION_TYPE");
                noticeIntent.putExtra(USER_INFO, mUserId);
                startActivity(noticeIntent);
                break;
        }
    }

    /**
     * A chooser with the single phone number. Picking it opens the dialer prefilled with phoneNo
     * through ACTION_DIAL, which places no call by itself.
     */
    private void showPhoneDialog() {
        final List<String> phones = new ArrayList<>();
        phones.add(phoneNo);
        if (phones.size() == 0) {
            Toast.makeText(this, "暂无商家电话", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNo);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        }, phones);
    }

    /**
     * Same flow as onPaySuccessful, for the interface of ShopAllGoodsListsAdapterNew.
     */
    @Override
    public void onPaySuccessfulNew(Map<String, String> data) {
        try {
            String result = new JSONObject(data.get("result")).getString("alipay_trade_app_pay_response");
            String order_number = new JSONObject(result).getString("out_trade_no");

            HashMap<String, String> param = new HashMap<>();
            param.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            param.put("order_number", order_number);


            OkHttpManager.getInstance().postForm("https://test.mall.example/rest/2.0/mall/order/order/get_info", param, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String data) {
                    new UserVideoBuyDialog(UserCenterActivityOlder.this, data).show();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(UserCenterActivityOlder.this,"网络异常");
                }

                @Override
                public void onComplete(String data) {

                }
            });


        } catch (Exception e) {

        }
    }

    @Override
    public void onPayErrorNew(String msg) {
        startActivity(new Intent(this, OrdersActivity.class));
    }

    @Override
    public void onTotalPriceNew(String totalPrice) {
        tv_total_count.setText("¥" + totalPrice);
        Log.e("价格", totalPrice);
    }

    /**
     * Unlike onClickItem, num is summed over every item in the list, selected or not, before the
     * cart bar and the direct-pay area are swapped.
     */
    @Override
    public void onClickItemNew(List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);

        int count = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean goods = goodsList.get(i);
            count += goods.getNum();
        }

        if(count == 0){
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计(0件)：");
        }else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计("+count+"件)：");
        }
    }

    /**
     * Sums count and total over all items. intValue cuts a fractional price to its integer part
     * before the multiply; for example num 2 at price 12.9 adds 24. The total goes through
     * Utils.getCouponMoneyStr. This callback sets the price text itself, while the other adapters
     * report it through onTotalPrice.
     */
    @Override
    public void onClickItemNew2(List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        int count = 0;
        int totalPerice = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartInfo.DataBean.ListsBean.ProductListsBean goods = goodsList.get(i);
            totalPerice += goods.getNum() * goods.getPrice().intValue();
            count += goods.getNum();
        }
        tv_total_count.setText("¥" + Utils.getCouponMoneyStr(totalPerice));
        if (count == 0) {
            rl_cart_bottom.setVisibility(View.GONE);
            rl_ZJ_MD.setVisibility(View.VISIBLE);
            tvTotalText.setText("总计(0件)：");
        } else {
            rl_cart_bottom.setVisibility(View.VISIBLE);
            rl_ZJ_MD.setVisibility(View.GONE);
            tvTotalText.setText("总计(" + count + "件)：");
        }
    }

    @Override
    public void onCheckoutAllNew(boolean b) {

    }

    /**
     * Claim for one coupon from the list dialog. It runs in MODE_MODE, so success disables the
     * claim-all button rather than touching the single dialog.
     */
    @Override
    public void onClickWhichCoupon(CouponToastBean goodsAdBean) {
        getShopCoupon("" + goodsAdBean.getCoupon_id(), MODE_MODE);
    }

    /**
     * Follow state behind the button. The homepage response and successful follow or unfollow
     * requests set it; onClick and the collapse listener read it.
     */
    private boolean isFollowed = false;

    //弹窗显示拉黑和打赏排行榜
    private void gotoLaHeiOrDaShangPaiHangBang() {
        final List<String> options = new ArrayList<>();
        options.add("打赏排行榜");
        options.add("拉黑");
        if (options.size() == 0) {
            return;
        }
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (options.get(position)) {
                    case "打赏排行榜":
                        //打赏排行
                        gotoPaiHangBang();
                        break;
                    case "拉黑":
                        //拉黑
                        if (!AccountManagerNew.getInstance().isUserLogin()) {
                            startActivity(new Intent(UserCenterActivityOlder.this, AccountLoginAct.class));
                            return;
                        }
                        if (AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken() != null) {
                            laHei(mUserId, 1);
                        }
                        break;
                }
            }
        }, options);
    }

    /**
     * 拉黑
     * isBlack：1-拉黑
     */
    private void laHei(final String toUserID, int isBlack) {

        HttpUtils.with(this).
                url("https://api.app.example/user/block").
                        header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken()).
                        addParam("to_user_id", toUserID).
                        addParam("type", isBlack).//1-拉黑
                        post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage() + "");
            }

            @Override
            public void onSuccess(String str) {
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
            public void onFailResponse(final HttpResBean httpResBean) {

            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("token失效请重新登录");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(UserCenterActivityOlder.this, AccountLoginAct.class);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    //打赏排行榜
    private void gotoPaiHangBang() {
        if (FastClickUtil.isFastClickWithTime(1500)) {
            return;
        }
        //获取被打赏人的ID，也即当前正在看的是谁
        String toUserID = mUserId;
        if(!TextUtils.isEmpty(toUserID)){
            Intent intent = new Intent(this, RankingListActivity.class);
            intent.putExtra("to_user_id",toUserID);
            startActivity(intent);
        }else {
            HSToastUtil.show("操作异常，稍后重试");
        }
    }


}
