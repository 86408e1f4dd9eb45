/*
 * Shows the user's cart orders as a paged, pull-to-refresh list, loading pages through an
 * OrderListPresenter and taking results back through the IOrderListView callbacks. The adapter
 * holds mOrderList by reference, so each change to that list is followed by notifyDataSetChanged.
 * pageno and isCanLoadMore carry paging state between the refresh listener and the presenter
 * callbacks: every resume and pull-down restarts at page 1, and pull-up asks for the next page
 * only while the last answer allowed more. Taps on order buttons arrive in onViewClick, which
 * either posts a cancel request directly or starts a payment through AliPayUtil.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dradatec.haoshua.interfaceview.IOrderListView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 购物车订单列表
 */
public class OrderCartFragment extends HSBaseFragment implements IOrderListView {
    /**
     * The page to request next. getListHead resets it to 1, onLoadmore raises it, and
     * onReceiveOrderListErr lowers it again when a later page fails, never below 1.
     */
    private int pageno = 1;//页数  默认1
    private RecyclerView recyclerview_orderlist;
    private View mRootView;
    private SmartRefreshLayout order_rsmart_refesh;//刷新控件
    private OrderListAdapter mOrderListAdapter;//订单适配器
    private OrderListPresenter mOrderListPresenter;//业务接口
    /**
     * Copied from the presenter's last success callback; when false, a pull-up only ends the
     * spinner in the no-more-data state and sends no request.
     */
    private boolean isCanLoadMore = true;
    private RelativeLayout rl_order_empty;//空白页面


