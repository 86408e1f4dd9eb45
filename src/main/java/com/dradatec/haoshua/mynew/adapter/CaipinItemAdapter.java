/*
 * Binds a list of cart products to rows that show name, price, image and a checkbox, and tracks
 * which products the user has picked. setList supplies the products, a category id and a shared
 * list of already selected products. onBindViewHolder sets each checkbox from that list, the
 * product's isSelected flag and the category id. Tapping a row toggles its checkbox, adds the
 * product to the shared list on its first check, updates isSelected and then reports the row
 * position to the registered listener.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class CaipinItemAdapter extends RecyclerView.Adapter<CaipinItemAdapter.ViewHolder> {
    private Context mcontext;
    private ViewHolder mholder;
    /**
     * Holds the caller's list object itself, not a copy; setList and refreshData replace it.
     */
    public List<CartInfo.DataBean.ListsBean.ProductListsBean> list;
    /**
     * Shared with the caller, so products added here are visible to it. Unchecking never removes a
     * product; only its isSelected flag is cleared.
     */
    public  List<CartInfo.DataBean.ListsBean.ProductListsBean> alreadySelectGoods_list;
    private OnItemClickListener mOnItemClickListener;
    private int category_id;
    public void setList(List<CartInfo.DataBean.ListsBean.ProductListsBean> list,int cartegory_id,List<CartInfo.DataBean.ListsBean.ProductListsBean> alreadySelectGoods_list) {
        this.list = list;
        this.category_id = cartegory_id;
        this.alreadySelectGoods_list=alreadySelectGoods_list;
        // Rebinds every row so the checkboxes follow the new category id and selection list.
        notifyDataSetChanged();
    }



    public CaipinItemAdapter(Context mcontext, List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        this.mcontext = mcontext;
        this.list = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout parameters of the item's root view, so the
        // layout manager applies its defaults.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dialog_item_new2,null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartInfo.DataBean.ListsBean.ProductListsBean lock = list.get(position);
        holder.name.setText(lock.getName());
        // The price is truncated to an integer and then divided by 100 as a double: 1250 shows
        // 12.5 and 1200 shows 12.0.
        holder.number.setText("价格:"+((double)lock.getPrice().intValue())/100d);
        if (!TextUtils.isEmpty(lock.getImage_url())) {
            HSImageUtils.loadCenterCrop(mcontext, lock.getImage_url(), holder.image);
        } else {
            // Cancels any load still pending for this recycled view so an earlier row's image
            // cannot arrive after the placeholder colour is set.
            Glide.with(mcontext).clear(holder.image);
            holder.image.setImageResource(R.color.color9999);
        }
        // A row that was tapped shows its selection. Any other row starts checked only when its
        // category id equals the one passed to setList; before setList that id is 0.
        if (alreadySelectGoods_list != null && alreadySelectGoods_list.contains(lock)
                ? lock.isSelected : lock.getCategory_id() == category_id){
            holder.box.setChecked(true);

        }else{
            holder.box.setChecked(false);
        }
         // The listener captures this bind's product, so each rebind replaces it and a tap always
         // acts on the product shown.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // If setList was never called the selection list is null and contains throws
                 // after the checkbox has already toggled; the catch logs this and the listener
                 // below is still notified.
                 try {
                     if (!holder.box.isChecked()){
                         holder.box.setChecked(true);
                         if (!alreadySelectGoods_list.contains(lock)){
                             alreadySelectGoods_list.add(lock);
                         }
                         lock.setSelected(true);

                     }else{
                         // The product stays in the selection list with isSelected false, so the
                         // bind rule, which trusts isSelected for listed products, keeps showing
                         // it unchecked.
                         holder.box.setChecked(false);
                         if (alreadySelectGoods_list.contains(lock)){
                             lock.setSelected(false);
                         }
                     }
                 }catch (Exception e){
                     e.printStackTrace();
                 }
                 if (mOnItemClickListener != null) {
                     // getAdapterPosition gives the row's current position, which is
                     // RecyclerView.NO_POSITION (-1) while the row is being removed.
                     mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                 }
             }
         });
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView number;
        ImageView image;
        CheckBox box;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            number = (TextView) itemView.findViewById(R.id.tv_number);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            box=(CheckBox)itemView.findViewById(R.id.boxsss);
        }
    }
    /**
     * Replaces only the products; the category id and the selection list stay as setList left
     * them.
     */
    public void refreshData(List<CartInfo.DataBean.ListsBean.ProductListsBean> shopBean) {
        this.list = shopBean;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }



}
