/*
 * Backs a RecyclerView of string items with adapter_user_used_order rows whose holder finds an
 * image, description, title and price view. Binding reads only the string at the position, so each
 * row shows the content its layout defines.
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

import java.util.List;

/**
 * 使用过
 */

public class UserUsedOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference from the constructor; the caller owns its contents.
     */
    private List<String> mList;
    private Context mContext;

    public final static int COMMODITIES = 1;// 商品

    public final static int INFO_LIST = 2;

    public UserUsedOrderAdapter(List<String> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row while it still gets the parent's
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_used_order, parent, false);
        return new CommoditiesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String mBean = mList.get(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list reports 0 either way.
        return mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Looks up its four child views once, when the row is created.
     */
    class CommoditiesViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        private TextView text_desc;
        private TextView text_title;
        private TextView text_money;

        public CommoditiesViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            text_desc = (TextView) view.findViewById(R.id.text_desc);
            text_title = (TextView) view.findViewById(R.id.text_title);
            text_money = (TextView) view.findViewById(R.id.text_money);
        }
    }


}
