/*
 * Shows the current user's block list as a paged list with pull-to-refresh and load-more. initView
 * sets up the list and starts the first load. loadData posts the page number with the user's
 * token; on success it parses the reply on the UI thread, merges items into liveListBeansLists and
 * sends MyHandler a code. MyHandler ends the refresh state, hides the progress overlay, and then
 * either pushes the merged list to LaHeiAdapter (1), shows a no-more-data toast (2) or shows a
 * failure toast (3). Each request failure callback goes through onLoadFailed, which also rolls
 * back the page counter after a failed load-more.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.LaHeiAdapter;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListActivity extends HSBaseActivity {

    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    private Unbinder mBind;

    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;

    @BindView(R.id.xrecycle)
    XRecyclerView xrecycle;
    /**
     * Page last requested. It starts at 1, goes up by one on each load-more, goes back to 1 on
     * refresh, and drops by one when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Accumulated rows across all loaded pages. The response handler changes it on the UI thread,
     * and message 1 hands the whole list to the adapter.
     */
    private List<LittleLiveVideoInfo.LiveListBean> liveListBeansLists = new ArrayList<>();
    private LaHeiAdapter laHeiAdapter;
    private MyHandler handler;
    private int pageNoQuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        // Binding must come before initView and loadData, because they touch tvTitle and xrecycle,
        // which are null until bound.
        mBind = ButterKnife.bind(this);
        // Created before initView, because the first loadData call's callbacks send messages
        // through this handler.
        handler = new MyHandler(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("黑名单");
        laHeiAdapter = new LaHeiAdapter(this);
        xrecycle.setAdapter(laHeiAdapter);
        xrecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        xrecycle.setLoadingMoreEnabled(true);
        xrecycle.setPullRefreshEnabled(true);
        // Pull-down runs a page-1 reload and scrolling to the end runs the next page. Both clear
        // the widget's loading state right after the request is queued, not when it finishes.
        xrecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(false);
                xrecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                loadData(true);
                xrecycle.loadMoreComplete();
            }
        });
        // Initial fill; isloadmore false resets pageNo to 1.
        loadData(false);

    }

    private void loadData(boolean isloadmore) {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        // Without a user there is no token to send. The request is skipped and pageNo is left
        // unchanged, so a later load-more asks for the same next page.
        if (currentUser == null) {
            HSToastUtil.show("状态异常");
            xrecycle.loadMoreComplete();
            return;
        }


        // With pageNo at 3, load-more requests page 4 and refresh requests page 1.
        if (isloadmore) {
            pageNo = pageNo + 1;
        } else {
            pageNo = 1;
        }
        // Snapshot of the page for this request, so onLoadFailed can tell whether a newer request
        // has moved pageNo since.
        final int requestPage = pageNo;

        Log.e("获取系统消息", "pageNo:" + pageNo);

        // POST body carries only the page; the user's token travels as a header.
        HttpUtils.with(BlackListActivity.this)
                .url("https://api.example-app.example/user/user_block_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", currentUser.getTokenInfo().getToken())
                .addParam("page", pageNo)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("获取黑名单", "onError:" + e.getMessage());
                        onLoadFailed(isloadmore, requestPage);

                    }

                    @Override
                    public void onSuccess(String result) {


                        // Parsing and list changes run on the main thread, so liveListBeansLists
                        // is changed only where MyHandler reads it.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<LittleLiveVideoInfo.LiveListBean> tempList = new ArrayList<>();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A missing or null data field is treated as an empty page
                                    // (code 2), not as an error.
                                    if (jsonObject.isNull("data")) {
                                        handler.sendEmptyMessage(2);

                                    } else {
                                        JSONObject jobjData = jsonObject.getJSONObject("data");
                                        if (jobjData != null) {
                                            // getString throws JSONException when list is absent,
                                            // and that falls through to the failure path below.
                                            String jArrayListStr = jobjData.getString("list");
                                            // This uses the live pageNo field, not requestPage. On
                                            // a first page the old rows are dropped before the new
                                            // ones are checked, even when the new page turns out
                                            // empty.
                                            if (pageNo == 1) liveListBeansLists.clear();
                                            if (!TextUtils.isEmpty(jArrayListStr)) {
                                                List<LittleLiveVideoInfo.LiveListBean> liveLists =
                                                        GsonUtil.getObjectList(jArrayListStr, LittleLiveVideoInfo.LiveListBean.class);

                                                // Only a non-empty parsed page sends code 1, which
                                                // refreshes the adapter. Every empty, blank or
                                                // missing result sends code 2.
                                                if (liveLists != null && liveLists.size() > 0) {
                                                    if (pageNo == 1) {
                                                        liveListBeansLists.clear();
                                                        liveListBeansLists.addAll(liveLists);
                                                        handler.sendEmptyMessage(1);

                                                    } else {
                                                        liveListBeansLists.addAll(liveLists);
                                                        handler.sendEmptyMessage(1);

                                                    }
                                                } else {
                                                    handler.sendEmptyMessage(2);

                                                }

                                            } else {
                                                handler.sendEmptyMessage(2);

                                            }
                                        } else {
                                            handler.sendEmptyMessage(2);

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onLoadFailed(isloadmore, requestPage);
                                }
                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        onLoadFailed(isloadmore, requestPage);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBeans) {
                        onLoadFailed(isloadmore, requestPage);
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onLoadFailed(isloadmore, requestPage);
                                Intent intent = new Intent(BlackListActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Undoes the increment from a failed load-more. Example: loading page 3 makes pageNo 3; if it
     * fails while pageNo is still 3, it returns to 2. If a refresh has set pageNo to 1 in the
     * meantime, it is left alone. A failed refresh needs no rollback since it stays at 1.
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
        // Drops queued result messages so none are handled after the views have been unbound.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.edit_back)
    public void onViewClicked() {
        this.finish();

    }


    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<BlackListActivity> mWeakReference;

        MyHandler(BlackListActivity bkal) {
            mWeakReference = new WeakReference<>(bkal);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BlackListActivity bkal = mWeakReference.get();
            // Every code ends pull-to-refresh, including failures, so the header never stays
            // spinning.
            if (bkal != null && bkal.xrecycle != null)
                bkal.xrecycle.refreshComplete();
            // After unbind rlPgb is null, so messages that arrive late update nothing and show no
            // toast.
            if (bkal != null && bkal.rlPgb != null) {
                if (bkal.rlPgb != null) {
                    bkal.rlPgb.setVisibility(View.GONE);
                }
                // Codes 1, 2 and 3 come from loadData and onLoadFailed; other values only end the
                // refresh and hide the overlay.
                switch (msg.what) {
                    case 1:
                        if (bkal.laHeiAdapter != null) {
                            bkal.laHeiAdapter.setList(bkal.liveListBeansLists);
                        }

                        break;
                    case 2:
                        HSToastUtil.show("没有更多数据了");
                        break;
                    case 3:
                        HSToastUtil.show("获取数据失败");
                        break;
                }
            }
        }
    }
}
