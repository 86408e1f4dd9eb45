/*
 * Binds a list of ZheKouBean discount coupons into RecyclerView rows. Each row shows an image, the
 * shop and coupon names, the current price, the struck-through original price and how many coupons
 * are left. setmVideoList replaces the whole list, and RecyclerView then calls onCreateViewHolder
 * and onBindViewHolder for each row. Tapping a row opens ZhekouShopShowActivity with that row's
 * bean as the "ZHEKOU_BEAN" extra. Tapping the claim view calls the registered onClick callback
 * with the row position, and the holder's selectIndex links its single row listener to whatever
 * position it was last bound to.
 */
package com.dradatec.haoshua.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.ZhekouShopShowActivity;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class XianShiZhekouAdapter extends RecyclerView.Adapter<XianShiZhekouAdapter.DiscoverViewHolder> {
    /**
     * The adapter owns this backing list; setmVideoList copies items into it rather than keeping
     * the caller's list.
     */
    protected List<ZheKouBean> mVideoList = new ArrayList<>();
    protected Context mContext;
    private final LayoutInflater inflater;
    private onClick onClick;


    public XianShiZhekouAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xianshi_zhekou, parent, false);
        DiscoverViewHolder mViewHolder = new DiscoverViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry skips the bind entirely, so the recycled holder keeps whatever the row it
        // showed before had set.
        ZheKouBean bean = mVideoList.get(position);
        if (bean == null) {
            return;
        }
        // Stored so the row listener built once in the holder constructor looks up the bean shown
        // now, not the one from the holder's first bind.
        holder.setSelectIndex(position);
        if (!TextUtils.isEmpty(bean.getDiscount_img())) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(35));
            Glide.with(mContext).load(bean.getDiscount_img()).apply(requestOptions).into(holder.iv_good_view);
        }else {
            // Clearing cancels any load still pending for this recycled ImageView, so a late image
            // cannot replace the placeholder colour.
            Glide.with(mContext).clear(holder.iv_good_view);
            holder.iv_good_view.setImageResource(R.color.color9999);
        }

        if (!TextUtils.isEmpty(bean.getShop_name())){
            holder.tv_shop_name.setText(bean.getShop_name());
        }else {
            holder.tv_shop_name.setText("");
        }

        if (!TextUtils.isEmpty(bean.getCoupon_name())){
            holder.tv_good_name.setText(bean.getCoupon_name());
        }else {
            holder.tv_good_name.setText("");
        }

        // The formatted amount is computed once for the test and again for the text; an empty
        // result blanks the view instead of showing a lone currency sign.
        if (!TextUtils.isEmpty(Utils.getCouponMoneyStr(bean.getDiscount_money()))){
            holder.tv_now_money.setText("¥"+Utils.getCouponMoneyStr(bean.getDiscount_money()));
        }else {
            holder.tv_now_money.setText("");
        }

        if (!TextUtils.isEmpty(Utils.getCouponMoneyStr(bean.getOriginal_price()))){
            holder.tv_before_money.setText(Utils.getCouponMoneyStr(bean.getOriginal_price()));
            // OR-ing keeps the paint's existing flags and adds strike-through to mark the original
            // price.
            holder.tv_before_money.getPaint().setFlags(holder.tv_before_money.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.tv_before_money.setText("");
        }

        // Remaining is released minus received; zero or below prints zero, so 10 released and 12
        // received shows 0 left.
        if (bean.getDiscount_release_num()-bean.getReceived_num()<=0){
            holder.tv_shengyu_count.setText("剩余0张");
        }else {
            holder.tv_shengyu_count.setText("　剩余"+(bean.getDiscount_release_num()-bean.getReceived_num())+"张　");
            // Rows 0, 3, 6 and so on get two full-width spaces on each side instead of one, which
            // widens the label on every third row.
            if (position%3==0){
                holder.tv_shengyu_count.setText("　　剩余"+(bean.getDiscount_release_num()-bean.getReceived_num())+"张　　");
            }
        }
        // A new listener is set on each bind and keeps this bind's position; if no callback is
        // registered the tap does nothing.
        holder.tv_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick!=null){
                    onClick.cick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_good_view;
        private TextView tv_shop_name;
        private TextView tv_good_name;
        private TextView tv_now_money;
        private TextView tv_before_money;
        private TextView tv_shengyu_count;
        private TextView tv_lingqu;
        private int selectIndex;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            iv_good_view = itemView.findViewById(R.id.iv_good_view);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_now_money =  itemView.findViewById(R.id.tv_now_money);
            tv_before_money = itemView.findViewById(R.id.tv_before_money);
            tv_shengyu_count = itemView.findViewById(R.id.tv_shengyu_count1);
            tv_lingqu = itemView.findViewById(R.id.tv_lingqu);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the index that setSelectIndex stored during the latest bind, at the
                    // moment of the click.
                    ZheKouBean bean = mVideoList.get(getSelectIndex());
                    Intent intent = new Intent(mContext, ZhekouShopShowActivity.class);
                    intent.putExtra("ZHEKOU_BEAN",bean);
                    mContext.startActivity(intent);
                }
            });
        }




        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        public int getSelectIndex() {
            return selectIndex;
        }


    }


    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter until
     * this is called again; every row is redrawn.
     */
    public void setmVideoList(List<ZheKouBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }
    public onClick getOnClick() {
        return onClick;
    }

    public void setOnClick(XianShiZhekouAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Callback for the claim view; the argument is the adapter position the row was bound at.
     */
    public interface onClick{
        void cick(int postion);
    }
}
