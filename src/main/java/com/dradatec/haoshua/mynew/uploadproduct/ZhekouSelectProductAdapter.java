/*
 * Binds a list of shop goods to selectable rows and tracks which ones the user has picked. The
 * host supplies the goods through addFirst and the initial picks through setAlreadySelectList.
 * setAlreadySelectList must run before any row is bound, because binding reads the selection list.
 * Tapping a row flips the item's isSelected flag, adds it to or removes it from the selection
 * list, and passes that same list to the ItemSelect listener. getmVideoSelectList returns that
 * list too, so the host, the listener and the adapter all work on one list object.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Context;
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

public class ZhekouSelectProductAdapter
        extends RecyclerView.Adapter<ZhekouSelectProductAdapter.ProductViewHolder> {
    protected Context mContext;
    /**
     * Items shown, one row each; null gives zero rows.
     */
    protected List<ShopGooodsBean> mVideoList;

    /**
     * Returns the live selection list itself, the same object stored by setAlreadySelectList, so
     * later taps show up in it.
     */
    public List<ShopGooodsBean> getmVideoSelectList() {
        return mVideoSelectList;
    }

    /**
     * Items the user has picked; null until setAlreadySelectList runs.
     */
    protected List<ShopGooodsBean> mVideoSelectList;
    /**
     * Optional listener told after each tap; when null, taps only update the list.
     */
    private ItemSelect mItemOnCheckClick;

    public ZhekouSelectProductAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_ninegrid_image_zhekou_select_product,
                parent,
                false);
        return new ProductViewHolder(videoView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder viewHolder, final int position) {
        // A null entry skips everything below, so its row keeps whatever the holder showed before.
        final ShopGooodsBean shopGooodsBean = mVideoList.get(position);
        if (shopGooodsBean != null) {
            viewHolder.setPositionIndex(position);
            viewHolder.itemView.setTag(position);
            if (!TextUtils.isEmpty(shopGooodsBean.getImage_url())) {
                HSImageUtils.loadCenterCrop(mContext, shopGooodsBean.getImage_url(), viewHolder.mImageView);
            } else {
                // With no URL, any load still pending for this recycled view is cleared first, so
                // a slow load for an earlier item cannot replace the gray placeholder.
                Glide.with(mContext).clear(viewHolder.mImageView);
                viewHolder.mImageView.setImageResource(R.color.color9999);
            }
            if (!TextUtils.isEmpty(shopGooodsBean.getName())) {
                viewHolder.mTvProductName.setText(shopGooodsBean.getName());
            } else {
                viewHolder.mTvProductName.setText("");
            }
            // The checkbox follows membership in the selection list, not isSelected, so items the
            // host preselected show as checked.
            if (mVideoSelectList.contains(shopGooodsBean)) {
                viewHolder.checkbox_video_item.setChecked(true);
            } else {
                viewHolder.checkbox_video_item.setChecked(false);
            }
            // Status 1 shows the pending-review label; any other status hides it.
            if (shopGooodsBean.getStatus() == 1) {
                viewHolder.mTvStatus.setVisibility(View.VISIBLE);
                viewHolder.mTvStatus.setText("待审核");
            } else {
                viewHolder.mTvStatus.setVisibility(View.GONE);
            }

            // Price is in hundredths of a yuan: 1250 divided by 100.0 gives 12.5, shown as
            // "12.5元"; a price of 0 shows nothing.
            if (shopGooodsBean.getPrice() != 0) {
                viewHolder.tv_product_price.setText(shopGooodsBean.getPrice() / (double) 100 + "元");
            } else {
                viewHolder.tv_product_price.setText("");
            }

            viewHolder.checkbox_video_item.setVisibility(View.VISIBLE);
            // A new listener is set on each bind of a non-null item and captures that bean, so
            // tapping a recycled row toggles the bean bound to it last.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopGooodsBean.isSelected = !shopGooodsBean.isSelected;
                    if (shopGooodsBean.isSelected) {
                        viewHolder.checkbox_video_item.setChecked(true);
                        mVideoSelectList.add(shopGooodsBean);
                    } else {
                        viewHolder.checkbox_video_item.setChecked(false);
                        if (mVideoSelectList.contains(shopGooodsBean)) {
                            mVideoSelectList.remove(shopGooodsBean);
                        }
                    }
                    // The listener gets the whole selection list after each toggle, not just the
                    // item that changed.
                    if (mItemOnCheckClick != null) {
                        mItemOnCheckClick.selectList(mVideoSelectList);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mVideoList == null ? 0 : mVideoList.size();
    }

    /**
     * 是否有数据
     */
    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    public void setSelectLisner(ItemSelect itemOnCheckClick) {
        mItemOnCheckClick = itemOnCheckClick;
    }

    /**
     * Keeps the caller's list rather than a copy, so taps change it directly; null starts an empty
     * selection.
     */
    public void setAlreadySelectList(List<ShopGooodsBean> alreadySelectList) {
        if (alreadySelectList != null) {
            mVideoSelectList = alreadySelectList;
        } else {
            mVideoSelectList = new ArrayList<>();
        }
    }

    /**
     * index must be a valid position in mVideoList; all rows are rebound afterwards.
     */
    public void deleteContent(int index) {
        mVideoList.remove(index);
        notifyDataSetChanged();
    }

    public void addFirst(List<ShopGooodsBean> data) {
        // Replaces the item list without notifying, so rows change only when a later rebind
        // happens.
        mVideoList = data;
    }

    public interface ItemSelect {
        void selectList(List<ShopGooodsBean> selectList);
    }

    /**
     * Holds one row's views, looked up once in the constructor; positionIndex records the position
     * of the last bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView mImageView;
        private NineGirdImageContainer.onClickDeleteListener mListener;
        int positionIndex;
        TextView mTvProductName;
        TextView mTvStatus;
        TextView tv_product_price;
        CheckBox checkbox_video_item;

        public int getPositionIndex() {
            return positionIndex;
        }

        public void setPositionIndex(int positionIndex) {
            this.positionIndex = positionIndex;
        }

        public ProductViewHolder(View itemView) {
            super(itemView);
            mImageView = (RoundAngleImageView) itemView
                    .findViewById(R.id.img_ninegrid_imagecontainer_content);
            mTvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_product_status);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            checkbox_video_item = (CheckBox) itemView.findViewById(R.id.checkbox_video_item);
        }
    }

}
