/*
 * A full-screen, vertically paged video feed that plays through one VideoView, moving it into the
 * container of whichever page AlivcVideoListView reports as selected. The list drives playback
 * through onPageSelected and onPageClick. The host calls refreshVideoList or addMoreData to feed
 * data, and onResume, onPause and onDestroy to follow the screen's lifecycle. mPlayingHolder,
 * isPausedByUser, isViewPaused and mResumePosition are shared by all of these, and stopPlay resets
 * them before another page takes over. Each newly selected page with a usable URL posts a
 * play-count report; on success the local count goes up by one and the refresh listener is told.
 */
package com.dradatec.haoshua.videoroom.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.aliyun.svideo.editor.InterNetAPI.InterNetApi;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.sts.UpDateInterFace;

import java.util.List;

/**
 * 全屏竖滑的视频播放：AlivcVideoListView 负责翻页，这里只有一个 VideoView，
 * 选中哪一页就挪到那一页的播放区域里播放，离开的页停止。点击播放区域暂停/继续。
 * 每次播放一个视频都上报一次播放次数。
 */
public class AlivcVideoPlayView extends FrameLayout implements AlivcVideoListView.OnVideoPageListener {

    private static final String TAG = "AlivcVideoPlayView";

    private AlivcVideoListView mVideoListView;
    /**
     * One player for all pages. Before it is added to a new page it must be removed from the old
     * container, because a View can have only one parent.
     */
    private VideoView mVideoView;
    /**
     * Kept here as well as in the list view so that a successful play-count report can call
     * upDatePlayCount when the listener implements UpDateInterFace.
     */
    private AlivcVideoListView.OnRefreshDataListener mOnRefreshDataListener;

    /**
     * 正在播放的那一页
     */
    private AlivcVideoListView.VideoHolder mPlayingHolder;
    /**
     * 用户点了暂停
     */
    private boolean isPausedByUser;
    /**
     * 页面不可见（onPause 之后、onResume 之前）
     */
    private boolean isViewPaused;
    /**
     * onPause 时的播放进度，onResume 时从这里接着播
     */
    private int mResumePosition;

    public AlivcVideoPlayView(Context context) {
        this(context, null);
    }

    public AlivcVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attachToRoot true the returned view is this layout itself, so the lookup searches
        // the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.alivc_little_view_video_play, this, true);
        mVideoListView = view.findViewById(R.id.little_video_list_view);
        mVideoListView.setOnVideoPageListener(this);

