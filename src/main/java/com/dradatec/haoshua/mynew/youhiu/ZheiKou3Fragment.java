/*
 * Shows a paged list of discounts from the server, with pull-to-refresh, load-more and claiming a
 * discount by tapping it. onCreateView looks up the views, wires the adapter and refresh listener
 * in initview, then requests page 1 through initData. Refresh, getData and the claim popup's
 * confirm button all restart at page 1, while load-more increments pageNo and reuses
 * currentSearch. searchDiscountListList is the single fetch path. Its callback replaces or appends
 * to searchResultList, hands that list to the adapter, updates isCanLoadMore and the refresh
 * footer, and on failure steps pageNo back through restorePage. lingquZhekou claims the tapped
 * discount and needs a logged-in user's token.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.SearchAdapter;
import com.dradatec.haoshua.adapter.home.ZheKouAdapter;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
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

/**
 * The accumulated list, the current page and the current search text are shared by the refresh
 * listener, the item click handler and the network callbacks, which all read and write these
 * fields.
 */
public class ZheiKou3Fragment extends Fragment {

    private SearchAdapter searchAdapter;

    /**
     * Cleared when a request returns no items or no data, so the next load-more only shows the
     * no-more-data footer instead of requesting. It is set back to true by refresh, initData,
     * getData and any non-empty page.
     */
    private boolean isCanLoadMore = true;

    /**
     * Items of every page loaded so far, in order. It is the list passed to the adapter and the
     * one item clicks index into, so it must stay in step with what is displayed.
     */
    private List<ZheKouBean> searchResultList = new ArrayList<>();
    private StaggeredGridLayoutManager mLayoutManager;

    private SmartRefreshLayout cartSmartRefesh;
    private ZheKouAdapter xianShiZhekouAdapter;

