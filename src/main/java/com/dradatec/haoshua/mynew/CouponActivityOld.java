/*
 * Shows the user's card wallet: purchased eat cards at the top and a paged list of coupons below
 * it, both fetched by POST requests that carry the logged-in user's token. Each resume or
 * pull-to-refresh loads the cards first. Page 1 of coupons is requested only after that request
 * succeeds (with or without data) or returns a body that cannot be parsed. Load-more fetches
 * further coupon pages; curPage is advanced before each request and rolled back when it fails.
 * Parsed beans are copied into the two field lists on the UI thread and passed to two
 * non-scrolling RecyclerView adapters inside a SmartRefreshLayout, and taps on items open a shop
 * profile, a shop list, or a frozen-card dialog.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.mynew.uploadproduct.QuestionActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both adapters register this activity as their click listener in initView, so the three
 * onClickWhich methods below are reached only through taps on list items.
 */
public class CouponActivityOld extends HSBaseActivity implements CouponAdapter.OnClickItem, CouponChangChiKaAdapterOlder.OnClickOnChangChiKaItem {
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.img_right)
    ImageView imgRight;

    private TextView tvMainTitle;

    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;

    @BindView(R.id.recycler)
    MaxRecyclerView recycler;

    @BindView(R.id.recycler_changchika)
    MaxRecyclerView recyclerChangchika;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rl_changchika)
    RelativeLayout rlChangchika;

    @BindView(R.id.rl_kaquan)
    RelativeLayout rlKaquan;

    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    @BindView(R.id.rl_goto_buy)
    RelativeLayout rlGotoBuy;

    @BindView(R.id.iv_hengfu)
    ImageView ivHengfu;

    /**
     * ButterKnife binding created in onCreate and released in onDestroy; once unbound, the bound
     * view fields are cleared, which is why the network callbacks below check each view for null
     * before touching it.
     */
    private Unbinder mBind;


    /**
     * One-based coupon page number sent as the "page" parameter; refresh sets it back to 1 and
     * load-more raises it before the request is sent.
     */
    private int curPage = 1;

    /**
     * Read once in initView and never re-read on resume; both loaders stop with a toast when it is
     * null, and the token comes from its token info.
     */
    private UserInfo curruntUser;
    /**
     * Renders the accumulated coupon list; it is given the whole field list each time, not only
     * the newest page.
     */
    private CouponAdapter couponAdapter;

    /**
     * Renders the eat cards after showChangChika hands it the rebuilt card list.
     */
    private CouponChangChiKaAdapterOlder couponChangchikaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before initView runs, because initView configures the refresh
        // layout and both lists through the bound fields.
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_coupon);
        mBind = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Shows the loading overlay and hides the card section and the buy entry; the card
        // loader's result decides which of them comes back, so every return to this screen reloads
        // both lists from scratch.
        super.onResume();
        if (rlPgb != null) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        if (rlChangchika != null) {
            rlChangchika.setVisibility(View.GONE);
        }
        if (rlChangchika != null) {
            rlChangchika.setVisibility(View.GONE);
        }
        if (rlGotoBuy != null) {
            rlGotoBuy.setVisibility(View.GONE);
        }
        // Starts the chain: card list first, then page 1 of coupons.
        lodingChangChiKaList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the parent's teardown; callbacks that arrive later see null views and skip
        // them.
        mBind.unbind();
    }

    private void initView() {
        // The user must already be logged in here; if this is null, every load attempt only shows
        // an error toast.
        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // The title view is not one of the ButterKnife-bound fields, so it is looked up directly.
        tvMainTitle = findViewById(R.id.tv_main_title);
        tvMainTitle.setText("卡券包");
        // Pull-down refresh reloads both lists, while load-more only pages coupons.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        //下拉刷新与上拉加载更多监听
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            // Vertical scrolling is switched off for this list, so it never scrolls on its own and
            // drag gestures reach the surrounding refresh layout.
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };

        //设置垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        //创建布局管理器
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            // Same non-scrolling setup for the eat-card list.
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        //设置垂直布局
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerChangchika.setLayoutManager(manager1);

        couponAdapter = new CouponAdapter(this);
        // Passing this activity makes coupon taps arrive in onClickWhichCoupon or
        // onClickWhichMeiShiDuiHuanQuanCoupon.
        couponAdapter.setOnClickItem(this);
        recycler.setAdapter(couponAdapter);

        couponChangchikaAdapter = new CouponChangChiKaAdapterOlder(this);
        // Card taps arrive in onClickWhichChangChiKaCoupon.
        couponChangchikaAdapter.setOnClickItem(this);
        recyclerChangchika.setAdapter(couponChangchikaAdapter);

    }

    /**
     * Handles only the back button and the buy entry, which is visible only when the card request
     * returns no data.
     */
    @OnClick({R.id.img_back, R.id.rl_goto_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_goto_buy:
                // The page address is a static application value read at click time; when it is
                // empty, a toast is shown and the value is logged instead of opening a page.
                if (!TextUtils.isEmpty(HaoShuaApplication.H5_URL)) {
                    Intent intent = new Intent(this, JsCallJavaActivity.class);
                    intent.putExtra(JsCallJavaActivity.LOAD_URL, HaoShuaApplication.H5_URL);
                    startActivity(intent);
                } else {
                    HSToastUtil.show("获取地址异常，请稍后再试");
                    Log.e("购买畅吃卡地址", "" + HaoShuaApplication.H5_URL);
                }

                break;
        }
    }

    /**
     * Connects the two gestures of the refresh layout to the two loaders.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (smartRefreshLayout != null) {
                // Clears the no-more-data state that a coupon load-more with no data sets, so
                // load-more works again after a refresh.
                smartRefreshLayout.resetNoMoreData();
            }
            lodingChangChiKaList();
        }

        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            // Requests the next coupon page only; the card list is not touched.
            lodingHotTopicDate(true);
        }
    };

    // 卡券
    private List<CouponBean> couponBeanList = new ArrayList<>();
    // 畅吃卡
    private List<CouponChangChiKaBean> couponChangChiKaBeanList = new ArrayList<>();

    // 加载卡券
    private void lodingHotTopicDate(boolean isLoadMore) {
        // Loads one coupon page. With isLoadMore false it restarts at page 1 and replaces the
        // list; with true it appends the next page. Every failure path ends the matching refresh
        // or load-more indicator, so the layout never stays stuck in a loading state.
        Log.e("卡券包", "....... ");
        if (curruntUser == null) {
            HSToastUtil.show("登录状态异常");
            return;
        }
        //登陆用户 的token
        String token = curruntUser.getTokenInfo().getToken();

        // Example: after pages 1 and 2 have loaded, curPage is 2; load-more raises it to 3 and
        // requests page 3, and a failure lowers it back to 2 so the next attempt asks for page 3
        // again.
        if (isLoadMore) {
            curPage++;
            Log.e("卡券包", "....... curPage:" + curPage);
        } else {
            curPage = 1;
            // The old coupons are dropped before the request is sent, so the field list is empty
            // while page 1 loads.
            couponBeanList.clear();
        }


        // The body is JSON carrying only the page number; the token header identifies the user.
        HttpUtils.with(CouponActivityOld.this)
                .url("https://api.couponapp.example/coupons/receive_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", token)
                .addParam("page", curPage)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("加载卡券Error : " + e.getMessage());
                                if (isLoadMore) {
                                    curPage--;
                                }
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        smartRefreshLayout.finishLoadmore();
                                    } else {
                                        smartRefreshLayout.finishRefresh();
                                    }

                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.e("卡券包", result.toString());
                            JSONObject jsonObject = new JSONObject(result);
                            // A null "data" means there is nothing to show; for load-more it marks
                            // the end of the list, for a refresh it only reports that there are no
                            // coupons.
                            if (jsonObject.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rlPgb != null) {
                                            rlPgb.setVisibility(View.GONE);
                                        }
                                        if (isLoadMore) {
                                            HSToastUtil.show("无更多卡券");
                                            if (smartRefreshLayout != null) {
                                                smartRefreshLayout.finishLoadmore();
                                                // Disables further load-more until onRefresh calls
                                                // resetNoMoreData.
                                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                            }
                                        } else {
                                            HSToastUtil.show("暂无卡券");
                                            if (smartRefreshLayout != null) {
                                                smartRefreshLayout.finishRefresh();
                                            }
                                        }
                                    }
                                });

                                return;
                            }
                            // Coupon responses nest the items under data.list, whereas the card
                            // response puts the array directly in data.
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            JSONArray jsonArray = dataObject.getJSONArray("list");
                            // This local list shadows the field; the code below reaches the field
                            // through CouponActivityOld.this.
                            List<CouponBean> couponBeanList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                CouponBean couponBean = GsonUtil.GsonToBean(object.toString(), CouponBean.class);
                                // Coupons whose status is 2 are left out. Example: a page with
                                // statuses 1, 2, 1 adds only the two status-1 items.
                                if (couponBean.getCoupon_status() != 2) {
                                    couponBeanList.add(couponBean);
                                }
                            }

                            // Appended on the UI thread below. The adapter
                            // always receives the whole accumulated list, not just this page.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may be finishing or destroyed by the time the
                                    // response arrives; in that case the lists and views are left
                                    // untouched.
                                    if (getActivityDestoryStatus(CouponActivityOld.this)) {
                                        return;
                                    }
                                    // Clears again for a refresh, so responses that arrive close
                                    // together do not leave page 1 duplicated.
                                    if (!isLoadMore) {
                                        CouponActivityOld.this.couponBeanList.clear();
                                    }
                                    CouponActivityOld.this.couponBeanList.addAll(couponBeanList);
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    if (smartRefreshLayout != null) {
                                        if (isLoadMore) {
                                            smartRefreshLayout.finishLoadmore();
                                        } else {
                                            smartRefreshLayout.finishRefresh();
                                        }
                                    }
                                    // An empty accumulated list hides the coupon section instead
                                    // of showing an empty adapter.
                                    if (CouponActivityOld.this.couponBeanList != null && CouponActivityOld.this.couponBeanList.size() > 0) {
                                        if (rlKaquan != null) {
                                            rlKaquan.setVisibility(View.VISIBLE);
                                        }
                                        couponAdapter.setTypeList(CouponActivityOld.this.couponBeanList);
                                        Log.e("卡券包", "======" + CouponActivityOld.this.couponBeanList.size());
                                    } else {
                                        if (rlKaquan != null) {
                                            rlKaquan.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // A malformed response is handled like a failed request.
                            e.printStackTrace();

                            // Any exception while reading the JSON or building the beans gets the
                            // same rollback, overlay and indicator handling as a request error.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show("加载卡券Error : " + e.getMessage());
                                    if (isLoadMore) {
                                        curPage--;
                                    }
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    if (smartRefreshLayout != null) {
                                        if (isLoadMore) {
                                            smartRefreshLayout.finishLoadmore();
                                        } else {
                                            smartRefreshLayout.finishRefresh();
                                        }
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        Log.e("jjjjjjj", "网络超市");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("网络超时");
                                if (isLoadMore) {
                                    curPage--;
                                }
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        smartRefreshLayout.finishLoadmore();
                                    } else {
                                        smartRefreshLayout.finishRefresh();
                                    }

                                }
                            }
                        });

                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("加载卡券Error : " + httpResBean.getMsg());
                                if (isLoadMore) {
                                    curPage--;
                                }
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        smartRefreshLayout.finishLoadmore();
                                    } else {
                                        smartRefreshLayout.finishRefresh();
                                    }

                                }
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        if (isLoadMore) {
                            curPage--;
                        }
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                        if (smartRefreshLayout != null) {
                            if (isLoadMore) {
                                smartRefreshLayout.finishLoadmore();
                            } else {
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
    }

    // 显示畅吃卡
    public void showChangChika() {
        // Shows the card section only when the card list holds at least one item; otherwise the
        // section stays hidden.
        if (null != couponChangChiKaBeanList && couponChangChiKaBeanList.size() > 0) {
            if (rlChangchika != null) {
                rlChangchika.setVisibility(View.VISIBLE);
            }
            if (couponChangchikaAdapter != null) {
                couponChangchikaAdapter.setTypeList(couponChangChiKaBeanList, 0);
            }
        } else {
            if (rlChangchika != null) {
                rlChangchika.setVisibility(View.GONE);
            }

        }
    }

    // 加载畅吃卡
    private void lodingChangChiKaList() {
        // Loads all purchased cards in one unpaged request, marks each card as usable or not,
        // shows them, and then starts the first coupon page load.
        if (curruntUser == null) {
            HSToastUtil.show("登录状态异常");
            return;
        }
        //登陆用户 的token
        String token = curruntUser.getTokenInfo().getToken();

        if (couponChangChiKaBeanList != null) {
            // The old cards are dropped before the request, so a failed request leaves the card
            // list empty but does not call showChangChika.
            couponChangChiKaBeanList.clear();
        }

        // Unlike the coupon request, this one sends no body parameters and no content-type header.
        HttpUtils.with(CouponActivityOld.this)
                .url("https://api.couponapp.example/eatcard/purchased_list")
                .header("token", token)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // This error path, and those for no network, server failure and token
                        // expiry, end the refresh and hide the overlay but never request coupons,
                        // so the coupon list keeps whatever it held before.
                        HSToastUtil.show("加载卡券Error : " + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            Log.e("畅吃卡", result.toString());
                            JSONObject jsonObject = new JSONObject(result);
                            // A null "data" means the user has no cards: the buy entry is shown
                            // with a banner image, and the coupon load still goes ahead.
                            if (jsonObject.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("畅吃卡", "暂无常吃卡");
                                        if (rlGotoBuy != null) {
                                            rlGotoBuy.setVisibility(View.VISIBLE);
                                        }

                                        // Uses the application's banner address when one is set;
                                        // otherwise a plain color resource fills the banner view.
                                        if (!TextUtils.isEmpty(HaoShuaApplication.BANNER_IMG)) {
                                            HSImageUtils.loadCenterCrop(CouponActivityOld.this, HaoShuaApplication.BANNER_IMG, ivHengfu);
                                        } else if (ivHengfu != null) {
                                            ivHengfu.setImageResource(R.color.color9999);
                                        }
                                        // Page 1 of coupons is still requested here, so a user
                                        // with no cards still sees their coupons.
                                        lodingHotTopicDate(false);
                                    }
                                });
                                return;
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<CouponChangChiKaBean> couponChangChiKaBeanList1 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                CouponChangChiKaBean couponChangChiKaBean = GsonUtil.GsonToBean(object.toString(), CouponChangChiKaBean.class);
                                couponChangChiKaBeanList1.add(couponChangChiKaBean);

                            }
                            // Checked before the beans are changed or any UI work is posted; a
                            // destroyed activity drops the parsed cards.
                            if (getActivityDestoryStatus(CouponActivityOld.this)) {
                                return;
                            }

                            // Only card_type 2 can be usable, and only with a non-empty
                            // discount_rate. Example: type 2 with an empty rate gets canUse false,
                            // discount money 0 and an explanatory note; type 2 with a rate gets
                            // canUse true; type 1 always gets canUse false.
                            for (CouponChangChiKaBean couponChangChiKaBean : couponChangChiKaBeanList1) {
                                if (couponChangChiKaBean.getCard_type() == 2) {
                                    if (TextUtils.isEmpty(couponChangChiKaBean.getDiscount_rate())) {
                                        couponChangChiKaBean.setNotcanUseDesc("该店铺暂不支持使用");
                                        couponChangChiKaBean.setCanUse(false);
                                        couponChangChiKaBean.setDiscount_money(0);
                                    } else {
                                        couponChangChiKaBean.setCanUse(true);
                                    }
                                } else {
                                    couponChangChiKaBean.setCanUse(false);
                                }
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rebuilt on the UI thread before showChangChika reads it.
                                    couponChangChiKaBeanList.clear();
                                    couponChangChiKaBeanList.addAll(couponChangChiKaBeanList1);

                                    // Cards are shown first, then coupon page 1 is requested.
                                    // Together with the no-data branch above and an unparsable card
                                    // list below, this is the only way coupons get loaded on resume
                                    // or refresh.
                                    showChangChika();

                                    lodingHotTopicDate(false);

                                }
                            });
                        } catch (Exception e) {
                            // An unparsable card response leaves the card section hidden but still
                            // ends the refresh and moves on to coupon page 1.
                            e.printStackTrace();

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                    lodingHotTopicDate(false);
                                }
                            });

                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        // The toast is shown from the callback itself; only the view updates are
                        // posted to the UI thread.
                        HSToastUtil.show("网络超时");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // Shows the server's message, then ends the refresh without loading
                        // coupons.
                        HSToastUtil.show("加载卡券Error : " + httpResBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // Token expiry only clears the loading state; nothing is shown to the user
                        // here.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onClickWhichCoupon(CouponBean couponBean) {
        // 卡券跳转
        Intent intent1 = new Intent(this, UserCenterActivity.class);
        intent1.putExtra("user_info", "" + couponBean.getShop_user_id());
        intent1.putExtra("user_TYPE", "2");
        intent1.putExtra("is_follow", "0");
        startActivity(intent1);
    }

    @Override
    public void onClickWhichMeiShiDuiHuanQuanCoupon(CouponBean couponBean) {
        // Passes the whole coupon bean under a literal key, whereas the card path uses the
        // constant defined by the target activity.
        Intent intent = new Intent(this, ChangChiKaShopListActivity.class);
        intent.putExtra("COUPONBEAN_BEAN", couponBean);
        startActivity(intent);
    }

    @Override
    public void onClickWhichChangChiKaCoupon(CouponChangChiKaBean couponChangChiKaBean) {
        // A frozen card opens the support dialog instead of its shop list.
        if(couponChangChiKaBean.getIs_frozen()==1){//是否冻结，1是
            showTipDialog();
        }else {
            Intent intent = new Intent(this, ChangChiKaShopListActivity.class);
            intent.putExtra(ChangChiKaShopListActivity.COUPONCHANGCHIKA_BEAN, couponChangChiKaBean);
            startActivity(intent);

        }
    }

    /**
     * Shows a two-button dialog through a shared popup helper, using a freshly created View as the
     * anchor argument. The first button leads to the support page, the second only closes the
     * dialog.
     */
    private void showTipDialog(){
        IsDeterminePopUtils isDeterminePopUtils = IsDeterminePopUtils.getInstance();
        isDeterminePopUtils.showPop2(CouponActivityOld.this, new View(getBaseContext()),"由于您的违规行为此畅吃卡已被冻结,如有疑问请联系客服。","联系客服","取消",true, new IsDeterminePopInterface() {
            // Taps that come within 2000 ms of the previous one are ignored, so several quick taps
            // start the support page only once.
            @Override
            public void delete() {
                //联系客服
                if (FastClickUtil.isFastClickWithTime(2000)) {
                    return;
                }
                isDeterminePopUtils.disimissPop();

                Intent intent = new Intent(CouponActivityOld.this, QuestionActivity.class);
                startActivity(intent);
                // This screen is closed after the support page opens, so going back from there
                // skips the card wallet.
                finish();
            }

            @Override
            public void cancel() {
                // Cancel only closes the dialog and leaves the card lists unchanged.
                isDeterminePopUtils.disimissPop();
            }

        });
    }


}
