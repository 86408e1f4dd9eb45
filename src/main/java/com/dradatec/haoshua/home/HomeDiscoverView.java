/*
 * Shows a two-column staggered grid of short videos for a home tab, with pull-to-refresh and
 * load-more paging. init builds the list and refresh layout and fetches a header bean once.
 * refresh(), a pull-down, a search condition change or a load-more then fetch pages: from
 * recommend_list when HaoShuaApplication.userSelectCondition is null, otherwise from find_list
 * with the condition id. Both request methods share page, isLoadEnd and requestId, so a response
 * that a newer refresh has overtaken is dropped instead of overwriting the list. Parsed items are
 * converted by DateXHUtils and handed to the adapter through refreshDynamicList, and each item's
 * like and follow flags are copied into app-wide dictionaries.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.dradatec.haoshua.adapter.home.HomeDiscoverAdapterNew;
import com.dradatec.haoshua.base.InKeHolderModel;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.customview.AnimateEmptyView;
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

public class HomeDiscoverView extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView, SearchClickInterFace, LifecycleOwner {

    /**
     * Extras key for the source label; init reads it with "feed" as the default and passes it to
     * the presenter.
     */
    public static final String FROM = "from";
    private static final String TAG = "HomeHallDynamicView";
    private static final int RESUME_GAP = 90 * 1000;

    private RecyclerView mDiscoverListView;
    private AnimateEmptyView list_empty_view;
    private LinearLayout linear_loadError;

    private SmartRefreshLayout mPullRefreshView;

    private HomeDiscoverAdapterNew mHomeDiscoverAdapter;
    private String mTabKey;
    private String roamTabKey;
    /**
     * Read by canLoadMore as "a load-more is in flight"; cleared when a load-more page is applied
     * or the server returns no data.
     */
    private boolean mIsLoadingMore;
    private HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;

    private boolean mHasLocation;
    private boolean isPreStateIdle = true;
    private long lastSlideTime = 0;
    private long lastIdleTime = 0;
    /**
     * Generation counter for page requests. A refresh increments it and a load-more reuses it, so
     * a response whose captured id no longer matches was overtaken by a later refresh and is
     * ignored.
     */
    private long requestId = 0;
    private boolean isFirstResume = true;
    private InKeHolderModel mTopicCardModel;

    private String mFrom;

    private long mLastPauseTime;

    private InKeHolderModel mPopGuideCardModel;

    private StaggeredGridLayoutManager mLayoutManager;
    private HomeHeaderBean homeHeaderBean;

    public HomeDiscoverView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Set from the constructor argument; used to build the adapter and to start the login activity
     * when the header request reports an expired token.
     */
    private final  Context mContext;

    public HomeDiscoverView(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    /**
     * Inflates the layout, reads TAB_KEY and FROM from the view params, and wires the grid,
     * adapter and refresh layout. It ends by requesting the header. No list page is requested
     * here; the first page comes from refresh() or a pull-down.
     */
    @Override
    public void init() {
        super.init();
        setContentView(R.layout.home_discover_default_view);
        // Registers this view so the search module's selection events reach onSearchItemClick.
        SearchUtils.getInstance().addClick(this);
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM, "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);
        mDiscoverListView = (RecyclerView) findViewById(R.id.view_discover_list);
        linear_loadError = (LinearLayout) findViewById(R.id.linear_loadError);
        mHomeDiscoverAdapter = new HomeDiscoverAdapterNew(mContext);
        // With no item animator, adapter inserts and changes are drawn straight away without
        // change animations.
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);
        // Two vertical columns whose items keep their natural heights, giving the waterfall
        // layout.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Items are not moved between columns to close gaps, which is why span assignments are
        // invalidated on every scroll below.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 重新布局(瀑布流在某种情况下刷新界面会出现错乱，通过重新布局可以解决问题)
                mLayoutManager.invalidateSpanAssignments();

            }
        });
        // This repeats the strategy set above.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mHomeDiscoverAdapter.notifyDataSetChanged();
        mPullRefreshView = (SmartRefreshLayout) findViewById(R.id.view_pullrefresh);
        // Both gestures go to mOnRefreshLoadmoreListener, which picks the endpoint from the global
        // search condition.
        mPullRefreshView.setEnableRefresh(true);
        mPullRefreshView.setEnableLoadmore(true);
        mPullRefreshView.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        // The header is fetched once per init, separately from list paging, and reaches the
        // adapter through setHeaderBean.
        initHeadData();
    }

    /**
     * Posts to header_info and, on success, parses the "data" field with Gson into a
     * HomeHeaderBean for the adapter. A missing or null "data" leaves the current header as it is.
     */
    private void initHeadData() {
        HttpUtils.with(getContext())
                .url("https://api.shortvideo.example/video/header_info")
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onSuccess(final String result) {
                        // Parsing and the adapter update both run on the UI thread because
                        // setHeaderBean touches the adapter.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if (!object.isNull("data")) {
                                        String filterData = object.getString("data");
                                        Log.e("删除后的数据", filterData);
                                        Gson gson = new Gson();
                                        homeHeaderBean = gson.fromJson(filterData, HomeHeaderBean.class);
                                        if (homeHeaderBean != null) {
                                            mHomeDiscoverAdapter.setHeaderBean(homeHeaderBean);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        // Shown straight from the callback thread, unlike the other branches,
                        // which post to the UI thread first.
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
                                // An expired token on the header request opens the login screen;
                                // the list requests only show a toast for the same case.
                                mContext.startActivity(new Intent(getContext(), AccountLoginAct.class));
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    public void refresh() {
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
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
    }

    private void stopPullRefresh() {
        // 防止重复停止refresh
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.finishLoadmore();
            mPullRefreshView.finishRefresh();
        }
    }

    /**
     * Ends both indicators on the UI thread after a failed request and gives back the page a
     * failed load-more took. Example: page is 2, a load-more raises it to 3 and fails, so page
     * returns to 2. If a refresh has meanwhile reset page to 1, page no longer equals reqPage 3
     * and is left alone.
     */
    private void finishFailedRequest(final boolean isLoadingMore, final int reqPage) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (isLoadingMore && page == reqPage) {
                    page--;
                }
                mPullRefreshView.finishRefresh();
                mPullRefreshView.finishLoadmore();
            }
        });
    }

    /**
     * Shows the centred empty placeholder when isEmpty is true, otherwise removes it.
     */
    private void changeEmptyViewStatus(boolean isEmpty) {
        if (isEmpty)
            showEmptyView();
        else
            hideEmptyView();
    }

    /**
     * Releases and detaches the placeholder and drops the reference, so the next showEmptyView
     * builds a new one.
     */
    private void hideEmptyView() {
        if (list_empty_view != null) {
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    /**
     * Creates the placeholder lazily and adds it centred only when it has no parent, so repeated
     * calls do not add it twice; its text is set only when it is attached.
     */
    private void showEmptyView() {
        if (list_empty_view == null)
            list_empty_view = new AnimateEmptyView(getContext());

        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            addView(list_empty_view, lp);
            list_empty_view.setText("广场空荡荡\n来跟大家分享你的动态吖!");
        }
    }

    private String getSaveRoamTabKey() {
        return null;
    }

    private boolean isRefreshRoamData() {
        return false;
    }

    /**
     * Single entry point for list results. isMore appends a page; otherwise the pull-down
     * indicator stops and the list is replaced with the first page. The no-network branches also
     * call it, with a null list.
     */
    @Override
    public void refreshDynamicList(boolean isMore, List<LittleLiveVideoInfo.LiveListBean> dynamicListData) {
        // The initial loading view is hidden by every result, including empty and failed ones.
        findViewById(R.id.inke_loading).setVisibility(GONE);
        if (isMore) {
            handleNextData(dynamicListData);
        } else {
            stopPullRefresh();
            handleFirstData(dynamicListData);
        }
    }

    /**
     * Gives the first page to the adapter through addFirst; an empty list comes from a response
     * with no data.
     */
    private void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> dynamicListData) {
        mHomeDiscoverAdapter.addFirst(dynamicListData);
    }

    /**
     * Clears the in-flight flag before appending so canLoadMore allows the next page, then closes
     * the load-more footer.
     */
    private void handleNextData(List<LittleLiveVideoInfo.LiveListBean> dynamicListData) {
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(dynamicListData);
        mPullRefreshView.finishLoadmore();
    }

    /**
     * False when the adapter holds no items, since there is no page to continue from, or while a
     * load-more is still running.
     */
    private boolean canLoadMore() {
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }

    /**
     * Both callbacks choose the endpoint the same way: find_list with the selected condition id
     * when one is set, recommend_list otherwise.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) { // 加载更多
           Log.e("首页发现界面","OnTouch false");
            // The condition is read when the gesture fires, so a load-more after a condition
            // change pages the new query.
            if (HaoShuaApplication.userSelectCondition != null)
                initData(true, HaoShuaApplication.userSelectCondition.id);
            else
                initData(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            Log.e("首页发现界面","OnTouch false");
            // 下拉时重置load more恢复可载入状态
            if (mPullRefreshView != null)
                mPullRefreshView.resetNoMoreData();
            // Resetting the no-more-data state first lets the footer accept load-more again after
            // the list reached its end.
            if (HaoShuaApplication.userSelectCondition != null)
                initData(false, HaoShuaApplication.userSelectCondition.id);
            else
                initData(false);
        }
    };

    /**
     * Starts a fresh first-page load for refresh() and search changes: it stamps requestId with
     * the current time, clears the no-more-data footer and requests page one for the current
     * condition.
     */
    private void reqDynamicListData() {
        // The stamp is then incremented by initData(false), so every response captured under an
        // earlier id is treated as stale.
        requestId = System.currentTimeMillis();
        if (mPullRefreshView != null)
            mPullRefreshView.resetNoMoreData();
        if (HaoShuaApplication.userSelectCondition != null)
            initData(false, HaoShuaApplication.userSelectCondition.id);
        else
            initData(false);
    }


    @Override
    public void addPopGuideCard(PopGuideCardModelEntity data) {

    }

    public void sendFeedNewShowStayLog(long stayTime) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * One-based page index of the last page requested; a refresh sets it to 1 and a load-more
     * raises it before sending.
     */
    private int page = 1;
    /**
     * Set when a current request returns null "data"; blocks load-more until the next refresh
     * clears it.
     */
    private boolean isLoadEnd = false;

    /**
     * Fetches one page of recommend_list. isLoadingMore decides whether page grows or resets and
     * whether requestId is reused or incremented. Parsing runs in the callback and every UI update
     * is posted to the UI thread, where the captured reqId is checked against requestId.
     */
    private void initData(final boolean isLoadingMore) {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no signed-in user the request carries an empty token header.
        String token = "";
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }
        if (isLoadingMore) {
            page++;
        } else {
            page = 1;
            isLoadEnd = false;
        }
        // The check follows the page update, so a refresh has already cleared isLoadEnd and never
        // stops here; only a load-more can. It then closes the footer in the no-more-data state
        // and sends nothing.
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
        // Captured so finishFailedRequest can tell whether page still belongs to this request.
        final int reqPage = page;
        // Example: requestId is 7 and a load-more sends with 7. If the user pulls down before it
        // returns, requestId becomes 8, so the load-more reply no longer matches and is dropped.
        final long reqId = isLoadingMore ? requestId : ++requestId;
        // Sends the page number with the app-wide longitude and latitude read at call time.
        HttpUtils.with(getContext())
                .url("https://api.shortvideo.example/video/recommend_list")
                .header("token", token)
                .addParam("page", page)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("" + e.getMessage());
                Log.e("获取发现页", "onError :" + e.getMessage());
                finishFailedRequest(isLoadingMore, reqPage);
            }

            @Override
            public void onSuccess(final String result) {
                Log.e("获取发现页", "" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Null "data" means no more items. Both indicators stop; a current first-page
                    // request also shows an empty list, while a load-more leaves the list as it
                    // is.
                    if (object.isNull("data")) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsLoadingMore = false;
                                mPullRefreshView.finishRefresh();
                                mPullRefreshView.finishLoadmore();
                                if (!isLoadingMore && reqId == requestId) {
                                    refreshDynamicList(false, new ArrayList<>());
                                }
                            }
                        });
                        Log.e("获取发现页", "isNull");
                        // Only a current request may mark the end, so a stale reply cannot block
                        // paging for a newer query.
                        if (reqId == requestId)
                            isLoadEnd = true;
                        return;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any non-null body brings back the list and hides the error layout,
                            // even before its items are parsed.
                            mPullRefreshView.setVisibility(View.VISIBLE);
                            linear_loadError.setVisibility(View.GONE);
                        }
                    });
                    // Any required key missing or mistyped in an item throws here or in the loop,
                    // and the whole page is dropped. The catch prints the trace and finishes the
                    // indicators, so the list is not updated for that request.
                    JSONArray array = object.getJSONObject("data").getJSONArray("list");

                    final List<LittleLiveVideoInfo.LiveListBean> liveList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        LiveListBeanNew liveListBeanNew = new LiveListBeanNew();
                        JSONObject obj = array.getJSONObject(i);
                        // id and the other fields read with getInt or getString are required,
                        // while shop_id, shop_user_id, lng, lat, width and height are read only
                        // when present and not null.
                        int id = obj.getInt("id");
                        liveListBeanNew.setId(id);
                        liveListBeanNew.setDesc(obj.getString("desc"));

                        if (!obj.isNull("shop_id")) {
                            liveListBeanNew.setShop_id(obj.getInt("shop_id"));
                        }
                        if (!obj.isNull("shop_user_id")) {
                            liveListBeanNew.setShop_user_id(obj.getInt("shop_user_id"));
                        }
                        liveListBeanNew.setUser_id(obj.getInt("user_id"));
                        liveListBeanNew.setVideo_type(obj.getInt("video_type"));
                        liveListBeanNew.setBe_praised_count(obj.getInt("be_praised_count"));
                        liveListBeanNew.setPlay_count(obj.getInt("play_count"));
                        int user_id = obj.getInt("user_id");
                        liveListBeanNew.setUser_id(user_id);
                        liveListBeanNew.setNickname(obj.getString("nickname"));
                        liveListBeanNew.setAvatar(obj.getString("avatar"));
                        liveListBeanNew.setUser_type(obj.getInt("user_type"));
                        liveListBeanNew.setPlay_url(obj.getString("play_url"));
                        liveListBeanNew.setImage_url(obj.getString("image_url"));
                        if (!obj.isNull("lng")) {
                            liveListBeanNew.setLng(obj.getDouble("lng"));
                        }
                        if (!obj.isNull("lat")) {
                            liveListBeanNew.setLat(obj.getDouble("lat"));
                        }
                        int is_follow = obj.getInt("is_follow");
                        liveListBeanNew.setIs_follow(is_follow);
                        int is_praised = obj.getInt("is_praised");
                        liveListBeanNew.setIs_praised(is_praised);
                        liveListBeanNew.setReward_num(obj.getInt("reward_num"));
                        if (!obj.isNull("width")) {
                            liveListBeanNew.setWidth(obj.getString("width"));
                        }
                        if (!obj.isNull("height")) {
                            liveListBeanNew.setHeight(obj.getString("height"));
                        }
                        // Each parsed item is converted by DateXHUtils into the list-bean type the
                        // adapter expects.
                        liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBeanNew));
                        // The like flag keyed by video id and the follow flag keyed by user id go
                        // into app-wide dictionaries during parsing, before the staleness check,
                        // so even a dropped response updates them.
                        HaoShuaApplication.queryLikeDictionary.put(id, is_praised);
                        HaoShuaApplication.queryAttentionDictionary.put(user_id, is_follow);

                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale reply only closes its own load-more footer; a stale refresh
                            // leaves the indicators to the newer request.
                            if (reqId != requestId) {
                                if (isLoadingMore)
                                    mPullRefreshView.finishLoadmore();
                                return;
                            }
                            linear_loadError.setVisibility(View.GONE);
                            refreshDynamicList(isLoadingMore, liveList);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishFailedRequest(isLoadingMore, reqPage);
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDynamicList(isLoadingMore, null);
                        mHomeDiscoverAdapter.notifyDataSetChanged();
                        linear_loadError.setVisibility(View.VISIBLE);
                    }
                });
                finishFailedRequest(isLoadingMore, reqPage);
            }

            @Override
            public void onFailResponse(HttpResBean bean) {
                HSToastUtil.show("" + bean.getMsg());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the pull-down indicator; the load-more footer and the page are
                        // handled by finishFailedRequest.
                        stopPullRefresh();
                    }
                });
                finishFailedRequest(isLoadingMore, reqPage);

            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("Token失效,请重新登录");
                finishFailedRequest(isLoadingMore, reqPage);
            }
        });
    }

    /**
     * Same paging, staleness and parsing flow as initData(boolean), but posts to find_list with
     * the selected condition id as c_id. It checks isLoadEnd before touching page, so a blocked
     * load-more leaves page unchanged.
     */
    private void initData(final boolean isLoadingMore,int c_id) {
        // 已无更多数据时只拦截加载更多，刷新需重新请求第一页
        if (isLoadingMore && isLoadEnd) {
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
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        // Without a signed-in user the token header is sent empty.
        if (currentUser != null) {
            token = currentUser.getTokenInfo().getToken();
        }
        if (isLoadingMore) {
            page++;
        } else {
            page = 1;
            isLoadEnd = false;
        }
        Log.e("获取发现页数据", "page:" + page);
        final int reqPage = page;
        // A load-more shares the current generation, while a refresh starts a new one that makes
        // older in-flight replies stale.
        final long reqId = isLoadingMore ? requestId : ++requestId;
        // The condition id is sent with the page number and the app-wide coordinates read at call
        // time.
        HttpUtils.with(getContext())
                .url("https://api.shortvideo.example/video/find_list")
                .header("token", token)
                .addParam("page", page)
                .addParam("c_id", c_id)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("" + e.getMessage());
                Log.e("获取发现页", "onError :" + e.getMessage());
                finishFailedRequest(isLoadingMore, reqPage);
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取发现页", "" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Same end-of-data handling as the recommend path: indicators stop, a current
                    // first page becomes empty, and a current request sets isLoadEnd.
                    if (object.isNull("data")) {
                        Log.e("获取发现页", "isNull");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsLoadingMore = false;
                                mPullRefreshView.finishRefresh();
                                mPullRefreshView.finishLoadmore();
                                if (!isLoadingMore && reqId == requestId) {
                                    refreshDynamicList(false, new ArrayList<>());
                                }
                            }
                        });
                        if (reqId == requestId)
                            isLoadEnd = true;
                        return;
                    }
                    // A missing "list" or a missing required field throws JSONException; the catch
                    // below then drops the whole page and rolls it back.
                    JSONArray array = object.getJSONObject("data").getJSONArray("list");
                    final List<LittleLiveVideoInfo.LiveListBean> liveList = new ArrayList<>();
                    // Items keep the server order, and each one also records its like and follow
                    // flags in the app-wide dictionaries.
                    for (int i = 0; i < array.length(); i++) {
                        LiveListBeanNew liveListBeanNew = new LiveListBeanNew();
                        JSONObject obj = array.getJSONObject(i);
                        int id = obj.getInt("id");
                        liveListBeanNew.setId(id);
                        liveListBeanNew.setDesc(obj.getString("desc"));

                        if (!obj.isNull("shop_id")) {
                            liveListBeanNew.setShop_id(obj.getInt("shop_id"));
                        }
                        if (!obj.isNull("shop_user_id")) {
                            liveListBeanNew.setShop_user_id(obj.getInt("shop_user_id"));
                        }
                        liveListBeanNew.setVideo_type(obj.getInt("video_type"));
                        liveListBeanNew.setBe_praised_count(obj.getInt("be_praised_count"));
                        liveListBeanNew.setPlay_count(obj.getInt("play_count"));
                        int user_id = obj.getInt("user_id");
                        liveListBeanNew.setUser_id(user_id);
                        liveListBeanNew.setNickname(obj.getString("nickname"));
                        liveListBeanNew.setAvatar(obj.getString("avatar"));
                        liveListBeanNew.setUser_type(obj.getInt("user_type"));
                        liveListBeanNew.setPlay_url(obj.getString("play_url"));
                        liveListBeanNew.setImage_url(obj.getString("image_url"));
                        if (!obj.isNull("lng")) {
                            liveListBeanNew.setLng(obj.getDouble("lng"));
                        }
                        if (!obj.isNull("lat")) {
                            liveListBeanNew.setLat(obj.getDouble("lat"));
                        }
                        int is_follow = obj.getInt("is_follow");
                        liveListBeanNew.setIs_follow(is_follow);
                        int is_praised = obj.getInt("is_praised");
                        liveListBeanNew.setIs_praised(is_praised);
                        liveListBeanNew.setReward_num(obj.getInt("reward_num"));
                        if (!obj.isNull("width")) {
                            liveListBeanNew.setWidth(obj.getString("width"));
                        }
                        if (!obj.isNull("height")) {
                            liveListBeanNew.setHeight(obj.getString("height"));
                        }
                        liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBeanNew));
                        HaoShuaApplication.queryLikeDictionary.put(id, is_praised);
                        HaoShuaApplication.queryAttentionDictionary.put(user_id, is_follow);

                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replies overtaken by a newer refresh are dropped here, after
                            // parsing, and only a load-more closes its own footer.
                            if (reqId != requestId) {
                                if (isLoadingMore)
                                    mPullRefreshView.finishLoadmore();
                                return;
                            }
                            linear_loadError.setVisibility(View.GONE);
                            refreshDynamicList(isLoadingMore, liveList);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishFailedRequest(isLoadingMore, reqPage);
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDynamicList(isLoadingMore, null);
                        mHomeDiscoverAdapter.notifyDataSetChanged();
                        linear_loadError.setVisibility(View.VISIBLE);
                    }
                });
                finishFailedRequest(isLoadingMore, reqPage);
            }

            @Override
            public void onFailResponse(HttpResBean bean) {
                HSToastUtil.show("" + bean.getMsg());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the pull-down indicator; the load-more footer and the page are
                        // handled by finishFailedRequest.
                        stopPullRefresh();
                    }
                });
                finishFailedRequest(isLoadingMore, reqPage);

            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("Token失效,请重新登录");
                finishFailedRequest(isLoadingMore, reqPage);
            }
        });
    }


    @Override
    public void onSearchItemClick(EventUserSelectCondition eventbusMessage) {
        Log.e("筛选", "发现页面收到回调事件");
        if (mPullRefreshView != null)
            mPullRefreshView.resetNoMoreData();
        // Clearing the condition switches every later request back to recommend_list.
        if (eventbusMessage.isClearDate()) {
            HaoShuaApplication.userSelectCondition = null;
        } else {
            HaoShuaApplication.userSelectCondition = eventbusMessage.getUserSelectCondition();
        }
        reqDynamicListData();
    }
}
