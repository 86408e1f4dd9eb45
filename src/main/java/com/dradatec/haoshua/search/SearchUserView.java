/*
 * Shows paged user search results in a one-column list inside a tab view. The search word is read
 * from TempDataManger under SEARCH_RESULT_WORD. initDate posts that word with a page number,
 * parses each JSON row into a LiveListBean and hands the page to refreshDynamicList, which sends
 * page 1 to the adapter's addFirst and later pages to addMore. A page-1 load starts from
 * pull-to-refresh, refresh(), a resume after a long pause or a RrefreshBean event; the next page
 * starts when a finger lifts after scrolling. page, isLoadEnd and mIsLoadingMore are shared by all
 * these paths, and failed requests go through finishFailedRequest.
 */
package com.dradatec.haoshua.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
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

public class SearchUserView extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView {

    /**
     * Loads one page of user results for keyword con. more=true asks for the next page; false
     * restarts at page 1. Once isLoadEnd is set, every next-page call stops here until a page-1
     * load clears it.
     */
    private void initDate(String con, final boolean more) {
        // With no logged-in user the request goes out with an empty token header.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        // mIsLoadingMore is cleared on this return because the touch listener set it before
        // calling; left set, canLoadMore would refuse every later gesture.
        if (isLoadEnd && more) {
            mIsLoadingMore = false;
            stopPullRefresh();
            return;
        }
        // page is bumped before the request, e.g. 2 becomes 3, and reqPage keeps 3 so a failure
        // can later tell whether it still owns the current page.
        if (more) {
            page++;
        } else {
            page = 1;
            isLoadEnd = false;
        }
        final int reqPage = page;
        // The word is sent as q and the page number as page. Each callback below ends in
        // refreshDynamicList, the end-of-results return, or finishFailedRequest.
        HttpUtils.with(getContext()).url("https://api.app.example/search/user").header("token", token).addParam("page", page).addParam("q", con).post().execute(new EngineCallBack() {
            @Override
            public void onSuccess(final String result) {
                Log.e("获取用户", "" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A null or missing data marks the end of results, so later next-page calls
                    // return early. On page 1 this also shows the list_emptyview text; on a later
                    // page the rows already shown stay.
                    if (jsonObject.isNull("data")) {
                        isLoadEnd = true;
                        mIsLoadingMore = false;
                        stopPullRefresh();
                        if (!more) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    list_emptyview.setVisibility(VISIBLE);
                                }
                            });
                        }
                        return;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list_emptyview.setVisibility(GONE);
                        }
                    });
                    // From here "data" and "list" are required. A missing one throws
                    // JSONException, which drops the whole page; the catch only ends the refresh
                    // and gives a load-more's page back.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");

                    // Rows are built here in the callback and handed to the UI thread as one list,
                    // so the adapter changes only on the UI thread.
                    final List<LittleLiveVideoInfo.LiveListBean> liveList = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        LiveListBeanNew llbn = new LiveListBeanNew();
                        JSONObject jsonObject1 = list.getJSONObject(i);
                        // shop_id, be_praised_count, user_id, nickname, avatar, user_type and
                        // my_fans_count are read with getInt and getString, so a row missing any
                        // of them throws and the whole page is dropped. is_follow, is_praised and
                        // reward_num are set only when present and not null; otherwise the bean
                        // keeps its default.
                        llbn.setShop_id(jsonObject1.getInt("shop_id"));
                        llbn.setBe_praised_count(jsonObject1.getInt("be_praised_count"));
                        llbn.setUser_id(jsonObject1.getInt("user_id"));
                        llbn.setNickname(jsonObject1.getString("nickname"));
                        llbn.setAvatar(jsonObject1.getString("avatar"));
                        llbn.setUser_type(jsonObject1.getInt("user_type"));
                        if (!jsonObject1.isNull("is_follow")) {
                            llbn.setIs_follow(jsonObject1.getInt("is_follow"));
                        }
                        llbn.setMy_fans_count(jsonObject1.getInt("my_fans_count"));
                        if (!jsonObject1.isNull("is_praised")) {
                            llbn.setIs_praised(jsonObject1.getInt("is_praised"));
                        }
                        if (!jsonObject1.isNull("reward_num")) {
                            llbn.setReward_num(jsonObject1.getInt("reward_num"));
                        }

                        // Each LiveListBeanNew is converted by DateXHUtils before it joins the
                        // page, because refreshDynamicList takes LiveListBean items.
                        liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(llbn));
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Whether this replaces or appends follows the more argument. The
                            // touch listener sets mIsLoadingMore true, and handleNextData clears it.
                            refreshDynamicList(more, liveList);
                            stopPullRefresh();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    finishFailedRequest(more, reqPage);
                }
            }

            @Override
            public void onError(Exception e) {
                // Shows the empty text on an error of a first page; a failed next page keeps the
                // rows already shown.
                HSToastUtil.show(e.getMessage() + "");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!more)
                            list_emptyview.setVisibility(VISIBLE);
                    }
                });
                finishFailedRequest(more, reqPage);
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                finishFailedRequest(more, reqPage);
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                Log.e("服务器异常", "code:" + httpResBean.getCode() + ",msg:" + httpResBean.getMsg());
                finishFailedRequest(more, reqPage);
            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("token失效,请重新登录");
                finishFailedRequest(more, reqPage);
            }
        });
    }

    private static final String TAG = "HomeHallDynamicView";

    protected final Context mContext;
    public static final String FROM = "from";
    protected FlingSpeedRecycleView mDiscoverListView;//列表控件
    protected StaggeredGridLayoutManager mLayoutManager;//瀑布控件
    protected SearchUserAdapter mHomeDiscoverAdapter;//适配器类
    protected AnimateEmptyView list_empty_view;//空数据
    /**
     * Plain text view from the layout, separate from list_empty_view; initDate shows it for an
     * empty or failed first page.
     */
    private TextView list_emptyview;
    protected HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    /**
     * Set by the touch listener's next-page request. handleNextData, the end-of-results return or
     * finishFailedRequest clears it, and canLoadMore refuses while it is set.
     */
    protected boolean mIsLoadingMore;
    protected String mTabKey;
    protected String mFrom;
    protected InkePullToRefresh mPullRefreshView;
    /**
     * isPreStateIdle marks the first drag after an idle state. lastIdleTime is set only in
     * onResume, so the stay time runs from the last resume to that drag.
     */
    protected boolean isPreStateIdle = true;
    protected long lastSlideTime = 0;
    protected long lastIdleTime = 0;
    protected long requestId = 0;
    @Nullable
    private InKeHolderModel mPopGuideCardModel;
    private String roamTabKey;
    private InKeHolderModel mTopicCardModel;
    private boolean mHasLocation;
    private ITabEventListener mITabEventListener;


    public SearchUserView(Context context) {
        super(context);
        mContext = context;
        // This registration pairs with the unregister in onDestroy; both constructors register.
        EventBus.getDefault().register(this);
        Log.e("搜索相关", "用户界面 注册1");
    }


    public SearchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        EventBus.getDefault().register(this);
        Log.e("搜索相关", "用户界面 注册2");
    }

    private long mLastPauseTime;
    /**
     * 90,000 ms, which is 90 seconds of pause before onResume reloads.
     */
    private static final int RESUME_GAP = 1000 * 90;
    private boolean isFirstResume = true;


    @Override
    public void init() {
        super.init();
        setContentView(R.layout.search_user_view);
        list_emptyview = (TextView) findViewById(R.id.list_emptyview);
        // getViewParam().extras must be present. Without a from value the presenter is built with
        // feed.
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM, "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);
        /*获取列表、瀑布信息,配置主播列表*/
        mDiscoverListView = (FlingSpeedRecycleView) findViewById(R.id.view_discover_list);
        mHomeDiscoverAdapter = new SearchUserAdapter(mContext);
        mDiscoverListView.setFlingSpeedY(0.7f);
        // With no item animator, appended and replaced rows appear without change animations.
        mDiscoverListView.setItemAnimator(null);
        // A staggered layout with one span gives a single vertical column. GAP_HANDLING_NONE stops
        // it from moving items to close gaps.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mDiscoverListView.setHasFixedSize(true);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        mHomeDiscoverAdapter.notifyDataSetChanged();
        /*添加滑动监听*/
        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the first drag after an idle state reports a stay time; later state changes
                // in the same gesture don't.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isPreStateIdle) {
                    lastSlideTime = System.currentTimeMillis();
                    long stayTime = lastSlideTime - lastIdleTime;
                    sendFeedNewShowStayLog(stayTime);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isPreStateIdle = true;
                } else {
                    isPreStateIdle = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Any scroll movement arms the next-page request for the next finger lift.
                isScroll = true;
            }
        });
        /*抬手时若发生过滑动则加载下一页*/
        mDiscoverListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lift after any scroll asks for the next page when none is pending.
                // isScroll is cleared first so one gesture requests one page.
                if (event.getAction() == MotionEvent.ACTION_UP && isScroll && canLoadMore()) {
                    isScroll = false;
                    mIsLoadingMore = true;
                    String con = (String) TempDataManger.getInstance().getTempData("SEARCH_RESULT_WORD");
                    initDate(con, true);
                }
                // Returning false leaves the event to the list, so scrolling and flings still
                // work.
                return false;
            }
        });

        /*初始化列表*/
        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.view_pullrefresh);
        // Pulling down reloads page 1 with the current search word.
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reqDynamicListData();
            }
        });
    }

    /**
     * Last requested page, counted from 1. It is bumped before a next-page request and reset to 1
     * by each page-1 load.
     */
    private int page = 1;

    private boolean isScroll = false;
    private boolean isLoadEnd = false;

    @Override
    public void refresh() {
        // Loads page 1 only while the base class's hasRefresh flag is unset, then hands on to the
        // base refresh.
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }

    private String getSaveRoamTabKey() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastIdleTime = System.currentTimeMillis();
        // Only this source reloads on resume. isRefreshRoamData returns false, so a reload needs a
        // resume other than the first after a pause longer than RESUME_GAP. For example, after a
        // 100 s pause the list scrolls to the top and page 1 is requested; after a 60 s pause
        // nothing reloads.
        if ("FUJINABCD_square".equals(mFrom)) {
            if (isRefreshRoamData()) {
                reqDynamicListData();
            } else if (!isFirstResume &&
                    System.currentTimeMillis() - mLastPauseTime > RESUME_GAP) {
                if (mDiscoverListView != null) {
                    mDiscoverListView.scrollToPosition(0);
                }
                reqDynamicListData();
            }
        }
        // Cleared after the first resume for any source, so the gap check applies from the second
        // resume on.
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLastPauseTime = System.currentTimeMillis();
    }

    private boolean isRefreshRoamData() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.e("搜索相关", "用户界面 取消注册");
    }

    @Override
    public void pullRefresh() {
        // Any running refresh is ended first, so beginRefresh starts a new one with the list at
        // the top.
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
        mPullRefreshView.beginRefresh();
    }

    protected void stopPullRefresh() {
        // Ends the spinner only while one is running, so every result path can call it.
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.endRefresh();
        }
    }

    /**
     * Shared end for failed requests. The page == reqPage check: a next page that bumped page to 3
     * and fails while page is still 3 sets it back to 2. If a page-1 load has reset page to 1 in
     * the meantime, the failure leaves page alone.
     */
    private void finishFailedRequest(boolean more, int reqPage) {
        // A failed load-more gives its page back and lets the next attempt ask for it again.
        if (more && page == reqPage) {
            page--;
        }
        if (more) {
            mIsLoadingMore = false;
        }
        stopPullRefresh();
    }
    /**
     * Toggles the animated empty view, which is separate from the list_emptyview text.
     */
    protected void changeEmptyViewStatus(boolean isShow) {
        if (isShow) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void hideEmptyView() {
        if (list_empty_view != null) {
            // Released, removed and nulled, so the next showEmptyView builds a new one.
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    protected void showEmptyView() {
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        // Added centered only when not already attached, so repeated calls don't add it twice; its
        // text is set at that point.
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view, params);
            list_empty_view.setText("没有点赞的视频\n");
        }
    }

    @Override
    public void refreshDynamicList(boolean isLoadingMore, List<LittleLiveVideoInfo.LiveListBean> listData) {
        // Called on the UI thread from initDate. The loading indicator is hidden and the refresh
        // ended for every page, but only page 1 sets the animated empty view from whether the list
        // is empty.
        findViewById(R.id.inke_loading).setVisibility(GONE);
        mPullRefreshView.endRefresh();
        if (!isLoadingMore) {
            changeEmptyViewStatus(listData.isEmpty());
        }
        if (isLoadingMore) {
            handleNextData(listData);
        } else {
            stopPullRefresh();
            handleFirstData(listData);
        }
    }

    protected void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> listData) {
        mHomeDiscoverAdapter.addFirst(listData);
    }

    protected void handleNextData(List<LittleLiveVideoInfo.LiveListBean> listData) {
        // Clearing the flag here lets the next lifted scroll gesture ask for another page.
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(listData);
    }

    protected boolean canLoadMore() {
        // While the adapter reports no data, no next page is asked for, so an empty first page
        // can't lead to page 2 through the touch path.
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }

    protected void reqDynamicListData() {
        requestId = System.currentTimeMillis();

        // The word is read again on every page-1 load, so a new word stored under
        // SEARCH_RESULT_WORD is used from the next reload.
        String con = (String) TempDataManger.getInstance().getTempData("SEARCH_RESULT_WORD");
        initDate(con, false);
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
    public void addPopGuideCard(PopGuideCardModelEntity mPopGuideCardModel) {
    }

    @Override
    public void setTabEventListener(ITabEventListener mITabEventListener) {
        this.mITabEventListener = mITabEventListener;
    }

    public void sendFeedNewShowStayLog(long stayTime) {
    }

    @Override
    public void openModify() {
        // Edit mode and removal of selected rows are handled by the adapter.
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

    /**
     * Delivered on the main thread. The adapter first gets an empty list through addFirst, then
     * page 1 of the current word is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThred(RrefreshBean event) {
        List<LittleLiveVideoInfo.LiveListBean> listData = new ArrayList<>();
        mHomeDiscoverAdapter.addFirst(listData);
        String con = (String) TempDataManger.getInstance().getTempData("SEARCH_RESULT_WORD");
        Log.e("搜索相关", "用户页面 con:"+con);
        isLoadEnd = false;
        //查询数据
        initDate(con, false);
    }
}
