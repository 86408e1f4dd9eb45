/*
 * Shows a Discover feed as a two-column staggered grid with pull-to-refresh and load-more, paging
 * through the find_list endpoint. A first load comes from refresh(), a search-filter callback or
 * the pull gesture, and goes through reqDynamicListData or the refresh listener into one of two
 * initData overloads; which one depends on whether the application-wide
 * HaoShuaApplication.userSelectCondition filter is set. Each overload posts page, location and
 * optional filter id, parses the JSON on the callback and hands results to refreshDynamicList on
 * the UI thread, which feeds the adapter. The overloads share page, isLoadEnd and the requestId
 * stamp, which lets late responses from superseded requests be dropped. Parsed like and follow
 * states are also written into application-wide dictionaries.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.dradatec.haoshua.adapter.home.HomeDiscoverAdapter;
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

/**
 * Implements SearchClickInterFace so that, after init registers it with SearchUtils, filter
 * changes arrive in onSearchItemClick and reload the list.
 */
public class HomeDiscoverViewOlder extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView, SearchClickInterFace {

    private static final String TAG = "HomeHallDynamicView";

    /**
     * Extras key read in init; when absent the source defaults to "feed" and is passed to the
     * presenter.
     */
    public static final String FROM = "from";
    private static final int RESUME_GAP = 90000;

    private String roamTabKey;
    private InKeHolderModel mPopGuideCardModel;

    private SmartRefreshLayout mPullRefreshView;
    private RecyclerView mDiscoverListView;

    private String mTabKey;
    private String mFrom;
    private StaggeredGridLayoutManager mLayoutManager;
    private boolean isPreStateIdle = true;
    private InKeHolderModel mTopicCardModel;
    private long lastSlideTime = 0;
    private long lastIdleTime = 0;
    /**
     * Created lazily by showEmptyView and set back to null by hideEmptyView, so it is non-null
     * only while an empty view exists.
     */
    private AnimateEmptyView list_empty_view;

    private HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    private boolean mHasLocation;
    /**
     * Cleared when a load-more result or failure is handled; canLoadMore refuses while it is true.
     */
    private boolean mIsLoadingMore;
    private long mLastPauseTime;


    /**
     * Stamp of the newest request. A fresh load increments it and a load-more reuses it, so any
     * response whose captured stamp no longer matches belongs to a superseded request and is
     * ignored.
     */
    private long requestId =0;

    /**
     * Kept from the constructor because the adapter is built from it in init.
     */
    private final Context mContext;

    public HomeDiscoverViewOlder(Context context) {
        super(context);
        mContext = context;
    }

