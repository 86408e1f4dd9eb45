/*
 * A tab page listing nearby videos in a two-column grid with pull-to-refresh. init inflates the
 * layout, wires the list and refresh handler, creates the presenter and reads TAB_KEY, then
 * requests data. The presenter answers through onGetFirst, which stops the refresh spinner, hides
 * the loading view and gives the list to the adapter. The view also serves as the OnHttpListener
 * passed into each request, and onResume reloads and scrolls to the top when the page was paused
 * for more than RESUME_GAP.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.NearbyListAdapter;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.customview.ViewParam;
import com.dradatec.haoshua.customview.refresh.HallDefaultPtrHandler;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;
import com.dradatec.haoshua.home.bean.NearByVideoInfo;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HallNearbyView extends BaseTabView
        implements HallNearbyContract.IHallNearbyView, OnHttpListener {
    /**
     * 90,000 ms, i.e. 90 seconds of pause before a resume reloads the list.
     */
    private final static int RESUME_GAP = 90 * 1000;

    private InkePullToRefresh mPullRefreshView;
    private RecyclerView recyclerView;

    private AnimateEmptyView list_empty_view;
    private HallNearbyLivePresenter mPresenter;
    private boolean isPreStateIdle = true;
    private RecyclerScrollMoreListener mScrollHelper;
    private String mTabKey;
    /**
     * False until the first onResume, so the first resume does not reload on top of the load
     * already made in init.
     */
    private boolean notFirstResume;
    /**
     * Set in onPause and compared against the time in onResume.
     */
    private long mLastPauseTime;

    private NearbyListAdapter mAdapter;
    private long mFlingTime;
    private Context mContext;

    public HallNearbyView(Context context) {
        super(context);
        mContext = context;
    }

    public HallNearbyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init() {
        // createTabView calls init after setViewParam, so getViewParam is already set for
        // initData. initView must run before refreshData because onGetFirst uses mPullRefreshView
        // and mAdapter, and initData must run before it because it creates mPresenter.
        super.init();
        setContentView(R.layout.nearby_view_layout);

        initView();
        initData();
        refreshData(false);
    }

    private void initView() {
        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.pull_refresh_hall_recent);
        // A pull passes false because the gesture has already started the refresh animation.
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(false);
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new NearbyListAdapter(mContext);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mPresenter = new HallNearbyLivePresenter(this);
        ViewParam viewParam = getViewParam();
        // A missing TAB_KEY yields an empty string rather than null.
        mTabKey =
                viewParam.extras.getString("TAB_KEY", "");
    }

    @Override
    public void pullRefresh() {
        super.pullRefresh();
        // A programmatic refresh passes true so the refresh animation is shown without a pull
        // gesture.
        refreshData(true);
    }

    @Override
    public void refreshData(boolean scrollTop) {
        // The flag only starts the refresh animation; it does not scroll the list.
        if (scrollTop) {
            mPullRefreshView.beginRefresh();
        }

        // Passes this view as the OnHttpListener for the request.
        mPresenter.getVideoList(this);
    }

    @Override
    public void onGetFirst(List<NearByVideoInfo.DataBean> liveRooms, int counts) {
        mPullRefreshView.endRefresh();
        // The loading view is hidden on every result, including the empty one sent on failure.
        findViewById(R.id.inke_loading).setVisibility(View.GONE);
        mAdapter.setVideoList(liveRooms);
    }


    /**
     * Releases and detaches the empty view, then drops the reference so the next showEmptyView
     * builds a new one.
     */
    private void hideEmptyView() {
        if (list_empty_view != null) {
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    private void showEmptyView() {
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }
        // Adds the view only when it has no parent, so repeated calls neither add it twice nor
        // fail because it is already attached.
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(list_empty_view, layoutParams);
            list_empty_view.setText("附近暂时没有直播噢～\n去热门直播发现更多精彩");
        }
    }

    @Override
    public void onGetMore(List<NearByVideoInfo.DataBean> liveRooms, int counts) {
    }

    @Override
    public void startHttp() {

    }

    @Override
    public void stopHttp() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
        // Example: paused at t and resumed at t + 100 s gives 100,000 ms > 90,000, so the list
        // jumps to the top and reloads; resumed at t + 60 s, nothing happens.
        if (notFirstResume) {
            // Reload and jump to the top after a long pause
            if (System.currentTimeMillis() - mLastPauseTime > RESUME_GAP) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                // This goes through the presenter's refreshData, which resets its paging fields,
                // not through this view's refreshData(boolean).
                mPresenter.refreshData();
            }
        }
        // Set after the check so only the very first resume is skipped.
        notFirstResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mLastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mPresenter.destroy();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutManager();
    }

    private void updateLayoutManager() {
    }


}
