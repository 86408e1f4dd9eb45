package com.dradatec.haoshua.videoroom.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;

import java.util.List;

/**
 * 打印桌号单选网格
 */
public class ZhuoSelectRecycleAdapter extends RecyclerView.Adapter<ZhuoSelectRecycleAdapter.RadioViewHolder> {
    private Context mContext;
    private List<String> mTableNumbers;
    private int mSelectPosition = -1;

    public ZhuoSelectRecycleAdapter(Context context, List<String> tableNumbers) {
        this.mContext = context;
        this.mTableNumbers = tableNumbers;
    }

    /**
     * @return 选中的桌号，未选中时为 null
     */
    public String getSelectTable_number() {
        if (mSelectPosition < 0 || mSelectPosition >= mTableNumbers.size()) {
            return null;
        }
        return mTableNumbers.get(mSelectPosition);
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_radio_recycle, parent, false);
        return new RadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RadioViewHolder holder, int position) {
        holder.rb_item.setText(mTableNumbers.get(position));
        holder.rb_item.setChecked(position == mSelectPosition);
        holder.rb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTableNumbers == null ? 0 : mTableNumbers.size();
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        RadioButton rb_item;

        RadioViewHolder(View itemView) {
            super(itemView);
            rb_item = itemView.findViewById(R.id.rb_item);
        }
    }
}
