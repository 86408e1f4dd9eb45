/*
 * Renders card coupons as display-only rows, each showing the card image, name and remaining days,
 * plus a price only when the list was supplied with a nonzero type. setTypeList replaces the beans
 * and the type together and redraws. onBindViewHolder delegates to bindViewHolder and then records
 * the position in the holder. A tap on the card image hands the bean at that recorded position to
 * the OnClickOnChangChiKaItem listener.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponChangChiKaAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CouponChangChiKaBean> typeList = new ArrayList<>();

    private OnClickOnChangChiKaItem onClickItem;

    /**
     * The type applies to every row: 0 hides the price, and any other value shows it.
     */
    private int mType = 0;

    /**
     * The type is replaced along with the list, so both must be passed on each refresh. A null
     * list makes addAll throw.
     */
    public void setTypeList(List<CouponChangChiKaBean> typeList, int type) {
        this.typeList.clear();
        this.typeList.addAll(typeList);
        this.mType = type;
        notifyDataSetChanged();
    }

    private ItempositionAndCheckStatus itempositionAndCheckStatus;

    public void setOnClickItem(OnClickOnChangChiKaItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public void ItempositionAndCheckStatus(ItempositionAndCheckStatus itempositionAndCheckStatus) {
        this.itempositionAndCheckStatus = itempositionAndCheckStatus;
    }

    public interface ItempositionAndCheckStatus {
        void positionAndCheckStatus(int position, boolean isChecked);
    }

    public interface OnClickOnChangChiKaItem {
        void onClickWhichChangChiKaCoupon(CouponChangChiKaBean couponChangChiKaBean);
    }

    public CouponChangChiKaAdapterNew(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika_new, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CouponChangChiKaBean couponChangChiKaBean = typeList.get(position);
        ViewHolder holder1 = (ViewHolder) holder;
        bindViewHolder(holder1, couponChangChiKaBean);
        // The image tap listener later uses the index stored here to look up the bean in typeList.
        holder1.setIndex(position);
    }

    /**
     * Only the image, name, date and price are written. The checkbox, info text, line and button
     * keep their layout state.
     */
    private void bindViewHolder(ViewHolder holder, CouponChangChiKaBean couponChangChiKaBean) {
        if (!TextUtils.isEmpty(couponChangChiKaBean.getEatcard_img())) {
            HSImageUtils.loadCenterCrop(mContext, couponChangChiKaBean.getEatcard_img(), holder.ivHead);
        } else {
            // Clearing Glide first stops a load begun for an earlier bean from replacing the grey
            // placeholder on this recycled holder.
            Glide.with(mContext).clear(holder.ivHead);
            holder.ivHead.setImageResource(R.color.color9999);
        }
        if (!TextUtils.isEmpty(couponChangChiKaBean.getEatcard_name())) {
            holder.tvShopName.setText(couponChangChiKaBean.getEatcard_name());
        } else {
            holder.tvShopName.setText("");
        }
        holder.tvDate.setText("有效期：剩余" + couponChangChiKaBean.getExpirydate() + "天");

        // Visibility is set in both branches because holders are reused. With mType 0 the price is
        // emptied and GONE. With mType 1 it reads "¥" followed by Utils.getCouponMoneyStr of
        // discount_money and is VISIBLE.
        if (mType == 0) {
            holder.tv_price.setText("");
            holder.tv_price.setVisibility(View.GONE);
        } else {
            holder.tv_price.setText("¥" + Utils.getCouponMoneyStr(couponChangChiKaBean.getDiscount_money()));
            holder.tv_price.setVisibility(View.VISIBLE);
        }


    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundCornerImageView ivHead;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_use)
        Button btnUse;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_price)
        TextView tv_price;
        private int index;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                ButterKnife.bind(this, itemView);
            }

            // The listener is set once per holder and reads onClickItem and the stored index only
            // when tapped. It therefore follows later rebinds and later setOnClickItem calls, and
            // does nothing while no listener is set.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItem != null) {
                        onClickItem.onClickWhichChangChiKaCoupon(typeList.get(getIndex()));
                    }
                }
            });
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

    }

}
