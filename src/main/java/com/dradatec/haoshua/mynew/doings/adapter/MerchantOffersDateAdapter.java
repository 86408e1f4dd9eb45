/*
 * Shows merchant offers as rows with a shop image, name and address. Tapping a row opens
 * UserCenterActivity for that shop's user. RecyclerView creates MyHolder rows through
 * onCreateViewHolder and fills them in onBindViewHolder. A null list is shown as empty.
 */
package com.dradatec.haoshua.mynew.doings.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mynew.doings.bean.MerchantOfferrsBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class MerchantOffersDateAdapter extends RecyclerView.Adapter<MerchantOffersDateAdapter.MyHolder> {


    private Context context;
    /**
     * The constructor stores this reference as given. It may be null, which getItemCount handles.
     */
    private List<MerchantOfferrsBean> mList;

    public MerchantOffersDateAdapter(Context context,List<MerchantOfferrsBean> mList){
        this.context=context;
        this.mList=mList;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.merchantoffers_date_item_layout,null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {


            final MerchantOfferrsBean merchantOfferrsBean = mList.get(position);

            // HSImageUtils loads the image center-cropped into the rounded image view.
            HSImageUtils.loadCenterCrop(context, merchantOfferrsBean.getShop_img(), holder.rimg_icon);
        holder.tv_shopName.setText(merchantOfferrsBean.getShop_name());
        holder.tv_shopDZ.setText(merchantOfferrsBean.getShop_address());

        // The listener is replaced on every bind, so a reused row opens the shop of the bean it
        // now shows.
        holder.linear_fatherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UserCenterActivity.class);
                // The shop's user id goes under "user_info". "is_follow" and "user_TYPE" are sent
                // as the fixed strings "0" and "2".
                intent.putExtra("user_info",merchantOfferrsBean.getShop_user_id());
                intent.putExtra("is_follow",String.valueOf(0));
                intent.putExtra("user_TYPE","2");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never binds a position and never reaches
        // mList.get.
        return mList==null?0:mList.size();
    }


    /**
     * Looks up the four child views once per row, so binding does not search the view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        RoundAngleImageView rimg_icon;
        TextView tv_shopName;
        TextView tv_shopDZ;
        LinearLayout linear_fatherLayout;
        public MyHolder(View itemView) {
            super(itemView);
            rimg_icon=itemView.findViewById(R.id.rimg_icon);
            tv_shopName=itemView.findViewById(R.id.tv_shopName);
            tv_shopDZ=itemView.findViewById(R.id.tv_shopDZ);
            linear_fatherLayout=itemView.findViewById(R.id.linear_fatherLayout);
        }
    }
}
