/*
 * Supplies strings to a list-style view, one text row per entry, with each row's position used as
 * its item id.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatec.haoshua.R;

import java.util.List;

public class FujinXialaAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDataList;
    private LayoutInflater mLayoutInflater;
    public FujinXialaAdapter(Context mContext, List<String> mDataList) {
        this.mDataList = mDataList;
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call without reusing convertView, so each visible row costs
        // one inflate.
        View view = View.inflate(mContext, R.layout.fragment_funjin_xiala_item, null);

        TextView textview = (TextView) view.findViewById(R.id.item_main_tv);
        textview.setText(mDataList.get(position));
        return view;
    }
}
