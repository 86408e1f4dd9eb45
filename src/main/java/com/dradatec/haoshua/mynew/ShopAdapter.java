/*
 * Turns a list of ordered goods into list rows, each showing an image, name, description, price
 * and quantity. getView inflates a row only when no recycled view is given, keeps its child views
 * in a ViewHolder stored as the view's tag, and on later calls reuses that holder to fill the row.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.model.OrderInfoNew;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so the caller's later changes appear after the list view refreshes; it
     * must not be null, since getCount calls size().
     */
    private List<OrderInfoNew.GoodsListBean> mList;

    public ShopAdapter(Context context, List<OrderInfoNew.GoodsListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_item,null);
            view = convertView;
            holder.img_shopImg = (RoundAngleImageView)convertView.findViewById(R.id.img_shopImg);
            holder.tv_shopTitle = (TextView)convertView.findViewById(R.id.tv_shopTitle);
            holder.tv_shopAbout = (TextView)convertView.findViewById(R.id.tv_shopAbout);
            holder.tv_shopMoney = (TextView)convertView.findViewById(R.id.tv_shopMoney);
            holder.tv_shopNum = (TextView)convertView.findViewById(R.id.tv_shopNum);
            convertView.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder)convertView.getTag();
        }

        final OrderInfoNew.GoodsListBean bean = mList.get(position);
        // A null entry skips all binding for that row.
        if (bean != null) {
            final String image_url = bean.getImage_url();
            Glide.with(context).load(image_url).into(holder.img_shopImg);
            holder.tv_shopTitle.setText(bean.getName());
            holder.tv_shopAbout.setText(bean.getDesc());
            // The price string is a whole number divided by 100: "1999" becomes 19.99 and shows as
            // ¥19.99, while "2000" shows as ¥20.0. Text that is not a number makes Integer.valueOf
            // throw NumberFormatException.
            holder.tv_shopMoney.setText("¥"+Integer.valueOf(bean.getPrice())/100.0);
            holder.tv_shopNum.setText("X"+bean.getNum());
        }
        return view;
    }

    /**
     * Caches the five child views so a recycled row skips findViewById.
     */
    class ViewHolder{
        private RoundAngleImageView img_shopImg;
        private TextView tv_shopTitle;
        private TextView tv_shopAbout;
        private TextView tv_shopMoney;
        private TextView tv_shopNum;
    }
}
