/*
 * Shows the signed-in user's received coupons as a paged list fetched from the receive_list
 * endpoint, with pull-to-refresh and load-more. onCreateView binds the views, and initView sets up
 * the layout and adapter, then starts the first load. lodingHotTopicDate manages curPage and
 * couponBeanList, and it hands the list to the adapter through setTypeList after each successful
 * or empty load. A progress overlay and an empty-state tip are shown or hidden around each
 * request. Taps on a coupon come back through the click interface methods, which open either a
 * shop list or a user center screen.
 */
package com.dradatec.haoshua.mynew.doings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.ChangChiKaShopListActivity;
import com.dradatec.haoshua.mynew.CouponAdapterNew;
import com.dradatec.haoshua.mynew.CouponChangChiKaAdapterNew2;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//我的卡包 优惠券
public class MyCardFragment extends Fragment implements CouponChangChiKaAdapterNew2.OnClickOnChangChiKaItem, CouponAdapterNew.OnClickItem {

    /**
     * Set in onCreateView and set back to null by unbind in onDestroyView, which is why the
     * network callbacks check views for null before using them.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    private CouponAdapterNew couponAdapter;
    /**
     * Pages accumulate here, and this same list is what setTypeList receives after each load.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();

    /**
     * 1-based page number sent as "page". A load-more bumps it before the request, and each
     * failure path brings it back down: 2 becomes 3 on load-more and returns to 2 if that request
     * fails.
     */
    private int curPage = 1;

    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            lodingHotTopicDate(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clears the no-more-data state that an earlier empty load-more set, so loading more
            // works again after a refresh.
            if (smartRefreshLayout != null){
                smartRefreshLayout.resetNoMoreData();
            }
            lodingHotTopicDate(false);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_mycard, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        // Created without data; rows arrive only through setTypeList.
        couponAdapter = new CouponAdapterNew(getContext());
        couponAdapter.setOnClickItem(this);
        recycler.setAdapter(couponAdapter);

        // The first page loads as soon as the view exists, as a refresh.
        lodingHotTopicDate(false);
    }


