/*
 * Fills rows for the products of one cart shop with image, name, price, description, quantity, an
 * overlay driven by status and up to two eat-card tags. OrderCartListAdapter creates one instance
 * per shop row and hands it that shop's product list through setCartInfoList. Each bind resets
 * every view it touches, including removing earlier tags, because RecyclerView reuses holders
 * across products.
 */
package com.dradatec.haoshua.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCartGoodsAdapter extends RecyclerView.Adapter<OrderCartGoodsAdapter.CartGoodViewHolder> {
    /**
     * Starts empty so getItemCount works before any list is set; setCartInfoList replaces it, and
     * passing null would make getItemCount fail because size() is called without a check.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> mGoodList = new ArrayList<>();
    private Context mContext;

    public OrderCartGoodsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list appear on the next
     * refresh.
     */
    public void setCartInfoList(List<CartInfo.DataBean.ListsBean.ProductListsBean> goodList) {
        this.mGoodList = goodList;
        notifyDataSetChanged();
    }

    @Override
    public CartGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(HaoShuaApplication.sContext).inflate(R.layout.item_commit_order_good, parent, false);
        return new CartGoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CartGoodViewHolder holder, int position) {
        CartInfo.DataBean.ListsBean.ProductListsBean bean = mGoodList.get(position);
        // Without an image URL the Glide request for this view is cleared first, so a load started
        // for an earlier row cannot finish later and replace the grey placeholder.
        if (!TextUtils.isEmpty(bean.getImage_url())) {
            HSImageUtils.loadCenterCrop(mContext, bean.getImage_url(), holder.iv_good_view);
        } else {
            // 没有图片时设置默认颜色
            Glide.with(mContext).clear(holder.iv_good_view);
            holder.iv_good_view.setImageResource(R.color.color9999);
        }

        // With an empty name the text view is cleared, so a reused holder does not show the earlier
        // row's name.
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.tv_good_name.setText(bean.getName());
        } else {
            holder.tv_good_name.setText("");
        }
        // intValue() drops any fraction of the price before formatting, and a null price would
        // throw here.
        holder.tv_good_price.setText("¥"+ Utils.getCouponMoneyStr(bean.getPrice().intValue()));
        holder.tv_intro.setText(bean.getDesc());
        holder.tv_good_num.setText("X" + bean.getNum());
        // Status 2 hides the overlay pair; every other value shows it.
        if (bean.getStatus() == 2) {
            holder.tv_undercarriage.setVisibility(View.GONE);
            holder.tv_undercarriage_bg.setVisibility(View.GONE);
        } else {
            holder.tv_undercarriage.setVisibility(View.VISIBLE);
            holder.tv_undercarriage_bg.setVisibility(View.VISIBLE);
        }
        List<String> goods_eatcard = bean.getGoods_eatcard();
        // Tags from the previously bound product are removed before new ones are added; without
        // this a reused row would keep piling up tags.
        holder.ll_eatcard_group.removeAllViews();
        //设置厨卡
        if(goods_eatcard != null&& goods_eatcard.size() >0){
            holder.ll_eatcard_group.setVisibility(View.VISIBLE);
            //多于一张时只显示前两张
            if(goods_eatcard.size() >1){
                for (int j = 0; j < 2; j++) {
                    String eatcardName = goods_eatcard.get(j);
                    TextView tv = new TextView(mContext);
                    tv.setText(eatcardName);
                    tv.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                    // Padding and margins are raw pixel values, while setTextSize(10) is in sp.
                    tv.setPadding(5,1,5,1);
                    tv.setLines(1);
                    tv.setTextSize(10);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5,1,5,1);
                    tv.setLayoutParams(params);
                    holder.ll_eatcard_group.addView(tv);
                }
            }else {//只有一张
                // This branch never calls setTextSize, so a single tag uses the TextView default
                // size rather than 10 sp.
                String eatcardName = goods_eatcard.get(0);
                TextView tv = new TextView(mContext);
                tv.setText(eatcardName);
                tv.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                tv.setPadding(5,1,5,1);
                tv.setLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5,1,5,1);
                tv.setLayoutParams(params);
                holder.ll_eatcard_group.addView(tv);
            }

        }else{
            // The group collapses when the product has a null or empty tag list.
            holder.ll_eatcard_group.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mGoodList.size();
    }

    class CartGoodViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_good_name;
        public ImageView iv_good_view;
        private TextView tv_good_price;
        private TextView tv_state;
        private TextView tv_good_num;
        private TextView tv_intro;
        private TextView tv_undercarriage_bg;
        private TextView tv_undercarriage;
        private LinearLayout ll_eatcard_group;
        public CartGoodViewHolder(View itemView) {
            super(itemView);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            iv_good_view = itemView.findViewById(R.id.iv_good_view);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_good_num = itemView.findViewById(R.id.tv_good_num);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_undercarriage_bg = itemView.findViewById(R.id.tv_undercarriage_bg);
            tv_undercarriage = itemView.findViewById(R.id.tv_undercarriage);
            ll_eatcard_group = itemView.findViewById(R.id.ll_eatcard_group);
        }
    }
}
