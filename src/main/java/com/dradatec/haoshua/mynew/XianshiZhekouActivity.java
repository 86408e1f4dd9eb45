/*
 * Shows a searchable, paged list of discount items fetched from a server, with pull-to-refresh and
 * load-more. The refresh/load-more listener, the keyboard search action and onResume each set the
 * shared page number and load-more flag, then call searchDiscountListList. That method posts the
 * query and page, and its callback updates the shared state on the UI thread. Page 1 replaces the
 * accumulated result list, later pages append to it, and the adapter is handed the list after
 * every page that returns data. On failure stepBackPage undoes the page increment, and every
 * callback path ends both refresh spinners.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.SearchAdapter;
import com.dradatec.haoshua.adapter.home.XianShiZhekouAdapter;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限时折扣
 */
public class XianshiZhekouActivity extends HSBaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_ll)
    RelativeLayout rlLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cart_smart_refesh)
    SmartRefreshLayout cartSmartRefesh;
    @BindView(R.id.tv_show_no_match_data)
    TextView tvShowNoMatchData;
    /**
     * Unbinder returned by ButterKnife in onCreate; onDestroy calls it, which nulls every bound
     * view field.
     */
    private Unbinder mBind;
    private StaggeredGridLayoutManager mLayoutManager;
    private XianShiZhekouAdapter xianShiZhekouAdapter;
    private SearchAdapter searchAdapter;
    /**
     * One-based page of the latest request. Load-more increments it before requesting, while
     * refresh, search and resume reset it to 1. stepBackPage decrements it after a failed later
     * page.
     */
    private int pageNo;
    /**
     * Cleared when the server returns an empty page or a null data field. Load-more then only
     * shows the no-more-data footer instead of sending a request.
     */
    private boolean isCanLoadMore = true;
    /**
     * Items accumulated across pages. The same list instance is passed to the adapter after every
     * update.
     */
    private List<ZheKouBean> searchResultList = new ArrayList<>();
    /**
     * Query of the most recent request, reused by load-more.
     */
    private String currentQuery = "";
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            //加载更多
            if (isCanLoadMore) {
                // Incremented before the request. If that page fails, stepBackPage returns it to
                // the old value so the next load-more asks for the same page again, for example 3
                // goes to 4, fails, and goes back to 3.
                pageNo++;
                // Paging reuses the query of the most recent request.
                searchDiscountListList(currentQuery, pageNo);
            } else {
                if (cartSmartRefesh != null) {
                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                }
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (cartSmartRefesh != null) {
                // Clears a no-more-data state left by an earlier empty page, so the footer can
                // load again after this refresh.
                cartSmartRefesh.resetNoMoreData();
            }
            // Refresh sends the box text untrimmed, unlike the search action, which trims it.
            String searchContent = edittext.getText().toString();
            if (TextUtils.isEmpty(searchContent)) {
                searchContent = "";
            }
            pageNo = 1;
            isCanLoadMore = true;
            searchDiscountListList(searchContent, pageNo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        //设置沉浸式状态栏
        //把布局顶到状态栏，让状态栏不遮挡布局
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_xianshi_zhekou);
        // Binding must follow setContentView because the views are looked up in the content, and
        // initView reads the bound fields.
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("限时折扣");
        xianShiZhekouAdapter = new XianShiZhekouAdapter(this);
        edittext.setOnEditorActionListener(this);
        // With no item animator, list updates appear without change animations.
        recyclerview.setItemAnimator(null);
        recyclerview.setHasFixedSize(true);
        // A one-column vertical staggered grid behaves as a plain list. GAP_HANDLING_NONE stops
        // the manager from moving items to fill gaps.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(xianShiZhekouAdapter);
        xianShiZhekouAdapter.notifyDataSetChanged();
        if (cartSmartRefesh != null) {
            cartSmartRefesh.setEnableRefresh(true);
            cartSmartRefesh.setEnableLoadmore(true);
            cartSmartRefesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list goes back to the first page of the
        // query in the search box each time.
        initData();
    }

    void initData() {
        pageNo = 1;
        if (cartSmartRefesh != null) {
            cartSmartRefesh.resetNoMoreData();
        }
        isCanLoadMore = true;
        // Like refresh, this sends the raw box text, so an empty box requests page 1 with an empty
        // query.
        searchDiscountListList(edittext.getText().toString(), pageNo);
    }

    /**
     * The pageNo parameter shadows the field, and the callbacks below capture the parameter, which
     * is the page this particular request asked for. currentQuery is stored first so later pages
     * reuse this query even if the box is edited afterwards.
     */
    private void searchDiscountListList(String query, int pageNo) {
        currentQuery = query;
        Map<String, Object> map = new HashMap<>();
        map.put("search", query);
        map.put("page", pageNo);
        HttpUtils.with(this)
                .url("https://api.shop.example/discount/discount_list")
                .addParams(map)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onSuccess(final String result) {
                        // Views are touched only inside a Runnable posted through
                        // ThreadUtils.runOnUiThread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both spinners are ended first, whatever the response holds. The
                                // branches below then set the footer state.
                                stopRefresh();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // isNull is true both when "data" is absent and when it is
                                    // JSON null.
                                    boolean isDataNull = jsonObject.isNull("data");
                                    Log.e("搜索出来的商家列表", result);
                                    if (!isDataNull) {
                                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                        // getString returns the array's JSON text, which Gson
                                        // parses into ZheKouBeans. A missing "list" throws
                                        // JSONException and lands in the catch below.
                                        String list1 = dataJsonObject.getString("list");
                                        List<ZheKouBean> list = new Gson().fromJson(list1, new TypeToken<List<ZheKouBean>>() {
                                        }.getType());
                                        if (list != null && list.size() > 0) {
                                            // Page 1 replaces the list, and later pages append.
                                            // For example, page 1 with 10 items leaves 10, then
                                            // page 2 with 10 more leaves 20.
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
                                            // A non-empty page keeps load-more on. The end is
                                            // detected only when a later page comes back empty.
                                            isCanLoadMore = true;
                                            searchResultList.addAll(list);
                                            xianShiZhekouAdapter.setmVideoList(searchResultList);
                                        } else {
                                            // An empty first page empties the list and the
                                            // adapter, and marks the footer as having no more
                                            // data.
                                            if (pageNo == 1) {
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishRefresh();
                                                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                                }
                                                isCanLoadMore = false;
                                                searchResultList.clear();
                                                xianShiZhekouAdapter.setmVideoList(searchResultList);
                                            } else {
                                                // An empty later page keeps the accumulated items
                                                // and stops further loading. pageNo stays at the
                                                // empty page's number.
                                                isCanLoadMore = false;
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                                xianShiZhekouAdapter.setmVideoList(searchResultList);
                                            }
                                        }
                                    } else {
                                        // A null data field disables load-more but leaves the list
                                        // and adapter unchanged.
                                        isCanLoadMore = false;
                                        if (cartSmartRefesh != null) {
                                            cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                        }
                                    }
                                    // The response can arrive after onDestroy has unbound the
                                    // views, which leaves this field null.
                                    if (tvShowNoMatchData == null) {
                                        return;
                                    }
                                    // The empty-state text appears only when the first page leaves
                                    // the list empty. Otherwise it is hidden.
                                    if (pageNo == 1 && searchResultList.size() == 0) {
                                        tvShowNoMatchData.setVisibility(View.VISIBLE);
                                    } else {
                                        tvShowNoMatchData.setVisibility(View.GONE);
                                    }

                                } catch (JSONException e) {
                                    // On a parse failure the spinners have already stopped, and
                                    // the list, flags and page stay as they were.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the server's message, then rolls back the page of this
                                // request.
                                HSToastUtil.show(httpResBean.getMsg());
                                stepBackPage(pageNo);
                                stopRefresh();
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // Ends the spinners and rolls back the page without showing a message.
                        stepBackPage(pageNo);
                        stopRefresh();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        stepBackPage(pageNo);
                        stopRefresh();
                    }


                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                // Opens the login screen while this activity stays on the back
                                // stack.
                                startActivity(new Intent(XianshiZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Called on every callback path, so no spinner is left running after a request ends.
     */
    private void stopRefresh() {
        if (cartSmartRefesh != null) {
            cartSmartRefesh.finishRefresh();
            cartSmartRefesh.finishLoadmore();
        }
    }

    /**
     * Rolls back only when the failed page was above 1 and the field still holds it. If page 4
     * fails after a refresh has reset pageNo to 1, pageNo stays 1. If nothing reset it, it becomes
     * 3.
     */
    private void stepBackPage(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo = failedPage - 1;
        }
    }

    /**
     * Hides the soft keyboard through the view's window token, but only when the input method
     * reports itself active.
     */
    private void closeJianPan(TextView view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls all bound views, which is why the network callbacks check them for null.
        mBind.unbind();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning true consumes it, and false lets other
        // actions take their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Empty or whitespace-only input shows a toast and sends no request.
            if (TextUtils.isEmpty(edittext.getText()) || TextUtils.isEmpty(edittext.getText().toString().trim())) {
                ToastUtils.show(this, "请输入搜索内容");
            } else {
                // The trimmed text becomes the query, and paging state is reset as on refresh.
                String searchContent = edittext.getText().toString().trim();
                pageNo = 1;
                isCanLoadMore = true;
                if (cartSmartRefesh != null) {
                    cartSmartRefesh.resetNoMoreData();
                }
                if (TextUtils.isEmpty(searchContent)) {
                    searchContent = " ";
                }
                closeJianPan(v);
                searchDiscountListList(searchContent, pageNo);
            }
            return true;
        }
        return false;

    }
}
