/*
 * Shows shop goods in a RecyclerView, each row with an image, name, price, a pending-review label
 * and a checkbox. Callers hand in the list with addFirst and switch selection mode with
 * showEditDelete. In selection mode, tapping a row toggles the bean's isSelected flag and keeps
 * mVideoSelectList in step, so callers can read the choices through getmVideoSelectList. Outside
 * that mode, tapping clears every selection and opens EditProductActivity with the tapped bean.
 * Selection state lives on the beans themselves, so it survives view recycling and is restored at
 * each bind.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.ninegridview.NineGirdImageContainer;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mynew.bean.ShopGooodsBean;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductManageNewAdapter extends RecyclerView.Adapter<ProductManageNewAdapter.ProductViewHolder> {

    /**
     * Null until addFirst is called; getItemCount reports 0 for null, so the adapter can be
     * attached before data arrives.
     */
    protected List<ShopGooodsBean> mVideoList;
    protected Context mContext;
    /**
     * Holds the same bean objects as mVideoList, in tap order; an entry is added when its flag
     * turns on and removed when it turns off.
     */
    protected List<ShopGooodsBean> mVideoSelectList = new ArrayList<>();

    public List<ShopGooodsBean> getmVideoSelectList() {
        return mVideoSelectList;
    }

    public ProductManageNewAdapter(Context context) {
        mContext = context;
    }

    boolean isShowDelete = false;

    /**
     * notifyDataSetChanged rebinds every row so each checkbox's visibility follows the new mode;
     * existing selections are kept.
     */
    public void showEditDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_ninegrid_image_container_new, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ShopGooodsBean shopGooodsBean = mVideoList.get(position);
        // The position is captured at bind time; deleteContent rebinds all rows, so these values
        // are refreshed after a removal.
        holder.setPositionIndex(position);
        holder.itemView.setTag(position);
        if (!TextUtils.isEmpty(shopGooodsBean.getImage_url())) {
            HSImageUtils.loadCenterCrop(mContext, shopGooodsBean.getImage_url(), holder.mImageView);
        } else {
            // Clearing the Glide request first stops a load started for a recycled view's previous
            // item from landing on this row after the placeholder colour is set.
            Glide.with(mContext).clear(holder.mImageView);
            holder.mImageView.setImageResource(R.color.color9999);
        }
        if (!TextUtils.isEmpty(shopGooodsBean.getName())) {
            holder.mTvProductName.setText(shopGooodsBean.getName());
        } else {
            holder.mTvProductName.setText("");
        }
        // Price is stored in hundredths: 1999 shows as "19.99元" and 1990 as "19.9元", since the
        // double is concatenated without formatting; 0 shows nothing.
        if (shopGooodsBean.getPrice() != 0) {
            holder.tv_product_price.setText(shopGooodsBean.getPrice() / 100.00 + "元");
        } else {
            holder.tv_product_price.setText("");
        }
        // Only status 1 shows the pending-review label; every other status hides it.
        if (shopGooodsBean.getStatus() == 1) {
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvStatus.setText("待审核");
        } else {
            holder.mTvStatus.setVisibility(View.GONE);
        }
        // Set on every bind because recycled views keep the checked state of whatever item they
        // showed before.
        holder.checkbox_video_item.setChecked(shopGooodsBean.isSelected);
        if (isShowDelete) {
            holder.checkbox_video_item.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox_video_item.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowDelete) {
                    // Each tap flips the flag, so add and remove alternate and a bean is not added
                    // twice by repeated taps.
                    shopGooodsBean.isSelected = !shopGooodsBean.isSelected;
                    if (shopGooodsBean.isSelected) {
                        holder.checkbox_video_item.setChecked(true);
                        mVideoSelectList.add(shopGooodsBean);
                    } else {
                        holder.checkbox_video_item.setChecked(false);
                        if (mVideoSelectList.contains(shopGooodsBean)) {
                            mVideoSelectList.remove(shopGooodsBean);
                        }
                    }
                } else {
                    // Leaving for the editor resets the flags on the beans too, not only the list,
                    // so their checkboxes come back unchecked on the next bind.
                    for (ShopGooodsBean selected : mVideoSelectList) {
                        selected.isSelected = false;
                    }
                    mVideoSelectList.clear();
                    Intent intent = new Intent(mContext, EditProductActivity.class);
                    intent.putExtra("ShopGoodsBean", shopGooodsBean);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList == null ? 0 : mVideoList.size();
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    /**
     * Removes by index from the displayed list and rebinds everything so later rows get their new
     * positions.
     */
    public void deleteContent(int position) {
        mVideoList.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Replaces the list reference without notifying; the caller must trigger a refresh for the
     * rows to appear.
     */
    public void addFirst(List<ShopGooodsBean> list) {
        mVideoList = list;
    }

    /**
     * Caches the row's child views once at creation so binding doesn't repeat findViewById.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RoundAngleImageView mImageView;
        TextView mTvProductName,mTvStatus,tv_product_price;
        CheckBox checkbox_video_item;
        private NineGirdImageContainer.onClickDeleteListener mListener;

        int positionIndex;

        public int getPositionIndex() {
            return positionIndex;
        }

        public void setPositionIndex(int positionIndex) {
            this.positionIndex = positionIndex;
        }

        public ProductViewHolder(View itemView) {
            super(itemView);
            mImageView = (RoundAngleImageView) itemView.findViewById(R.id.img_ninegrid_imagecontainer_content);
            mTvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_product_status);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            checkbox_video_item = (CheckBox) itemView.findViewById(R.id.checkbox_video_item);
        }

        /**
         * Looks up the bean by the index stored at bind; in selection mode it flips only the flag
         * and checkbox and leaves mVideoSelectList unchanged.
         */
        @Override
        public void onClick(View v) {
            ShopGooodsBean shopGooodsBean = mVideoList.get(getPositionIndex());
            if (isShowDelete) {
                shopGooodsBean.isSelected = !shopGooodsBean.isSelected;
                if (shopGooodsBean.isSelected){
                    checkbox_video_item.setChecked(true);
                }else{
                    checkbox_video_item.setChecked(false);
                }
            } else {
                Intent intent = new Intent(mContext, EditProductActivity.class);
                intent.putExtra("ShopGoodsBean", shopGooodsBean);
                mContext.startActivity(intent);
            }
        }
    }
}
