/*
 * Shows a shop's goods in a RecyclerView: each ResponseBean23 in the supplied list becomes one
 * adapter_commodities row with an image, title, price, quantity and commission. Every view type
 * gets the same holder, so binding casts each holder to CommoditiesViewHolder.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.ResponseBean23;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

/**
 * 店铺商品
 */

public class ShopScannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference from the constructor, so the caller's later edits appear once the caller
     * notifies the adapter.
     */
    private List<ResponseBean23> mList;
    private Context mContext;

    public final static int COMMODITIES = 1;// 商品

    public final static int INFO_LIST = 2;

    public ShopScannerAdapter(List<ResponseBean23> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commodities, parent, false);
        return new CommoditiesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Text gets fixed prefixes, so a price of 12.5 shows as "¥12.5" and a quantity of 2 as
        // "x2"; commission is shown after "佣金 ¥".
        ResponseBean23 mBean = mList.get(position);
        ((CommoditiesViewHolder) holder).text_title.setText(mBean.getTitle());
        ((CommoditiesViewHolder) holder).text_money.setText("¥" + mBean.getPrice());
        ((CommoditiesViewHolder) holder).text_num.setText("x" + mBean.getNum());
        ((CommoditiesViewHolder) holder).text_yongjin.setText("佣金 ¥" + mBean.getTotal_commission());
        // The image is center-cropped in through HSImageUtils using the adapter's stored context,
        // not the parent's.
        HSImageUtils.loadCenterCrop(mContext, mBean.getImage_url(), ((CommoditiesViewHolder) holder).mImage);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list reports 0 either way.
        return mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Finds the five child views once per inflated row, so each bind only sets text and images.
     */
    class CommoditiesViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;

        private TextView text_title;

        private TextView text_num;

        private TextView text_money;
        private TextView text_yongjin;

        public CommoditiesViewHolder(View view) {
            super(view);
            mImage = (ImageView) view.findViewById(R.id.image_button_item1);
            text_title = (TextView) view.findViewById(R.id.text_title);
            text_num = (TextView) view.findViewById(R.id.text_num);
            text_money = (TextView) view.findViewById(R.id.text_money);
            text_yongjin = (TextView) view.findViewById(R.id.text_yongjin);
        }
    }


}
