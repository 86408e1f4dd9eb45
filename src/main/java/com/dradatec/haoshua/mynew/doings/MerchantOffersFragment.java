/*
 * Shows a paged list of shop coupons in a RecyclerView wrapped by a SmartRefreshLayout.
 * Pull-to-refresh loads page 1 and load-more asks for the next page. Both gestures, and the first
 * view creation, go through loadDate. loadDate moves curPage, posts the page number to the coupons
 * endpoint and, on success, parses data.list into beans that are appended to dateList before the
 * adapter is notified. Every outcome that reaches the main thread ends the running refresh or
 * load-more animation, and a failed load-more steps curPage back so the same page is asked for
 * again.
 */
package com.dradatec.haoshua.mynew.doings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.editor.publish.MyLinearLayoutManager;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.adapter.MerchantOffersDateAdapter;
import com.dradatec.haoshua.mynew.doings.bean.MerchantOfferrsBean;
import com.dradatec.haoshua.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家优惠Fragment
 */
public class MerchantOffersFragment extends Fragment {

    /**
     * Views filled in by ButterKnife.bind in onCreateView and set back to null by the binding's
     * unbind in onDestroyView; the null checks in the network callbacks depend on this, since a
     * reply can arrive after the view is gone.
     */
    @BindView(R.id.tv_NoDateContent)
    TextView tvNoDateContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Binding returned by ButterKnife.bind; onDestroyView calls unbind on it, and a second unbind
     * on the same binding throws.
     */
    Unbinder unbinder;
    private MerchantOffersDateAdapter merchantOffersDateAdapter;
    /**
     * Rows of every page loaded so far, in request order; this class changes it only by clearing
     * it on a refreshed page 1 and by appending in refreshDateList.
     */
    private List<MerchantOfferrsBean> dateList = new ArrayList<>();
    /**
     * This is the 1-based number of the last page requested; a refresh sets it back to 1 and a
     * failed load-more takes it back by one.
     */
    private int curPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_merchant_offers, container, false);
        // Binding has to happen before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);//启用刷新
        smartRefreshLayout.setEnableLoadmore(true);//启用加载更多
        // One listener serves both gestures: a refresh calls loadDate(false) and a load-more calls
        // loadDate(true).
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        merchantOffersDateAdapter = new MerchantOffersDateAdapter(getContext(), dateList);
        recyclerView.setAdapter(merchantOffersDateAdapter);
        // Loads page 1 as soon as the view exists, through the same path a pull-to-refresh takes.
        loadDate(false);
    }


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

    /**
     * isLoadMore picks the step: true asks for curPage + 1 and false goes back to page 1. Example:
     * after pages 1 to 3 are shown, curPage is 3 and a load-more sends page 4; if that fails,
     * curPage returns to 3, so the next load-more sends 4 again.
     */
    private void loadDate(final boolean isLoadMore) {
        if (isLoadMore) {
            curPage++;
        } else {
            curPage = 1;
            // Clears the no-more-data state that a load-more with null data sets, so load-more
            // works again after a refresh.
            if (smartRefreshLayout != null)
                smartRefreshLayout.resetNoMoreData();
        }
        HttpUtils.with(getContext()).url("https://api.offers-service.example/activity/coupons_shop_list")
                .addParam("page", curPage)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        Log.e("加载商家优惠列表", "error : " + e.getMessage());
                        // View work is posted with ThreadUtils.runOnUiThread so that it runs on
                        // the main thread, whichever thread delivers the callback.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        // Gives back the page that failed; a refresh needs no undo
                                        // because it always restarts at 1.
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
                    public void onSuccess(String body) {
                        Log.e("加载商家优惠列表", "onSuccess : " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // isNull is true both when data is missing and when it is JSON null,
                            // and that case is treated as the end of the list, not as an error.
                            if (jsonObject.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLoadMore){
                                            if (smartRefreshLayout != null) {
                                                smartRefreshLayout.finishLoadmore();
                                                // Marks the layout as having no more data, so
                                                // further load-more gestures stop until
                                                // resetNoMoreData runs on the next refresh; curPage
                                                // keeps the page that came back empty.
                                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                            }
                                        }else {
                                            // Null data on a refresh shows the empty text and
                                            // hides both the refresh layout and the list; rows
                                            // already in dateList stay there but are not visible.
                                            initUIShow(true);
                                            if (smartRefreshLayout != null)
                                                smartRefreshLayout.finishRefresh();
                                        }
                                    }
                                });
                                return;
                            }
                            // getJSONObject and getJSONArray throw JSONException when data is not
                            // an object or list is missing, and that exception lands in the catch
                            // below.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            final List<MerchantOfferrsBean> dataLis = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into JSON text and mapped by
                                // GsonUtil onto a MerchantOfferrsBean.
                                MerchantOfferrsBean merchantOfferrsBean = GsonUtil.GsonToBean(jsonArray.getJSONObject(i).toString(), MerchantOfferrsBean.class);
                                dataLis.add(merchantOfferrsBean);
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page 1 replaces the old rows when it arrives, so a failed
                                    // refresh keeps them.
                                    if (!isLoadMore)
                                        dateList.clear();
                                    refreshDateList(dataLis);
                                    if(isLoadMore){
                                        if (smartRefreshLayout != null)
                                            smartRefreshLayout.finishLoadmore();
                                    }else {
                                        if (smartRefreshLayout != null)
                                            smartRefreshLayout.finishRefresh();
                                        // An empty list still reaches this branch, so the list
                                        // stays visible with no rows; the empty text appears only
                                        // when data is null.
                                        initUIShow(false);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // A parse failure is handled like the other failures: on load-more the
                            // page is given back, and the matching indicator is finished.
                            e.printStackTrace();
                            if (smartRefreshLayout != null) {
                                if (isLoadMore) {
                                    curPage -= 1;
                                    smartRefreshLayout.finishLoadmore();
                                } else {
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        Log.e("加载商家优惠列表", "网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                    public void onFailResponse(final HttpResBean resBean) {
                        Log.e("加载商家优惠列表", "onFailResponse : " + resBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                    public void onTokenLapse() {
                        Log.e("加载商家优惠列表", "onTokenLapse : ");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
     * Appends one page to the list passed to the adapter and redraws all rows; the parameter
     * shadows the field, hence this.dateList.
     */
    private void refreshDateList(List<MerchantOfferrsBean> dateList) {
        this.dateList.addAll(dateList);
        merchantOffersDateAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binding; callbacks still in flight
        // then find null views and skip the calls guarded by null checks.
        unbinder.unbind();
    }

    /**
     * true shows only the empty text; false shows the refresh layout and the list and hides the
     * text. Each view is null-checked because this can run from a callback after onDestroyView.
     */
    private void initUIShow(boolean showEmpety) {
        if (showEmpety) {
            if (tvNoDateContent != null)
                tvNoDateContent.setVisibility(View.VISIBLE);
            if (smartRefreshLayout != null)
                smartRefreshLayout.setVisibility(View.GONE);
            if (recyclerView != null)
                recyclerView.setVisibility(View.GONE);
        } else {
            if (tvNoDateContent != null)
                tvNoDateContent.setVisibility(View.GONE);
            if (smartRefreshLayout != null)
                smartRefreshLayout.setVisibility(View.VISIBLE);
            if (recyclerView != null)
                recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
