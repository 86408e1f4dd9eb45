/*
 * Shows orders awaiting use, each row with a store checkbox and a nested OrderUnUsedGoodAdapter
 * that lists the order's products with their own checkboxes. Selection lives in the isSelected
 * flags on the order and product beans, and both adapters change those flags in place. Clicking a
 * store checkbox sets all of its products to the store's new state. A product click comes back
 * through mGoodSelectListener, which works out the store state again from its products. Both paths
 * then redraw and call checkSelectAll, which reports to the SelectAllListener whether every order
 * is selected.
 */
package com.dradatec.haoshua.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.interfaceview.SelectAllListener;
import com.dradatec.haoshua.model.OrderInfo;

import java.util.List;

/**
 * 待使用适配器
 */
public class OrderUnUsedAdapter extends RecyclerView.Adapter<OrderUnUsedAdapter.OrderGoodViewHolder> {
    private Context mContext;

    /**
     * Optional; while it is null, checkSelectAll works out the result but reports it to no one.
     */
    private SelectAllListener mSelectAllListener;

    public void setSelectAllListener(SelectAllListener mSelectAllListener) {
        this.mSelectAllListener = mSelectAllListener;
    }

    /**
     * The flags of these beans are changed in place, so getmOrderList hands callers the same list
     * with its current selection.
     */
    private List<OrderInfo.DataBean.ListsBean> mOrderList;

    private View.OnClickListener mOnClickListener;

    public OrderUnUsedAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Holds the caller's list by reference and redraws every row; null gives zero rows.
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
        final OrderInfo.DataBean.ListsBean listsBean = mOrderList.get(i);
        orderGoodViewHolder.tv_cart_store_name.setText(listsBean.getShop_name());

        OrderUnUsedGoodAdapter orderGoodAdapter;
        // The selection listener is attached only when the inner adapter is first made, because
        // the holder keeps that adapter for later binds.
        if (orderGoodViewHolder.order_inner_recyclerview.getAdapter() == null) {
            orderGoodAdapter = new OrderUnUsedGoodAdapter(mContext, mOnClickListener);
            orderGoodViewHolder.order_inner_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            orderGoodAdapter.setGoodSelectListener(mGoodSelectListener);
            orderGoodViewHolder.order_inner_recyclerview.setAdapter(orderGoodAdapter);
        } else {
            orderGoodAdapter = (OrderUnUsedGoodAdapter) orderGoodViewHolder.order_inner_recyclerview.getAdapter();
        }
        // The shop id goes down with the products, so the inner adapter's callback can name the
        // store it belongs to.
        orderGoodAdapter.setGoodList(listsBean.getProduct_lists(), listsBean.getShop_id());

        // Each bind sets the box from the bean, so the bean, not the view, holds the checked
        // state.
        orderGoodViewHolder.checkbox_store_all.setChecked(listsBean.isSelected);
        orderGoodViewHolder.checkbox_store_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the store flag copies the new value to every product: an order with
                // products [true, false] and store false becomes store true with products [true,
                // true].
                listsBean.isSelected = !listsBean.isSelected;
                for (OrderInfo.DataBean.ListsBean.ProductListsBean goodListsBean : listsBean.getProduct_lists()) {
                    goodListsBean.isSelected = listsBean.isSelected;
                }
                // Redrawing rebinds each row, which calls setGoodList on its inner adapter and so
                // redraws the product checkboxes too.
                notifyDataSetChanged();

                checkSelectAll();
            }
        });
    }

    /**
     * 商品状态改变监听回调
     */
    OrderUnUsedGoodAdapter.GoodSelectListener mGoodSelectListener = new OrderUnUsedGoodAdapter.GoodSelectListener() {
        // The field is set up when the adapter is built, so it is not null when bind hands it to
        // an inner adapter; the isSelected argument is ignored and the state is worked out from
        // the products.
        @Override
        public void onGoodItemSelected(int shopId, boolean isSelected) {
            // Rows are matched by shop id, not position, so every order with that shop id is
            // checked again and takes the state of its own products.
            for (int i = 0; i < mOrderList.size(); i++) {
                OrderInfo.DataBean.ListsBean orderBean = mOrderList.get(i);
                if (shopId == orderBean.getShop_id()) {
                    // For shop id 7 with products [true, false], the loop stops at the second
                    // product and the order is marked not selected.
                    boolean allGoodsSelected = true;
                    for (OrderInfo.DataBean.ListsBean.ProductListsBean goodBean : orderBean.getProduct_lists()) {
                        if (!goodBean.isSelected) {
                            allGoodsSelected = false;
                            break;
                        }
                    }
                    orderBean.isSelected = allGoodsSelected;
                }
            }
            notifyDataSetChanged();
            // Runs after the redraw, so the all-selected result reflects the store flags just
            // updated.
            checkSelectAll();
        }
    };

    /**
     * 检查是否是全部选中的
     */
    public void checkSelectAll() {
        // With a null or empty list no callback is made, so the listener keeps whatever state it
        // last received.
        if (mOrderList != null && mOrderList.size() > 0) {
            // A single unselected order makes the result false; for example, orders [true, false,
            // true] report false.
            boolean isAllSelected = true;
            for (OrderInfo.DataBean.ListsBean order : mOrderList) {
                if (!order.isSelected) {
                    isAllSelected = false;
                    break;
                }
            }
            if (mSelectAllListener != null) {
                mSelectAllListener.notifiySelectAll(isAllSelected);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    /**
     * Returns the live list, not a copy, with its current isSelected flags.
     */
    public List<OrderInfo.DataBean.ListsBean> getmOrderList() {
        return mOrderList;
    }

    public class OrderGoodViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cart_store_name;
        private ImageView iv_store_icon;
        private RecyclerView order_inner_recyclerview;
        private CheckBox checkbox_store_all;
        private TextView tv_state;
        private TextView tv_buy_again;
        private TextView tv_goto_use;
        private LinearLayout ll_btn_bottom_parent;

        /**
         * The status text and the bottom button bar are hidden only here, and binding never shows
         * them again.
         */
        public OrderGoodViewHolder(View itemView) {
            super(itemView);
            tv_cart_store_name = itemView.findViewById(R.id.tv_cart_store_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_state.setVisibility(View.GONE);
            iv_store_icon = itemView.findViewById(R.id.iv_store_icon);
            checkbox_store_all = itemView.findViewById(R.id.checkbox_store_all);
            order_inner_recyclerview = itemView.findViewById(R.id.order_inner_recyclerview);

            ll_btn_bottom_parent = itemView.findViewById(R.id.ll_btn_bottom_parent);
            ll_btn_bottom_parent.setVisibility(View.GONE);
            tv_buy_again = itemView.findViewById(R.id.tv_buy_again);
            tv_goto_use = itemView.findViewById(R.id.tv_goto_use);
        }
    }
}
