/*
 * Page that lists the accounts the user follows, reusing MyThumbsView's fields and helpers with
 * its own adapter and endpoint. init builds the layout, a presenter called back through this view,
 * the list and the pull-to-refresh handler. Pull-to-refresh calls reqDynamicListData for a first
 * page, and scrolling down asks the presenter for a next page. Results come back through
 * refreshDynamicList, which shows or hides the empty state and passes the rows to the first-page
 * or next-page helper.
 */
package com.dradatec.haoshua.AttentionFans;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;
import com.dradatec.haoshua.customview.refresh.HallDefaultPtrHandler;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;
import com.dradatec.haoshua.home.HomeHallDynamicPresenter;
import com.dradatec.haoshua.mywork.MyThumbsView;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MyAttentionView extends MyThumbsView {

    public MyAttentionView(Context context) {
        super(context);
    }

    public MyAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init() {

        // Must run before the findViewById calls below, or they find nothing.
        setContentView(R.layout.home_discover_view);
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        // AttentionFans puts no "from" extra on this page, so the presenter here is created with
        // "feed".
        mFrom = getViewParam().extras.getString("from", "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);

        mDiscoverListView = (FlingSpeedRecycleView) findViewById(R.id.view_discover_list);

        //adapter
        mHomeDiscoverAdapter = new AttentionFansAdapter(mContext);
        // Scales fling velocity to 0.7. With no item animator, data changes redraw without change
        // animations.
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
                // Only the first drag after an idle state counts. It logs how long the list rested
                // since lastIdleTime, and isPreStateIdle is then updated so that later drag states
                // do not log again.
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
                    // true marks a next-page request; first-page loads in reqDynamicListData pass
                    // false.
                    mDynamicPresenter.reqDynamicListData("https://test.api.example/api/member/get_following_list_by_haoshua_id", true);
                }
            }
        });


        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.view_pullrefresh);
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down reloads from the first page.
                reqDynamicListData();
            }

        });
    }

    @Override
    protected void reqDynamicListData() {
        // Each first-page reload stamps a fresh requestId before the request is sent.
        requestId = System.currentTimeMillis();
        mDynamicPresenter.reqMemberDynamicListData("https://test.api.example/api/member/get_following_list_by_haoshua_id", false);
    }

    @Override
    protected void showEmptyView() {
        // The empty view is created once and added only while it has no parent, so repeated calls
        // don't stack copies; its text is set when it is added.
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view, params);
            list_empty_view.setText("没有关注的人哦\n");
        }
    }

    @Override
    public void refreshDynamicList(boolean bUp, List<LittleLiveVideoInfo.LiveListBean> liveList) {
        // Loading and refresh indicators end for both kinds of result.
        findViewById(R.id.inke_loading).setVisibility(GONE);
        mPullRefreshView.endRefresh();
        // The empty state is judged only on first-page results, so an empty next page leaves the
        // current list and its empty view as they are.
        if (!bUp) {
            changeEmptyViewStatus(liveList.isEmpty());
        }

        if (bUp) {
            handleNextData(liveList);
        } else {
            // A first page stops the pull refresh and goes to handleFirstData; next pages go to
            // handleNextData.
            stopPullRefresh();
            handleFirstData(liveList);
        }
    }
}
