/*
 * Lists discount goods (ZheKouBean.GoodsInfoBean) in a BaseAdapter, one adapter_item_zhekou row
 * each with image, name, formatted price and quantity. The adapter owns its list: setLists
 * replaces the contents and notifies the view, and getView reads that same list through a
 * ViewHolder cached in each row's tag.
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
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhekouDetailAdapter extends BaseAdapter {
    /**
     * Created empty and only cleared or filled afterwards, so the count is 0 until setLists is
     * called.
     */
    private List<ZheKouBean.GoodsInfoBean> mGoodsListBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;


    public ZhekouDetailAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Clears before adding, so each call replaces rather than appends, and the items are copied
     * into the owned list so the caller's list can change without affecting what is shown;
     * notifyDataSetChanged then makes the ListView call getView again.
     */
    public void setLists(List<ZheKouBean.GoodsInfoBean> listBeansList) {
        mGoodsListBeanList.clear();
        mGoodsListBeanList.addAll(listBeansList);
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
        ViewHolder holder = null;
        // No recycled row is available, so a new one is inflated, its four views are found once
        // and the holder is saved as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params on the XML root are not applied.
            convertView = inflater.inflate(R.layout.adapter_item_zhekou, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.image_button_item1);
            holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            holder.text_num = (TextView) convertView.findViewById(R.id.text_num);
            holder.text_price = (TextView) convertView.findViewById(R.id.text_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZheKouBean.GoodsInfoBean bean = mGoodsListBeanList.get(position);
        // An empty URL clears any Glide request still tied to this reused view before showing a
        // plain color, so a previous item's image cannot appear on this row.
        if (!TextUtils.isEmpty(bean.getImage_url())) {
            HSImageUtils.loadCenterCrop(mContext, bean.getImage_url(), holder.mImage);
        } else {
            Glide.with(mContext).clear(holder.mImage);
            holder.mImage.setImageResource(R.color.color9999);
        }
        holder.text_title.setText(bean.getName());
        // Price is formatted by Utils.getCouponMoneyStr and prefixed with "¥".
        holder.text_price.setText("¥" + Utils.getCouponMoneyStr(bean.getPrice()));
        // Quantity is always shown as "x1", whatever the item holds.
        holder.text_num.setText("x" + 1);
        return convertView;
    }

    class ViewHolder {
        ImageView mImage;
        TextView text_title;
        TextView text_num;
        TextView text_price;
    }
}
