/*
 * State lives in mVideoList, which the adapter reads directly, and in ViewPager2's current item,
 * while mCurrentPosition and mSelectedHolder track which holder has been handed to the page
 * listener. Selection comes from ViewPager2's page callback, or from setData and addMoreData, and
 * goes into selectPage, which hands over the holder at once if it is laid out, or later from
 * onViewAttachedToWindow. Refresh and load-more set a flag, show a tip and start a timeout;
 * setData, addMoreData, showFailure or the timeout clear them. Pulls past the first or last page
 * are caught in onInterceptTouchEvent and finished in onTouchEvent.
 */
package com.dradatec.haoshua.videoroom.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向翻页的视频列表：一页一个视频，封面和 VideoInfoView 盖在播放区域上面。
 * 第一页再往下拉是刷新，最后一页再往上拉或者翻到最后一页是加载更多，都交给 OnRefreshDataListener。
 * 播放本身不在这里，选中的页通过 OnVideoPageListener 交给 AlivcVideoPlayView。
 */
public class AlivcVideoListView extends FrameLayout {

    /**
     * 刷新和加载更多的请求方
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 页面选中（该播放）和点击播放区域（暂停/继续）
     */
    public interface OnVideoPageListener {
        /**
         * Can be called more than once for the same position, when the current page's holder is
         * attached again or another holder takes its place.
         */
        void onPageSelected(int position, VideoHolder holder);

        /**
         * Only sent for the current page.
         */
        void onPageClick(int position, VideoHolder holder);
    }

    /**
     * 没有回调告诉失败时，刷新和加载更多的状态最多保持这么久
     */
    private static final long LOADING_TIMEOUT = 10 * 1000;
    /**
     * 只换 VideoInfoView 的数据，不动播放区域
     */
    private static final Object PAYLOAD_VIDEO_INFO = new Object();

    private ViewPager2 mViewPager;
    /**
     * ViewPager2's inner RecyclerView, its first child, used to look up the holder shown at a
     * position.
     */
    private RecyclerView mRecyclerView;
    private TextView mRefreshTip;
    private TextView mLoadMoreTip;
    private TextView mEmptyView;

    /**
     * getItemCount reads this list directly, so every change to it must be followed by a matching
     * notify call.
     */
    private final List<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();
    private VideoAdapter mAdapter;
    private OnRefreshDataListener mOnRefreshDataListener;
    private OnVideoPageListener mOnVideoPageListener;

    /**
     * -1 until a page is selected, and reset to -1 by setData.
     */
    private int mCurrentPosition = -1;
    /**
     * 当前页已经交出去播放的 holder，页面重新绑定或回收时据此重新交出
     */
    private VideoHolder mSelectedHolder;
    /**
     * isRefreshing blocks both another refresh and any load-more; isLoadingMore blocks only
     * another load-more.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;

    private final int mTouchSlop;
    /**
     * 80 dp in pixels, the pull length needed to start a request; at density 3 it is 240 px.
     */
    private final int mPullDistance;
    /**
     * The down coordinates are shared by onInterceptTouchEvent and onTouchEvent, since a pull
     * begins in one and ends in the other.
     */
    private float mDownX;
    private float mDownY;
    /**
     * 0 没有拖动，1 在第一页往下拉，-1 在最后一页往上拉
     */
    private int mPullDirection;

    /**
     * The timeout only resets the flags and hides the tips; the listener is not told, and a late
     * reply is still applied.
     */
    private final Runnable mLoadingTimeout = new Runnable() {
        @Override
        public void run() {
            finishLoading();
        }
    };

    public AlivcVideoListView(Context context) {
        this(context, null);
    }

