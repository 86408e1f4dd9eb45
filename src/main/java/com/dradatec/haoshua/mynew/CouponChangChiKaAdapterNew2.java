/*
 * Shows CouponChangChiKaBean items in a RecyclerView, each row with a category image, the card
 * name and the remaining validity in days. setTypeList replaces the whole list and redraws it.
 * onBindViewHolder then fills a recycled row through bindViewHolder and stores the row's position
 * in the holder. Tapping a row's image hands the bean at that stored position to the registered
 * OnClickOnChangChiKaItem, if there is one.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponChangChiKaAdapterNew2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own list: setTypeList copies entries in, so later changes to the
     * caller's list do not show up without another call.
     */
    private List<CouponChangChiKaBean> typeList = new ArrayList<>();
    private Context mContext;
    private OnClickOnChangChiKaItem onClickItem;

    public CouponChangChiKaAdapterNew2(Context context) {
        this.mContext = context;
    }

    /**
     * The list is cleared before copying, so it never holds entries from two calls. listData must
     * not be null, because addAll throws on null. notifyDataSetChanged rebinds every row.
     */
    public void setTypeList(List<CouponChangChiKaBean> listData) {
        typeList.clear();
        typeList.addAll(listData);
        notifyDataSetChanged();
    }

    public void setOnClickItem(OnClickOnChangChiKaItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_coupon_changchika_new2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponChangChiKaBean couponChangChiKaBean = typeList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, couponChangChiKaBean);
        // The image click listener later uses this stored position to look up the bean.
        viewHolder.setIndex(position);
    }

    @Override
    public int getItemCount() {
        // typeList is set at declaration and never reassigned, so this returns its size; an empty
        // list gives zero rows.
        return (typeList == null ? 0 : typeList.size());
    }

    /**
     * Rows are recycled, so every branch sets each view explicitly. A missing category or an empty
     * image URL clears any pending Glide load and shows a plain color, so the previous item's
     * picture never lingers.
     */
    private void bindViewHolder(ViewHolder holder, CouponChangChiKaBean bean) {
        CouponChangChiKaBean.CateInfoBean cate_info = bean.getCate_info();
        if (cate_info != null) {
            if (!TextUtils.isEmpty(cate_info.getCate_img())) {
                HSImageUtils.loadCenterCrop(mContext, cate_info.getCate_img(), holder.ivHead);
            } else {
                Glide.with(mContext).clear(holder.ivHead);
                holder.ivHead.setImageResource(R.color.color9999);
            }
        } else {
            Glide.with(mContext).clear(holder.ivHead);
            holder.ivHead.setImageResource(R.color.color9999);
        }

        if (!TextUtils.isEmpty(bean.getEatcard_name())) {
            holder.tvCardTypeName.setText(bean.getEatcard_name());
        } else {
            // The name is reset to empty rather than skipped, so a recycled row does not keep the
            // previous card's name.
            holder.tvCardTypeName.setText("");
        }
        // expirydate sits between a fixed prefix and suffix, e.g. 5 gives "有效期：剩余5天".
        holder.tvDate.setText("有效期：剩余" + bean.getExpirydate() + "天");
    }


    /**
     * One holder is created per inflated row. The click listener is attached here rather than in
     * onBindViewHolder, so each image view gets exactly one listener for its lifetime.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundCornerImageView ivHead;
        @BindView(R.id.tv_card_type_name)
        TextView tvCardTypeName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        private int index;

        public ViewHolder(View view) {
            super(view);
            if (view != null) {
                ButterKnife.bind(ViewHolder.this, view);
            }
            // index is read at click time, so it holds the position from this holder's latest
            // bind.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickItem != null) {
                        onClickItem.onClickWhichChangChiKaCoupon(typeList.get(getIndex()));
                    }
                }
            });
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * Receives the bean behind a tapped row image.
     */
    public interface OnClickOnChangChiKaItem {
        void onClickWhichChangChiKaCoupon(CouponChangChiKaBean couponChangChiKaBean);
    }
}
