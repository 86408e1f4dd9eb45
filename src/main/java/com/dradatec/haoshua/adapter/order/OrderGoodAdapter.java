/*
 * Binds the products of an OrderInfo order to rows with title, thumbnail, quantity, a price run
 * through CalcUtils.divide and an overlay driven by sell status. The owner supplies the list
 * through setGoodList, and until then the adapter shows no rows.
 */
package com.dradatec.haoshua.adapter.order;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class OrderGoodAdapter extends RecyclerView.Adapter<OrderGoodAdapter.OrderGoodViewHolder> {
    private List<OrderInfo.DataBean.ListsBean.ProductListsBean> goodList;
    private Context mContext;

    public OrderGoodAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list itself; calling again with null empties the view, since
     * getItemCount then returns zero.
     */
    public void setGoodList(List<OrderInfo.DataBean.ListsBean.ProductListsBean> goodList) {
        this.goodList = goodList;
        notifyDataSetChanged();
    }

    @Override
    public OrderGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(HaoShuaApplication.sContext).inflate(R.layout.item_order_good_view, parent, false);
        return new OrderGoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderGoodViewHolder holder, int position) {
        OrderInfo.DataBean.ListsBean.ProductListsBean bean = goodList.get(position);
        holder.tv_good_name.setText(bean.getTitle());
        // The price goes through CalcUtils.divide with 100 and is printed with String.valueOf, so
        // the double appears in Java's default form, such as 12.5 rather than 12.50, with no
        // currency sign.
        double divide = CalcUtils.divide(Double.valueOf(bean.getPrice()), Double.valueOf(100));
        holder.tv_good_price.setText(String.valueOf(divide));
        holder.tv_number.setText("x" + bean.getNum());
        HSImageUtils.loadFitCenter(mContext, bean.getThumb(), holder.iv_good_view);
        Log.e("yyyy_status:", bean.getSell_status() + "");

        // Here only sell_status 1 hides the overlay pair and every other value shows it, whereas
        // the cart and ALL-order adapters hide it for status 2.
        if (bean.getSell_status() != 1) {
            holder.tv_undercarriage.setVisibility(View.VISIBLE);
            holder.tv_undercarriage_bg.setVisibility(View.VISIBLE);
        } else {
            holder.tv_undercarriage.setVisibility(View.GONE);
            holder.tv_undercarriage_bg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setGoodList is first called, yields zero rows.
        if (goodList == null)
            return 0;
        return goodList.size();
    }

    class OrderGoodViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_good_view;
        private TextView tv_good_name;
        private TextView tv_number;
        private TextView tv_intro;
        private TextView tv_good_price;
        private TextView tv_undercarriage;
        private TextView tv_undercarriage_bg;

        public OrderGoodViewHolder(View itemView) {
            super(itemView);
            iv_good_view = itemView.findViewById(R.id.iv_good_view);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_undercarriage = itemView.findViewById(R.id.tv_undercarriage);
            tv_undercarriage_bg = itemView.findViewById(R.id.tv_undercarriage_bg);
        }
    }
}
