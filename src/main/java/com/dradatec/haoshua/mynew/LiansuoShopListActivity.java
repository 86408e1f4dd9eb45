/*
 * Shows the comment list for one chain of shops and lets the logged-in user post a new comment.
 * onCreate binds the views and creates the handler, then initView reads the chain id from the
 * intent, sets up a one-column list with load-more only, and calls getshopChainInfo. When that
 * request succeeds, the parsed chain bean is stored, message 1 tells the handler to set the title
 * and hand the bean to the adapter, and initData(false) loads comment page 1. Each pull-up calls
 * initData(true) for the next page, and failed requests roll the page counter back. The comment
 * button opens a popup whose callbacks either submit the text through commitComment or dismiss it.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.LiansuoAdapter;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.bean.TokenInfo;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.doings.bean.ChainShopBean;
import com.dradatec.haoshua.mynew.doings.bean.CommentBean;
import com.dradatec.haoshua.recent.IMyCallback;
import com.dradatec.haoshua.recent.LianSuoDynamicContract;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CommentPopDialog;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连锁门店评论界面
 */
public class LiansuoShopListActivity extends HSBaseActivity implements LianSuoDynamicContract.IHomeHallDynamicView, IMyCallback, IsDeterminePopInterface {

    /**
     * Intent extra key for the chain id as an int; if it is absent, initView leaves chain_id at -1
     * and getshopChainInfo sends no request.
     */
    public static final String SHOP_BEAN_CHAIN_ID = "SHOP_BEAN_CHAIN_ID";
    /**
     * Filled only by a successful chain info response on the UI thread; while it is null, initData
     * returns at once, so comments never load before chain info arrives.
     */
    private ChainShopBean chainShopBean = null;
    private CommentBean commentBean = null;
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
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.view_discover_list)
    RecyclerView mDiscoverListView;
    @BindView(R.id.view_pullrefresh)
    SmartRefreshLayout mPullRefreshView;
    @BindView(R.id.tv_my_comment)
    TextView tvMyComment;

    private LiansuoAdapter mLiansuoAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * Pull-up calls initData(true) to fetch the next page; onRefresh is empty because initView
     * turns pull-down refresh off.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            initData(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
        }
    };
    /**
     * Set to true when a comments response has null data; while it is true, initData only closes
     * the footer with the no-more-data state and sends no request.
     */
    private boolean isLoadEnd = false;
    /**
     * 1-based page number sent to the server. It is raised before a load-more request and lowered
     * again on failure, so the next pull asks for the same page; for example page 3 becomes 4 for
     * the request, then goes back to 3 if it fails.
     */
    private int page = 1;
    private boolean mIsLoadingMore;
    /**
     * -1 means no chain id was supplied.
     */
    private int chain_id = -1;
    private Unbinder mBind;


    /**
     * Wired to both views by the binding class. Back closes the screen, and the comment button
     * opens the popup, whose results come back through the getCommentContent, delete and cancel
     * overrides below.
     */
    @OnClick({R.id.img_back, R.id.tv_my_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_my_comment://我要点评
                // Kept in the static field so that delete and cancel can dismiss the same popup
                // later.
                instance = CommentPopDialog.getInstance();
                instance.showPop(this, view, this, this);
                break;
        }
    }

    /**
     * Returns silently when no user is logged in or the token is empty. Otherwise it posts
     * chain_id and the text with the token header. Every outcome is reported only as a toast, and
     * the comment list is not reloaded after a successful post.
     */
    private void commitComment(final String content) {
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            return;
        }
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        TokenInfo tokenInfo = curruntUser.getTokenInfo();
        if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.getToken())) {
            return;
        }
        HttpUtils.with(this)
                .url("https://api.chainshop.example/shop/add_chain_evaluate")
                .header("token", tokenInfo.getToken())
                .addParam("chain_id", chain_id)
                .addParam("content", content)//评论内容
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("获取result", "" + result);
                        HSToastUtil.show("评价成功");
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("" + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("Token失效,请重新登录");
                    }
                });
    }

    /**
     * Static, so it is shared by every instance of this activity and holds the popup shown last.
     */
    private static CommentPopDialog instance;

    @Override
    public void getCommentContent(String content) {
        // Text entered in the popup goes straight to the server request.
        commitComment(content);
    }

    @Override
    public void delete() {
        if (instance != null) {
            instance.disimissPop();
        }
    }

    @Override
    public void cancel() {
        if (instance != null) {
            instance.disimissPop();
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, which looks up the views in that layout.
     * myHandler must exist before the chain info success path sends message 1 to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_liansuo_shop);
        mBind = ButterKnife.bind(this);
        myHandler = new MyHandler(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            chain_id = intent.getIntExtra(SHOP_BEAN_CHAIN_ID, -1);
        }
        mLiansuoAdapter = new LiansuoAdapter(this);
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);
        // A staggered grid with one column acts as a plain vertical list; GAP_HANDLING_NONE stops
        // the layout manager from moving items to fill gaps.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mLiansuoAdapter);
        mLiansuoAdapter.notifyDataSetChanged();

        mPullRefreshView = (SmartRefreshLayout) findViewById(R.id.view_pullrefresh);
        // Only pull-up load-more is enabled, which matches the empty onRefresh.
        mPullRefreshView.setEnableRefresh(false);
        mPullRefreshView.setEnableLoadmore(true);
        mPullRefreshView.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getshopChainInfo();
            }
        });

    }


    /**
     * Fetches the chain's details with chain_id; skipped entirely while chain_id is the -1
     * default.
     */
    private void getshopChainInfo() {
        if (chain_id == -1) {
            return;
        }
        HttpUtils.with(this)
                .url("https://api.chainshop.example/shop/shop_chain_list")
                .addParam("chain_id", chain_id)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("获取result", "" + result);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            // A null data field is only logged, so chainShopBean stays null and no
                            // comment page is requested.
                            if (jsonObject.isNull("data")) {
                                Log.e("获取发现页", "isNull");
                            } else {
                                final String dataStr = jsonObject.getString("data");
                                // Parsing and the follow-up run on the UI thread. Message 1 lets
                                // the handler update the title and adapter, and initData(false)
                                // starts at page 1. initData is called even when parsing gives
                                // null, but it then returns at its null check.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chainShopBean = GsonUtil.GsonToBean(dataStr, ChainShopBean.class);
                                        if (chainShopBean != null) {
                                            myHandler.sendEmptyMessage(1);
                                        }
                                        initData(false);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopPullRefresh();
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("" + httpResBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopPullRefresh();
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("Token失效,请重新登录");
                    }
                });
    }

    /**
     * loadMore selects the next page, while false restarts from page 1. Every failure path goes
     * back to the UI thread to restore page and stop the refresh indicators.
     */
    private void initData(final boolean loadMore) {
        if (chainShopBean == null) {
            return;
        }

        if (isLoadEnd) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshView.finishRefresh();
                    mPullRefreshView.finishLoadmore();
                    // Shows the footer's no-more-data state so further pulls do not request again.
                    mPullRefreshView.finishLoadmoreWithNoMoreData();
                }
            });
            return;
        }
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null && curruntUser.getTokenInfo() != null) {
            curruntUser.getTokenInfo().getToken();
        }
        // A first load resets page to 1 and clears the end flag; a load-more moves to the
        // following page.
        if (loadMore) {
            page++;
        } else {
            page = 1;
            isLoadEnd = false;
        }
        Log.e("获取发现页数据", "page:" + page);
        HttpUtils.with(this)
                .url("https://api.chainshop.example/shop/chain_evaluate_list")
                .addParam("page", page)
                .addParam("chain_id", chainShopBean.getChain_id())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("获取发现页", "onError :" + e.getMessage());
                        handleLoadFailed(loadMore);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("获取", "" + result);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            // Null data is taken as no more comments: the footer is closed on the
                            // UI thread, and isLoadEnd blocks later requests.
                            if (jsonObject.isNull("data")) {
                                Log.e("获取", "isNull");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIsLoadingMore = false;
                                        if (mPullRefreshView == null) {
                                            return;
                                        }
                                        mPullRefreshView.finishLoadmore();
                                    }
                                });
                                isLoadEnd = true;
                            } else {
                                final String dataStr = jsonObject.getString("data");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The total goes to the adapter for display, and
                                        // refreshDynamicList appends the list or replaces it
                                        // depending on loadMore.
                                        commentBean = GsonUtil.GsonToBean(dataStr, CommentBean.class);
                                        mLiansuoAdapter.setCommentTotalCount(commentBean.getTotal());
                                        refreshDynamicList(loadMore, commentBean.getList());
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            HSToastUtil.show("" + e.getMessage());
                            handleLoadFailed(loadMore);
                        }


                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page rolls back as on other failures, and the list handler
                                // is given null in place of data.
                                if (loadMore) {
                                    page--;
                                }
                                refreshDynamicList(loadMore, null);
                                mLiansuoAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("" + httpResBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadMore) {
                                    page--;
                                }
                                stopPullRefresh();
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("Token失效,请重新登录");
                    }
                });
    }

    /**
     * Load-more results are appended and close the footer. First-page results stop the indicators
     * and replace the adapter's contents.
     */
    @Override
    public void refreshDynamicList(boolean isloadMore, List<CommentBean.ListBean> commoditys) {
        if (isloadMore) {
            handleNextData(commoditys);
        } else {
            stopPullRefresh();
            handleFirstData(commoditys);
        }
    }

    private void handleFirstData(List<CommentBean.ListBean> commoditys) {
        mLiansuoAdapter.addFirst(commoditys);
    }


    private void handleNextData(List<CommentBean.ListBean> commoditys) {
        mIsLoadingMore = false;
        mLiansuoAdapter.addMore(commoditys);
        if (mPullRefreshView == null) {
            return;
        }
        mPullRefreshView.finishLoadmore();
    }


    /**
     * Finishes the load-more footer, and the refresh header when the layout reports it is refreshing.
     */
    private void stopPullRefresh() {
        // The bound view is nulled by unbind in onDestroy, so late callbacks after destruction
        // stop here.
        if (mPullRefreshView == null) {
            return;
        }
        mPullRefreshView.finishLoadmore();
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.finishRefresh();
        }
    }

    /**
     * Used by onError and by JSON failures, which may run off the UI thread, so page is changed
     * only inside the posted runnable.
     */
    private void handleLoadFailed(final boolean loadMore) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadMore) {
                    page--;
                }
                stopPullRefresh();
            }
        });
    }


    @Override
    public void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity) {

    }

    private MyHandler myHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    /**
     * Static, holding only a weak reference, so a queued message does not keep a finished activity
     * alive. It ignores messages once the activity is gone or the base class reports it destroyed.
     * Message 1 copies the chain name into the title and gives the chain bean to the adapter.
     */
    private static class MyHandler extends Handler {

        WeakReference<LiansuoShopListActivity> mWeakReference;

        MyHandler(LiansuoShopListActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                LiansuoShopListActivity homeHallDynamicView = mWeakReference.get();
                if (homeHallDynamicView == null) {
                    return;
                }

                if (homeHallDynamicView.getActivityDestoryStatus(homeHallDynamicView)) {
                    return;
                }
                if (msg.what == 1) {
                    if (homeHallDynamicView.mLiansuoAdapter == null
                            || homeHallDynamicView.chainShopBean == null) {
                        return;
                    }
                    homeHallDynamicView.tvMainTitle.setText(homeHallDynamicView.chainShopBean.getChain_name());
                    homeHallDynamicView.mLiansuoAdapter.setChainShopBean(homeHallDynamicView.chainShopBean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
