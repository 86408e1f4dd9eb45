/*
 * Shows at most five chain shops in a RecyclerView. setTypeList copies the shops into an owned
 * list and refreshes the view. Each row is inflated and bound through ButterKnife, then filled
 * with image, name and address. Every bind stores the row position in the holder, and the click
 * handler uses that position to find the shop again. A click first notifies the optional
 * OnClickItem listener, then opens UserCenterActivity for that shop's user id.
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

public class CHainShopListAdapterNew     extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list and never replaces it, only clears and refills it. The caller's
     * list is therefore not held after setTypeList returns.
     */
    private List<ChainShopBean.ShopChainBean> typeList = new ArrayList<>();
    private Context mContext;

    private OnClickItem onClickItem;

    public CHainShopListAdapterNew(Context context) {
        mContext = context;
    }

    /**
     * list must not be null, since addAll on null throws. The old contents are dropped completely,
     * and notifyDataSetChanged redraws every row.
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
        // attachToRoot is false because RecyclerView attaches the row itself. parent is passed
        // only so the layout params of the root view apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika_shoplist_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BindViewHolder(viewHolder, typeList.get(position));
        // The position is stored on every bind, including rebinds of recycled holders, so the
        // click listener always reads the index of the row it currently shows.
        viewHolder.setIndex(position);
    }

    @Override
    public int getItemCount() {
        // at most 5 shops are shown
        int count = typeList == null ? 0 : typeList.size();
        // This caps the visible rows. For example, 8 shops give 5, so only positions 0 to 4 are
        // ever bound, while 3 shops give 3.
        return count<=5?count:5;
    }

    private void BindViewHolder(ViewHolder viewHolder, ChainShopBean.ShopChainBean data) {

        if (data!=null){
            //shop_img
            if(!TextUtils.isEmpty(data.getShop_img())){
                HSImageUtils.loadCenterCrop(mContext, data.getShop_img(), viewHolder.ivShopImg);
            }else{
                // Clearing cancels any Glide load still pending for this recycled view, so an
                // earlier shop's image cannot arrive later and replace the placeholder.
                Glide.with(mContext).clear(viewHolder.ivShopImg);
                viewHolder.ivShopImg.setImageResource(R.color.color9999);
            }


            //shop_name
            if (!TextUtils.isEmpty(data.getShop_name())) {
                viewHolder.tvShopName.setText(data.getShop_name());
            } else {
                // Setting an empty string is required because holders are reused. Without it, a
                // row would keep the previous shop's name. The address branch below works the same
                // way.
                viewHolder.tvShopName.setText("");
            }

            //shop_address
            if (!TextUtils.isEmpty(data.getShop_address())) {
                viewHolder.tvAddress.setText(data.getShop_address());
            } else {
                viewHolder.tvAddress.setText("");
            }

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
         * The position this holder was last bound to. It is set in onBindViewHolder and read only
         * by the click listener.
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

                    // The listener runs first. The activity launch below then happens whether a
                    // listener is set or not.
                    if (onClickItem != null) {
                        onClickItem.onClickWhichShop(typeList.get(getIndex()));
                    }
                    ChainShopBean.ShopChainBean data = typeList.get(getIndex());
                    if (data != null) {
                        Intent detailActivity = new Intent(mContext, UserCenterActivity.class);
                        // The empty-string concatenation turns the id into a String, and a null id
                        // becomes the text "null".
                        detailActivity.putExtra("user_info",""+data.getShop_user_id());
                        detailActivity.putExtra("user_TYPE", "2");
                        detailActivity.putExtra("is_follow", "0");
                        mContext.startActivity(detailActivity);
                    }
                }
            });
        }
    }

    /**
     * Lets the host react to the tapped shop. It receives the same object that the adapter then
     * uses to open the user page.
     */
    public interface OnClickItem {
        void onClickWhichShop(ChainShopBean.ShopChainBean data);

    }

}