    /**
     * The Message.what value that the main-thread handler below checks before it reads a pay
     * result.
     */
    private final int PAY_FLAG = 20000;//支付
    /**
     * Shared with the adapter by reference, so it is changed in place with clear, addAll and
     * remove; assigning a new list here would leave the adapter showing the old one.
     */
    private List<OrderInfoNew> mOrderList = new ArrayList<>();

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_cart, container,false);
        //  操作对象
        initView();
        return mRootView;
    }

    private void initView() {
        order_rsmart_refesh = mRootView.findViewById(R.id.order_rsmart_refesh);
        recyclerview_orderlist = mRootView.findViewById(R.id.recyclerview_orderlist);
        //设置刷新回调
        // 接口监听
        order_rsmart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        //初始化适配器
        mOrderListAdapter = new OrderListAdapter(getActivity(), this, "unPayOrder", mOrderList);
        // 线性布局器设置
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview_orderlist.setLayoutManager(manager);
        //绑定适配器
        recyclerview_orderlist.setAdapter(mOrderListAdapter);
        //刷新
        mOrderListAdapter.notifyDataSetChanged();
        mOrderListPresenter = new OrderListPresenter(this);
        rl_order_empty = mRootView.findViewById(R.id.rl_order_empty);
        // The empty view and the list both start hidden; onReceiveOrderListSucNew shows one of
        // them once the first answer arrives.
        rl_order_empty.setVisibility(View.GONE);
        order_rsmart_refesh.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is current again after returning from
        // another screen.
        getListHead();
    }

    public void getListHead() {
        // Returns early if the views are not built yet; getListHead is public and is also called
        // from the pay error callback.
        if (recyclerview_orderlist == null) {
            return;
        }
        // The flag and the page are reset together: after pages 1 to 3 have loaded, pageno is 3,
        // and a refresh asks for page 1 again.
        isCanLoadMore = true;
        pageno = 1;
        getOrderList();

    }


    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        //上拉 ： 判断是否可以加载更多
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if (isCanLoadMore) {  //可以加载更多
                // Raised before the request is sent; if the request fails, onReceiveOrderListErr
                // steps it back (2 to 3, fails, back to 2), so the next pull retries the same
                // page.
                pageno++;
                getOrderList();
            } else {
                //没有更多时需要调用
                order_rsmart_refesh.finishLoadmoreWithNoMoreData();
            }
        }

        // 下拉刷新
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Clears the no-more-data footer set by finishLoadmoreWithNoMoreData, so paging can
            // start again after a refresh.
            order_rsmart_refesh.resetNoMoreData();
            getListHead();

        }
    };

    // 请求网络
    private void getOrderList() {
        // The page size is fixed at 4. The presenter reports back through the onReceive callbacks,
        // not through a return value.
        mOrderListPresenter.getOrderListNew(getActivity(), pageno, 4);
    }

    @Override
    public void onReceiveOrderListSuc(List<OrderInfo.DataBean.ListsBean> list, boolean isCanLoadMore) {

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_order://取消订单
                // The button's tag is read as the order number.
                String order = (String) v.getTag();
                cancelOrder(order);
                break;
            case R.id.tv_goto_pay://去支付
                // Ignores a second tap within 500 ms, so one order is not sent to payment twice.
                if (FastClickUtil.isFastClickWithTime(500)) {//响应点击的间隔时间
                    return;
                }
                String order_number = (String) v.getTag();

                // A missing tag would throw in the equals call below, so it is reported here and
                // handling stops.
                if(order_number == null){
                    HSToastUtil.show("订单异常");
                    return;
                }


                // The tag can hold this marker instead of an order number; then no payment starts,
                // only a dialog, and both of its buttons just dismiss it.
                if(order_number.equals("商品下架")){
                    IsDeterminePopUtils isDeterminePopUtils = IsDeterminePopUtils.getInstance();
                    isDeterminePopUtils.showPop2(getActivity(), new View(getActivity()), "您的订单中有下架商品，请重新下单",
                            "确定", "取消", false, new IsDeterminePopInterface() {
                                @Override
                                public void delete() {
                                    isDeterminePopUtils.disimissPop();
                                }

                                @Override
                                public void cancel() {
                                    isDeterminePopUtils.disimissPop();
                                }
                            });
                    return;
                }

                //  支付宝支付
                AliPayUtil mAliPayUtil = new AliPayUtil();
                Log.e("order_number", "(" + order_number);
                // Sends the order number, the channel string "ali_app" and the value 2 to pay_new;
                // the outcome comes back through this listener.
                mAliPayUtil.pay_new(getActivity(), order_number, "ali_app", 2, new OnPayListener() {
                    @Override
                    public void onPaySuccessful(Map<String, String> map) {
                        try {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("OrderConfirmActivity", "error:" + e.getMessage());
                        }
                    }

                    //错误
                    @Override
                    public void onPayError(String errorMsg) {
                        try {
                            Log.e("就看支付失败", "errorMsg:" + errorMsg);

                            // The error text is parsed as a JSON HttpResBean. Text that is not
                            // valid JSON makes Gson throw, and the catch shows the generic
                            // failure; a null result shows the same message.
                            HttpResBean httpResBean = new Gson().fromJson(errorMsg, HttpResBean.class);
                            if(httpResBean != null){
                                HSToastUtil.show(httpResBean.getMsg());
                                // Code 3010 also reloads the list from page 1 after the server's
                                // message is shown.
                                if(httpResBean.getCode() == 3010){
                                    getListHead();
                                }
                            }else{
                                HSToastUtil.show("支付失败");
                            }

                        } catch (Exception e) {
                            Log.e("OrderCartFragment",e.getMessage().toString());
                            HSToastUtil.show("支付失败");

                        }
                    }
                });
                break;
        }
    }

    /**
     * 取消订单
     *
     * @param orderNum
     */
     private void cancelOrder(final String orderNum) {
        // The body carries only the order number; the current user's token goes in a header, so a
        // logged-in account is needed.
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", orderNum);
        HttpUtils.with(getActivity())
                .url("https://api.shop.example/order/cancel")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post().addParams(params).execute(new EngineCallBack() {
            @Override
            public void onError(final Exception e) {
                HSToastUtil.show(e.getMessage() + "");
                Log.e("EditProductActivity", "" + e.getMessage());
            }

            @Override
            public void onSuccess(final String body) {

                HSToastUtil.show("订单已取消");
                // The list the adapter shares is changed, and the adapter notified, only inside
                // this UI-thread runnable.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //删除订单
                        for (OrderInfoNew bean : mOrderList) {
                            // Removes only the first order whose number matches. The break right
                            // after the remove is needed, because continuing a for-each loop after
                            // removing from its list throws ConcurrentModificationException.
                            if (bean.getOrder_number().equals(orderNum)) {
                                mOrderList.remove(bean);
                                mOrderListAdapter.notifyDataSetChanged();
                                // When the last order is removed, the empty view replaces the
                                // list, just as after an empty load.
                                if (mOrderList.size() == 0) {
                                    rl_order_empty.setVisibility(View.VISIBLE);
                                    order_rsmart_refesh.setVisibility(View.GONE);
                                }
                                break;
                            }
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
                        // Shows the server's code and message as they were returned.
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A lapsed token sends the user to the login screen.
                        startActivity(new Intent(getActivity(), AccountLoginAct.class));
                    }
                });
            }
        });
    }


    /**
     * 请求数据成功
     *
     * @param list
     * @param isCanLoadMore
     */
    @Override
    public void onReceiveOrderListSucNew(List<OrderInfoNew> list, boolean isCanLoadMore) {
        // Stored before the empty check, so an empty answer also decides whether more can load.
        this.isCanLoadMore = isCanLoadMore;
        // The spinners are stopped before either branch, so both the empty and the filled path end
        // them.
        storpRefresh();
        // A null or empty answer, for page 1 or a later page, shows the empty view and leaves
        // mOrderList unchanged.
        if (list == null || list.size() == 0) {
            rl_order_empty.setVisibility(View.VISIBLE);
            order_rsmart_refesh.setVisibility(View.GONE);
            return;
        }

        rl_order_empty.setVisibility(View.GONE);
        order_rsmart_refesh.setVisibility(View.VISIBLE);
        // The presenter hands over every page loaded so far, so its list replaces this one.
        mOrderList.clear();
        mOrderList.addAll(list);
        mOrderListAdapter.notifyDataSetChanged();
    }

    private void storpRefresh() {
        // Both finish calls are made because the request may have come from either a refresh or a
        // load-more.
        order_rsmart_refesh.finishLoadmore();
        order_rsmart_refesh.finishRefresh();
    }


    @Override
    public void onReceiveOrderListErr(String msg) {
        HSToastUtil.show(msg);
        // Undoes the increment from onLoadmore so the next pull asks for the same page again; page
        // 1 is left as is.
        if (pageno > 1) {
            pageno--;
        }
        storpRefresh();
    }


    @Override
    public void onDataToStopRrefresh() {
        // Lets the presenter end both spinners without delivering any data.
        storpRefresh();
    }


    /**
     * Bound to the main looper, so handleMessage can update the UI whatever thread sends the
     * message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads only PAY_FLAG messages. The object can be a result map, a ready-made message
            // string, or anything else, which is shown as a failure.
            if (msg.what == PAY_FLAG) {
                if (msg.obj instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Any status other than "9000", including a missing one, shows the status and
                    // the memo from the map.
                    if (TextUtils.equals(map.get("resultStatus"), "9000")) {  //判断resultStatus 为9000则代表支付成功
                        HSToastUtil.show("支付成功");
                    } else {
                        //判断resultStatus 为非"9000"则代表支付失败
                        HSToastUtil.show("支付失败, 错误码：" + map.get("resultStatus") + "," + map.get("memo"));
                    }
                } else if (msg.obj instanceof String) {
                    HSToastUtil.show((String) msg.obj);
                } else {
                    HSToastUtil.show("支付失败");
                }
            }
        }
    };

}
