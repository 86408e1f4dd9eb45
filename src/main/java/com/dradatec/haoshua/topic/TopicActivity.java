/*
 * Shows the videos of one topic in a three-column staggered grid and loads them from the server
 * one page at a time. onCreate binds the views and asks for page 1. Pull-to-refresh asks for page
 * 1 again through reqDynamicListData. Scrolling down asks for the next page once the grid holds
 * items and no load-more is pending. initData posts the page and topic with the user's token; its
 * callback either hands the parsed list to refreshDynamicList on the UI thread or calls
 * finishLoading. The page counter and mIsLoadingMore are the state these paths share, and the join
 * button opens the video recorder for the same topic.
 */
package com.dradatec.haoshua.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;
import com.dradatec.haoshua.customview.InkeLoadingView;
import com.dradatec.haoshua.customview.refresh.HallDefaultPtrHandler;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONObject;

public class TopicActivity extends HSBaseActivity implements HomeHallDynamicContract.IHomeHallDynamicView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.view_discover_list)
    FlingSpeedRecycleView mDiscoverListView;
    @BindView(R.id.view_pullrefresh)
    InkePullToRefresh mPullRefreshView;
    @BindView(R.id.list_emptyview)
    TextView listEmptyview;
    @BindView(R.id.inke_loading)
    InkeLoadingView inkeLoading;
    @BindView(R.id.btn_join_topic)
    Button btnJoinTopic;
    protected AnimateEmptyView list_empty_view;
    private StaggeredGridLayoutManager mLayoutManager;
    private TopicAdapter mHomeDiscoverAdapter;
    /**
     * Set before a load-more request and cleared in handleNextData, once the page is handed over
     * on the UI thread, by finishLoading when the request fails, and when page 1 is asked for again.
     * While it is set, canLoadMore refuses further requests, so past the last page none is sent.
     */
    private boolean mIsLoadingMore;  //当前是否处于加载状态
    /**
     * Starts true, so the first drag after the screen opens counts as a drag that begins from
     * rest.
     */
    private boolean isPreStateIdle = true; //上一次状态是否是空闲状态
    private long lastSlideTime = 0; //上次滑动的时间
    private long lastIdleTime = 0;
    private long requestId = 0;
    private Unbinder mBind;
    /**
     * Read from the "topic" Intent extra in initData, so it stays null until a load gets past the
     * login checks; the join button hands it to the recorder.
     */
    private String topic;
    /**
     * Never assigned in this class, so the recorder builder receives null, which its own comment
     * says means no filters.
     */
    private String[] mEffDirs;
    /**
     * Page number sent with the next request: it is set to 1 on every refresh and then becomes 2,
     * 3 and so on with each load-more.
     */
    private int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_topic);
        // Kept so onDestroy can release the bindings.
        mBind = ButterKnife.bind(this);
        initView();
        initData(false);
    }

    private void initView() {
        mHomeDiscoverAdapter = new TopicAdapter(this);
        mDiscoverListView.setFlingSpeedY(0.7f);
        // With no item animator, updates made through notifyDataSetChanged redraw without change
        // animations.
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);
        // Three columns laid out vertically. Items keep the column they were first given, because
        // gap handling is switched off on the next line.
        mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        mHomeDiscoverAdapter.notifyDataSetChanged();
        mHomeDiscoverAdapter.setIsMyPublish(true);
        // Drags are reported for stay logging, and downward scrolls trigger load-more.
        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Gap handling is off, so span assignments are dropped on every scroll-state
                // change and the next layout places items into columns afresh.
                mLayoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a drag that starts from rest counts. A drag that begins during a fling
                    // or settle neither resets lastSlideTime nor sends a stay log.
                    if (isPreStateIdle) {
                        lastSlideTime = System.currentTimeMillis();
                        sendFeedNewShowStayLog(System.currentTimeMillis() - lastIdleTime);
                    }
                }
                // Remembers whether the list is at rest, for the next state change to read.
                isPreStateIdle = (newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any downward movement can start a load-more, not only one near the end. For
                // example, on page 2 with items shown and nothing pending, a scroll with dy = 5
                // sets the flag and requests page 3.
                if (dy > 0) {
                    //向下滑动，加载后续数据
                    if (canLoadMore()) {
                        // The flag is set before the request, so the many onScrolled calls that
                        // follow are refused by canLoadMore until this page is handled.
                        mIsLoadingMore = true;
                        initData(true);
                    }
                }
            }
        });
        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.view_pullrefresh);
        // Pulling the list down reloads page 1 through reqDynamicListData.
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reqDynamicListData();
            }
        });
    }

    /**
     * true requests the next page and appends it. false requests page 1 and replaces the list. The
     * page changes before the checks below, so it is updated even when they return early; a
     * failed load-more steps it back.
     */
    private void initData(boolean isLoadmore) {
        if(isLoadmore){
            page++;
        }else {
            page=1;
            mIsLoadingMore = false;
        }
        // When no user is logged in, the login screen opens and any refresh indicator stops; no
        // request is sent.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            startActivity(new Intent(this, AccountLoginAct.class));
            stopPullRefresh();
            return;
        }
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            HSToastUtil.show("状态异常");
            stopPullRefresh();
            return;
        }

        // The topic is read from the launching Intent on every call. An empty or missing topic
        // sends nothing, and the title stays as the layout set it.
        topic = getIntent().getStringExtra("topic");
        if (TextUtils.isEmpty(topic)) {
            stopPullRefresh();
            return;
        }
        tvTopic.setText(topic);
        // Posts the page and topic with the user's token in a header. Each of the five callbacks
        // either delivers a list to the UI thread, stops the refresh, or calls finishLoading.
        HttpUtils.with(this)
                .url("https://api.topicvideo.example/video/topic_video_list")
                .header("token", curruntUser.getTokenInfo().getToken())
                .header("Content-Type", "application/json; charset=utf-8")
                .addParam("page", page)
                .addParam("topic", topic)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(""+e.getMessage());
                        finishLoading(isLoadmore);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("获取话题列表", "result:" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or null "data" past the last page only stops the refresh
                            // indicator. The list and the loading flag stay as they are, so no
                            // further page is asked for until page 1 is loaded again.
                            if(!jsonObject.isNull("data")){
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getString yields the JSON text of "list", which GsonUtil parses
                                // into beans. If "data" has no "list" field, the call throws and
                                // the catch below treats it as a failed load.
                                List<LittleLiveVideoInfo.LiveListBean> liveListInfo = GsonUtil.getObjectList(data.getString("list"), LittleLiveVideoInfo.LiveListBean.class);
                                // The adapter is changed only on the UI thread.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    public void run() {
                                        refreshDynamicList(isLoadmore,liveListInfo);
                                    }
                                });
                            }else {
                                stopPullRefresh();
                            }
                        } catch (Exception e) {
                            // A result that cannot be parsed is handled the same way as a failed
                            // request.
                            e.printStackTrace();
                            finishLoading(isLoadmore);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        finishLoading(isLoadmore);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // Server-side failures log the code and message without a toast.
                        Log.e("服务器异常","code:"+httpResBean.getCode()+",msg:"+httpResBean.getMsg());
                        finishLoading(isLoadmore);
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                        finishLoading(isLoadmore);
                    }
                });
    }

    public void sendFeedNewShowStayLog(long stayTime) {

    }

    @Override
    public void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity) {

    }

    protected void changeEmptyViewStatus(boolean isNull) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    /**
     * Back closes the screen. Join checks the login, works out the recording limits and opens the
     * recorder for this topic.
     */
    @OnClick({R.id.img_back, R.id.btn_join_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_join_topic:
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(this, AccountLoginAct.class));
                    return;
                }
                // Defaults are 60 s maximum and 10 s minimum, in milliseconds. A user's nonzero
                // limits are in seconds and replace them: a maximum of 15 becomes 15000 ms, while
                // a minimum of 0 keeps 10000.
                int maxDuration= 60*1000;
                int minDuration=10*1000;
                UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
                if(currentUser!=null){
                    if(currentUser.getVideo_max_duration()!=0){
                        maxDuration = currentUser.getVideo_max_duration()*1000;
                    }
                    if(currentUser.getVideo_min_duration()!=0){
                        minDuration = currentUser.getVideo_min_duration()*1000;
                    }
                }
                // The same two durations are passed twice, once as the record limits and once as
                // the video limits.
                AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                        // 设置录制的分辨率。目前支持360p,480p,540p,720p。
                        .setResolutionMode(3)
                        // 设置视频比例模式。目前支持1:1,3:4,9:16
                        .setRatioMode(2)
                        // 设置录制视频的时长模式,比如单段,多段录制，参看RecordTimeMode。
                        .setRecordMode(2)
                        // 设置滤镜地址。滤镜资源文件夹路径。为null时，不需要滤镜。
                        .setFilterList(mEffDirs)
                        // 设置美颜级别。0为关闭。范围为0-100
                        .setBeautyLevel(80)
                        // 设置美颜皮肤。
                        .setBeautyStatus(true)
                        // 设置目前摄像头
                        .setCameraType(CameraType.BACK)
                        // 设置闪光灯方式
                        .setFlashType(FlashType.ON)
                        // 设置是否支持裁剪。目前该参数只作用于，多次录制模式
                        .setNeedClip(true)
                        // 设置最大录制时长
                        .setMaxDuration(maxDuration)
                        // 设置最小录制时长
                        .setMinDuration(minDuration)
                        // 设置视频录制码率清晰,普清，高清
                        .setVideoQuality(VideoQuality.SSD)
                        // 设置视频录制关键帧间隔
                        .setGop(30)
                        // 设置视频录制码率
                        .setVideoBitrate(2048)
                        // 设置录制编码格式
                        .setVideoCodec(VideoCodecs.H264_HARDWARE)
                        // 录制的最小时间。
                        .setMinVideoDuration(minDuration)
                        // 录制的最大时间
                        .setMaxVideoDuration(maxDuration)
                        //  拍摄界面MV和特效列表条，选中mv或者特效后底部返回区域的最小裁剪时长
                        .setMinCropDuration(3000)
                        // 设置录制帧率。
                        .setFrameRate(30)
                        // 拍摄界面比例的模式和录制视频显模式。
                        .setCropMode(VideoDisplayMode.SCALE)
                        .build();
                // Passes the account preference key and the preference file name to the recorder
                // before it starts.
                AlivcSvideoRecordActivity.setUserKey(AccountManager.USER_IFNO_KEY, getString(R.string.pref_config), 1);
                AlivcSvideoRecordActivity.startRecord(this, recordParam, "entrance");
                // The topic is handed to the recorder through a class-level setter rather than
                // through the launch call.
                AlivcSvideoRecordActivity.setTopic(topic);
                break;
        }
    }


    /**
     * Load-more needs a non-empty list and no pending load-more. An empty or failed first page
     * therefore never leads to a request for page 2.
     */
    private boolean canLoadMore() {
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }
        return !mIsLoadingMore;
    }

    /**
     * Records the refresh time in requestId, then requests page 1, which also clears any pending
     * load-more.
     */
    private void reqDynamicListData() {
        requestId = System.currentTimeMillis();
        initData(false);
    }

    @Override
    public void refreshDynamicList(boolean isDown, List<LittleLiveVideoInfo.LiveListBean> advList) {
        findViewById(R.id.inke_loading).setVisibility(View.GONE);
        if (mPullRefreshView != null) {
            mPullRefreshView.endRefresh();
        }
        if (!isDown) {
            changeEmptyViewStatus(advList.isEmpty());
        }
        if (isDown) {
            handleNextData(advList);
        } else {
            stopPullRefresh();
            handleFirstData(advList);
        }
    }

    /**
     * The indicator is ended only when it is refreshing, so every exit path may call this; the
     * field is null after unbind.
     */
    private void stopPullRefresh() {
        if (mPullRefreshView == null) {
            return;
        }
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.endRefresh();
        }
    }

    /**
     * Shared by all failure paths. For a refresh, only the indicator stops; for a load-more, the
     * page steps back as well, so a failed page 3 leaves page at 2 and the next scroll asks for 3
     * again.
     */
    private void finishLoading(boolean isLoadmore) {
        // A failed load-more gives its page back and lets the next scroll ask for it again.
        if (isLoadmore) {
            page--;
            mIsLoadingMore = false;
        }
        stopPullRefresh();
    }

    /**
     * Replaces the whole list with page 1.
     */
    private void handleFirstData(List<LittleLiveVideoInfo.LiveListBean> item) {
        mHomeDiscoverAdapter.addFirst(item);
    }

    private void handleNextData(List<LittleLiveVideoInfo.LiveListBean> item) {
        // Cleared before the items are added, so canLoadMore accepts the next downward scroll once
        // this page is in the adapter.
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(item);
    }
}
