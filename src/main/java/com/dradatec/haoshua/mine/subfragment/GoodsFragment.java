/*
 * Lists one tab of content: either the signed-in user's shop goods in a three-column grid or their
 * income bills in a single column, chosen by whether the host is IncomeActivity. getData posts the
 * current page to the goods or bill endpoint with the user's token. A success is parsed on the UI
 * thread by showPage. Failure callbacks go through fail, which steps a later page number back so
 * the same page is requested again. Refresh resets the page to 1, load-more advances it, and
 * stopRefresh closes whichever indicator was open.
 */
package com.dradatec.haoshua.mine.subfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.IncomeActivity;
import com.dradatec.haoshua.mynew.BillingDetailsBean;
import com.dradatec.haoshua.mynew.UserTixianMingxiAdapter;
import com.dradatec.haoshua.mynew.bean.ShopGooodsBean;
import com.dradatec.haoshua.mynew.uploadproduct.ProductManageNewAdapter;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GoodsActivity（正在售卖 / 附近可售）和 IncomeActivity（收入详情）每个标签页的内容。两个页面都不给参数，
 * 所以按宿主区分：GoodsActivity 下是登录用户店铺在售的商品（菜品选择页用的 goods_list），IncomeActivity
 * 下是该用户账单（钱包的 bill_list）里的收入。没有可列的就显示“暂无数据”。
 */
public class GoodsFragment extends HSBaseFragment {
    private SmartRefreshLayout smart_refesh;
    private TextView tv_NoDateContent;
    /**
     * Set once in onCreateView; it decides layout manager, adapter, endpoint, request parameters
     * and parsing.
     */
    private boolean isIncome;
    /**
     * 1-based page to request; load-more increments it before the request, and a failed later page
     * decrements it again.
     */
    private int mPage = 1;
    private List<ShopGooodsBean> mGoodsList = new ArrayList<>();
    private List<BillingDetailsBean> mBillList = new ArrayList<>();
    /**
     * Holds whichever adapter was built, typed as the base class so showPage can notify either
     * one.
     */
    private RecyclerView.Adapter mAdapter;
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            mPage++;
            getData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Clears the no-more-data state left by an earlier empty page, so load-more works
            // again after a refresh.
            smart_refesh.resetNoMoreData();
            mPage = 1;
            getData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_goods, container, false);
        isIncome = getActivity() instanceof IncomeActivity;
        smart_refesh = view.findViewById(R.id.smart_refesh);
        smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        tv_NoDateContent = view.findViewById(R.id.tv_NoDateContent);
        RecyclerView list_goods = view.findViewById(R.id.list_goods);
        if (isIncome) {
            list_goods.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new UserTixianMingxiAdapter(getActivity(), mBillList);
        } else {
            list_goods.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            ProductManageNewAdapter goodsAdapter = new ProductManageNewAdapter(getActivity());
            goodsAdapter.addFirst(mGoodsList);
            mAdapter = goodsAdapter;
        }
        list_goods.setAdapter(mAdapter);
        // The first page is requested directly, not through the refresh listener.
        getData();
        return view;
    }

    @Override
    public void onViewClick(View view) {

    }

    private void getData() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // 未登录时没有自己的商品和收入，留着“暂无数据”
        if (curruntUser == null) {
            // Still closes any open indicator so it does not keep spinning.
            stopRefresh();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        // 商品与菜品选择页同参：本店 shop_id，type 1
        if (!isIncome) {
            map.put("shop_id", curruntUser.getShop_id());
            map.put("type", 1);
        }
        // Each callback switches to the UI thread before touching views or mPage.
        HttpUtils.with(getContext())
                .url(isIncome ? "https://api.billing.example/bill/bill_list" : "https://api.shop-service.example/goods/goods_list")
                .header("token", curruntUser.getTokenInfo().getToken())
                .addParams(map)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        fail("拉取数据异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(final String data) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    showPage(new JSONObject(data));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage() + "");
                                    // A response that cannot be parsed counts as a failed page:
                                    // the message is shown and a load-more page number is rolled
                                    // back, as fail does.
                                    if (mPage > 1) {
                                        mPage--;
                                    }
                                }
                                // Runs after both outcomes, so the indicator closes whether
                                // parsing worked or not.
                                stopRefresh();
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        fail("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean errResBean) {
                        fail(errResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        fail("token失效,请重新登录");
                    }
                });
    }

    /** Shows the message and ends the refresh or load-more on the UI thread; the rows shown stay. */
    private void fail(final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HSToastUtil.show(msg);
                // Only pages after the first are rolled back. If load-more moved mPage from 2 to 3
                // and failed, it returns to 2 and the next load-more asks for 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                stopRefresh();
            }
        });
    }

    /**
     * Page 1 replaces the rows, later pages append. A page without rows (data null past the end of the
     * bills, an empty list past the end of the goods) ends the load-more.
     */
    private void showPage(JSONObject jsonObject) throws JSONException {
        // A null data field counts as an empty page; otherwise data.list must exist, or the
        // JSONException reaches the caller's handler.
        JSONArray list = jsonObject.isNull("data") ? new JSONArray() : jsonObject.getJSONObject("data").getJSONArray("list");
        // Page 1 replaces the rows; only the list matching isIncome is ever filled, so clearing
        // both affects just the one in use.
        if (mPage == 1) {
            mGoodsList.clear();
            mBillList.clear();
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (!isIncome) {
                mGoodsList.add(GsonUtil.GsonToBean(item.toString(), ShopGooodsBean.class));
                continue;
            }
            // 点开账单的详情页要用它的商品，bean 里对应的字段叫 mGoodsList
            item.put("mGoodsList", item.isNull("goods_list") ? new JSONArray() : item.getJSONArray("goods_list"));
            // The bill is parsed with the copied goods list, which is empty when goods_list is
            // absent.
            BillingDetailsBean bill = GsonUtil.GsonToBean(item.toString(), BillingDetailsBean.class);
            // operate_type 1 是收入，支出和提现不列
            if ("1".equals(bill.getOperate_type())) {
                mBillList.add(bill);
            }
        }
        // The end of data is judged by the raw row count of the page, not by how many bills passed
        // the income filter.
        if (list.length() == 0) {
            smart_refesh.finishLoadmoreWithNoMoreData();
        }
        mAdapter.notifyDataSetChanged();
        // The placeholder shows whenever nothing is listed, which for bills also covers pages that
        // held only non-income rows.
        tv_NoDateContent.setVisibility(mGoodsList.isEmpty() && mBillList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void stopRefresh() {
        // Closes both indicators, since nothing records which one started the request.
        smart_refesh.finishRefresh();
        smart_refesh.finishLoadmore();
    }
}
