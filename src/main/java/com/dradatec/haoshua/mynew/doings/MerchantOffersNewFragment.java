/*
 * Shows a paged list of offer rows fetched from the top_order_list endpoint; a host drives paging
 * by calling the public loadDate, since this view has no refresh layout and its list does not
 * scroll vertically. loadDate resets or advances curPage and posts the page number. On success it
 * parses data.list into MerchantOfferrsBean rows, which are appended to dateList on the main
 * thread. Each request remembers its own page, so restorePage can undo the step only when no later
 * request has moved curPage.
 */
package com.dradatec.haoshua.mynew.doings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.adapter.MerchantOffersDateAdapter;
import com.dradatec.haoshua.mynew.doings.bean.MerchantOfferrsBean;
import com.dradatec.haoshua.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MerchantOffersNewFragment extends Fragment {


    @BindView(R.id.tv_NoDateContent)
    TextView tvNoDateContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Set by newInstance as a plain field; within this class it is only written to the log.
     */
    private int id;

    private MerchantOffersDateAdapter merchantOffersDateAdapter;
    private List<MerchantOfferrsBean> dateList = new ArrayList<>();
    /**
     * 1-based page of the latest request; restorePage moves it back after a failed load-more.
     */
    private int curPage = 1;
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadDate(false);
        }

        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            loadDate(true);
        }
    };

    public static MerchantOffersNewFragment newInstance(int id) {
        MerchantOffersNewFragment fragment = new MerchantOffersNewFragment();
        fragment.id = id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_merchant_offers_new, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        // 列表不自行滚动
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLinearLayoutManager);

        merchantOffersDateAdapter = new MerchantOffersDateAdapter(getContext(), dateList);
        recyclerView.setAdapter(merchantOffersDateAdapter);
        // Starts with page 1 as soon as the views are bound.
        loadDate(false);
    }

    /**
     * Public so the host can drive paging: true appends the next page, false restarts from page 1
     * and clears the rows. Failures are logged and give back their page; no refresh indicator is
     * involved.
     */
    public void loadDate(final boolean isLoadMore) {
        if (isLoadMore) {
            curPage++;
        } else {
            curPage = 1;
            // Rows are cleared as soon as a refresh starts, so a refresh that fails leaves the
            // list empty.
            dateList.clear();
            // The adapter is still null if a host calls loadDate before onCreateView has run
            // initView.
            if (merchantOffersDateAdapter != null)
                merchantOffersDateAdapter.notifyDataSetChanged();
        }
        // Copy of the page this request asks for, so a late callback can tell whether curPage has
        // moved on since.
        final int page = curPage;
        Log.e("加载商家优惠列表", id + "");
        HttpUtils.with(getContext()).url("https://api.offers-service.example/activity/top_order_list")
                .addParam("page", curPage)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        Log.e("加载商家优惠列表", "error : " + e.getMessage());
                        restorePage(page);
                    }

                    @Override
                    public void onSuccess(String body) {
                        Log.e("加载商家优惠列表", "onSuccess : " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // isNull covers both a missing data key and JSON null. On page 1 it
                            // shows the empty text; on a load-more nothing changes and curPage
                            // stays on the empty page, so the next load-more asks for the page
                            // after it.
                            if (jsonObject.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isLoadMore)
                                            initUIShow(true);

                                    }
                                });
                                return;
                            }
                            // A data value that is not an object, a missing list or a failure
                            // inside GsonUtil throws here and reaches the catch, which gives the
                            // page back.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            final List<MerchantOfferrsBean> dataLis = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MerchantOfferrsBean merchantOfferrsBean = GsonUtil.GsonToBean(jsonArray.getJSONObject(i).toString(), MerchantOfferrsBean.class);
                                dataLis.add(merchantOfferrsBean);
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty list still reaches this point and shows the list
                                    // with no rows; the empty text appears only for null data.
                                    refreshDateList(dataLis);
                                    if (!isLoadMore)
                                        initUIShow(false);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            restorePage(page);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        Log.e("加载商家优惠列表", "网络异常");
                        restorePage(page);
                    }

                    @Override
                    public void onFailResponse(final HttpResBean resBean) {
                        Log.e("加载商家优惠列表", "onFailResponse : " + resBean.getMsg());
                        restorePage(page);
                    }

                    @Override
                    public void onTokenLapse() {
                        Log.e("加载商家优惠列表", "onTokenLapse : ");
                        restorePage(page);
                    }
                });
    }

    /**
     * Undoes a failed load-more only while it is still the latest step. Example: page 3 fails
     * while curPage is 3, so curPage becomes 2 and the next load-more asks for 3 again. If a
     * refresh had already set curPage to 1, or another load-more had moved it to 4, nothing
     * changes. A failed page 1 is left alone because 1 is the first page.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && curPage == failedPage) {
            curPage--;
        }
    }

    /**
     * Appends one page and redraws every row; the parameter shadows the field, hence
     * this.dateList.
     */
    private void refreshDateList(List<MerchantOfferrsBean> dateList) {
        this.dateList.addAll(dateList);
        merchantOffersDateAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the null checks in initUIShow rely on
        // when a reply arrives late.
        unbinder.unbind();
    }

    /**
     * true shows only the empty text and false shows only the list; the null checks cover calls
     * made after onDestroyView.
     */
    private void initUIShow(boolean showEmpety) {

        if (showEmpety) {
            if (tvNoDateContent != null)
                tvNoDateContent.setVisibility(View.VISIBLE);
            if (recyclerView != null)
                recyclerView.setVisibility(View.GONE);
        } else {
            if (tvNoDateContent != null)
                tvNoDateContent.setVisibility(View.GONE);
            if (recyclerView != null)
                recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
