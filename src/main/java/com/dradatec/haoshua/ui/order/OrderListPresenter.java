/*
 * Fetches the order list page by page, keeps the pages loaded so far, and passes the whole
 * accumulated list plus a can-load-more flag to an IOrderListView. getOrderListNew, the path the
 * fragment uses, posts type and page with the user's token. It parses data.list on the UI thread,
 * replacing the list on page 1 and appending otherwise. getOrderList is a form-post path with its
 * own list and a fixed page size. Each failure path in both ends in onReceiveError, which forwards
 * to the view's onReceiveOrderListErr. After clearPresenter, results are no longer passed to the
 * view.
 */
package com.dradatec.haoshua.ui.order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.interfaceview.IOrderListView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.my.BasePresenter;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OrderListPresenter extends BasePresenter{
    private IOrderListView mIOrderListView;
    /**
     * Page size sent as "num" by getOrderList; a page with fewer rows than this ends load-more
     * there. getOrderListNew does not send or check it.
     */
    private int pageCount = 10;
    /**
     * Set to false when a request returns a short or empty page and back to true by a loaded page
     * 1, and passed to the view with each result.
     */
    private boolean isCanLoadMore = true;
    /**
     * List for getOrderList; the view gets this same object in every callback.
     */
    private List<OrderInfo.DataBean.ListsBean> mOrderList;
    /**
     * List for getOrderListNew; the view gets this same object in every callback, so page 1 clears
     * it in place instead of replacing it.
     */
    private List<OrderInfoNew> mOrderListNew;
    public OrderListPresenter(IOrderListView pIOrderListView) {
        mIOrderListView = pIOrderListView;
    }

    /**
     * Sends page, num and the AccountManager user's token as a form post to the caller's url. A
     * code of 1 counts as success; any other code reports the reply's msg as an error.
     */
    public void getOrderList(final int currentPage, String url){
        Map<Object, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("num", pageCount);
        params.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        OkHttpManager.getInstance().postForm(url, params, new OnResponseListener() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    OrderInfo mOrderInfo = GsonUtil.GsonToBean(result, OrderInfo.class);
                    if(mOrderInfo == null){
                        onReceiveError("getOrderList数据解析失败");
                        return;
                    }
                    if(mOrderInfo.getCode() == 1){
                        // 请求成功

                        List<OrderInfo.DataBean.ListsBean> nowListData = mOrderInfo.getData().getLists();
                        if(mOrderList == null){
                            mOrderList = new ArrayList<>();
                        }
                        if(currentPage == 1){
                            isCanLoadMore = true;
                            mOrderList.clear();
                            // Page 1 replaces the kept list with the page's rows, and later pages
                            // are appended.
                            mOrderList = nowListData;
                        }else if(nowListData != null){
                            mOrderList.addAll(nowListData);
                        }
                        // With a page size of 10, a page of 7 rows or a null page sets the flag to
                        // false; a full page of 10 leaves it as it was.
                        if(nowListData == null || nowListData.size() < pageCount){
                            isCanLoadMore = false;
                        }

                        if(mIOrderListView!=null)
                        {
                            mIOrderListView.onReceiveOrderListSuc(mOrderList, isCanLoadMore);
                        }
                    }else{
                        onReceiveError(mOrderInfo.getMsg());

                    }
                }catch (Exception e){
                    onReceiveError( e.getMessage());

                }
            }

            // A reply with a status other than 200 reaches onReceiveError with its error text.
            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                onReceiveError(result);

            }

            @Override
            public void onError(Call request, IOException e) {
                super.onError(request, e);
                onReceiveError( e.getMessage());

            }
        });
    }

    /**
     * type is 1 for the all-orders tab and 2 otherwise; the page size is left to the server.
     */
    public void getOrderListNew(final Context mContext, final int currentPage, final int type){
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", currentPage);
        HttpUtils.with(mContext)
                .url("https://api.shop.example/order/list")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("EditProductActivity", "" + e.getMessage());
                        onReceiveError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        // The reply is handled on the UI thread, so the list and the view
                        // callbacks are only touched there.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if(jsonObject.isNull("data")){
                                        // A null or missing "data" means there is nothing more.
                                        // The indicators are stopped on every page, but only page
                                        // 1 clears the list and reports it, so the view shows its
                                        // empty state. The list may still be null here if nothing
                                        // has been loaded yet.
                                        isCanLoadMore = false;
                                        if(mIOrderListView!=null)
                                        {
                                            mIOrderListView.onDataToStopRrefresh();
                                        }
                                        if(currentPage == 1){
                                            // 清空原来的数据
                                            if(mOrderListNew != null){
                                                mOrderListNew.clear();
                                            }
                                            if(mIOrderListView!=null)
                                            {
                                                mIOrderListView.onReceiveOrderListSucNew(mOrderListNew, false);
                                            }
                                        }
                                        return;
                                    }
                                    // A reply without data.list throws here, and the catch below
                                    // reports it as an error.
                                    String stringData = jsonObject.getJSONObject("data").getString("list");
                                    Log.e("order_list", stringData);
                                    Gson gson = new Gson();
                                    List<OrderInfoNew> nowListData = gson.fromJson(stringData, new TypeToken<List<OrderInfoNew>>(){}.getType());
                                    if(mOrderListNew == null){
                                        mOrderListNew = new ArrayList<>();
                                    }
                                    if(currentPage == 1){
                                        isCanLoadMore = true;
                                        // clear and addAll keep the same list object that the view
                                        // already holds.
                                        mOrderListNew.clear();
                                        mOrderListNew.addAll(nowListData);
                                    }else{
                                        mOrderListNew.addAll(nowListData);
                                    }
                                  if(mIOrderListView!=null)
                                  {
                                      // Page 1 allows loading more again; a later non-empty
                                      // page leaves isCanLoadMore as an earlier null "data" set it.
                                      mIOrderListView.onReceiveOrderListSucNew(mOrderListNew, isCanLoadMore);
                                  }

                                } catch (Exception e) {
                                    onReceiveError(e.getMessage());
                                }
                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        onReceiveError("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        // Reports the server's code and message as the error text, for example
                        // "code:5, …".
                        onReceiveError(  "code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // Reports the error first so the view stops its indicators, then opens the
                        // login screen from the caller's context on the UI thread.
                        onReceiveError("token失效,请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.startActivity(new Intent(mContext, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    private void onReceiveError(String msg)
    {
        if(mIOrderListView!=null)
        {
            mIOrderListView.onReceiveOrderListErr(msg);
        }
    }

    /**
     * Drops the view, so later callbacks from requests still running reach no view. The requests
     * themselves keep running.
     */
    public void clearPresenter()
    {
        mIOrderListView = null;
    }

    /**
     * The lifecycle hooks from BasePresenter below do nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
