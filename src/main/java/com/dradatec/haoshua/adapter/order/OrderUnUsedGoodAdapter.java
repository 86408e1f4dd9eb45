/*
 * Lists the products of one order awaiting use and lets the user select them, start using them or
 * ask for a refund. setGoodList supplies the products and the order's shop id. Each row shows
 * title, price, thumbnail and quantity. The go-to-use button carries the product's sub order
 * number as its tag and uses the listener passed in. The refund button opens
 * OrderRefundNewActivity with the product bean attached. Toggling a product checkbox flips its
 * bean's isSelected, redraws, and tells the GoodSelectListener, with the shop id, whether every
 * product in the list is selected.
 */
package com.dradatec.haoshua.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.ui.order.OrderRefundNewActivity;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

/**
 * 待使用的适配器
 */
public class OrderUnUsedGoodAdapter extends RecyclerView.Adapter<OrderUnUsedGoodAdapter.OrderGoodViewHolder> {
    private Context mContext;
    private List<OrderInfo.DataBean.ListsBean.ProductListsBean> goodList;
    private View.OnClickListener mOnClickListener;
    /**
     * Set by setGoodList and used only as the shop id passed to the listener, so the parent
     * adapter can match this list to its order.
     */
    private int mShopId;

    public OrderUnUsedGoodAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Holds the caller's list by reference; the beans' isSelected flags changed here are the same
     * objects the parent adapter reads.
     */
    public void setGoodList(List<OrderInfo.DataBean.ListsBean.ProductListsBean> goodList, int shopId) {
        this.goodList = goodList;
        mShopId = shopId;
        notifyDataSetChanged();
    }

    /**
     * Must be set before a checkbox click for the selection to be reported upward; with none set,
     * checkSelectAll reports nothing.
     */
    public void setGoodSelectListener(GoodSelectListener goodSelectListener) {
        this.mGoodSelectListener = goodSelectListener;
        notifyDataSetChanged();
    }

    @Override
    public OrderGoodViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflation uses the application-wide context in HaoShuaApplication, while image loading
        // and starting the refund screen use mContext.
        View itemView = LayoutInflater.from(HaoShuaApplication.sContext).inflate(R.layout.item_unuse_order_good_view, viewGroup, false);
        return new OrderGoodViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderGoodViewHolder viewHolder, int i) {
        final OrderInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodList.get(i);
        viewHolder.tv_good_name.setText(productListsBean.getTitle());
        // The price goes through CalcUtils.divide with 100.0, and String.valueOf prints the double
        // as it is, so a whole result such as 20 shows as "20.0".
        double d = CalcUtils.divide(Double.valueOf(productListsBean.getPrice()), Double.valueOf(100.0));
        viewHolder.tv_good_price.setText(String.valueOf(d));
        HSImageUtils.loadFitCenter(mContext, productListsBean.getThumb(), viewHolder.iv_good_view);

        // A quantity of 3 is shown as "x3".
        viewHolder.tv_number.setText("x" + productListsBean.getNum());

        //去使用
        viewHolder.tv_goto_use.setTag(productListsBean.getSub_order_number());
        // The shared listener receives the clicked view, so it can read the sub order number from
        // its tag.
        viewHolder.tv_goto_use.setOnClickListener(mOnClickListener);

        // The box is set from the bean on each bind, so a recycled holder never keeps another
        // product's check state.
        viewHolder.checkbox_good_item.setChecked(productListsBean.isSelected);
        viewHolder.checkbox_good_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the bean, redraws so the box matches it, then reports the list-wide state
                // upward.
                productListsBean.isSelected = !productListsBean.isSelected;

                notifyDataSetChanged();
                checkSelectAll();
            }
        });

        //点击退款
        viewHolder.tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderRefundNewActivity.class);
                // The whole product bean is passed as the extra under the key "refund_good_info".
                intent.putExtra("refund_good_info", productListsBean);
                mContext.startActivity(intent);
            }
        });

        // Shown again on every bind because holders are recycled; a status other than 1 to 4
        // leaves the refund text and go-to-use visibility as the last bind set them.
        viewHolder.tv_refund.setVisibility(View.VISIBLE);
        //退款状态 1退款中 2 可申请退款 3 退款成功 4 拒绝退款
        if (productListsBean.getRefund_status() == 1) {
            viewHolder.tv_refund.setText("已申请退款");
            // INVISIBLE, unlike GONE, keeps the go-to-use button's space in the row, so the layout
            // does not shift between states.
            viewHolder.tv_goto_use.setVisibility(View.INVISIBLE);
        } else if (productListsBean.getRefund_status() == 2) {
            viewHolder.tv_refund.setText("退款");
            viewHolder.tv_goto_use.setVisibility(View.VISIBLE);
        } else if (productListsBean.getRefund_status() == 3) {
            viewHolder.tv_refund.setText("已退款");
            viewHolder.tv_goto_use.setVisibility(View.INVISIBLE);
        } else if (productListsBean.getRefund_status() == 4) {
            viewHolder.tv_refund.setText("拒绝退款");
            viewHolder.tv_goto_use.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Set through setGoodSelectListener; the parent adapter uses it to update its store checkbox.
     */
    private GoodSelectListener mGoodSelectListener;

    /**
     * 检查是否是全部选中的
     */
    public void checkSelectAll() {
        // An empty or null list sends no callback. With three products where two are selected, the
        // loop stops at the unselected one and reports false with mShopId.
        if (goodList != null && goodList.size() > 0) {
            boolean isAllSelected = true;
            for (OrderInfo.DataBean.ListsBean.ProductListsBean productListsBean : goodList) {
                if (!productListsBean.isSelected) {
                    isAllSelected = false;
                    break;
                }
            }
            if (mGoodSelectListener != null) {
                mGoodSelectListener.onGoodItemSelected(mShopId, isAllSelected);
            }
        }
    }

    @Override
    public int getItemCount() {
        return goodList == null ? 0 : goodList.size();
    }

    /**
     * The isSelected argument is true only when every product in the list is selected.
     */
    public interface GoodSelectListener {
        void onGoodItemSelected(int shopId, boolean isSelected);
    }

    class OrderGoodViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_good_view;
        private TextView tv_good_name;
        private TextView tv_intro;
        private TextView tv_good_price;
        private CheckBox checkbox_good_item;
        private TextView tv_number;
        private TextView tv_goto_use;
        private TextView tv_refund;

        public OrderGoodViewHolder(View itemView) {
            super(itemView);

            iv_good_view = itemView.findViewById(R.id.iv_good_view);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
            checkbox_good_item = itemView.findViewById(R.id.checkbox_good_item);
            tv_goto_use = itemView.findViewById(R.id.tv_goto_use);
            tv_refund = itemView.findViewById(R.id.tv_refund);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
