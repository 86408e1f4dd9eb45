/*
 * Shows a two-column staggered grid of video items fetched page by page over HTTP, with a header
 * block loaded once and pull-to-refresh and load-more handled by a refresh layout. init wires up
 * the list, the refresh listener and the filter-click registration, then requests the header. The
 * list itself is first requested from refresh or from a filter click, both through
 * reqDynamicListData. Each list request goes to the unfiltered endpoint, or to the filtered one
 * when the application-wide selected condition is set. The fields page, isLoadEnd and requestId
 * hold the paging state: a fresh load resets to page 1 and starts a new request generation, a
 * load-more keeps the generation and advances the page, and a successful answer whose generation
 * is no longer current is discarded.
 */
package com.dradatec.haoshua.home.event;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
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
import com.dradatec.haoshua.base.InKeHolderModel;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.home.BaseTabView;
import com.dradatec.haoshua.home.HomeHallDynamicPresenter;
import com.dradatec.haoshua.home.adapter.HomeDiscoverAdapterNew1;
import com.dradatec.haoshua.home.bean.EventUserSelectCondition;
import com.dradatec.haoshua.home.bean.HomeHeaderBean;
import com.dradatec.haoshua.home.utils.SearchUtils;
import com.dradatec.haoshua.interfaceview.SearchClickInterFace;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateXHUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlivcLittleLiveView extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView, SearchClickInterFace, LifecycleOwner {


    private HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    private static final int RESUME_GAP = 90 * 1000;
    /**
     * Cleared when a load-more delivers, fails or reaches the end; canLoadMore refuses while it is
     * set.
     */
    private boolean mIsLoadingMore;

    public static final String FROM = "from";
    private String mTabKey;
    /**
     * Read from the view parameters in init, falling back to "feed", and passed to the presenter.
     */
    private String mFrom;
    private InKeHolderModel mTopicCardModel;
    private InKeHolderModel mPopGuideCardModel;
    private boolean mHasLocation;
    private StaggeredGridLayoutManager mLayoutManager;
    private String roamTabKey;
    private long mLastPauseTime;
    private static final String TAG = "HomeHallDynamicView";

    private RecyclerView mDiscoverListView;


    /**
     * Context given at construction; used to build the adapter and to start the login screen from
     * the header request.
     */
    private final Context mContext;
    private HomeDiscoverAdapterNew1 mHomeDiscoverAdapter;
    private SmartRefreshLayout mPullRefreshView;
    private AnimateEmptyView list_empty_view;
    private boolean isPreStateIdle = true;
    private long lastSlideTime = 0;
    private long lastIdleTime = 0;


    /**
     * Generation of the current list request. A fresh load moves it forward, and each list
     * callback compares the value it captured with it, so answers to a superseded load do not
     * reach the adapter. Starts at 0; reqDynamicListData reseeds it from the clock before initData
     * increments it.
     */
    private long requestId = 0;
    private boolean isFirstResume = true;
    /**
     * Header data from the last successful header request, also handed to the adapter.
     */
    private HomeHeaderBean homeHeaderBean;

    public AlivcLittleLiveView(Context context) {
        super(context);
        mContext = context;
    }


    public AlivcLittleLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init() {
        super.init();

        setContentView(R.layout.home_discover_default_view);
        // Registers this view for filter clicks, which arrive in onSearchItemClick.
        SearchUtils.getInstance().addClick(this);
        // Tab key and source come from the extras the view was created with.
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM, "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);
        //findView
        mDiscoverListView = findViewById(R.id.view_discover_list);
        linear_loadError = findViewById(R.id.linear_loadError);
        //adapter
        mHomeDiscoverAdapter = new HomeDiscoverAdapterNew1(mContext);
        // With no item animator, adding or replacing items shows no change animations.
        mDiscoverListView.setItemAnimator(null);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on each update.
        mDiscoverListView.setHasFixedSize(true);
        // Two vertical columns; each item is placed in one of them by the layout manager.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The layout manager never moves items to fill gaps itself. The scroll listener below does
        // that instead.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        // 滚动时重新分配瀑布流的列
        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs for each scroll delta; after invalidation the next layout pass may put
                // items in a different column than before.
                mLayoutManager.invalidateSpanAssignments();
            }
        });
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mHomeDiscoverAdapter.notifyDataSetChanged();
        //pullrefresh


        mPullRefreshView = (SmartRefreshLayout) findViewById(R.id.view_pullrefresh);
        mPullRefreshView.setEnableRefresh(true);
        mPullRefreshView.setEnableLoadmore(true);
        // Both gestures share one listener. A refresh starts a new request generation at page 1,
        // and a load-more reuses the current generation with the next page.
        mPullRefreshView.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        // The header request is sent once per init and does not depend on the list requests or
        // their generation.
        initHeadData();

    }

    /**
     * Fetches header data with a POST that carries no token header. A successful body's "data"
     * field is parsed with Gson on the UI thread and passed to the adapter.
     */
    private void initHeadData() {
        HttpUtils.with(getContext())
                .url("https://api.videoapp.example/video/header_info")
                .post()
                .execute(new EngineCallBack() {
                    // Transport errors are ignored, so the adapter keeps whatever header it had,
                    // or none.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess(final String result) {

                        // Parsing and the adapter update both run on the UI thread, because the
                        // adapter is changed here.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A missing or JSON-null data field leaves the header
                                    // unchanged.
                                    if (!jsonObject.isNull("data")) {
                                        // For an object value, getString yields its JSON text,
                                        // which Gson then maps onto the bean.
                                        String data = jsonObject.getString("data");
                                        Log.e("删除后的数据", data);
                                        Gson gson = new Gson();
                                        homeHeaderBean = gson.fromJson(data, HomeHeaderBean.class);
                                        if (homeHeaderBean != null) {
                                            mHomeDiscoverAdapter.setHeaderBean(homeHeaderBean);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed body is only printed; the header stays as
                                    // before.
                                    e.printStackTrace();

                                }
                            }
                        });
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
                                // An expired token opens the login screen. The list requests, by
                                // contrast, only show a message.
                                mContext.startActivity(new Intent(getContext(), AccountLoginAct.class));
                            }
                        });
                    }
                });
    }


    //下拉刷新
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            Log.e("首页发现界面", "OnTouch false");
            // Uses the filtered endpoint whenever a condition is selected application-wide. Later
            // pages therefore stay on the same endpoint as the first page as long as the condition
            // does not change.
            if (HaoShuaApplication.userSelectCondition != null) {
                initData(true, HaoShuaApplication.userSelectCondition.id);
            } else {
                initData(true);
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            Log.e("首页发现界面", "OnTouch false");
            // Clears the footer's no-more-data state before the new first page, since the previous
            // list may have reached its end.
            if (mPullRefreshView != null)
                mPullRefreshView.resetNoMoreData();
            if (HaoShuaApplication.userSelectCondition != null) {
                initData(false, HaoShuaApplication.userSelectCondition.id);
            } else {
                initData(false);
            }
        }
    };

    @Override
    public void refresh() {
        // The list is requested here only while the inherited hasRefresh flag is false;
        // super.refresh runs afterwards either way.
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }


    @Override
    public Lifecycle getLifecycle() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records the resume time on every resume; the first resume also clears isFirstResume.
        lastIdleTime = System.currentTimeMillis();
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void pullRefresh() {
        // Closes a running refresh and jumps back to the top; no new request is started here.
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
    }


    private void stopPullRefresh() {
        // Both indicators are closed only while a pull refresh is running. An open load-more
        // footer on its own is left as it is.
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.finishLoadmore();
            mPullRefreshView.finishRefresh();
        }
    }

    /**
     * Closes the indicator of a list request that delivered no page. A failed load-more of the
     * current list gives its page number back so the next load-more asks for the same page again.
     */
    private void finishFailedLoad(final boolean showNextData, final long reqId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load-more always clears the flag and its footer, but only the current
                // generation rolls the page back. Example: page is 3 after a failed current
                // load-more, so it drops to 2, and the next load-more advances it to 3 again. A
                // stale refresh leaves the indicator open, because a newer refresh owns it.
                if (showNextData) {
                    if (reqId == requestId)
                        page--;
                    mIsLoadingMore = false;
                    mPullRefreshView.finishLoadmore();
                } else if (reqId == requestId) {
                    mPullRefreshView.finishRefresh();
                }
            }
        });
    }


    @Override
    public void addPopGuideCard(PopGuideCardModelEntity entity) {

    }


    /**
     * Chooses between showing and hiding the centered empty-state view.
     */
    private void changeEmptyViewStatus(boolean show) {
        if (show) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void hideEmptyView() {

        // Releasing and dropping the instance means the next show builds a new view.
        if (list_empty_view != null) {
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    private void showEmptyView() {

        // Created lazily and reused until hidden.
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        // Attached only when it has no parent, so repeated calls never add it twice; the text is
        // set only on that attach.
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view, params);
            list_empty_view.setText("广场空荡荡\n来跟大家分享你的动态吖!");
        }
    }

    @Override
    public void refreshDynamicList(boolean isNext, List<LittleLiveVideoInfo.LiveListBean> dynamicList) {
        // The loading indicator is hidden on every delivery, including empty and failed ones.
        findViewById(R.id.inke_loading).setVisibility(GONE);
        // A load-more page only closes the footer. A first page also ends any running pull refresh
        // before it is handed to addFirst.
        if (isNext) {
            handleNextData(dynamicList);
            return;
        }
        stopPullRefresh();
        handleFirstData(dynamicList);
    }

    private void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> dynamicList) {
        mHomeDiscoverAdapter.addFirst(dynamicList);
    }

    private void handleNextData(List<LittleLiveVideoInfo.LiveListBean> dynamicList) {
        // The flag is cleared before appending, so canLoadMore allows the next load-more.
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(dynamicList);

        mPullRefreshView.finishLoadmore();
    }


    /**
     * True only when the adapter already has items and no load-more is in progress; an empty list
     * never loads more.
     */
    private boolean canLoadMore() {
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void reqDynamicListData() {
        // Reseeding from the clock moves the generation away from any value a pending request
        // captured. initData then increments it, so the request carries the clock value plus one.
        // Example: requestId 7 becomes the current time T, the request is sent with T+1, and a
        // late answer tagged 7 is discarded.
        requestId = System.currentTimeMillis();
        if (mPullRefreshView != null)
            mPullRefreshView.resetNoMoreData();

        if (HaoShuaApplication.userSelectCondition != null) {
            initData(false, HaoShuaApplication.userSelectCondition.id);
        } else {
            initData(false);
        }
    }

    /**
     * Error panel. It is shown when a list request finds no network and hidden again when a later
     * page arrives.
     */
    private LinearLayout linear_loadError;
    /**
     * Set when the server answers the current request with a null data field. A fresh load clears
     * it, and while it is set a load-more sends no request.
     */
    private boolean isLoadEnd = false;
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;

    /**
     * Requests one page of the unfiltered list. showNextData true means a load-more within the
     * current generation; false starts a new generation at page 1.
     */
    private void initData(final boolean showNextData) {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        // A signed-out user sends an empty token.
        String token = "";
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }
        // Example: with requestId at 6, a refresh takes 7 and page 1, and the following load-more
        // also takes 7 with page 2. If another refresh raises requestId to 8 before page 2
        // returns, that answer no longer matches and is discarded.
        final long reqId = showNextData ? requestId : ++requestId;
        if (showNextData)
            page++;
        else {
            page = 1;
            isLoadEnd = false;
        }
        // Only a load-more can reach this with isLoadEnd set, because a fresh load has just
        // cleared it. No request is sent, and the footer shows the no-more-data state.
        if (isLoadEnd) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshView.finishLoadmore();
                    mPullRefreshView.finishLoadmoreWithNoMoreData();
                }
            });
            return;
        }
        Log.e("获取发现页数据", "page:" + page);
        // The page number and the application-wide coordinates go as POST parameters, together
        // with the token header.
        HttpUtils.with(getContext())
                .url("https://api.videoapp.example/video/recommend_list")
                .header("token", token)
                .addParam("page", page)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("获取发现页", "onError :" + e.getMessage());
                        // A transport error shows its message and closes this request's indicator
                        // through the shared failure path.
                        finishFailedLoad(showNextData, reqId);
                    }

                    @Override
                    public void onSuccess(String result) {


                        Log.e("获取发现页", "" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A null or missing data field is treated as the end of the list, not
                            // as an error.
                            if (!jsonObject.isNull("data")) {
                            } else {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIsLoadingMore = false;
                                        mPullRefreshView.finishLoadmore();
                                        // Only a current fresh load shows an empty list; a
                                        // load-more that reaches the end keeps the items already
                                        // shown.
                                        if (!showNextData && reqId == requestId)
                                            refreshDynamicList(false, new ArrayList<>());
                                    }
                                });
                                Log.e("获取发现页", "isNull");
                                // The end flag is set only for the current generation, so a stale
                                // answer cannot stop paging of a newer list. It is set on the
                                // callback's own thread, not the UI thread.
                                if (reqId == requestId)
                                    isLoadEnd = true;
                                return;
                            }
                            // Shows the list and hides the error panel as soon as a non-null data
                            // field arrives, before the items are parsed.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPullRefreshView.setVisibility(VISIBLE);
                                    linear_loadError.setVisibility(GONE);
                                }
                            });
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = dataObject.getJSONArray("list");
                            // Raw list; it holds whatever the conversion below returns and is
                            // passed on unchecked.
                            final List liveList1 = new ArrayList<>();
                            // Required fields are read with getters that throw JSONException when
                            // a field is absent or has the wrong type, which abandons the whole
                            // page through the catch below. Shop ids, coordinates, width and
                            // height are optional and set only when present and non-null.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LiveListBeanNew liveListBean = new LiveListBeanNew();
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                int id = jsonObj.getInt("id");
                                liveListBean.setId(id);
                                String desc = jsonObj.getString("desc");
                                liveListBean.setDesc(desc);
                                if (!jsonObj.isNull("shop_id"))
                                    liveListBean.setShop_id(jsonObj.getInt("shop_id"));
                                if (!jsonObj.isNull("shop_user_id"))
                                    liveListBean.setShop_user_id(jsonObj.getInt("shop_user_id"));
                                int user_id = jsonObj.getInt("user_id");
                                liveListBean.setUser_id(user_id);
                                int video_type = jsonObj.getInt("video_type");
                                liveListBean.setVideo_type(video_type);
                                int be_praised_count = jsonObj.getInt("be_praised_count");
                                liveListBean.setBe_praised_count(be_praised_count);
                                int play_count = jsonObj.getInt("play_count");
                                liveListBean.setPlay_count(play_count);
                                int user_id1 = jsonObj.getInt("user_id");
                                liveListBean.setUser_id(user_id1);
                                String nickname = jsonObj.getString("nickname");
                                liveListBean.setNickname(nickname);
                                String avatar = jsonObj.getString("avatar");
                                liveListBean.setAvatar(avatar);
                                int user_type = jsonObj.getInt("user_type");
                                liveListBean.setUser_type(user_type);
                                String play_url = jsonObj.getString("play_url");
                                liveListBean.setPlay_url(play_url);
                                String image_url = jsonObj.getString("image_url");
                                liveListBean.setImage_url(image_url);
                                if (!jsonObj.isNull("lng"))
                                    liveListBean.setLng(jsonObj.getDouble("lng"));
                                if (!jsonObj.isNull("lat"))
                                    liveListBean.setLat(jsonObj.getDouble("lat"));
                                int is_follow = jsonObj.getInt("is_follow");
                                liveListBean.setIs_follow(is_follow);
                                int is_praised = jsonObj.getInt("is_praised");
                                liveListBean.setIs_praised(is_praised);
                                int reward_num = jsonObj.getInt("reward_num");
                                liveListBean.setReward_num(reward_num);
                                if (!jsonObj.isNull("width"))
                                    liveListBean.setWidth(jsonObj.getString("width"));
                                if (!jsonObj.isNull("height"))
                                    liveListBean.setHeight(jsonObj.getString("height"));
                                // Each parsed item is converted before it goes into the page list.
                                liveList1.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBean));
                                // The like flag is stored under the video id and the follow flag
                                // under the user id, in application-wide maps.
                                HaoShuaApplication.queryLikeDictionary.put(id, is_praised);
                                HaoShuaApplication.queryAttentionDictionary.put(user_id1, is_follow);

                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Items parsed for a superseded request are dropped. A stale
                                    // load-more still closes its footer so it does not keep
                                    // spinning.
                                    if (reqId != requestId) {
                                        if (showNextData)
                                            mPullRefreshView.finishLoadmore();
                                        return;
                                    }
                                    linear_loadError.setVisibility(GONE);
                                    refreshDynamicList(showNextData, liveList1);
                                }
                            });


                        } catch (JSONException e) {
                            // A parse failure on any item goes through the same failure path as a
                            // transport error.
                            e.printStackTrace();
                            finishFailedLoad(showNextData, reqId);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Steps the page back for a current load-more, so the same page is
                                // requested again.
                                if (showNextData && reqId == requestId)
                                    page--;
                                // A null list still goes through refreshDynamicList, which hides
                                // the loading view and closes the indicator for this request type
                                // before the error panel is shown.
                                refreshDynamicList(showNextData, null);
                                mHomeDiscoverAdapter.notifyDataSetChanged();
                                linear_loadError.setVisibility(VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        // The server's message is shown as a toast.
                        HSToastUtil.show("" + bean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed response shows the server message and closes the
                                // open refresh or load-more indicator.
                                finishFailedLoad(showNextData, reqId);
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token only shows a message and closes the indicator; it does
                        // not open the login screen.
                        HSToastUtil.show("Token失效,请重新登录");
                        finishFailedLoad(showNextData, reqId);
                    }
                });
    }


    /**
     * 按筛选条件初始化数据
     */
    private void initData(final boolean showNextData, int programId) {
        // The end check runs before page or requestId change, so a refused load-more leaves both
        // as they were. This path also closes a refresh indicator.
        if (showNextData && isLoadEnd) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshView.finishRefresh();
                    mPullRefreshView.finishLoadmore();
                    mPullRefreshView.finishLoadmoreWithNoMoreData();
                }
            });
            return;
        }
        // A signed-out user sends an empty token, as in the unfiltered request.
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }
        // Same generation rule as the unfiltered request: only a fresh load advances requestId.
        final long reqId = showNextData ? requestId : ++requestId;
        if (showNextData)
            page++;
        else {
            page = 1;
            isLoadEnd = false;
        }

        Log.e("获取发现页数据", "page:" + page);
        // Same parameters as the unfiltered list, plus c_id set to the selected condition's id.
        HttpUtils.with(getContext())
                .url("https://api.videoapp.example/video/find_list")
                .header("token", token)
                .addParam("page", page)
                .addParam("c_id", programId)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("获取发现页", "onError :" + e.getMessage());
                        finishFailedLoad(showNextData, reqId);
                    }

                    @Override
                    public void onSuccess(String result) {


                        Log.e("获取发现页", "" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A null data field marks the end of the filtered list. A current
                            // fresh load then shows an empty list.
                            if (!jsonObject.isNull("data")) {
                            } else {
                                Log.e("获取发现页", "isNull");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIsLoadingMore = false;
                                        mPullRefreshView.finishLoadmore();
                                        if (!showNextData && reqId == requestId)
                                            refreshDynamicList(false, new ArrayList<>());
                                    }
                                });
                                // Set only for the current generation, on the callback's thread.
                                if (reqId == requestId)
                                    isLoadEnd = true;
                                return;
                            }
                            // The list and error-panel visibility is not changed before parsing
                            // here. The error panel is hidden only when the page is delivered.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("list");
                            final List liveList1 = new ArrayList<>();
                            // Same required and optional fields as the unfiltered list; any
                            // missing required field abandons the page through the catch below.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LiveListBeanNew liveListBean = new LiveListBeanNew();
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                int id = jsonObj.getInt("id");
                                liveListBean.setId(id);
                                String desc = jsonObj.getString("desc");
                                liveListBean.setDesc(desc);
                                if (!jsonObj.isNull("shop_id"))
                                    liveListBean.setShop_id(jsonObj.getInt("shop_id"));
                                if (!jsonObj.isNull("shop_user_id"))
                                    liveListBean.setShop_user_id(jsonObj.getInt("shop_user_id"));
                                int video_type = jsonObj.getInt("video_type");
                                liveListBean.setVideo_type(video_type);
                                int be_praised_count = jsonObj.getInt("be_praised_count");
                                liveListBean.setBe_praised_count(be_praised_count);
                                int play_count = jsonObj.getInt("play_count");
                                liveListBean.setPlay_count(play_count);
                                int user_id = jsonObj.getInt("user_id");
                                liveListBean.setUser_id(user_id);
                                String nickname = jsonObj.getString("nickname");
                                liveListBean.setNickname(nickname);
                                String avatar = jsonObj.getString("avatar");
                                liveListBean.setAvatar(avatar);
                                int user_type = jsonObj.getInt("user_type");
                                liveListBean.setUser_type(user_type);
                                String play_url = jsonObj.getString("play_url");
                                liveListBean.setPlay_url(play_url);
                                String image_url = jsonObj.getString("image_url");
                                liveListBean.setImage_url(image_url);
                                if (!jsonObj.isNull("lng"))
                                    liveListBean.setLng(jsonObj.getDouble("lng"));
                                if (!jsonObj.isNull("lat"))
                                    liveListBean.setLat(jsonObj.getDouble("lat"));
                                int is_follow = jsonObj.getInt("is_follow");
                                liveListBean.setIs_follow(is_follow);
                                int is_praised = jsonObj.getInt("is_praised");
                                liveListBean.setIs_praised(is_praised);
                                int reward_num = jsonObj.getInt("reward_num");
                                liveListBean.setReward_num(reward_num);
                                if (!jsonObj.isNull("width"))
                                    liveListBean.setWidth(jsonObj.getString("width"));
                                if (!jsonObj.isNull("height"))
                                    liveListBean.setHeight(jsonObj.getString("height"));
                                liveList1.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBean));
                                HaoShuaApplication.queryLikeDictionary.put(id, is_praised);
                                // Follow flags are stored under the user id read once above.
                                HaoShuaApplication.queryAttentionDictionary.put(user_id, is_follow);
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A superseded answer only closes a load-more footer; a stale
                                    // first page is dropped without touching the indicator.
                                    if (reqId != requestId) {
                                        if (showNextData)
                                            mPullRefreshView.finishLoadmore();
                                        return;
                                    }
                                    linear_loadError.setVisibility(GONE);
                                    refreshDynamicList(showNextData, liveList1);
                                }
                            });


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The page is rolled back only for a current load-more, as with
                            // transport errors.
                            finishFailedLoad(showNextData, reqId);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls the page back for a current load-more so the same page is
                                // requested again.
                                if (showNextData && reqId == requestId)
                                    page--;
                                refreshDynamicList(showNextData, null);
                                mHomeDiscoverAdapter.notifyDataSetChanged();
                                // The error panel is shown without checking the generation, even
                                // if a newer load is already running.
                                linear_loadError.setVisibility(VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("" + bean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a failed response, the open refresh or load-more indicator
                                // is closed.
                                finishFailedLoad(showNextData, reqId);
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("Token失效,请重新登录");
                        finishFailedLoad(showNextData, reqId);
                    }
                });
    }

    @Override
    public void onSearchItemClick(EventUserSelectCondition condition) {
        Log.e("筛选", "发现页面收到回调事件");
        // The no-more state is reset before the filter changes, so a list that had reached its end
        // can page again.
        if (mPullRefreshView != null)
            mPullRefreshView.resetNoMoreData();
        // 清空筛选条件或使用新的条件
        if (condition.isClearDate()) {
            // Clearing it sends every later request, including refresh and load-more, to the
            // unfiltered endpoint.
            HaoShuaApplication.userSelectCondition = null;
        } else {
            // Stored application-wide; every later list request from this view reads it.
            HaoShuaApplication.userSelectCondition = condition.getUserSelectCondition();
        }
        // Starts a new generation, so pages still in flight for the old filter are discarded when
        // they arrive.
        reqDynamicListData();

    }


    private String getSaveRoamTabKey() {
        return null;
    }

    private boolean isRefreshRoamData() {
        return false;
    }

    public void sendFeedNewShowStayLog(long stayTime) {
    }
}
