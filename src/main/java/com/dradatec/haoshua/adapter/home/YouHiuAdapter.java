/*
 * Binds daily offer coupons from MeiRiYouBean list items into RecyclerView rows. Each row shows a
 * shop logo, the shop name, the offer value and its condition, the validity range and a claim
 * button. onBindViewHolder picks the offer text by coupon type. It then sets the button's label,
 * background and clickability from how many coupons remain. Claim taps go to the onsetClick
 * callback with both the position and the holder, so the caller can change that row's views
 * directly; setmVideoList replaces the whole list.
 */
package com.dradatec.haoshua.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.MeiRiYouBean;
import com.dradatec.haoshua.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class YouHiuAdapter extends RecyclerView.Adapter<YouHiuAdapter.DiscoverViewHolder> {
    protected List<MeiRiYouBean.DataBean.ListBean> mVideoList = new ArrayList<>();
    private onsetClick onsetClick;
    private List<String> mTempList = new ArrayList<>();
    protected Context mContext;
    private final LayoutInflater inflater;


    public YouHiuAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_youhui, parent, false);
        DiscoverViewHolder mViewHolder = new DiscoverViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MeiRiYouBean.DataBean.ListBean bean = mVideoList.get(position);
        int couppon=bean.getCoupon_type();
        // Type 1 shows the spend threshold and the amount off, each divided by 100 before display.
        // Type 2 shows a discount rate. Any other type leaves both texts as the holder last had
        // them.
        if (couppon==1){//满减
            holder.youhiuhou.setText("满"+bean.getSpend_money()/100+"可用");
            holder.youhiu.setText("¥"+bean.getCoupon_money() / 100);
        }else if (couppon==2){//折扣
            // The discount is read by character: the first is the whole digit and the third the
            // tenth. So "8.5" shows 8.5 and "8.0" shows 8 with the zero dropped. The string needs
            // at least three characters and a digit in third place, or substring or parseInt
            // throws.
            String m_name= bean.getDiscount_price();
            String substring = m_name.substring(0, 1);
            String substring1 = m_name.substring(2, 3);
            if (Integer.parseInt(substring1)==0){
                holder.youhiu.setText(substring + "折");
            }else {
                holder.youhiu.setText(substring + "."+substring1 + "折");
            }
            holder.youhiuhou.setText("所有就餐用户");
        }

        // With no logo the launcher icon is loaded without the rounded-corner options.
        if (bean.getShop_logo()!=null){
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(23));
            Glide.with(mContext).load(bean.getShop_logo()).apply(requestOptions).into(holder.iv_good_view);
        }else {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(23));
            Glide.with(mContext).load(R.drawable.ic_launcher).into(holder.iv_good_view);
        }
        // Remaining is released minus received; at zero or below the button is greyed out and
        // labelled as all claimed.
        if (bean.getDiscount_release_num() - bean.getReceived_num()<=0){
            holder.tv_lingqu.setText("已领光");
            holder.tv_lingqu.setBackgroundResource(R.color.colorLittleText);
            holder.tv_lingqu.setClickable(false);
        }else {
            holder.tv_lingqu.setText("立即领取");
            holder.tv_lingqu.setBackgroundResource(R.color.FFF85908);
            holder.tv_lingqu.setClickable(true);
        }
        holder.tv_shop_name.setText(bean.getShop_name());
        String starthao = bean.getValid_start();
        String endhao = bean.getValid_end();
        // Keeps the first ten characters of each validity string and joins them with a dash; a
        // string shorter than ten characters throws.
        String substring = starthao.substring(0, 10);
        String substring1 = endhao.substring(0, 10);
        holder.shijian.setText(substring+"-"+substring1);

        // The listener keeps this bind's position and passes the holder, so the callback can
        // update the button in place.
        holder.tv_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onsetClick!=null){
                    onsetClick.OnClick(position,holder);
                }
            }
        });
        // Setting a click listener makes a view clickable again, so clickability is reapplied
        // afterwards to keep a used-up coupon's button inert.
        holder.tv_lingqu.setClickable(bean.getDiscount_release_num() - bean.getReceived_num() > 0);

    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_good_view;
        public TextView tv_shop_name;
        public TextView shijian;
        public TextView shuoming;
        public TextView youhiu;
        public TextView youhiuhou;
        public Button tv_lingqu;
        public ImageView img;


        public DiscoverViewHolder(View itemView) {
            super(itemView);
            iv_good_view = itemView.findViewById(R.id.iv_good_view1);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name1);
            shijian = itemView.findViewById(R.id.tu_shijian);
            shuoming = itemView.findViewById(R.id.shuoming);
            youhiu = itemView.findViewById(R.id.sen_);
            youhiuhou = itemView.findViewById(R.id.tv_lingqu1);
            tv_lingqu = itemView.findViewById(R.id.lin_qu);
            img = itemView.findViewById(R.id.img);
        }




    }


    /**
     * Copies the given items into the adapter's own list and redraws every row.
     */
    public void setmVideoList(List<MeiRiYouBean.DataBean.ListBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }

    public void setOnsetClick(YouHiuAdapter.onsetClick onsetClick) {
        this.onsetClick = onsetClick;
    }

    /**
     * The holder is passed alongside the position so the receiver can reach the row's public
     * views, such as the claim button.
     */
    public interface onsetClick{
        void OnClick(int position,YouHiuAdapter.DiscoverViewHolder holder);
    }


}
