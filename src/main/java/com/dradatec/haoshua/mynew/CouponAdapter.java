/*
 * Shows a list of CouponBean in a RecyclerView and picks one of three row layouts from
 * coupon_status. Status 1 gets the usable layout with a use button, status 3 gets the shixiao
 * layout, and every other status gets the used layout, which is inflated but never filled.
 * setTypeList copies new data into the adapter's list and refreshes all rows. getItemViewType then
 * selects the layout, onCreateViewHolder inflates it, and onBindViewHolder fills images, names,
 * amounts and dates. Taps on the use button go to one of two OnClickItem callbacks depending on
 * coupon_type, and only if setOnClickItem has supplied a listener.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Status 1 maps here, status 3 maps to ITEM_TYPE_SHIXIAO, and any other status maps to
     * ITEM_USERD.
     */
    private final static int ITEM_TYPE_USE = 1;
    private final static int ITEM_USERD = 2;
    private final static int ITEM_TYPE_SHIXIAO = 3;

    /**
     * The adapter's own list; setTypeList copies elements into it, so later changes to the
     * caller's list show only after another setTypeList.
     */
    private List<CouponBean> typeList = new ArrayList<>();

    /**
     * Stays null until setOnClickItem is called, and the button handler skips the callback while
     * it is null.
     */
    private OnClickItem onClickItem;

    /**
     * Coupon_type 1 triggers onClickWhichCoupon and coupon_type 3 triggers
     * onClickWhichMeiShiDuiHuanQuanCoupon; other types trigger neither.
     */
    public interface OnClickItem {
        public void onClickWhichCoupon(CouponBean bean);

        public void onClickWhichMeiShiDuiHuanQuanCoupon(CouponBean bean);
    }

    private Context mContext;

    public CouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setTypeList(List<CouponBean> list) {
        typeList.clear();
        // Passing null throws NullPointerException here, after the old entries are already
        // cleared.
        typeList.addAll(list);
        // Rebinds every visible row, which also refreshes each ViewHolderOne's stored index.
        notifyDataSetChanged();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_USE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon, parent, false);
            ViewHolderOne viewHolderOne = new ViewHolderOne(view);
            return viewHolderOne;
        } else if (viewType == ITEM_TYPE_SHIXIAO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_shixiao, parent, false);
            ViewHolderTwo viewHolderTwo = new ViewHolderTwo(view);
            return viewHolderTwo;
        }
        // Reached for ITEM_USERD and for any unrecognised view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_used, parent, false);
        ViewHolderThree viewHolderThree = new ViewHolderThree(view);
        return viewHolderThree;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // ViewHolderThree matches neither branch, so used coupons show their layout exactly as
        // inflated.
        if (holder instanceof ViewHolderOne) {
            ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
            bindViewHolderOne(viewHolderOne, typeList.get(position));
            // Stores the position the use-button listener reads from typeList. It is rewritten on
            // every bind because holders are recycled across positions.
            viewHolderOne.setIndex(position);
        } else if (holder instanceof ViewHolderTwo) {
            ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
            bindViewHolderTwo(viewHolderTwo, typeList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: status 2 falls through both checks and returns ITEM_USERD, and so does status
        // 0.
        if (typeList != null && typeList.size() > 0) {
            if (typeList.get(position).getCoupon_status() == 1) {
                return ITEM_TYPE_USE;
            } else if (typeList.get(position).getCoupon_status() == 3) {
                return ITEM_TYPE_SHIXIAO;
            }
        }
        return ITEM_USERD;
    }

    /**
     * A non-static inner class, so its button listener can read the adapter's typeList and
     * onClickItem.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundCornerImageView ivHead;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_use)
        Button btnUse;

        private int index;

        public ViewHolderOne(View view) {
            super(view);
            if (view != null) {
                ButterKnife.bind(this, view);
            }

            // Set once per holder. It resolves the coupon at click time from the stored index, so
            // it follows the holder through recycling.
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponBean bean = typeList.get(getIndex());
                    if (bean == null) {
                        return;
                    }
                    // Example: coupon_type 1 calls onClickWhichCoupon, coupon_type 3 calls the
                    // exchange-coupon callback, and type 2 does nothing.
                    if (bean.getCoupon_type() == 1) {
                        if (onClickItem != null) {
                            onClickItem.onClickWhichCoupon(typeList.get(getIndex()));
                        }
                    } else if (bean.getCoupon_type() == 3) {
                        if (onClickItem != null) {
                            onClickItem.onClickWhichMeiShiDuiHuanQuanCoupon(typeList.get(getIndex()));
                        }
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

    private void bindViewHolderOne(ViewHolderOne viewHolderOne, CouponBean couponBean) {
        if (!TextUtils.isEmpty(couponBean.getShop_img())) {
            HSImageUtils.loadCenterCrop(mContext, couponBean.getShop_img(), viewHolderOne.ivHead);
        } else {
            Glide.with(mContext).clear(viewHolderOne.ivHead);
            viewHolderOne.ivHead.setImageResource(R.color.color9999);
        }
        // The coupon name goes into tvShopName and the shop name into tvInfo. When the coupon name
        // is empty, both are blanked, so the shop name is hidden too.
        if (!TextUtils.isEmpty(couponBean.getCoupon_name())) {
            viewHolderOne.tvShopName.setText(couponBean.getCoupon_name());
            viewHolderOne.tvInfo.setText("仅限在「" + couponBean.getShop_name() + "」使用");
        } else {
            viewHolderOne.tvShopName.setText("");
            viewHolderOne.tvInfo.setText("");
        }
        // Type 3 hides the amount views; the else branch makes them visible again, which a
        // recycled holder needs after showing a type 3 row.
        if (couponBean.getCoupon_type() == 3) {
            viewHolderOne.tvCouponName.setVisibility(View.GONE);
            viewHolderOne.tvMoney.setVisibility(View.GONE);
        } else {
            viewHolderOne.tvCouponName.setVisibility(View.VISIBLE);
            viewHolderOne.tvMoney.setVisibility(View.VISIBLE);
            viewHolderOne.tvCouponName.setText("满" + Utils.getCouponMoneyStr(couponBean.getSpend_money()) + "可用");
            viewHolderOne.tvMoney.setText( "¥" + Utils.getCouponMoneyStr(couponBean.getCoupon_money()));
        }
        String startTime = couponBean.getCreate_at();
        String endTime = couponBean.getExpire_at();
        // Keeps the first ten characters of each timestamp. A shorter string throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        startTime = startTime.substring(0, 10);
        endTime = endTime.substring(0, 10);
        viewHolderOne.tvDate.setText("有效期：" + startTime + " - " + endTime);
    }

    /**
     * Static because binding is done by the adapter's bindViewHolderTwo and the holder needs no
     * adapter state.
     */
    static class ViewHolderTwo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundCornerImageView ivHead;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        public ViewHolderTwo(View view) {
            super(view);
            if (view != null) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Unlike bindViewHolderOne, this always writes the amounts whatever the coupon_type and never
     * changes their visibility.
     */
    private void bindViewHolderTwo(ViewHolderTwo viewHolderTwo, CouponBean couponBean) {
        if (!TextUtils.isEmpty(couponBean.getShop_img())) {
            HSImageUtils.loadCenterCrop(mContext, couponBean.getShop_img(), viewHolderTwo.ivHead);
        } else {
            Glide.with(mContext).clear(viewHolderTwo.ivHead);
            viewHolderTwo.ivHead.setImageResource(R.color.color9999);
        }
        if (!TextUtils.isEmpty(couponBean.getCoupon_name())) {
            viewHolderTwo.tvShopName.setText(couponBean.getCoupon_name());
            viewHolderTwo.tvInfo.setText("仅限在「" + couponBean.getShop_name() + "」使用");
        } else {
            viewHolderTwo.tvShopName.setText("");
            viewHolderTwo.tvInfo.setText("");
        }
        viewHolderTwo.tvCouponName.setText("满" + Utils.getCouponMoneyStr(couponBean.getSpend_money()) + "可用");
        viewHolderTwo.tvMoney.setText( "¥" + Utils.getCouponMoneyStr(couponBean.getCoupon_money()));
        String startTime = couponBean.getCreate_at();
        String endTime = couponBean.getExpire_at();
        // Same ten-character prefix as in bindViewHolderOne, with the same failure on short or
        // null timestamps.
        startTime = startTime.substring(0, 10);
        endTime = endTime.substring(0, 10);
        viewHolderTwo.tvDate.setText("有效期：" + startTime + " - " + endTime);
    }

    /**
     * Has no bound fields, so used rows display only the static content of their layout.
     */
    static class ViewHolderThree extends RecyclerView.ViewHolder {

        public ViewHolderThree(View view) {
            super(view);
        }
    }
}
