/*
 * Feeds an Android list widget with coupon rows, using one of two row layouts for the whole list
 * as chosen by the isCanUseCoupon flag passed at construction. getView inflates a row only when no
 * recycled view is given, caches its child views in a holder stored as the view tag, and rebinds
 * shop image, coupon name, validity range, amount texts and shop restriction on every call. In the
 * usable mode a row tap passes the position and the inverted selection state to the
 * ItemOnCheckClick callback, with type 3 coupons routed to the dialog method. The adapter never
 * writes a bean's selection itself, so the checkbox only shows whatever isSelect() returns at the
 * next bind.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class ShopCouponAdapterOldre extends BaseAdapter {

    private Context context;
    private List<CouponBean> mList;

    /**
     * Callback for usable-mode row taps; both methods receive the list position and the selection
     * state the tap asks for, not the current one.
     */
    interface ItemOnCheckClick {

        //类型3的优惠券，弹窗选择
        void showSelectListDialog(int itemId, boolean isClick);

        //点击
        void onClick(int itemId, boolean isClick);
    }

    /**
     * Set only in the constructors, so every recycled convertView holds the holder type of this
     * mode; if the flag could change while rows exist, the getTag cast would fail.
     */
    private boolean isCanUseCoupon;
    /**
     * Stays null with the three-argument constructor, and taps are then ignored.
     */
    private ItemOnCheckClick itemOnCheckClick;

    public ShopCouponAdapterOldre(Context context, List<CouponBean> mList, boolean isCanUseCoupon, ItemOnCheckClick itemOnCheckClick) {
        this.context = context;
        this.mList = mList;
        this.isCanUseCoupon = isCanUseCoupon;
        this.itemOnCheckClick = itemOnCheckClick;
    }

    /**
     * Leaves itemOnCheckClick null: usable rows still get a click listener, but it does nothing.
     */
    public ShopCouponAdapterOldre(Context context, List<CouponBean> mList, boolean isCanUseCoupon) {
        this.context = context;
        this.mList = mList;
        this.isCanUseCoupon = isCanUseCoupon;
    }

    @Override
    public int getCount() {
        // The list is the caller's own reference, not a copy, so it must be non-null and edits to
        // it show after the adapter is refreshed.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CanUseViewHolder holder_canuse;
        NotUseViewHolder holder_notuse;
        View view = null;
        if (isCanUseCoupon) {
            if (convertView == null) {
                holder_canuse = new CanUseViewHolder();
                // Inflating with a null parent means the root layout_ attributes of the row layout
                // are not applied against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_shop_coupon_use_older, null);

                holder_canuse.iv_head = (RoundCornerImageView) convertView.findViewById(R.id.iv_head);
                holder_canuse.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
                holder_canuse.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder_canuse.tv_spendMoney = (TextView) convertView.findViewById(R.id.tv_spendMoney);
                holder_canuse.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder_canuse.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder_canuse.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder_canuse.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);


                // The holder saves repeated findViewById calls when this row view is recycled.
                convertView.setTag(holder_canuse);
            } else {
                holder_canuse = (CanUseViewHolder) convertView.getTag();
            }
            final CouponBean couponBean = mList.get(position);
            // With no image URL, the pending Glide request is cleared so a recycled row cannot
            // later show the previous coupon's image, and a color resource is shown instead.
            if (!TextUtils.isEmpty(couponBean.getShop_img())) {
                HSImageUtils.loadCenterCrop(context, couponBean.getShop_img(), holder_canuse.iv_head);
            } else {
                Glide.with(context).clear(holder_canuse.iv_head);
                holder_canuse.iv_head.setImageResource(R.color.color9999);
            }
            holder_canuse.tv_shop_name.setText(couponBean.getCoupon_name());

            String create_at = couponBean.getCreate_at(); //创建时间
            String expire_at = couponBean.getExpire_at(); //过期时间
            // Keeps the first 10 characters, e.g. the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss
            // value; a shorter string throws StringIndexOutOfBoundsException and a null one throws
            // NullPointerException.
            String createDay = create_at.substring(0, 10);

            String expireDay = expire_at.substring(0, 10);
            holder_canuse.tv_date.setText("有效期：" + createDay + " - " + expireDay);

            // Type 3 coupons have no spending threshold or amount, so both amount views are
            // hidden.
            if (couponBean.getCoupon_type() == 3) { //不限金额隐藏掉
                holder_canuse.tv_spendMoney.setVisibility(View.GONE);
                holder_canuse.tv_money.setVisibility(View.GONE);
            } else {
                // Visibility is set again because a recycled row may still be hidden from an
                // earlier type 3 coupon.
                holder_canuse.tv_spendMoney.setVisibility(View.VISIBLE);
                holder_canuse.tv_money.setVisibility(View.VISIBLE);

                holder_canuse.tv_spendMoney.setText("满" + Utils.getCouponMoneyStr(couponBean.getSpend_money()) + "可用");
                holder_canuse.tv_money.setText("¥" + Utils.getCouponMoneyStr(couponBean.getCoupon_money()));
            }
            holder_canuse.tv_info.setText("仅限在" + couponBean.getShop_name() + "使用");
            // Bound from the bean on each call, so the checkbox changes only after other code
            // updates isSelect() and the list rebinds.
            holder_canuse.checkbox.setChecked(couponBean.isSelect());
            Log.e("优惠卷相关", "适配器:" + couponBean.isSelect());

            // A new listener replaces the old one on each bind, capturing this call's position and
            // bean so a recycled row never reports a stale item.
            holder_canuse.rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnCheckClick != null) {

                        if (couponBean.getCoupon_type() == 3) { //不限额
                            // Sends the inverted state, e.g. isSelect() false gives true; the bean
                            // itself is left unchanged here.
                            boolean ischeck = !couponBean.isSelect();
                            itemOnCheckClick.showSelectListDialog(position, ischeck);

                        } else {
                            boolean ischeck = !couponBean.isSelect();
                            itemOnCheckClick.onClick(position, ischeck);
                        }

                    }
                }
            });
            view = convertView;
        } else {
            // Unusable mode: rows show no checkbox and have no click handling, but add a second
            // threshold line, tv_info_money.
            if (convertView == null) {
                holder_notuse = new NotUseViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_shop_coupon_unuse_older, null);

                holder_notuse.iv_head = (RoundCornerImageView) convertView.findViewById(R.id.iv_head);
                holder_notuse.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
                holder_notuse.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder_notuse.tv_spendMoney = (TextView) convertView.findViewById(R.id.tv_spendMoney);
                holder_notuse.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder_notuse.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder_notuse.tv_info_money = (TextView) convertView.findViewById(R.id.tv_info_money);

                convertView.setTag(holder_notuse);
            } else {
                holder_notuse = (NotUseViewHolder) convertView.getTag();
            }
            CouponBean couponBean = mList.get(position);

            if (!TextUtils.isEmpty(couponBean.getShop_img())) {
                HSImageUtils.loadCenterCrop(context, couponBean.getShop_img(), holder_notuse.iv_head);
            } else {
                Glide.with(context).clear(holder_notuse.iv_head);
                holder_notuse.iv_head.setImageResource(R.color.color9999);
            }
            holder_notuse.tv_shop_name.setText(couponBean.getCoupon_name());
            String create_at = couponBean.getCreate_at(); //创建时间
            String expire_at = couponBean.getExpire_at(); //过期时间
            String createDay = create_at.substring(0, 10);

            String expireDay = expire_at.substring(0, 10);
            holder_notuse.tv_date.setText("有效期：" + createDay + " - " + expireDay);
            // As in the usable branch, every amount view is hidden for type 3 and set visible
            // again otherwise, because rows are recycled.
            if (couponBean.getCoupon_type() == 3) { //不限金额隐藏掉

                holder_notuse.tv_spendMoney.setVisibility(View.GONE);
                holder_notuse.tv_info_money.setVisibility(View.GONE);
                holder_notuse.tv_money.setVisibility(View.GONE);
            } else {
                holder_notuse.tv_spendMoney.setVisibility(View.VISIBLE);
                holder_notuse.tv_info_money.setVisibility(View.VISIBLE);
                holder_notuse.tv_money.setVisibility(View.VISIBLE);

                holder_notuse.tv_spendMoney.setText("满" + Utils.getCouponMoneyStr(couponBean.getSpend_money()) + "可用");
                // Same threshold as tv_spendMoney, with 元 added before 可用.
                holder_notuse.tv_info_money.setText("满" + Utils.getCouponMoneyStr(couponBean.getSpend_money()) + "元可用");
                holder_notuse.tv_money.setText("¥" + Utils.getCouponMoneyStr(couponBean.getCoupon_money()));
            }
            holder_notuse.tv_info.setText("仅限在" + couponBean.getShop_name() + "使用");
            view = convertView;
        }
        // Both branches set view to the bound convertView, so a row view is always returned.
        return view;
    }

    /**
     * Holds the usable layout's child views; rl_layout is the tap target and checkbox shows the
     * selection.
     */
    class CanUseViewHolder {
        RoundCornerImageView iv_head;//头像
        TextView tv_shop_name;//优惠券名称
        TextView tv_date;//有效日;
        TextView tv_spendMoney;//规则内容
        TextView tv_money;
        TextView tv_info;
        CheckBox checkbox;//复选框
        RelativeLayout rl_layout;
    }

    /**
     * Holds the unusable layout's child views, which have no checkbox or tap target.
     */
    class NotUseViewHolder {
        RoundCornerImageView iv_head;//头像
        TextView tv_shop_name;//优惠券名称
        TextView tv_date;//有效日;
        TextView tv_spendMoney;//规则内容
        TextView tv_money;
        TextView tv_info, tv_info_money;
    }
}
