/*
 * Shows the paid-but-unused order list, reloading it from page 1 on every resume and on
 * pull-to-refresh, and appending pages on load-more. It requests pages from OrderListPresenter,
 * which answers through onReceiveOrderListSucNew or onReceiveOrderListErr; those callbacks fix the
 * page counter, stop the refresh indicators and switch between the empty view and the list.
 * Tapping an item's tv_goto_use view posts its order number for a QR code and shows a QRDialog
 * with the returned token and validity window, keeping that token in order_token. EventBus push
 * messages of type 1 whose consume key equals order_token mark that dialog as used, and every
 * type-1 push reloads the list.
 */
package com.dradatec.haoshua.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.interfaceview.IOrderListView;
import com.dradatec.haoshua.interfaceview.SelectAllListener;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.zxing.QRDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 已支付未使用订单
 */
public class OrderUnUsedFragment extends HSBaseFragment implements IOrderListView {

    private RecyclerView recyclerview_orderlist;
    private OrderListAdapter mOrderListAdapter;
    private SmartRefreshLayout order_rsmart_refesh;
    private OrderListPresenter mOrderListPresenter;
    private View mRootView;
    /**
     * One-based page number sent to the presenter; load-more raises it before requesting, and a
     * failed request lowers it again when above 1, so a failed page 3 leaves it at 2 and the next
     * load-more asks for page 3 again.
     */
    private int pageno = 1;
    /**
     * Taken from the last successful response and read by onLoadmore; getListHead sets it back to
     * true before reloading page 1.
     */
    private boolean isCanLoadMore = true;
    private RelativeLayout rl_order_empty;
    private RelativeLayout rl_order_bottom;
    private CheckBox checkbox_all;
    private TextView tv_use_total;
    /**
     * Most recent QR dialog; each successful creatCode replaces it, the push handler marks it
     * used, and onDestroy dismisses it.
     */
    private QRDialog qrDialog;
    /**
     * Token from the last QR response, compared with the consume key of incoming pushes to decide
     * whether the shown dialog's order was used.
     */
    private String order_token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_cart, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        // Registration lets getTokenFromUmengMsg receive push events; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        order_rsmart_refesh = (SmartRefreshLayout) mRootView.findViewById(R.id.order_rsmart_refesh);
        recyclerview_orderlist = (RecyclerView) mRootView.findViewById(R.id.recyclerview_orderlist);
        order_rsmart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        mOrderListAdapter = new OrderListAdapter(getActivity(),this,"unUseOrder");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview_orderlist.setLayoutManager(manager);
        recyclerview_orderlist.setAdapter(mOrderListAdapter);
        mOrderListAdapter.notifyDataSetChanged();
        mOrderListPresenter = new OrderListPresenter(this);
        rl_order_empty = mRootView.findViewById(R.id.rl_order_empty);
        // Both the empty view and the list start hidden; the first result from the presenter
        // decides which one becomes visible.
        rl_order_empty.setVisibility(View.GONE);
        order_rsmart_refesh.setVisibility(View.GONE);

