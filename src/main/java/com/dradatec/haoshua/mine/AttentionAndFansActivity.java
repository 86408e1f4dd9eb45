/*
 * Shows a paged, pull-to-refresh list of follower or followed accounts, either for another user or
 * for the signed-in user, as chosen by intent extras. initView picks the title, the user id and
 * the endpoint, wires the XRecyclerView to an AttentionAndFansAdapter and loads page 1; refresh
 * and load-more then call loadData with a page number. Each reply is merged into
 * liveListBeansLists and posted as a code to MyHandler, which ends the loading state and either
 * pushes the rows into the adapter or shows a toast. pageNo is shared by the listeners, the
 * loadData callbacks and rollBackPage, so a failed load-more can be retried at the same page.
 */
package com.dradatec.haoshua.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class note: 关注/粉丝列表页面
 */
public class AttentionAndFansActivity extends HSBaseActivity {

    @BindView(R.id.edit_back)
    ImageButton editBack;
    private Unbinder mBind;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.xrecycle)
    XRecyclerView xrecycle;
    /**
     * Taken from the ENTRY_TYPE extra; FANS_TYPE or ATTENTION_TYPE choose the title and endpoint,
     * and the adapter also receives it to decide whether rows show a fan count.
     */
    private String entryType;
    /**
     * Id whose list is fetched: the "user_info" extra when viewing someone else, otherwise the
     * signed-in user's id.
     */
    private String user_id;
    private AttentionAndFansAdapter attentionAndFansAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Endpoint for every loadData call; initView sets it only when entryType matches one of the
     * two constants, and with any other value it keeps its initial null.
     */
    private String url;
    /**
     * Next page to request, starting at 1; onRefresh resets it, onLoadMore increments it and
     * rollBackPage undoes a failed increment.
     */
    private int pageNo = 1;
    private MyHandler handler;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;

    /**
     * Copy of pageNo taken in onLoadMore and passed on as the requested page.
     */
    private int pageNoQuest;
    /**
     * True, which is also the default when the extra is absent, means another user's list is
     * shown; false means the signed-in user's own list.
     */
    private boolean is_main_page_come;

    /**
     * All rows loaded so far across pages; it is cleared when a page-1 reply arrives and handed to
     * the adapter, which copies it, on message 1.
     */
    private List<LittleLiveVideoInfo.LiveListBean> liveListBeansLists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 修改状态栏颜色
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        //透明状态栏
        StatusBarUtil.setTransparent(this);
        //设置状态栏字符颜色
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_attention);
        mBind = ButterKnife.bind(this);

        //初始化handler
        handler = new MyHandler(this);
        initView();
    }

    private void initView() {

        //获取传递过来的tyep值
        Intent intent = getIntent();
        if (intent != null) {
            is_main_page_come = intent.getBooleanExtra("is_main_page_come", true);
            entryType = intent.getStringExtra(CommonContant.ENTRY_TYPE);
            //如果是要查看别人的信息
            if (is_main_page_come) {
                user_id = intent.getStringExtra("user_info");

                //来自首页
                if (entryType != null && !entryType.equals("")) {
                    // The endpoints are the same as in the own-profile branch below; only the
                    // title wording differs.
                    if (entryType.equals(CommonContant.FANS_TYPE)) {
                        //标题
                        tvTitle.setText("他的粉丝");
                        url = "https://api.service.example/user/user_fans_list";

                    } else if (entryType.equals(CommonContant.ATTENTION_TYPE)){
                        //标题
                        tvTitle.setText("他的关注");
                        url = "https://api.service.example/user/user_concern_list";

                    }
                }
            } else {
                user_id = AccountManagerNew.getInstance().getCurruntUser().getUser_id();
                //如果是要查看自己的信息
                if (entryType != null && !entryType.equals("")) {
                    if (entryType.equals(CommonContant.FANS_TYPE)) {
                        //标题
                        tvTitle.setText("我的粉丝");
                        url = "https://api.service.example/user/user_fans_list";
                    } else if (entryType.equals(CommonContant.ATTENTION_TYPE)){
                        //标题
                        tvTitle.setText("我的关注");
                        url = "https://api.service.example/user/user_concern_list";
                    }
                }

            }
        }

        //初始化适配器
        attentionAndFansAdapter = new AttentionAndFansAdapter(AttentionAndFansActivity.this, entryType);
        //设置适配器
        xrecycle.setAdapter(attentionAndFansAdapter);
        //设置布局管理器
        xrecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrecycle.setLoadingMoreEnabled(true);
        xrecycle.setPullRefreshEnabled(true);

        xrecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, and a page-1 reply replaces
                // liveListBeansLists rather than appending to it.
                pageNo = 1;
                loadData(pageNo);
                xrecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2, pageNo becomes 3 and page 3 is requested; if that
                // request fails, rollBackPage sets pageNo back to 2, so the next pull asks for
                // page 3 again.
                pageNo++;
                pageNoQuest = pageNo;
                loadData(pageNoQuest);
                if (xrecycle != null) {
                    xrecycle.loadMoreComplete();
                }
            }
        });
        // Initial load of page 1; the progress overlay rlPgb stays visible until MyHandler
        // receives its first message.
        loadData(pageNo);
    }

    /**
     * The parameter shadows the pageNo field: the callbacks capture the requested page, while
     * rollBackPage compares it with the field's current value. Each outcome maps to a MyHandler
     * code: 1 refreshes the adapter, 2 reports that there is no more data, and 4 only finishes the
     * loading state.
     */
    private void loadData(final int pageNo) {
        //请求数据
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no current user, the token header falls back to an empty string instead of
        // dereferencing null.
        String token = curruntUser != null ?curruntUser.getTokenInfo().getToken(): "";

        //获取参数
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", pageNo);

        HttpUtils.with(this)
                .url(url)
                .header("token", token)
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
            @Override
            public void onError(final Exception e) {
                rollBackPage(pageNo);
                HSToastUtil.show("" + e.getMessage());
                Log.e("EditProductActivity", "" + e.getMessage());

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or null "data" field counts as a failed load (message 4); a
                    // missing "list" field makes getString throw JSONException, which ends the
                    // same way.
                    if (!jsonObject.isNull("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            String dataString = data.getString("list");
                            // An empty "list" string posts no message at all.
                            if (!TextUtils.isEmpty(dataString)) {
                                List<LittleLiveVideoInfo.LiveListBean> dataList = new Gson().fromJson(dataString, new TypeToken<List<LittleLiveVideoInfo.LiveListBean>>() {
                                }.getType());
                                // An empty page sends message 2 (no more data); an empty page 1
                                // also clears the shown rows.
                                if (dataList != null && dataList.size() > 0) {
                                    // Page 1 replaces the accumulated rows so that a refresh drops
                                    // stale entries; later pages append.
                                    if (pageNo == 1) {
                                        liveListBeansLists.clear();
                                        liveListBeansLists.addAll(dataList);
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        liveListBeansLists.addAll(dataList);
                                        handler.sendEmptyMessage(1);
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        liveListBeansLists.clear();
                                        handler.sendEmptyMessage(1);
                                    }
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(4);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    HSToastUtil.show(AttentionAndFansActivity.this, e.getMessage());
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void noNetWorkConnect() {
                rollBackPage(pageNo);
                HSToastUtil.show("网络异常，请稍后再试...");
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onFailResponse(final HttpResBean httpResBean) {
                // This callback switches to the UI thread before it touches pageNo, shows a toast
                // and posts to the handler.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rollBackPage(pageNo);
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                        handler.sendEmptyMessage(4);
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading state ends first and then the login screen opens; this
                        // activity is not finished, so it stays on the back stack.
                        handler.sendEmptyMessage(4);
                        //token失效重新登录
                        Intent toLoginIntent = new Intent(AttentionAndFansActivity.this, AccountLoginAct.class);
                        startActivity(toLoginIntent);
                    }
                });
            }
        });
    }

    /**
     * Undoes the load-more increment after a failed request. Page 1 is never rolled back, and
     * nothing changes if pageNo has moved on since the request started: if a refresh resets pageNo
     * to 1 while page 3 is in flight, a failure for page 3 leaves pageNo at 1.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, then every queued handler message is dropped so none of them
        // runs against the destroyed screen.
        mBind.unbind();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.edit_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Built in onCreate with the no-argument Handler constructor, so it uses the main looper and
     * every branch touches views on the UI thread. Every message, whatever its code, first ends
     * the pull-to-refresh state and hides the progress overlay; code 4, and any other code without
     * a case, stops there.
     */
    private class MyHandler extends Handler {
        WeakReference<AttentionAndFansActivity> mWeakReference;

        MyHandler(AttentionAndFansActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AttentionAndFansActivity activity = mWeakReference.get();
            // Does nothing once the activity has been garbage-collected.
            if (activity != null) {
                if (xrecycle != null) {
                    xrecycle.refreshComplete();
                }
                if (rlPgb != null) {
                    rlPgb.setVisibility(View.GONE);
                }
                switch (msg.what) {
                    case 1:
                        if (attentionAndFansAdapter != null) {
                            // setList copies the rows, so later appends to liveListBeansLists only
                            // appear after the next message 1.
                            attentionAndFansAdapter.setList(liveListBeansLists);
                        }
                        break;
                    case 2:
                        Toast.makeText(AttentionAndFansActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        ToastUtils.show(AttentionAndFansActivity.this, "获取数据失败");
                        break;
                }
            }
        }
    }
}
