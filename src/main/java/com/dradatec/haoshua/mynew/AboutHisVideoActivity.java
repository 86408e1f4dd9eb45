/*
 * Shows the current user's shop-related videos in a three-column grid, with pull-to-refresh and
 * load-more. onCreate binds the views, and initView sets up the adapter and listener, then
 * requests page 1. getAboutOtherVideoNew posts the user's shop_id and mPage with a token header.
 * Each callback switches to the UI thread to merge results into mVideoList, hand that list to the
 * adapter and end the refresh animations. The refresh listener and the response handler share
 * mPage and isCanLoadMore: refresh resets both, and load-more moves to the next page only while
 * the flag is set.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.UserCenterVideoListAdapter;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AboutHisVideoActivity extends HSBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;

    @BindView(R.id.list_video)
    RecyclerView listVideo;
    @BindView(R.id.smart_refesh)
    SmartRefreshLayout smartRefesh;
    @BindView(R.id.tv_show_no_match_data)
    TextView tvShowNoMatchData;

    private Unbinder mBind;
    /**
     * Cleared when a later page cannot be appended; only onRefresh sets it back to true.
     */
    private boolean isCanLoadMore = true;

    /**
     * Created on the first response that has a list, then grown page by page; the same instance is
     * passed to the adapter after each response.
     */
    private ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList;

    /**
     * 1-based. A response for page 1 replaces the list, and any higher page appends to it.
     */
    private int mPage = 1;
    /**
     * The smallest current list size that still lets a later page be appended; see the check in
     * onSuccess.
     */
    private int mPageSize = 1;
    private UserCenterVideoListAdapter mUserCenterVideoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_about_his_video);
        // Must follow setContentView so the bound views exist; initView uses them right away.
        mBind = ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        tvMainTitle.setText("相关视频");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        listVideo.setLayoutManager(gridLayoutManager);
        mUserCenterVideoListAdapter = new UserCenterVideoListAdapter(this, false);
        listVideo.setAdapter(mUserCenterVideoListAdapter);

        // The listener is attached before the first request, so a pull can start a fresh page-1
        // load at any time.
        smartRefesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        // 获取他关联视频
        getAboutOtherVideoNew();
    }

    private void getAboutOtherVideoNew() {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        // With no logged-in user, no request is sent and any running refresh animation is not
        // stopped.
        if (userInfo == null){
            return;
        }
        // The header carries an empty string when the user has no token text; getTokenInfo()
        // itself must not return null.
        String token = "";
        if (!TextUtils.isEmpty(userInfo.getTokenInfo().getToken())) {
            token = userInfo.getTokenInfo().getToken();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", userInfo.getShop_id());
        // The page is read from mPage, so callers set mPage before calling this method.
        params.put("page", mPage);

        HttpUtils.with(this).url("https://api.shopapp.example/video/shop_related_list")
                .header("token", token).post().addParams(params).execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                // Shows the message and logs it, then stops the animations on the UI thread
                // because views may only be touched there.
                HSToastUtil.show(e.getMessage() + "");
                Log.e("EditProductActivity", "" + e.getMessage());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                    }
                });
            }

            @Override
            public void onSuccess(final String result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bound views are null after onDestroy unbinds them, so a response
                        // that arrives late does nothing.
                        if (tvShowNoMatchData == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (!jsonObject.isNull("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                if (jsonData != null) {
                                    // getString throws if "list" is absent; the catch below then
                                    // shows the message and stops refreshing, and the empty-state
                                    // text is left as it was.
                                    String dataList = jsonData.getString("list");
                                    if (dataList != null) {

                                        if (mVideoList == null) {
                                            mVideoList = new ArrayList<>();
                                        }
                                        List<LittleLiveVideoInfo.LiveListBean> newVideoList = GsonUtil.getObjectList(dataList, LittleLiveVideoInfo.LiveListBean.class);
                                        // A refresh clears the old items first, so pulling down
                                        // never duplicates what is already shown.
                                        if (mPage == 1) {
                                            mVideoList.clear();
                                            mVideoList.addAll(newVideoList);
                                        } else {
                                            // Appending needs a parsed non-empty page and a current list of
                                            // at least mPageSize items. For example, with
                                            // mPageSize 1, any non-empty list accepts page 2.
                                            // Otherwise load-more is turned off.
                                            if (newVideoList != null && !newVideoList.isEmpty() && mVideoList.size() >= mPageSize) {
                                                mVideoList.addAll(newVideoList);
                                            } else {
                                                // mPage keeps its incremented value; the next
                                                // load-more sees the cleared flag and shows the
                                                // no-more-data state instead of sending a request.
                                                isCanLoadMore = false;
                                            }
                                        }

                                        mUserCenterVideoListAdapter.setList(mVideoList);
                                        stopRefresh();
                                        // The empty-state text is hidden whenever "list" is
                                        // present, whatever the number of items.
                                        tvShowNoMatchData.setVisibility(View.GONE);
                                    } else {
                                        stopRefresh();
                                        // Reached when "list" is null; the branches below cover a
                                        // null "data" object or a missing "data" key.
                                        tvShowNoMatchData.setVisibility(View.VISIBLE);
                                    }
                                } else {

                                    stopRefresh();
                                    tvShowNoMatchData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                stopRefresh();
                                tvShowNoMatchData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage() + "");
                            stopRefresh();
                        }
                    }
                });
            }

            @Override
            public void noNetWorkConnect() {
                // Connectivity failure: the message is shown and the animations are stopped on the
                // UI thread.
                HSToastUtil.show("网络异常，请稍后再试...");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                    }
                });
            }

            @Override
            public void onFailResponse(final HttpResBean httpResBean) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server answered with a failure; its code and message are shown
                        // together.
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                        stopRefresh();
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                        // An expired token opens the login screen; this activity stays on the back
                        // stack.
                        startActivity(new Intent(AboutHisVideoActivity.this, AccountLoginAct.class));
                    }
                });
            }

        });
    }

    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refresh) {
            // Advances to the next page and fetches it; if the fetch fails, mPage stays advanced.
            if (isCanLoadMore) {
                mPage = mPage + 1;
                getAboutOtherVideoNew();
            } else {
                // Tells the layout there is no more data, which stops further load-more gestures
                // until a refresh resets it.
                smartRefesh.finishLoadmoreWithNoMoreData();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refresh) {
            smartRefesh.resetNoMoreData();// 刷新需要重置no more data
            isCanLoadMore = true;
            // Refresh always restarts from page 1, and the response handler then replaces the
            // whole list.
            mPage = 1;
            getAboutOtherVideoNew();
        }
    };

    private void stopRefresh() {
        // smartRefesh is null once the views are unbound, so late callbacks return here instead of
        // throwing.
        if (smartRefesh == null) {
            return;
        }
        smartRefesh.finishRefresh();
        smartRefesh.finishLoadmore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field; callbacks still pending afterwards rely on the null
        // checks above.
        mBind.unbind();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