        rl_order_bottom = mRootView.findViewById(R.id.rl_order_bottom);
        checkbox_all = mRootView.findViewById(R.id.checkbox_all);
        checkbox_all.setOnClickListener(this);
        tv_use_total = mRootView.findViewById(R.id.tv_use_total);
        tv_use_total.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes; OrdersActivity also calls onResume
        // directly when this tab is selected.
        getListHead();
    }

    public void getListHead() {
        // recyclerview_orderlist is only set in initView, so a null value means the views are not
        // built yet and no request is sent.
        if(recyclerview_orderlist==null) return;
        isCanLoadMore = true;
        pageno = 1;
        getOrderList();
    }

    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            // Requests the next page only if the last response reported more data; otherwise the
            // refresh layout is told there is nothing left so its footer stops loading.
            if (isCanLoadMore) {
                pageno++;
                getOrderList();
            } else {
                order_rsmart_refesh.finishLoadmoreWithNoMoreData();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Clears the no-more-data state left by finishLoadmoreWithNoMoreData so load-more
            // works again after a refresh.
            order_rsmart_refesh.resetNoMoreData();
            getListHead();
        }
    };


    private void getOrderList() {
            // Requests page pageno; the result returns asynchronously through
            // onReceiveOrderListSucNew or onReceiveOrderListErr.
            mOrderListPresenter.getOrderListNew(getActivity(), pageno, 3);
    }

    /**
     * 点击生成订单二维码
     */
    @Override
    public void onViewClick(View view) {
        // Only tv_goto_use is handled here, and its tag is expected to hold the order number as a
        // String.
        if(view.getId()==R.id.tv_goto_use){
            String order_number = (String) view.getTag();
            Log.e("zzrrtt",order_number);
            creatCode(order_number);
        }
    }

    /**
     * Posts the order number with the current user's token header; a parsed response opens the QR
     * dialog, a server failure shows its code and message, and token expiry opens the login
     * screen.
     */
    private void creatCode(final String order_number) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_number", order_number);
        Log.e("order_number",order_number);
        HttpUtils.with(getActivity())
                .url("https://api.shop.example/order/create_qrcode")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("EditProductActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        // The response is handled on the UI thread because it shows toasts and
                        // builds a dialog.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(result);
                                    // A response whose data field is null or missing does nothing,
                                    // with no toast.
                                    if(!jsonobj.isNull("data")){
                                        String data = jsonobj.getString("data");
                                        UmengMsgBeanNew.PaymentAndConsumptionBean bean =
                                                new Gson().fromJson(data, UmengMsgBeanNew.PaymentAndConsumptionBean.class);
                                        if(bean!=null){
                                            order_token = bean.getToken();
                                            Log.e("order_token",order_number+",具体："+bean.toString());
                                            // The fragment may be detached when the response
                                            // arrives; order_token is still kept so a later push
                                            // can match it.
                                            if(getActivity() == null){
                                                return;
                                            }
                                            // Validity text is built from subTime and expTime,
                                            // each converted by MyUtil.stampToDate and joined with
                                            // a dash.
                                            qrDialog = new QRDialog(getActivity(),order_token,"有效期："
                                                    +MyUtil.stampToDate(bean.getSubTime())+"-"+MyUtil.stampToDate(bean.getExpTime()));
                                            qrDialog.show();
                                        }else{
                                            HSToastUtil.show("订单信息解析异常");
                                        }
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
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // Token expiry opens AccountLoginAct, skipped when the fragment has no
                        // activity.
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
     * Ends both the load-more and refresh indicators, since either may be running when a response
     * arrives.
     */
    private void stopRefresh() {
        order_rsmart_refesh.finishLoadmore();
        order_rsmart_refesh.finishRefresh();
    }

    @Override
    public void onReceiveOrderListSuc(List<OrderInfo.DataBean.ListsBean> list, boolean isCanLoadMore) {

    }

    @Override
    public void onReceiveOrderListErr(String err) {
        HSToastUtil.show(err);
        // Undoes the increment made by onLoadmore so the same page is requested again; page 1 is
        // never lowered.
        if (pageno > 1) {
            pageno--;
        }
        stopRefresh();
    }

    @Override
    public void onDataToStopRrefresh() {
        stopRefresh();
    }

    @Override
    public void onReceiveOrderListSucNew(List<OrderInfoNew> list, boolean isCanLoadMore) {

        // Stored for the next onLoadmore before the views are updated.
        this.isCanLoadMore = isCanLoadMore;
        stopRefresh();
        // A null or empty list shows the empty view and hides the list; the adapter still receives
        // the list in both branches.
        if (list == null || list.size() == 0) {
            rl_order_empty.setVisibility(View.VISIBLE);
            order_rsmart_refesh.setVisibility(View.GONE);
            mOrderListAdapter.setList(list);
            return;
        }
        rl_order_empty.setVisibility(View.GONE);
        order_rsmart_refesh.setVisibility(View.VISIBLE);
        mOrderListAdapter.setList(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A showing dialog is dismissed before the fragment goes away, then the reference is
        // dropped.
        if(qrDialog!=null){
            if(qrDialog.isShowing()){
                qrDialog.dismiss();
            }
            qrDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTokenFromUmengMsg(final UmengMsgBeanNew umbn) {
        // getBody is dereferenced directly; only a missing custom section returns early.
        UmengMsgBeanNew.BodyBean.CustomBean mCustom = umbn.getBody().getCustom();
        if (mCustom == null) {
            return;
        }
        // Only type 1 is handled here; OrdersActivity handles type 0 pushes.
        if (umbn.getBody().getCustom().getType() == 1){
            UmengMsgBeanNew.PaymentAndConsumptionBean bean =
                    new Gson().fromJson(mCustom.getData(), UmengMsgBeanNew.PaymentAndConsumptionBean.class);
            if(bean!=null){
                String token = bean.getConsume_key();
                // Matches only a non-empty consume key equal to the token of the dialog shown from
                // this fragment.
                if(!TextUtils.isEmpty(token)&&token.equals(order_token)){
                    Log.e("订单消费通知","未使用界面----消息推送订单已使用.....");
                    // A dismissed dialog is shown again before being marked used, so the user
                    // always sees the used state.
                    if(qrDialog!=null){
                        if(qrDialog.isShowing()){
                            qrDialog.setShowUsedImg();
                        }else{
                            qrDialog.show();
                            qrDialog.setShowUsedImg();
                        }
                    }
                }
            }


            //收到消费推送后刷新列表
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    getListHead();
                }
            });
        }
    }


    /**
     * Mirrors a select-all flag onto checkbox_all.
     */
    private SelectAllListener mSelectAllListener = new SelectAllListener() {
        @Override
        public void notifiySelectAll(boolean isSelectAll) {
            if (isSelectAll) {
                checkbox_all.setChecked(true);
            } else {
                checkbox_all.setChecked(false);
            }
        }
    };
}
