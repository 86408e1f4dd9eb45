/*
 * Shows a list of order goods in a RecyclerView, one item_refund_good row per entry with name,
 * total price and image. The list reference is used as given and can be swapped by
 * setmGoodsListBeanList, which redraws every row.
 */
package com.dradatec.haoshua.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

/**
 * 申请退款时的多个退款商品（横向列表）
 */
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.RefundGoodViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is not reached.
     */
    private List<OrderInfoNew.GoodsListBean> mGoodsListBeanList;

    public RefundAdapter(Context context, List<OrderInfoNew.GoodsListBean> goodsListBeanList) {
        this.mContext = context;
        this.mGoodsListBeanList = goodsListBeanList;
    }

    public void setmGoodsListBeanList(List<OrderInfoNew.GoodsListBean> goodsListBeanList) {
        // notifyDataSetChanged rebinds all visible rows, since nothing tracks which items changed.
        this.mGoodsListBeanList = goodsListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RefundGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_good, parent, false);
        return new RefundGoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RefundGoodViewHolder holder, int position) {
        OrderInfoNew.GoodsListBean good = mGoodsListBeanList.get(position);
        holder.tv_good_name.setText(good.getName());
        // 价格单位为分，转换为元
        double price = CalcUtils.divide((double) (good.getPrice() * good.getNum()), 100.0);
        // String.valueOf on a double always keeps a decimal part, for example 25.0 rather than 25.
        holder.tv_good_price.setText(String.valueOf(price));
        HSImageUtils.loadFitCenter(mContext, good.getImage_url(), holder.iv_good_view);
    }

    @Override
    public int getItemCount() {
        return mGoodsListBeanList == null ? 0 : mGoodsListBeanList.size();
    }

    /**
     * Looks up the three child views once per holder so binding does not repeat findViewById.
     */
    class RefundGoodViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_good_view;
        private TextView tv_good_name;
        private TextView tv_good_price;

        public RefundGoodViewHolder(View view) {
            super(view);
            iv_good_view = view.findViewById(R.id.iv_good_view);
            tv_good_name = view.findViewById(R.id.tv_good_name);
            tv_good_price = view.findViewById(R.id.tv_good_price);
        }
    }
}
