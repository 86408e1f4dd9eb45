/*
 * Shows a vertical column of category names and highlights the selected row with a white
 * background, while every other row gets the `R.color.assa` colour. A click reports the row's
 * position, which is stored as the view tag, to the registered listener. Clicking does not move
 * the highlight itself: the caller must call `setSelectedPosition`, which redraws every row.
 */
package com.dradatec.haoshua.mine.shopclassifynew;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.CartInfo;

import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.MyViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context mContext;    //上下文
    private List<CartInfo.DataBean.ListsBean> mDatas;

    /**
     * Starts at 0, so the first category is highlighted before the user clicks anything.
     */
    private int selectedPosition = 0;
    private View viewClassify;

    private OnItemClickListener mOnItemClickListener = null;

    public LeftAdapter(Context mContext,List<CartInfo.DataBean.ListsBean> mDatas){
        this.mContext = mContext;
        this.mDatas = mDatas;

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_classify_rv_adapter, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);

        // The adapter itself is the single click listener for all rows, and it tells rows apart
        // only by the tag that `onBindViewHolder` sets.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Requires `mDatas` to be non-null and `position` to be within its bounds.
        CartInfo.DataBean.ListsBean bean = mDatas.get(position);
        holder.tv.setText(bean.getCategory_name());

        if (position == selectedPosition){
            //选中项显示白色背景
            holder.tv.setBackgroundColor(Color.WHITE);
        }else {
            holder.tv.setBackgroundColor(mContext.getResources().getColor(R.color.assa));
        }
        // The tag is reset on every bind because RecyclerView reuses a view for different
        // positions; without this, a recycled row would report its old position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        //监听选中对象
        if (mOnItemClickListener != null){
            //此处的tag为onBindViewHolder中holder.itemView.setTag(position);保存的position
            mOnItemClickListener.onItemClick(v,(Integer) v.getTag());

        }
    }

    public void setOnItemClickListener (OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

     class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        public MyViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.classsify_tv);
        }
    }

    //点击事件的回调接口
   public interface OnItemClickListener{
        void onItemClick(View view,int position);
   }

    /**
     * `notifyDataSetChanged` rebinds every row, so both the previously highlighted row and the
     * newly selected one repaint with the right background.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
