/*
 * Shows a fixed set of seven food labels followed by one extra collapse row, so the item count is
 * always the label count plus one. Rows inside the array get the normal label background, and the
 * final row gets the collapse background and text.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;

public class ScreenEatViewAdapter extends RecyclerView.Adapter<ScreenEatViewAdapter.EatViewHolder> {

    private Context mContext;

    private String[] strText = {"川菜", "鲁菜", "东北菜", "泡菜", "小虾米", "小龙虾", "炒饭"};

    public ScreenEatViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public EatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_screen_eat_view, parent, false);

        EatViewHolder viewHolder = new EatViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EatViewHolder viewHolder, int position) {

        // Positions 0 to 6 index strText; position 7, equal to strText.length, is the extra
        // collapse row.
        if (position < strText.length) {

            viewHolder.tv_eat_item.setBackgroundResource(R.drawable.home_screen_text_bg);

            viewHolder.tv_eat_item.setText(strText[position]);

        } else {
            viewHolder.tv_eat_item.setBackgroundResource(R.drawable.home_screen_shouqi_text_bg);
            viewHolder.tv_eat_item.setText("收起");

        }
    }

    @Override
    public int getItemCount() {
        // One more than the array length reserves the trailing collapse row, so the seven labels
        // give 8 rows.
        return strText.length + 1;
    }

    class EatViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_eat_item;

        public EatViewHolder(View itemView) {

            super(itemView);

            tv_eat_item = itemView.findViewById(R.id.tv_eat_item);
        }
    }
}
