/*
 * Shows a list of shops or chain stores in a RecyclerView, one row per bean, and reports row taps
 * to a listener. setTypeList copies the given beans into the adapter's own list and refreshes
 * every row. onBindViewHolder fills a row from the bean at its position and stores that position
 * in the holder. The row's click listener later reads the stored position to find the bean it
 * hands to OnClickItem. A bean of type 1 is drawn as a chain store with its description; any other
 * type is drawn as a single shop with a location icon and an address.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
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
import com.dradatec.haoshua.mynew.doings.bean.ChangChiKaShopBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangChiKaShopListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list belongs to the adapter and is never reassigned, so adding to or removing from a
     * caller's list later does not change the rows.
     */
    private List<ChangChiKaShopBean> typeList = new ArrayList<>();
    private Context mContext;
    /**
     * Stays null until setOnClickItem is called; taps are ignored while it is null.
     */
    private OnClickItem onClickItem;

    public ChangChiKaShopListAdapterNew(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole contents rather than appending; an empty list clears every row, and the
     * argument must not be null.
     */
    public void setTypeList(List<ChangChiKaShopBean> typeList) {
        this.typeList.clear();
        this.typeList.addAll(typeList);
        notifyDataSetChanged();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika_shoplist_new, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, typeList.get(position));
        // For example, a tap on the row bound at position 3 passes typeList.get(3) to the
        // listener.
        viewHolder.setIndex(position);
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    private void bindViewHolder(ViewHolder viewHolder, ChangChiKaShopBean bean) {
        // A type of 1 means a chain store: its description is shown and the location icon and
        // address are hidden. Every other type is treated as a shop.
        if (bean.getType() == 1) {
            viewHolder.tvChainshopAbout.setVisibility(View.VISIBLE);
            viewHolder.ivLocationIcon.setVisibility(View.GONE);
            viewHolder.tvAddress.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getChain_img())) {
                HSImageUtils.loadCenterCrop(mContext, bean.getChain_img(), viewHolder.ivShopImg);
            } else {
                // Clearing the Glide request first stops an earlier load on this recycled view
                // from finishing later and covering the placeholder.
                Glide.with(mContext).clear(viewHolder.ivShopImg);
                viewHolder.ivShopImg.setImageResource(R.color.color9999);
            }
            if (!TextUtils.isEmpty(bean.getChain_name())) {
                viewHolder.tvShopName.setText(bean.getChain_name());
            } else {
                // Every text view is written in both branches, so a recycled row never keeps text
                // from the previous bean.
                viewHolder.tvShopName.setText("");
            }
            if (!TextUtils.isEmpty(bean.getChain_about())) {
                viewHolder.tvChainshopAbout.setText(bean.getChain_about());
            } else {
                viewHolder.tvChainshopAbout.setText("");
            }
        } else {
            viewHolder.tvChainshopAbout.setVisibility(View.GONE);
            viewHolder.ivLocationIcon.setVisibility(View.VISIBLE);
            viewHolder.tvAddress.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getShop_img())) {
                HSImageUtils.loadCenterCrop(mContext, bean.getShop_img(), viewHolder.ivShopImg);
            } else {
                Glide.with(mContext).clear(viewHolder.ivShopImg);
                viewHolder.ivShopImg.setImageResource(R.color.color9999);
            }
            if (!TextUtils.isEmpty(bean.getShop_name())) {
                viewHolder.tvShopName.setText(bean.getShop_name());
            } else {
                viewHolder.tvShopName.setText("");
            }
            if (!TextUtils.isEmpty(bean.getShop_address())) {
                viewHolder.tvAddress.setText(bean.getShop_address());
            } else {
                viewHolder.tvAddress.setText("");
            }
        }
    }

    /**
     * The class is inner rather than static so its click listener can reach the adapter's typeList
     * and onClickItem.
     */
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
        @BindView(R.id.tv_chainshop_about)
        TextView tvChainshopAbout;
        private int index;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; this must run before any
            // bind touches them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index comes from the last onBindViewHolder for this holder, not from a
                    // position lookup at tap time.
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

    public interface OnClickItem {
        void onClickWhichShop(ChangChiKaShopBean bean);
    }

}
