/*
 * Lists CouponToastBean coupons in a RecyclerView, one row each, showing the shop image, the
 * coupon amount and the minimum spend needed. The caller's list is kept by reference, and both
 * onBindViewHolder and each row's get button read it directly. onBindViewHolder records each
 * holder's position, and the get button uses that position to pass the bean to OnClickItem.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.CouponToastBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class CouponDialogListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference, not copied, so changes made to the caller's list appear only after the
     * caller notifies the adapter.
     */
    private List<CouponToastBean> mList;
    private OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public CouponDialogListAdapter(Context context, List<CouponToastBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_toast_list_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CouponToastBean couponToastBean = mList.get(position);
        // The position is stored so the get button can find its bean at click time.
        viewHolder.setIndex(position);
        if (!TextUtils.isEmpty(couponToastBean.getShop_img())) {
            HSImageUtils.loadCenterCrop(context, couponToastBean.getShop_img(), viewHolder.ivHead);
        } else {
            // Clears any pending Glide load on the recycled image view before showing the
            // placeholder color, so the previous shop's image does not appear.
            Glide.with(context).clear(viewHolder.ivHead);
            viewHolder.ivHead.setImageResource(R.color.color9999);
        }

        viewHolder.tvCouponMoney.setText("¥" + Utils.getCouponMoneyStr(couponToastBean.getCoupon_money()));
        // Both amounts are formatted by Utils.getCouponMoneyStr; the spend amount sits inside the
        // minimum-spend wording.
        viewHolder.tvCouponName.setText("满" + Utils.getCouponMoneyStr(couponToastBean.getSpend_money()) + "可用");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (mList == null ? 0 : mList.size());
    }

    @OnClick(R.id.btn_get)
    public void onViewClicked() {
    }

    public interface OnClickItem {
        void onClickWhichCoupon(CouponToastBean couponToastBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundCornerImageView ivHead;
        @BindView(R.id.tv_coupon_money)
        TextView tvCouponMoney;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.btn_get)
        Button btnGet;
        private int index;

        /**
         * ButterKnife.bind fills btnGet, so it must run before the listener is attached.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
            btnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onClickItem is read at click time and called without a check, so
                    // setOnClickItem must be called before any button can be tapped.
                    onClickItem.onClickWhichCoupon(mList.get(getIndex()));
                }
            });
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return this.index;
        }
    }
}
