/*
 * Binds ShopProductBean.DataBean rows to grid cells showing an image, a title and an on-sale or
 * off-shelf label, with a per-cell icon that is visible only in edit mode. Tapping the icon opens
 * an AlertView with three choices. Picking one of the first two rewrites that cell's label and
 * reports the row and choice through ItemDeleteInterface. mVideoList holds the rows: addFirst
 * replaces it, addMore extends it and deleteContent shrinks it, and each redraws the whole grid.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.alertview.AlertView;
import com.dradatec.haoshua.customview.alertview.OnItemClickListener;
import com.dradatec.haoshua.customview.ninegridview.NineGirdImageContainer;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductManageAdapter extends RecyclerView.Adapter<ProductManageAdapter.ProductViewHolder> {

    protected Context mContext;
    /**
     * Rows shown by the grid, in display order.
     */
    protected ArrayList<ShopProductBean.DataBean> mVideoList = new ArrayList<>();
    boolean isShowDelete = false;

    public interface ItemDeleteInterface {
        /**
         * position is the row bound when the icon was tapped. deletePosition is the dialog choice:
         * 0 for on sale or 1 for off shelf.
         */
        void OnDeleteItem(int position, int deletePosition);
    }

    private ItemDeleteInterface mItemDeleteInterface;

    void setItemDeleteInterface(ItemDeleteInterface itemDeleteInterface) {
        this.mItemDeleteInterface = itemDeleteInterface;
    }

    public ProductManageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Redraws every row so each one shows or hides its icon.
     */
    public void showEditDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_ninegrid_image_container, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder viewHolder, final int position) {
        final ShopProductBean.DataBean videoInfo = mVideoList.get(position);
        viewHolder.itemView.setTag(position);

        // An empty thumb clears any image left in a recycled holder.
        if (!TextUtils.isEmpty(videoInfo.getThumb())) {
            new ImageLoaderImpl().loadImage(mContext, videoInfo.getThumb())
                    .into(viewHolder.mImageView);
        } else {
            Glide.with(mContext).clear(viewHolder.mImageView);
        }
        if (!TextUtils.isEmpty(videoInfo.title)) {
            viewHolder.mTvProductName.setText(videoInfo.title);
        } else {
            viewHolder.mTvProductName.setText("");
        }
        // Only status "1" counts as on sale. getStatus must not be null, since equals is called on
        // its result.
        if (!videoInfo.getStatus().equals("1")) {
            viewHolder.mTvStatus.setText("已下架");
        } else {
            viewHolder.mTvStatus.setText("在售");
        }

        if (isShowDelete) {
            viewHolder.mImgDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImgDelete.setVisibility(View.GONE);
        }
        viewHolder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertView mAlertViewExt = new AlertView("管理商品", "选择操作方式", null,
                        new String[]{"上架", "下架", "取消"}, null,
                        mContext, AlertView.Style.Alert, new OnItemClickListener() {

                    @Override
                    public void onItemClick(Object o, int which) {
                        // Index 2 is cancel. Without a listener nothing happens either, so the
                        // label changes only when the choice is also reported.
                        if (which != 2 && null != mItemDeleteInterface) {
                            if (which == 0) {
                                viewHolder.mTvStatus.setText("在售");
                            } else if (which == 1) {
                                viewHolder.mTvStatus.setText("下架");
                            }
                            // position is the one captured when this row was bound, not looked up
                            // again at click time.
                            mItemDeleteInterface.OnDeleteItem(position, which);
                        }

                    }
                });

                mAlertViewExt.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView mImageView;
        private ImageView mImgDelete;
        TextView mTvProductName;
        TextView mTvStatus;
        private NineGirdImageContainer.onClickDeleteListener mListener;
        /**
         * Icon drawn on the edit-mode button of every cell, set once in the constructor.
         */
        private int mIcDelete = R.drawable.ic_ngv_delete;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mImageView = (RoundAngleImageView) itemView.findViewById(R.id.img_ninegrid_imagecontainer_content);
            mImgDelete = (ImageView) itemView.findViewById(R.id.img_ninegrid_imagecontainer_delete);
            mTvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_product_status);
            mImgDelete.setImageResource(mIcDelete);
            mImgDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Removes by index and redraws all rows, so positions captured by earlier binds are refreshed.
     */
    public void deleteContent(int position) {
        mVideoList.remove(position);
        notifyDataSetChanged();
    }

    public void addFirst(List<ShopProductBean.DataBean> videoList) {
        // Null or empty input returns early, so an empty list never clears the rows already shown.
        if (videoList == null || videoList.isEmpty()) return;
        mVideoList.clear();
        mVideoList.addAll(videoList);
        notifyDataSetChanged();
    }

    public void addMore(List<ShopProductBean.DataBean> videoList) {
        if (videoList == null || videoList.isEmpty()) return;
        mVideoList.addAll(videoList);
        notifyDataSetChanged();
    }

}
