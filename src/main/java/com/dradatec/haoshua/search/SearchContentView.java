/*
 * Shows search results as a two-column staggered video grid, paged from a search endpoint. init
 * wires the list, a bottom-of-list touch trigger and the pull-to-refresh handler. Pull-to-refresh,
 * refresh(), a long pause on resume and a RrefreshBean event each request page 1; a finger lift at
 * the bottom after scrolling requests the next page, always with the word saved in TempDataManger
 * under "SEARCH_RESULT_WORD". initDate parses each reply into list beans and posts them to
 * refreshDynamicList on the UI thread, which replaces or appends adapter data. The fields page,
 * isDateEnd, mIsLoadingMore and curIsScroll are shared by these paths and gate load-more.
 */
package com.dradatec.haoshua.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.adapter.home.HomeDiscoverAdapter;
import com.dradatec.haoshua.base.InKeHolderModel;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;
import com.dradatec.haoshua.customview.refresh.HallDefaultPtrHandler;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;
import com.dradatec.haoshua.home.BaseTabView;
import com.dradatec.haoshua.home.HomeHallDynamicPresenter;
import com.dradatec.haoshua.home.ITabEventListener;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.bean.RrefreshBean;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateXHUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchContentView extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView {


    /**
     * Extras key read in init to choose mFrom, which falls back to "feed" when the key is absent.
     */
    public static final String FROM = "from";
    private static final String TAG = "HomeHallDynamicView";
    /**
     * 90 000 ms; onResume reloads page 1 only when mFrom is "FUJINABCD_square" and the pause
     * lasted longer than this.
     */
    private static final int RESUME_GAP = 90 * 1000;
    protected InkePullToRefresh mPullRefreshView;
    protected FlingSpeedRecycleView mDiscoverListView;
    protected AnimateEmptyView list_empty_view;
    private Unbinder bind;
    private String mTabKey;

    private boolean mHasLocation;
    /**
     * Whether the previous scroll state was idle, so a drag can tell that it started from rest.
     */
    private boolean isPreStateIdle = true;
    private String mFrom;
    private ITabEventListener mITabEventListener;

    private HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    private HomeDiscoverAdapter mHomeDiscoverAdapter;

    /**
     * True while a load-more request is outstanding; canLoadMore refuses while it is set, and each
     * load-more outcome clears it.
     */
    private boolean mIsLoadingMore;
    private long lastSlideTime = 0;
    private long lastIdleTime = 0;

    private InKeHolderModel mPopGuideCardModel;
    private InKeHolderModel mTopicCardModel;
    private long requestId = 0;
    private String roamTabKey;
    private long mLastPauseTime;
    /**
     * The first onResume skips the pause-gap check, because mLastPauseTime is still 0 then and the
     * gap test would always pass.
     */
    private boolean isFirstResume = true;

    /**
     * Armed by any scroll and consumed by the next qualifying finger lift, so a tap at the bottom
     * without scrolling never loads more.
     */
    private boolean curIsScroll = false;
    /**
     * Set when a reply has no "data"; while set, load-more returns before any request until a
     * page-1 request clears it.
     */
    private boolean isDateEnd = false;

    private StaggeredGridLayoutManager mLayoutManager;
    private final Context mContext;
    private TextView list_emptyview;
    /**
     * 1-based page sent with the request; a load-more raises it first and finishFailedRequest
     * lowers it again if that request fails.
     */
    private int page = 1;

    public SearchContentView(Context context) {
        super(context);
        mContext = context;
        // Each instance registers here and stays registered until onDestroy unregisters it.
        EventBus.getDefault().register(this);// 注册
    }

    public SearchContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        EventBus.getDefault().register(this);// 注册
    }

    @Override
    public void init() {
        super.init();
        setContentView(R.layout.home_search_content_view);
        list_emptyview = (TextView) findViewById(R.id.list_emptyview);

        mTabKey = getViewParam().extras.getString("TAB_KEY");
        // 点击是哪个分页的数据，确定presenter
        mFrom = getViewParam().extras.getString(FROM, "feed");
        // The presenter receives this view as its IHomeHallDynamicView and is chosen by mFrom.
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);

        mDiscoverListView = (FlingSpeedRecycleView) findViewById(R.id.view_discover_list);
        mHomeDiscoverAdapter = new HomeDiscoverAdapter(mContext);
        mHomeDiscoverAdapter.setPlayCountGone(false);

        mDiscoverListView.setFlingSpeedY(0.7f);
        // No item animator, so replaced or appended items appear without change animations.
        mDiscoverListView.setItemAnimator(null);

        // Two vertical columns of differing item heights.
        mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // Items are not moved between columns automatically, hence the span reset on scroll state
        // changes below.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        mHomeDiscoverAdapter.notifyDataSetChanged();

        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on every state change, not only on idle, so column assignments are
                // recomputed as soon as the list moves or stops.
                mLayoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a drag that begins from rest counts as a new slide; a drag that follows
                    // a fling does not.
                    if (isPreStateIdle) {
                        lastSlideTime = System.currentTimeMillis();
                        // The stay duration is measured from lastIdleTime, which only onResume
                        // sets, so it covers the time since the view was last resumed.
                        sendFeedNewShowStayLog(System.currentTimeMillis() - lastIdleTime);
                    }
                }
                // Updated after the drag check, so that check sees the previous state.
                isPreStateIdle = (newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll arms the flag, and the next finger lift at the bottom of the list,
                // with no load-more pending, consumes it to request the next page.
                curIsScroll = true;
            }
        });

        mDiscoverListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // On lift: canScrollVertically(1) false means the list cannot move further
                    // down, so a scrolled list sitting at its bottom with data and no pending
                    // load-more asks for the next page.
                    case MotionEvent.ACTION_UP:
                        //内容搜索
                        if (curIsScroll && canLoadMore() && !mDiscoverListView.canScrollVertically(1)) {
                            curIsScroll = false;
                            mIsLoadingMore = true;
                            // The word is read again here, so a load-more uses whatever word is
                            // saved now.
                            String content = (String) TempDataManger.getInstance().getTempData("SEARCH_RESULT_WORD");
                            initDate(mIsLoadingMore, content);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and clicks
                // still work.
                return false;
            }
        });

        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.view_pullrefresh);
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts at page 1 through reqDynamicListData.
                reqDynamicListData();
            }
        });

    }

    /**
     * Posts the search for the current page and parses the reply. View changes are posted through
     * ThreadUtils.runOnUiThread. Once isDateEnd is true a load-more returns before any request, and
     * a first-page request clears the flag.
     */
    private void initDate(boolean isLoadingMore, String con) {
        // Clearing mIsLoadingMore lets later lifts pass canLoadMore again, but each returns here
        // until a page-1 request resets isDateEnd.
        if (isDateEnd && isLoadingMore) {
            canLoadMore();
            mIsLoadingMore = false;
            return;
        }
        // Without a logged-in user the token header is sent empty.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }

        // page is raised before the request; a failed load-more gives it back.
        if (isLoadingMore) {
            ++page;
        } else {
            isDateEnd = false;
            // A page-1 request starts over: the end flag is cleared and page resets to 1.
            page = 1;
        }
        Log.e("内容搜索", "参数 page: " + page);

        Log.e("内容搜索", "参数 q: " + con);
        // reqPage pins the page this request asked for. Example: page 2, a load-more raises it to
        // 3 and fails, so finishFailedRequest sets it back to 2; if a refresh had reset page to 1
        // meanwhile, 1 is not 3 and page stays 1.
        final int reqPage = page;

        HttpUtils.with(getContext()).url("https://api.videoapp.example/search/video")
                .header("token", token)
                .addParam("page", page)
                .addParam("q", con)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed load-more keeps the items already shown.
                                if (!isLoadingMore)
                                    list_emptyview.setVisibility(View.VISIBLE);
                            }
                        });
                        Log.e("内容搜索", "error : " + e.getMessage());
                        finishFailedRequest(isLoadingMore, reqPage);

                    }

                    @Override
                    public void onSuccess(String json) {
                        // Long replies are logged through the chunking e() below rather than
                        // Log.e.
                        SearchContentView.e("内容搜索", json);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any success reply hides the text empty view before parsing, and
                                // the null-"data" branch shows it again for page 1.
                                list_emptyview.setVisibility(View.GONE);
                            }
                        });
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(json);
                            // isNull is true both for a missing key and for JSON null; either
                            // marks the end of results, and for page 1 the text empty view is
                            // shown.
                            if (jsonObject.isNull("data")) {
                                canLoadMore();
                                isDateEnd = true;
                                mIsLoadingMore = false;
                                if (!isLoadingMore) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            list_emptyview.setVisibility(View.VISIBLE);
                                        }
                                    });

                                }
                                return;
                            }

                            // "data" : {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A missing "list" throws JSONException. It is caught below, the page
                            // is dropped, the refresh header is ended and a load-more's page is
                            // given back.
                            JSONArray list = data.getJSONArray("list");
                            // An empty "list" is not treated as the end: isDateEnd stays false,
                            // page keeps its raised value and the empty list still goes to
                            // refreshDynamicList.
                            List<LittleLiveVideoInfo.LiveListBean> liveList = new ArrayList<>();

                            // "list" : [
                            for (int i = 0; i < list.length(); i++) {
                                // Each item is filled into a LiveListBeanNew and converted by
                                // LiveListBeanNew_ZH into the bean type the adapter takes.
                                LiveListBeanNew llbn = new LiveListBeanNew();
                                JSONObject jsonObject1 = list.getJSONObject(i);
                                // Fields read with getInt or getString throw JSONException when
                                // missing, which drops the whole page; fields behind isNull checks
                                // are optional and keep the bean's defaults.
                                llbn.setId(jsonObject1.getInt("id"));
                                llbn.setDesc(jsonObject1.getString("desc"));
                                if (!jsonObject1.isNull("shop_id")) {
                                    llbn.setShop_id(jsonObject1.getInt("shop_id"));
                                }
                                if (!jsonObject1.isNull("shop_user_id")) {
                                    llbn.setShop_user_id(jsonObject1.getInt("shop_user_id"));
                                }
                                llbn.setUser_id(jsonObject1.getInt("id"));
                                llbn.setVideo_type(jsonObject1.getInt("video_type"));
                                llbn.setBe_praised_count(jsonObject1.getInt("be_praised_count"));

                                llbn.setPlay_count(jsonObject1.getInt("play_count"));
                                llbn.setUser_id(jsonObject1.getInt("user_id"));
                                llbn.setNickname(jsonObject1.getString("nickname"));
                                llbn.setAvatar(jsonObject1.getString("avatar"));
                                llbn.setUser_type(jsonObject1.getInt("user_type"));
                                llbn.setPlay_url(jsonObject1.getString("play_url"));
                                llbn.setImage_url(jsonObject1.getString("image_url"));
                                if (!jsonObject1.isNull("lng")) {
                                    llbn.setLng(jsonObject1.getDouble("lng"));
                                }
                                if (!jsonObject1.isNull("lat")) {
                                    llbn.setLat(jsonObject1.getDouble("lat"));
                                }
                                if (!jsonObject1.isNull("is_follow")) {
                                    llbn.setIs_follow(jsonObject1.getInt("is_follow"));
                                }
                                if (!jsonObject1.isNull("is_praised")) {
                                    llbn.setIs_praised(jsonObject1.getInt("is_praised"));
                                }
                                if (!jsonObject1.isNull("reward_num")) {
                                    llbn.setReward_num(jsonObject1.getInt("reward_num"));
                                }
                                liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(llbn));
                            }
                            // refreshDynamicList touches views and the adapter, so it is posted
                            // through runOnUiThread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshDynamicList(isLoadingMore, liveList);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures share the failure path, so the header stops and a
                            // load-more's page is given back.
                            finishFailedRequest(isLoadingMore, reqPage);
                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed load-more keeps the items already shown.
                                if (!isLoadingMore)
                                    list_emptyview.setVisibility(View.VISIBLE);
                            }
                        });
                        Log.e("内容搜索", "网络异常");
                        finishFailedRequest(isLoadingMore, reqPage);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpRespBean) {
                        Log.e("服务器异常", "code:" + httpRespBean.getCode() + ",msg:" + httpRespBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed load-more keeps the items already shown.
                                if (!isLoadingMore)
                                    list_emptyview.setVisibility(View.VISIBLE);
                            }
                        });
                        Log.e("内容搜索", "onFailResponse ：" + httpRespBean.getMsg());
                        finishFailedRequest(isLoadingMore, reqPage);
                    }

                    @Override
                    public void onTokenLapse() {
                        // A lapsed token shows only the toast and leaves the empty views as they
                        // are.
                        HSToastUtil.show("token失效,请重新登录");
                        finishFailedRequest(isLoadingMore, reqPage);
                    }
                });


    }


    @Override
    public void refresh() {
        // The request is sent before super.refresh() runs, and only while hasRefresh is false.
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stay-time measurement in the scroll listener starts from here.
        lastIdleTime = System.currentTimeMillis();
        // isRefreshRoamData returns false here, so only the pause-gap branch can reload. Example:
        // paused 100 s, 100 000 > 90 000, so the list scrolls to the top and page 1 reloads;
        // paused 60 s, nothing happens.
        if ("FUJINABCD_square".equals(mFrom)) {
            if (isRefreshRoamData()) {
                reqDynamicListData();
            } else if (!isFirstResume) {
                long now = System.currentTimeMillis();
                if (now - mLastPauseTime > RESUME_GAP) {
                    if (mDiscoverListView != null)
                        mDiscoverListView.scrollToPosition(0);
                    reqDynamicListData();
                }
            }
        }
        if (isFirstResume)
            isFirstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the next onResume to measure how long the view was paused.
        mLastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in the constructors; without it EventBus keeps a reference
        // to this view.
        EventBus.getDefault().unregister(this);// 反注册
    }

    @Override
    public void pullRefresh() {
        // Any running refresh is ended first, and the list scrolls to the top so the header can be
        // shown before a new refresh begins.
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
        mPullRefreshView.beginRefresh();

    }

    /**
     * Ends the header only when it is refreshing, so calling it more than once is harmless.
     */
    private void stopPullRefresh() {
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.endRefresh();
        }
    }

    private void finishFailedRequest(boolean isLoadingMore, int reqPage) {
        // A failed load-more gives its page back and lets the next attempt ask for it again.
        if (isLoadingMore && page == reqPage) {
            page--;
        }
        // Only a load-more clears mIsLoadingMore; page-1 failures leave it as it was.
        if (isLoadingMore) {
            mIsLoadingMore = false;
        }
        // Every failure path ends a running pull-to-refresh, so the header never stays open after
        // an error.
        stopPullRefresh();
    }

    /**
     * Toggles the animated empty view, which is separate from the list_emptyview text shown on
     * failures.
     */
    protected void changeEmptyViewStatus(boolean isReallyEmpty) {
        if (isReallyEmpty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * The view is released, removed and dropped, so the next showEmptyView builds a fresh
     * instance.
     */
    private void hideEmptyView() {
        if (list_empty_view != null) {
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    protected void showEmptyView() {
        // An existing instance is reused, and it is added only while it has no parent, so repeated
        // calls never add it twice.
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Centred in this layout, wrapped to its content.
            lp.gravity = Gravity.CENTER;
            addView(list_empty_view, lp);
            list_empty_view.setText("没有视频");
        }
    }

    @Override
    public void refreshDynamicList(boolean isLoadingMore, List<LittleLiveVideoInfo.LiveListBean> liveList) {
        // The loading indicator is hidden on the first delivered page and stays hidden afterwards.
        findViewById(R.id.inke_loading).setVisibility(GONE);
        mPullRefreshView.endRefresh();

        // The empty state is decided only for page 1; a load-more with no items leaves it as it
        // is.
        if (!isLoadingMore)
            changeEmptyViewStatus(liveList.isEmpty());

        if (isLoadingMore) {
            handleNextData(liveList);
        } else {
            stopPullRefresh();
            handleFirstData(liveList);
        }
    }

    private void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> HomeHallDynamicModels) {

        mHomeDiscoverAdapter.addFirst(HomeHallDynamicModels);
    }

    private void handleNextData(List<LittleLiveVideoInfo.LiveListBean> HomeHallDynamicModels) {
        // Clearing the flag here lets the next bottom lift request another page.
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(HomeHallDynamicModels);
    }

    private boolean canLoadMore() {
        // With no data in the adapter, nothing loads more, so an empty result can be left only by
        // a page-1 request.
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;

    }

    @Override
    public void addPopGuideCard(PopGuideCardModelEntity entity) {

    }


    public void sendFeedNewShowStayLog(long startTimeStamp) {

    }

    private void reqDynamicListData() {
        // Stamps the request with the current time, then restarts the saved word's search from
        // page 1.
        requestId = System.currentTimeMillis();
        String s = (String) TempDataManger.getInstance().getTempData("SEARCH_RESULT_WORD");
        initDate(false, s);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setTabEventListener(ITabEventListener listener) {
        mITabEventListener = listener;
    }

    @Override
    public void openModify() {
        // openModify, closeModify and removeSelected all forward to the adapter, which holds the
        // selection state.
        mHomeDiscoverAdapter.openModify();
    }

    @Override
    public void closeModify() {
        mHomeDiscoverAdapter.closeModify();
    }

    @Override
    public void removeSelected() {
        mHomeDiscoverAdapter.removeSelected();
    }


    private String getSaveRoamTabKey() {
        // Returns null on every call.
        return null;
    }

    private boolean isRefreshRoamData() {
        // Always false, so the isRefreshRoamData branch in onResume never runs.
        return false;
    }

    /**
     * Event from the search screen that reruns the search for the saved word from page 1. The end
     * flag is cleared first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThred(RrefreshBean rrefreshBean) {
        // 从搜索结果接收保存的文字
        String con = (String) TempDataManger.getInstance().getTempData("SEARCH_RESULT_WORD");
        Log.e("搜索相关", "内容页面 con:" + con);
        // Delivered on the main thread because of ThreadMode.MAIN, so the page-1 request below
        // starts there.
        isDateEnd = false;
        initDate(false, con);
    }

    /**
     * 控制台输出（超长内容分段输出）
     *
     * @param TAG
     * @param msg
     */
    public static void e(String TAG, String msg) {
        // A null or empty tag or message logs nothing.
        if (TAG == null || TAG.length() == 0
                || msg == null || msg.length() == 0)
            return;

        // Messages are cut into 3072-character chunks. Example: a 7000-character message logs
        // 3072, then 3072, and the loop ends on 856, which the last call logs.
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {
            Log.e(TAG, msg);
        } else {
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                // Only the leading chunk is cut from msg.
                msg = msg.substring(segmentSize);
                Log.e(TAG, logContent);
            }
            Log.e(TAG, msg);
        }
    }


}
