/*
 * Displays CouponChangChiKaBean cards in a RecyclerView in one of two modes, chosen together with
 * the data in setTypeList. Type 0 shows each usable card with a use button. Type 1 also shows a
 * discount price, and for usable cards it swaps the button for a checkbox that is driven by
 * tapping the row. In type 1, tapping a frozen card opens an appeal dialog that can launch an
 * email chooser. Tapping any other usable card reports the toggled check state to
 * ItempositionAndCheckStatus and may show the card's usage tips. The use button hands the bean to
 * OnClickOnChangChiKaItem.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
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

public class CouponChangChiKaAdapterOlder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CouponChangChiKaBean> typeList = new ArrayList<>();
    private Context mContext;
    private OnClickOnChangChiKaItem onClickItem;
    /**
     * Receives the position and the requested check state when a selectable row is tapped. The
     * adapter never changes the bean's selection itself; the checkbox shows isSelect again at the
     * next bind.
     */
    private ItempositionAndCheckStatus itempositionAndCheckStatus;

    //type 0普通，1有优惠操作
    private int mType = 0;

    public CouponChangChiKaAdapterOlder(Context context) {
        this.mContext = context;
    }

    /**
     * The list and the mode are set together before notifyDataSetChanged, so every row rebinds
     * under the new mode. listData must not be null.
     */
    public void setTypeList(List<CouponChangChiKaBean> listData, int type) {
        typeList.clear();
        typeList.addAll(listData);
        mType = type;
        notifyDataSetChanged();
    }

    public void setOnClickItem(OnClickOnChangChiKaItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Without this listener, taps on selectable cards that are not frozen do nothing.
     */
    public void ItempositionAndCheckStatus(ItempositionAndCheckStatus ItempositionAndCheckStatus) {
        this.itempositionAndCheckStatus = ItempositionAndCheckStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                              parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika_older, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CouponChangChiKaBean couponChangChiKaBean = typeList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, couponChangChiKaBean);
        viewHolder.setIndex(position);
        // Checkbox mode applies only to type 1 with a usable card. Every other case takes the
        // button branch, and the unavailable block below then hides the button for unusable cards.
        if (mType == 1 && couponChangChiKaBean.isCanUse()) {
            viewHolder.btnUse.setVisibility(View.GONE);
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            // The checkbox has no listener of its own; each bind resets its state from the bean.
            viewHolder.checkbox.setChecked(couponChangChiKaBean.isSelect());
            // Each bind sets a new listener that captures this bind's position and bean, replacing
            // the one left from the row's previous item.
            viewHolder.rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The frozen check comes first, so a card with is_frozen equal to 1 is never
                    // toggled from here; the tap only opens the appeal dialog.
                    if (couponChangChiKaBean.getIs_frozen() == 1) {
                        //提示是否冻结,申述
                        showFrozenDialog(couponChangChiKaBean);
                    } else {
                        if (itempositionAndCheckStatus != null) {
                            // isCheck is the inverse of the current flag, e.g. an unselected card
                            // reports true.
                            boolean isCheck = !couponChangChiKaBean.isSelect();
                            itempositionAndCheckStatus.positionAndCheckStatus(position, isCheck);
                            //提示检查dialog
                            if (couponChangChiKaBean.isSelect() && couponChangChiKaBean.getCard_type() == 1) {
                                showTipDialog(couponChangChiKaBean);
                            }
                        }
                    }
                }
            });
        } else {
            viewHolder.btnUse.setVisibility(View.VISIBLE);
            viewHolder.checkbox.setVisibility(View.GONE);
            // Holders are recycled, so the listener must be cleared here. Otherwise a row now
            // showing a type-0 or unusable card would keep the listener from an earlier selectable
            // card.
            viewHolder.rlLayout.setOnClickListener(null);
        }

        //不可用
        if (!couponChangChiKaBean.isCanUse()) {
            viewHolder.btnUse.setVisibility(View.GONE);
            viewHolder.checkbox.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(couponChangChiKaBean.getNotcanUseDesc())) {
                viewHolder.tvInfo.setText(couponChangChiKaBean.getNotcanUseDesc());
            } else {
                // Fallback text for an unusable card that has no description of its own.
                viewHolder.tvInfo.setText("仅限在平台下单使用");
            }
        } else {
            viewHolder.tvInfo.setText("仅限指定商铺使用");
        }
    }

    /**
     * Uses the shared popup helper with a new throwaway View as the anchor. Both buttons only
     * dismiss it, so this dialog just shows bean.getUse_tips().
     */
    private void showTipDialog(CouponChangChiKaBean bean) {
        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        instance.showPop2(mContext, new View(mContext), bean.getUse_tips(), "我知道了", "确定", false, new IsDeterminePopInterface() {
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
     * The confirm button builds an ACTION_SEND email to the card's appeal address, puts the card
     * name, the user's nickname and the card number in the body, and opens a chooser. Cancel only
     * dismisses.
     */
    private void showFrozenDialog(final CouponChangChiKaBean bean) {
        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        instance.showPop2(mContext, new View(mContext), bean.getFrozen_tips(), "申诉", "取消", true, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
                // With no current user, the method returns before building the email, and the
                // popup stays open.
                if (curruntUser == null) {
                    return;
                }
                Intent email = new Intent(android.content.Intent.ACTION_SEND);
                email.setType("plain/text");
                email.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{bean.getAppeal_email()});
                email.putExtra(android.content.Intent.EXTRA_TEXT, bean.getEatcard_name() + "冻结申诉\n" +
                        "用户昵称：" + curruntUser.getNickname() + "\n" + "申诉卡号：" +
                        bean.getEatcard_num() + "\n");
                // The chooser starts from the adapter's context, and the popup is dismissed only
                // after it has been launched.
                mContext.startActivity(Intent.createChooser(email, "申诉"));
                instance.disimissPop();
            }

            @Override
            public void cancel() {
                instance.disimissPop();
            }
        });
    }


    @Override
    public int getItemCount() {
        return (typeList == null ? 0 : typeList.size());
    }

    /**
     * Each view gets a value on every bind, including empty text and a hidden price, so recycled
     * rows never show stale data.
     */
    private void bindViewHolder(ViewHolder holder, CouponChangChiKaBean bean) {
        if (!TextUtils.isEmpty(bean.getEatcard_img())) {
            HSImageUtils.loadCenterCrop(mContext, bean.getEatcard_img(), holder.ivHead);
        } else {
            Glide.with(mContext).clear(holder.ivHead);
            holder.ivHead.setImageResource(R.color.color9999);
        }

        if (!TextUtils.isEmpty(bean.getEatcard_name())) {
            holder.tvShopName.setText(bean.getEatcard_name());
        } else {
            holder.tvShopName.setText("");
        }
        holder.tvDate.setText("有效期：剩余" + bean.getExpirydate() + "天");

        //优惠券
        if (mType == 0) {
            holder.tv_price.setText("");
            holder.tv_price.setVisibility(View.GONE);
        } else {
            holder.tv_price.setText("¥" + Utils.getCouponMoneyStr(bean.getDiscount_money()));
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

        public ViewHolder(View view) {
            super(view);
            if (view != null) {
                ButterKnife.bind(ViewHolder.this, view);
            }
            // This only sets the starting visibility; onBindViewHolder sets the final state on
            // every bind.
            if (mType == 0) {
                btnUse.setVisibility(View.VISIBLE);
                checkbox.setVisibility(View.GONE);
            } else {
                btnUse.setVisibility(View.VISIBLE);
                checkbox.setVisibility(View.GONE);
            }
            // The button listener is attached once per holder. It looks up the bean by the index
            // stored at the last bind and does nothing if no item listener is set.
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            return this.index;
        }
    }

    public interface OnClickOnChangChiKaItem {
        void onClickWhichChangChiKaCoupon(CouponChangChiKaBean couponChangChiKaBean);
    }

    /**
     * Reports a tapped row's position together with the inverse of its current selection.
     */
    public interface ItempositionAndCheckStatus {
        void positionAndCheckStatus(int position, boolean isCheck);
    }
}
