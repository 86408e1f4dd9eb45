/*
 * Turns a list of HotTopicBean items into ranked rows of a RecyclerView and opens TopicActivity
 * for a row's topic when it is tapped. RecyclerView calls onCreateViewHolder to inflate a row and
 * cache its views, then calls onBindViewHolder each time a row is shown. The rank colour, the rank
 * label and the divider depend only on the position. The title and the count come from the bean.
 */
package com.dradatec.haoshua.mynew.doings.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.bean.HotTopicBean;
import com.dradatec.haoshua.topic.TopicActivity;

import java.util.List;

public class HotTopicAdapter extends RecyclerView.Adapter<HotTopicAdapter.MViewHolder>{

    private Context context;
    /**
     * The constructor keeps this reference without copying it. It must not be null, because
     * getItemCount and onBindViewHolder call it directly.
     */
    private List<HotTopicBean> mList;


    public HotTopicAdapter(Context context, List<HotTopicBean> mList) {

        this.context  = context;
        this.mList  = mList;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hottopic_item,null);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, int position) {

        final HotTopicBean hotTopicBean = mList.get(position);


        // Positions 0 to 2, the first three rows, get the first_three colour, and every later
        // position gets not_the_first_three. Both branches set the background, so a reused row
        // always gets restyled.
        if (position>2){
            Drawable rechargeDefaultDrawable= context.getResources(). getDrawable(R.color.not_the_first_three);
            holder.tv_Ranking.setBackgroundDrawable(rechargeDefaultDrawable);
        }else{
            Drawable rechargeDefaultDrawable= context.getResources(). getDrawable(R.color.first_three);
            holder.tv_Ranking.setBackgroundDrawable(rechargeDefaultDrawable);
        }

        // The rank is 1-based and padded to two digits. Position 0 shows "TOP   01", position 8
        // shows "TOP   09" and position 9 shows "TOP   10".
        if (position<9){
            holder.tv_Ranking.setText("TOP   0"+ (position+1));
        }else{
            holder.tv_Ranking.setText("TOP   "+ (position+1));
        }

        String topic= hotTopicBean.getTopic();
        // A null or empty topic clears the title, so a recycled row does not keep its previous one.
        if (!TextUtils.isEmpty(topic)){
            // Only one leading '#' is removed: "#food" shows "food" and "##x" shows "#x". The
            // intent below still sends the unmodified topic.
            if (topic.startsWith("#")){
                String substring = topic.substring(1, topic.toString().length());
                holder.tv_TopicTitle.setText(substring);
            }else{
                holder.tv_TopicTitle.setText(topic);
            }
        }else{
            holder.tv_TopicTitle.setText("");
        }

        // Appending to "" turns the value into a String, so the String overload of setText is
        // used.
        holder.tv_readCount.setText(hotTopicBean.getHot()+"");

        // The divider is hidden only on the last row. With 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        if (mList.size()-1==position){
            holder.view_bg.setVisibility(View.GONE);
        }else{
            holder.view_bg.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind and captures this position's bean, so a reused row
        // opens its current topic.
        holder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, TopicActivity.class);
                intent.putExtra("topic",hotTopicBean.getTopic());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout rl_click;
        TextView tv_Ranking;
        TextView tv_TopicTitle;
        TextView tv_readCount;
        View view_bg;
        public MViewHolder(View itemView) {
            super(itemView);
            rl_click=itemView.findViewById(R.id.rl_click);
            tv_Ranking= itemView.findViewById(R.id.tv_Ranking);
            tv_TopicTitle=itemView.findViewById(R.id.tv_TopicTitle);
            tv_readCount=itemView.findViewById(R.id.tv_readCount);
            view_bg=itemView.findViewById(R.id.view_bg);
        }
    }


}
