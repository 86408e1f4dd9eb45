/*
 * Shows a paged list of sales records for the signed-in user in a pull-to-refresh RecyclerView.
 * onCreate wires the refresh layout and adapter, then loads page one. Pull-to-refresh resets the
 * no-more-data state and reloads page one, while load-more asks for the next page only while
 * isCanLoadMore is still true. initData posts the page number with the user's token, and the
 * success callback parses the returned list into listsBeans, which is handed to the adapter on the
 * UI thread. The error, no-network, failed-response and token-lapse callbacks each close the
 * loading dialog and call finishFailedRequest to stop the spinners and roll the page counter back.
 */
package com.dradatec.haoshua.mynew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.loadDialogUtils;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SellerManage extends HSBaseActivity implements HomeHallDynamicContract.IHomeHallDynamicView{

    private ImageView img_back;
    private TextView tv_main_title;
    private TextView tv_edit, tv_product_add;
    private View rootView;
    private RecyclerView mRecyclerView;
    private ShopSellOrderAdapter mAdapter;
    private Dialog mDialog ;
    private SmartRefreshLayout smart_refesh;
    /**
     * Holds only the page parsed from the latest response; it is replaced on each successful
     * request before being merged into listsBeans.
     */
    private List<OrderInfoNew> cur_List;
    /**
     * Set to false when a response has no data or a later page is judged short; only
     * pull-to-refresh sets it back to true, after which load-more sends requests again.
     */
    private boolean isCanLoadMore = true;
    /**
     * One-based page number: initData increments it for load-more and resets it to 1 otherwise,
     * and finishFailedRequest steps it back when a later page fails.
     */
    private int mPage = 1;
    /**
     * Threshold for the load-more short-page check; it is not sent with the request.
     */
    private int mPageSize = 10;
    protected AnimateEmptyView list_empty_view;
    boolean isEdit;
    /**
     * Rows accumulated across pages; page one clears it before adding, and this same list instance
     * is passed to the adapter after each parsed response.
     */
    List<OrderInfoNew> listsBeans = new ArrayList<>();
    private LinearLayout ll_botteom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this,true);
        setContentView(R.layout.activity_product_manage);
        smart_refesh = (SmartRefreshLayout) findViewById(R.id.product_refresh_view);
        ll_botteom = (LinearLayout) findViewById(R.id.ll_botteom);
        // Hidden from the start; nothing in this class shows it again.
        ll_botteom.setVisibility(View.GONE);
        smart_refesh.setEnableRefresh(true);
        smart_refesh.setEnableLoadmore(true);
        smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText("售卖记录");
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_product_add = (TextView) findViewById(R.id.tv_product_add);
        tv_product_add.setOnClickListener(this);
        tv_product_add.setVisibility(View.GONE);
        mAdapter = new ShopSellOrderAdapter(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.ninegridview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The first load is a fresh load, so the page is reset to 1 and the list is rebuilt.
        initData(false);

    }

    /**
     * Only delegates to the superclass and changes nothing.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        return super.onCreateView(parent, name, context, attrs);
    }

    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener =
            new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    if(isCanLoadMore){
                        initData(true);
                    }else{
                        smart_refesh.finishLoadmoreWithNoMoreData();
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Clears the layout's no-more-data state and re-enables paging before
                    // reloading page one, so load-more works again after a refresh.
                    smart_refesh.resetNoMoreData();
                    isCanLoadMore = true;
                    initData(false);
                }
            };

    /**
     * Stops both spinners and, for a failed later page, undoes the increment made by initData so
     * the next load-more asks for the same page again. Example: load-more moves mPage from 2 to 3,
     * the request fails, and mPage goes back to 2. The mPage == page check leaves the counter
     * alone if another request has changed it since, and page 1 is never rolled back.
     */
    private void finishFailedRequest(int page) {
        smart_refesh.finishRefresh();
        smart_refesh.finishLoadmore();
        if (page > 1 && mPage == page) {
            mPage = page - 1;
        }
    }

    /**
     * With no logged-in user it only shows a toast and returns, leaving mPage unchanged. Otherwise
     * it sets the page, shows a loading dialog and starts an asynchronous request, and the
     * callbacks post their UI work through ThreadUtils.runOnUiThread.
     */
    public void initData(boolean isLoadMore){
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if(curruntUser==null)  {
            HSToastUtil.show("状态异常");
            return;
        }
        if(isLoadMore){
            mPage++;
        }else{
            mPage = 1;
        }
        // Captures this request's page so the failure callbacks roll back the right page even if
        // mPage changes before the response arrives.
        final int page = mPage;
        Log.e("获取售卖记录", "initData  mPage:" + mPage );
        // The field is overwritten on each request, and each callback closes whatever dialog
        // mDialog points to at the moment it runs.
        mDialog = loadDialogUtils.createLoadingDialog(SellerManage.this,"加载中...");
        // The token header comes from the current user's token info, and the page number is the
        // only request parameter.
        HttpUtils.with(SellerManage.this).url("https://api.sample-shop.example/records/sales_records")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token",curruntUser.getTokenInfo().getToken())
                .addParam("page",mPage)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(""+e.getMessage());
                Log.e("获取售卖记录", "onError:" + e.getMessage());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialogUtils.closeDialog(mDialog);
                        finishFailedRequest(page);
                    }
                });

            }

            @Override
            public void onSuccess(String result) {
                // Uses the chunked logger below, because a full response body can be longer than
                // one logcat entry holds.
                SellerManage.e("获取售卖记录","onSuccess:"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A null or missing data field ends paging: load-more is disabled and the
                    // footer switches to no-more-data, while the shown list is left as it was.
                    if(jsonObject.isNull("data")){

                        isCanLoadMore = false;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                smart_refesh.finishLoadmore();
                                smart_refesh.finishLoadmoreWithNoMoreData();
                            }
                        });
                    }else{

                        JSONObject data = jsonObject.getJSONObject("data");
                        // The list field is read as a JSON string and parsed by Gson into
                        // OrderInfoNew objects; the TypeToken supplies the generic list type that
                        // a plain class literal cannot.
                        String list = data.getString("list");
                        Gson gson = new Gson();
                        cur_List = gson.fromJson(list, new TypeToken<List<OrderInfoNew>>() {}.getType());
                        // Page one replaces the accumulated rows; if the list decodes to null, the
                        // rows are simply left empty.
                        if(mPage==1){
                            listsBeans.clear();
                            if(cur_List!=null){
                                listsBeans.addAll(cur_List);
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    smart_refesh.finishRefresh();
                                }
                            });
                        }
                        else{
                            //加载更多
                            if(listsBeans==null){
                                isCanLoadMore = false;
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        smart_refesh.finishLoadmore();
                                        smart_refesh.finishLoadmoreWithNoMoreData();
                                    }
                                });
                            }else if(listsBeans.size()<mPageSize){
                                isCanLoadMore = false;
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        smart_refesh.finishLoadmore();
                                        smart_refesh.finishLoadmoreWithNoMoreData();
                                    }
                                });
                            }else{
                                // This is the only load-more branch that appends new rows; it
                                // stops only the spinner, so paging stays enabled.
                                listsBeans.addAll(cur_List);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        smart_refesh.finishLoadmore();
                                    }
                                });
                            }
                        }
                        // Runs for every branch that parsed data, so the adapter gets the rebuilt
                        // or extended list even when paging has just ended.
                        initRefreshDate(listsBeans);

                    }
                } catch (Exception e) {
                    // Any JSON or Gson parsing error ends up here; it is logged and handled like a
                    // failed request, so a later page's counter is rolled back.
                    SellerManage.e("获取售卖记录","解析异常:"+e.getMessage());
                    finishFailedRequest(page);
                }

                // Runs after both the success and the parse-error paths, so a success response
                // always closes the loading dialog.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialogUtils.closeDialog(mDialog);
                    }
                });
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialogUtils.closeDialog(mDialog);
                        finishFailedRequest(page);
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                Log.e("获取售卖记录","onFailResponse:"+httpResBean.getMsg());
                HSToastUtil.show(""+httpResBean.getMsg());

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialogUtils.closeDialog(mDialog);
                        finishFailedRequest(page);
                    }
                });

            }

            @Override
            public void onTokenLapse() {
                HSToastUtil.show("token失效,请重新登录");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialogUtils.closeDialog(mDialog);
                        finishFailedRequest(page);
                    }
                });

            }
        });
    }


    /**
     * Passes the whole accumulated list to the adapter's addFirst and then redraws every row, both
     * on the UI thread.
     */
    private void initRefreshDate(List<OrderInfoNew> cur_list) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addFirst(cur_list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Logs at error level in pieces of 3 * 1024 characters so long messages are not cut off.
     * Example: a 7000-character message prints 3072, then 3072, then the remaining 856 characters.
     * A null or empty tag or message prints nothing.
     */
    public static void e (String tag, String msg) {
        // 如果字符串为空，则直接退出
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;
        int segmentSize = 3 * 1024;
        long length = msg.length();
        // 长度小于等于限制直接打印
        if (length <= segmentSize) {
            Log.e(tag,msg);
        }else {
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.e(tag,logContent);
            }
            Log.e(tag,msg);// 打印剩余日志
        }
    }

    /**
     * Left empty; the contract's list updates have no effect on this screen.
     */
    @Override
    public void refreshDynamicList(boolean refresh, List<LittleLiveVideoInfo.LiveListBean> list) {

    }

    /**
     * Also left empty; guide cards are never shown here.
     */
    @Override
    public void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity) {

    }
}
