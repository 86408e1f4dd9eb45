/*
 * Shows the signed-in user's own published videos in a three-column staggered grid, fetched page
 * by page from the server. A pull-to-refresh, refresh() or a qualifying onResume goes through
 * reqDynamicListData to initData(false), which reloads page 1, while downward scrolling calls
 * initData(true) for the next page. Each reply is parsed into list items and handed, on the UI
 * thread, to refreshDynamicList, which routes them to the adapter and toggles the empty view. The
 * shared page counter and mIsLoadingMore flag keep paging in step. An edit mode marks videos, and
 * removeSelected sends their ids to the server for deletion.
 */
package com.dradatec.haoshua.mywork;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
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
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateXHUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkView extends BaseTabView implements HomeHallDynamicContract.IHomeHallDynamicView {
    private ITabEventListener mITabEventListener;
    protected FlingSpeedRecycleView mDiscoverListView;
    protected InkePullToRefresh mPullRefreshView;
    protected AnimateEmptyView list_empty_view;
    private HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;

    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * True from the start of a load-more request until its result or failure arrives, or until a
     * refresh starts; canLoadMore refuses to start another while it is set.
     */
    private boolean mIsLoadingMore;

    private InKeHolderModel mTopicCardModel;
    /**
     * Holds whether the last scroll state seen was idle, so a drag is timed only when it starts
     * from rest and not when a settling fling is caught by a new touch.
     */
    private boolean isPreStateIdle = true;
    private long lastSlideTime = 0;
    /**
     * Set only in onResume, so the stay time sent when a drag begins is measured from the last
     * resume.
     */
    private long lastIdleTime = 0;

    private InKeHolderModel mPopGuideCardModel;

    private long requestId = 0;
    public static final String FROM = "from";
    // 顶部 Tab 标识
    private String mTabKey;
    private String mFrom;
    private boolean isFirstResume = true;
    private static final String TAG = "HomeHallDynamicView";

    private MyVideoAndDianZanAdapter mHomeDiscoverAdapter;

    // 上一次暂停时间，onResume 时超过 RESUME_GAP 则刷新
    private long mLastPauseTime;
    /**
     * 90 000 ms: a resume 100 s after the pause reloads the list, one after 60 s does not.
     */
    private static final int RESUME_GAP = 1000 * 90;
    private final Context mContext;

    private String roamTabKey;
    private boolean mHasLocation;

    // 当前请求的页码
    private int page = 1;

    public MyWorkView(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public void init() {
        super.init();

        // The layout must provide view_discover_list, view_pullrefresh and inke_loading, which are
        // looked up by id here and in refreshDynamicList.
        setContentView(R.layout.home_discover_view);
        // getViewParam().extras must be set before init; a missing TAB_KEY leaves mTabKey null,
        // while a missing FROM falls back to "feed".
        mTabKey = getViewParam().extras.getString("TAB_KEY");
        mFrom = getViewParam().extras.getString(FROM, "feed");
        mDynamicPresenter = new HomeHallDynamicPresenter(mFrom, this);

        mDiscoverListView =  findViewById(R.id.view_discover_list);
        mHomeDiscoverAdapter = new MyVideoAndDianZanAdapter(mContext);
        mDiscoverListView.setFlingSpeedY(0.7f);
        // With no item animator, rows added by addMore or removed after a deletion change without
        // animation.
        mDiscoverListView.setItemAnimator(null);
        mDiscoverListView.setHasFixedSize(true);
        mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between spans on its own;
        // the scroll listener instead calls invalidateSpanAssignments at every state change.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mDiscoverListView.setLayoutManager(mLayoutManager);
        mDiscoverListView.setAdapter(mHomeDiscoverAdapter);
        mHomeDiscoverAdapter.notifyDataSetChanged();
        // Puts the adapter into its own-publish mode; onResume sets it again each time.
        mHomeDiscoverAdapter.setIsMyPublish(true);

        mDiscoverListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mLayoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a drag that starts from idle is timed: a resume at 10 000 ms and a drag
                    // at 13 500 ms sends 3 500.
                    if (isPreStateIdle) {
                        lastSlideTime = System.currentTimeMillis();
                        sendFeedNewShowStayLog(lastSlideTime - lastIdleTime);
                    }
                }

                // Recorded after the check so the drag test above compares against the previous
                // state.
                isPreStateIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls load more. mIsLoadingMore is set before the request and
                // cleared when a load-more result reaches handleNextData, the request fails or a
                // refresh starts, so only one load-more request is in flight at a time.
                if (dy > 0) {
                    // canLoadMore also needs the adapter to hold data, so page 2 is never
                    // requested before page 1 has arrived.
                    if (canLoadMore()) {
                        mIsLoadingMore = true;
                        initData(true);
                    }
                }
            }
        });

        mPullRefreshView = (InkePullToRefresh) findViewById(R.id.view_pullrefresh);
        // The handler's onRefreshBegin reloads page 1 whenever the pull view starts a refresh.
        mPullRefreshView.setPtrHandler(new HallDefaultPtrHandler(mPullRefreshView, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reqDynamicListData();
            }
        });
    }

    private String getSaveRoamTabKey() {
        return null;
    }

    @Override
    public void refresh() {
        // hasRefresh comes from BaseTabView; the first-page request is made only while it is
        // false, and the base refresh runs either way.
        if (!hasRefresh) {
            reqDynamicListData();
        }
        super.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mHomeDiscoverAdapter != null){
            mHomeDiscoverAdapter.setIsMyPublish(true);
        }
        lastIdleTime = System.currentTimeMillis();
        // Automatic reloads on resume apply only when mFrom has this value; with the default
        // "feed" nothing is fetched here.
        if ("FUJINABCD_square".equals(mFrom)) {
            if (isRefreshRoamData()) {
                reqDynamicListData();
            } else if (!isFirstResume && System.currentTimeMillis() - mLastPauseTime > RESUME_GAP) {
                if (mDiscoverListView != null) {
                    mDiscoverListView.scrollToPosition(0);
                }
                reqDynamicListData();
            }
        }
        // Cleared after the checks above so the first resume is never treated as a return from a
        // pause.
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    private boolean isRefreshRoamData() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by onResume to measure how long the view was paused.
        mLastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void pullRefresh() {
        // A running refresh is ended first so that beginRefresh starts a new one from the top of
        // the list.
        stopPullRefresh();
        mDiscoverListView.scrollToPosition(0);
        mPullRefreshView.beginRefresh();
    }

    private void stopPullRefresh() {
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.endRefresh();
        }
    }

    protected void changeEmptyViewStatus(boolean isEmpty) {
        if (isEmpty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Releases and detaches the empty view and drops the reference, so the next showEmptyView
     * builds a new one.
     */
    private void hideEmptyView() {
        if (list_empty_view != null) {
            list_empty_view.release();
            removeView(list_empty_view);
            list_empty_view = null;
        }
    }

    protected void showEmptyView() {
        if (list_empty_view == null) {
            list_empty_view = new AnimateEmptyView(getContext());
        }

        // An empty view that is already attached is left as it is, so repeated empty results add
        // it only once.
        if (list_empty_view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(list_empty_view, params);
            list_empty_view.setText("没有视频\n请发布你的视频!");
        }
    }

    @Override
    public void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity) {
    }

    @Override
    public void refreshDynamicList(final boolean loadMore, final List<LittleLiveVideoInfo.LiveListBean> list) {
        // Every result hides the initial loading indicator and ends the pull spinner.
        findViewById(R.id.inke_loading).setVisibility(GONE);
        mPullRefreshView.endRefresh();
        // The empty view follows only first-page results; an empty load-more page leaves the grid
        // and the empty state as they are.
        if (!loadMore) {
            changeEmptyViewStatus(list.isEmpty());
        }
        if (loadMore) {
            handleNextData(list);
        } else {
            stopPullRefresh();
            handleFirstData(list);
        }
    }

    private void handleFirstData( List<LittleLiveVideoInfo.LiveListBean> list) {
        mHomeDiscoverAdapter.addFirst(list);
    }

    private void handleNextData(List<LittleLiveVideoInfo.LiveListBean> list) {
        // Cleared before the page is handed over so the next downward scroll may request another
        // page.
        mIsLoadingMore = false;
        mHomeDiscoverAdapter.addMore(list);
    }

    private boolean canLoadMore() {
        if (!mHomeDiscoverAdapter.hasData()) {
            return false;
        }

        if (mIsLoadingMore) {
            return false;
        }

        return true;
    }

    private void reqDynamicListData() {
        // Stamps requestId and clears mIsLoadingMore so a refresh is not blocked by a pending
        // load-more, then reloads from page 1.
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

    @Override
    public void setTabEventListener(ITabEventListener tabEventListener) {
        this.mITabEventListener = tabEventListener;
    }


    @Override
    public void openModify() {
        mHomeDiscoverAdapter.setEditStatus(true);
        mHomeDiscoverAdapter.openModify();
    }

    @Override
    public void closeModify() {
        mHomeDiscoverAdapter.setEditStatus(false);
        mHomeDiscoverAdapter.closeModify();
    }

    @Override
    public void removeSelected() {
        // Leaves edit mode, then removes each selected item from the adapter's list through the
        // iterator, which allows removal during iteration, and joins their uuids with commas.
        mHomeDiscoverAdapter.setEditStatus(false);
        List<LittleLiveVideoInfo.LiveListBean> mVideoList = mHomeDiscoverAdapter.getmVideoList();
        String del_video_ids = "";
        if (mVideoList != null) {
            for (Iterator<LittleLiveVideoInfo.LiveListBean> i = mVideoList.iterator(); i.hasNext(); ) {
                LittleLiveVideoInfo.LiveListBean item = i.next();
                if (item.isSelected) {
                    i.remove();
                    del_video_ids +=  item.getVideo_uuid() + ",";
                }
            }
        }

        if(!del_video_ids.equals("") && del_video_ids.length() >0){
            // Drops the trailing comma: uuids a and b build "a,b," and are sent as "a,b"; with
            // nothing selected no request is made.
            del_video_ids = del_video_ids.substring(0,del_video_ids.length()-1);
            delVideos(mContext, del_video_ids);
        }
    }

    private void delVideos(Context mContext, String del_video_ids) {
        // Deletion needs the current user's token; without a user only a toast is shown and
        // nothing is sent.
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        HttpUtils.with(mContext).url("https://api.shortvideo.example/video/del_video")
                .header("token", user.getTokenInfo().getToken())
                .addParam("video_ids",del_video_ids).post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Appending an empty string turns a null message into the text "null"
                        // instead of failing.
                        HSToastUtil.show(e.getMessage()+"");
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("删除成功");
                        // The adapter's own removeSelected runs on the UI thread only after the
                        // server reports success.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHomeDiscoverAdapter.removeSelected();
                            }
                        });


                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // A server-side failure is only logged, with no toast.
                        Log.e("服务器异常", "code:" + httpResBean.getCode() + ",msg:" + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }


    public void sendFeedNewShowStayLog(long duration) {

    }


    //获取我的作品列表
    private void initData(final boolean isAddMore) {
        // page moves before the request: a load-more after page 2 asks for page 3, a refresh
        // always asks for page 1, and onLoadFailed undoes the increment.
        if (isAddMore){
            page++;
        }else{
            page = 1;
        }

        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        // Without a current user no request is sent; only the pull spinner is stopped.
        if (user == null) {
            HSToastUtil.show("状态异常");
            stopPullRefresh();
            return;
        }
        HttpUtils.with(getContext()).url("https://api.shortvideo.example/video/my_video_list")
                .header("token", user.getTokenInfo().getToken())
                .addParam("page", page).post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage()+"");
                        onLoadFailed(isAddMore);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("获取点赞列表", page+" ,result:" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getJSONObject, getJSONArray, getInt and getString throw
                            // JSONException on a missing key or wrong type, so one bad item drops
                            // the whole page and the list is not updated; load-more stays off until
                            // a refresh.
                            JSONObject data_jsonObject = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = data_jsonObject.getJSONArray("list");
                            final List<LittleLiveVideoInfo.LiveListBean> fromList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LiveListBeanNew llbn = new LiveListBeanNew();
                                JSONObject item = jsonArray.getJSONObject(i);
                                llbn.setId(item.getInt("id"));
                                llbn.setDesc(item.getString("desc"));
                                llbn.setShop_id(item.getInt("shop_id"));
                                llbn.setVideo_type(item.getInt("video_type"));
                                llbn.setBe_praised_count(item.getInt("be_praised_count"));
                                llbn.setPlay_count(item.getInt("play_count"));
                                llbn.setUser_id(item.getInt("user_id"));
                                llbn.setNickname(item.getString("nickname"));
                                llbn.setAvatar(item.getString("avatar"));
                                llbn.setUser_type(item.getInt("user_type"));
                                llbn.setPlay_url(item.getString("play_url"));
                                llbn.setImage_url(item.getString("image_url"));
                                llbn.setIs_praised(item.getInt("is_praised"));

                                llbn.setStatus(item.getInt("status"));
                                llbn.setReward_num(item.getInt("reward_num"));
                                // update_at and is_show are optional: isNull is true for a missing
                                // key or a JSON null, and the setter is then skipped.
                                if(!item.isNull("update_at")){
                                    llbn.setUpdate_at(item.getLong("update_at"));
                                }
                                if(!item.isNull("is_show")) {
                                    llbn.setIs_show(item.getInt("is_show"));
                                }
                                // Each parsed item is passed through DateXHUtils'
                                // LiveListBeanNew_ZH before it is collected.
                                fromList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(llbn));
                            }
                            // The finished list reaches refreshDynamicList through
                            // ThreadUtils.runOnUiThread, so adapter and view changes happen on the
                            // UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshDynamicList(isAddMore, fromList);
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
                        onLoadFailed(isAddMore);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("服务器异常");
                        onLoadFailed(isAddMore);
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                        onLoadFailed(isAddMore);
                    }
                });

    }

    private void onLoadFailed(boolean isAddMore) {
        // A failed load-more gives its page back and lets the next one start.
        if (isAddMore) {
            page--;
            mIsLoadingMore = false;
        }
        // Every failure ends the pull spinner; a failed first-page request leaves page at 1.
        stopPullRefresh();
    }
}