    /**
     * Loads one page of coupons for the current user. With no user or no token, it stops the
     * pending animation and returns without a request, leaving curPage and the list unchanged.
     * Otherwise it shows the progress overlay and hides the tip. It then either bumps curPage, or
     * resets it to 1 and empties couponBeanList, before posting the page number with the token
     * header.
     */
    private void lodingHotTopicDate(boolean isLoadMore) {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();

        if (currentUser == null || currentUser.getTokenInfo().getToken() == null) {
            if (smartRefreshLayout != null) {
                if (isLoadMore) {
                    smartRefreshLayout.finishLoadmore();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
            return;
        }

        if (rlPgb != null)
            rlPgb.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);

        if (isLoadMore) {
            curPage++;
            Log.e("卡券包", "....... curPage:" + curPage);
        } else {
            curPage = 1;
            // Only the data list is cleared here; the adapter is handed the list again once the
            // response arrives.
            couponBeanList.clear();
        }

        HttpUtils.with(getContext()).url("https://api.app.example/coupons/receive_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .addParam("page", curPage)
                .header("token", currentUser.getTokenInfo().getToken())
                .post().execute(new EngineCallBack() {
            // Network error: the overlay is hidden, a load-more's page bump is undone and the
            // animation stops; no message is shown.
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
                                curPage--;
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
                    Log.e("畅吃卡====", result);
                    JSONObject jsonObject = new JSONObject(result);
                    // No "data" means nothing to add. A load-more also puts the layout into its
                    // no-more-data state, which the next refresh clears. A refresh shows the tip
                    // only when the list is still empty.
                    if (jsonObject.isNull("data")) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) {
                                    HSToastUtil.show("无更多卡券");

                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadmore();
                                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                    }
                                } else {
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    if (couponBeanList.size() == 0 && tvTip != null) {
                                        tvTip.setVisibility(View.VISIBLE);
                                    }
                                    // The adapter is handed the list even on an empty refresh, so
                                    // it stays in step with couponBeanList.
                                    couponAdapter.setTypeList(couponBeanList);

                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                }
                            }
                        });
                        return;
                    }
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject1.getJSONArray("list");

                    List<CouponBean> hotTopicList2 = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        CouponBean hotTopicBean = GsonUtil.GsonToBean(jsonObject2.toString(), CouponBean.class);
                        // Coupons with status 2 are left out, so a page may add fewer items than
                        // the server returned.
                        if (hotTopicBean.getCoupon_status() == 2){ // 跳过状态为 2 的卡券
                            continue;
                        }

                        // Coupons already held are skipped according to CouponBean's equals. For
                        // example, if page 2 repeats one coupon from page 1, only the others on
                        // page 2 are added.
                        if (!couponBeanList.contains(hotTopicBean)) {
                            hotTopicList2.add(hotTopicBean);
                        }
                    }
                    // For a refresh the list was already emptied when the request started.
                    // Clearing it again here also drops anything added in between, so the result
                    // is exactly this page.
                    if (!isLoadMore) {
                        couponBeanList.clear();
                    }
                    couponBeanList.addAll(hotTopicList2);

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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

                            // The adapter is handed couponBeanList after every successful load,
                            // even when the list is empty.
                            if (couponBeanList != null) {
                                couponAdapter.setTypeList(couponBeanList);
                                Log.e("卡券包", "======" + couponBeanList.size());
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any parse or mapping failure, including one from Gson, ends the load like a
                    // network error: the overlay is hidden and a load-more's page bump is undone.
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlPgb != null) {
                                rlPgb.setVisibility(View.GONE);
                            }

                            if (smartRefreshLayout != null) {
                                if (isLoadMore) {
                                    curPage--;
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
                // Same rollback as onError, plus a fixed timeout message.
                HSToastUtil.show("网络超时");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }

                        if (smartRefreshLayout != null) {
                            if (isLoadMore) {
                                curPage--;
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
                // The server's own message is shown for an error result before the rollback.
                HSToastUtil.show("加载卡券Error : " + httpResBean.getMsg());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }

                        if (smartRefreshLayout != null) {
                            if (isLoadMore) {
                                curPage--;
                                smartRefreshLayout.finishLoadmore();
                            } else {
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }

            // Expired token: only the rollback and the end of the animation, with no message.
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
                                curPage--;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and requests still in flight rely on their null
        // checks.
        unbinder.unbind();
    }


    /**
     * 畅吃卡 点击哪个卡券
     */
    @Override
    public void onClickWhichChangChiKaCoupon(CouponChangChiKaBean couponChangChiKaBean) {
        // Opens the shop list for this card, passing the bean under the key constant that
        // ChangChiKaShopListActivity defines.
        Intent cardIntent = new Intent(getContext(), ChangChiKaShopListActivity.class);
        cardIntent.putExtra(ChangChiKaShopListActivity.COUPONCHANGCHIKA_BEAN, couponChangChiKaBean);
        startActivity(cardIntent);
    }


    /**
     * 普通卡券
     */
    @Override
    public void onClickWhichCoupon(CouponBean couponBean) {
        // Opens the coupon shop's user center. The shop user id is passed as a string, together
        // with user_TYPE "2" and is_follow "0".
        Intent intent = new Intent(getContext(), UserCenterActivity.class);
        intent.putExtra("user_info", couponBean.getShop_user_id() + "");
        intent.putExtra("user_TYPE", "2");
        intent.putExtra("is_follow", "0");
        startActivity(intent);
    }

    /**
     * 卡券包 - 美食兑换劵
     */
    @Override
    public void onClickWhichMeiShiDuiHuanQuanCoupon(CouponBean couponBean) {
        Intent cardIntent = new Intent(getContext(), ChangChiKaShopListActivity.class);

        // Uses the literal key "COUPONBEAN_BEAN", a different key from the one used in
        // onClickWhichChangChiKaCoupon.
        cardIntent.putExtra("COUPONBEAN_BEAN", couponBean);
        startActivity(cardIntent);
    }

}
