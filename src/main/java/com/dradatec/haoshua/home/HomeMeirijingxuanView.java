/*
 * Shows a two-column staggered grid of video items fetched page by page over HTTP, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. A first page is requested from
 * refresh(), a pull refresh or a search-filter click. When HaoShuaApplication.userSelectCondition
 * is set, the two-argument initData posts its id as c_id to the category endpoint; otherwise the
 * one-argument initData posts to the daily list. Both share page, isLoadEnd and requestId: each
 * first-page request bumps requestId, and a response whose captured id no longer matches is
 * dropped on the UI thread. Parsed items reach the adapter through refreshDynamicList, while
 * failures give back the raised page and close the indicators.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.HomeMeiRiJingXuanAdapter;
import com.dradatec.haoshua.base.InKeHolderModel;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.home.bean.EventUserSelectCondition;
import com.dradatec.haoshua.home.utils.SearchUtils;
import com.dradatec.haoshua.interfaceview.SearchClickInterFace;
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

public class HomeMeirijingxuanView extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView, SearchClickInterFace {

    /**
     * Key read from the view params extras in init; when it is absent, mFrom becomes "feed" and is
     * passed to the presenter.
     */
    public static final String FROM = "from";
    private static final String TAG = "HomeHallDynamicView";
    private final Context mContext;
    /**
     * 1000 * 60 * 1 + 30 * 1000 = 60,000 + 30,000 = 90,000 ms, that is ninety seconds.
     */
    private static final int RESUME_GAP = 1000 * 60 * 1 + 30 * 1000;
    private RecyclerView mDiscoverListView;
    private String mTabKey;
    private HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    private HomeMeiRiJingXuanAdapter mHomeMeiRiJingXuanAdapter;
    private boolean mHasLocation;
    /**
     * Cleared whenever a load-more page arrives, ends the list or fails; canLoadMore refuses while
     * it is set.
     */
    private boolean mIsLoadingMore;
    private long mLastPauseTime;
    private StaggeredGridLayoutManager mLayoutManager;
    private String mFrom;
    private InKeHolderModel mPopGuideCardModel;
    private InKeHolderModel mTopicCardModel;
    private SmartRefreshLayout mPullRefreshView;
    private String roamTabKey;
    private AnimateEmptyView list_empty_view;
    private LinearLayout linear_loadError;
    private boolean isPreStateIdle = true;
    private long lastSlideTime = 0L;
    /**
     * Wall-clock milliseconds of the most recent onResume.
     */
    private long lastIdleTime = 0L;
    /**
     * Generation stamp for responses. A first-page request pre-increments it and captures the
     * result, while a load-more captures the current value unchanged. Example: the value is 6 when
     * a refresh starts, so that refresh captures 7; a later load-more also captures 7; if another
     * refresh then captures 8, the replies tagged 7 no longer match and are dropped.
     */
    private long requestId = 0L;
    private boolean isFirstResume = true;
    /**
     * Set to true only by a current response whose "data" is null, and reset to false by every
     * first-page load. While it is true, load-more requests end at once without touching the
     * network.
     */
    private boolean isLoadEnd = false;
    /**
     * One-based page number sent with each request. First-page loads reset it to 1, load-more
     * raises it before sending, and rollbackPage lowers it again when that page fails.
     */
    private int page = 1;

    public HomeMeirijingxuanView(Context context) {
        super(context);
        mContext = context;
    }

    public HomeMeirijingxuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init() {
        // setContentView must come before the findViewById calls below, and getViewParam().extras
        // is read without a null check, so it has to be present by this point.
        super.init();
        setContentView(R.layout.home_meirijingxuan_view);
        // Registers this view so that onSearchItemClick receives filter changes.
        SearchUtils.getInstance().addClick(this);
        Log.e("筛选", "发现页面注册事件");
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM, "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);
        mDiscoverListView = (RecyclerView) findViewById(R.id.view_discover_list);
        linear_loadError = (LinearLayout) findViewById(R.id.linear_loadError);
        mHomeMeiRiJingXuanAdapter = new HomeMeiRiJingXuanAdapter(mContext);
        // With no item animator, rebinding or inserting items plays no change animation.
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);
        // Two columns that scroll vertically. With GAP_HANDLING_NONE the manager does not
        // reshuffle items by itself, so the scroll listener below re-invalidates span assignments
        // on every scroll instead.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeMeiRiJingXuanAdapter);

        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 防止瀑布流滑动时item错位
                mLayoutManager.invalidateSpanAssignments();
            }
        });
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mHomeMeiRiJingXuanAdapter.notifyDataSetChanged();
        mPullRefreshView = (SmartRefreshLayout) findViewById(R.id.view_pullrefresh);
        // Both gestures are enabled and route to mOnRefreshLoadmoreListener, which picks the
        // endpoint.
        mPullRefreshView.setEnableRefresh(true);
        mPullRefreshView.setEnableLoadmore(true);
        mPullRefreshView.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
    }

    @Override
    public void refresh() {
        // The check runs before super.refresh(), so the first page is requested only while the
        // inherited hasRefresh flag is still false.
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the idle timestamp on every resume, including the first one.
        lastIdleTime = System.currentTimeMillis();

        if(isFirstResume){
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
        // Requests no data: it only closes a refresh that is running and jumps back to the top of
        // the grid.
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
    }

    private void stopPullRefresh() {
        // Only acts while a refresh is running, so a load-more footer that is open on its own
        // stays open; onFailResponse therefore finishes load-more separately.
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.finishLoadmore();
            mPullRefreshView.finishRefresh();
        }
    }

    private void changeEmptyViewStatus(boolean isEmpty) {
        if (isEmpty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void hideEmptyView() {
        // Releases the empty view and drops the reference, so the next showEmptyView builds a
        // fresh one.
        if (list_empty_view != null) {
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    private void showEmptyView() {
        // Created lazily and reused while it is still held.
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        // The parent check keeps repeated calls from adding the same view twice; it is centered at
        // wrap-content size.
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view, params);
            list_empty_view.setText("广场空荡荡\n来跟大家分享你的动态吖!");
        }
    }

    private String getSaveRoamTabKey() {
        return null;
    }


    private boolean isRefreshRoamData() {
        return false;
    }


    @Override
    public void refreshDynamicList(boolean isLoadMore, List<LittleLiveVideoInfo.LiveListBean> list) {
        // The loading view is hidden on every result, whether it is a first page, a later page or
        // the null list from the no-network path.
        findViewById(R.id.inke_loading).setVisibility(GONE);
        if (isLoadMore) {
            handleNextData(list);
            return;
        }
        // A first page closes the pull refresh before passing the list to the adapter's addFirst.
        stopPullRefresh();
        handleFirstData(list);
    }

    @Override
    public void addPopGuideCard(PopGuideCardModelEntity entity) {
    }

    private void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> list) {
         mHomeMeiRiJingXuanAdapter.addFirst(list);
    }

    private void handleNextData(List<LittleLiveVideoInfo.LiveListBean> LiveListBeanNews) {
        // Clears the loading flag and closes the footer after appending through the adapter's
        // addMore.
        mIsLoadingMore = false;
        mHomeMeiRiJingXuanAdapter.addMore(LiveListBeanNews);
        mPullRefreshView.finishLoadmore();
    }

    private boolean canLoadMore() {
        // Load-more is allowed only once the adapter holds data and no load-more is flagged as
        // running.
        if (!mHomeMeiRiJingXuanAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }

    /**
     * Gives back the page a load-more raised when that page did not arrive.
     */
    private void rollbackPage(boolean loadMore) {
        // Example: a load-more raises page from 2 to 3, and the request fails, so page goes back
        // to 2 and the next load-more asks for 3 again. The page > 1 guard keeps it from ever
        // dropping below 1.
        if (loadMore && page > 1) {
            page--;
        }
    }

    private void finishIndicators() {
        // Closes both the refresh and the footer, whichever of them was running.
        mIsLoadingMore = false;
        mPullRefreshView.finishRefresh();
        mPullRefreshView.finishLoadmore();
    }

    private void reqDynamicListData() {
        // Restamping with the current time, which initData then raises by one for its own request,
        // makes every reply still in flight mismatch and get dropped.
        requestId = System.currentTimeMillis();
        if (mPullRefreshView != null) {
            // Reopens a footer that an earlier finishLoadmoreWithNoMoreData closed.
            mPullRefreshView.resetNoMoreData();
        }
        // A stored filter selects the category endpoint with its id; without one, the daily list
        // is loaded.
        if (HaoShuaApplication.userSelectCondition != null)
            initData(false,HaoShuaApplication.userSelectCondition.id);
        else
            initData(false);
    }


    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {

        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            Log.e("首页发现界面", "OnTouch false");
            // Load-more leaves the no-more-data state alone; initData itself stops when isLoadEnd
            // is set.
            if (HaoShuaApplication.userSelectCondition != null)
                initData(true,HaoShuaApplication.userSelectCondition.id);
            else
                initData(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            Log.e("首页发现界面", "OnTouch false");
            // A pull refresh reopens the footer first, because the first page resets isLoadEnd.
            if (mPullRefreshView != null) {
                mPullRefreshView.resetNoMoreData();
            }
            if (HaoShuaApplication.userSelectCondition != null)
                initData(false,HaoShuaApplication.userSelectCondition.id);
            else
                initData(false);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void sendFeedNewShowStayLog(long stayTime) {
    }


    private void initData(boolean loadMore) {
        // With no signed-in user the token header is sent as an empty string; a user that exists
        // must have token info, because getTokenInfo() is dereferenced without a check.
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (userInfo != null) {
             token = userInfo.getTokenInfo().getToken();
        }
        // page and isLoadEnd change before the end check below, so a first-page call always passes
        // that check.
        if (loadMore) {
            page++;
        } else {
            page = 1;
            isLoadEnd = false;

        }
        // Only a load-more can get here, since first-page calls reset isLoadEnd just above; the
        // footer is closed in its no-more-data state.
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
        // First pages claim a new generation, while load-more shares the generation of the list it
        // extends.
        final long reqId = loadMore ? requestId : ++requestId;
        HttpUtils.with(getContext()).url("https://api.videoapp.example/video/daily_best_list")
                .header("token", token)
                .addParam("page", page)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post().execute(new EngineCallBack() {
            // A toast and a log; the indicators are finished and a load-more page is given back.
            @Override
            public void onError(Exception e) {
                // Page rollback and indicator cleanup are posted to the UI thread together.
                HSToastUtil.show(e.getMessage() + "");
                Log.e("获取发现页", "onError :" + e.getMessage());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rollbackPage(loadMore);
                        finishIndicators();
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取发现页", "" + result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // A missing or null "data" marks the end of the list: load-more is closed,
                    // isLoadEnd is set and a first page clears the list and stops the refresh.
                    if (jsonObject1.isNull("data")) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsLoadingMore = false;
                                mPullRefreshView.finishLoadmore();
                                // Only a current first-page reply hands over an empty list, so the
                                // adapter gets an empty first page and the pull refresh stops; a
                                // load-more only closes its footer.
                                if (!loadMore && reqId == requestId) {
                                    refreshDynamicList(false, new ArrayList<>());
                                }
                            }
                        });
                        Log.e("获取发现页", "isNull");
                        // This is set on the callback's own thread, outside the posted runnable,
                        // and only for the current generation.
                        if (reqId == requestId) {
                            isLoadEnd = true;
                        }
                        return;
                    }
                    // Shows the list and hides the error layout before parsing, so this also
                    // happens for a reply that then fails to parse.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshView.setVisibility(VISIBLE);
                            linear_loadError.setVisibility(GONE);
                        }
                    });
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                    JSONArray jsonArray = jsonObject2.getJSONArray("list");
                    List<LittleLiveVideoInfo.LiveListBean> liveList = new ArrayList<>();
                    // getInt and getString throw JSONException when a key is missing or the wrong
                    // type, so one bad item discards the whole page through the catch below. Only
                    // the keys checked with isNull are optional.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LiveListBeanNew liveListBeanNew = new LiveListBeanNew();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id = jsonObject.getInt("id");
                        liveListBeanNew.setId(id);
                        liveListBeanNew.setDesc(jsonObject.getString("desc"));
                        if (!jsonObject.isNull("shop_id"))
                            liveListBeanNew.setShop_id(jsonObject.getInt("shop_id"));
                        if (!jsonObject.isNull("shop_user_id"))
                            liveListBeanNew.setShop_user_id(jsonObject.getInt("shop_user_id"));
                        liveListBeanNew.setUser_id(jsonObject.getInt("user_id"));
                        liveListBeanNew.setVideo_type(jsonObject.getInt("video_type"));
                        liveListBeanNew.setBe_praised_count(jsonObject.getInt("be_praised_count"));
                        liveListBeanNew.setPlay_count(jsonObject.getInt("play_count"));
                        int user_id = jsonObject.getInt("user_id");
                        liveListBeanNew.setUser_id(user_id);
                        liveListBeanNew.setNickname(jsonObject.getString("nickname"));
                        liveListBeanNew.setAvatar(jsonObject.getString("avatar"));
                        liveListBeanNew.setUser_type(jsonObject.getInt("user_type"));
                        liveListBeanNew.setPlay_url(jsonObject.getString("play_url"));
                        liveListBeanNew.setImage_url(jsonObject.getString("image_url"));
                        if (!jsonObject.isNull("lng"))
                            liveListBeanNew.setLng(jsonObject.getDouble("lng"));
                        if (!jsonObject.isNull("lat"))
                          liveListBeanNew.setLat(jsonObject.getDouble("lat"));
                         int is_follow = jsonObject.getInt("is_follow");
                        liveListBeanNew.setIs_follow(is_follow);
                        int is_praised = jsonObject.getInt("is_praised");
                        liveListBeanNew.setIs_praised(is_praised);
                        liveListBeanNew.setReward_num(jsonObject.getInt("reward_num"));
                        if (!jsonObject.isNull("width"))
                            liveListBeanNew.setWidth(jsonObject.getString("width"));
                        if (!jsonObject.isNull("height"))
                            liveListBeanNew.setHeight(jsonObject.getString("height"));
                        // Converts each parsed item through DateXHUtils into the bean type the
                        // adapter takes.
                        LittleLiveVideoInfo.LiveListBean LiveListBeanNew_zh = DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBeanNew);
                        liveList.add(LiveListBeanNew_zh);
                        // Application-wide maps link video id to is_praised and user id to
                        // is_follow. They are written before the staleness check, so even a reply
                        // that is later dropped updates them, and a later item with the same key
                        // overwrites an earlier one.
                        HaoShuaApplication.queryLikeDictionary.put(id, is_praised);
                        HaoShuaApplication.queryAttentionDictionary.put(user_id, is_follow);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale reply only closes its load-more footer; a stale first page
                            // leaves the pull refresh for the newer request to finish.
                            if (reqId != requestId) {
                                if (loadMore) {
                                    mPullRefreshView.finishLoadmore();
                                }
                                return;
                            }
                            linear_loadError.setVisibility(GONE);
                            refreshDynamicList(loadMore, liveList);
                        }
                    });
                } catch (JSONException e) {
                    // A parse failure is handled like a transport error: the page is given back
                    // and both indicators close.
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rollbackPage(loadMore);
                            finishIndicators();
                        }
                    });
                }
            }

            @Override
            public void noNetWorkConnect() {
                // This path has no request-id check and passes refreshDynamicList a null list, so
                // the adapter's addFirst or addMore receives null, and the error layout is shown
                // over the grid.
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDynamicList(loadMore,null);
                        mHomeMeiRiJingXuanAdapter.notifyDataSetChanged();
                        linear_loadError.setVisibility(VISIBLE);
                        rollbackPage(loadMore);
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean bean) {
                HSToastUtil.show(bean.getMsg() + "");
                // Stops a running pull refresh, closes a pending load-more footer and gives back
                // its page.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopPullRefresh();
                        mPullRefreshView.finishLoadmore();
                        rollbackPage(loadMore);
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                // Apart from the toast, a lapsed token ends like an error: the page is given back
                // and the indicators close.
                HSToastUtil.show("Token失效,请重新登录");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rollbackPage(loadMore);
                        finishIndicators();
                    }
                });
            }
        });
    }

    private void initData(boolean loadMore, int category) {
        // This end check comes before page changes, so a blocked load-more leaves page untouched,
        // and it also closes any pull refresh that is running.
        if (loadMore && isLoadEnd) {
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
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (userInfo != null) {
             token = userInfo.getTokenInfo().getToken();
        }
        // Same page and end-state handling as the daily list.
        if (loadMore) {
            page++;
        } else {
            page = 1;
            isLoadEnd = false;

        }
        Log.e("获取发现页数据", "page:" + page);
        // Same generation rule as the daily list, so switching endpoints through a new filter also
        // drops older replies.
        final long reqId = loadMore ? requestId : ++requestId;
        // Same request as the daily list, plus the filter id sent as c_id.
        HttpUtils.with(getContext()).url("https://api.videoapp.example/video/find_list")
                .header("token", token)
                .addParam("page", page)
                .addParam("c_id", category)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage() + "");
                Log.e("获取发现页", "onError :" + e.getMessage());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rollbackPage(loadMore);
                        finishIndicators();
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取发现页", "" + result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Same end-of-list handling as the daily list; on success this path hides
                    // the error layout but never touches the refresh layout visibility.
                    if (jsonObject1.isNull("data")) {
                        Log.e("获取发现页", "isNull");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsLoadingMore = false;
                                mPullRefreshView.finishLoadmore();
                                if (!loadMore && reqId == requestId) {
                                    refreshDynamicList(false, new ArrayList<>());
                                }
                            }
                        });
                        if (reqId == requestId) {
                            isLoadEnd = true;
                        }
                        return;
                    }
                    // Item parsing mirrors the daily list, except that user_id is read and set
                    // once.
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                    JSONArray jsonArray = jsonObject2.getJSONArray("list");
                    List<LittleLiveVideoInfo.LiveListBean> liveList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LiveListBeanNew liveListBeanNew = new LiveListBeanNew();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id = jsonObject.getInt("id");
                        liveListBeanNew.setId(id);
                        liveListBeanNew.setDesc(jsonObject.getString("desc"));
                        if (!jsonObject.isNull("shop_id"))
                            liveListBeanNew.setShop_id(jsonObject.getInt("shop_id"));
                        if (!jsonObject.isNull("shop_user_id"))
                            liveListBeanNew.setShop_user_id(jsonObject.getInt("shop_user_id"));
                        liveListBeanNew.setVideo_type(jsonObject.getInt("video_type"));
                        liveListBeanNew.setBe_praised_count(jsonObject.getInt("be_praised_count"));
                        liveListBeanNew.setPlay_count(jsonObject.getInt("play_count"));
                        int user_id = jsonObject.getInt("user_id");
                        liveListBeanNew.setUser_id(user_id);
                        liveListBeanNew.setNickname(jsonObject.getString("nickname"));
                        liveListBeanNew.setAvatar(jsonObject.getString("avatar"));
                        liveListBeanNew.setUser_type(jsonObject.getInt("user_type"));
                        liveListBeanNew.setPlay_url(jsonObject.getString("play_url"));
                        liveListBeanNew.setImage_url(jsonObject.getString("image_url"));
                        if (!jsonObject.isNull("lng"))
                            liveListBeanNew.setLng(jsonObject.getDouble("lng"));
                        if (!jsonObject.isNull("lat"))
                            liveListBeanNew.setLat(jsonObject.getDouble("lat"));
                        int is_follow = jsonObject.getInt("is_follow");
                        liveListBeanNew.setIs_follow(is_follow);
                        int is_praised = jsonObject.getInt("is_praised");
                        liveListBeanNew.setIs_praised(is_praised);
                        liveListBeanNew.setReward_num(jsonObject.getInt("reward_num"));
                        if (!jsonObject.isNull("width"))
                            liveListBeanNew.setWidth(jsonObject.getString("width"));
                        if (!jsonObject.isNull("height"))
                            liveListBeanNew.setHeight(jsonObject.getString("height"));
                        LittleLiveVideoInfo.LiveListBean LiveListBeanNew_zh = DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBeanNew);
                        liveList.add(LiveListBeanNew_zh);
                        HaoShuaApplication.queryLikeDictionary.put(id, is_praised);
                        HaoShuaApplication.queryAttentionDictionary.put(user_id, is_follow);
                    }
                    // Same staleness rule: only a current reply reaches the adapter.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (reqId != requestId) {
                                if (loadMore) {
                                    mPullRefreshView.finishLoadmore();
                                }
                                return;
                            }
                            linear_loadError.setVisibility(GONE);
                            refreshDynamicList(loadMore, liveList);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rollbackPage(loadMore);
                            finishIndicators();
                        }
                    });
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As in the daily list, a null list reaches the adapter with no generation
                        // check, and the error layout is shown.
                        refreshDynamicList(loadMore,null);
                        mHomeMeiRiJingXuanAdapter.notifyDataSetChanged();
                        linear_loadError.setVisibility(VISIBLE);
                        rollbackPage(loadMore);
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean bean) {
                HSToastUtil.show(bean.getMsg() + "");
                // Stops a running pull refresh, closes a pending load-more footer and gives back
                // its page.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopPullRefresh();
                        mPullRefreshView.finishLoadmore();
                        // Rollback happens only on the UI thread, after the toast.
                        rollbackPage(loadMore);
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("Token失效,请重新登录");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rollbackPage(loadMore);
                        finishIndicators();
                    }
                });
            }
        });
    }

    @Override
    public void onSearchItemClick(EventUserSelectCondition event) {
        Log.e("筛选", "发现页面收到回调事件");
        if (mPullRefreshView != null) {
            mPullRefreshView.resetNoMoreData();
        }
        // Clearing the filter sends later loads back to the daily list; a stored condition routes
        // them to the category endpoint with its id.
        if (event.isClearDate()) {
            HaoShuaApplication.userSelectCondition = null;
        } else {
            HaoShuaApplication.userSelectCondition = event.getUserSelectCondition();
        }
        // Starts again from page 1 under a fresh generation, so replies still in flight for the
        // old filter are dropped.
        reqDynamicListData();
    }
}
