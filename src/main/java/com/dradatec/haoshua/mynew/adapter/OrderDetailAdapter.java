/*
 * Lists the goods of an order for a ListView, with image, name, price and quantity on each row.
 * setLists copies the given goods into the adapter's own list and refreshes the view. getView
 * reuses recycled rows through a ViewHolder kept in each row's tag, so views are looked up only
 * once per row.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until setLists is called.
     */
    private List<OrderInfoNew.GoodsListBean> mGoodsListBeanList = new ArrayList<>();
    private LayoutInflater inflater;

    public OrderDetailAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the elements, so later changes to the caller's list show only after another setLists
     * call; lists must be non-null.
     */
    public void setLists(List<OrderInfoNew.GoodsListBean> lists) {
        mGoodsListBeanList.clear();
        mGoodsListBeanList.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGoodsListBeanList == null ? 0 : mGoodsListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating without a parent drops the root view's layout parameters.
            convertView = inflater.inflate(R.layout.adapter_commodities, null);
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.image_button_item1);
            viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            viewHolder.text_num = (TextView) convertView.findViewById(R.id.text_num);
            viewHolder.text_money = (TextView) convertView.findViewById(R.id.text_money);
            // Storing the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderInfoNew.GoodsListBean goodsListBean = mGoodsListBeanList.get(position);
        if (!TextUtils.isEmpty(goodsListBean.getImage_url())){
            HSImageUtils.loadCenterCrop(mContext, goodsListBean.getImage_url(), viewHolder.mImage);
        }else{
            // Cancels any image still loading into this recycled view before the placeholder
            // colour is set.
            Glide.with(mContext).clear(viewHolder.mImage);
            viewHolder.mImage.setImageResource(R.color.color9999);
        }
        viewHolder.text_title.setText(goodsListBean.getName());
        viewHolder.text_money.setText("¥" + Utils.getCouponMoneyStr(goodsListBean.getPrice()));
        // The quantity follows an x, so num 3 shows x3.
        viewHolder.text_num.setText("x" + goodsListBean.getNum());
        return convertView;
    }

    class ViewHolder {

        ImageView mImage;
        TextView text_title;
        TextView text_num;
        TextView text_money;
    }
}
