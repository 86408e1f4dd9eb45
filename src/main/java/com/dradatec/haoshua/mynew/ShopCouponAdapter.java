/*
 * Fills ListView rows from a list of CouponBean items, using one of two row layouts that is chosen
 * once per adapter by isCanUseCoupon. Rows are recycled through holder objects kept in each view's
 * tag. The coupon_type value decides how the amount is shown: type 3 shows none, type 2 shows a
 * discount, and every other type shows a spend threshold and amount. In the usable mode, tapping a
 * row sends the opposite of the bean's current selection to ItemOnCheckClick, and the adapter
 * leaves the bean itself unchanged.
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

public class ShopCouponAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference rather than copied, so changes to this list change getCount, and the
     * ListView redraws only after the adapter is notified.
     */
    private List<CouponBean> mList;
    /**
     * Fixed for the adapter's life; it picks both the row layout and the holder type, so each
     * recycled row already carries the holder type this adapter casts to.
     */
    private boolean isCanUseCoupon;//是否是可用的优惠券
    private ItemOnCheckClick itemOnCheckClick;

    public ShopCouponAdapter(Context context,
                             List<CouponBean> mList,
                             boolean isCanUseCoupon,
                             ItemOnCheckClick itemOnCheckClick) {
        this.context = context;
        this.mList = mList;
        this.isCanUseCoupon = isCanUseCoupon;
        this.itemOnCheckClick = itemOnCheckClick;
    }

    /**
     * itemOnCheckClick stays null here, so taps on usable rows do nothing because the click
     * listener checks for null first.
     */
    public ShopCouponAdapter(Context context, List<CouponBean> mList,
                             boolean isCanUseCoupon) {
        this.context = context;
        this.mList = mList;
        this.isCanUseCoupon = isCanUseCoupon;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow an item when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        View convertView = null;

        if (isCanUseCoupon){
            CanUseViewHolder holder = null;
            // A null view means no row is free for reuse: inflate one and cache its children in a
            // holder stored as the tag. Otherwise the holder comes back from the tag and no
            // findViewById calls are needed.
            if(view == null){
                holder = new CanUseViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_shop_coupon_use,null);
                holder.iv_head = (RoundCornerImageView) convertView.findViewById(R.id.iv_head);
                holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_spendMoney = (TextView) convertView.findViewById(R.id.tv_spendMoney);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);

                convertView.setTag(holder);
            }else{
                holder = (CanUseViewHolder) view.getTag();
                convertView = view;
            }

            final CouponBean couponBean = mList.get(position);

            // With no image, the Glide request on the reused view is cleared first, so an image
            // requested for an earlier row cannot arrive later and overwrite the grey placeholder.
            if (!TextUtils.isEmpty(couponBean.getShop_img())){
                HSImageUtils.loadCenterCrop(context,couponBean.getShop_img(),holder.iv_head);
            }else{
                Glide.with(context).clear(holder.iv_head);
                holder.iv_head.setImageResource(R.color.color9999);
            }

            holder.tv_shop_name.setText(couponBean.getCoupon_name());

            //适配时间
            String create_at = couponBean.getCreate_at();
            String expire_at = couponBean.getExpire_at();

            // Keeps only the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value becomes
            // "yyyy-MM-dd"; both strings need at least ten characters or substring throws.
            String createDate = create_at.substring(0,10);
            String expireDate = expire_at.substring(0,10);

            holder.tv_date.setText("有效期："+createDate+" - "+expireDate);

            if (couponBean.getCoupon_type() == 3){

                holder.tv_spendMoney.setVisibility(View.GONE);
                holder.tv_money.setVisibility(View.GONE);

            }else if (couponBean.getCoupon_type() == 2){//折扣券
                holder.tv_spendMoney.setVisibility(View.GONE);
                holder.tv_money.setVisibility(View.VISIBLE);

                holder.tv_spendMoney.setVisibility(View.GONE);

                String discount_price = couponBean.getDiscount_price();
                // Index 0 is taken as the whole part and index 2 as the first decimal, skipping
                // index 1. For example, "8.50" gives "立享8.5折", and "9.00" gives decimal 0 and so
                // "立享9折". A non-digit at index 2 makes parseInt throw NumberFormatException.
                String discountInt = discount_price.substring(0,1);

                String discountDecimal = discount_price.substring(2,3);
                if (Integer.parseInt(discountDecimal) == 0){
                    holder.tv_money.setText("立享"+discountInt+"折");
                }else{
                    holder.tv_money.setText("立享"+discountInt+"."+discountDecimal+"折");
                }

            }else{//满减券

                // Both views are shown again because a reused row may have hidden them for a type
                // 2 or type 3 coupon; amounts are formatted by Utils.getCouponMoneyStr.
                holder.tv_spendMoney.setVisibility(View.VISIBLE);
                holder.tv_money.setVisibility(View.VISIBLE);

                holder.tv_spendMoney.setText("满"+Utils.getCouponMoneyStr(couponBean.getSpend_money())+"可用");
                holder.tv_money.setText("¥"+Utils.getCouponMoneyStr(couponBean.getCoupon_money()));
            }

            // An empty string is set when there is no shop name, so a reused row does not keep the
            // previous coupon's shop.
            if (couponBean.getShop_name() != null){
                holder.tv_info.setText("仅限在"+couponBean.getShop_name()+"使用");
            }else{
                holder.tv_info.setText("");
            }

            // The checkbox only mirrors isSelect, which the adapter never changes, so a tap shows
            // up only after the callback updates the bean and the list is redrawn.
            holder.checkbox.setChecked(couponBean.isSelect());
            Log.e("优惠卷相关","适配器:"+couponBean.isSelect());

            // The listener is reassigned on every bind, so a reused row reports its current
            // position and bean rather than the ones it was built for.
            holder.rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemOnCheckClick != null){

                        // Both branches pass the negated selection: type 3 goes to
                        // showSelectListDialog, and every other type goes to onClick.
                        if (couponBean.getCoupon_type() == 3){
                            boolean b = !couponBean.isSelect();
                            itemOnCheckClick.showSelectListDialog(position,b);
                        }else{
                            boolean b = !couponBean.isSelect();
                            itemOnCheckClick.onClick(position,b);
                        }
                    }
                }
            });



        }else{
            // Unusable rows have no checkbox and get no click listener.
            NotUseViewHolder holder = null;
            if(view == null){
                holder = new NotUseViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_shop_coupon_unuse,null);
                holder.iv_head = (RoundCornerImageView) convertView.findViewById(R.id.iv_head);
                holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_spendMoney = (TextView) convertView.findViewById(R.id.tv_spendMoney);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_info_money = (TextView) convertView.findViewById(R.id.tv_info_money);

                convertView.setTag(holder);
            }else{
                holder = (NotUseViewHolder) view.getTag();
                convertView = view;
            }

            final CouponBean couponBean = mList.get(position);

            if (!TextUtils.isEmpty(couponBean.getShop_img())){
                HSImageUtils.loadCenterCrop(context,couponBean.getShop_img(),holder.iv_head);
            }else{
                Glide.with(context).clear(holder.iv_head);
                holder.iv_head.setImageResource(R.color.color9999);
            }

            holder.tv_shop_name.setText(couponBean.getCoupon_name());

            //适配时间
            String create_at = couponBean.getCreate_at();
            String expire_at = couponBean.getExpire_at();

            String createDate = create_at.substring(0,10);
            String expireDate = expire_at.substring(0,10);

            holder.tv_date.setText("有效期："+createDate+" - "+expireDate);

            // Reset before the type switch because the spend-threshold case hides it, and a reused
            // row could still be hidden.
            holder.tv_info.setVisibility(View.VISIBLE);
            if (couponBean.getCoupon_type() == 3){

                holder.tv_spendMoney.setVisibility(View.GONE);
                holder.tv_info_money.setVisibility(View.GONE);
                holder.tv_money.setVisibility(View.GONE);

            }else if (couponBean.getCoupon_type() == 2){//折扣券

                holder.tv_spendMoney.setVisibility(View.VISIBLE);
                holder.tv_money.setVisibility(View.VISIBLE);

                holder.tv_spendMoney.setText("");
                holder.tv_info_money.setVisibility(View.GONE);

                String  discount_price = couponBean.getDiscount_price();
                // Shows the first three characters, e.g. "8.50" becomes "8.5折" and "9.00" becomes
                // "9.0折"; the price must be at least three characters long.
                String s2 = discount_price.substring(0, 3);

                holder.tv_money.setText(s2+"折");

            }else{//满减券

                holder.tv_spendMoney.setVisibility(View.VISIBLE);
                holder.tv_info_money.setVisibility(View.VISIBLE);
                holder.tv_money.setVisibility(View.VISIBLE);
                // Here the threshold appears in tv_info_money, so the shop line is hidden even
                // though its text is still set below.
                holder.tv_info.setVisibility(View.GONE);

                holder.tv_spendMoney.setText("满"+Utils.getCouponMoneyStr(couponBean.getSpend_money())+"可用");
                holder.tv_info_money.setText("满"+Utils.getCouponMoneyStr(couponBean.getSpend_money())+"元可用");
                holder.tv_money.setText("¥"+Utils.getCouponMoneyStr(couponBean.getCoupon_money()));
            }


            if (couponBean.getShop_name() != null){
                holder.tv_info.setText("仅限在"+couponBean.getShop_name()+"使用");
            }else{
                holder.tv_info.setText("");
            }

        }



        return convertView;
    }

    /**
     * Caches the children of one usable row; checkbox and rl_layout exist only in this holder.
     */
    class CanUseViewHolder{
        RoundCornerImageView iv_head;
        TextView tv_shop_name;
        TextView tv_date;
        TextView tv_spendMoney;
        TextView tv_money;
        TextView tv_info;
        CheckBox checkbox;
        RelativeLayout rl_layout;

    }

    /**
     * Caches the children of one unusable row, with tv_info_money in place of the checkbox and the
     * clickable layout.
     */
    class NotUseViewHolder{
        RoundCornerImageView iv_head;
        TextView tv_shop_name;
        TextView tv_date;
        TextView tv_spendMoney;
        TextView tv_money;
        TextView tv_info;
        TextView tv_info_money;
    }


    /**
     * Implemented by the list's owner to apply a selection change. isChecked is always the
     * negation of the coupon's current isSelect, and updating the bean is left to the implementer.
     */
    interface ItemOnCheckClick{
        void onClick(int position, boolean isChecked);

        void showSelectListDialog(int position, boolean isChecked);
    }
}
