/*
 * Shows the signed-in user's system messages in a list that supports pull-to-refresh and
 * load-more. Each refresh or load-more posts a page number to the message list endpoint. The JSON
 * reply is parsed into SystemMsgNew items and merged into liveListBeansLists. The outcome goes to
 * MyHandler as message code 1 (new data), 2 (empty page) or 3 (failure). The handler ends the
 * refresh indicator, hides the progress overlay and pushes the list to SystemMsgAdapter. pageNo
 * and liveListBeansLists are shared by loadData, its callbacks and the handler.
 */
package com.dradatec.haoshua.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.SystemMsgNew;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.SpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageDetialActivity extends HSBaseActivity {
    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.xrecycle)
    XRecyclerView xrecycle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    /**
     * Binding returned by ButterKnife.bind; unbinding it in onDestroy nulls the view fields that
     * MyHandler checks before touching views.
     */
    private Unbinder mBind;
    private SystemMsgAdapter systemMsgAdapter;
    /**
     * Last requested page, counted from 1. Refresh resets it to 1, load-more increments it, and
     * onLoadFailed can step it back.
     */
    private int pageNo = 1;
    private MyHandler handler;
    private HaoShuaApplication haoShuaApplication;
    private int pageNoQuest;
    /**
     * Messages of every page loaded since the last refresh. Page 1 replaces the contents and later
     * pages append to them. MyHandler hands the whole list to the adapter, which copies it.
     */
    private List<SystemMsgNew> liveListBeansLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_attention);
        mBind = ButterKnife.bind(this);
        haoShuaApplication = (HaoShuaApplication) getApplication();
        // Opening the screen clears the stored unread flag before any data arrives; onSuccess also
        // clears the application's flag.
        SpUtils.getInstance().putBoolean("isUnread", false);
        // The handler must exist before initView, because initView's first loadData call posts its
        // reply to it. Its no-argument constructor binds it to the looper of the thread running
        // onCreate, so messages are handled on the main thread.
        handler = new MyHandler(this);
        initView();
    }

    @OnClick(R.id.edit_back)
    public void onViewClicked() {
        finish();
    }

    private void initView() {
        tvTitle.setText("系统消息");
        systemMsgAdapter = new SystemMsgAdapter(this);
        xrecycle.setAdapter(systemMsgAdapter);
        xrecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrecycle.setLoadingMoreEnabled(true);
        xrecycle.setPullRefreshEnabled(true);
        xrecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The indicators are ended as soon as the request is queued, not when the reply
                // arrives; MyHandler calls refreshComplete again once the reply is handled.
                loadData(false);
                xrecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                loadData(true);
                xrecycle.loadMoreComplete();
            }
        });
        loadData(false);
    }

    /**
     * 获取数据
     *
     * @param isLoadMore
     */
    private void loadData(final boolean isLoadMore) {
        // Without a current user no request is sent and pageNo is left unchanged; only the
        // load-more footer is ended.
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            HSToastUtil.show("状态异常");
            xrecycle.loadMoreComplete();
            return;
        }
        if (isLoadMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        // The page is captured per request so the callbacks can tell whether a later request has
        // moved pageNo since. For example, a load-more from page 2 sends page 3 and captures
        // requestPage 3.
        final int requestPage = pageNo;
        Log.e("获取系统消息", "pageNo:" + pageNo);
        HttpUtils.with(this).url("https://api.service.example/message/message_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("page", pageNo).post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("" + e.getMessage());
                Log.e("获取系统消息", "onError:" + e.getMessage());
                onLoadFailed(isLoadMore, requestPage);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The application-wide unread flag is cleared on any parsed reply, before the
                    // response code is checked.
                    haoShuaApplication.setUnread(false);
                    JSONObject data = new JSONObject(response);
                    // Only code "1" is parsed. The items sit at data.list.data, and a missing key
                    // throws JSONException, which is handled as a failure.
                    if (data.getString("code").equals("1")) {
                        JSONObject data1 = data.getJSONObject("data");
                        JSONObject list = data1.getJSONObject("list");
                        JSONArray data2 = list.getJSONArray("data");
                        List<SystemMsgNew> list1 = new ArrayList<>();
                        for (int i = 0; i < data2.length(); i++) {
                            // Each array element is turned back into a JSON string and converted
                            // by Gson into a SystemMsgNew.
                            SystemMsgNew systemMsg = GsonUtil.GsonToBean(data2.getJSONObject(i).toString(),
                                    SystemMsgNew.class);
                            list1.add(systemMsg);
                        }
                        if (list1.size() > 0) {
                            // The captured page decides the merge, not the current pageNo. Page 1
                            // replaces the accumulated list, so a refresh drops older pages, while
                            // any later page appends.
                            if (requestPage == 1) {
                                liveListBeansLists.clear();
                                liveListBeansLists.addAll(list1);
                                handler.sendEmptyMessage(1);
                            } else {
                                liveListBeansLists.addAll(list1);
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            //没有更多数据
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        // Any other code only shows the server's msg; no handler message is sent,
                        // so the list and overlay are left as they are.
                        HSToastUtil.show(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed(isLoadMore, requestPage);
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                onLoadFailed(isLoadMore, requestPage);
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                Log.e("获取系统消息", "onFao;Response:" + httpResBean.getMsg());
                Log.e("服务器异常", "code:" + httpResBean.getCode() + ",msg:" + httpResBean.getMsg());
                onLoadFailed(isLoadMore, requestPage);
            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("token失效,请重新登录");
                onLoadFailed(isLoadMore, requestPage);
            }
        });
    }

    /**
     * Steps back a failed load-more so the next one asks for the same page, but only while pageNo
     * still equals the failed page. For example, a failed page 3 sets pageNo to 2. If a refresh
     * has already reset pageNo to 1, it is left alone. Message 3 is posted in every case.
     */
    private void onLoadFailed(boolean isLoadMore, int requestPage) {
        if (isLoadMore && pageNo == requestPage) {
            pageNo--;
        }
        handler.sendEmptyMessage(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        if (handler != null) {
            // Drops queued messages so none reaches the handler after the views are unbound.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished Activity
     * reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<SystemMessageDetialActivity> mWeakReference;

        MyHandler(SystemMessageDetialActivity msgDetailActivity) {
            mWeakReference = new WeakReference<>(msgDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SystemMessageDetialActivity msgDetailActivity = mWeakReference.get();
            // refreshComplete runs for every message code, before the overlay check below.
            if (msgDetailActivity != null && msgDetailActivity.xrecycle != null) {
                msgDetailActivity.xrecycle.refreshComplete();
            }
            // Stops here if the Activity has been collected or its views were unbound.
            if (msgDetailActivity == null || msgDetailActivity.rlPgb == null) {
                return;
            }
            if (msgDetailActivity.rlPgb != null) {
                msgDetailActivity.rlPgb.setVisibility(View.GONE);
            }
            switch (msg.what) {
                case 1:
                    if (msgDetailActivity.systemMsgAdapter != null) {
                        // Passes the whole accumulated list. setList copies it, so items appended
                        // later appear only after another code 1 message.
                        msgDetailActivity.systemMsgAdapter.setList(msgDetailActivity.liveListBeansLists);
                    }
                    break;
                // Code 2 is sent whenever a page comes back with no items, including page 1;
                // pageNo keeps the requested value.
                case 2:
                    //没有更多数据了
                    Toast.makeText(msgDetailActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    break;
                // Code 3 comes from onLoadFailed: request errors, no network, failed responses, a
                // lapsed token and JSON errors.
                case 3:
                    //获取数据失败
                    ToastUtils.show(msgDetailActivity, "获取数据失败");
                    break;
                default:
                    break;
            }
        }
    }
}
