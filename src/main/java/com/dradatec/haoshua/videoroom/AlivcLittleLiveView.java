/*
 * A tab page that loads a list of videos through AlivcLittleLivePresenter and shows them in an
 * AlivcVideoPlayView, which is found after the layout is set in init. Every request goes through
 * the static HaoShuaApplication.userSelectCondition: when it is set, a filtered search with its id
 * is made, and otherwise the plain list is requested. The presenter answers through the contract
 * callbacks, which pass the list to the play view to replace it or append to it. EventBus filter
 * events and a "com.shijiu.refreshState" broadcast also change the state. init registers both
 * listeners and onDestroy removes them again.
 */
package com.dradatec.haoshua.videoroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.BaseTabView;
import com.dradatec.haoshua.home.bean.EventUserSelectCondition;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.videoroom.presenter.AlivcLittleLivePresenter;
import com.dradatec.haoshua.videoroom.video.AlivcVideoListView;
import com.dradatec.haoshua.videoroom.video.AlivcVideoPlayView;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.UpDateInterFace;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlivcLittleLiveView extends BaseTabView implements OnHttpListener, AlivcVideoListView.OnRefreshDataListener, IAlivcLittleLiveViewContract,UpDateInterFace {
    private AlivcVideoPlayView videoPlayView;

    private String mTabKey;
    private RefreshDateReceiver refreshDateReceiver;

    public AlivcLittleLiveView(Context context) {
        super(context);
        mContext = context;
    }

    public AlivcLittleLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private AlivcLittleLivePresenter mPresenter;

    private static final String MFROMKEY = "from";
    /**
     * Set in both constructors; registerReceiver, the presenter and the toasts all use this
     * context.
     */
    private final Context mContext;


    @Override
    public void init() {
        super.init();
        setContentView(R.layout.alivc_little_fragment_video_detail);
        // Needed so onSearchClick receives filter events; onDestroy unregisters it, and without
        // that the bus would keep a reference to this view.
        EventBus.getDefault().register(this);
        initView();
        initData();
        refreshDateReceiver = new RefreshDateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shijiu.refreshState");
        // Registered only after initView, because onReceive writes to videoPlayView without a null
        // check.
        mContext.registerReceiver(refreshDateReceiver, intentFilter);
    }



    private class RefreshDateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
           // The flag falls back to false when the extra is missing, while videoId and value come
           // back null and are passed on unchanged.
           boolean isFollow = intent.getBooleanExtra("isFollow",false);
            String videoId = intent.getStringExtra("videoId");
            String value=intent.getStringExtra("value");
            Log.e("RefreshDateReceiver","isFollow:" +isFollow+"\r\n"+"videoId :"+videoId+"\r\n"+"value :"+value);
            videoPlayView.upDateState(isFollow,videoId,value);
        }
    }


    /**
     * 初始化界面
     */
    private void initView() {
        videoPlayView = (AlivcVideoPlayView) findViewById(R.id.video_play_detail_view);
        videoPlayView.setOnRefreshDataListener(this);
    }

    private void initData() {
        // Each call builds a new presenter, including the calls from onSearchClick, so replies go
        // through the newest instance.
        mPresenter = new AlivcLittleLivePresenter(this, mContext);
        // Assumes the view was opened with extras; a null bundle would throw here.
        Bundle arguments = getViewParam().extras;
        mTabKey = arguments.getString("TAB_KEY","");
        if (HaoShuaApplication.userSelectCondition!=null){
            // The first argument true asks for the first page, which arrives through
            // refreshVideoListSuccessful.
            mPresenter.requestVideoListSrarch(true,HaoShuaApplication.userSelectCondition.id);
        }else {
            mPresenter.requestVideoList(true);
        }


    }

    @Override
    public void onDestroy() {
        if (videoPlayView != null) {
            videoPlayView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        // Removes the receiver added in init; calling this a second time would throw because the
        // receiver is no longer registered.
        getContext().unregisterReceiver(refreshDateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (videoPlayView != null) {
            videoPlayView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (videoPlayView != null) {
            videoPlayView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onRefresh() {
        if (HaoShuaApplication.userSelectCondition!=null){
            mPresenter.requestVideoListSrarch(true,HaoShuaApplication.userSelectCondition.id);
        }else {
            mPresenter.requestVideoList(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (HaoShuaApplication.userSelectCondition!=null){
            // false asks for the next page under the same filter, which is then appended through
            // addMoreDataSuccessful.
            mPresenter.requestVideoListSrarch(false,HaoShuaApplication.userSelectCondition.id);
        }else {
            mPresenter.requestVideoList(false);
        }
    }

    @Override
    public void upDatePlayCount() {

    }

    @Override
    public void startHttp() {

    }

    @Override
    public void stopHttp() {

    }


    @Override
    public void refreshVideoListSuccessful(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        // No null check here, so this callback may only arrive after initView has set
        // videoPlayView.
        videoPlayView.refreshVideoList(videoList);
    }

    @Override
    public void addMoreDataSuccessful(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        videoPlayView.addMoreData(videoList);

    }

    @Override
    public void refreshVideoListFaild(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        // The failure state is shown only when no video is loaded yet, so a list that is already
        // shown stays in place after a failed refresh.
        if (videoPlayView != null && !videoPlayView.isHadVideData()) {
            videoPlayView.loadFailure();
        }
        ToastUtils.show(mContext, "网络错误");
    }

    @Override
    public void addMoreDataFaild(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        ToastUtils.show(mContext, "网络错误");
    }


    @Override
    public void pullRefresh() {
        if (HaoShuaApplication.userSelectCondition!=null){
            mPresenter.requestVideoListSrarch(true,HaoShuaApplication.userSelectCondition.id);
        }else {
            mPresenter.requestVideoList(true);
        }
    }
    /**
     * MAIN_ORDERED runs the handler on the main thread and queues it behind any work already
     * posted there.
     */
    @Subscribe (threadMode = ThreadMode.MAIN_ORDERED)
    public void onSearchClick(EventUserSelectCondition evt){
        Log.e("筛选","推荐页面收到Evt");
        // Clearing sets the shared condition to null, so later refresh and load-more calls go back
        // to the plain list.
        if (evt.isClearDate()){
            HaoShuaApplication.userSelectCondition=null;
        }else {
            HaoShuaApplication.userSelectCondition =evt.getUserSelectCondition();
        }
        // Reloads from the first page with the new condition.
        initData();
    }

}
