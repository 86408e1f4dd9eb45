/*
 * Shows the current user's praised videos as a two-column staggered grid, loading them from a
 * server page by page. Pull-to-refresh, refresh() and some resumes go through reqDynamicListData,
 * which stamps a new requestId and loads page 1. Scrolling down while the adapter has data calls
 * initData(true) for the next page. Each response is parsed to beans on the network callback,
 * checked against requestId on the UI thread, and passed to refreshDynamicList, which gives the
 * adapter a first page or appends a later one. removeSelected drops the selected items from the
 * adapter's list and posts their uuids to a delete endpoint.
 */
package com.dradatec.haoshua.mywork;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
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
import com.dradatec.haoshua.mynew.bean.ResponseBean;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateXHUtils;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list state that matters across calls is page, requestId and mIsLoadingMore; callbacks
 * capture requestId so answers from before the latest refresh are ignored.
 */
public class MyThumbsView extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView {
    /**
     * Extras key for the source tag; init falls back to "feed" when it is absent, and onResume
     * compares the tag with one fixed value.
     */
    public static final String FROM = "from";
    private static final String TAG = "HomeHallDynamicView";

    protected InkePullToRefresh mPullRefreshView;
    protected FlingSpeedRecycleView mDiscoverListView;
    protected StaggeredGridLayoutManager mLayoutManager;
    protected HomeDiscoverAdapter mHomeDiscoverAdapter;
    protected String mTabKey;
    protected HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    protected AnimateEmptyView list_empty_view;
    protected String mFrom;
    /**
     * Starts true so that the first drag counts as a new slide; after that it follows whether the
     * last scroll state was IDLE.
     */
    protected boolean isPreStateIdle = true;

    /**
     * lastIdleTime is set only in onResume, so the span passed to sendFeedNewShowStayLog is
     * measured from the last resume.
     */
    protected long lastSlideTime = 0;
    protected long lastIdleTime = 0;
    /**
     * 0 until the first refresh, then the System.currentTimeMillis() of the latest
     * reqDynamicListData; paging requests reuse it rather than make a new one.
     */
    protected long requestId = 0;
    protected boolean mIsLoadingMore;

    protected final Context mContext;

    private boolean mHasLocation;
    private long mLastPauseTime;
    /**
     * 1-based page number sent to the server; initData sets it before each request and
     * onLoadFailed steps it back.
     */
    private int page = 1;

    public MyThumbsView(Context context) {
        super(context);
        mContext = context;
    }

    public MyThumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init() {
        super.init();

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.home_discover_view);

