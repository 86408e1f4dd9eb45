/*
 * Shows a scrollable list of hot topics, fetched page by page from the topic_list endpoint, with
 * pull-to-refresh and load-more. onCreate binds the views. initView then wires the refresh layout
 * and an adapter built on the shared hotTopicList, and a first page is requested as a refresh.
 * Every load goes through lodingHotTopicDate: it sets curPage, posts it with the user's token,
 * appends the parsed HotTopicBean items to hotTopicList and then notifies the adapter. Each
 * outcome ends the refresh or load-more animation that started it.
 */
package com.dradatec.haoshua.mynew.doings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.doings.adapter.HotTopicAdapter;
import com.dradatec.haoshua.mynew.doings.bean.HotTopicBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 更多热门话题
public class MoreHotTopicActivity extends HSBaseActivity {

    /**
     * Bound by the generated MoreHotTopicActivity_ViewBinding, which also routes its clicks to
     * onViewClicked.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 1-based page number sent as "page". Refresh resets it to 1 and load-more bumps it before the
     * request; a failed load-more takes it back, so the next one asks for that page again.
     */
    private int curPage = 1;

    /**
     * Both gestures share one loader; the flag tells it whether to append the next page or start
     * over from page 1.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            lodingHotTopicDate(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            lodingHotTopicDate(false);
        }
    };
    /**
     * Built around hotTopicList itself, so rows change by editing that list and calling
     * notifyDataSetChanged; replacing the list with a new object would leave the adapter on the
     * old one.
     */
    private HotTopicAdapter hotTopicAdapter;
    private List<HotTopicBean> hotTopicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_more_hot_topic);
        // Must run after setContentView so the bound views exist, and before initView, which uses
        // them.
        ButterKnife.bind(this);

        initView();
        // The first page is requested as a refresh, so curPage starts at 1 and the list starts
        // empty.
        lodingHotTopicDate(false);
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        hotTopicAdapter = new HotTopicAdapter(this, hotTopicList);
        recyclerView.setAdapter(hotTopicAdapter);
    }


    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            MoreHotTopicActivity.this.finish();
        }
    }

    /**
     * Loads one page of topics. A load-more bumps curPage first, for example from 2 to 3, and asks
     * for page 3. A refresh sets curPage to 1 and empties both the list and the rows before
     * asking, so old topics vanish while the request is out. A successful page is appended to the
     * list rather than replacing it, and every outcome handler ends the matching animation.
     */
    private void lodingHotTopicDate(boolean isLoadMore) {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no signed-in user the request still goes out, carrying an empty token header.
        String token = "";
        if (curruntUser != null){
            token = curruntUser.getTokenInfo().getToken();
        }

        if(isLoadMore){
            curPage++;
        }else{
            // Clears any no-more-data state left by an earlier empty load-more, so loading more
            // works again after a refresh.
            smartRefreshLayout.resetNoMoreData();
            curPage = 1;
            hotTopicList.clear();
            hotTopicAdapter.notifyDataSetChanged();

        }

        HttpUtils.with(MoreHotTopicActivity.this).url("https://api.app.example/activity/topic_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", token)
                .addParam("page", curPage)
                .post().execute(new EngineCallBack() {
            // A failed load-more undoes its page bump. A failed refresh only stops its animation
            // and leaves the list empty, since it was cleared before the request.
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("加载热门话题Error : " + e.getMessage());
                // View work is posted to the UI thread, and the null check skips it when the
                // layout field is no longer set.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(smartRefreshLayout != null){
                            if(isLoadMore){
                                curPage -= 1;
                                smartRefreshLayout.finishLoadmore();
                            }else{
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A null or missing "data" means there is nothing to add. For a load-more this
                    // also switches the layout to its no-more-data state, which blocks further
                    // load-more until the next refresh resets it; curPage keeps its bumped value
                    // here.
                    if(jsonObject.isNull("data")){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(isLoadMore){
                                    HSToastUtil.show("无更多热门话题");
                                    if(smartRefreshLayout != null){
                                        smartRefreshLayout.finishLoadmore();
                                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                    }
                                }else{
                                    HSToastUtil.show("无热门话题");
                                    if(smartRefreshLayout != null){
                                        smartRefreshLayout.finishRefresh();
                                    }
                                }
                            }
                        });
                        return;
                    }
                    // Expected shape is {"data": {"list": [topic objects]}}. A missing list or a
                    // non-object element throws JSONException and lands in the catch below.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject1.getJSONArray("list");

                    List<HotTopicBean> hotTopicList2 = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        // Each element is turned back into a JSON string and mapped to
                        // HotTopicBean through Gson.
                        HotTopicBean hotTopicBean = GsonUtil.GsonToBean(jsonObject2.toString(), HotTopicBean.class);
                        hotTopicList2.add(hotTopicBean);
                    }
                    // Items are gathered first and added in one step, so a parse error partway
                    // through leaves hotTopicList as it was.
                    hotTopicList.addAll(hotTopicList2);

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(smartRefreshLayout != null){
                                if(isLoadMore){
                                    smartRefreshLayout.finishLoadmore();
                                }else{
                                    smartRefreshLayout.finishRefresh();
                                }
                            }

                            // Runs after the animation is finished, once the list has already been
                            // extended.
                            hotTopicAdapter.notifyDataSetChanged();
                        }
                    });

                } catch (JSONException e) {
                    // Reached when the body is not valid JSON or lacks the expected keys. A
                    // load-more's page bump is undone here in the same way as for a network
                    // failure.
                    e.printStackTrace();
                    HSToastUtil.show("加载热门话题Error : " + e.getMessage());
                    if(smartRefreshLayout != null){
                        if(isLoadMore){
                            curPage -= 1;
                            smartRefreshLayout.finishLoadmore();
                        }else{
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                }
            }

            @Override
            public void noNetWorkConnect() {
                // Same rollback as onError, with a fixed timeout message.
                HSToastUtil.show("网络超时");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(smartRefreshLayout != null){
                            if(isLoadMore){
                                curPage -= 1;
                                smartRefreshLayout.finishLoadmore();
                            }else{
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                // The server's own message is shown, then the page bump is undone.
                HSToastUtil.show("加载热门话题Error : " + httpResBean.getMsg());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(smartRefreshLayout != null){
                            if(isLoadMore){
                                curPage -= 1;
                                smartRefreshLayout.finishLoadmore();
                            }else{
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }

            // Expired token: there is no message, only the rollback and the end of the animation.
            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(smartRefreshLayout != null){
                            if(isLoadMore){
                                curPage -= 1;
                                smartRefreshLayout.finishLoadmore();
                            }else{
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }
        });
    }
}
