/*
 * Lists every chain shop in a RecyclerView with no limit on the count. The row layout, image, name
 * and address binding, and click behavior match the capped adapter. A click notifies the optional
 * OnClickItem listener and then opens UserCenterActivity for the shop's user id. Data arrives only
 * through setTypeList, which copies it into the adapter's own list. Each bind records the row
 * position so the click handler can fetch the matching shop.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.bean.ChainShopBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CHainShopListAllAdapterNew     extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once and only cleared and refilled afterwards, so getItemCount always has a list to
     * measure.
     */
    private List<ChainShopBean.ShopChainBean> typeList = new ArrayList<>();
    private Context mContext;

    private OnClickItem onClickItem;

    public CHainShopListAllAdapterNew(Context context) {
        mContext = context;
    }

    /**
     * Copies list, which must not be null, then redraws all rows. For example, passing 12 shops
     * yields 12 rows.
     */
    public void setTypeList(List<ChainShopBean.ShopChainBean> list) {
        typeList.clear();
        typeList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika_shoplist_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BindViewHolder(viewHolder, typeList.get(position));
        // This refreshes the stored position whenever a holder is reused for another row, which
        // keeps click lookups aligned with what is shown.
        viewHolder.setIndex(position);
    }

    @Override
    public int getItemCount() {
        // Every stored shop is shown. For example, 8 shops give 8 rows.
        return typeList == null ? 0 : typeList.size();
    }

    /**
     * Expects a non-null shop, since getters are called on data without a check.
     */
    private void BindViewHolder(ViewHolder viewHolder, ChainShopBean.ShopChainBean data) {

        //shop_img
        if(!TextUtils.isEmpty(data.getShop_img())){
            HSImageUtils.loadCenterCrop(mContext, data.getShop_img(), viewHolder.ivShopImg);
        }else{
            // Cancels any pending Glide request for the recycled ImageView before the placeholder
            // is set, so a late image cannot overwrite it.
            Glide.with(mContext).clear(viewHolder.ivShopImg);
            viewHolder.ivShopImg.setImageResource(R.color.color9999);
        }


        //shop_name
        if (!TextUtils.isEmpty(data.getShop_name())) {
            viewHolder.tvShopName.setText(data.getShop_name());
        } else {
            // The text is reset to empty so a recycled row does not keep the previous shop's text.
            viewHolder.tvShopName.setText("");
        }

        //shop_address
        if (!TextUtils.isEmpty(data.getShop_address())) {
            viewHolder.tvAddress.setText(data.getShop_address());
        } else {
            viewHolder.tvAddress.setText("");
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_shop_img)
        ImageView ivShopImg;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.iv_location_icon)
        ImageView ivLocationIcon;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.line)
        TextView line;
        /**
         * The last bound position. It is written by onBindViewHolder and read by the click
         * listener.
         */
        private int index;

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
            /**
             * 条目点击
             */
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onClickItem != null) {
                        // The listener is optional. The UserCenterActivity launch below happens
                        // either way.
                        onClickItem.onClickWhichShop(typeList.get(getIndex()));
                    }
                    ChainShopBean.ShopChainBean data = typeList.get(getIndex());
                    if (data != null) {
                        Intent detailActivity = new Intent(mContext, UserCenterActivity.class);
                        // Concatenating with "" yields a String extra, and a null id becomes
                        // "null".
                        detailActivity.putExtra("user_info",""+data.getShop_user_id());
                        detailActivity.putExtra("user_TYPE", "2");
                        detailActivity.putExtra("is_follow", "0");
                        mContext.startActivity(detailActivity);
                    }
                }
            });
        }
    }

    public interface OnClickItem {
        void onClickWhichShop(ChainShopBean.ShopChainBean data);

    }

}
