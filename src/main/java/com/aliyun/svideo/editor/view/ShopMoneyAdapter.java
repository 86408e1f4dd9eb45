/*
 * Binds a list of ShopBean records to rows inflated from listview_item, showing each shop's name
 * and its amount prefixed with "+¥" and cut to at most two decimals. Rows are recycled through a
 * ViewHolder kept in each view's tag. setList replaces the whole list and asks the attached list
 * view to redraw.
 */
package com.aliyun.svideo.editor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.svideo.editor.R;

import java.util.List;

public class ShopMoneyAdapter extends BaseAdapter {

    //数据源
    private List<ShopBean> mShopBeanDataList;
    private LayoutInflater inflater;

    public ShopMoneyAdapter(List<ShopBean> mShopBeanDataList, Context context) {
        this.mShopBeanDataList = mShopBeanDataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not called for it.
        return mShopBeanDataList == null ? 0 : mShopBeanDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopBeanDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //复用convertView
        ViewHolder holder;
        View view;
        // A new row is inflated once and its TextViews are cached in the tag, so recycled rows
        // skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview_item, null);
            holder.tv_shop_name = view.findViewById(R.id.tv_shop_name);
            holder.tv_scale = view.findViewById(R.id.tv_scale);
            holder.tv_money = view.findViewById(R.id.tv_money);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        //设置数据
        ShopBean shopBean = (ShopBean) getItem(position);
        holder.tv_shop_name.setText(shopBean.getShopName());

        double money = shopBean.getMoney();
        // 金额最多保留小数点后两位
        int dotIndex = String.valueOf(money).indexOf(".");
        // The cut keeps the dot plus two digits and truncates rather than rounds: for 12.3456 the
        // dot is at index 2, so cutLength is 5 and "12.34" is shown, while "12.5" is only 4
        // characters long and is printed whole.
        int cutLength = dotIndex + "008".length();
        if (String.valueOf(money).length() > cutLength) {
            String substring = String.valueOf(money).substring(0, cutLength);
            holder.tv_money.setText("+" + "¥" + substring);
        } else {
            holder.tv_money.setText("+" + "¥" + money);
        }
        return view;
    }

    /**
     * The adapter keeps the caller's list object rather than a copy, and notifyDataSetChanged
     * makes the ListView rebind its rows from it.
     */
    public void setList(List<ShopBean> shopList) {
        this.mShopBeanDataList = shopList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_money;
        TextView tv_scale;
        TextView tv_shop_name;
    }
}
