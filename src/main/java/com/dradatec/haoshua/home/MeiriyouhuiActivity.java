/*
 * Screen that lists discounts page by page, with a search box, pull to refresh and load more.
 * Resume, refresh, search and load more all call searchDiscountListList with the shared pageNo.
 * The first three reset it to 1; load more advances it. Answers are handled on the UI thread: page
 * 1 replaces searchResultList and later pages append to it. An empty page or missing data turns
 * off load more. Failed requests step pageNo back through stepBackPage. Tapping an item posts a
 * claim for that discount with the user's token and then shows a confirmation popup.
 */
package com.dradatec.haoshua.home;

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
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.MeiriyouhuiAdapter;
import com.dradatec.haoshua.adapter.home.SearchAdapter;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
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

public class MeiriyouhuiActivity extends HSBaseActivity implements TextView.OnEditorActionListener {
    private SearchAdapter searchAdapter;
    private MeiriyouhuiAdapter meiriyouhuiAdapter;
    /**
     * Page of the latest list request; it stays 0 until initData sets it to 1 in onResume.
     */
    private int pageNo;
    /** Counts the list requests; only the answer to the latest one is shown. */
    private int requestId;
    /**
     * Cleared when a response has no items or no data; while it is false, load more only marks "no
     * more data" and sends nothing.
     */
    private boolean isCanLoadMore = true;
    /**
     * The one list that is handed to the adapter and indexed by the item click handler, so adapter
     * positions must match its order.
     */
    private List<MeiRiYouBean.DataBean.ListBean> searchResultList = new ArrayList<>();
    private Unbinder mBind;

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_ll)
    RelativeLayout rlLl;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cart_smart_refesh)
    SmartRefreshLayout cartSmartRefesh;
    @BindView(R.id.tv_show_no_match_data)
    TextView tvShowNoMatchData;
    /**
     * A single vertical column, laid out as a staggered grid.
     */
    private StaggeredGridLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_meiriyouhui);
        mBind = ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        tvMainTitle.setText("每日优惠");
        // pageNo is still 0 here, because initData only runs later, in onResume.
        meiriyouhuiAdapter = new MeiriyouhuiAdapter(this, pageNo);
        edittext.setOnEditorActionListener(this);
        recyclerview.setItemAnimator(null);
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The layout manager will not move items around to fill gaps between spans.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(meiriyouhuiAdapter);
        meiriyouhuiAdapter.setOnClick(new MeiriyouhuiAdapter.onClick() {
            @Override
            public void setonCliCk(int position) {
                // The position is looked up in searchResultList, the list last passed to
                // setmVideoList.
                MeiRiYouBean.DataBean.ListBean datadata = searchResultList.get(position);
                lingquZhekou(datadata);
            }
        });
        // Refresh and load more both go to the one listener below.
        if (null != cartSmartRefesh) {
            cartSmartRefesh.setEnableRefresh(true);
            cartSmartRefesh.setEnableLoadmore(true);
            cartSmartRefesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        }
    }

    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {

        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            // Once load more is off, the layout is told there is no more data and no request is
            // sent.
            if (isCanLoadMore) {
                // The page number advances before the request is sent and is stepped back when
                // the request fails.
                pageNo++;
                // Load more sends the raw text, untrimmed, while the search action sends the
                // trimmed text.
                String searchText = edittext.getText().toString();
                searchDiscountListList(searchText, pageNo);
            } else {
                if (null != cartSmartRefesh) {
                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                }
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (null != cartSmartRefesh) {
                cartSmartRefesh.resetNoMoreData();
            }
            String searchText = edittext.getText().toString();
            if (TextUtils.isEmpty(searchText)) {
                searchText = "";
            }
            // A refresh restarts from page 1 and turns load more back on.
            pageNo = 1;
            isCanLoadMore = true;
            searchDiscountListList(searchText, pageNo);
        }
    };

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the text in the search box.
        initData();
    }

    /**
     * Same reset as a pull refresh, using the current search box text as it stands.
     */
    void initData() {
        pageNo = 1;
        if (null != cartSmartRefesh) {
            cartSmartRefesh.resetNoMoreData();
        }
        isCanLoadMore = true;
        searchDiscountListList(edittext.getText().toString(), pageNo);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Other actions return false, so default handling still
        // takes place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Text made only of spaces fails the second check and shows the toast, so nothing is
            // sent.
            if ((!TextUtils.isEmpty(edittext.getText()) && !TextUtils.isEmpty(edittext.getText().toString().trim()))) {
                String searchText = edittext.getText().toString().trim();
                pageNo = 1;
                isCanLoadMore = true;
                if (null != cartSmartRefesh) {
                    cartSmartRefesh.resetNoMoreData();
                }
                if (TextUtils.isEmpty(searchText)) {
                    searchText = " ";
                }
                // The keyboard is hidden before the request goes out.
                closeJianPan(v);
                searchDiscountListList(searchText, pageNo);
            } else {
                ToastUtils.show(this, "请输入搜索内容");
            }
            return true;
        }
        return false;
    }

    /**
     * The pageNo parameter hides the field of the same name. The callbacks below compare against
     * the page this request asked for, not the current field.
     */
    private void searchDiscountListList(String searchText, int pageNo) {
        // Example: a refresh sends id 3 and a search then sends id 4, so when the answer to 3
        // arrives it no longer matches requestId. Only the success handler makes this check.
        final int reqId = ++requestId;

        Map<String, Object> map = new HashMap<>();
        map.put("search", searchText);
        map.put("page", pageNo);

        HttpUtils.with(this)
                .url("https://api.shop.example/preferential/discount_list")
                .addParams(map)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage()+"");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page is reverted only if it is still the one this request
                                // advanced to.
                                stepBackPage(pageNo);
                                stopRefresh();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.d("qq", result);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An answer to a request older than the latest one is dropped.
                                if (reqId != requestId) {
                                    return;
                                }
                                // Indicators are stopped before parsing, so a JSON error below
                                // cannot leave them spinning.
                                stopRefresh();
                                try {
                                    JSONObject json = new JSONObject(result);
                                    // If "data" is missing or null, load more turns off and the
                                    // current list stays as it is.
                                    if (!json.isNull("data")) {
                                        // The whole body is parsed a second time, this time with
                                        // Gson into the bean.
                                        MeiRiYouBean searchResultBean = new Gson().fromJson(result, MeiRiYouBean.class);
                                        List<MeiRiYouBean.DataBean.ListBean> list = searchResultBean.getData().getList();

                                        // A non-empty page 1 clears the list before adding to it;
                                        // any other page appends. Either way load more stays on.
                                        if ((null != list) && (list.size() > 0)) {
                                            if (pageNo == 1) {
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishRefresh();
                                                }
                                                searchResultList.clear();
                                            } else {
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                            }
                                            isCanLoadMore = true;
                                            searchResultList.addAll(list);
                                            meiriyouhuiAdapter.setmVideoList(searchResultList);
                                        } else {
                                            // An empty page 1 clears the list and marks no more
                                            // data. An empty later page keeps the items already
                                            // shown and only stops loading more.
                                            if (pageNo == 1) {
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishRefresh();
                                                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                                }
                                                isCanLoadMore = false;
                                                searchResultList.clear();
                                                meiriyouhuiAdapter.setmVideoList(searchResultList);
                                            } else {
                                                isCanLoadMore = false;
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                                meiriyouhuiAdapter.setmVideoList(searchResultList);
                                            }
                                        }
                                    } else {
                                        isCanLoadMore = false;
                                        if (null != cartSmartRefesh) {
                                            cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                        }
                                    }
                                    // Without the notice view the method stops here, after the
                                    // list has been updated.
                                    if (null == tvShowNoMatchData) {
                                        return;
                                    }
                                    // Example: page 1 with 0 items shows the notice, while an
                                    // empty page 3 after 20 items hides it.
                                    if ((pageNo == 1) && (searchResultList.size() == 0)) {
                                        tvShowNoMatchData.setVisibility(View.VISIBLE);
                                    } else {
                                        tvShowNoMatchData.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e1) {
                                    // Parse errors are only printed; the indicators were already
                                    // stopped above.
                                    e1.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        // Unlike the other callbacks, this one is not posted to the UI thread.
                        HSToastUtil.show("网络异常，请稍后再试...");
                        stepBackPage(pageNo);
                        if (null != cartSmartRefesh) {
                            cartSmartRefesh.finishRefresh();
                            cartSmartRefesh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                                stepBackPage(pageNo);
                                stopRefresh();
                            }
                        });
                    }


                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                startActivity(new Intent(MeiriyouhuiActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (null != cartSmartRefesh) {
            cartSmartRefesh.finishRefresh();
            cartSmartRefesh.finishLoadmore();
        }
    }

    /**
     * Example: load more moves pageNo to 3 and fails, so pageNo becomes 2. If a refresh has
     * already set it to 1, or the failed page is 1, nothing changes.
     */
    private void stepBackPage(int failedPage) {
        if ((failedPage > 1) && (pageNo == failedPage)) {
            pageNo = failedPage - 1;
        }
    }

    private void closeJianPan(TextView v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active, using the view's
        // application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy and clears every bound view field.
        mBind.unbind();
    }

    /**
     * Claims one unit of the tapped discount. It does nothing when no user is signed in or the
     * item is null.
     */
    private void lingquZhekou(MeiRiYouBean.DataBean.ListBean listBean) {
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user == null) {
            return;
        }
        if (listBean == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("discount_id", listBean.getDiscount_id());
        map.put("num", 1);

        // The token comes from the current user's token info and is sent as a header.
        HttpUtils.with(this)
                .url("https://api.shop.example/preferential/receive")
                .header("token", user.getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage()+"");
                        // Errors only toast and log, because this request does not change any list
                        // or paging state.
                        Log.d("1111",e.getMessage()+"");
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The response body is not read; any success shows the confirmation.
                        try {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final IsDeterminePopUtils isDeterminePopUtils = IsDeterminePopUtils.getInstance();
                                    // Any popup still open from the same utility is closed before
                                    // the new one is shown.
                                    isDeterminePopUtils.disimissPop();
                                    // A new, unattached View is created and handed to showPop2 as
                                    // the popup's view argument.
                                    View view = new View(MeiriyouhuiActivity.this);
                                    isDeterminePopUtils.showPop2(MeiriyouhuiActivity.this, view, "您领取的优惠券已经存放到了您的卡券包，请前往使用。", "确定", "取消1", false, new IsDeterminePopInterface() {
                                        // Confirming redraws the list and closes the popup;
                                        // cancelling only closes it.
                                        @Override
                                        public void delete() {
                                            meiriyouhuiAdapter.notifyDataSetChanged();
                                            isDeterminePopUtils.disimissPop();
                                        }

                                        @Override
                                        public void cancel() {
                                            isDeterminePopUtils.disimissPop();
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
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // A lapsed token opens the login screen; nothing else on this screen is
                        // reset.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(MeiriyouhuiActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }
}
