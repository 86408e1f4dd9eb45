/*
 * Shows shop search results as RecyclerView rows with a cover image, shop name, introduction and a
 * read-only five-star score, and opens UserCenterActivity for a shop when its row is tapped. The
 * adapter keeps its own list, which setmVideoList refills before redrawing every row.
 * onBindViewHolder fills the views and records the bound position in the holder. The click
 * listener is set up once in the holder's constructor and reads the list at that recorded
 * position, so a row must be bound before a tap can resolve a shop.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mynew.bean.SearchShopBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.valvalix.xlhratingbar.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

public class FujinAdapter extends RecyclerView.Adapter<FujinAdapter.DiscoverViewHolder> {
    protected Context mContext;
    /**
     * Owned by the adapter and never replaced; setmVideoList copies the caller's items into it, so
     * later edits to the caller's list object do not reach the rows.
     */
    protected List<SearchShopBean> mVideoList = new ArrayList<>();
    private final LayoutInflater inflater;

    public FujinAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Not static, so its click listener can read the enclosing adapter's mVideoList and mContext.
     */
    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView iv_discover_fengmian;
        private TextView tvShopName;
        private TextView tvDesc;
        private XLHRatingBar ratingBar;
        private TextView tvHaopingLv;
        /**
         * 记录当前绑定数据的位置, 点击时用它取数据
         */
        private int selectIndex;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            iv_discover_fengmian = (RoundAngleImageView) itemView.findViewById(R.id.iv_discover_fengmian);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvHaopingLv = itemView.findViewById(R.id.tv_haoping_lv);
            // Disabled so the stars only display the score and cannot be changed by touch.
            ratingBar.setEnabled(false);
            // Attached once per holder rather than on each bind; because it looks up the item at
            // click time through getSelectIndex, a recycled holder opens whichever shop it was
            // most recently bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If the list was refilled with fewer items since this row was bound, get
                        // throws IndexOutOfBoundsException, which the catch below prints instead
                        // of letting it escape.
                        SearchShopBean searchShopBean = mVideoList.get(getSelectIndex());
                        if (searchShopBean != null) {
                            Intent intent = new Intent(mContext, UserCenterActivity.class);//跳转到店铺
                            // Concatenating with an empty string makes the id a String extra; the
                            // other two extras are fixed strings.
                            intent.putExtra("user_info", searchShopBean.getShop_user_id() + "");
                            intent.putExtra("user_TYPE","2");
                            intent.putExtra("is_follow","0");
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 设置当前绑定数据的位置
         */
        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        /**
         * 获取当前绑定数据的位置
         */
        public int getSelectIndex() {
            return selectIndex;
        }
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_fujin, parent, false);
        DiscoverViewHolder holder = new DiscoverViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder holder, final int i) {
        final SearchShopBean searchShopBean = mVideoList.get(i);
        // A null entry is skipped entirely, so none of the views below are touched for that
        // position.
        if (searchShopBean != null) {
            Log.e("数据展示", "i==" + i + "size" + mVideoList.size() + ", searchShopBean.getShop_img()==" + searchShopBean.getShop_img());
            //将当前数据的位置记录进viewholder
            holder.setSelectIndex(i);
            if (!TextUtils.isEmpty(searchShopBean.getShop_img())) {
                HSImageUtils.loadCenterCrop(mContext, searchShopBean.getShop_img(), holder.iv_discover_fengmian);
            } else {
                // Clearing Glide's request for this recycled view first stops an image still
                // loading for an earlier item from replacing the default photo.
                Glide.with(mContext).clear(holder.iv_discover_fengmian);
                holder.iv_discover_fengmian.setImageResource(R.drawable.default_photo);
            }
            if (!TextUtils.isEmpty(searchShopBean.getShop_name())) {
                holder.tvShopName.setText(searchShopBean.getShop_name());
            } else {
                holder.tvShopName.setText("");
            }
            if (!TextUtils.isEmpty(searchShopBean.getShop_introduction())) {
                holder.tvDesc.setText(searchShopBean.getShop_introduction());
            } else {
                holder.tvDesc.setText("暂无描述");
            }
            // A non-empty score is parsed and multiplied by five for both the text and the stars:
            // "0.9" gives 4.5, shown through MyUtil's formatter and as 4.5 of 5 stars; a score of
            // exactly zero, like an empty one, shows 暂无 with no stars.
            if (!TextUtils.isEmpty(searchShopBean.getShop_evaluate())) {
                double shop_evaluate = Double.parseDouble(searchShopBean.getShop_evaluate());
                if (shop_evaluate == 0 || shop_evaluate == 0.000) {
                    holder.tvHaopingLv.setText("暂无");
                    holder.ratingBar.setRating(0);
                }else {
                    holder.tvHaopingLv.setText(MyUtil.getStrForDoubleSaveOnePoint(Double.valueOf(searchShopBean.getShop_evaluate()) * 5));
                    holder.ratingBar.setNumStars(5);
                    Float aFloat = Float.valueOf(searchShopBean.getShop_evaluate());
                    holder.ratingBar.setRating(aFloat * 5);
                }

            } else {
                holder.tvHaopingLv.setText("暂无");
                holder.ratingBar.setRating(0);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    public void setmVideoList(List<SearchShopBean> mVideoList) {
        // Clear and addAll keep the same list object the click listeners read from, and
        // notifyDataSetChanged rebinds every visible row so their stored positions match the new
        // contents.
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();

    }
}
