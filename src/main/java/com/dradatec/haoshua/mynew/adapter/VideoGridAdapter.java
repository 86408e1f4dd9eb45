/*
 * Shows LocalVideoModel entries as grid cells, each with a cover loaded from the video's file path
 * and a duration label. Clicks go to an optional listener with the current position and its model.
 * setData swaps the list and redraws every cell.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.LocalVideoModel;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;
import java.util.Locale;

/**
 * 本地视频网格：封面取视频帧，右下角显示时长
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.ViewHolder> {
    private Context mContext;
    private List<LocalVideoModel> mList;
    private OnItemClickListener mOnItemClickListener;

    public VideoGridAdapter(Context context, List<LocalVideoModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the list reference and redraws every cell. A null list shows an empty grid.
     */
    public void setData(List<LocalVideoModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LocalVideoModel model = mList.get(position);
        // The video file path itself is passed as the image source for the cover.
        HSImageUtils.loadCenterCrop(mContext, model.getVideoPath(), holder.iv_cover);
        // The duration is in milliseconds. For example, 125000 becomes 125 seconds and shows as
        // "02:05". Minutes are not capped, so 3725 seconds shows as "62:05".
        long seconds = model.getDuration() / 1000;
        holder.tv_duration.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, because
                    // items may have moved since. NO_POSITION means the item was removed before
                    // the next layout.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // The model is read from the current mList, so after setData it matches
                        // the current list.
                        mOnItemClickListener.onItemClick(pos, mList.get(pos));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_duration;

        ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_duration = itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LocalVideoModel localVideoModel);
    }
}
