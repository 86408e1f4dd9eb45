/*
 * Shows the logged-in user's orders in a pull-to-refresh, paged list so some can be picked, and
 * returns the picked count and money to the caller. onResume and pull-to-refresh reset to page 1
 * and ask OrderListPresenter for orders of type 2; load-more increments the page while the last
 * success allowed more. The presenter answers through the IOrderListView callbacks, which stop the
 * refresh animation and fill the adapter or show the empty view. The adapter reports selection
 * totals back through onGoodItemSelected, and the confirm button sends them back with result code
 * 116.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;
import com.dradatec.haoshua.interfaceview.IOrderListView;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.mynew.fapiao.adapter.FaPiaoSelectOrderAdapter;
import com.dradatec.haoshua.ui.order.OrderListPresenter;
import com.dradatec.haoshua.utils.AccountManagerNew;

import java.util.List;

/**
 * Acts as the adapter's selection listener and as the presenter's view, so both report into this
 * activity.
 */
public class FapiaoSelectOrderActivity extends HSBaseActivity implements FaPiaoSelectOrderAdapter.GoodSelectListener, IOrderListView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_order_empty)
    RelativeLayout rl_order_empty;
    @BindView(R.id.img_headm)
    ImageView imgHeadm;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.order_list)
    FlingSpeedRecycleView order_list;
    @BindView(R.id.order_smart_refesh)
    SmartRefreshLayout order_smart_refesh;
    /**
     * 1-based page of the last request; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int pageno;
    private FaPiaoSelectOrderAdapter mOrderListAdapter;
    /**
     * Whether another page may be requested; set to true by getListHead and overwritten by each
     * successful response's flag.
     */
    private boolean isCanLoadMore;
    private Unbinder mBind;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    private OrderListPresenter mOrderListPresenter;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;


    /**
     * Single handler for the back button, confirm button and select-all checkbox, told apart by
     * view id.
     */
    @OnClick({R.id.img_back, R.id.tv_sure, R.id.checkbox_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                // Sends the totals last reported by the adapter, or 0 and 0 if nothing has been
                // reported yet.
                intent.putExtra("total_count", totalCount);
                intent.putExtra("total_money", totalMoney);
                // The calling screen must check for result code 116 to read these extras.
                setResult(116, intent);
                finish();
                break;
            case R.id.checkbox_all:
                // The checkbox has already toggled when its click arrives, so isChecked is the new
                // state pushed to every row.
                mOrderListAdapter.setListAllCheck(checkboxAll.isChecked());
                break;
        }
    }

    private int totalCount = 0;
    private int totalMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_fapiao_select_order);
        //绑定ButterKnif
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("选择订单");
        order_smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        mOrderListAdapter = new FaPiaoSelectOrderAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        order_list.setLayoutManager(manager);//添加布局管理器
        order_list.setAdapter(mOrderListAdapter);
        mOrderListAdapter.notifyDataSetChanged();
        // The presenter is given this activity as its view, so its results come back through the
        // callbacks below.
        mOrderListPresenter = new OrderListPresenter(FapiaoSelectOrderActivity.this);
    }


    //刷新加载
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // Example: after page 1 returns with the flag true, pulling up requests page 2; once a
            // response sets it false, the footer shows no-more-data instead.
            if (isCanLoadMore) {
                pageno++;
                getOrderList();
            } else {
                order_smart_refesh.finishLoadmoreWithNoMoreData();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clears an earlier no-more-data state so the footer accepts load-more again after the
            // reset to page 1.
            order_smart_refesh.resetNoMoreData();
            getListHead();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the foreground.
        getListHead();
    }

    //初始化
    public void getListHead() {

        // Returns early once the views are unbound, so no request starts after onDestroy.
        if (order_list == null) {
            return;
        }
        isCanLoadMore = true;
        pageno = 1;
        getOrderList();
    }


    private void getOrderList() {
        getOrders(2);
    }

    private void getOrders(int orderType) {
        // When the user is logged out, no request is sent, so no presenter callback stops the
        // refresh and it is stopped here.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            stopRefresh();
            return;
        }
        mOrderListPresenter.getOrderListNew(this, pageno, orderType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除ButterKnif绑定
        if (mBind != null) {
            mBind.unbind();
        }
    }

    /**
     * Ends both the refresh and load-more animations whichever one was running; skipped once the
     * views are unbound.
     */
    private void stopRefresh() {
        if (order_smart_refesh == null) {
            return;
        }
        order_smart_refesh.finishLoadmore();
        order_smart_refesh.finishRefresh();
    }

    @Override
    public void onDataToStopRrefresh() {
        stopRefresh();
    }

    @Override
    public void onReceiveOrderListErr(String msg) {
        // Example: a failed request for page 3 moves pageno back to 2, so the next load-more asks
        // for page 3 again; page 1 stays 1.
        if (pageno > 1) {
            pageno--;
        }
        stopRefresh();
    }

    @Override
    public void onReceiveOrderListSuc(List<OrderInfo.DataBean.ListsBean> result, boolean isBool) {
    }

    @Override
    public void onReceiveOrderListSucNew(List<OrderInfoNew> result, boolean isBool) {
        // A response arriving after the views are unbound is dropped.
        if (order_smart_refesh == null) {
            return;
        }
        isCanLoadMore = isBool;//设置是否可以加载更多
        stopRefresh();
        // A null or empty result shows the empty placeholder and hides the refreshable list; the
        // adapter is still handed the result.
        if (result == null || result.size() == 0) {
            rl_order_empty.setVisibility(View.VISIBLE);
            order_smart_refesh.setVisibility(View.GONE);
            mOrderListAdapter.setList(result);
            return;
        }
        rl_order_empty.setVisibility(View.GONE);
        order_smart_refesh.setVisibility(View.VISIBLE);
        mOrderListAdapter.setList(result);
    }

    @Override
    public void onGoodItemSelected(int totalCount, int totalMoney) {
        this.totalCount = totalCount;
        this.totalMoney = totalMoney;
        tvTotalCount.setText(Utils.getCouponMoneyStr(this.totalMoney));
    }
}