        // getViewParam().extras must be non-null here; mTabKey may still be null if the key is
        // missing.
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM,"feed");

        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);

        mDiscoverListView = (FlingSpeedRecycleView) findViewById(R.id.view_discover_list);
        mHomeDiscoverAdapter = new HomeDiscoverAdapter(mContext);
        mDiscoverListView.setFlingSpeedY(0.7f);
        // With no item animator, addFirst and addMore changes show at once instead of animating.
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);
        // Two columns laid out top to bottom.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mDiscoverListView.setLayoutManager(mLayoutManager);

        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        mHomeDiscoverAdapter.notifyDataSetChanged();
        mHomeDiscoverAdapter.setIsMyPublish(false);
        // With GAP_HANDLING_NONE the layout manager does not move items to close gaps itself, so
        // onScrollStateChanged calls invalidateSpanAssignments to have spans assigned again on the
        // next layout.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mLayoutManager.invalidateSpanAssignments();
                // Example: resumed at 10 000 ms, first drag at 13 500 ms gives a span of 3 500 ms;
                // later drags that follow DRAGGING or SETTLING without an IDLE in between are
                // skipped.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isPreStateIdle) {
                    lastSlideTime = System.currentTimeMillis();
                    sendFeedNewShowStayLog(System.currentTimeMillis() - lastIdleTime);
                }
                // A fling goes DRAGGING, SETTLING, IDLE; only reaching IDLE sets this back to
                // true.
                isPreStateIdle = (newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires on every frame of downward movement, not only near the end of
                // the list, so mIsLoadingMore is what keeps one page request in flight at a time.
                // It is cleared in handleNextData, when a paging call fails and when a refresh
                // starts, so a paging call that fails to parse stops load-more until a refresh.
                if (dy > 0 && canLoadMore()) {
                    mIsLoadingMore = true;
                    initData(true);
                }
            }
        });

        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.view_pullrefresh);
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull starts a fresh first-page load with a new requestId, so an unfinished
                // paging answer is dropped.
                reqDynamicListData();
            }
        });
    }



    private void initData(boolean b) {
        // true asks for the next page, false restarts from page 1. page changes before the user
        // check and before the request; a paging call that fails steps it back, so the next
        // load-more asks for the same page again.
        if (b) {
            page++;
        }else {
            page=1;
        }
        // Captured before the request so every callback can tell whether a refresh has started
        // since.
        final long reqId = requestId;
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        // Without a signed-in user no request is sent; only the pull-refresh indicator is closed.
        if(currentUser==null){
            HSToastUtil.show("状态异常");
            stopPullRefresh();
            return;
        }
        // POST with the token in a header and user_id and page as parameters.
        HttpUtils.with(getContext()).url("https://api.videoapp.example/video/user_praised_list")
                .header("token",currentUser.getTokenInfo().getToken())
                .addParam("user_id",currentUser.getUser_id())
                .addParam("page",page)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than passing null to the toast.
                        HSToastUtil.show(""+e.getMessage());
                        onLoadFailed(b, reqId);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("获取点赞列表","result:"+result);
                        // Expects {"data":{"list":[...]}}; a missing required key makes getInt or
                        // getString throw, so one bad item drops the whole page.
                        try {
                            JSONObject jsonObjectxxx = new JSONObject(result);
                            JSONObject data = jsonObjectxxx.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("list");
                            List<LittleLiveVideoInfo.LiveListBean> list=new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LiveListBeanNew live=new LiveListBeanNew();
                                JSONObject object= jsonArray.getJSONObject(i);
                                live.setId(object.getInt("id"));
                                live.setDesc(object.getString("desc"));
                                // isNull is true both for JSON null and for a missing key, so
                                // these optional fields are simply left unset in either case.
                                if (!object.isNull("shop_id"))
                                live.setShop_id(object.getInt("shop_id"));
                                if (!object.isNull("shop_user_id"))
                                live.setShop_user_id(object.getInt("shop_user_id"));
                                live.setVideo_type(object.getInt("video_type"));
                                live.setBe_praised_count(object.getInt("be_praised_count"));
                                live.setPlay_count(object.getInt("play_count"));
                                live.setUser_id(object.getInt("user_id"));
                                live.setNickname(object.getString("nickname"));
                                live.setAvatar(object.getString("avatar"));
                                live.setUser_type(object.getInt("user_type"));
                                live.setPlay_url(object.getString("play_url"));
                                live.setImage_url(object.getString("image_url"));
                                if (!object.isNull("lng"))
                                    live.setLng(object.getDouble("lng"));
                                if (!object.isNull("lat"))
                                    live.setLat(object.getDouble("lat"));
                                live.setIs_follow(object.getInt("is_follow"));
                                live.setIs_praised(object.getInt("is_praised"));
                                live.setReward_num(object.getInt("reward_num"));
                                // Each bean is converted through DateXHUtils into the LiveListBean
                                // type the adapter takes, in server order.
                                list.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(live));
                            }
                            // Parsing runs on the callback thread; only the adapter and view
                            // changes are moved to the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An answer to a request older than the last refresh is dropped.
                                    if (reqId != requestId) {
                                        return;
                                    }
                                    refreshDynamicList(b,list);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only the refresh indicator is closed here; page keeps the number
                            // that was just requested.
                            stopPullRefresh();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        onLoadFailed(b, reqId);
                    }

                    @Override
                    public void onFailResponse(HttpResBean resBean) {
                        HSToastUtil.show("服务器异常");
                        onLoadFailed(b, reqId);
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                        onLoadFailed(b, reqId);
                    }
                });
    }

    private void onLoadFailed(boolean b, long reqId) {
        // A failed paging call gives its page back and lets load-more start again. A request
        // older than the last refresh changes nothing.
        if (reqId != requestId) {
            return;
        }
        // Example: page 3 fails, page returns to 2 and the flag clears, so the next downward
        // scroll asks for page 3 again; a failed first page leaves page at 1 and the list as it
        // was.
        if (b) {
            page--;
            mIsLoadingMore = false;
        }
        stopPullRefresh();
    }

    @Override
    public void refresh() {
        // hasRefresh comes from the base class; the list is requested here only while it is false,
        // before super.refresh() runs.
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }

    @Override
    public void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity) {
    }

    public void onResume() {
        super.onResume();
        if(mHomeDiscoverAdapter != null) {
            mHomeDiscoverAdapter.setIsMyPublish(false);
        }
        // Start point for the stay time sent on the next drag.
        lastIdleTime = System.currentTimeMillis();
        if ("FUJINABCD_square".equals(mFrom)) {
            // isRefreshRoamData always returns false, so only the gap branch can reload. Example:
            // paused at 0 ms and resumed at 100 000 ms is over the 90 000 ms RESUME_GAP and
            // reloads; the first resume never does because isFirstResume is still true.
            if (isRefreshRoamData()) {
                reqDynamicListData();
            } else if (!isFirstResume && System.currentTimeMillis() - mLastPauseTime > RESUME_GAP) {
                // Back after a long pause: jump to the top and reload
                if (mDiscoverListView != null) {
                    mDiscoverListView.scrollToPosition(0);
                }
                reqDynamicListData();
            }
        }

        // Cleared after the checks above so the very first resume is skipped by them.
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    public void onPause() {
        super.onPause();
        // Read by onResume to measure how long the view was paused.
        mLastPauseTime = System.currentTimeMillis();
    }

    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Closes any running refresh and scrolls to the top before the refresh header is started
     * again.
     */
    public void pullRefresh() {
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
        mPullRefreshView.beginRefresh();
    }

    protected void stopPullRefresh() {
        // endRefresh is only called while refreshing, so repeated calls from success, failure and
        // parse paths do nothing extra.
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.endRefresh();
        }
    }



    /**
     * Called with the milliseconds between the last resume and a new drag; the body is empty.
     */
    public void sendFeedNewShowStayLog(long timeSpan) {
    }


    protected void changeEmptyViewStatus(boolean isEmpty) {
        if (isEmpty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void hideEmptyView() {
        if (list_empty_view != null) {
            // The empty view is released, detached and nulled so the next showEmptyView builds a
            // new one.
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    protected void showEmptyView() {
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        // The parent check keeps the view from being added twice when an empty first page arrives
        // again.
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view, params);
            list_empty_view.setText("没有点赞的视频\n");
        }
    }

    public void refreshDynamicList(boolean isPagingLoad, List<LittleLiveVideoInfo.LiveListBean> list) {
            // Assumes the layout has an inke_loading view; it is hidden after the first answer and
            // stays hidden.
            findViewById(R.id.inke_loading).setVisibility(GONE);
            mPullRefreshView.endRefresh();
            // Only a first page decides the empty view; an empty later page leaves it as it is.
            if (!isPagingLoad) {
                changeEmptyViewStatus(list.isEmpty());
            }
            if (isPagingLoad) {
                handleNextData(list);
            } else {
                stopPullRefresh();
                handleFirstData(list);
            }
    }

    protected void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> feedsInfoList) {
        // Hands the first page to the adapter through addFirst; later pages go through addMore.
        mHomeDiscoverAdapter.addFirst(feedsInfoList);
    }


    protected void handleNextData(List<LittleLiveVideoInfo.LiveListBean> feedsInfoList) {
        // Cleared before appending so the next downward scroll can ask for the following page.
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(feedsInfoList);
    }

    protected boolean canLoadMore() {
        // No paging while the adapter is empty, so an empty first page never leads to page 2.
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }

    protected void reqDynamicListData() {
        // A new timestamp makes every request started before this one stale, both on success and
        // in onLoadFailed.
        requestId = System.currentTimeMillis();
        // Cleared here so paging can start again even if an earlier page request never cleared it.
        mIsLoadingMore = false;
        initData(false);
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
     * 90 seconds in milliseconds.
     */
    private static final int RESUME_GAP = 90 * 1000;
    private boolean isFirstResume = true;


    private ITabEventListener mITabEventListener;

    @Override
    public void setTabEventListener(ITabEventListener listener) {
        this.mITabEventListener = listener;
    }

    @Override
    public void removeSelected() {
        String uuids="";
        // Works on the list returned by the adapter, removing selected entries from it in place
        // through the iterator.
        ArrayList<LittleLiveVideoInfo.LiveListBean>  newList= mHomeDiscoverAdapter.getmVideoList();
        if(newList!=null){
            Iterator<LittleLiveVideoInfo.LiveListBean> iterator = newList.iterator();
            while (iterator.hasNext()) {
                LittleLiveVideoInfo.LiveListBean entity = iterator.next();
                if (entity.isSelected) {
                    iterator.remove();
                    // Builds a comma list with a trailing comma, e.g. two selected items with
                    // uuids a and b give "a,b,".
                    uuids += "" + entity.getVideo_uuid() + ",";
                }
            }

        }
        // The request is sent only when at least one item was selected; substring strips the final
        // comma, so "a,b," becomes "a,b".
        if (!uuids.equals("")&&uuids.length()>0) {
            String videoUuids = uuids.substring(0, uuids.length() - 1);
            delVideos(mContext, videoUuids);
        }
        // Runs whether or not a delete request was sent.
        mHomeDiscoverAdapter.removeSelected();
    }




    private void delVideos(Context mContext, String videoUuids) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The token comes from AccountManager, not the AccountManagerNew used for loading; a null
        // current user there would throw before the request.
        map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        map.put("video_uuids",videoUuids);

        // Form POST with fields token and video_uuids.
        OkHttpManager.getInstance().postForm("https://test.api.shortvideo.example/api/user/del_video", map,new OnResponseListener() {
            @Override
            public void onSuccess(Response response, String data) {
                try {
                    ResponseBean responseBean = GsonUtil.GsonToBean(data, ResponseBean.class);
                    if (responseBean!=null) {
                        // Code 1 counts as success; the server message is shown in both cases, and
                        // on success removeSelected runs again on the UI thread through post.
                        if(responseBean.getCode()==1){
                            HSToastUtil.show(responseBean.getMsg());
                            mDiscoverListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mHomeDiscoverAdapter.removeSelected();
                                }
                            });
                        }else{
                            HSToastUtil.show(responseBean.getMsg());
                        }
                    }else {
                        HSToastUtil.show("Json 解析异常");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onComplete(String data) {

            }

            @Override
            public void onError(Call call, IOException e) {
                // The items are already gone from the list, so it is loaded again.
                HSToastUtil.show("网络异常");
                reqDynamicListData();
            }
        });
    }

    private boolean isRefreshRoamData() {
        // Always false, so onResume never takes its first reload branch.
        return false;

    }
    private String getSaveRoamTabKey(){
        return null;
    }

    private String roamTabKey;

    private InKeHolderModel mPopGuideCardModel;
    private InKeHolderModel mTopicCardModel;


}
