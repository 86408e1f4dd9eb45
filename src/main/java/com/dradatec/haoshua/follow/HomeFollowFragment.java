/*
 * Shows the first page of videos posted by followed accounts in a vertical list. onCreateView
 * builds the list and pull-to-refresh, then loads; a pull and each return from hidden to shown
 * load page one again. loadFollowVideos posts page 1 with the user's token, reads data.list from
 * the reply, converts each LiveListBeanNew into a LittleLiveVideoInfo.LiveListBean through
 * DateXHUtils and passes the batch to the adapter's addFirst. The status bar is switched to dark
 * mode on creation and when shown, and the title bar is moved below the status bar once the
 * activity exists.
 */
package com.dradatec.haoshua.follow;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.follow.FollowListAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.customview.refresh.HallDefaultPtrHandler;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.tool.okhttp3.HttpSetUitl;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateXHUtils;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFollowFragment extends HSBaseFragment {
    private RecyclerView follow_recyclerview;
    private FollowListAdapter mFollowListAdapter;
    private InkePullToRefresh view_pullrefresh;
    private ImageView home_follow_search;
    private View mRootView;
    public static final String TAG = "HomeFollowFragment";
    /**
     * Title bar container; onActivityCreated pushes it down by the status bar height.
     */
    private RelativeLayout rl_follow_title_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_follow, container, false);
        home_follow_search = (ImageView) mRootView.findViewById(R.id.home_follow_search);
        follow_recyclerview = (RecyclerView) mRootView.findViewById(R.id.follow_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        follow_recyclerview.setLayoutManager(linearLayoutManager);
        mFollowListAdapter = new FollowListAdapter(getActivity());
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again when items change.
        follow_recyclerview.setHasFixedSize(true);
        follow_recyclerview.setAdapter(mFollowListAdapter);
        mFollowListAdapter.notifyDataSetChanged();

        view_pullrefresh = mRootView.findViewById(R.id.view_pullrefresh);
        rl_follow_title_parent = mRootView.findViewById(R.id.rl_follow_title_parent);

        // A pull reloads page one rather than fetching a following page.
        view_pullrefresh.setPtrHandler(new HallDefaultPtrHandler(view_pullrefresh, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFollowVideos();
            }
        });
        setStatusBarDarkMode();
        // Loads right away, before the fragment has been shown and hidden.
        loadFollowVideos();
        return mRootView;
    }

    /**
     * 关注的人发布的视频（第一页）
     */
    private void loadFollowVideos() {
        // With no logged-in user the request is still sent, with an empty token header.
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        HttpUtils.with(getActivity())
                .url(HttpSetUitl.NOTICE_OTHER_VIDEO)
                .header("token", user == null ? "" : user.getTokenInfo().getToken())
                .addParam("page", 1)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Every callback below ends the refresh first, so the spinner stops
                        // whatever the outcome.
                        view_pullrefresh.endRefresh();
                        List<LittleLiveVideoInfo.LiveListBean> videos = new ArrayList<>();
                        // Only data.list is parsed; on a JSONException the list stays empty and
                        // addFirst below still runs with no items.
                        try {
                            String list = new JSONObject(result).getJSONObject("data").getString("list");
                            for (LiveListBeanNew video : GsonUtil.getObjectList(list, LiveListBeanNew.class)) {
                                videos.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(video));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mFollowListAdapter.addFirst(videos);
                    }

                    @Override
                    public void onError(Exception e) {
                        view_pullrefresh.endRefresh();
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void noNetWorkConnect() {
                        view_pullrefresh.endRefresh();
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        view_pullrefresh.endRefresh();
                        HSToastUtil.show(httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        view_pullrefresh.endRefresh();
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the parent layout gives margin-based params; any other params type makes this
        // cast throw.
        ViewGroup.MarginLayoutParams layoutParams  = (ViewGroup.MarginLayoutParams)  rl_follow_title_parent.getLayoutParams();
        if(layoutParams != null){
            int statusBarHeight  = HSStatusbarUtils.getStatusBarHeight(getActivity());
            // Adds to the top margin from the layout XML rather than replacing it, so the title
            // keeps its own spacing under the status bar.
            layoutParams.topMargin += statusBarHeight;
            rl_follow_title_parent.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible reloads; hiding the fragment does nothing beyond the
        // superclass call.
        if(!hidden){
            setStatusBarDarkMode();
            loadFollowVideos();
        }
    }

    /**
     * init is called on the activity's status bar helper before dark mode is applied, in that
     * order.
     */
    private void setStatusBarDarkMode(){
        HSStatusbarUtils.with(getActivity()).init();
        HSStatusbarUtils.statusBarDarkMode(getActivity());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
