/*
 * Shows a paged, searchable list of discounts near the device location and lets a logged-in user
 * claim one. Every load goes through searchDiscountListList, which posts the search text, page
 * number and the longitude and latitude held by the application class, then fills or extends
 * searchResultList on the UI thread. The fields pageNo, currentSearch and isCanLoadMore carry
 * paging state between the pull-to-refresh and load-more callbacks and the network replies.
 * Tapping a row claims that discount with the user's token, and a confirmed popup reloads the list
 * from page 1.
 */
package com.dradatec.haoshua.mynew.youhiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.SearchAdapter;
import com.dradatec.haoshua.adapter.home.YouHiuAdapter;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.bean.MeiRiYouBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Youhiu3Fragment extends Fragment {

    /**
     * May be null if the layout has no view with this id, which is why every use checks it first.
     */
    private SmartRefreshLayout cartSmartRefesh;
    private SearchAdapter searchAdapter;
    /**
     * Last page requested, starting at 1; load-more raises it before the request, and restorePage
     * lowers it again when that request fails.
     */
    private int pageNo = 1;
    /**
     * Overwritten by every request, so load-more keeps using whatever text the most recent request
     * searched for, including the empty text sent by pull-to-refresh.
     */
    private String currentSearch = "";
    /**
     * Set to false once the server returns no rows or no data, so later load-more gestures only
     * show the no-more-data footer instead of requesting further pages.
     */
    private boolean isCanLoadMore = true;
    /**
     * The adapter is handed this same list, and row clicks index into it by adapter position, so
     * rows and this list must stay in step.
     */
    private List<MeiRiYouBean.DataBean.ListBean> searchResultList = new ArrayList<>();
    private YouHiuAdapter meiriyouhuiAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * Empty-state view, shown whenever searchResultList has no rows.
     */
    private TextView you;
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (cartSmartRefesh != null) {
                cartSmartRefesh.resetNoMoreData();
            }
            pageNo = 1;
            isCanLoadMore = true;
            searchDiscountListList("", pageNo);
        }

        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if (isCanLoadMore) {
                pageNo++;
                searchDiscountListList(currentSearch, pageNo);
            } else {
                if (cartSmartRefesh != null) {
                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View islandSearchView = inflater.inflate(R.layout.fragment_youhiu3, container, false);
        initview(islandSearchView);
        // The first request starts as soon as the views are bound, so the refresh layout and
        // adapter must already exist for the reply handler.
        initData();

        // Three seconds after creation, sets the empty-state view from the current row count,
        // covering the case where no reply has arrived yet.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchResultList.size() == 0) {
                    you.setVisibility(View.VISIBLE);
                } else {
                    you.setVisibility(View.GONE);
                }
            }
        }, 3000);

        return islandSearchView;
    }

    /**
     * Binds the refresh layout, the empty-state view and the list, and wires row clicks and both
     * refresh gestures.
     */
    private void initview(View islandSearchView) {
        cartSmartRefesh = islandSearchView.findViewById(R.id.cart_smart);
        you = islandSearchView.findViewById(R.id.you_);

        //瀑布流
        RecyclerView mHomeTabRecycler = islandSearchView.findViewById(R.id.recy_you);
        meiriyouhuiAdapter = new YouHiuAdapter(getActivity());
        // Item animations are turned off, so replacing the adapter data does not animate the rows.
        mHomeTabRecycler.setItemAnimator(null);
        mHomeTabRecycler.setHasFixedSize(true);
        // One span, vertical orientation, so this lays out as a single column.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mHomeTabRecycler.setLayoutManager(mLayoutManager);
        mHomeTabRecycler.setAdapter(meiriyouhuiAdapter);
        meiriyouhuiAdapter.setOnsetClick(new YouHiuAdapter.onsetClick() {
            @Override
            public void OnClick(int position, YouHiuAdapter.DiscoverViewHolder holder) {


                // The position is used directly as an index into searchResultList, which holds the
                // same rows that were given to the adapter.
                lingquZhekou(searchResultList.get(position));
            }
        });
        meiriyouhuiAdapter.notifyDataSetChanged();


        if (this.cartSmartRefesh != null) {
            this.cartSmartRefesh.setEnableRefresh(true);
            this.cartSmartRefesh.setEnableLoadmore(true);
            this.cartSmartRefesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        }
    }


    /**
     * Starts over from page 1 with the search text, so its results replace the rows.
     */
    public void getData(String s) {

        pageNo = 1;
        if (cartSmartRefesh != null) {
            cartSmartRefesh.resetNoMoreData();
        }
        isCanLoadMore = true;
        searchDiscountListList(s,pageNo);
    }

    /**
     * Same reset as getData but with empty search text; the claim popup also calls it to reload
     * the list after a confirm.
     */
    void initData() {
        pageNo = 1;
        if (cartSmartRefesh != null) {
            cartSmartRefesh.resetNoMoreData();
        }
        isCanLoadMore = true;
        searchDiscountListList("", pageNo);


    }

    /**
     * Ends both the refresh and the load-more indicators, since the caller may not know which
     * gesture started the request.
     */
    private void stopRefresh() {
        if (cartSmartRefesh != null) {
            cartSmartRefesh.finishRefresh();
            cartSmartRefesh.finishLoadmore();
        }
    }

    /**
     * Undoes the load-more increment only when the failed page is above 1 and no newer request has
     * changed pageNo. For example, pageNo goes 2→3, the page-3 request fails, and restorePage(3)
     * sets it back to 2; if a refresh had meanwhile reset pageNo to 1, it is left alone.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    /**
     * Hides the soft keyboard for the window holding the given view, and only when the input
     * method manager reports itself active.
     */
    private void closeJianPan(TextView cityResultTextViewInner) {
        InputMethodManager imm = (InputMethodManager) cityResultTextViewInner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(cityResultTextViewInner.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The pageNo parameter hides the field, so every callback below refers to the page this
     * request asked for, not the current field value.
     */
    private void searchDiscountListList(String shopName, final int pageNo) {
        // Saved before the request is sent, so a later load-more repeats this search even if this
        // request fails.
        currentSearch = shopName;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("search", shopName);
        map.put("page", pageNo);
        map.put("lng", HaoShuaApplication.longitude);
        map.put("lat", HaoShuaApplication.latitude);
        HttpUtils.with(getActivity()).url("https://api.shop.example/preferential/discount_list").addParams(map).post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage() + "");
                stopRefresh();
                // Passing the request's own page lets restorePage tell whether pageNo still points
                // at it.
                restorePage(pageNo);
            }

            @Override
            public void onSuccess(final String result) {
                Log.d("qq",result);
                // Parsing and every view or adapter change are run on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply with a null or missing "data" field skips the bean parse and
                            // is treated as the end of the list.
                            if (!jsonObject.isNull("data")) {
                                Gson gson = new Gson();
                                MeiRiYouBean meiRiYouBean = gson.fromJson(result, MeiRiYouBean.class);

                                List<MeiRiYouBean.DataBean.ListBean> discountList =
                                        meiRiYouBean.getData().getList();
                                if (discountList != null && discountList.size() > 0) {
                                    // Page 1 replaces the rows (refresh or new search); any later
                                    // page appends to them.
                                    if (pageNo == 1) {
                                        if (cartSmartRefesh != null) {
                                            cartSmartRefesh.finishRefresh();
                                        }
                                        searchResultList.clear();
                                    } else {
                                        if (cartSmartRefesh != null) {
                                            cartSmartRefesh.finishLoadmore();
                                        }
                                    }
                                    // Any page that returns rows turns load-more back on.
                                    isCanLoadMore = true;
                                    searchResultList.addAll(discountList);
                                    // The adapter is given the same list object each time, after
                                    // it has been cleared or appended to.
                                    meiriyouhuiAdapter.setmVideoList(searchResultList);

                                    if (searchResultList.size() == 0) {
                                        you.setVisibility(View.VISIBLE);
                                    } else {
                                        you.setVisibility(View.GONE);
                                    }

                                } else {
                                    HSToastUtil.show("暂无商品");
                                    // An empty first page clears the rows, shows the empty-state
                                    // view and ends paging with the no-more-data footer.
                                    if (pageNo == 1) {
                                        if (cartSmartRefesh != null) {
                                            cartSmartRefesh.finishRefresh();
                                            cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                        }
                                        isCanLoadMore = false;
                                        searchResultList.clear();
                                        meiriyouhuiAdapter.setmVideoList(searchResultList);
                                        you.setVisibility(View.VISIBLE);
                                    } else {
                                        // An empty later page keeps the rows already shown and
                                        // turns off further requests; pageNo stays on the empty
                                        // page.
                                        isCanLoadMore = false;
                                        if (cartSmartRefesh != null) {
                                            cartSmartRefesh.finishLoadmore();
                                        }
                                        meiriyouhuiAdapter.setmVideoList(searchResultList);
                                    }
                                }
                            } else {

                                // Without data the list is left as it was, and paging ends until a
                                // refresh or new search resets it.
                                isCanLoadMore = false;
                                if (cartSmartRefesh != null) {
                                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; stopRefresh has already run, so the
                            // indicators do not spin.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常，请稍后再试...");
                stopRefresh();
                restorePage(pageNo);
            }

            @Override
            public void onFailResponse(final HttpResBean httpResBean) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HSToastUtil.show(httpResBean.getMsg());
                        stopRefresh();
                        restorePage(pageNo);
                    }
                });

            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                        Context context = getActivity();
                        if (context != null) {
                            context.startActivity(new Intent(context, AccountLoginAct.class));
                        }
                    }
                });
            }
        });

    }


    /**
     * Claims one discount by posting its discount_id with the current user's token in the "token"
     * header. With no logged-in user it shows a toast and sends nothing, and a null row is also
     * ignored.
     */
    private void lingquZhekou(MeiRiYouBean.DataBean.ListBean para) {

        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();

        if (null == curruntUser) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }


        if (null == para) {
            return;
        }

        Map<String, Object> data = new HashMap<>();
        data.put("discount_id", para.getDiscount_id());
        HttpUtils.with(getActivity())
                .url("https://api.shop.example/preferential/receive")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParams(data).execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {

                HSToastUtil.show(e.getMessage() + "");
                Log.d("1111","" + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IsDeterminePopUtils mIsDetermineInstance = IsDeterminePopUtils.getInstance();
                            // Any popup already open from this shared instance is dismissed before
                            // the confirmation is shown.
                            mIsDetermineInstance.disimissPop();

                            // A new, unattached View is passed as the popup's view argument.
                            View view = new View(getActivity());
                            mIsDetermineInstance.showPop2(getActivity(), view, "您领取的优惠券已经存放到了您的卡卷包，请前往使用。",
                                    "确定", "取消1", false, new IsDeterminePopInterface() {
                                        @Override
                                        public void delete() {
                                            // The confirm button reloads the list from page 1 with
                                            // empty search text and then closes the popup.
                                            initData();
                                            mIsDetermineInstance.disimissPop();
                                        }

                                        @Override
                                        public void cancel() {
                                            mIsDetermineInstance.disimissPop();
                                        }
                                    });
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();

                    HSToastUtil.show(e.getMessage());
                }
            }

            // Unlike the list request, claim failures only show a message; the list and paging
            // state are untouched.
            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常，请稍后再试...");
            }

            @Override
            public void onFailResponse(final HttpResBean httpResBean) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HSToastUtil.show(httpResBean.getMsg());
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getActivity();
                        if (context != null) {
                            context.startActivity(new Intent(context, AccountLoginAct.class));
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds nothing to the base call; the list is not reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
