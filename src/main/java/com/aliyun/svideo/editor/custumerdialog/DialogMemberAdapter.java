/*
 * Binds DialogProductBean.DataBean rows with a title, the raw price, a Glide thumbnail and a
 * checkbox, and reports each checkbox click to the listener with the row's bind-time position.
 * Selection lives in each bean's selector flag. In single mode, mChecked also holds the last bean
 * picked so the next pick can clear it. setOnItemClickListener must be called before the first
 * checkbox click, since both branches call the listener.
 */
package com.aliyun.svideo.editor.custumerdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.editor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Style 1 reports every checkbox click. Any other style keeps a single checked row by unchecking
 * the row clicked before. A click is written into the row's bean, so a recycled view shows it.
 */
public class DialogMemberAdapter extends RecyclerView.Adapter<DialogMemberAdapter.ViewHolder> {

    private Context mcontext;
    private List<DialogProductBean.DataBean> list;
    /**
     * Last bean picked in single mode; null until the first pick and unused when style is 1.
     */
    private DialogProductBean.DataBean mChecked;
    private final int style;
    private OnItemClickListener mOnItemClickListener;

    public DialogMemberAdapter(Context mcontext, List<DialogProductBean.DataBean> list,int style){
        this.mcontext =mcontext;
        this.list =list;
        this.style =style;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dialog_item,null);
        ViewHolder holder =new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final  DialogProductBean.DataBean bean= list.get(position);
        holder.name .setText(bean.getTitle());
        // The price is shown exactly as getPrice returns it, with no scaling.
        holder.number.setText("价格:" + bean.getPrice());
        Glide.with(mcontext).load(bean.thumb).apply(new RequestOptions().override(holder.image.getWidth(), holder.image.getHeight())).into(holder.image);
        // Reset from the bean on every bind so a recycled view does not keep another row's check.
        holder.box.setChecked(bean.isSelector());
        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (style ==1){
                    // A CheckBox toggles itself before its click listener runs, so this copies the
                    // new state into the bean.
                    bean.setSelector(holder.box.isChecked());
                    mOnItemClickListener.onItemClick(position);
                }else {
                    // single selection: uncheck the previously checked row; the clicked row stays checked
                    if (mChecked != null && mChecked != bean){
                        mChecked.setSelector(false);
                    }
                    mChecked =bean;
                    // Set to true even when the clicked box was already checked: the click
                    // unchecked the view, but the redraw below checks it again. Example with rows
                    // A and B: pick A, then picking B clears A and the redraw shows only B;
                    // tapping B again leaves B checked.
                    bean.setSelector(true);
                    // Redraws every row, because the previously checked row may sit at any
                    // position.
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; a null list from the constructor or refreshData throws.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView number;
        ImageView image;
        CheckBox box;
        public ViewHolder(View view) {
            super(view);
            name =view.findViewById(R.id.tv_name);
            number =view.findViewById(R.id.tv_number);
            image =view.findViewById(R.id.iv_img);
            box =view.findViewById(R.id.boxsss);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void refreshData(List<DialogProductBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