    public HomeDiscoverViewOlder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
    }

    @Override
    public void init() {
        super.init();
        setContentView(R.layout.home_discover_default_view_older);
        //发现监听点击
        SearchUtils.getInstance().addClick(this);
        Log.e("筛选","发现页面注册事件");
        // getString returns null when the tab key is absent, while FROM falls back to "feed".
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM,"feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);
        mDiscoverListView = (RecyclerView) findViewById(R.id.view_discover_list);
        linear_loadError = findViewById(R.id.linear_loadError);
        mHomeDiscoverAdapter = new HomeDiscoverAdapter(mContext);

        // With no item animator, rows change without animation when the adapter's data is replaced
        // or extended; with fixed size the RecyclerView assumes adapter changes never change its
        // own dimensions.
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);

        // Two vertical columns; items go to whichever column the staggered layout picks, not
        // strictly left and right in turn.
        mLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With gap handling turned off, the layout manager does not move items itself to close
        // gaps between columns; the scroll listener below handles that instead.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);

        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Clearing cached span assignments on every scroll event lets the layout manager
                // re-place items into columns, since gap handling is off. It also requests a
                // layout pass per scroll event.
                mLayoutManager.invalidateSpanAssignments();
            }
        });
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mHomeDiscoverAdapter.notifyDataSetChanged();
        mPullRefreshView = (SmartRefreshLayout) findViewById(R.id.view_pullrefresh);
        // Both gestures go to mOnRefreshLoadmoreListener, which picks the filtered or unfiltered
        // request.
        mPullRefreshView.setEnableRefresh(true);
        mPullRefreshView.setEnableLoadmore(true);
        mPullRefreshView.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

    }

    @Override
    public void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity) {
    }


    @Override
    public void refresh() {
        // Requests the first page only while the base class's hasRefresh flag is false. The flag
        // is read before super.refresh() runs, so the base call sees the state after the request
        // has started.
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume time is recorded each time; the first-resume flag only flips once and is never
        // set back.
        lastIdleTime = System.currentTimeMillis();

        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    private boolean isFirstResume = true;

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
        // Issues no request: it only ends a running refresh indicator and jumps to the first item.
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
    }

    private void stopPullRefresh() {
        // Both indicators finish only while a pull refresh is running. An open load-more footer is
        // left alone otherwise, which is why failure paths call finishLoadmore themselves.
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.finishLoadmore();
            mPullRefreshView.finishRefresh();
        }
    }

    /**
     * true shows the empty view and false removes it.
     */
    private void changeEmptyViewStatus(boolean isStatus) {
        if (isStatus) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void hideEmptyView() {
        if (list_empty_view != null) {
            // The view is released and dropped, so the next showEmptyView builds a new one instead
            // of reusing it.
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    private void showEmptyView() {

        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        //没有父视图就添加视图
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view, params);
            list_empty_view.setText("广场空荡荡\n来跟大家分享你的动态吖!");
        }
    }

    @Override
    public void refreshDynamicList(boolean loadMore, List<LittleLiveVideoInfo.LiveListBean> datas) {
        // The loading indicator is hidden for every outcome that reaches here, including the null
        // list passed on network failure.
        findViewById(R.id.inke_loading).setVisibility(View.GONE);
        if (loadMore) {
            // Load-more results are appended and close the footer. Fresh results first end the
            // pull-refresh indicator and then go to addFirst.
            handleNextData(datas);
        } else {
            stopPullRefresh();
            handleFirstData(datas);
        }
    }

    private void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> datas) {
        mHomeDiscoverAdapter.addFirst(datas);
    }

    private void handleNextData(List<LittleLiveVideoInfo.LiveListBean> datas) {
        // Clears the in-flight flag before appending, so another load-more can start even if the
        // adapter call fails.
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(datas);
        mPullRefreshView.finishLoadmore();
    }

    private boolean canLoadMore() {
        // No load-more on an empty list, nor while one is still marked in flight.
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }

    private void reqDynamicListData() {
        // Seeds the stamp with the current time; the non-load-more initData then increments it.
        // For example, at time 5000 the stamp becomes 5000, then 5001, and the request captures
        // 5001.
        requestId = System.currentTimeMillis();
        if (mPullRefreshView != null) {
            // Clears an earlier "no more data" footer so paging works again after the reload.
            mPullRefreshView.resetNoMoreData();
        }
        // The filter id decides which request variant runs; with no filter the request carries no
        // c_id.
        if(HaoShuaApplication.userSelectCondition!=null){
            initData(false,HaoShuaApplication.userSelectCondition.id);
        }else{
            initData(false);
        }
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
     * Set when the current request gets a null "data". The next load-more then stops without a
     * request, and only a fresh load clears it.
     */
    private boolean isLoadEnd = false;
    private LinearLayout linear_loadError;
    private HomeDiscoverAdapter mHomeDiscoverAdapter;

    /**
     * One-based page number shared by both request variants: a fresh load sets it to 1, a
     * load-more adds one, and a load-more that fails and is still current subtracts one again.
     */
    private int page = 1;
    @Override
    public void onSearchItemClick(EventUserSelectCondition conditions) {
        Log.e("筛选","发现页面收到回调事件");
        if (mPullRefreshView != null) {
            // Reset here as well as in reqDynamicListData, so the footer is cleared before the
            // global filter changes.
            mPullRefreshView.resetNoMoreData();
        }
        // The filter is stored application-wide, so it also applies to later load-more and
        // pull-refresh requests, not just the reload below.
        if(conditions.isClearDate()){
            HaoShuaApplication.userSelectCondition = null;
        }else{
            HaoShuaApplication.userSelectCondition = conditions.getUserSelectCondition();
        }
        reqDynamicListData();
    }

    private void initData(boolean loadMore ){
        // An empty token is sent when no user is signed in.
        String token = "";
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo != null) {
            token = userInfo.getTokenInfo().getToken();
        }

        // For example, after a fresh load page is 1; a load-more asks for 2; if that fails while
        // still current, page goes back to 1 so the next load-more asks for 2 again.
        if(loadMore){
            page++;
        }else{
            page = 1;
            isLoadEnd=false;
        }
        // Only a load-more can reach this, since a fresh load has just cleared the flag; it shows
        // the no-more-data footer and sends nothing.
        if(isLoadEnd){
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshView.finishLoadmore();
                    mPullRefreshView.finishLoadmoreWithNoMoreData();
                }
            });
            return;
        }
        Log.e("获取发现页数据","page:"+page);
        // A load-more reuses the current stamp, so a pull refresh started before it returns makes
        // it stale. For example, load-more captures 5001, a refresh raises the stamp to 5002, and
        // the load-more's result is dropped.
        final long reqId = loadMore ? requestId : ++requestId;
        /**
         * 获取发现页数据
         * */
        HttpUtils.with(getContext()).url("https://api.service.example/video/find_list")
                .header("token",token)
                .addParam("page",page)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                // Toasts and logs, then finishes the refresh header and load-more footer.
                HSToastUtil.show(e.getMessage()+"");
                Log.e("获取发现页","onError :"+e.getMessage());
                finishFailedLoad(loadMore, reqId);
            }

            @Override
            public void onSuccess(String body) {
                Log.e("获取发现页",""+body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // isNull is true when "data" is missing or JSON null. Both count as the end of
                    // the list, not as an error.
                    if(jsonObject.isNull("data")){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsLoadingMore=false;
                                mPullRefreshView.finishRefresh();
                                mPullRefreshView.finishLoadmore();
                                // An empty list is shown only for a fresh load that is still
                                // current; a load-more just closes its footer.
                                if(!loadMore && reqId==requestId){
                                    refreshDynamicList(false,new ArrayList<>());
                                }
                            }
                        });
                        Log.e("获取发现页","isNull");
                        // Set on the callback directly, outside the UI runnable, and only when the
                        // response is still current, so a stale response cannot end paging for a
                        // newer request.
                        if(reqId==requestId){
                            isLoadEnd=true;
                        }
                        return;
                    }else{
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes the error layout that a network failure may have shown,
                                // before the items are parsed.
                                mPullRefreshView.setVisibility(View.VISIBLE);
                                linear_loadError.setVisibility(View.GONE);
                            }
                        });
                    }
                    // getJSONObject/getJSONArray throw JSONException if "data" or "list" is
                    // missing. The catch below prints it and finishes the indicators, so the list
                    // is not updated for that page.
                    JSONObject data  = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    List<LittleLiveVideoInfo.LiveListBean> liveList =new ArrayList<>();
                    // Every key read without an isNull guard is required. One item missing such a
                    // key throws, and the whole page is dropped through the catch below.
                    for(int i=0;i<list.length();i++){
                        LiveListBeanNew liveListBeanNew = new LiveListBeanNew();
                        JSONObject d = list.getJSONObject(i);
                        int id = d.getInt("id");
                        liveListBeanNew.setId(id);
                        liveListBeanNew.setDesc(d.getString("desc"));
                        // shop_id, shop_user_id, lng, lat, width and height are optional; unset
                        // ones keep the bean's defaults.
                        if(!d.isNull("shop_id")){
                            liveListBeanNew.setShop_id(d.getInt("shop_id"));
                        }
                        if(!d.isNull("shop_user_id")){
                            liveListBeanNew.setShop_user_id(d.getInt("shop_user_id"));
                        }
                        liveListBeanNew.setUser_id(d.getInt("user_id"));
                        liveListBeanNew.setVideo_type(d.getInt("video_type"));
                        liveListBeanNew.setBe_praised_count(d.getInt("be_praised_count"));
                        liveListBeanNew.setPlay_count(d.getInt("play_count"));
                        int user_id = d.getInt("user_id");
                        liveListBeanNew.setUser_id(user_id);
                        liveListBeanNew.setNickname(d.getString("nickname"));
                        liveListBeanNew.setAvatar(d.getString("avatar"));
                        liveListBeanNew.setUser_type(d.getInt("user_type"));
                        liveListBeanNew.setPlay_url(d.getString("play_url"));
                        liveListBeanNew.setImage_url(d.getString("image_url"));
                        if(!d.isNull("lng")){
                            liveListBeanNew.setLng(d.getDouble("lng"));
                        }
                        if(!d.isNull("lat")){
                            liveListBeanNew.setLat(d.getDouble("lat"));
                        }
                        int is_follow = d.getInt("is_follow");
                        liveListBeanNew.setIs_follow(is_follow);
                        int u_p = d.getInt("is_praised");
                        liveListBeanNew.setIs_praised(u_p);
                        liveListBeanNew.setReward_num(d.getInt("reward_num"));

                        if(!d.isNull("width")){
                            liveListBeanNew.setWidth(d.getString("width"));
                        }
                        if(!d.isNull("height")){
                            liveListBeanNew.setHeight(d.getString("height"));
                        }

                        // The adapter gets the bean returned by LiveListBeanNew_ZH, not
                        // liveListBeanNew itself.
                        liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBeanNew));
                        // These application-wide maps are written for each item before the
                        // staleness check below. Responses later dropped as stale, and items
                        // parsed before a JSONException, still update them; a later entry for the
                        // same id or user overwrites an earlier one.
                        HaoShuaApplication.queryLikeDictionary.put(id,u_p);
                        HaoShuaApplication.queryAttentionDictionary.put(user_id,is_follow);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale load-more only closes its footer. A stale fresh load does
                            // nothing, because the newer request will finish the header.
                            if(reqId!=requestId){
                                if(loadMore){
                                    mPullRefreshView.finishLoadmore();
                                }
                                return;
                            }
                            linear_loadError.setVisibility(View.GONE);
                            refreshDynamicList(loadMore,liveList);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishFailedLoad(loadMore, reqId);
                }
            }

            @Override
            public void noNetWorkConnect() {
                // Passes a null list to refreshDynamicList, which hides the loading view and
                // closes the matching indicator, then shows the error layout over the list.
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDynamicList(loadMore,null);
                        // The page is given back only for a current load-more; a fresh load leaves
                        // page at 1.
                        if(loadMore && reqId==requestId){
                            page--;
                        }
                        mHomeDiscoverAdapter.notifyDataSetChanged();
                        linear_loadError.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean entity) {
                // Shows the server's message; no staleness check guards the indicator cleanup
                // below.
                HSToastUtil.show(""+entity.getMsg());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Finishes a running pull refresh and any pending load-more footer, and
                        // gives back a load-more's page.
                        stopPullRefresh();
                        mPullRefreshView.finishLoadmore();
                        if(loadMore && reqId==requestId){
                            page--;
                        }
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                // An expired token gets the same cleanup as any other failure; nothing here sends
                // the user to log in.
                HSToastUtil.show("Token失效,请重新登录");
                finishFailedLoad(loadMore, reqId);
            }
        });


    }
    /**
     * Ends a request that failed: a load-more gives its page back unless a newer request has
     * started since, and both indicators finish.
     */
    private void finishFailedLoad(final boolean loadMore, final long reqId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, a current load-more for page 3 that fails resets page to 2, so the
                // next attempt asks for 3 again. A stale one leaves page alone, because a newer
                // fresh load has already reset it.
                if(loadMore && reqId==requestId){
                    page--;
                }
                mIsLoadingMore=false;
                mPullRefreshView.finishRefresh();
                mPullRefreshView.finishLoadmore();
            }
        });
    }

    /**
     * Same request as initData(boolean) plus the filter id c_id. On success this variant does not
     * make the refresh view visible or hide the error layout before parsing.
     */
    private void initData(boolean loadMore ,int c_id){
        String token = "";
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo != null) {
            token = userInfo.getTokenInfo().getToken();
        }
        if(loadMore){
            page++;
        }else{
            page = 1;
            isLoadEnd=false;
        }
        // Unlike the unfiltered variant, this one also finishes the refresh header before showing
        // the no-more-data footer.
        if(isLoadEnd){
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

        Log.e("获取发现页数据","page:"+page);
        final long reqId = loadMore ? requestId : ++requestId;
        /**
         * 获取发现页数据
         * */
        HttpUtils.with(getContext()).url("https://api.service.example/video/find_list")
                .header("token",token)
                .addParam("page",page)
                .addParam("c_id",c_id)
                .addParam("lng", HaoShuaApplication.longitude)
                .addParam("lat", HaoShuaApplication.latitude)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage()+"");
                Log.e("获取发现页","onError :"+e.getMessage());
                finishFailedLoad(loadMore, reqId);
            }

            @Override
            public void onSuccess(String body) {
                Log.e("获取发现页",""+body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if(jsonObject.isNull("data")){
                        Log.e("获取发现页","isNull");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsLoadingMore=false;
                                mPullRefreshView.finishRefresh();
                                mPullRefreshView.finishLoadmore();
                                if(!loadMore && reqId==requestId){
                                    refreshDynamicList(false,new ArrayList<>());
                                }
                            }
                        });
                        // As in the unfiltered variant, only a current response can mark the end
                        // of the list.
                        if(reqId==requestId){
                            isLoadEnd=true;
                        }
                        return;
                    }
                    // Same parsing and required keys as the unfiltered variant, so a missing key
                    // drops the whole page through the catch below.
                    JSONObject data  = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    List<LittleLiveVideoInfo.LiveListBean> liveList =new ArrayList<>();
                    for(int i=0;i<list.length();i++){
                        LiveListBeanNew liveListBeanNew = new LiveListBeanNew();
                        JSONObject d = list.getJSONObject(i);
                        int id = d.getInt("id");
                        liveListBeanNew.setId(id);
                        liveListBeanNew.setDesc(d.getString("desc"));
                        if(!d.isNull("shop_id")){
                            liveListBeanNew.setShop_id(d.getInt("shop_id"));
                        }
                        if(!d.isNull("shop_user_id")){
                            liveListBeanNew.setShop_user_id(d.getInt("shop_user_id"));
                        }

                        liveListBeanNew.setVideo_type(d.getInt("video_type"));
                        liveListBeanNew.setBe_praised_count(d.getInt("be_praised_count"));
                        liveListBeanNew.setPlay_count(d.getInt("play_count"));
                        int user_id = d.getInt("user_id");
                        liveListBeanNew.setUser_id(user_id);
                        liveListBeanNew.setNickname(d.getString("nickname"));
                        liveListBeanNew.setAvatar(d.getString("avatar"));
                        liveListBeanNew.setUser_type(d.getInt("user_type"));
                        liveListBeanNew.setPlay_url(d.getString("play_url"));
                        liveListBeanNew.setImage_url(d.getString("image_url"));
                        if(!d.isNull("lng")){
                            liveListBeanNew.setLng(d.getDouble("lng"));
                        }
                        if(!d.isNull("lat")){
                            liveListBeanNew.setLat(d.getDouble("lat"));
                        }
                        int is_follow = d.getInt("is_follow");
                        liveListBeanNew.setIs_follow(is_follow);
                        int u_p = d.getInt("is_praised");
                        liveListBeanNew.setIs_praised(u_p);
                        liveListBeanNew.setReward_num(d.getInt("reward_num"));

                        if(!d.isNull("width")){
                            liveListBeanNew.setWidth(d.getString("width"));
                        }
                        if(!d.isNull("height")){
                            liveListBeanNew.setHeight(d.getString("height"));
                        }

                        liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBeanNew));
                        HaoShuaApplication.queryLikeDictionary.put(id,u_p);
                        HaoShuaApplication.queryAttentionDictionary.put(user_id,is_follow);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same staleness rule as the unfiltered variant: a superseded
                            // load-more only closes its footer.
                            if(reqId!=requestId){
                                if(loadMore){
                                    mPullRefreshView.finishLoadmore();
                                }
                                return;
                            }
                            linear_loadError.setVisibility(View.GONE);
                            refreshDynamicList(loadMore,liveList);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishFailedLoad(loadMore, reqId);
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same network-failure path as the unfiltered variant: null list, page
                        // given back for a current load-more, error layout shown.
                        refreshDynamicList(loadMore,null);
                        if(loadMore && reqId==requestId){
                            page--;
                        }
                        mHomeDiscoverAdapter.notifyDataSetChanged();
                        linear_loadError.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean entity) {
                HSToastUtil.show(""+entity.getMsg());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends a running pull refresh and any open load-more footer, and gives
                        // back a current load-more's page.
                        stopPullRefresh();
                        mPullRefreshView.finishLoadmore();
                        if(loadMore && reqId==requestId){
                            page--;
                        }
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("Token失效,请重新登录");
                finishFailedLoad(loadMore, reqId);
            }
        });

    }
    /**
     * Both gestures read the filter at the moment they fire, so a filter changed between pages
     * switches the variant used for the next page.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            Log.e("首页发现界面","OnTouch false");
            if(HaoShuaApplication.userSelectCondition!=null){
                initData(true,HaoShuaApplication.userSelectCondition.id);
            }else{
                initData(true);
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            Log.e("首页发现界面","OnTouch false");
            // Unlike reqDynamicListData, this does not reseed the stamp with the clock; the
            // increment in initData still makes the refresh the newest request.
            if (mPullRefreshView != null) {
                mPullRefreshView.resetNoMoreData();
            }
            if(HaoShuaApplication.userSelectCondition!=null){
                initData(false,HaoShuaApplication.userSelectCondition.id);
            }else{
                initData(false);
            }
        }
    };

    /**
     * The body is empty, so the stay duration passed in is dropped.
     */
    public void sendFeedNewShowStayLog(long stayDuration) {
    }

    /**
     * Always false, whatever the tab or stored state.
     */
    private boolean isRefreshRoamData() {
        return false;
    }

    /**
     * Always null; no tab key is stored or read here.
     */
    private String getSaveRoamTabKey() {
        return null;
    }
}