        // Built in code rather than in the layout so it can be moved freely between page
        // containers.
        mVideoView = new VideoView(getContext());
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping replays the current page until the user leaves it, so no completion
                // handling is needed.
                mp.setLooping(true);
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // 第一帧出来后再拿掉封面，避免黑屏
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mPlayingHolder != null) {
                    mPlayingHolder.coverView.setVisibility(GONE);
                }
                return false;
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "播放失败 what:" + what + ", extra:" + extra);
                HSToastUtil.show("视频播放失败");
                // 自己提示，不要 VideoView 的对话框
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 放在 wrap_content 里也铺满给的空间，整页播放
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnRefreshDataListener(AlivcVideoListView.OnRefreshDataListener listener) {
        this.mOnRefreshDataListener = listener;
        mVideoListView.setOnRefreshDataListener(listener);
    }

    /**
     * 刷新得到的列表，从第一个开始播放
     */
    public void refreshVideoList(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        refreshVideoList(videoList, 0);
    }

    /**
     * 换成这组视频，从 position 开始播放
     */
    public void refreshVideoList(List<LittleLiveVideoInfo.LiveListBean> videoList, int position) {
        // Stopping first puts the cover back on the old page and clears mPlayingHolder. The first
        // onPageSelected after the new data is bound then cannot return early, even if it gets the
        // same holder object.
        stopPlay();
        mVideoListView.setData(videoList, position);
    }

    /**
     * 加载更多得到的视频接在后面
     */
    public void addMoreData(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        mVideoListView.addMoreData(videoList);
    }

    public boolean isHadVideData() {
        return !mVideoListView.getVideoList().isEmpty();
    }

    public void loadFailure() {
        mVideoListView.showFailure();
    }

    /**
     * 关注了某个作者后同步这个作者所有视频的关注状态。videoId 是作者的用户 id；
     * value 是发出方那条视频的 is_followed_user（关注状态），这里不用。
     */
    public void upDateState(boolean isFollow, String videoId, String value) {
        // An empty author id returns without touching any page.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        List<LittleLiveVideoInfo.LiveListBean> videoList = mVideoListView.getVideoList();
        int current = mVideoListView.getCurrentPosition();
        for (int i = 0; i < videoList.size(); i++) {
            LittleLiveVideoInfo.LiveListBean video = videoList.get(i);
            if (!videoId.equals(video.getUser_id())) {
                continue;
            }
            video.setIs_follow(isFollow ? "1" : "0");
            // Both follow fields are written: the string is_follow as "1"/"0" and the int
            // is_followed_user as 1/0.
            video.is_followed_user = isFollow ? 1 : 0;
            // 正在看的那一页就是点关注的那一页，已经是新状态了，重绑会丢掉它刚改的点赞数
            if (i != current || !hasWindowFocus()) {
                mVideoListView.refreshVideoInfo(i);
            }
        }
    }

    public void onResume() {
        isViewPaused = false;
        // A pause the user chose survives going to the background; only a page that was playing
        // resumes.
        if (mPlayingHolder != null && !isPausedByUser) {
            resumePlay();
        }
    }

    /** Starts the player again from the position saved at the last pause, if there is one. */
    private void resumePlay() {
        // A value of 0 means nothing was saved, because onPause stores only positive positions.
        // The saved value is used once and then cleared.
        if (mResumePosition > 0) {
            mVideoView.seekTo(mResumePosition);
            mResumePosition = 0;
        }
        mVideoView.start();
    }

    public void onPause() {
        isViewPaused = true;
        if (mPlayingHolder != null) {
            // Read before pause(). A zero or negative position leaves any earlier saved value in
            // place.
            int position = mVideoView.getCurrentPosition();
            if (position > 0) {
                mResumePosition = position;
            }
            mVideoView.pause();
        }
    }

    public void onDestroy() {
        // Stops and detaches the player first, then clears every listener so the player and the
        // list no longer hold callbacks into this view.
        stopPlay();
        mVideoView.setOnPreparedListener(null);
        mVideoView.setOnInfoListener(null);
        mVideoView.setOnErrorListener(null);
        mOnRefreshDataListener = null;
        mVideoListView.setOnRefreshDataListener(null);
        mVideoListView.setOnVideoPageListener(null);
    }

    @Override
    public void onPageSelected(int position, AlivcVideoListView.VideoHolder holder) {
        // Selecting the page that is already playing leaves its playback and pause state as they
        // are.
        if (holder == mPlayingHolder) {
            return;
        }
        stopPlay();
        LittleLiveVideoInfo.LiveListBean video = holder.video;
        mPlayingHolder = holder;
        isPausedByUser = false;
        mResumePosition = 0;
        holder.pauseView.setVisibility(GONE);
        // The player is attached even when the URL is unusable, so the page still owns it and the
        // next stopPlay detaches it. Since no frame renders, the cover stays visible.
        holder.videoContainer.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (video == null || TextUtils.isEmpty(video.getPlay_url())) {
            HSToastUtil.show("视频地址异常");
            return;
        }
        mVideoView.setVideoPath(video.getPlay_url());
        // In the background the path is set but start is deferred; onResume starts it because
        // mPlayingHolder is set and isPausedByUser was just cleared.
        if (!isViewPaused) {
            mVideoView.start();
        }
        // The play count is reported as soon as the page is selected, even if start was deferred.
        requestPlayCount(video);
    }

    @Override
    public void onPageClick(int position, AlivcVideoListView.VideoHolder holder) {
        // Clicks on any page other than the playing one are ignored.
        if (holder != mPlayingHolder) {
            return;
        }
        if (isPausedByUser) {
            isPausedByUser = false;
            holder.pauseView.setVisibility(GONE);
            // Resuming goes through resumePlay, so a position saved by an earlier onPause is
            // applied here too.
            resumePlay();
        } else {
            isPausedByUser = true;
            holder.pauseView.setVisibility(VISIBLE);
            mVideoView.pause();
        }
    }

    /**
     * 停掉当前页，封面盖回去，播放器从页面上拿下来
     */
    private void stopPlay() {
        // Safe to call with nothing playing: the holder and parent checks below skip the steps
        // that need them, and the flags are reset so the next page starts fresh.
        mVideoView.stopPlayback();
        if (mPlayingHolder != null) {
            mPlayingHolder.coverView.setVisibility(VISIBLE);
            mPlayingHolder.pauseView.setVisibility(GONE);
            mPlayingHolder = null;
        }
        // The parent is null on the first call and after an earlier stop has already removed the
        // player.
        ViewGroup parent = (ViewGroup) mVideoView.getParent();
        if (parent != null) {
            parent.removeView(mVideoView);
        }
        isPausedByUser = false;
        mResumePosition = 0;
    }

    /*播放次数上报*/
    private void requestPlayCount(final LittleLiveVideoInfo.LiveListBean video) {
        // video_uuid is preferred over id; if both are empty, no report is sent.
        final String videoId = TextUtils.isEmpty(video.video_uuid) ? video.getId() : video.video_uuid;
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // With no logged-in user or no token info, an empty token header is still sent.
        String token = "";
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo != null && userInfo.getTokenInfo() != null) {
            token = userInfo.getTokenInfo().getToken();
        }
        HttpUtils.with(getContext())
                .url(InterNetApi.PLAY_COUNT)
                .header("token", token)
                .addParam("video_id", videoId)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "播放次数 onError:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // 本地的次数跟着加一，下次显示这条视频时就是新的次数
                        try {
                            // Example: "12" becomes "13". A null or non-numeric count throws
                            // NumberFormatException, which is logged, and the count stays as it
                            // was.
                            video.setPlay_count(String.valueOf(Integer.parseInt(video.getPlay_count()) + 1));
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "播放次数不是整数:" + video.getPlay_count());
                        }
                        // The listener is notified even when the local increment failed; a null
                        // listener fails the instanceof check.
                        if (mOnRefreshDataListener instanceof UpDateInterFace) {
                            ((UpDateInterFace) mOnRefreshDataListener).upDatePlayCount();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        Log.e(TAG, "播放次数 网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean resBean) {
                        Log.e(TAG, "播放次数 onFailResponse:" + resBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        Log.e(TAG, "播放次数 onTokenLapse");
                    }
                });
    }
}
