/*
 * Lists ZheKouBean coupons in a RecyclerView, one row per bean. setList copies the given list into
 * mList and refreshes every row; onCreateViewHolder inflates a row whose holder wires its
 * tv_goto_use button once, and onBindViewHolder fills the row from the bean and records its
 * position in the holder. Tapping tv_goto_use opens UpdateZhekouActivity with the bean at that
 * recorded position.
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

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhekouSwipeRecyclerViewAdapter extends RecyclerView.Adapter<ZhekouSwipeRecyclerViewAdapter.VideoItemViewHolder> {
    private Context mContext;
    /**
     * Backing list for the rows; setList replaces its contents, and the holders' click listeners
     * read from it by index.
     */
    List<ZheKouBean> mList = new ArrayList<>();

    public ZhekouSwipeRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_good_view;
        TextView tv_good_name;
        TextView tv_discount_after_money;
        TextView tv_discount;
        TextView tv_date;
        TextView tv_goto_use;
        /**
         * Position of the bean this holder last displayed, written on each bind and used by the
         * click listener to find its bean.
         */
        private int index;

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        private TextView duoshaojian;

        public VideoItemViewHolder(View itemView) {
            super(itemView);

            iv_good_view = (ImageView) itemView.findViewById(R.id.iv_good_view);
            tv_good_name = (TextView) itemView.findViewById(R.id.tv_good_name);
            tv_discount_after_money = (TextView) itemView.findViewById(R.id.tv_discount_after_money);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_goto_use = (TextView) itemView.findViewById(R.id.tv_goto_use);
            duoshaojian = (TextView) itemView.findViewById(R.id.duoshaojian);

            // The listener is set once per holder and looks up the bean at click time, so a
            // recycled holder opens the bean it currently shows.
            tv_goto_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZheKouBean bean = mList.get(getIndex());
                    Intent intent = new Intent(mContext, UpdateZhekouActivity.class);
                    intent.putExtra("ZHEKOU_BEAN", bean);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter until
     * setList is called again.
     */
    public void setList(List<ZheKouBean> lists) {
        mList.clear();
        mList.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zhekou_swipe_recycleveiw, viewGroup, false);
        VideoItemViewHolder vh = new VideoItemViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder vh, int i) {

        ZheKouBean bean = mList.get(i);
        vh.setIndex(i);
        if (bean != null) {

            if (!TextUtils.isEmpty(bean.getCoupon_name())) {
                vh.tv_good_name.setText(bean.getCoupon_name());
            } else {
                vh.tv_good_name.setText("");
            }


            // The test is on discount_price but the text uses discount_money divided by 100, so a
            // discount_money of 850 shows as ¥8.5.
            if (!TextUtils.isEmpty(bean.getDiscount_price())) {
                float v = bean.getDiscount_money() / 100.0f;
                vh.tv_discount_after_money.setText("折扣价：¥" + v);
            } else {
                vh.tv_discount_after_money.setText("折扣价：¥ 暂无");
            }

            // 折扣值取第一位和第三位数字，如 "8.5" 显示为 8.5折
            String discount_price = bean.getDiscount_price();
            // A missing or shorter rate shows no rate; otherwise index 2 must hold a digit. For
            // example, "8.0" shows as 8折.
            if (discount_price == null || discount_price.length() < 3) {
                vh.tv_discount.setText("");
            } else {
                String substring = discount_price.substring(0, 1);
                String substring1 = discount_price.substring(2, 3);
                if (Integer.parseInt(substring1) == 0) {
                    vh.tv_discount.setText(substring + "折");
                } else {
                    vh.tv_discount.setText(substring + "." + substring1 + "折");
                }
            }

            vh.tv_date.setText("剩余" + bean.getExpirydate() + "天");

            List<?> goodsListBeans = bean.getGoods_info();

            // The count is the size of goods_info, for example 共3件商品 for three goods.
            vh.duoshaojian.setText("共" + goodsListBeans.size() + "件商品");
            if (!TextUtils.isEmpty(bean.getDiscount_img())) {
                HSImageUtils.loadCenterCrop(mContext, bean.getDiscount_img(), vh.iv_good_view);
            } else {
                // Clearing Glide first keeps a load still pending from the bean this recycled
                // holder showed earlier from replacing the placeholder.
                Glide.with(mContext).clear(vh.iv_good_view);
                vh.iv_good_view.setImageResource(R.color.color9999);
            }

        }
    }


    private void deleteZhekou(ZheKouBean mBean) {


        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }
        if (curruntUser.getTokenInfo() != null && curruntUser.getTokenInfo().getToken() == null) {
        }
    }

    @Override
    public int getItemCount() {

        // Row count follows mList, which setList keeps in step with the last list given.
        return mList == null ? 0 : mList.size();
    }

}
