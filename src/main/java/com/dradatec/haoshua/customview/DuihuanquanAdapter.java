/*
 * Shows a list of FreeGoodsBean items in a RecyclerView, one row per bean with an image and a
 * name. The adapter keeps its own copy of the list given to the constructor, so getItemCount and
 * onBindViewHolder read only that snapshot. Each recycled holder is rebound from its bean as rows
 * scroll into view.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.bean.FreeGoodsBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

class DuihuanquanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only by the constructor; nothing else in this class changes it afterward.
     */
    private List<FreeGoodsBean> mFreeGoodsBean_list = new ArrayList<>();
    private Context mContext;

    public DuihuanquanAdapter(Context mContext,List<FreeGoodsBean> freeGoodsBeans) {
        mFreeGoodsBean_list.clear();
        // addAll copies the element references, so adding or removing items in the caller's list
        // later does not change the rows; passing a null list throws here.
        mFreeGoodsBean_list.addAll(freeGoodsBeans);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_item_duihuanquan, parent, false);
        return new ViewHolder(itemLayout);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreeGoodsBean freeGoodsBean = mFreeGoodsBean_list.get(position);
        // A null bean skips binding, so the row keeps whatever a recycled holder
        // showed before.
        if (freeGoodsBean != null) {
            if (!TextUtils.isEmpty(freeGoodsBean.getImage_url())) {
                HSImageUtils.loadCenterCrop(mContext,freeGoodsBean.getImage_url(),((ViewHolder) holder).iv_card_img);
            } else {
                // Clearing cancels any image request still pending from the holder's previous
                // bean, so it cannot overwrite the placeholder color set next.
                Glide.with(mContext).clear(((ViewHolder) holder).iv_card_img);
                ((ViewHolder) holder).iv_card_img.setImageResource(R.color.color9999);
            }
            ((ViewHolder)holder).tv_name.setText(freeGoodsBean.getName());
        }

    }

    @Override
    public int getItemCount() {
        return mFreeGoodsBean_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_card_img;
        public TextView tv_name;
        public ViewHolder(View v) {
            super(v);
            iv_card_img = v.findViewById(R.id.iv_card_img);
            tv_name = v.findViewById(R.id.tv_name);
        }

    }
}
