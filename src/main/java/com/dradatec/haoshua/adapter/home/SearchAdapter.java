/*
 * Lists category names from SelectBean and reports taps to an OnClickItem callback, together with
 * the item's position and a type set by the caller. setSearchListList keeps the list by reference.
 * Each holder records the position it was last bound to, and its single click listener, attached
 * when the holder is created, reads that position when tapped.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.SelectBean;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.NearbyViewHolder> {
    private Context mContext;
    private List<SelectBean.CategoryListBean> mSearchList;

    public SearchAdapter(Context context) {
        mContext = context;
    }

    public void setSearchListList(List<SelectBean.CategoryListBean> SearchList) {
        // Keeps the caller's list itself, not a copy; a null list shows no rows.
        mSearchList = SearchList;
        notifyDataSetChanged();
    }

    private OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_select, parent, false);
        NearbyViewHolder nearbyViewHolder = new NearbyViewHolder(itemView);
        return nearbyViewHolder;
    }

    @Override
    public void onBindViewHolder(final NearbyViewHolder holder, int position) {
        SelectBean.CategoryListBean bean = mSearchList.get(position);
        if (bean != null) {
            holder.tv_search_content.setText(bean.getName());
            // Recording the position on the holder lets the listener, created once per holder,
            // find the bean for whichever row the recycled holder now shows.
            holder.setSelectIndex(position);
        }
    }

    @Override
    public int getItemCount() {
        return mSearchList == null ? 0 : mSearchList.size();
    }

    /**
     * A value the caller sets; the adapter only passes it through to onClickWhichItem.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_search_content;
        private int selectIndex;

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public NearbyViewHolder(View itemView) {
            super(itemView);
            tv_search_content = itemView.findViewById(R.id.tv_search_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is looked up again from the current list at click time, and the
                    // callback fires only when a listener is registered and the entry is not null.
                    SelectBean.CategoryListBean bean = mSearchList.get(getSelectIndex());
                    if (onClickItem != null && bean != null) {
                        onClickItem.onClickWhichItem(bean, getSelectIndex(), getType());
                    }

                }
            });
        }
    }

    /**
     * Callback that receives the tapped category, its list position and the adapter's type value.
     */
    public interface OnClickItem {
        void onClickWhichItem(SelectBean.CategoryListBean bean, int index, int type);
    }
}
