/*
 * Shows one tab of the user's orders in a pull-to-refresh list, and lets the user pay for, cancel,
 * or get a usage QR code for an order from its row. onResume and pull-to-refresh reset to page 1
 * and ask OrderListPresenter for the list. Load-more moves to the next page. The presenter answers
 * through the IOrderListView callbacks, which stop the indicators and show either the list or the
 * empty view. pageno and isCanLoadMore are shared by the refresh listener, the request path and
 * those callbacks, and an error rolls pageno back. Button clicks reach onViewClick, which reads
 * the order number or pay token from the clicked view's tag. Cancel and QR-code requests go
 * straight to the server with the logged-in user's token.
 */
package com.dradatec.haoshua.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.order.OrderListAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.interfaceview.IOrderListView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;
import com.dradatec.haoshua.zxing.QRDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends HSBaseFragment implements IOrderListView  {
    /**
     * Tab type read from the arguments. ORDER_TOTAL selects request type 1 and any other value
     * selects type 2.
     */
    private String mOrderType = "";
    private SmartRefreshLayout order_smart_refesh;
    private FlingSpeedRecycleView order_list;
    private OrderListAdapter mOrderListAdapter;
    private OrderListPresenter mOrderListPresenter;
    /**
     * Page to request next. getListHead resets it to 1, load-more raises it before the request,
     * and an error lowers it again when it is above 1, so the failed page is asked for on the next
     * load-more.
     */
    private int pageno = 1;
    private RelativeLayout rl_order_empty;
    /**
     * Copy of the presenter's flag from the last list result. While it is false, load-more ends
     * with the no-more-data footer and sends no request.
     */
    private boolean isCanLoadMore = true;
    public static final String OREDE_TYPE = "order_type";
    public static final String ORDER_TOTAL = "order_total";
    public static final String ORDER_USED = "order_used";
    /**
     * Message code that the main-thread handler below acts on; messages with any other code are
     * ignored there.
     */
    private final int PAY_FLAG = 20000;

    /**
     * Stores the tab type in the arguments under OREDE_TYPE, so it is kept with the fragment
     * rather than in a field set after construction.
     */
    public static OrderFragment newInstance(String type){
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OREDE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_order, container, false);
        // Needs the arguments that newInstance sets; getString returns the tab type that selects
        // the request type and the adapter's mode.
        mOrderType = getArguments().getString(OREDE_TYPE);
        order_smart_refesh = view.findViewById(R.id.order_smart_refesh);
        order_list = view.findViewById(R.id.order_list);
        order_smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        mOrderListAdapter = new OrderListAdapter(getActivity(), this, mOrderType);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(getActivity());
        order_list.setLayoutManager(linearLayoutManager);
        order_list.setAdapter(mOrderListAdapter);
        mOrderListAdapter.notifyDataSetChanged();

        // The presenter keeps this fragment as its view and calls back into it with list results
        // and errors.
        mOrderListPresenter = new OrderListPresenter(this);
        rl_order_empty = view.findViewById(R.id.rl_order_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so coming back to it shows current
        // orders.
        getListHead();
    }

    /**
     * SmartRefreshLayout刷新监听
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if(isCanLoadMore)
            {
                // The page number is raised before the request; onReceiveOrderListErr lowers it
                // again if this page fails.
                pageno++;
                getOrderList();
            }
            else{
                order_smart_refesh.finishLoadmoreWithNoMoreData();// 加载完成，没有更多数据
            }
        }
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Clears the no-more-data state left by finishLoadmoreWithNoMoreData; without it the
            // footer would stay blocked after a refresh.
            order_smart_refesh.resetNoMoreData();
            getListHead();

        }
    };

    /**
     * 获取最新的列表数据
     */
    public void getListHead()
    {
        // The list view exists only after onCreateView, so a call made before that does nothing
        // instead of touching null views.
        if(order_list == null)
        {
            return;
        }
        // Both are reset before the request, so a refresh always starts at page 1 with load-more
        // allowed until the result says otherwise.
        isCanLoadMore = true;
        pageno = 1;
        // 获取订单数据
        getOrderList();
    }

    /**
     * 请求数据
     */
    private void getOrderList(){
        if(ORDER_TOTAL.equals(mOrderType)){
            // 获取全部订单
            getOrders(1);
        }else{
            getOrders(2);
        }
    }

    private void getOrders(int type){
        // No request is sent for a logged-out user, and the list keeps whatever it already shows;
        // a running refresh or load-more indicator is finished.
        if(!AccountManagerNew.getInstance().isUserLogin()){
            stopRefresh();
            return;
        }
        // Sends the current pageno; the answer comes back on the main thread through
        // onReceiveOrderListSucNew or onReceiveOrderListErr.
        mOrderListPresenter.getOrderListNew(getActivity(), pageno, type);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_goto_pay:
                // 去支付
                if(FastClickUtil.isFastClickWithTime(1500)){
                    return;
                }

                // The pay button's tag carries the pay token; a null tag only shows an error toast
                // and starts no payment.
                String token_pay = (String) v.getTag();
                if(token_pay == null){
                    HSToastUtil.show("订单异常");
                    return;
                }
                AliPayUtil alipayUtil = new AliPayUtil();
                Log.e("order_number", "("+token_pay);
                // The outcome arrives on the OnPayListener below.
                alipayUtil.pay_new(getActivity(), token_pay, "ali_app", 2, new OnPayListener() {
                    @Override
                    public void onPaySuccessful( Map<String, String> result) {

                        try {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e("OrderConfirmActivity","error:"+e.getMessage());

                        }
                    }

                    @Override
                    public void onPayError(String json) {
                        // The error text is parsed as an HttpResBean and its message is shown;
                        // when parsing gives null or throws, a generic failure toast is shown
                        // instead.
                        Gson gson = new Gson();
                        try {
                            HttpResBean resBean =  gson.fromJson(json, HttpResBean.class);
                            if(resBean != null){
                                HSToastUtil.show(resBean.getMsg());
                            }else{
                                HSToastUtil.show("支付失败");

                            }
                        }catch (Exception e){
                            HSToastUtil.show("支付失败");

                        }
                    }
                });
                break;
            case R.id.tv_cancel_order:
                // Same 1500 ms tap filter as payment, so one order is not cancelled twice by quick
                // taps.
                if(FastClickUtil.isFastClickWithTime(1500)){
                    return;
                }
                // Here the tag holds the order number, which is sent as-is to the cancel request.
                String order_number = (String) v.getTag();
                cancelOrder(order_number);
                break;
            case R.id.tv_goto_use:
                // The use button has no tap filter, so each tap sends a new QR-code request.
                String order_number_use = (String) v.getTag();
                creatCode(order_number_use);
                break;
        }

    }

    /**
     * Posts the order number with the user's token. On success it parses "data" into a
     * PaymentAndConsumptionBean and opens a QRDialog with that bean's token and a validity text
     * built from its subTime and expTime via MyUtil.stampToDate.
     */
    private void creatCode(final String order_number){
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", order_number);
        HttpUtils.with(getActivity())
                .url("https://api.shop.example/order/create_qrcode")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("EditProductActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A reply whose "data" is null or missing ends here, with no
                                    // dialog and no message.
                                    if(jsonObject.isNull("data")){
                                        return;
                                    }
                                    String strData = jsonObject.getString("data");
                                    Gson gson = new Gson();
                                    UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean =  gson.fromJson(strData, UmengMsgBeanNew.PaymentAndConsumptionBean.class);
                                    if(paymentAndConsumptionBean != null){
                                        String token = paymentAndConsumptionBean.getToken();
                                        Log.e("order_token",  order_number +",具体："+paymentAndConsumptionBean.toString());
                                        // The fragment may have left its activity while the
                                        // request ran; in that case the dialog is not shown.
                                        if(getActivity() == null){
                                            return;
                                        }
                                        QRDialog qrDialog = new QRDialog(
                                                getActivity(), token, "有效期："+MyUtil.stampToDate(paymentAndConsumptionBean.getSubTime())+"-"+MyUtil.stampToDate( paymentAndConsumptionBean.getExpTime()));

                                        qrDialog.show();
                                    }else{
                                        HSToastUtil.show("订单信息解析异常");
                                        return;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage());

                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the server's code and message, for example "code:5, …".
                                HSToastUtil.show(  "code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token sends the user to the login screen if the fragment is
                        // still attached.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getActivity() == null){
                                    return;
                                }
                                startActivity(new Intent(getActivity(), AccountLoginAct.class));
                            }
                        });
                    }
                });
    }
    /**
     * Posts the order number with the user's token. On success it shows a toast and reloads the
     * list from page 1 on the UI thread, so the cancelled order shows its new state.
     */
    private void cancelOrder(final String order_number) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", order_number);
        HttpUtils.with(getActivity())
                .url("https://api.shop.example/order/cancel")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("EditProductActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("订单已取消");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshNoPayList();
                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(  "code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike creatCode, this does not check getActivity before
                                // starting the login screen.
                                startActivity(new Intent(getActivity(), AccountLoginAct.class));
                            }
                        });
                    }
                });

    }

    /**
     * Reloads this tab's own list from page 1, where the cancelled order now shows as cancelled.
     */
    private void refreshNoPayList() {
        getListHead();
    }

    /**
     * Finishes both indicators, because the caller does not know whether a refresh or a load-more
     * was running.
     */
    private void stopRefresh() {
        order_smart_refesh.finishLoadmore();
        order_smart_refesh.finishRefresh();
    }

    @Override
    public void onReceiveOrderListErr(String msg) {
        // Undoes the increment made by load-more. For example, while page 2 is shown, load-more
        // asks for page 3; if that fails, pageno goes back to 2, so the next load-more asks for
        // page 3 again. Page 1 is never lowered.
        if (pageno > 1) {
            pageno--;
        }
        stopRefresh();
    }

    @Override
    public void onReceiveOrderListSuc(List<OrderInfo.DataBean.ListsBean> mOrderList, boolean isCanLoadMore) {

    }
    @Override
    public void onDataToStopRrefresh()
    {
        // Called when the reply has null "data"; it only stops the indicators.
        stopRefresh();
    }

    @Override
    public void onReceiveOrderListSucNew(List<OrderInfoNew> mOrderList, boolean isCanLoadMore) {
        // The presenter sends its whole accumulated list, not just the new page, so setList
        // replaces what the adapter shows.
        this.isCanLoadMore = isCanLoadMore;
        stopRefresh();
        if(mOrderList == null || mOrderList.size() == 0){
            // When the list is null or empty, the empty view replaces the refresh layout; while
            // that layout is hidden there is no pull-to-refresh, and the list reloads on the next
            // onResume.
            rl_order_empty.setVisibility(View.VISIBLE);
            order_smart_refesh.setVisibility(View.GONE);
            mOrderListAdapter.setList(mOrderList);
        }else{
            rl_order_empty.setVisibility(View.GONE);
            order_smart_refesh.setVisibility(View.VISIBLE);
            mOrderListAdapter.setList(mOrderList);
        }
    }

    /**
     * Runs on the main looper, so its toasts are shown on the UI thread. For PAY_FLAG messages, a
     * Map with resultStatus "9000" gives the success toast, any other Map gives a failure toast
     * with resultStatus and memo, and a String is shown as it is.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == PAY_FLAG){
                if(msg.obj instanceof Map){
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    if (TextUtils.equals(map.get("resultStatus"), "9000")) {
                        HSToastUtil.show("支付成功");
                    }else{
                        HSToastUtil.show("支付失败, 错误码："+map.get("resultStatus") + "," + map.get("memo"));
                    }
                }else if(msg.obj instanceof String){
                    HSToastUtil.show((String)msg.obj);
                }
            }
        }
    };

}
