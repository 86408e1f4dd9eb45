/*
 * Shows a paged list of videos for the signed-in user in a three-column staggered grid, and lets
 * the user remove selected items. The first page comes from reqDynamicListData, which resets page
 * to 1, and further pages come from downward scrolling through initData(true). Each POST reply is
 * parsed into beans off the UI thread and then handed to refreshDynamicList on the UI thread,
 * which either replaces the list through the adapter's addFirst or appends to it through addMore.
 * The shared fields page and mIsLoadingMore keep only one load-more running at a time. init must
 * run before any other method, because it creates the adapter, the list view and the
 * pull-to-refresh view that the rest of the code dereferences.
 */
package com.dradatec.haoshua.mywork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.MyVideoAndDianZanAdapter;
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

public class MyThumbsViewNew extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView {

    /**
     * Extras key read in init to fill mFrom; when the key is missing, mFrom is "feed".
     */
    public static final String FROM = "from";
    private static final String TAG = "HomeHallDynamicView";
    /**
     * Milliseconds, so 90 seconds. In onResume for the "FUJINABCD_square" source, a pause of
     * 100000 ms scrolls to the top and reloads, while a pause of 60000 ms leaves the list as it
     * was.
     */
    private static final int RESUME_GAP = 90000;

    protected StaggeredGridLayoutManager mLayoutManager;
    protected FlingSpeedRecycleView mDiscoverListView;
    protected MyVideoAndDianZanAdapter mHomeDiscoverAdapter;
    protected InkePullToRefresh mPullRefreshView;
    protected AnimateEmptyView list_empty_view;
    /**
     * True while a load-more request is in flight; canLoadMore returns false until handleNextData,
     * onListLoadFailed or reqDynamicListData clears it.
     */
    protected boolean mIsLoadingMore;
    protected String mFrom;
    protected String mTabKey;
    //发送视频展示日志
    protected boolean isPreStateIdle = true;
    /**
     * Set when a drag starts from the idle state; nothing else in this class reads it.
     */
    protected long lastSlideTime = 0;
    /**
     * Set only in onResume within this class, so the stay time passed to sendFeedNewShowStayLog
     * counts from the most recent resume.
     */
    protected long lastIdleTime = 0;
    /**
     * Stamped with the current time by reqDynamicListData.
     */
    protected long requestId = 0;

    private boolean mHasLocation;

    protected HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    private ITabEventListener mITabEventListener;
    private InKeHolderModel mTopicCardModel;
    private InKeHolderModel mPopGuideCardModel;
    private String roamTabKey;

    /**
     * Makes the first onResume skip the pause-gap check, since mLastPauseTime is still 0 then.
     */
    private boolean isFirstResume = true;

    private long mLastPauseTime;

    /**
     * The constructor's context, used to build the adapter and passed to delVideos.
     */
    protected final Context mContext;

    public MyThumbsViewNew(Context context) {
        super(context);
        mContext = context;
    }