    /**
     * Page of the latest request, starting at 1. Load-more increments it before requesting, and
     * restorePage steps it back if that request fails.
     */
    private int pageNo;
    /**
     * Search text of the latest request. Load-more reuses it so that later pages match the first
     * one.
     */
    private String currentSearch = "";

    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            // Example: with pages 1 and 2 shown, pageNo becomes 3 and page 3 is requested with the
            // same search text.
            if (isCanLoadMore) {
                pageNo++;
                searchDiscountListList(currentSearch, pageNo);
            } else {
                // An earlier empty page left isCanLoadMore false, so no request is made and the
                // footer switches to no-more-data.
                if (cartSmartRefesh != null) {
                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                }
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (cartSmartRefesh != null) {
                // Clears the no-more-data footer state so that load-more can fire again after the
                // reload.
                cartSmartRefesh.resetNoMoreData();
            }
            pageNo = 1;
            isCanLoadMore = true;//当刷新列表时 重置为可以加载一次
            // Refresh always starts over without search text. Because searchDiscountListList
            // stores the passed text in currentSearch, later load-more pages are unfiltered too.
            searchDiscountListList("", pageNo);
        }
    };
    private RecyclerView recyclerview;
    private TextView zhe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be looked up before initview, which attaches the adapter and listener to
        // them. initview must run before initData because the response handler uses the adapter.
        View view = inflater.inflate(R.layout.item_zhekou3, container, false);
        cartSmartRefesh = view.findViewById(R.id.cart_smart_refesh);
        recyclerview = view.findViewById(R.id.recyclerview);
        zhe = view.findViewById(R.id.zhe);
        initview(view);
        initData();
        // Three seconds after the view is created, the empty hint is shown if the list is still
        // empty. The null-data branch of the response never touches zhe, so this check is what
        // shows the hint when the first request returns no data or does not succeed.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchResultList.size()==0) {
                    zhe.setVisibility(View.VISIBLE);
                }else {
                    zhe.setVisibility(View.GONE);
                }
            }
        }, 3000);

        return view;
    }



    private void initview(View view) {
        xianShiZhekouAdapter = new ZheKouAdapter(getActivity());
        // One span in vertical orientation, so the items form a single column. GAP_HANDLING_NONE
        // stops the manager from moving items to fill gaps.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(xianShiZhekouAdapter);
        xianShiZhekouAdapter.notifyDataSetChanged();
        xianShiZhekouAdapter.setOnsetClick(new ZheKouAdapter.onsetClick() {
            @Override
            public void OnClick(int selectPosition, ZheKouAdapter.DiscoverViewHolder holder) {
                // selectPosition indexes searchResultList, the list handed to the adapter, so the
                // clicked row maps to its bean.
                ZheKouBean zheKouBean = searchResultList.get(selectPosition);
                lingquZhekou(zheKouBean);
                // Redraws the rows right after the claim request is sent. The list itself only
                // changes once the popup's confirm reloads it.
                xianShiZhekouAdapter.notifyDataSetChanged();
            }
        });
        // Both gestures share one listener, mOnRefreshLoadmoreListener, which picks the page and
        // search text for each request.
        if (this.cartSmartRefesh != null) {
            this.cartSmartRefesh.setEnableRefresh(true);// 设置可刷新
            this.cartSmartRefesh.setEnableLoadmore(true);//设置可加载
            this.cartSmartRefesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, so callers need not know which gesture
     * started the request.
     */
    private void stopRefresh() {
        if (cartSmartRefesh != null) {
            cartSmartRefesh.finishRefresh();
            cartSmartRefesh.finishLoadmore();
        }
    }

    /**
     * Undoes the increment made by load-more when that request fails, so the next load-more asks
     * for the same page again. Example: load-more moves pageNo from 2 to 3 and page 3 fails, so
     * pageNo returns to 2. Page 1 is never stepped back. Nothing changes if a newer refresh or
     * search has set pageNo since.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    /**
     * Restarts the list at page 1 without search text. It is called when the view is created and
     * after a discount is claimed.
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
     * 获取折扣列表
     */
    private void searchDiscountListList(String search, int pageNo) {
        // Stored before the request is sent, so that load-more continues with this text.
        currentSearch = search;
        Map<String, Object> map = new HashMap<>();
        map.put("search", search);
        map.put("page", pageNo);
        // Coordinates are read from the application's static fields at request time.
        map.put("lng", HaoShuaApplication.longitude);
        map.put("lat", HaoShuaApplication.latitude);

        // Inside the callbacks, pageNo names this method's parameter, which shadows the field.
        // Each callback therefore sees the page this request asked for, even if the field has
        // changed since.
        HttpUtils.with(getActivity())
                .url("https://api.shop.example/discount/discount_list")
                .addParams(map)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onSuccess(final String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Stops both indicators first, so they end even if parsing throws
                                // below.
                                stopRefresh();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A missing or null data key is treated as no more items. The
                                    // list and the empty hint stay as they were.
                                    boolean b = jsonObject.isNull("data");
                                    Log.e("搜索出来的商家列表", result);
                                    if (!b) {
                                        // The items are the JSON array under data.list, parsed by
                                        // Gson into beans.
                                        String data = jsonObject.getJSONObject("data").getString("list");
                                        List<ZheKouBean> searchResultListNew = new Gson().fromJson(data, new TypeToken<List<ZheKouBean>>() {
                                        }.getType());
                                        if (searchResultListNew != null && searchResultListNew.size() > 0) {
                                            // Page 1 replaces the list and later pages append to
                                            // it.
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
                                            isCanLoadMore = true;
                                            // Any non-empty page re-enables load-more, and the
                                            // hint is hidden because the list now holds items.
                                            searchResultList.addAll(searchResultListNew);
                                            xianShiZhekouAdapter.setmVideoList(searchResultList);
                                            if (searchResultList.size()==0) {
                                                zhe.setVisibility(View.VISIBLE);
                                            }else {
                                                zhe.setVisibility(View.GONE);
                                            }

                                        } else {
                                            if (pageNo == 1) {//第一次加载  没有数据
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishRefresh();
                                                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                                }
                                                isCanLoadMore = false; //没有数据了
                                                searchResultList.clear();
                                                xianShiZhekouAdapter.setmVideoList(searchResultList);
                                                zhe.setVisibility(View.VISIBLE);
                                            } else {
                                                // An empty later page keeps the items already shown.
                                                // pageNo keeps its incremented value, and since
                                                // isCanLoadMore is now false, the next load-more
                                                // shows the no-more-data footer without requesting.
                                                isCanLoadMore = false;
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                                xianShiZhekouAdapter.setmVideoList(searchResultList);
                                            }
                                        }
                                    } else {//没有数据
                                        isCanLoadMore = false;
                                        if (cartSmartRefesh != null) {
                                            cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed response is only logged. The list, the page and
                                    // isCanLoadMore keep their values.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // Shows the message, stops the indicators and steps back a failed
                        // load-more page.
                        HSToastUtil.show(e.getMessage() + "");
                        stopRefresh();
                        restorePage(pageNo);
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        stopRefresh();
                        restorePage(pageNo);
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        // The server rejected the request; the message, indicators and page
                        // rollback are handled on the main thread.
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
                        // When the token has expired, the indicators stop and the login screen
                        // opens. This happens only while the fragment is attached, since
                        // getActivity returns null after it is detached.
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
     * Hides the soft keyboard for the window holding the given view, and only when the input
     * method manager reports it is active.
     */
    private void closeJianPan(TextView editText) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Starts over from page 1 with the given search text, so its results replace the list.
     */
    public void getData(String search) {
        pageNo = 1;
        // Clears a no-more-data state left by an earlier empty page, so that load-more works again
        // for the new search.
        if (cartSmartRefesh != null) {
            cartSmartRefesh.resetNoMoreData();
        }
        isCanLoadMore = true;
        searchDiscountListList(search, pageNo);
    }

    @Override
    public void onResume() {
        super.onResume();
    }





    /**
     * Claims one discount for the logged-in user by posting its discount_id with the user's token
     * in the token header.
     */
    private void lingquZhekou(ZheKouBean parseObject) {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // Without a logged-in user there is no token, so the user is asked to log in and nothing
        // is sent.
        if (curruntUser == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (parseObject == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("discount_id", parseObject.getDiscount_id());
        HttpUtils.with(getActivity())
                .url("https://api.shop.example/discount/receive")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Unlike the list request, the claim's failure paths only show a message.
                        // There is no indicator to stop and no page to restore.
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The popup utility is a shared instance, so any popup it is
                                    // already showing is dismissed before the new one opens.
                                    IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                    instance.disimissPop();
                                    // A new View that is not attached to any layout is passed as
                                    // the root view argument showPop2 takes.
                                    View rootview = new View(getActivity());
                                    instance.showPop2(getActivity(), rootview, "您领取的折扣券已经存放到了您的卡卷包，请前往使用。", "确定", "取消", false, new IsDeterminePopInterface() {
                                        @Override
                                        public void delete() {
                                            // Confirming reloads the list from page 1 without
                                            // search text, then closes the popup.
                                            initData();
                                            instance.disimissPop();
                                        }

                                        @Override
                                        public void cancel() {
                                            instance.disimissPop();
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                        }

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
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the token has expired, the login screen opens, but only if
                                // the fragment is still attached.
                                Context context = getActivity();
                                if (context != null) {
                                    context.startActivity(new Intent(context, AccountLoginAct.class));
                                }
                            }
                        });
                    }
                });
    }

}
