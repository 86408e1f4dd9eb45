/*
 * Activity that hosts one AlivcVideoPlayView, forwards resume, pause and destroy to it, and acts
 * as its refresh listener. A back icon finishes the activity, and a broadcast receiver that lives
 * from onCreate to onDestroy passes follow-state changes on to the player view.
 */
package com.dradatec.haoshua.videoroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.videoroom.video.AlivcVideoListView;
import com.dradatec.haoshua.videoroom.video.AlivcVideoPlayView;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏播放页。打开它的列表先把点中的位置和整个列表存进
 * TempDataManger.saveOutJumpListClickInfo，这里取出来从点中的那条开始播放，上下滑切换。
 * 列表是外面给的，这里没有自己的分页：下拉刷新回到第一条，加载更多没有新数据。
 */
public class AlivcLittleLiveActivity extends HSBaseActivity implements AlivcVideoListView.OnRefreshDataListener {

    private AlivcVideoPlayView videoPlayView;
    /**
     * The activity's own copy of the handed-over list; onRefresh gives this same list back, so a
     * refresh never brings new items.
     */
    private final List<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();
    private RefreshStateReceiver refreshStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // VideoInfoView 按这个值留出底部空间，这里不是主界面；主界面在 onStop 才清它，比这里晚
        HaoShuaApplication.isMainView = false;
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.alivc_little_activity_live);

        findViewById(R.id.iv_little_live_back).setOnClickListener(this);
        videoPlayView = findViewById(R.id.little_live_play_view);
        videoPlayView.setOnRefreshDataListener(this);

        // The stored list may be null, in which case the page starts with no videos.
        ArrayList<LittleLiveVideoInfo.LiveListBean> videoList = TempDataManger.getInstance().getOutJumpVideoList();
        if (videoList != null) {
            mVideoList.addAll(videoList);
        }
        // The saved click position decides which video plays first.
        videoPlayView.refreshVideoList(mVideoList, TempDataManger.getInstance().getOutJumpClickPosition());

        refreshStateReceiver = new RefreshStateReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(refreshStateReceiver, new IntentFilter("com.shijiu.refreshState"));
    }

    /**
     * VideoInfoView 关注作者后发出的广播，同步这个作者其他视频的关注状态
     */
    private class RefreshStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as false and null; the player view receives the new follow state
            // together with the video id and value strings.
            videoPlayView.upDateState(intent.getBooleanExtra("isFollow", false),
                    intent.getStringExtra("videoId"), intent.getStringExtra("value"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_little_live_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player view resumes after the activity does and is paused before the activity's own
        // onPause runs.
        videoPlayView.onResume();
    }

    @Override
    protected void onPause() {
        videoPlayView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the receiver is removed and the activity is destroyed.
        videoPlayView.onDestroy();
        unregisterReceiver(refreshStateReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The same list is handed back without a position.
        videoPlayView.refreshVideoList(mVideoList);
    }

    @Override
    public void onLoadMore() {
        videoPlayView.addMoreData(null);
    }
}
