/*
 * Shows a list of shop coupons, each with shop name, logo, remaining days, and either a
 * spend-threshold reduction or a discount. onBindViewHolder picks which block to show from the
 * coupon type and fills the matching texts. A tap on a row reports the view and its position to
 * the listener set through setOnClickItemListener.
 */
package com.dradatec.haoshua.mynew.adapter;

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
import com.dradatec.haoshua.mynew.bean.YouZhanBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class ShangYouShowAdapter extends RecyclerView.Adapter<ShangYouShowAdapter.Vh> {
    private Context context;
    private List<YouZhanBean.DataBean> lists;
    private OnClickItemListener onClickItemListener;

    public ShangYouShowAdapter(Context context, List<YouZhanBean.DataBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shang_show,parent,false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(Vh holder, final int position) {
        YouZhanBean.DataBean bean = lists.get(position);
        // position is captured at bind time; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null)
                onClickItemListener.onClick(v, position);
            }
        });
        // Only types 1 and 2 change visibility; any other type leaves both blocks as the recycled
        // view last had them and fills no amount text.
        switch (bean.getCoupon_type()){
            case 1:
                //满减
                holder.ll_zhekou.setVisibility(View.GONE);
                holder.ll_manjian.setVisibility(View.VISIBLE);
                // Money values are whole hundredths and integer division drops the rest, so
                // 1550 shows "￥15".
                holder.you_qian.setText("￥"+Integer.valueOf(bean.getCoupon_money())/100);
                // The spend threshold is rounded down to whole units the same way, so 10050 shows
                // 100.
                holder.you_jian_duo.setText("满"+Integer.valueOf(bean.getSpend_money())/100+"元可用");
                break;
            case 2:
                //折扣
                holder.ll_manjian.setVisibility(View.GONE);
                holder.ll_zhekou.setVisibility(View.VISIBLE);
                // The discount value is shown as it arrives, without the division by 100 applied
                // to the amounts above.
                holder.you_zhekou.setText(bean.getDiscount_price()+"折");
                break;
        }
        holder.you_name.setText(bean.getShop_name());
        // expirydate is shown as the number of days left.
        holder.tv_sheng_time.setText("剩余"+bean.getExpirydate()+"天");
      // Only null falls back to the launcher icon; an empty string still goes to loadCenterCrop.
      if (bean.getShop_logo()!=null){
          HSImageUtils.loadCenterCrop(context,bean.getShop_logo(),holder.tu_img);
      }else{
          Glide.with(context).load(R.drawable.ic_launcher).into(holder.tu_img);
      }

    }

    @Override
    public int getItemCount() {
        // lists must be non-null.
        return lists.size();
    }

    public class Vh extends RecyclerView.ViewHolder{
        private TextView you_name;
        private ImageView tu_img;
        private TextView you_qian;
        private TextView you_jian_duo;
        private LinearLayout ll_zhekou;
        private TextView you_xiougai;
        private TextView tv_sheng_time;
        private TextView you_zhekou;
        private   LinearLayout  ll_manjian;

        /**
         * Looks up each row view once, at creation, so binds reuse the same references.
         */
        public Vh(View itemView) {
            super(itemView);
            you_name = itemView.findViewById(R.id.you_name);
            tu_img = itemView.findViewById(R.id.tu_img);
            you_qian = itemView.findViewById(R.id.you_qian);
            you_jian_duo = itemView.findViewById(R.id.you_jian_duo);
            ll_manjian = itemView.findViewById(R.id.ll_manjian);
            you_zhekou = itemView.findViewById(R.id.you_zhekou);
            you_xiougai = itemView.findViewById(R.id.you_xiougai);
            tv_sheng_time = itemView.findViewById(R.id.tv_sheng_time);
            ll_zhekou = itemView.findViewById(R.id.ll_zhekou1);
        }
    }

    //接口回调用
    public void setOnClickItemListener(OnClickItemListener onClickItemListener){
        // Replaces any earlier listener; passing null turns row taps off.
        this.onClickItemListener=onClickItemListener;
    }
    /**
     * Receives the tapped row view and the position captured at its last bind.
     */
    public interface OnClickItemListener{
        void onClick(View view, int position);
    }
}
