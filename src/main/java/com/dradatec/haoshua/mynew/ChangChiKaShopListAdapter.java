/*
 * Shows a list of ChangChiKaShopBean rows, each with a shop name and an address, from a private
 * copy of the list passed to setTypeList. Each holder records the position it was last bound to,
 * and its click handler uses that index to pass the matching bean to the OnClickItem listener.
 * Rows are dropped silently when no listener is set.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.bean.ChangChiKaShopBean;

import java.util.ArrayList;
import java.util.List;

public class ChangChiKaShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ChangChiKaShopBean> typeList = new ArrayList<>();

    public ChangChiKaShopListAdapter(Context context){
        mContext = context;
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter until it is set again. The argument must be non-null because addAll
     * would throw on null.
     */
    public void setTypeList(List<ChangChiKaShopBean> couponShopBeanList) {
        typeList.clear();
        typeList.addAll(couponShopBeanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika_shoplist, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // The position is saved in the holder after binding; the click handler reads the bean at
        // that saved index.
        bindViewHolder(holder1, typeList.get(position));
        holder1.setIndex(position);
    }

    @Override
    public int getItemCount() {
        // typeList starts as an empty list and is only cleared and refilled, so the count is its
        // size.
        return typeList == null ? 0 : typeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.line)
        TextView line;
        private int index;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener is created per holder, not per bind, so it looks the bean up at click
            // time from the saved index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItem != null) {
                        onClickItem.onClickWhichShop(typeList.get(getIndex()));
                    }
                }
            });
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
    private void bindViewHolder(ViewHolder holder, ChangChiKaShopBean changChiKaShopBean){
        // Null or empty values are set to "" explicitly, so a reused holder never shows the
        // previous row's name or address.
        if (!TextUtils.isEmpty(changChiKaShopBean.getShop_name())){
            holder.tvShopName.setText(changChiKaShopBean.getShop_name());
        } else {
            holder.tvShopName.setText("");
        }
        if (!TextUtils.isEmpty(changChiKaShopBean.getShop_address())){
            holder.tvAddress.setText(changChiKaShopBean.getShop_address());
        } else {
            holder.tvAddress.setText("");
        }

    }

    private OnClickItem onClickItem;
    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
/**
 * Callback for row taps; it receives the bean at the tapped row's saved position.
 */
public interface OnClickItem{
        void onClickWhichShop(ChangChiKaShopBean changChiKaShopBean);
}
}
