/*
 * Shows a list of coupons in a RecyclerView, picking one of three row layouts from each coupon's
 * coupon_status. Callers hand in data through setTypeList, which copies it into typeList; every
 * later bind, view-type decision and button click reads from that copy. Unused, unexpired rows are
 * filled according to coupon_type and type, and expired rows are filled with shop, amount and
 * validity dates. Any other status gets a row that is never filled in. The use button in an unused
 * row either opens another screen or calls the OnClickItem callback registered with
 * setOnClickItem, depending on the coupon kind.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.FreeGoodsBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Intent extra key under which the whole CouponBean is passed to ZhekouBuyActivity.
     */
    public static final String ZHEKOU_BEAN = "ZHEKOU_BEAN";
    private Context mContext;
    /**
     * The adapter owns this list and setTypeList only copies into it, so later changes to the
     * caller's list are not shown until setTypeList is called again.
     */
    private List<CouponBean> typeList = new ArrayList<>();
    private static final int ITEM_TYPE_USE = 1;//未使用的  未失效的
    private static final int ITEM_TYPE_SHIXIAO = 3;//未使用的  但已经失效的

    /**
     * Any coupon_status other than 1 or 3 maps here and gets the unbound ViewHolderThree.
     */
    private static final int ITEM_USERD = 2;//其他状态

    public CouponAdapterNew(Context context) {
        mContext = context;
    }

    /**
     * clear runs before addAll and notifyDataSetChanged redraws every row. Passing null makes
     * addAll throw after the old items are already gone.
     */
    public void setTypeList(List<CouponBean> typeList) {
        this.typeList.clear();
        this.typeList.addAll(typeList);
        notifyDataSetChanged();
    }


    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * May stay null, in which case tapping use on a coupon_type 1 or 3 row does nothing.
     */
    private OnClickItem onClickItem;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so these constants and that method must stay in
        // step; any unknown value falls to the used layout.
        if (viewType == ITEM_TYPE_USE){
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_new, parent, false);
            ViewHolderOne viewHolder = new ViewHolderOne(itemView);
            return viewHolder;
        }else if (viewType == ITEM_TYPE_SHIXIAO){
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_shixiao, parent, false);
            ViewHolderTwo viewHolder = new ViewHolderTwo(itemView);
            return viewHolder;
        }else{
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_used, parent, false);
            ViewHolderThree viewHolder = new ViewHolderThree(itemView);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // ViewHolderThree rows are skipped, so the used layout shows only what it was inflated
        // with.
        if (holder instanceof ViewHolderOne){
            ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
            bindViewHolderOne(viewHolderOne,typeList.get(position));
            // The click listener reads this stored position, so it has to be refreshed on every
            // bind; otherwise a recycled holder would act on the row it showed before.
            viewHolderOne.setIndex(position);
        }else if (holder instanceof ViewHolderTwo){
            bindViewHolderTwo((ViewHolderTwo) holder,typeList.get(position));
        }
    }

    /**
     * Fills an expired-coupon row. When there is no image, the pending Glide load is cleared
     * first, so a late image from the holder's previous row cannot land on it; a grey colour is
     * then shown instead.
     */
    private void bindViewHolderTwo(ViewHolderTwo holder, CouponBean couponBean) {
        if (!TextUtils.isEmpty(couponBean.getShop_img())){
            HSImageUtils.loadCenterCrop(mContext,couponBean.getShop_img(),holder.ivHead);
        }else{
            Glide.with(mContext).clear(holder.ivHead);
            holder.ivHead.setImageResource(R.color.color9999);
        }
        if (!TextUtils.isEmpty(couponBean.getShop_name())){
            holder.tvShopName.setText(couponBean.getShop_name());
            holder.tvInfo.setText("仅限在「" + couponBean.getShop_name() + "」使用");
        }else{
            holder.tvShopName.setText("");
            holder.tvInfo.setText("");
        }
        holder.tvCouponName.setText("满"+ Utils.getCouponMoneyStr(couponBean.getSpend_money())+"可用");
        holder.tvMoney.setText("¥"+Utils.getCouponMoneyStr(couponBean.getCoupon_money()));
        //取前10个字符作为日期
        String create_at = couponBean.getCreate_at();
        String expire_at = couponBean.getExpire_at();
        // Keeps the first ten characters, the date part of a timestamp that starts in
        // year-month-day form. A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        create_at = create_at.substring(0,10);
        expire_at = expire_at.substring(0,10);
        holder.tvDate.setText("有效期：" + create_at + " - " + expire_at);
    }

    /**
     * Fills an unused coupon row. First it branches on coupon_type (3 free goods, 1 cash, 2
     * discount), then writes the dates for every kind, and then lets type 3 overwrite name, price
     * and image. Visibility, colour and size are set in each branch because a recycled holder
     * keeps whatever the previous row set.
     */
    private void bindViewHolderOne(ViewHolderOne holder,CouponBean couponBean) {
        if (!TextUtils.isEmpty(couponBean.getShop_name())){
            holder.tvShopName.setText(couponBean.getShop_name());
        }else{
            holder.tvShopName.setText("");
        }
        if (couponBean.getCoupon_type() == 3){//美食兑换券
            if (!TextUtils.isEmpty(couponBean.getShop_img())) {
                HSImageUtils.loadCenterCrop(mContext,couponBean.getShop_img(),holder.ivHead);
            }else{
                Glide.with(mContext).clear(holder.ivHead);
                holder.ivHead.setImageResource(R.drawable.default_photo);
            }
            //不显示满减优惠，显示赠送商品
            holder.tvMoneyManjian.setVisibility(View.GONE);
            holder.tvFreeGoods.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(couponBean.getFree_goods())) {
                Gson gson = new Gson();
                // The free goods field holds a JSON array of goods objects. Malformed JSON makes
                // Gson throw out of onBindViewHolder, since nothing here catches it.
                List<FreeGoodsBean> list = gson .fromJson(couponBean.getFree_goods(), new TypeToken<List<FreeGoodsBean>>(){}.getType());
                if (list!=null){
                    String string="";
                    for (FreeGoodsBean freeGoodsBean:list){
                        // Each name is followed by a comma and the last comma is then trimmed. For
                        // example, names A and B build "A,B," and show "(A,B)"; an empty array
                        // shows "()".
                        string=string+freeGoodsBean.getName()+",";
                    }
                    if (string.length() > 0 && string.trim().endsWith(",")) {
                        string = string.trim().substring(0, string.trim().length() - 1);
                    }
                    holder.tvFreeGoods.setText("("+string+")");
                }else{
                    holder.tvFreeGoods.setText("");
                }
            }else{
                holder.tvFreeGoods.setText("");
            }
            holder.tv_goods_count.setVisibility(View.GONE);
            //取前10个字符作为日期
            String create_at = couponBean.getCreate_at();
            String expire_at = couponBean.getExpire_at();
            create_at = create_at.substring(0,10);
            expire_at = expire_at.substring(0,10);
            holder.lixiang.setVisibility(View.GONE);
            // Resets the grey 13sp style, because a holder last used for a coupon_type 2 row still
            // has the orange 18sp style.
            holder.tvMoneyManjian.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.tvMoneyManjian.setTextSize(13);
            holder.tvDate.setText(create_at + " - " + expire_at);
        }else if (couponBean.getCoupon_type() == 1){//抵现券
            if (!TextUtils.isEmpty(couponBean.getShop_img())) {
                HSImageUtils.loadCenterCrop(mContext,couponBean.getShop_img(),holder.ivHead);
            }else{
                Glide.with(mContext).clear(holder.ivHead);
                holder.ivHead.setImageResource(R.drawable.default_photo);
            }
            holder.tv_goods_count.setVisibility(View.GONE);
            holder.tvMoneyManjian.setVisibility(View.VISIBLE);
            holder.tvFreeGoods.setVisibility(View.GONE);
            // Both amounts are divided by 100 before display, unlike the expired row, which
            // formats them through Utils.getCouponMoneyStr.
            holder.tvMoneyManjian.setText("满"+couponBean.getSpend_money()/100+"可用");
            holder.tv_money_coupon.setText("¥"+couponBean.getCoupon_money()/100);
            holder.tv_money_coupon.setVisibility(View.VISIBLE);
            //取前10个字符作为日期
            String create_at = couponBean.getCreate_at();
            String expire_at = couponBean.getExpire_at();
            create_at = create_at.substring(0,10);
            expire_at = expire_at.substring(0,10);
            holder.lixiang.setVisibility(View.GONE);
            holder.tvDate.setText(create_at + " - " + expire_at);
            holder.tvMoneyManjian.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.tvMoneyManjian.setTextSize(13);
        }else if (couponBean.getCoupon_type() == 2){//折扣券
            if (!TextUtils.isEmpty(couponBean.getShop_img())){
                HSImageUtils.loadCenterCrop(mContext,couponBean.getShop_img(),holder.ivHead);
            }else{
                Glide.with(mContext).clear(holder.ivHead);
                holder.ivHead.setImageResource(R.drawable.default_photo);
            }
            holder.tvMoneyManjian.setVisibility(View.VISIBLE);
            holder.tvFreeGoods.setVisibility(View.GONE);
            holder.tv_goods_count.setVisibility(View.VISIBLE);
            holder.tv_money_coupon.setVisibility(View.GONE);
            String discount_price = couponBean.getDiscount_price();
            //取第1位和第3位数字，如 "5.5" 中的两个 5
            String s1 = discount_price.substring(0, 1);
            String s3 = discount_price.substring(2, 3);
            int s4=Integer.parseInt(s3);
            holder.lixiang.setVisibility(View.VISIBLE);
            // A zero tenths digit is dropped, so "8.0" shows 8折 rather than 8.0折.
            if (s4==0){
                holder.tvMoneyManjian.setText(s1+"折");
            }else{
                holder.tvMoneyManjian.setText(s1+"."+s3+"折");
            }
            holder.tvMoneyManjian.setTextColor(mContext.getResources().getColor(R.color.colorEB592D));
            holder.tvMoneyManjian.setTextSize(18);

        }
        //取前10个字符作为日期
        String create_at = couponBean.getCreate_at();
        // This runs for every coupon_type, including values other than 1, 2 and 3, so the row
        // always gets a date range even when no branch above matched.
        String expire_at = couponBean.getExpire_at();
        create_at = create_at.substring(0,10);
        expire_at = expire_at.substring(0,10);
        holder.tvDate.setText(create_at + " - " + expire_at);
        // type is a separate field from coupon_type. Value 3 overrides whatever the coupon_type
        // branch showed, and the click handler checks it first too.
        if (couponBean.getType() == 3){
            List<?> goods_info = couponBean.getGoods_info();
            // goods_info must not be null here. A coupon named X with three goods shows X（共3件商品）.
            holder.tvShopName.setText(couponBean.getCoupon_name()+"（共"+goods_info.size()+"件商品）");
            float discount_money = (float) couponBean.getDiscount_money();
            // Float division keeps the fraction, so a discount_money of 1990 shows 折扣价：¥19.9.
            holder.tvMoneyManjian.setText("折扣价：¥" + discount_money / 100);
            holder.lixiang.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(couponBean.getDiscount_img())){
                HSImageUtils.loadCenterCrop(mContext,couponBean.getDiscount_img(),holder.ivHead);
            }else{
                // Falls back to the shop image when there is no discount image.
                HSImageUtils.loadCenterCrop(mContext,couponBean.getShop_img(),holder.ivHead);
            }
            holder.tvMoneyManjian.setVisibility(View.VISIBLE);
            holder.tvFreeGoods.setVisibility(View.GONE);
            holder.tv_goods_count.setVisibility(View.VISIBLE);
            //取前10个字符作为日期
            String create_at1 = couponBean.getCreate_at();
            String expire_at1 = couponBean.getExpire_at();
            create_at1 = create_at1.substring(0,10);
            expire_at1 = expire_at1.substring(0,10);
            holder.tvMoneyManjian.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.tvMoneyManjian.setTextSize(13);
            holder.tvDate.setText(create_at1 + " - " + expire_at1);
        }
        String coupondes = couponBean.getCoupondes();
        if (!TextUtils.isEmpty(coupondes)){
            // The regex matches a literal backslash followed by n in the stored text and turns it
            // into a real line break.
            coupondes = coupondes.replaceAll("\\\\n", "\n");
            holder.tvCouponDetail.setText(coupondes);
        }else {
            holder.tvCouponDetail.setText("");
        }
    }



    @Override
    public int getItemCount() {
        // typeList is created at construction and never set to null in this class, so in practice
        // this returns its size.
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (typeList!=null&&typeList.size()>0){
            // Status 1 selects the usable layout and status 3 the expired one; all other statuses
            // fall through to ITEM_USERD.
            if (typeList.get(position).getCoupon_status() == 1){//未使用
                return ITEM_TYPE_USE;
            }else if (typeList.get(position).getCoupon_status()==3){//未使用 但已失效
                return ITEM_TYPE_SHIXIAO;
            }
        }
        return ITEM_USERD;
    }

    /**
     * Not static, so its click listener can reach typeList, mContext and onClickItem of the
     * enclosing adapter.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_head)
        RoundAngleImageView ivHead;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_money_manjian)
        TextView tvMoneyManjian;
        @BindView(R.id.tv_free_goods)
        TextView tvFreeGoods;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.btn_use)
        TextView btnUse;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_coupon_detail)
        TextView tvCouponDetail;
        @BindView(R.id.tv_goods_count)
        TextView tv_goods_count;
        @BindView(R.id.tv_money_coupon)
        TextView tv_money_coupon;
        /**
         * Position of the bound item, written by onBindViewHolder through setIndex and read when
         * use is tapped.
         */
        private int index;
        @BindView(R.id.lixiang)
        TextView lixiang;

        public ViewHolderOne(View itemView) {
            super(itemView);
            if (itemView != null) {
                ButterKnife.bind(this, itemView);
            }
            // The listener is attached once per holder and looks up the coupon at click time, so a
            // rebound holder acts on its current item.
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponBean couponBean= typeList.get(getIndex());
                    if (couponBean == null) return;
                    // type 3 is checked before coupon_type, matching the override in
                    // bindViewHolderOne, so such coupons always open ZhekouBuyActivity.
                    if (couponBean.getType() == 3) {
                        Intent intent = new Intent(mContext, ZhekouBuyActivity.class);
                        intent.putExtra(ZHEKOU_BEAN, couponBean);
                        mContext.startActivity(intent);
                    } else if (couponBean.getCoupon_type() == 1) {//抵现券
                        if (onClickItem!=null){
                            onClickItem.onClickWhichCoupon(typeList.get(getIndex()));
                        }
                    }else if (couponBean.getCoupon_type() == 3) {//美食兑换券
                        if (onClickItem!=null){
                            onClickItem.onClickWhichMeiShiDuiHuanQuanCoupon(typeList.get(getIndex()));
                        }
                    }else if (couponBean.getCoupon_type() == 2) {//折扣券
                        // For discount coupons, the shop owner's id is turned into a string and
                        // passed to UserCenterActivity along with fixed type and follow extras.
                        CouponBean couponsBean1 = typeList.get(getIndex());
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("user_info", couponsBean1.getShop_user_id() + "");
                        intent.putExtra("user_TYPE", "2");
                        intent.putExtra("is_follow", "0");
                        mContext.startActivity(intent);
                    }
                }
            });

        }

        public void setIndex(int position) {
            index = position;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Static, because it only holds views; the adapter fills it in bindViewHolderTwo.
     */
    static class ViewHolderTwo extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_head)
        RoundCornerImageView ivHead;
        @BindView(R.id.tv_shop_name) TextView tvShopName;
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

        public ViewHolderTwo(View itemView) {
            super(itemView);

            if (itemView != null) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Holds no bound views, since onBindViewHolder never fills used or unknown-status rows.
     */
    static class ViewHolderThree extends RecyclerView.ViewHolder{

        public ViewHolderThree(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives taps on the use button for cash coupons and free-goods coupons; the other kinds
     * start activities directly instead.
     */
    public interface OnClickItem{

        void onClickWhichCoupon(CouponBean couponBean);

        void onClickWhichMeiShiDuiHuanQuanCoupon(CouponBean couponBean);
    }

}