    public MyThumbsViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init() {
        super.init();
        setContentView(R.layout.home_discover_view);

        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM, "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);

        //初始化RecycleView
        mDiscoverListView = findViewById(R.id.view_discover_list);
        mHomeDiscoverAdapter = new MyVideoAndDianZanAdapter(mContext);

        mDiscoverListView.setFlingSpeedY((float) 0.7);
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);
        // Three columns laid out vertically.
        mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);


        mHomeDiscoverAdapter.notifyDataSetChanged();
        mHomeDiscoverAdapter.setIsMyPublish(false);
        // With gap handling turned off, the layout manager does not rebalance columns on its own;
        // the scroll listener calls invalidateSpanAssignments on each state change instead.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        //避免跳动
        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mLayoutManager.invalidateSpanAssignments();
                // Only a drag that starts from idle is counted. For idle → dragging → settling →
                // dragging, only the first drag logs a stay time, because isPreStateIdle is false
                // when the second drag begins.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isPreStateIdle) {
                    lastSlideTime = System.currentTimeMillis();
                    sendFeedNewShowStayLog(System.currentTimeMillis() - lastIdleTime);
                }
                isPreStateIdle = (newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only on a downward scroll. mIsLoadingMore is set here and cleared
                // in handleNextData, when the request fails or when a refresh starts, so repeated
                // onScrolled calls start one request at a time.
                if (dy > 0 && canLoadMore()) {
                    mIsLoadingMore = true;
                    initData(true);
                }
            }
        });

        mPullRefreshView = findViewById(R.id.view_pullrefresh);
        // A pull-down calls reqDynamicListData, which puts page back to 1 and clears the load-more
        // flag.
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reqDynamicListData();
            }
        });
    }


    /**
     * One-based page number sent as the "page" form parameter.
     */
    private int page = 1;


    /**
     * A pull-up advances page before the request and a refresh resets it to 1, so the first
     * load-more after a refresh asks for page 2. A failed pull-up steps page back.
     */
    private void initData(boolean isPullUp) {
        // Example: after a refresh page is 1; the first scroll asks for 2, the next for 3.
        if (isPullUp) {
            page++;
        } else {
            page = 1;
        }
        //查询自己的点赞列表
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        // With no user, the code returns before any request. On a pull-up, page stays incremented
        // and mIsLoadingMore stays true, so load-more remains off until a refresh.
        if (userInfo == null) {
            HSToastUtil.show("状态异常");
            stopPullRefresh();
            return;
        }
        String url = "https://api.app.example/video/user_praised_list";
        // POST with the user's token as a header and user_id and page as parameters. The callbacks
        // may run off the UI thread, so onSuccess moves the list update onto it through
        // ThreadUtils.
        HttpUtils.with(getContext()).url(url)
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("user_id", userInfo.getUser_id())
                .addParam("page", page)
                .post()
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        // The empty-string prefix makes a null message show as the text "null"
                        // instead of failing.
                        HSToastUtil.show(""+e.getMessage());
                        onListLoadFailed(isPullUp);
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        //    {"code":1,"msg":"","data":{"list":[],"page_total":0}}

                        try {
                            // Any missing required field makes getInt or getString throw, which
                            // drops the whole page: nothing reaches refreshDynamicList, and the
                            // catch only ends the pull-to-refresh header. A null "data" past the
                            // last page lands there too, so load-more stays off until a refresh.
                            JSONObject jsObject = new JSONObject(resultJson);
                            // getJSONObject throws JSONException when "data" is absent or not an
                            // object.
                            JSONObject data = jsObject.getJSONObject("data");

                            JSONArray listArray = data.getJSONArray("list");

                            final List<LittleLiveVideoInfo.LiveListBean> list = new ArrayList<>();
                            for (int i = 0; i < listArray.length(); i++) {

                                LiveListBeanNew liveListBeanNew = new LiveListBeanNew();
                                JSONObject jsonObject = listArray.getJSONObject(i);
                                int id = jsonObject.getInt("id");
                                liveListBeanNew.setId(id);
                                liveListBeanNew.setDesc(jsonObject.getString("desc"));
                                // isNull is true for an absent key as well as for JSON null, so
                                // shop_id, shop_user_id, lng and lat are optional. When they are
                                // skipped, the bean keeps its default value.
                                if (!jsonObject.isNull("shop_id")) {
                                    liveListBeanNew.setShop_id(jsonObject.getInt("shop_id"));
                                }
                                if (!jsonObject.isNull("shop_user_id")) {
                                    liveListBeanNew.setShop_user_id(jsonObject.getInt("shop_user_id"));
                                }
                                liveListBeanNew.setVideo_type(jsonObject.getInt("video_type"));
                                liveListBeanNew.setBe_praised_count(jsonObject.getInt("be_praised_count"));
                                liveListBeanNew.setPlay_count(jsonObject.getInt("play_count"));
                                liveListBeanNew.setUser_id(jsonObject.getInt("user_id"));
                                liveListBeanNew.setNickname(jsonObject.getString("nickname"));
                                liveListBeanNew.setAvatar(jsonObject.getString("avatar"));
                                liveListBeanNew.setUser_type(jsonObject.getInt("user_type"));
                                liveListBeanNew.setPlay_url(jsonObject.getString("play_url"));
                                liveListBeanNew.setImage_url(jsonObject.getString("image_url"));

                                if (!jsonObject.isNull("lng")){
                                    liveListBeanNew.setLng(jsonObject.getDouble("lng"));
                                }
                                if (!jsonObject.isNull("lat")){
                                    liveListBeanNew.setLat(jsonObject.getDouble("lat"));
                                }
                                liveListBeanNew.setIs_follow(jsonObject.getInt("is_follow"));
                                liveListBeanNew.setIs_praised(jsonObject.getInt("is_praised"));
                                liveListBeanNew.setReward_num(jsonObject.getInt("reward_num"));
                                //将LiveListBeanNew转换成LiveListBean，
                                // 目的是：2个类结构一致，直接转化成LittleLiveVideoInfo.LiveListBean类给下面用
                                list.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(liveListBeanNew));
                            }
                            //得到数据，开始刷新
                             ThreadUtils.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     refreshDynamicList(isPullUp, list);
                                 }
                             });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopPullRefresh();
                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        onListLoadFailed(isPullUp);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("服务器异常");
                        onListLoadFailed(isPullUp);

                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                        onListLoadFailed(isPullUp);

                    }
                });
    }

    /**
     * Example: a failed request for page 3 sets page back to 2, so the next downward scroll asks
     * for 3 again. A failed refresh leaves page at 1 and only ends the header.
     */
    private void onListLoadFailed(boolean isPullUp) {
        // A failed pull-up gives its page back and lets load-more start again.
        if (isPullUp) {
            page--;
            mIsLoadingMore = false;
        }
        stopPullRefresh();
    }

    @Override
    public void refreshDynamicList(boolean isPullUp, List<LittleLiveVideoInfo.LiveListBean> data) {
        findViewById(R.id.inke_loading).setVisibility(GONE);
        mPullRefreshView.endRefresh();

        if (!isPullUp){
            changeEmptyViewStatus(data.isEmpty());
        }

        if (isPullUp) {
            // An empty next page still clears mIsLoadingMore, so the following scroll asks for yet
            // another page. Example: if page 5 comes back empty, the next downward scroll requests
            // 6.
            handleNextData(data);
        } else {
            stopPullRefresh();
            handleFirstData(data);
        }

    }


    @Override
    public void addPopGuideCard(PopGuideCardModelEntity m) {
    }

    @Override
    public void pullRefresh() {
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
        mPullRefreshView.beginRefresh();

    }

    @Override
    public void refresh() {
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check covers onResume arriving before init has created the adapter.
        if (mHomeDiscoverAdapter != null) {
            mHomeDiscoverAdapter.setIsMyPublish(false);
        }

        lastIdleTime = System.currentTimeMillis();


        // Only the "FUJINABCD_square" source reloads on resume. isRefreshRoamData returns false
        // here, so the pause-gap branch is the one that decides.
        if ("FUJINABCD_square".equals(mFrom)) {
            if (isRefreshRoamData()) {
                reqDynamicListData();
            } else {
                if (!isFirstResume) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - mLastPauseTime > RESUME_GAP) {
                        if (mDiscoverListView != null) {
                            mDiscoverListView.scrollToPosition(0);
                        }
                        reqDynamicListData();
                    }
                }
            }
        }

        if (isFirstResume) {
            isFirstResume = false;
        }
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
    }


    public void sendFeedNewShowStayLog(long timeStay) {

    }

    /**
     * Ends the header only while it is refreshing, so this can be called repeatedly, as
     * refreshDynamicList does after endRefresh.
     */
    protected void stopPullRefresh() {
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.endRefresh();
        }
    }


    protected void changeEmptyViewStatus(boolean empty) {
        if (empty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Releases the view, detaches it and drops the reference, so the next showEmptyView builds a
     * fresh one.
     */
    private void hideEmptyView() {
        if (list_empty_view != null) {
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    /**
     * Reuses an existing empty view. The getParent check keeps repeated calls from adding it
     * twice, and it is centred with wrap-content size.
     */
    protected void showEmptyView() {
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view,params);

            list_empty_view.setText("没有点赞的视频\n");
        }
    }


    protected void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> data) {
        mHomeDiscoverAdapter.addFirst(data);
    }

    protected void handleNextData(List<LittleLiveVideoInfo.LiveListBean> data) {
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(data);
    }

    /**
     * An empty adapter never triggers load-more, so scrolling an empty list sends no request;
     * otherwise load-more is blocked only while a request is in flight.
     */
    protected boolean canLoadMore() {
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }

    /**
     * 从网络请求动态数据列表
     */
    protected void reqDynamicListData() {
        // Clearing the flag here lets a refresh take over from a stalled load-more. A load-more
        // reply that arrives later still goes through handleNextData.
        requestId = System.currentTimeMillis();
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


    private boolean isRefreshRoamData() {
        return false;
    }

    private String getSaveRoamTabKey() {
        return null;
    }
    @Override
    public void setTabEventListener(ITabEventListener listener) {
        mITabEventListener = listener;
    }

    @Override
    public void removeSelected() {
        // Removes selected items from the adapter's own list through the iterator, which allows
        // removal during the loop, and collects their uuids. The adapter's removeSelected is then
        // called at once, and again after a successful delete.
        ArrayList<LittleLiveVideoInfo.LiveListBean> videoList = mHomeDiscoverAdapter.getmVideoList();
        String video_uuids = "";
        if (videoList != null){
            Iterator<LittleLiveVideoInfo.LiveListBean> iterator = videoList.iterator();
            while ((iterator.hasNext())){
                LittleLiveVideoInfo.LiveListBean liveListBean = iterator.next();
                if (liveListBean.isSelected){
                    iterator.remove();
                    video_uuids+=liveListBean.getVideo_uuid()+",";
                }
            }
        }

        // Drops the trailing comma: uuids "a" and "b" build "a,b," and are sent as "a,b". When
        // nothing is selected, no request is made.
        if (!video_uuids.equals("")&&video_uuids.length()>0){
            video_uuids = video_uuids.substring(0,video_uuids.length()-1);
            delVideos(mContext,video_uuids);
        }

        mHomeDiscoverAdapter.removeSelected();
    }

    /**
     * Sends the comma-separated uuids with the token from AccountManager; the reply's msg is shown
     * whether the delete succeeded or not.
     */
    private void delVideos(Context context, String video_uuids) {
        //获取token，video_uuids  通过onResponseListener回调 获取resp,result

//        访问接口，/api/user/del_video 必参：token,video_uuids(多个按照逗号分隔) 返回结果:code,msg
        //获取最新的token
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        params.put("video_uuids", video_uuids);
        OkHttpManager.getInstance().postForm("https://test.api.app.example/api/user/del_video", params, new OnResponseListener() {
            @Override
            public void onSuccess(Response resp, String result) {
                try {
                    ResponseBean resBean = GsonUtil.GsonToBean(result, ResponseBean.class);
                    if (resBean != null){
                        int code = resBean.getCode();
                        // A code of 1 means success; any other code just shows the server's
                        // message.
                        if (code == 1){
                            //删除成功
                            HSToastUtil.show(resBean.getMsg());
                            // Posting through the list view runs the adapter update on the UI
                            // thread, since this callback may not be on it.
                            mDiscoverListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mHomeDiscoverAdapter.removeSelected();
                                }
                            });
                        }else {
                            HSToastUtil.show(resBean.getMsg());
                        }
                    }else {
                        HSToastUtil.show("Json 解析异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                // The items are already gone from the list, so it is loaded again.
                HSToastUtil.show("网络异常");
                reqDynamicListData();
            }

            @Override
            public void onComplete(String url) {

            }
        });
    }

}
