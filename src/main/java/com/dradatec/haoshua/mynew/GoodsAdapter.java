/*
 * Feeds a list widget one row per BillingDetailsBean.GoodsBean, showing the item's name and its
 * quantity prefixed with "x". The list reference is stored as given, so later changes to that list
 * appear once the widget is told its data changed.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatec.haoshua.R;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List<BillingDetailsBean.GoodsBean> mList;

    public GoodsAdapter(Context context, List<BillingDetailsBean.GoodsBean> mList) {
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; recycled rows carry their
        // ViewHolder in the tag, which avoids repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_goodsitem, null);
            holder.tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);
            holder.tv_Count = (TextView) convertView.findViewById(R.id.tv_Count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillingDetailsBean.GoodsBean bean = mList.get(position);
        holder.tv_Name.setText(bean.getName());
        // A num of 3 displays as "x3".
        holder.tv_Count.setText("x" + bean.getNum());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_Name, tv_Count;
    }
}
