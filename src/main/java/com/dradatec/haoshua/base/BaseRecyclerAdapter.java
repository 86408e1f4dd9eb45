/*
 * Generic RecyclerView adapter that keeps a mutable item list and pairs each list edit with the
 * matching change notice, so rows animate in step with the data. Holders come from subclasses
 * through onCreateBaseViewHolder, except the LOADMORE view type, which gets a shared loading-more
 * row. A click listener set beforehand is attached to each new holder. Subclasses still supply
 * onBindViewHolder.
 */
package com.dradatec.haoshua.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.statusbar.LoadingMoreHolderRecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<FT> extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    protected List<FT> data = new ArrayList<>();
    protected LayoutInflater mInflater;
    private OnItemClickListener mItemClick;
    private OnListSizeChangedListener mOnListSizeChangedListener;

    public BaseRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public OnItemClickListener getmItemClick() {
        return mItemClick;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.mItemClick = onItemClick;
    }

    /**
     * Swaps the list reference without sending any notice, so callers must notify afterwards.
     * Later edits here also change the caller's own list object.
     */
    public void setData(List<FT> data) {
        this.data = data;
    }

    public List<FT> getData() {
        return data;
    }

    /**
     * Appends at the old end: with 3 items and 2 new ones, positions 3 and 4 are announced as
     * inserted.
     */
    public void addAll(List<FT> model) {
        int position = this.data.size();
        this.data.addAll(position, model);
        notifyItemRangeInserted(position, model.size());
    }

    public void add(FT model) {
        int position = this.data.size();
        this.data.add(model);
        notifyItemRangeInserted(position, 1);
    }

    public void insert(FT model, int index) {
        this.data.add(index, model);
        notifyItemInserted(index);
    }

    public void remove(int index) {
        this.data.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Unlike clear, this sends a full refresh rather than a ranged removal.
     */
    public void removeAll() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Reads the size before clearing, so the removed range covers every former row.
     */
    public void clear() {
        if (this.data == null) {
            return;
        }
        int oldsize = this.data.size();
        this.data.clear();
        notifyItemRangeRemoved(0, oldsize);
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        if (viewType == InKeHolderModel.LOADMORE) {
            holder = new LoadingMoreHolderRecycle(mInflater.inflate(R.layout.common_loading_more, parent, false));
        } else {
            holder = onCreateBaseViewHolder(parent, viewType);
        }

        // Only holders created after setOnItemClick get the listener; holders that already exist
        // are not updated.
        if (mItemClick != null) {
            holder.setOnItemCliCkListener(mItemClick);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Returns null instead of throwing when the list is missing or the index falls outside 0 to
     * size minus one.
     */
    protected FT getItem(int position) {
        if (data == null || data.size() == 0 || position < 0 || position > data.size() - 1) {
            return null;
        }
        return data.get(position);
    }

    public abstract BaseRecycleViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public void setOnListSizeChangedListener(OnListSizeChangedListener listener) {
        mOnListSizeChangedListener = listener;
    }

    /**
     * Does a full refresh, then passes the current item count to the size listener if one is set.
     */
    public void notifyDataSetChangedWithListener() {
        super.notifyDataSetChanged();
        if (mOnListSizeChangedListener != null) {
            mOnListSizeChangedListener.onListSizeChanged(getItemCount());
        }
    }

    public interface OnListSizeChangedListener {
        void onListSizeChanged(int size);
    }
}
