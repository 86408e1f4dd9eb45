/*
 * Lists shop coupons, one card per entry of mVideoList. Each card shows either a spend-threshold
 * amount or a discount rate, together with the shop name, logo and remaining count. setmVideoList
 * replaces the list and refreshes. onBindViewHolder picks the card variant from coupon_type and
 * wires the claim button to the onClick callback with the row's position.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.MeiRiYouBean;
import com.dradatec.haoshua.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MeiriyouhuiAdapter extends RecyclerView.Adapter<MeiriyouhuiAdapter.DiscoverViewHolder> {
   private final LayoutInflater inflater;
   protected Context mContext;
   protected List<MeiRiYouBean.DataBean.ListBean> mVideoList = new ArrayList<>();
   private onClick onClick;
   /**
    * Overwritten with each row's count during binding, so it only holds the value of the row bound
    * last.
    */
   private int discount_release_num;
   private int type;
   public MeiriyouhuiAdapter(Context context, int  type) {
      this.mContext = context;
      this.inflater = LayoutInflater.from(mContext);
      this.type=type;
   }

   @Override
   public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.item_meiri_youhui, parent, false);
      return new DiscoverViewHolder(view);
   }

   @Override
   public void onBindViewHolder(DiscoverViewHolder holder, int position) {
      MeiRiYouBean.DataBean.ListBean listBean = mVideoList.get(position);
      int coupon_type = listBean.getCoupon_type();
      // Type 1 is an amount-off coupon, and both amounts are divided by 100 before display. The
      // rate views are hidden and the amount views shown explicitly, because a recycled holder may
      // still carry the other variant.
      if (coupon_type==1){
         holder.tv_enough_can_use.setText("满"+(listBean.getSpend_money()/100)+"可用");
         holder.tv_now_money.setText("¥"+(listBean.getCoupon_money()/100));
         holder.tv_zhekou_number.setVisibility(View.GONE);
         holder.lixiang.setVisibility(View.GONE);
         holder.tv_enough_can_use.setVisibility(View.VISIBLE);
         holder.tv_now_money.setVisibility(View.VISIBLE);
      } else if (coupon_type==2){
         // Type 2 is a rate: discount_price needs at least three characters, and the first and
         // third are read as digits around the second. For "8.50" the label is 8.5 followed by 折;
         // for "9.00" the third character is 0, so the label is just 9 followed by 折.
         String discount_price = listBean.getDiscount_price();
         String substring = discount_price.substring(0, 1);
         String substring0 = discount_price.substring(2, 3);
         if (Integer.parseInt(substring0)==0){
            holder.tv_zhekou_number.setText(substring+"折");
         }else {
            holder.tv_zhekou_number.setText(substring+"."+substring0+"折");
         }
         // Visibility is the reverse of type 1: the rate and its label show and the amount views
         // hide.
         holder.tv_zhekou_number.setVisibility(View.VISIBLE);
         holder.lixiang.setVisibility(View.VISIBLE);
         holder.tv_enough_can_use.setVisibility(View.GONE);
         holder.tv_now_money.setVisibility(View.GONE);
      }

      // Any other coupon_type leaves the variant views as the recycled holder last had them; the
      // fields from here on are set for every type.
      holder.tv_shop_name.setText(listBean.getShop_name());
      discount_release_num = listBean.getDiscount_release_num();
      holder.tv_shengyu_count.setText("剩余　" + discount_release_num + "　张");
      Glide.with(mContext).load(listBean.getShop_logo()).into(holder.iv_good_view);
      // A new listener replaces the previous one on every bind. It reports the position captured
      // at bind time and does nothing until setOnClick has supplied a callback.
      holder.tv_lingqu.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (onClick!=null){
               onClick.setonCliCk(position);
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

   public void setOnClick(MeiriyouhuiAdapter.onClick onClick) {
      this.onClick = onClick;
   }

   public class DiscoverViewHolder extends RecyclerView.ViewHolder {
      private ImageView iv_good_view;
      private TextView tv_shop_name;//店铺名字
      private TextView tv_now_money;
      private TextView tv_enough_can_use;//满100可用
      private TextView lixiang;
      private TextView tv_shengyu_count;
      private TextView tv_lingqu;
      private LinearLayout ll_manjian;
      private LinearLayout ll_zhekou;
      private TextView tv_zhekou_number;
      public DiscoverViewHolder(View itemView) {
         super(itemView);

         iv_good_view = (ImageView) itemView.findViewById(R.id.iv_good_view);
         tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
         tv_now_money = (TextView) itemView.findViewById(R.id.tv_now_money);
         tv_enough_can_use = (TextView) itemView.findViewById(R.id.tv_enough_can_use);
         lixiang = (TextView) itemView.findViewById(R.id.lixiang);
         tv_shengyu_count = (TextView) itemView.findViewById(R.id.tv_shengyu_count3);
         tv_lingqu = (TextView) itemView.findViewById(R.id.tv_lingqu);
         ll_manjian = (LinearLayout) itemView.findViewById(R.id.ll_manjian);
         ll_zhekou = (LinearLayout) itemView.findViewById(R.id.ll_zhekou);
         tv_zhekou_number = (TextView) itemView.findViewById(R.id.tv_zhekou_number);

         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
         });
      }
   }

   public interface onClick {

      void setonCliCk(int position);
   }

   /**
    * Copies the given entries into the adapter's own list, so later changes to the caller's list
    * do not show here; a null argument makes addAll throw.
    */
   public void setmVideoList(List<MeiRiYouBean.DataBean.ListBean> mVideoList) {
      this.mVideoList.clear();
      this.mVideoList.addAll(mVideoList);
      notifyDataSetChanged();

   }

}
