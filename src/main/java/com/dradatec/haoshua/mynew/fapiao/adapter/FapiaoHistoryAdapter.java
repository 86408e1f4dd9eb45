/*
 * Lists invoice titles, one row per bean, showing the company name or the personal title depending
 * on type. setList replaces the whole list and redraws every row. A tap on any row opens the same
 * detail activity, and the Intent carries no data from the row.
 */
package com.dradatec.haoshua.mynew.fapiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.fapiao.FapiaoHistoryDetailActivity;
import com.dradatec.haoshua.mynew.fapiao.bean.FaPiaoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票历史：每行显示发票抬头，点击进入发票详情
 */
public class FapiaoHistoryAdapter extends RecyclerView.Adapter<FapiaoHistoryAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty so getItemCount works before setList. setList must not be given null, since
     * getItemCount calls size on the list.
     */
    private List<FaPiaoBean> mList = new ArrayList<>();

    public FapiaoHistoryAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<FaPiaoBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fapiao_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FaPiaoBean faPiaoBean = mList.get(position);
        // type 1 是公司抬头，0 是个人抬头
        if (faPiaoBean.getType() == 1) {
            holder.tv_fapiao_taitou.setText(faPiaoBean.getCompany_name());
        } else {
            // Any type other than 1, not only 0, shows taitou_name.
            holder.tv_fapiao_taitou.setText(faPiaoBean.getTaitou_name());
        }
        // The listener is replaced on each bind, so a recycled row never keeps an older row's
        // handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent has no extras, so the detail screen gets nothing about which title
                // was tapped.
                mContext.startActivity(new Intent(mContext, FapiaoHistoryDetailActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the one title view so binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_fapiao_taitou;

        ViewHolder(View itemView) {
            super(itemView);
            tv_fapiao_taitou = itemView.findViewById(R.id.tv_fapiao_taitou);
        }
    }
}
