/*
 * Binds ZheKouBean discount coupons into RecyclerView rows showing an image, a title, the discount
 * rate, validity dates, a goods count and a claim button. For the picture, onBindViewHolder falls
 * back from the discount image to the shop logo to the launcher icon. For the title, it falls back
 * from the coupon name to the shop name. The claim button's label, colour and clickability follow
 * the remaining count, and taps reach the onsetClick callback with the position and holder.
 * setmVideoList replaces the whole list and refreshes every row.
 */
package com.dradatec.haoshua.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ZheKouAdapter extends RecyclerView.Adapter<ZheKouAdapter.DiscoverViewHolder> {
    protected List<ZheKouBean> mVideoList = new ArrayList<>();
    private onsetClick onsetClick;
    private List<String> mTempList = new ArrayList<>();
    protected Context mContext;
    private final LayoutInflater inflater;


    public ZheKouAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zhekou, parent, false);
        DiscoverViewHolder mViewHolder = new DiscoverViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        ZheKouBean bean = mVideoList.get(position);
        // Picture order: discount image, then shop logo, both with Glide's 23-pixel corner
        // rounding, then the launcher icon unrounded.
        if (bean.getDiscount_img()!=null){//设置折扣图片
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(23));
            Glide.with(mContext).load(bean.getDiscount_img()).apply(requestOptions).into(holder.iv_good_view);
        }else if (bean.getShop_logo()!=null){//设置默认店铺logo
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(23));
            Glide.with(mContext).load(bean.getShop_logo()).apply(requestOptions).into(holder.iv_good_view);
        }else {
            Glide.with(mContext).load(R.drawable.ic_launcher).into(holder.iv_good_view);
        }

        // The title falls back to the shop name only when the coupon name is null; an empty name
        // is still shown as is.
        if (bean.getCoupon_name()!=null){//折扣名称
            holder.tv_shop_name.setText(bean.getCoupon_name());
        }else {
            holder.tv_shop_name.setText(bean.getShop_name());
        }
        // Parsed by character: "7.5" shows 7.5 and "9.0" shows 9. At least three characters with a
        // digit in third place are required, otherwise it throws.
        String m_name= bean.getDiscount_price();
        String substring = m_name.substring(0, 1);
        String substring1 = m_name.substring(2, 3);
        if (Integer.parseInt(substring1)==0){
            holder.youhiu.setText(substring + "折");
        }else {
            holder.youhiu.setText(substring + "."+substring1 + "折");
        }

        String starthao = bean.getValid_start();
        String endhao = bean.getValid_end();
        // The first ten characters of the start and end are joined by a dash; shorter strings
        // throw.
        String substring2 = starthao.substring(0, 10);
        String substring3 = endhao.substring(0, 10);
        holder.shijian.setText(substring2+"-"+substring3);
        // Goods info must be non-null; its size becomes the goods count, so three entries show
        // three items in total.
        List goods_list = bean.getGoods_info();

        holder.youhiuhou.setText("共"+goods_list.size()+"件商品");
        // Remaining is released minus received; zero or below greys the button out and marks the
        // coupon as all claimed.
        if (bean.getDiscount_release_num() - bean.getReceived_num()<=0){
            holder.tv_lingqu.setText("已领光");
            holder.tv_lingqu.setBackgroundResource(R.color.colorLittleText);
            holder.tv_lingqu.setClickable(false);
        }else {
            holder.tv_lingqu.setText("立即领取");
            holder.tv_lingqu.setBackgroundResource(R.color.FFF85908);
            holder.tv_lingqu.setClickable(true);
        }
        // The listener keeps this bind's position; a tap with no callback registered does nothing.
        holder.tv_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onsetClick!=null){
                    onsetClick.OnClick(position,holder);
                }
            }
        });
        // Attaching the listener above makes the button clickable, so this reapplies the
        // remaining-count rule after it.
        holder.tv_lingqu.setClickable(bean.getDiscount_release_num() - bean.getReceived_num() > 0);
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_good_view;
        public TextView tv_shop_name;
        public TextView shijian;
        public TextView shuoming;
        public TextView youhiu;
        public TextView youhiuhou;
        public Button tv_lingqu;
        public TextView xiang;
        public RelativeLayout recyc_;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            iv_good_view = itemView.findViewById(R.id.iv_good_view1);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name1);
            shijian = itemView.findViewById(R.id.tu_shijian);
            youhiu = itemView.findViewById(R.id.sen_);
            youhiuhou = itemView.findViewById(R.id.tv_lingqu1);
            tv_lingqu = itemView.findViewById(R.id.lin_qu);
        }
    }


    /**
     * Clears and copies into the adapter's own list, then redraws every row.
     */
    public void setmVideoList(List<ZheKouBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }

    public void setOnsetClick(ZheKouAdapter.onsetClick onsetClick) {
        this.onsetClick = onsetClick;
    }

    /**
     * The receiver gets the holder as well as the position so it can change the row's claim button
     * directly.
     */
    public interface onsetClick{
        void OnClick(int position, ZheKouAdapter.DiscoverViewHolder holder);
    }
}
