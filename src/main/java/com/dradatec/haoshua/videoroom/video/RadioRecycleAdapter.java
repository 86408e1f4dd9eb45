/*
 * A single-choice grid of strings shown as radio buttons. The choice is kept as an index into the
 * list, not in the buttons. A click stores the clicked row's index and rebinds every row, so only
 * that row shows as checked. getSelectItemMoney turns the index back into its string.
 */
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
 * 打赏金额单选网格
 */
public class RadioRecycleAdapter extends RecyclerView.Adapter<RadioRecycleAdapter.RadioViewHolder> {
    private Context mContext;
    private List<String> mMoneyList;
    /**
     * -1 means nothing has been chosen yet.
     */
    private int mSelectPosition = -1;

    public RadioRecycleAdapter(Context context, List<String> moneyList) {
        this.mContext = context;
        this.mMoneyList = moneyList;
    }

    /**
     * @return 选中的金额，未选中时为 null
     */
    public String getSelectItemMoney() {
        // The range check also returns null after the list has shrunk below the stored index.
        if (mSelectPosition < 0 || mSelectPosition >= mMoneyList.size()) {
            return null;
        }
        return mMoneyList.get(mSelectPosition);
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_radio_recycle, parent, false);
        return new RadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RadioViewHolder holder, int position) {
        holder.rb_item.setText(mMoneyList.get(position));
        holder.rb_item.setChecked(position == mSelectPosition);
        holder.rb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, so a row
                // that has moved reports its current index. NO_POSITION (-1) reads as no choice.
                mSelectPosition = holder.getAdapterPosition();
                // A full rebind is needed so the button that was checked before is cleared.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid.
        return mMoneyList == null ? 0 : mMoneyList.size();
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        RadioButton rb_item;

        RadioViewHolder(View itemView) {
            super(itemView);
            rb_item = itemView.findViewById(R.id.rb_item);
        }
    }
}
