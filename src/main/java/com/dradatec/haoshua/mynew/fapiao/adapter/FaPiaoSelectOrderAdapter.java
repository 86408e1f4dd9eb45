/*
 * Shows orders as rows with a checkbox and reports how many are selected and their summed amount.
 * Selection is a set of order numbers kept apart from the list. setList, setListAllCheck and
 * toggle each change the data or the selection, redraw every row, then call notifySelected.
 * notifySelected recounts against the current list only, so numbers left in the set whose orders
 * are no longer listed are neither counted nor removed.
 */
package com.dradatec.haoshua.mynew.fapiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.OrderInfoNew;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 开发票选择订单：每单一个勾选框，勾选变化后把已选单数和金额（分）告诉监听者
 */
public class FaPiaoSelectOrderAdapter extends RecyclerView.Adapter<FaPiaoSelectOrderAdapter.OrderViewHolder> {
    private Context mContext;
    private GoodSelectListener mGoodSelectListener;
    private List<OrderInfoNew> mOrderList;
    /**
     * Selection is kept by order number, so it survives a reload of the same orders.
     */
    private Set<String> mSelectedOrders = new HashSet<>();

    public FaPiaoSelectOrderAdapter(Context context, GoodSelectListener goodSelectListener) {
        this.mContext = context;
        this.mGoodSelectListener = goodSelectListener;
    }

    public void setList(List<OrderInfoNew> orderList) {
        this.mOrderList = orderList;
        notifyDataSetChanged();
        // The set survives the reload. For example, with A and B selected and a new list holding
        // only B and C, the listener gets a count of 1.
        notifySelected();
    }

    public void setListAllCheck(boolean isAllCheck) {
        // Clearing first means false leaves nothing selected, and true with no list set also ends
        // up empty.
        mSelectedOrders.clear();
        if (isAllCheck && mOrderList != null) {
            for (OrderInfoNew orderInfoNew : mOrderList) {
                mSelectedOrders.add(orderInfoNew.getOrder_number());
            }
        }
        notifyDataSetChanged();
        notifySelected();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fapiao_select_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final OrderInfoNew orderInfoNew = mOrderList.get(position);
        holder.tv_shop_name.setText(orderInfoNew.getShop_name());
        holder.tv_order_time.setText(orderInfoNew.getCreate_at());
        holder.tv_order_money.setText("¥" + Utils.getCouponMoneyStr(orderInfoNew.getSum_money()));
        // The checked state comes from the set on every bind because holders are recycled, and a
        // reused checkbox would otherwise show the previous row's state.
        holder.checkbox_order.setChecked(mSelectedOrders.contains(orderInfoNew.getOrder_number()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(orderInfoNew);
            }
        });
        // A tap on the checkbox goes through toggle as well, and the rebind that follows
        // overwrites the CheckBox's own flip with the set's state.
        holder.checkbox_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(orderInfoNew);
            }
        });
    }

    private void toggle(OrderInfoNew orderInfoNew) {
        String orderNumber = orderInfoNew.getOrder_number();
        // remove returns false when the number was absent, so one call either unselects or
        // selects. Rows that share an order number share one entry and flip together.
        if (!mSelectedOrders.remove(orderNumber)) {
            mSelectedOrders.add(orderNumber);
        }
        notifyDataSetChanged();
        notifySelected();
    }

    private void notifySelected() {
        int totalCount = 0;
        // For example, two selected orders of 1000 and 2550 report (2, 3550).
        int totalMoney = 0;
        if (mOrderList != null) {
            for (OrderInfoNew orderInfoNew : mOrderList) {
                if (mSelectedOrders.contains(orderInfoNew.getOrder_number())) {
                    totalCount++;
                    totalMoney += orderInfoNew.getSum_money();
                }
            }
        }
        // Without a listener the count is still computed but goes nowhere.
        if (mGoodSelectListener != null) {
            mGoodSelectListener.onGoodItemSelected(totalCount, totalMoney);
        }
    }

    @Override
    public int getItemCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox_order;
        private TextView tv_shop_name;
        private TextView tv_order_time;
        private TextView tv_order_money;

        public OrderViewHolder(View view) {
            super(view);
            checkbox_order = view.findViewById(R.id.checkbox_order);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            tv_order_time = view.findViewById(R.id.tv_order_time);
            tv_order_money = view.findViewById(R.id.tv_order_money);
        }
    }

    /**
     * Receives the selected order count and the summed amount after every change of list or
     * selection.
     */
    public interface GoodSelectListener {
        void onGoodItemSelected(int totalCount, int totalMoney);
    }
}
