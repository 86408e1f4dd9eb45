/*
 * Lists the goods of one order in a RecyclerView, with a check box per row that toggles selection
 * stored on the goods beans themselves. After a toggle, and during every row bind, checkSelectAll
 * tells the GoodSelectListener whether every good in the order is selected, passing the order's
 * shop id. setGoodList has to run before any binding, since rows read both the goods list and the
 * order's coupon amount. Refund status, sale status and the coupon amount decide which labels and
 * check boxes a row shows.
 */
package com.dradatec.haoshua.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class EditRefundAdapter extends RecyclerView.Adapter<EditRefundAdapter.OrderGoodViewHolder> {
    private Context mContext;
    private List<OrderInfoNew.GoodsListBean> goodList;
    private View.OnClickListener mOnClickListener;
    /**
     * Gets the order's shop id and whether all its goods are selected.
     */
    private GoodSelectListener mGoodSelectListener;
    private OrderInfoNew mOrderInfoNew;

    public EditRefundAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Replaces the whole order and redraws every row; the selection state travels with the beans
     * in the new list.
     */
    public void setGoodList(OrderInfoNew orderInfoNew) {
        this.mOrderInfoNew = orderInfoNew;
        this.goodList = this.mOrderInfoNew.getGoods_list();
        notifyDataSetChanged();
    }

    public void setGoodSelectListener(GoodSelectListener goodSelectListener) {
        this.mGoodSelectListener = goodSelectListener;
        // Rebinding here runs checkSelectAll, so a new listener receives the current all-selected
        // state at once.
        notifyDataSetChanged();
    }

    @Override
    public EditRefundAdapter.OrderGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(HaoShuaApplication.sContext).inflate(R.layout.item_all_order_good_view, parent, false);
        return new EditRefundAdapter.OrderGoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditRefundAdapter.OrderGoodViewHolder holder, int position) {
        final OrderInfoNew.GoodsListBean good = goodList.get(position);
        holder.tv_good_name.setText(good.getName());
        // Price is stored in hundredths, so 1990 becomes 19.9 and is shown with String.valueOf.
        double price = CalcUtils.divide(Double.valueOf(good.getPrice()), Double.valueOf(100.0));
        holder.tv_good_price.setText(String.valueOf(price));

        HSImageUtils.loadFitCenter(mContext, good.getImage_url(), holder.iv_good_view);
        holder.tv_number.setText("x" + good.getNum());
        // The checked state is rebuilt from the bean on each bind, so a recycled holder never
        // keeps another row's tick.
        holder.checkbox_good_item.setChecked(good.isSelected);
        holder.checkbox_good_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is flipped rather than the view. A full refresh then redraws the row
                // from the bean, and checkSelectAll reports the new overall state.
                good.isSelected = !good.isSelected;
                notifyDataSetChanged();
                checkSelectAll();
            }
        });
        // Runs on every bind, so the listener can be called many times while scrolling with the
        // same answer.
        checkSelectAll();
        // Sell status 2 hides both off-shelf labels; any other value shows them.
        if (good.getSell_status() == 2) {
            holder.tv_undercarriage.setVisibility(View.GONE);
            holder.tv_undercarriage_bg.setVisibility(View.GONE);
        } else {
            holder.tv_undercarriage.setVisibility(View.VISIBLE);
            holder.tv_undercarriage_bg.setVisibility(View.VISIBLE);
        }
        // The colour is reset on every bind because status 3 turns it grey and holders are reused.
        holder.tv_refund.setTextColor(mContext.getResources().getColor(R.color.colorFF4400));
        // Status 1 leaves the row selectable with no refund label. Statuses 2, 3 and 4 hide the
        // check box, and 2 and 3 also show a label.
        if (good.getRefund_status() == 1) {
            holder.tv_refund.setText("");
            holder.tv_refund.setVisibility(View.GONE);
            holder.checkbox_good_item.setVisibility(View.VISIBLE);
        } else if (good.getRefund_status() == 2) {//退款中 
            holder.tv_refund.setText("退款中");
            holder.tv_refund.setVisibility(View.VISIBLE);
            holder.checkbox_good_item.setVisibility(View.INVISIBLE);
        } else if (good.getRefund_status() == 3) {//已退款
            holder.tv_refund.setText("已退款");
            holder.tv_refund.setTextColor(mContext.getResources().getColor(R.color.color9999));
            holder.tv_refund.setVisibility(View.VISIBLE);
            holder.checkbox_good_item.setVisibility(View.INVISIBLE);
        } else if (good.getRefund_status() == 4) {
            holder.tv_refund.setText("");
            holder.tv_refund.setVisibility(View.GONE);
            holder.checkbox_good_item.setVisibility(View.INVISIBLE);
        }


        // This runs last and overrides the refund-status visibility above: any coupon hides the
        // box, otherwise it is shown unless the refund status is 2, 3 or 4. intValue drops the
        // fraction, so an amount under 1 counts as no coupon.
        if (mOrderInfoNew.getCoupon_money().intValue() > 0) {
            holder.checkbox_good_item.setVisibility(View.GONE);
        } else if (good.getRefund_status() != 2 && good.getRefund_status() != 3
                && good.getRefund_status() != 4) {
            holder.checkbox_good_item.setVisibility(View.VISIBLE);
        }
    }

    //商品选中状态
    public void checkSelectAll() {
        // An empty or unset list sends no callback at all. Otherwise allSelected stops at the
        // first unselected good, so three goods with one unticked report false.
        if (goodList != null && goodList.size() > 0) {
            boolean allSelected = true;
            for (OrderInfoNew.GoodsListBean goods : goodList) {
                if (!goods.isSelected) {
                    allSelected = false;
                    break;
                }
            }

            if (null != mGoodSelectListener) {//通知当前商户下所有商品是否都为选中状态
                mGoodSelectListener.onGoodItemSelected(mOrderInfoNew.getShop_id(), allSelected);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setGoodList runs, so onBindViewHolder never reaches the order before
        // it is set.
        return goodList == null ? 0 : goodList.size();
    }

    /**
     * Looks each row's subviews up once and caches them for reuse.
     */
    class OrderGoodViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_good_view;
        private TextView tv_good_name;
        private TextView tv_number;
        private TextView tv_good_price;
        private CheckBox checkbox_good_item;
        private TextView tv_refund;
        private TextView tv_undercarriage;
        private TextView tv_undercarriage_bg;

        public OrderGoodViewHolder(View view) {
            super(view);
            iv_good_view = (ImageView) view.findViewById(R.id.iv_good_view);
            tv_good_name = (TextView) view.findViewById(R.id.tv_good_name);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_good_price = (TextView) view.findViewById(R.id.tv_good_price);
            checkbox_good_item = (CheckBox) view.findViewById(R.id.checkbox_good_item);
            tv_refund = (TextView) view.findViewById(R.id.tv_refund);
            tv_undercarriage = (TextView) view.findViewById(R.id.tv_undercarriage);
            tv_undercarriage_bg = (TextView) view.findViewById(R.id.tv_undercarriage_bg);
        }
    }

    /**
     * isSelected is true only when every good in the shop's order is selected.
     */
    public interface GoodSelectListener {
        public void onGoodItemSelected(int shopId, boolean isSelected);
    }
}
