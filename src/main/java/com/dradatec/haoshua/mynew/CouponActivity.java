/*
 * Shows the signed-in user's wallet of purchased eat cards (changchika) and coupons. The cards sit
 * in a horizontal list above a vertical, paged coupon list. Both lists are filled from POST
 * requests that carry the current user's token. Each resume and each pull-to-refresh first
 * requests the card list; its success, no-data and unparsable-response paths then request page 1
 * of coupons, so the two loads run one after the other. Load-more fetches only the next coupon
 * page. Network callbacks update the shared lists and page counter, then post view changes through
 * ThreadUtils.runOnUiThread; item clicks open shop-list or user-center screens, or an appeal email
 * for a frozen card.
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
import androidx.recyclerview.widget.RecyclerView;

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
 * 卡券包
 */
public class CouponActivity extends HSBaseActivity implements CouponAdapterNew.OnClickItem, CouponChangChiKaAdapterNew.OnClickOnChangChiKaItem {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Holds the coupon list. Its layout manager refuses vertical scrolling (see initView), so the
     * list does not scroll on its own.
     */
    @BindView(R.id.recycler)
    MaxRecyclerView recycler;
    /**
     * Not bound by ButterKnife; initView looks it up with findViewById and sets the title text.
     */
    private TextView tvMainTitle;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Holds the purchased eat cards, laid out horizontally.
     */
    @BindView(R.id.recycler_changchika)
    RecyclerView recyclerChangchika;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    /**
     * Container for the card list. onResume hides it, and showChangChika shows it only when at
     * least one card was parsed.
     */
    @BindView(R.id.rl_changchika)
    RelativeLayout rlChangchika;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Entry to the purchase page. It becomes visible only when the card response has a null "data"
     * field, which means the user owns no cards.
     */
    @BindView(R.id.rl_goto_buy)
    RelativeLayout rlGotoBuy;
    /**
     * Coupon section. It is shown only after a coupon load leaves couponBeanList non-empty, and
     * hidden otherwise.
     */
    @BindView(R.id.rl_kaquan)
    RelativeLayout rlKaquan;
    /**
     * Loading overlay. onResume makes it visible, and the completion paths of both loaders hide it
     * again.
     */
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Banner in the purchase entry. It loads HaoShuaApplication.BANNER_IMG, or falls back to a
     * plain colour resource when that value is empty.
     */
    @BindView(R.id.iv_hengfu)
    ImageView ivHengfu;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mBind;
    private CouponAdapterNew couponAdapter;
    private CouponChangChiKaAdapterNew couponChangchikaAdapter;
    /**
     * Read once in initView. Both loaders take their token from this snapshot and stop with a
     * toast when it is null.
     */
    private UserInfo curruntUser;
    /**
     * 1-based coupon page number. A refresh resets it to 1, and load-more increments it before
     * sending. Failure paths of a load-more undo the increment, so a failed request for page 3
     * leaves it at 2 and the next attempt asks for page 3 again.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is set up before setContentView. ButterKnife.bind must run after
        // setContentView so the @BindView fields can be found, and before initView, which uses
        // those fields.
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        // 设置白底黑字
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_coupon_new);
        mBind = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Runs on first display and each time the user comes back, for example from the purchase
        // page or a shop list. The screen goes back to a loading state: overlay shown, card
        // section and purchase entry hidden. The card request then starts and chains the coupon
        // request.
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
        lodingChangChiKaList();
    }

    /**
     * Pull-to-refresh and load-more handled by SmartRefreshLayout. A refresh clears the
     * no-more-data state set by an exhausted load-more, then reloads cards, which in turn reloads
     * coupon page 1. Load-more requests only the next coupon page.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            lodingHotTopicDate(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            if (smartRefreshLayout != null) {
                smartRefreshLayout.resetNoMoreData();
            }
            lodingChangChiKaList();
        }
    };

    /**
     * Coupons shown so far, accumulated across pages. It is cleared on a refresh and appended on
     * load-more, and the adapter is handed this same list object.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();

    /**
     * Cards from the latest card response. It is cleared at the start of each card request and
     * refilled on success.
     */
    private List<CouponChangChiKaBean> couponChangChiKaBeanList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings created in onCreate.
        mBind.unbind();
    }

    /**
     * Configures the pull-to-refresh listener and both lists. It also captures the current user
     * whose token all later requests use.
     */
    private void initView() {
        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        tvMainTitle = findViewById(R.id.tv_main_title);
        tvMainTitle.setText("卡券包");

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        // Vertical scrolling is switched off on this layout manager, so the coupon list never
        // scrolls by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {


            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);

        // Built as vertical with vertical scrolling refused, then switched to horizontal. The card
        // list therefore lays out and scrolls sideways only.
        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {


            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerChangchika.setLayoutManager(manager1);

        // The activity registers itself as the item-click listener of both adapters, receiving the
        // onClickWhich… callbacks below.
        couponAdapter = new CouponAdapterNew(this);
        couponAdapter.setOnClickItem(this);
        recycler.setAdapter(couponAdapter);

        couponChangchikaAdapter = new CouponChangChiKaAdapterNew(this);
        couponChangchikaAdapter.setOnClickItem(this);
        recyclerChangchika.setAdapter(couponChangchikaAdapter);
    }

    /**
     * Back closes the screen. The purchase entry opens HaoShuaApplication.H5_URL in
     * JsCallJavaActivity, or shows a toast and logs the value when the URL is empty.
     */
    @OnClick({R.id.img_back, R.id.rl_goto_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_goto_buy:
                if (!TextUtils.isEmpty(HaoShuaApplication.H5_URL)) {
                    Intent intent = new Intent(CouponActivity.this, JsCallJavaActivity.class);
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
     * 获取卡券列表
     * isLoadMore true 加载更多（上啦加载下一页）
     */
    private void lodingHotTopicDate(final boolean isLoadMore) {
        // A refresh sets curPage to 1 and clears couponBeanList before sending. A load-more only
        // increments curPage. Every completion path ends the matching refresh or load-more
        // animation on SmartRefreshLayout, and the failure paths of a load-more step curPage back
        // by one.
        Log.e("卡券包", "....... ");
        if (curruntUser == null) {
            HSToastUtil.show("登录状态异常");
            return;
        }
        final String token = curruntUser.getTokenInfo().getToken();
        // Example: curPage at 1 after a refresh becomes 2 here, and page 2 is posted as the "page"
        // param.
        if (isLoadMore) {
            curPage += 1;
            Log.e("卡券包", "....... curPage:" + curPage);
        } else {
            curPage = 1;
            couponBeanList.clear();
        }
        HttpUtils.with(this)
                .url("https://api.shop.example/coupons/receive_list")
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
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        // Undoes the increment made before sending, so the failed
                                        // page is requested again on the next load-more.
                                        curPage -= 1;
                                        smartRefreshLayout.finishLoadmore();
                                    } else {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("卡券包", response.toString());
                            JSONObject json = new JSONObject(response);
                            // A null "data" field is treated as an empty page. On load-more it
                            // also marks the layout as having no more data, which blocks further
                            // load-more until onRefresh calls resetNoMoreData.
                            if (json.isNull("data")) {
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
                            // Expected shape: data.list is an array of coupon objects, each
                            // converted to CouponBean with Gson. A missing key or a wrong type
                            // throws, which lands in the catch block below.
                            JSONObject jsonObject = json.getJSONObject("data");
                            JSONArray activityArr = jsonObject.getJSONArray("list");
                            List<CouponBean> list = new ArrayList<CouponBean>();
                            for (int i = 0; i < activityArr.length(); i++) {
                                JSONObject topicObj = activityArr.getJSONObject(i);
                                CouponBean activityEntity = GsonUtil.GsonToBean(topicObj.toString(),
                                        CouponBean.class);
                                if (activityEntity.getCoupon_status() == 2) {//核销卡券不显示
                                    continue;
                                }

                                //下啦刷新时候看是否重复
                                if (!couponBeanList.contains(activityEntity)) {
                                    list.add(activityEntity);
                                }
                            }
                            // A refresh clears the list again here, at response time, so the
                            // result after a refresh holds only this response's items.
                            if (!isLoadMore) {
                                couponBeanList.clear();
                            }
                            couponBeanList.addAll(list);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Returns before touching views or the adapter once
                                    // getActivityDestoryStatus reports this activity as destroyed.
                                    // The list itself has already been updated above.
                                    if (getActivityDestoryStatus(CouponActivity.this)) return;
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
                                    // With at least one coupon, the section is shown and the
                                    // adapter receives the whole accumulated list. With none, the
                                    // section is hidden and the adapter is not updated.
                                    if (couponBeanList != null && couponBeanList.size() > 0) {
                                        if (rlKaquan != null) {
                                            rlKaquan.setVisibility(View.VISIBLE);
                                        }
                                        couponAdapter.setTypeList(couponBeanList);
                                        Log.e("卡券包", "======" + couponBeanList.size());
                                    } else {
                                        if (rlKaquan != null) {
                                            rlKaquan.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures are shown as a toast carrying the exception message.
                            // They end the animation like the network failure paths, and also roll
                            // back curPage on a load-more.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show("加载卡券Error : " + e.getMessage());
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    if (smartRefreshLayout != null) {
                                        if (isLoadMore) {
                                            curPage -= 1;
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
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        curPage -= 1;
                                        smartRefreshLayout.finishLoadmore();
                                    } else {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        Log.e("jjjjjjj", "网络超市");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("网络超时");
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        curPage -= 1;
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
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        curPage -= 1;
                                        smartRefreshLayout.finishLoadmore();
                                    } else {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Public. It shows the card section and passes the card list to the adapter when at least one
     * card is held, and hides the section otherwise.
     */
    public void showChangChika() {
        if (couponChangChiKaBeanList != null && couponChangChiKaBeanList.size() > 0) {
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

    /**
     * Requests the user's purchased cards with the stored token and no body params. Its outcome
     * decides whether the purchase entry or the card list is shown, and its non-failure paths
     * start coupon page 1.
     */
    private void lodingChangChiKaList() {
        if (curruntUser == null) {
            HSToastUtil.show("登录状态异常");
            return;
        }
        final String token = curruntUser.getTokenInfo().getToken();
        // Clearing before the request means a card list from an earlier load is not kept when this
        // request fails.
        if (couponChangChiKaBeanList != null) {
            couponChangChiKaBeanList.clear();
        }
        HttpUtils.with(this)
                .url("https://api.shop.example/eatcard/purchased_list")
                .header("token", token)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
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
                    public void onSuccess(String response) {
                        try {
                            Log.e("畅吃卡", response.toString());
                            JSONObject json = new JSONObject(response);
                            // A null "data" field means no cards. The purchase entry is shown with
                            // its banner, and coupons are still loaded.
                            if (json.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("畅吃卡", "暂无常吃卡");
                                        if (rlGotoBuy != null) {
                                            rlGotoBuy.setVisibility(View.VISIBLE);
                                        }
                                        if (!TextUtils.isEmpty(HaoShuaApplication.BANNER_IMG) && ivHengfu != null) {
                                            HSImageUtils.loadCenterCrop(CouponActivity.this, HaoShuaApplication.BANNER_IMG,
                                                    ivHengfu);
                                        } else {
                                            if (ivHengfu != null) {
                                                ivHengfu.setImageResource(R.color.color9999);
                                            }
                                        }
                                        lodingHotTopicDate(false);
                                    }
                                });
                                return;
                            }
                            // Here "data" is read as a flat array of card objects, unlike the
                            // coupon response, which nests its array under data.list.
                            JSONArray activityArr = json.getJSONArray("data");
                            List<CouponChangChiKaBean> list = new ArrayList<CouponChangChiKaBean>();
                            for (int i = 0; i < activityArr.length(); i++) {
                                JSONObject topicObj = activityArr.getJSONObject(i);
                                CouponChangChiKaBean activityEntity = GsonUtil.GsonToBean(topicObj.toString(),
                                        CouponChangChiKaBean.class);
                                list.add(activityEntity);
                            }
                            // Stops before replacing the card list and before starting the coupon
                            // request if the activity is already destroyed.
                            if (getActivityDestoryStatus(CouponActivity.this)) return;
                            couponChangChiKaBeanList.clear();
                            couponChangChiKaBeanList.addAll(list);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showChangChika();
                                    // This, the no-card branch and an unparsable card list are the
                                    // only places the coupon list is requested in the refresh/resume
                                    // flow. If the card request errors or fails, coupons are not
                                    // reloaded.
                                    lodingHotTopicDate(false);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be parsed still ends the refresh and goes on
                            // to load coupons, without a toast.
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

                    // On token lapse no toast is shown here; the overlay is hidden and the refresh
                    // ends.
                    @Override
                    public void onTokenLapse() {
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
                    public void noNetWorkConnect() {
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
                });
    }

    /**
     * Opens the user centre for the coupon's shop user id. The id and the fixed "user_TYPE" and
     * "is_follow" values are sent as strings.
     */
    @Override
    public void onClickWhichCoupon(CouponBean bean) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("user_info", "" + bean.getShop_user_id());
        intent.putExtra("user_TYPE", "2");
        intent.putExtra("is_follow", "0");
        startActivity(intent);
    }

    /**
     * Opens the shop list with the whole CouponBean as an extra. putExtra with an object compiles
     * only for Serializable or Parcelable types, so CouponBean must be one of them.
     */
    @Override
    public void onClickWhichMeiShiDuiHuanQuanCoupon(CouponBean bean) {
        Intent intent = new Intent(this, ChangChiKaShopListActivity.class);
        intent.putExtra("COUPONBEAN_BEAN", bean);
        startActivity(intent);
    }

    /**
     * A card with is_frozen equal to 1 opens the frozen-card dialog instead of its shop list. Any
     * other value opens the list with the card under the key that ChangChiKaShopListActivity
     * defines.
     */
    @Override
    public void onClickWhichChangChiKaCoupon(CouponChangChiKaBean bean) {
        if (bean.getIs_frozen() == 1) {
            showTipDialog(bean);
        } else {
            Intent intent = new Intent(this, ChangChiKaShopListActivity.class);
            intent.putExtra(ChangChiKaShopListActivity.COUPONCHANGCHIKA_BEAN, bean);
            startActivity(intent);
        }
    }

    /**
     * Pops up the card's frozen tips with the buttons "申诉" and "取消". The delete callback builds an
     * appeal email and closes this screen; the cancel callback only dismisses the popup.
     */
    private void showTipDialog(CouponChangChiKaBean couponChangChiKaBean) {
        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        instance.showPop2(this, new View(getBaseContext()), couponChangChiKaBean.getFrozen_tips(),
                "申诉", "取消", true, new IsDeterminePopInterface() {
                    @Override
                    public void delete() {
                        // Ignores a repeat tap within 2000 ms, so a double tap does not open two
                        // share choosers.
                        if (FastClickUtil.isFastClickWithTime(2000)) {
                            return;
                        }
                        // The user is read again here rather than taken from curruntUser. Without
                        // a signed-in user the tap does nothing and the popup stays open.
                        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
                        if (user == null) {
                            return;
                        }
                        // The text names the card, the user's nickname and the card number. It is
                        // sent through a chooser, so the user picks the mail app.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("plain/text");
                        // EXTRA_EMAIL expects an array of recipient addresses
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{couponChangChiKaBean.getAppeal_email()});
                        intent.putExtra(Intent.EXTRA_TEXT, couponChangChiKaBean.getEatcard_name() + "冻结申诉\n" +
                                "用户昵称：" + user.getNickname() + "\n" +
                                "申诉卡号：" + couponChangChiKaBean.getEatcard_num() + "\n");
                        startActivity(Intent.createChooser(intent, "申诉"));
                        instance.disimissPop();
                        // After the chooser is started, the popup is dismissed and this activity
                        // finishes, so the user does not come back to the wallet after sending.
                        finish();
                    }

                    @Override
                    public void cancel() {
                        instance.disimissPop();
                    }
                });
    }
}
