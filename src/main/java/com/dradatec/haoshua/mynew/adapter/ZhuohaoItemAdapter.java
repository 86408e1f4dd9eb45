/*
 * Shows table numbers (ZhuoHaoBean) as item_zhuohao cells. setList replaces the owned list and
 * records a mode plus a second int, then notifies the view. Only the CLICK mode changes colors:
 * cells whose table number is in tempList get an orange background with white text, and the rest
 * get a white background with dark text. tempList comes from the four-argument setList and must be
 * set before rendering in CLICK mode.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.ZhuoHaoBean;

import java.util.ArrayList;
import java.util.List;

public class ZhuohaoItemAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; setList copies the given items into it.
     */
    private List<ZhuoHaoBean> mList = new ArrayList<>();

    /**
     * Mode values compared with currentType; getView changes colors only for CLICK.
     */
    public final int DELETE = 0x00001;  //桌号管理

    public final int CLICK = 0x00002;//扫码点餐

    public final int QUAN = 0x00003;//优惠券选择

    private Context context1;

    public ZhuohaoItemAdapter(Context mcont) {
        this.context1 = mcont;
    }

    private int currentType;
    private int qyanxuan;


    /**
     * Clears before adding, so each call replaces the previous items.
     */
    public void setList(List<ZhuoHaoBean> list, int currentType, int qyanxuan) {
        mList.clear();
        mList.addAll(list);
        this.currentType = currentType;
        this.qyanxuan = qyanxuan;
        notifyDataSetChanged();
    }

    private List<String> tempList;

    /**
     * Stores tempList before delegating, so it is already in place when the delegate's
     * notifyDataSetChanged triggers new getView calls.
     */
    public void setList(List<ZhuoHaoBean> list, List<String> tempList, int currentType, int qyanxuan) {
        this.tempList = tempList;
        setList(list, currentType, qyanxuan);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ZhuoHaoBean mBean = mList.get(position);

        ViewHold mViewHold;
        if (view == null) {
            // Inflated without a parent; the holder saved as the tag lets later reuse skip
            // findViewById.
            view = View.inflate(context1, R.layout.item_zhuohao, null);
            mViewHold = new ViewHold();
            mViewHold.number = (TextView) view.findViewById(R.id.number);
            view.setTag(mViewHold);
        } else {
            mViewHold = (ViewHold) view.getTag();
        }
        mViewHold.number.setText(mBean.getTable_num());
        // For example, if tempList holds the number of table A but not of table B, A's cell is
        // orange with white text and B's is white with black_212121 text.
        if (currentType == CLICK) {
            mViewHold.number.setBackgroundColor(ContextCompat.getColor(context1,
                    tempList.contains(mList.get(position).getTable_num()) ? R.color.colorFF8400 : R.color.white));
            mViewHold.number.setTextColor(ContextCompat.getColor(context1,
                    !tempList.contains(mList.get(position).getTable_num()) ? R.color.black_212121 : R.color.white));
        }


        return view;
    }

    /**
     * Static holder, so it keeps no reference to the adapter.
     */
    private static class ViewHold {
        private TextView number;
    }
}
