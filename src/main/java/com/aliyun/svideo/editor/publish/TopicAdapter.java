/*
 * Binds TopicBean items to rows that show a heat value and topic text. A tapped row's topic text
 * is reported to the ITopicItemClick set through setiTopicItemClick. onBindViewHolder stores the
 * bound position in the holder, and the holder's click listener uses it to look up the bean in
 * mList. The list is held by reference, so a caller that changes it must notify the adapter
 * itself.
 */
package com.aliyun.svideo.editor.publish;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.editor.R;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.MViewHolder> {

    private Context context;
    private List<TopicBean> mList;
    public ITopicItemClick iTopicItemClick;


    public TopicAdapter(Context context, List<TopicBean> list) {
        this.context = context;
        this.mList = list;
    }


    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout parameters are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.topic_item, null);
        MViewHolder viewHolder = new MViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {

        TopicBean bean = mList.get(position);
        Log.e("输入看看","热度："+bean.getHot());
        // Text is cleared when no value exists, so a recycled row does not keep its previous text
        // when hot is null or topic is empty.
        if (bean.getHot() != null) {
            holder.tv_hot.setText(bean.getHot() + "");
        } else {
            holder.tv_hot.setText("");
        }
        if (!TextUtils.isEmpty(bean.getTopic()))
            holder.tv_topic.setText(bean.getTopic());
        else
            holder.tv_topic.setText("");

        // Stores the adapter position at bind time, because the click listener is created once per
        // holder and needs the current row.
        holder.setIndex(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_topic;
        public TextView tv_hot;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_topic = itemView.findViewById(R.id.tv_topic);
            tv_hot = itemView.findViewById(R.id.tv_hot);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean at the position stored by the last bind. iTopicItemClick is
                    // called directly, so setiTopicItemClick must be called before any row can be
                    // tapped.
                    int index = getIndex();
                    TopicBean bean=  mList.get(index);
                    if (bean!=null) {
                        iTopicItemClick.onItemOclick(bean.getTopic());
                    }
                }
            });
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Position in mList from the most recent onBindViewHolder call for this holder.
         */
        private int index;
    }


    public void setiTopicItemClick(ITopicItemClick iTopicItemClick) {
        this.iTopicItemClick = iTopicItemClick;
    }
}
