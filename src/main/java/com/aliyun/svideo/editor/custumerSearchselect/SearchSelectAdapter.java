package com.aliyun.svideo.editor.custumerSearchselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.svideo.editor.R;

import java.util.List;

/**
 * 店铺搜索结果列表
 */
public class SearchSelectAdapter extends BaseAdapter {

    private List<ShopBean> mShopList;
    private LayoutInflater inflater;

    public SearchSelectAdapter(Context context, List<ShopBean> shopList) {
        this.mShopList = shopList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mShopList == null ? 0 : mShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_select_shop, parent, false);
            holder = new ViewHolder();
            holder.tv_shop_name = convertView.findViewById(R.id.tv_shop_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_shop_name.setText(mShopList.get(position).getShop_name());
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_shop_name;
    }
}
