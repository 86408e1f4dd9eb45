/*
 * Shows SystemMsgNew items as rows of title, content and time. The adapter keeps its own list,
 * which setList replaces as a whole, and binds each row from that list by position.
 */
package com.dradatec.haoshua.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.SystemMsgNew;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.ViewHolder> {
    private final Context mContext;

    /**
     * Owned by the adapter. setList copies into it, so later changes to the caller's list do not
     * reach the rows until setList is called again.
     */
    private List<SystemMsgNew> list = new ArrayList<>();
    private ItemClickListener mItemClickListener;


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public SystemMsgAdapter(Context context) {
        mContext = context;
    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // the layout params.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_system_msg, parent, false);

        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SystemMsgNew systemMsg = list.get(position);
        // The tag holds the position of the latest bind, since recycled rows are rebound to new
        // positions.
        holder.itemView.setTag(position);
        // An empty or null value clears the recycled TextView's text.
        if (!TextUtils.isEmpty(systemMsg.getTitle())) {
            holder.tv_msg_title.setText(systemMsg.getTitle());
        } else {
            holder.tv_msg_title.setText("");
        }
        if (!TextUtils.isEmpty(systemMsg.getContent())) {
            holder.tv_msg_content.setText(systemMsg.getContent());
        } else {
            holder.tv_msg_content.setText("");
        }
        // Only null is tested here; an empty string already shows as empty text.
        if(systemMsg.getCreate_at()!=null){
            holder.tv_time.setText(systemMsg.getCreate_at());

        } else {
            holder.tv_time.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Clears the list and refills it from the argument, then redraws every row. A null argument
     * makes addAll throw.
     */
    public void setList(List<SystemMsgNew> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_msg_title;
        public TextView tv_msg_content;

        /**
         * The three TextViews are looked up once per inflated row, so binding does no view
         * lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_msg_title = itemView.findViewById(R.id.tv_msg_title);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
        }
    }
}
