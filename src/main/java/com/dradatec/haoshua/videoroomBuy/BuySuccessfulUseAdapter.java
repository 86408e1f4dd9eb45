/*
 * Binds a list of purchased products to rows that show a thumbnail, title, price and consumption
 * status, each with a checkbox and a use button. setDataList shares the caller's list, so each
 * checkbox writes straight into its bean's isSelect. checkAll rewrites every flag and rebinds, and
 * getCheckedOrderNumber turns the flags back into a comma-separated string of sub-order numbers. A
 * tap on a row's use button goes to the listener given at construction.
 */
package com.dradatec.haoshua.videoroomBuy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;

import java.util.List;

public class BuySuccessfulUseAdapter extends RecyclerView.Adapter<BuySuccessfulUseAdapter.VideoGoodsViewholder> {

    /**
     * Null until setDataList is called; getItemCount, checkAll and getCheckedOrderNumber each
     * treat null as an empty list.
     */
    private List<BuySuccessfulUseBean.Product_info> mCartItemList;
    private Context mContext;
    /**
     * May be null; the use-button handler checks it before calling.
     */
    private OnBuySuccessfulUseAdapterListener mOnBuySuccessfulUseAdapterListener;
    public BuySuccessfulUseAdapter(Context context, OnBuySuccessfulUseAdapterListener onBuySuccessfulUseAdapterListener) {
        this.mContext = context;
        this.mOnBuySuccessfulUseAdapterListener=onBuySuccessfulUseAdapterListener;
    }

    @Override
    public VideoGoodsViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.buy_successful_use_item, parent,false);
        return new VideoGoodsViewholder(v);
    }

    @Override
    public void onBindViewHolder(final VideoGoodsViewholder viewholder, int position) {
        // The bean is captured final so the click and checkbox listeners set below act on this
        // row's item.
        final BuySuccessfulUseBean.Product_info listsBean=mCartItemList.get(position);
        Log.e("BBBBBB","listsBean.thumb "+listsBean.thumb);
        // With no thumbnail, the Glide request for the view is cleared and the image emptied, so a
        // recycled holder does not keep the previous row's picture.
        if(!TextUtils.isEmpty(listsBean.thumb)) {
            new ImageLoaderImpl().loadImage(mContext, listsBean.thumb)
                .into(viewholder.iv_good_view);
        } else {
            Glide.with(mContext).clear(viewholder.iv_good_view);
            viewholder.iv_good_view.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(listsBean.title)){
            viewholder.tv_good_name.setText(listsBean.title);
        } else {
            viewholder.tv_good_name.setText("");
        }
        // The cast applies to price before the division, so the division is done in float: a price
        // of 1500 shows as "¥15.0" and 1999 as "¥19.99".
        viewholder.tv_good_price.setText("¥"+(float)listsBean.price/100);
        viewholder.tv_intro.setText(listsBean.consume_status_name);
        viewholder.tv_gouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBuySuccessfulUseAdapterListener!=null){
                    // Only the tapped row's sub-order number is passed back.
                    mOnBuySuccessfulUseAdapterListener.onUserClicked(listsBean.sub_order_number);


                }
            }
        });
        // The previous listener is removed and the checked state is set before the new listener is
        // attached. Otherwise, on a recycled holder, the previous row's listener would fire and
        // overwrite that older bean's isSelect.
        viewholder.checkbox_good_item.setOnCheckedChangeListener(null);
        viewholder.checkbox_good_item.setChecked(listsBean.isSelect);
        viewholder.checkbox_good_item.setOnCheckedChangeListener((buttonView, isChecked) -> listsBean.isSelect= isChecked);
    }

    @Override
    public int getItemCount() {
        Log.e("BBBBBB","getItemCount "+(mCartItemList==null? 0:mCartItemList.size()));
        return mCartItemList==null? 0:mCartItemList.size();
    }

    /**
     * Keeps the caller's list itself, so checkbox changes show up in the caller's beans, and then
     * rebinds every row.
     */
    public void setDataList(List<BuySuccessfulUseBean.Product_info> mCartItemList){
        this.mCartItemList=mCartItemList;
        notifyDataSetChanged();
    }

    /**
     * Sets every isSelect flag; the full rebind then pushes the flags into the visible checkboxes
     * through onBindViewHolder.
     */
    public void checkAll(boolean isChecked){
        if(mCartItemList!=null){
            for(int i=0;i<mCartItemList.size();i++){
                mCartItemList.get(i).isSelect=isChecked;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each selected sub-order number is followed by a comma, so selected rows A and B give "A,B,".
     * No selection or no list gives an empty string.
     */
    public String getCheckedOrderNumber(){
        StringBuilder stringBuilder=new StringBuilder();
        if(mCartItemList!=null){
            for(int i=0;i<mCartItemList.size();i++){
                BuySuccessfulUseBean.Product_info product_info=mCartItemList.get(i);
                if(product_info.isSelect){
                    stringBuilder.append(product_info.sub_order_number);
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Views are looked up once here and reused on every bind of this holder.
     */
    public class VideoGoodsViewholder extends RecyclerView.ViewHolder {
        private TextView tv_good_name;

        public ImageView iv_good_view;
        private TextView tv_gouse;
        private TextView tv_intro;
        public CheckBox checkbox_good_item;
        private TextView tv_good_price;
        private TextView tv_state;

        public VideoGoodsViewholder(View itemView) {
            super(itemView);
            tv_good_name = (TextView) itemView.findViewById(R.id.tv_good_name);
            tv_gouse = itemView.findViewById(R.id.tv_gouse);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            checkbox_good_item = itemView.findViewById(R.id.checkbox_good_item);
            iv_good_view = (ImageView) itemView.findViewById(R.id.iv_good_view);
            tv_good_price=(TextView)itemView.findViewById(R.id.tv_good_price);
            tv_state=(TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    public interface OnBuySuccessfulUseAdapterListener{
        void onUserClicked(String subOrderNumber);
    }
}
