/*
 * Renders a list of card coupons in a RecyclerView, drawing each row in a usable or an unusable
 * style from its CouponChangChiKaBean. setTypeList copies the beans into the adapter's own list
 * and redraws, and onBindViewHolder fills a row and attaches its tap handler. A tap on a usable
 * row either opens the frozen-card dialog, whose appeal action starts an email chooser, or asks
 * the ItempositionAndCheckStatus listener to flip the row's selection, after which a use-tips
 * dialog may appear. Selection lives in each bean's isSelect, which this class reads but never
 * writes.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponChangChiKaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * This is the adapter's own list and is filled only by copying in setTypeList, so edits to the
     * caller's list do not reach the rows until setTypeList is called again.
     */
    private List<CouponChangChiKaBean> typeList = new ArrayList<>();

    private OnClickOnChangChiKaItem onClickItem;

    /**
     * A null argument makes addAll throw. notifyDataSetChanged rebinds every visible row.
     */
    public void setTypeList(List<CouponChangChiKaBean> typeList) {
        this.typeList.clear();
        this.typeList.addAll(typeList);
        notifyDataSetChanged();
    }

    private ItempositionAndCheckStatus itempositionAndCheckStatus;

    public void setOnClickItem(OnClickOnChangChiKaItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public void ItempositionAndCheckStatus(ItempositionAndCheckStatus itempositionAndCheckStatus) {
        this.itempositionAndCheckStatus = itempositionAndCheckStatus;
    }

    /**
     * On a tap it receives the row position and the state the row should move to, which is the
     * opposite of the bean's current isSelect.
     */
    public interface ItempositionAndCheckStatus {
        void positionAndCheckStatus(int position, boolean isChecked);
    }

    public interface OnClickOnChangChiKaItem {
        void onClickWhichChangChiKaCoupon(CouponChangChiKaBean couponChangChiKaBean);
    }

    public CouponChangChiKaAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // If the bean is null, the views keep whatever an earlier bind left in this recycled
        // holder.
        final CouponChangChiKaBean couponChangChiKaBean = typeList.get(position);
        if (couponChangChiKaBean != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.setIndex(position);
            CouponChangChiKaBean.CateInfoBean cateInfoBean = couponChangChiKaBean.getCate_info();
            // Both branches rewrite the checkbox, info line, image, name, date and price text, so
            // a recycled holder shows no text or image from a previous bean.
            if (couponChangChiKaBean.isCanUse()) {
                viewHolder.checkbox.setChecked(couponChangChiKaBean.isSelect());
                viewHolder.tvInfo.setText("仅限指定商铺使用");
                if (cateInfoBean != null) {
                    // Glide's pending request on ivHead is cleared before the grey placeholder is
                    // set, so a slow load started for an earlier bean cannot replace it.
                    if (!TextUtils.isEmpty(cateInfoBean.getCate_img())) {
                        HSImageUtils.loadCenterCropWithBigErrorImage(mContext, cateInfoBean.getCate_img(), viewHolder.ivHead);
                    } else {
                        Glide.with(mContext).clear(((ViewHolder) holder).ivHead);
                        ((ViewHolder) holder).ivHead.setImageResource(R.color.color9999);
                    }
                } else {
                    Glide.with(mContext).clear(viewHolder.ivHead);
                    viewHolder.ivHead.setImageResource(R.color.color9999);
                }
                if (!TextUtils.isEmpty(couponChangChiKaBean.getEatcard_name())) {
                    viewHolder.tvShopName.setText(couponChangChiKaBean.getEatcard_name());
                    viewHolder.tvShopName.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    viewHolder.tvShopName.setText("");
                    viewHolder.tvShopName.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                // The remaining-day count is concatenated as is: an expirydate of 5 gives
                // "有效期：剩余5天".
                viewHolder.tvDate.setText("有效期：剩余" + couponChangChiKaBean.getExpirydate() + "天");
                // Utils.getCouponMoneyStr formats the money text, shown after a ¥ sign. Usable
                // rows show it in color_F43F22 and unusable rows in grey.
                viewHolder.tv_price.setText("¥" + Utils.getCouponMoneyStr(couponChangChiKaBean.getDiscount_money()));
                viewHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.color_F43F22));
            } else {
                // Unusable rows always show as unchecked whatever isSelect holds. They fall back
                // to a fixed line when notcanUseDesc is empty.
                viewHolder.checkbox.setChecked(false);
                if (!TextUtils.isEmpty(couponChangChiKaBean.getNotcanUseDesc())) {
                    viewHolder.tvInfo.setText(couponChangChiKaBean.getNotcanUseDesc());
                } else {
                    viewHolder.tvInfo.setText("仅限在平台下单使用");
                }
                Glide.with(mContext).clear(((ViewHolder) holder).ivHead);
                ((ViewHolder) holder).ivHead.setImageResource(R.color.color9999);
                if (!TextUtils.isEmpty(couponChangChiKaBean.getEatcard_name())) {
                    viewHolder.tvShopName.setText(couponChangChiKaBean.getEatcard_name());
                } else {
                    viewHolder.tvShopName.setText("");
                }
                viewHolder.tvDate.setText("有效期：剩余" + couponChangChiKaBean.getExpirydate() + "天");
                viewHolder.tv_price.setText("¥" + Utils.getCouponMoneyStr(couponChangChiKaBean.getDiscount_money()));
                viewHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.color9999));
            }
        }
        ((ViewHolder) holder).rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is replaced on every bind and captures this bind's bean and
                // position. Taps on unusable rows do nothing.
                if (!couponChangChiKaBean.isCanUse()) {
                    return;
                }
                // 等于1，是冻结了的
                if (couponChangChiKaBean.getIs_frozen() == 1) {
                    // A frozen card only shows its dialog, and no selection change is reported for
                    // it.
                    showFrozenDialog(couponChangChiKaBean);
                } else {
                    // Without a registered listener the tap does nothing, not even the tips
                    // dialog.
                    if (itempositionAndCheckStatus != null) {
                        boolean isCheck = !couponChangChiKaBean.isSelect();
                        itempositionAndCheckStatus.positionAndCheckStatus(position, isCheck);
                        // isSelect is read again after the callback, so the tips dialog reflects
                        // what the listener did. For example, if isSelect was false before the
                        // tap, the dialog shows only when the listener has set the bean selected
                        // and card_type is 1.
                        if (couponChangChiKaBean.isSelect()) {
                            if (couponChangChiKaBean.getCard_type() == 1) {
                                showTipDialog(couponChangChiKaBean);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Its view fields are package-visible because the binding class assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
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
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_price)
        TextView tv_price;
        /**
         * This is the position of the last bind. This adapter sets it but never reads it back.
         */
        private int index;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

    }

    /**
     * Shows the bean's use_tips with two buttons that both only dismiss the popup. A fresh,
     * unattached View is passed as the second argument.
     */
    private void showTipDialog(final CouponChangChiKaBean couponChangChiKaBean) {
        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        instance.showPop2(mContext, new View(mContext), couponChangChiKaBean.getUse_tips(), "我知道了", "确定", false, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                instance.disimissPop();
            }

            @Override
            public void cancel() {
                instance.disimissPop();

            }
        });
    }

    /**
     * Shows the bean's frozen_tips. The delete callback composes an appeal email, while cancel
     * only dismisses.
     */
    private void showFrozenDialog(final CouponChangChiKaBean couponChangChiKaBean) {
        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        instance.showPop2(mContext, new View(mContext), couponChangChiKaBean.getFrozen_tips(), "申诉", "取消", true, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
                // With no current user the callback returns early and leaves the popup open.
                if (user == null) {
                    return;
                }
                // The chooser lets the user pick a sending app. The recipient is the bean's
                // appeal_email, and the body lists the card name, the user's nickname and the card
                // number on separate lines.
                Intent data = new Intent(Intent.ACTION_SEND);
                data.setType("plain/text");
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{couponChangChiKaBean.getAppeal_email()});
                data.putExtra(Intent.EXTRA_TEXT, couponChangChiKaBean.getEatcard_name() + "冻结申诉" + "\n" + "用户昵称：" + user.getNickname() + "\n" + "申诉卡号：" + couponChangChiKaBean.getEatcard_num() + "\n");
                mContext.startActivity(Intent.createChooser(data, "申诉"));
                instance.disimissPop();
            }

            @Override
            public void cancel() {
                instance.disimissPop();

            }
        });
    }


}