    public AlivcVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
        init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.alivc_little_view_video_list, this, true);
        mViewPager = view.findViewById(R.id.vp_little_video_list);
        mRefreshTip = view.findViewById(R.id.tv_little_video_refresh);
        mLoadMoreTip = view.findViewById(R.id.tv_little_video_load_more);
        mEmptyView = view.findViewById(R.id.tv_little_video_empty);

        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mRecyclerView = (RecyclerView) mViewPager.getChildAt(0);
        mAdapter = new VideoAdapter();
        mViewPager.setAdapter(mAdapter);
        // Fires when setCurrentItem changes the item from code, not only on swipes.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.mOnRefreshDataListener = listener;
    }

    public void setOnVideoPageListener(OnVideoPageListener listener) {
        this.mOnVideoPageListener = listener;
    }

    /**
     * 换成一组新的视频并停在 position 上
     */
    public void setData(List<LittleLiveVideoInfo.LiveListBean> videoList, int position) {
        // Any refresh or load-more in progress ends here, whether or not this call answers it.
        finishLoading();
        mVideoList.clear();
        if (videoList != null) {
            mVideoList.addAll(videoList);
        }
        // Clearing the selection makes the chosen page hand over its holder again, even when its
        // index is the same as before.
        mCurrentPosition = -1;
        mSelectedHolder = null;
        mAdapter.notifyDataSetChanged();
        if (mVideoList.isEmpty()) {
            showEmpty("暂无视频，下拉刷新");
            return;
        }
        mEmptyView.setVisibility(GONE);
        // An out-of-range position falls back to the first page: position 5 with 3 videos selects
        // 0.
        if (position < 0 || position >= mVideoList.size()) {
            position = 0;
        }
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        } else {
            // 停在原来的页号上不会有选中回调，自己选中
            selectPage(position);
        }
    }

    /**
     * 在末尾接上下一页的视频
     */
    public void addMoreData(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        // A null or empty list only ends the load-more state and leaves the pages unchanged.
        finishLoading();
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        int start = mVideoList.size();
        mVideoList.addAll(videoList);
        // New pages go after the old ones: 10 old and 5 new notify positions 10 to 14, and the
        // current page stays.
        mAdapter.notifyItemRangeInserted(start, videoList.size());
        mEmptyView.setVisibility(GONE);
        // A page is selected only when the list was empty; otherwise the next load-more starts
        // when the user reaches the new last page.
        if (start == 0) {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0, false);
            } else {
                selectPage(0);
            }
        }
    }

    public void showFailure() {
        finishLoading();
        // Existing pages are kept on failure; the message appears only when there is nothing to
        // play.
        if (mVideoList.isEmpty()) {
            showEmpty("加载失败，下拉重试");
        }
    }

    public List<LittleLiveVideoInfo.LiveListBean> getVideoList() {
        // Returns the live list rather than a copy, so changes made through it reach the adapter
        // without any notify call.
        return mVideoList;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * 重新绑定 position 页的 VideoInfoView，播放区域不动
     */
    public void refreshVideoInfo(int position) {
        if (position >= 0 && position < mVideoList.size()) {
            // The payload routes to the partial bind, which updates only the info view and leaves
            // the cover and pause icon alone.
            mAdapter.notifyItemChanged(position, PAYLOAD_VIDEO_INFO);
        }
    }

    private void showEmpty(String text) {
        mEmptyView.setText(text);
        mEmptyView.setVisibility(VISIBLE);
    }

    private void selectPage(int position) {
        if (position < 0 || position >= mVideoList.size()) {
            return;
        }
        mCurrentPosition = position;
        // Cleared first so that a holder attached later counts as new for this position.
        mSelectedHolder = null;
        VideoHolder holder = (VideoHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            deliverSelected(holder);
        }
        // 还没布局出来的页在 onViewAttachedToWindow 里交出去
        if (position == mVideoList.size() - 1) {
            loadMore();
        }
    }

    private void deliverSelected(VideoHolder holder) {
        // The listener receives mCurrentPosition, so that field must be set before this runs.
        mSelectedHolder = holder;
        if (mOnVideoPageListener != null) {
            mOnVideoPageListener.onPageSelected(mCurrentPosition, holder);
        }
    }

    private void refresh() {
        if (isRefreshing || mOnRefreshDataListener == null) {
            return;
        }
        isRefreshing = true;
        mRefreshTip.setVisibility(VISIBLE);
        // Refresh and load-more share one timeout runnable; removing it first keeps only one
        // timeout pending.
        removeCallbacks(mLoadingTimeout);
        postDelayed(mLoadingTimeout, LOADING_TIMEOUT);
        mOnRefreshDataListener.onRefresh();
    }

    private void loadMore() {
        if (isLoadingMore || isRefreshing || mOnRefreshDataListener == null) {
            return;
        }
        isLoadingMore = true;
        mLoadMoreTip.setVisibility(VISIBLE);
        removeCallbacks(mLoadingTimeout);
        postDelayed(mLoadingTimeout, LOADING_TIMEOUT);
        mOnRefreshDataListener.onLoadMore();
    }

    private void finishLoading() {
        removeCallbacks(mLoadingTimeout);
        isRefreshing = false;
        isLoadingMore = false;
        mRefreshTip.setVisibility(GONE);
        mLoadMoreTip.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a mostly vertical move beyond the touch slop counts: with a slop of 24, dy
                // 30 and dx 10 on the first page start a pull.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // An empty list counts as the first page, so pulling down on it can refresh.
                    boolean atFirst = mVideoList.isEmpty() || mViewPager.getCurrentItem() == 0;
                    boolean atLast = !mVideoList.isEmpty() && mViewPager.getCurrentItem() == mVideoList.size() - 1;
                    if (dy > 0 && atFirst) {
                        mPullDirection = 1;
                        // Returning true takes the rest of the gesture from ViewPager2, and the
                        // following events go to onTouchEvent.
                        return true;
                    }
                    if (dy < 0 && atLast) {
                        mPullDirection = -1;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 走到这里说明没有子 View 接手，空列表时整块都能往下拉
            mDownX = event.getX();
            mDownY = event.getY();
            mPullDirection = 0;
            return mVideoList.isEmpty();
        }
        // On an empty list, a downward drag beyond the slop also starts a pull here.
        if (mPullDirection == 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && mVideoList.isEmpty() && event.getY() - mDownY > mTouchSlop) {
            mPullDirection = 1;
        }
        if (mPullDirection == 0) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 拉动时整个列表跟着手指走一半的距离
                if (mPullDirection > 0) {
                    // The pager follows half the drag, clamped to the pull direction: dy 200
                    // downward moves it 100 px, while an upward drag keeps it at 0.
                    mViewPager.setTranslationY(Math.max(0, dy) / 2);
                } else {
                    mViewPager.setTranslationY(Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The pager springs back over 200 ms whatever the outcome.
                mViewPager.animate().translationY(0).setDuration(200).start();
                // A request starts only past mPullDistance: 300 px down against 240 px triggers a
                // refresh, and shorter pulls just spring back.
                if (mPullDirection > 0 && dy > mPullDistance) {
                    refresh();
                } else if (mPullDirection < 0 && -dy > mPullDistance) {
                    loadMore();
                }
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture springs back without starting a request.
                mViewPager.animate().translationY(0).setDuration(200).start();
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending timeout is dropped; the flags and tips are left as they are.
        removeCallbacks(mLoadingTimeout);
        super.onDetachedFromWindow();
    }

    /**
     * 一页：播放器放进 videoContainer，封面盖在上面直到开始播放，VideoInfoView 在最上层
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final FrameLayout videoContainer;
        public final ImageView coverView;
        public final ImageView pauseView;
        public final VideoInfoView videoInfoView;
        /**
         * Set on every full bind; the partial bind also refreshes it from mVideoList.
         */
        public LittleLiveVideoInfo.LiveListBean video;

        VideoHolder(View itemView) {
            super(itemView);
            videoContainer = itemView.findViewById(R.id.fl_little_video_container);
            coverView = itemView.findViewById(R.id.iv_little_video_cover);
            pauseView = itemView.findViewById(R.id.iv_little_video_pause);
            videoInfoView = itemView.findViewById(R.id.video_info_view);
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alivc_little_item_video_page, parent, false);
            final VideoHolder holder = new VideoHolder(itemView);
            holder.videoContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the page is being removed; clicks on any
                    // page other than the current one are ignored.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position == mCurrentPosition
                            && mOnVideoPageListener != null) {
                        mOnVideoPageListener.onPageClick(position, holder);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            LittleLiveVideoInfo.LiveListBean video = mVideoList.get(position);
            holder.video = video;
            // Holders are reused, so every full bind shows the cover again and hides the pause
            // icon.
            holder.coverView.setVisibility(VISIBLE);
            holder.pauseView.setVisibility(GONE);
            if (!TextUtils.isEmpty(video.getImage_url())) {
                HSImageUtils.loadCenterCrop(getContext(), video.getImage_url(), holder.coverView);
            } else {
                // Clearing the Glide request stops an earlier image from landing on a reused
                // cover; a plain color fills it instead.
                Glide.with(getContext()).clear(holder.coverView);
                holder.coverView.setImageResource(R.color.color9999);
            }
            holder.videoInfoView.setVideoInfo(video);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.contains(PAYLOAD_VIDEO_INFO)) {
                holder.video = mVideoList.get(position);
                holder.videoInfoView.setVideoInfo(holder.video);
                return;
            }
            // Without the payload, this falls through to the full bind.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull VideoHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Hands over the current page's holder once it is attached, either because selectPage
            // could not find it yet or because a different holder now shows that page.
            if (holder.getBindingAdapterPosition() == mCurrentPosition && mSelectedHolder != holder) {
                deliverSelected(holder);
            }
        }

        @Override
        public int getItemCount() {
            return mVideoList.size();
        }
    }
}
