/*
 * Binds the goods of one OrderInfoNew order to rows that show name, price, image, quantity, an
 * overlay driven by sell status and a refund label. setGoodList must run first: it stores the
 * order and its goods list, and both the row click and checkSelectAll read that stored order.
 * Tapping a row opens OrderDetailActivity with the whole order unless its pay_status is 1. Each
 * good's checkbox toggles the bean's isSelected flag, redraws every row and then tells the
 * GoodSelectListener, keyed by the order's shop_id, whether every good is now selected.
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
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.ui.OrderDetailActivity;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.Iterator;
import java.util.List;

/**
 * ALL订单商品adapter
 */

public class OrderALLGoodAdapter extends RecyclerView.Adapter<OrderALLGoodAdapter.OrderGoodViewHolder> {
    /**
     * Taken from the order in setGoodList and null until then, which getItemCount turns into zero
     * rows.
     */
    private List<OrderInfoNew.GoodsListBean> goodList;
    private Context mContext;
    private GoodSelectListener mGoodSelectListener;
    private OrderInfoNew mOrderInfoNew;
    private View.OnClickListener mOnClickListener;

    public OrderALLGoodAdapter(Context context,View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    /**
     * The order must be non-null because its goods list is read at once; the same object is kept
     * for the row click and for the shop_id sent by checkSelectAll.
     */
    public void setGoodList(OrderInfoNew orderInfo) {
        this.mOrderInfoNew = orderInfo;
        this.goodList = mOrderInfoNew.getGoods_list();
        notifyDataSetChanged();
    }
    /**
     * Selection changes reach the caller only while a listener is set; the full refresh redraws
     * rows after the swap.
     */
    public void setGoodSelectListener(GoodSelectListener listener) {
        mGoodSelectListener = listener;
        notifyDataSetChanged();
    }

    public interface GoodSelectListener {
        void onGoodItemSelected(int shop_id, boolean isAll);
    }
    @Override
    public OrderGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(HaoShuaApplication.sContext).inflate(R.layout.item_all_order_good_view, parent, false);
        return new OrderGoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderGoodViewHolder holder, int position) {
        OrderInfoNew.GoodsListBean bean = goodList.get(position);
        holder.tv_good_name.setText(bean.getName());
        double divide = CalcUtils.divide(Double.valueOf(bean.getPrice()), Double.valueOf(100));
        holder.tv_good_price.setText(Utils.getCouponMoneyStr(bean.getPrice()));
        HSImageUtils.loadFitCenter(mContext, bean.getImage_url(), holder.iv_good_view);
        holder.tv_number.setText("x" + bean.getNum());
        // The checked state is read from the bean on every bind, so a recycled holder never keeps
        // the previous row's tick.
        holder.checkbox_good_item.setChecked(bean.isSelected);
            holder.checkbox_good_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the model bean, not the view; the full refresh redraws
                    // every checkbox from it before checkSelectAll scans the list.
                    bean.isSelected = !bean.isSelected;
                    notifyDataSetChanged();
                    checkSelectAll();
                }

            });

        // Sell status 2 hides the overlay pair; any other value, including unknown ones, shows it.
        if (bean.getSell_status() == 2) {
            holder.tv_undercarriage.setVisibility(View.GONE);
            holder.tv_undercarriage_bg.setVisibility(View.GONE);
        } else {
            holder.tv_undercarriage.setVisibility(View.VISIBLE);
            holder.tv_undercarriage_bg.setVisibility(View.VISIBLE);
        }
        // The orange color is set first because status 3 turns the label grey, and a recycled
        // holder would otherwise carry that grey into a row with status 2.
        holder.tv_refund.setTextColor(mContext.getResources().getColor(R.color.colorFF4400));
        // Status 1 and 4 hide the label, 2 shows 退款中 (refund in progress) in orange and 3 shows
        // 已退款 (refunded) in grey.
        if (bean.getRefund_status() == 1) {
            holder.tv_refund.setText("");
            holder.tv_refund.setVisibility(View.GONE);
        } else if (bean.getRefund_status() == 2) {
            holder.tv_refund.setText("退款中");
            holder.tv_refund.setVisibility(View.VISIBLE);
        } else if (bean.getRefund_status() == 3) {
            holder.tv_refund.setText("已退款");
            holder.tv_refund.setVisibility(View.VISIBLE);
            holder.tv_refund.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
        } else if (bean.getRefund_status() == 4) {
            holder.tv_refund.setText("");
            holder.tv_refund.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // An order whose pay_status is 1 ignores row taps; any other status opens the
                // detail screen with the order passed as the ORDERINFONEW extra.
                if (mOrderInfoNew.getPay_status()!=1){
                    // 进入订单详情页面
                    Intent intent =new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("ORDERINFONEW",mOrderInfoNew);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 检查商品是否全部选中，并通知监听者
     */
    public void checkSelectAll() {
        // Starts true and turns false at the first unselected good; for example goods marked true,
        // false, true stop at the second and report false. A null or empty list returns before the
        // listener is called, so an order without goods reports nothing.
        boolean isAllSelect = true;
        if (goodList == null || goodList.size() <= 0) {
            return;
        }

        for (OrderInfoNew.GoodsListBean bean : goodList) {
            if (!bean.isSelected) {
                isAllSelect = false;
                break;
            }
        }
        if (mGoodSelectListener != null)
            mGoodSelectListener.onGoodItemSelected(mOrderInfoNew.getShop_id(),isAllSelect);
    }

    @Override
    public int getItemCount() {
        if (goodList == null)
            return 0;
        return goodList.size();
    }

    class OrderGoodViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_good_view;
        private TextView tv_good_name;
        private TextView tv_number;
        private TextView tv_good_price;
        private TextView tv_refund;
        private CheckBox checkbox_good_item;
        private TextView tv_undercarriage;
        private TextView tv_undercarriage_bg;

        public OrderGoodViewHolder(View itemView) {
            super(itemView);
            iv_good_view = itemView.findViewById(R.id.iv_good_view);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
            checkbox_good_item = itemView.findViewById(R.id.checkbox_good_item);
            // The checkbox starts hidden in every holder and onBindViewHolder never changes its
            // visibility, so while it stays GONE the user cannot tap it.
            checkbox_good_item.setVisibility(View.GONE);
            tv_refund = itemView.findViewById(R.id.tv_refund);
            tv_undercarriage = itemView.findViewById(R.id.tv_undercarriage);
            tv_undercarriage_bg = itemView.findViewById(R.id.tv_undercarriage_bg);
        }

    }
    
}
