/*
 * Page that lists the user's followers. It repeats MyAttentionView's setup, reload and result
 * handling against the follower-list endpoint and inherits showEmptyView unchanged.
 * Pull-to-refresh calls reqDynamicListData for a first page, and scrolling down requests next
 * pages through the presenter. Results are split in refreshDynamicList into first-page and
 * next-page handling.
 */
package com.dradatec.haoshua.AttentionFans;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;
import com.dradatec.haoshua.customview.refresh.HallDefaultPtrHandler;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;
import com.dradatec.haoshua.home.HomeHallDynamicPresenter;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MyFansView extends MyAttentionView {

    public MyFansView(Context context) {
        super(context);
    }

    public MyFansView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // Sets the layout before any findViewById call.
        setContentView(R.layout.home_discover_view);
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        // AttentionFans does put a "from" extra on this page, so the presenter receives that value
        // here and not the "feed" fallback.
        mFrom = getViewParam().extras.getString("from", "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);

        mDiscoverListView = (FlingSpeedRecycleView) findViewById(R.id.view_discover_list);

        //adapter
        mHomeDiscoverAdapter = new AttentionFansAdapter(mContext);
        // Same fling scaling and no item animator as the follows page.
        mDiscoverListView.setFlingSpeedY(0.7f);
        mDiscoverListView.setItemAnimator(null);
        // One vertical span: a plain list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        mHomeDiscoverAdapter.notifyDataSetChanged();

        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Logs the resting time since lastIdleTime on the first drag after the list was
                // idle. Updating isPreStateIdle afterwards keeps later drag states from logging
                // again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isPreStateIdle) {
                    lastSlideTime = System.currentTimeMillis();
                    sendFeedNewShowStayLog(System.currentTimeMillis() - lastIdleTime);
                }
                isPreStateIdle = (newState == RecyclerView.SCROLL_STATE_IDLE);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // load the next page while scrolling down
                if (dy > 0 && canLoadMore()) {
                    mIsLoadingMore = true;
                    // Next-page request (true) against the follower-list endpoint; it is sent only
                    // while scrolling down and canLoadMore allows it.
                    mDynamicPresenter.reqDynamicListData("https://test.api.example/api/member/get_follower_list_by_haoshua_id", true);
                }
            }
        });


        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.view_pullrefresh);
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads the follower list from the first page.
                reqDynamicListData();
            }

        });
    }

    @Override
    protected void reqDynamicListData() {
        // Stamps a new requestId, then asks for the first page (false) of followers.
        requestId = System.currentTimeMillis();
        mDynamicPresenter.reqMemberDynamicListData("https://test.api.example/api/member/get_follower_list_by_haoshua_id", false);
    }

    @Override
    public void refreshDynamicList(boolean bUp, List<LittleLiveVideoInfo.LiveListBean> liveList) {
        findViewById(R.id.inke_loading).setVisibility(GONE);
        mPullRefreshView.endRefresh();
        // Empty-state changes come only from first-page results. Next pages are added through
        // handleNextData, while first pages stop the refresh and go to handleFirstData.
        if (!bUp) {
            changeEmptyViewStatus(liveList.isEmpty());
        }

        if (bUp) {
            handleNextData(liveList);
        } else {
            stopPullRefresh();
            handleFirstData(liveList);
        }
    }
}
