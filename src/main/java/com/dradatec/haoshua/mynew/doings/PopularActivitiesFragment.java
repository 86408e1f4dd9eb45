/*
 * Shows a web page in a WebView, adding the user's token to its address when someone is logged in,
 * and holds a paged list of activities fetched by POST into a pull-to-refresh RecyclerView.
 * onCreateView binds the views and calls initView, which sets up and loads the page. initDate
 * wires the refresh layout and adapter and starts the first loadDate. Each loadDate callback posts
 * its list and indicator updates to the UI thread, where initLeaderboardDate appends to dateList,
 * the list the adapter shows. The page can call back through the JavaScript bridge, which forwards
 * to the listener set by setlisener.
 */
package com.dradatec.haoshua.mynew.doings;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.dradatec.haoshua.mynew.doings.adapter.PopularactivitesAdapter;
import com.dradatec.haoshua.mynew.doings.bean.PopularaActivitesBeanInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularActivitiesFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_NoDate)
    TextView tvNoDate;
    @BindView(R.id.webview)
    WebView webView;
    Unbinder unbinder;

    private PopularactivitesAdapter popularactivitesAdapter;
    /**
     * The adapter is built on this same list object, so it must be changed in place (clear,
     * addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<PopularaActivitesBeanInfo> dateList = new ArrayList<>();

    /**
     * Stays null until setlisener is called. While it is null, calls from the page are dropped.
     */
    private OnSelectListener mOnSelectListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_activities_new, container, false);
        // Binding has to come before initView, because initView reads the bound webView field.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        //网页兼容设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The connection flag is read once, when the view is built. Later network changes do not
        // switch the cache mode.
        if (HttpUtils.isConnect) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webSettings.setUserAgentString("ShiJiuForAndroid");
        // On any certificate error the load is cancelled rather than continued. On API 21 and
        // above mixed HTTP content is also blocked from then on.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                handler.cancel();
            }
        });
        //js交互
        webView.addJavascriptInterface(new AndroidAndJSInterface(), "Android");
        Log.e("H5加载地址", "正式地址：" + "https://h5.shop.example/#/catList?is_tabbar=1");

        if (!TextUtils.isEmpty("https://h5.shop.example/#/catList?is_tabbar=1")) {
            StringBuilder sbUrl = new StringBuilder("https://h5.shop.example/#/catList?is_tabbar=1");
            // The "&" joins the fixed query to the extra parameters. Logged in gives
            // "...is_tabbar=1&token=T&client_type=1". A guest gets "...is_tabbar=1&client_type=1".
            sbUrl.append("&");//加上地址&
            if (AccountManagerNew.getInstance().isUserLogin()) {
                // Assumes that a logged-in user always has a current user with token info; either
                // being null would throw here.
                sbUrl.append("token=" + AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken());
                sbUrl.append("&client_type=" + "1");
                //拼接token
                webView.loadUrl(HttpUtils.apiUrl(sbUrl.toString()));
            } else {
                sbUrl.append("client_type=" + "1");
                webView.loadUrl(HttpUtils.apiUrl(sbUrl.toString()));
            }
            // The regex masks the token's value up to the next "&". For example,
            // "token=abc&client_type=1" is logged as "token=***&client_type=1".
            Log.e("h5请求地址", sbUrl.toString().replaceAll("token=[^&]*", "token=***"));
        }
    }

    class AndroidAndJSInterface {
        @JavascriptInterface
        public void newWeb(String type, String id) {
            if (mOnSelectListener != null) {
                // The listener runs on the WebView's JavaScript thread, so any view work it does
                // must be posted to the UI thread.
                mOnSelectListener.onSelect(type, id);
            }
        }
    }

    /**
     * Sets up the refresh gestures, the layout manager and the adapter over dateList, then loads
     * page 1 as a refresh.
     */
    private void initDate() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        //Layout管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        popularactivitesAdapter = new PopularactivitesAdapter(getContext(), dateList);
        recyclerView.setAdapter(popularactivitesAdapter);
        loadDate(false);
    }

    /**
     * One-based page number sent as the "page" parameter. It is reset to 1 on refresh.
     */
    private int curPage = 1;//当前页

    /**
     * With isLoadMore true, the next page is requested and appended. With false, the no-more-data
     * state is reset, the list is emptied and page 1 is requested. The same flag decides which
     * indicator each callback finishes.
     */
    private void loadDate(boolean isLoadMore) {
        if (isLoadMore) {
            curPage++;
        } else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.resetNoMoreData();
            }
            dateList.clear();
            curPage = 1;
        }

        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        // A guest sends an empty token header.
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        HttpUtils.with(getActivity()).url("https://api.shop.example/activity/list").header("Content-Type", "application/json; charset=utf-8").header("token", token).addParam("page", curPage).post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("加载出错了:" + e.getMessage());
                Log.e("获取热门活动", "onError:" + e.getMessage());

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the indicator that this request started is finished: load-more for
                        // a page append, refresh otherwise.
                        if (isLoadMore) {
                            // smartRefreshLayout is set to null by the unbinder in onDestroyView,
                            // so callbacks that arrive after the view is gone must check it first.
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadmore();
                            }
                        } else {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String obj) {
                try {
                    Log.e("获取热门活动", "onSuccess : " + obj);
                    JSONObject jsonObject = new JSONObject(obj);

                    // A missing or null "data" means there are no activities. A load-more also
                    // marks that there is no more data, so further pull-ups stop. A refresh swaps
                    // the list for the empty-state text.
                    if (jsonObject.isNull("data")) {
                        HSToastUtil.show("暂无活动");

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (isLoadMore) {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadmore();
                                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                    }
                                } else {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                    initUI(false);

                                }
                            }
                        });
                        // Returning here skips the parse below, which would throw on the missing
                        // object.
                        return;
                    }
                    JSONObject jobt = jsonObject.getJSONObject("data");
                    // Expects a response shaped like {"data":{"list":[...]}}. Each element is
                    // turned into a bean by Gson, one at a time, before anything is posted to the
                    // UI.
                    JSONArray leaderboardItem = jobt.getJSONArray("list");
                    List<PopularaActivitesBeanInfo> dataLis = new ArrayList<>();
                    for (int i = 0; i < leaderboardItem.length(); i++) {
                        PopularaActivitesBeanInfo bean = GsonUtil.GsonToBean(leaderboardItem.getJSONObject(i).toString(), PopularaActivitesBeanInfo.class);
                        dataLis.add(bean);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The new rows are appended before the indicator is finished, so the
                            // list is already updated when the animation ends.
                            initLeaderboardDate(dataLis);
                            if (isLoadMore) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadmore();
                                }
                            } else {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                                // A refresh with "data" present always shows the list, even when
                                // "list" is empty. For example, {"data":{"list":[]}} gives an
                                // empty list with the empty-state text hidden.
                                initUI(true);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Parsing errors are only printed. None of the UI updates above run in that
                    // case.
                    e.printStackTrace();
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadmore();
                            }
                        } else {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean info) {
                HSToastUtil.show("" + info.getMsg());

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The outer null check already covers the inner ones, which repeat it.
                        if (smartRefreshLayout != null) {
                            if (isLoadMore) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadmore();
                                }
                            } else {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                // Opens the login screen only. No refresh or load-more indicator is finished on
                // this path.
                AccountManagerNew.getInstance().ShowLoginActivity(getContext());
            }
        });
    }

    private void initLeaderboardDate(List<PopularaActivitesBeanInfo> dataLis) {
        // Appends to the list the adapter holds, then redraws the whole list, since the insert
        // range is not reported.
        dateList.addAll(dataLis);
        popularactivitesAdapter.notifyDataSetChanged();
    }

    private void initUI(boolean dateTure) {
        // True shows the refresh layout and list and hides the empty text. False does the reverse.
        // Each view is null-checked because this can run after unbinding.
        if (dateTure) {
            if (tvNoDate != null) {
                tvNoDate.setVisibility(View.GONE);
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvNoDate != null) {
                tvNoDate.setVisibility(View.VISIBLE);
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pull-up loads the next page. Pull-down reloads from page 1.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            loadDate(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadDate(false);
        }
    };

    /**
     * DestroyView 和 ButterKnife.bind 相对应
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind, because unbind sets the webView field to null.
        // In the other order this line would throw.
        webView.destroy();
        unbinder.unbind();
    }

    public void setlisener(OnSelectListener listener) {
        // Stores the listener that the JavaScript bridge's newWeb calls. Passing null turns those
        // calls off.
        this.mOnSelectListener = listener;
    }

    public interface OnSelectListener {
        /**
         * Receives the two strings the page passes to newWeb, unchanged.
         */
        void onSelect(String type, String id);
    }
}
