/*
 * Shows partner images, one per row, from a list of image address strings, with no click handling.
 * The list starts empty, so nothing is drawn until setPartnershipList supplies the addresses and
 * refreshes the whole view.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HeZuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only by setPartnershipList, which replaces the whole contents each time.
     */
    private List<String> mPartnershipList = new ArrayList<>();//合作方图片地址集合
    private Context mContext;

    public HeZuoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row, and
     * notifyDataSetChanged redraws everything because the whole contents may have changed.
     */
    public void setPartnershipList(List<String> list) {
        if (list == null) {
            return;
        }
        mPartnershipList.clear();
        mPartnershipList.addAll(list);
        notifyDataSetChanged();
    }

    public interface IitemSelect {
        void whichItmeSelect(ShopInfoBean.EatcardBean eatcardBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_hezuo, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String url = mPartnershipList.get(position);
        ViewHolder h = (ViewHolder) holder;
        h.setIndex(position);

        // A null or empty address cancels any pending Glide request before the grey placeholder is
        // set, so a recycled row never shows an earlier partner's image.
        if (!TextUtils.isEmpty(url)) {
            HSImageUtils.loadCenterCrop(mContext,url,h.iv_card_img);
        } else {
            Glide.with(mContext).clear(h.iv_card_img);
            h.iv_card_img.setImageResource(R.color.color9999);
        }
    }

    @Override
    public int getItemCount() {
        return mPartnershipList.size();
    }

    /**
     * Holds the single image view, looked up once per inflated row; the index it stores is set on
     * each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public RoundCornerImageView iv_card_img;
        private int index;
        public ViewHolder(View view){
            super(view);
            iv_card_img = (RoundCornerImageView) view.findViewById(R.id.iv_card_img);
        }
        public void setIndex(int mindex) {
            index = mindex;
        }
        public int getIndex() {
            return index;
        }
    }
}
