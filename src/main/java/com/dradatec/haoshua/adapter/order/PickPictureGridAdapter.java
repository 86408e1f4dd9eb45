/*
 * Shows picked images in square grid tiles, with one extra tile at the end for adding a picture.
 * The item count is the URL count plus one, and the last position is always the add tile. Earlier
 * positions load their URL and show a delete button tagged with that URL. Clicks on the add tile
 * and the delete buttons go to mContext cast to View.OnClickListener, so the context passed in
 * must implement that interface.
 */
package com.dradatec.haoshua.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.HSDensityUtil;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片适配器
 */
public class PickPictureGridAdapter extends RecyclerView.Adapter<PickPictureGridAdapter.GridViewHolder> {
    //图片集合Url
    private List<String> mPicUrlList = new ArrayList<>();
    private Context mContext;

    public PickPictureGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the reference and does not redraw, so the caller must notify the adapter after
     * changing the list; null leaves only the add tile.
     */
    public void setPicUrlList(List<String> picUrlList) {
        this.mPicUrlList = picUrlList;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pick_picture_view, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //设置界面默认每行3列，计算每一小项的宽度
        int width = (HSDensityUtil.widthPixels - HSDensityUtil.dip2px(40.0F)) / 3;
        params.width = width;
        params.height = width;
        view.setLayoutParams(params);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // The cast fails with a ClassCastException if the context does not implement
        // View.OnClickListener.
        holder.ll_select_pic.setOnClickListener((View.OnClickListener) mContext);
        // With two URLs the count is 3, so positions 0 and 1 show pictures and position 2 shows
        // the add tile.
        if (position < getItemCount() - 1) {
            holder.iv_selected_pic.setVisibility(View.VISIBLE);
            holder.iv_btn_delete.setVisibility(View.VISIBLE);

            HSImageUtils.loadCenterCrop(mContext, mPicUrlList.get(position), holder.iv_selected_pic);
            holder.ll_select_pic.setVisibility(View.GONE);

            //删除按钮设置tag，方便调用
            holder.iv_btn_delete.setTag(mPicUrlList.get(position));
            // The listener reads the URL from the clicked view's tag to know which picture's
            // delete was pressed; two equal URLs give equal tags.
            holder.iv_btn_delete.setOnClickListener((View.OnClickListener) mContext);
        } else {
            //最后一项显示添加按钮，隐藏其他view
            holder.ll_select_pic.setVisibility(View.VISIBLE);
            // Both branches set all three visibilities, because a holder can be reused between a
            // picture position and the add position.
            holder.iv_selected_pic.setVisibility(View.GONE);
            holder.iv_btn_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns zero, so the add tile shows even when the list is null or empty.
        return mPicUrlList == null ? 1 : mPicUrlList.size() + 1;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_btn_delete;
        ImageView iv_selected_pic;
        LinearLayout ll_select_pic;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_btn_delete = itemView.findViewById(R.id.iv_btn_delete);
            iv_selected_pic = itemView.findViewById(R.id.iv_selected_pic);
            ll_select_pic = itemView.findViewById(R.id.ll_select_pic);
        }
    }
}
