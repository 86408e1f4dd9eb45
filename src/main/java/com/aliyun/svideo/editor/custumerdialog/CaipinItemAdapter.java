/*
 * Shows DialogProductBeanNew items as RecyclerView rows, each with a name, a price, a Glide-loaded
 * picture and a checkbox. A tap anywhere on a row flips both the checkbox and the bean's select
 * flag. Each bind sets the checkbox back from that flag, so the choice follows the data when
 * holders are reused. setList and refreshData both replace the list reference and redraw every
 * row.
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

public class CaipinItemAdapter extends RecyclerView.Adapter<CaipinItemAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * Public, and replaced wholesale by setList or refreshData; getItemCount treats null as an
     * empty list.
     */
    public List<DialogProductBeanNew> list;
    private ViewHolder mholder;
    private CaipinItemAdapter.OnItemClickListener mOnItemClickListener;

    public void setList(List<DialogProductBeanNew> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public  CaipinItemAdapter (Context mcontext, List<DialogProductBeanNew> list) {
        this.mcontext = mcontext;
        this.list = list;
    }

    @Override
    public CaipinItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout_ attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dialog_item_new, null);
        CaipinItemAdapter.ViewHolder holder = new CaipinItemAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CaipinItemAdapter.ViewHolder holder, final int position) {
        final DialogProductBeanNew bean = list.get(position);
        holder.name.setText(bean.getName());
        // Example: a stored 1250 shows as 价格:12.5 and 1200 shows as 价格:12.0, because the double
        // division always keeps a decimal.
        double price = bean.getPrice();
        // price is stored in cents
        holder.number.setText("价格:" + (price / 100.0));
        // The override size is read from the ImageView at bind time, which may come before this
        // holder's layout has run.
        Glide.with(mcontext).load(bean.getImage_url()).apply(new RequestOptions().override(holder.image.getWidth(), holder.image.getHeight())).into(holder.image);
        holder.box.setChecked(bean.isSelect());
        // Captures this bind's bean and holder; a later bind of the same view replaces this
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reads the checkbox's current state and writes the opposite into both the box
                    // and the bean, so the two stay equal.
                    if (!holder.box.isChecked()){
                        holder.box.setChecked(true);
                        bean.setSelect(true);
                    }else {
                        holder.box.setChecked(false);
                        bean.setSelect(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(CaipinItemAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView number;
        ImageView image;
        CheckBox box;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            number = (TextView) view.findViewById(R.id.tv_number);
            image = view.findViewById(R.id.iv_img);
            box = view.findViewById(R.id.boxsss);
        }
    }

    public void refreshData(List<DialogProductBeanNew> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
