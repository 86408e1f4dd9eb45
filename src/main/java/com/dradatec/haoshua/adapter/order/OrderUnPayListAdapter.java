/*
 * Shows a list of unpaid orders, one item_order_view row per order, and nothing until setList
 * supplies the orders. Each row shows the shop name and status text, plus a nested list of the
 * order's products drawn by an OrderGoodAdapter. The pay and cancel buttons of every row share the
 * one click listener given to the constructor, and each button carries its order number as its
 * tag. The store checkbox and the buy-again and go-to-use buttons are hidden when each holder is
 * built.
 */
package com.dradatec.haoshua.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.OrderInfo;

import java.util.List;

/**
 * 订单商品信息的
 */
public class OrderUnPayListAdapter extends RecyclerView.Adapter<OrderUnPayListAdapter.OrderGoodViewHolder> {
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private List<OrderInfo.DataBean.ListsBean> mOrderList;

    public OrderUnPayListAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Keeps the caller's list reference and redraws every row; passing null leaves the adapter
     * with zero rows.
     */
    public void setList(List<OrderInfo.DataBean.ListsBean> orderList) {
        this.mOrderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public OrderGoodViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OrderGoodViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_order_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OrderGoodViewHolder orderGoodViewHolder, int i) {
        OrderInfo.DataBean.ListsBean listsBean = mOrderList.get(i);
        orderGoodViewHolder.tv_cart_store_name.setText(listsBean.getShop_name());

        OrderGoodAdapter orderGoodAdapter;
        // The inner adapter and its layout manager are made once per view holder, so a recycled
        // row only swaps in a new product list; the else branch relies on the adapter being the
        // OrderGoodAdapter set here.
        if (orderGoodViewHolder.order_inner_recyclerview.getAdapter() == null) {
            orderGoodAdapter = new OrderGoodAdapter(mContext);
            orderGoodViewHolder.order_inner_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            orderGoodViewHolder.order_inner_recyclerview.setAdapter(orderGoodAdapter);
        } else {
            orderGoodAdapter = (OrderGoodAdapter) orderGoodViewHolder.order_inner_recyclerview.getAdapter();
        }
        orderGoodAdapter.setGoodList(listsBean.getProduct_lists());

        orderGoodViewHolder.tv_state.setText(listsBean.getStatus_name());

        // Both buttons get the same listener, which receives the clicked view and can read the
        // order number from its tag.
        orderGoodViewHolder.tv_goto_pay.setOnClickListener(mOnClickListener);
        orderGoodViewHolder.tv_goto_pay.setTag(listsBean.getOrder_number());
        //取消订单
        orderGoodViewHolder.tv_cancel_order.setTag(listsBean.getOrder_number());
        orderGoodViewHolder.tv_cancel_order.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so binding never runs before setList has been called.
        return mOrderList == null ? 0 : mOrderList.size();
    }

    public class OrderGoodViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cart_store_name;
        private ImageView iv_store_icon;
        private RecyclerView order_inner_recyclerview;
        private CheckBox checkbox_store_all;
        private TextView tv_state;
        private TextView tv_buy_again;
        private TextView tv_goto_pay;
        private TextView tv_goto_use;
        private TextView tv_cancel_order;

        /**
         * The hidden views are hidden only here, and binding never makes them visible again, so
         * every row keeps them gone.
         */
        public OrderGoodViewHolder(View itemView) {
            super(itemView);
            tv_cart_store_name = itemView.findViewById(R.id.tv_cart_store_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            iv_store_icon = itemView.findViewById(R.id.iv_store_icon);
            order_inner_recyclerview = itemView.findViewById(R.id.order_inner_recyclerview);
            checkbox_store_all = itemView.findViewById(R.id.checkbox_store_all);
            checkbox_store_all.setVisibility(View.GONE);

            tv_buy_again = itemView.findViewById(R.id.tv_buy_again);
            tv_goto_use = itemView.findViewById(R.id.tv_goto_use);
            tv_buy_again.setVisibility(View.GONE);
            tv_goto_use.setVisibility(View.GONE);

            tv_goto_pay = itemView.findViewById(R.id.tv_goto_pay);
            tv_cancel_order = itemView.findViewById(R.id.tv_cancel_order);
        }
    }
}
