/*
 * Shows video beans as grid cells with a cover image and opens AlivcLittleLiveActivity when a cell
 * is tapped. The activity fills mVideoList through addFirst, which replaces it, and addMore, which
 * appends to it; each change calls notifyDataSetChanged. Cover bitmaps arrive later than the bind,
 * so the position stored in the cell's tag is checked against the list before the image is shown.
 * Edit helpers set a per-item openModify flag or remove items marked isSelected.
 */
package com.dradatec.haoshua.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.DiscoverViewHolder> {
    /**
     * The adapter owns this list. setmVideoList copies into it, while getmVideoList returns the
     * same object, so callers who change it must notify the adapter themselves.
     */
    protected ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();
    protected Context mContext;
    public boolean isEditStatus = false;
    private boolean isMyPublish;

    public TopicAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;

    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false);
        return new DiscoverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder holder, int position) {
        final LittleLiveVideoInfo.LiveListBean liveListBean = mVideoList.get(position);
        // The tag holds the bound position; the click listener and the cover callback read it
        // later.
        holder.itemView.setTag(position);
        if (!TextUtils.isEmpty(liveListBean.getImage_url())) {
            // Glide first fetches the bitmap; only once it is ready is the same URL handed to
            // HSImageUtils.loadCenterCrop for the cover view.
            Glide.with(mContext).asBitmap().load(liveListBean.getImage_url()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A holder rebound to another item in the meantime keeps that item's cover.
                    int pos = (Integer) holder.itemView.getTag();
                    // The size check runs first. A list shortened since binding, such as a refresh
                    // down to 3 items while the tag still says 4, returns instead of indexing out
                    // of range.
                    if (pos >= mVideoList.size() || mVideoList.get(pos) != liveListBean) {
                        return;
                    }
                    if (!TextUtils.isEmpty(liveListBean.getImage_url())) {
                        HSImageUtils.loadCenterCrop(mContext, liveListBean.getImage_url(), holder.iv_discover_fengmian);
                    } else {
                        holder.iv_discover_fengmian.setImageResource(R.color.color9999);
                    }
                }
            });
        } else {
            // Cancels any Glide request aimed at this recycled view before the placeholder colour
            // is shown.
            Glide.with(mContext).clear(holder.iv_discover_fengmian);
            holder.iv_discover_fengmian.setImageResource(R.color.color9999);
        }

                // The listener reads the tag when the cell is tapped, not when it is bound. It
                // passes that index and the whole list to TempDataManger; the Intent itself
                // carries no extras.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                        TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) view.getTag(), mVideoList);
                        mContext.startActivity(intent);
                    }
                });

    }

    /**
     * canLoadMore in the activity uses this, so an empty list blocks load-more.
     */
    public boolean hasData() {
        if (CollectionUtils.isEmpty(mVideoList)) {
            return false;
        }
        return true;
    }

    /**
     * Sets the flag on every item and rebinds every cell.
     */
    public void openModify() {
        if (mVideoList != null) {
            for (int i = 0; i < mVideoList.size(); i++) {
                mVideoList.get(i).openModify = true;
            }
        }
        notifyDataSetChanged();
    }

    public void closeModify() {
        if (mVideoList != null) {
            for (int i = 0; i < mVideoList.size(); i++) {
                mVideoList.get(i).openModify = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removing through the Iterator lets items be dropped during the walk without a
     * ConcurrentModificationException.
     */
    public void removeSelected() {
        Log.e("CCCCCC", "removeSelected ");
        if (mVideoList != null) {
            Iterator<LittleLiveVideoInfo.LiveListBean> it = mVideoList.iterator();
            while (it.hasNext()) {
                LittleLiveVideoInfo.LiveListBean liveBean = it.next();
                if (liveBean.isSelected) {
                    it.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }


    /**
     * Looks up the cell's views once per holder. The featured label and the play-count views are
     * hidden at creation, and binding never shows them again.
     */
    public static class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_nearby_desc;
        public TextView tv_nearby_username;
        public RoundAngleImageView iv_discover_fengmian;
        public ImageView iv_discover_user_icon;
        public TextView tv_state_text;
        public TextView tv_discover_like_num;
        public TextView tv_IsFeaturedVideo;
        public TextView tv_play_count;
        public ImageView iv_play_count;
        public CheckBox checkbox_video_item;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            iv_play_count = itemView.findViewById(R.id.iv_play_count);
            checkbox_video_item =itemView. findViewById(R.id.checkbox_video_item);
            iv_discover_fengmian = itemView.findViewById(R.id.iv_discover_fengmian);
            tv_state_text = itemView.findViewById(R.id.tv_state_text);
            tv_nearby_username = itemView.findViewById(R.id.tv_nearby_username);
            tv_nearby_desc = itemView.findViewById(R.id.tv_nearby_desc);
            iv_discover_user_icon = itemView.findViewById(R.id.iv_discover_user_icon);
            tv_discover_like_num = itemView.findViewById(R.id.tv_discover_like_num);
            tv_IsFeaturedVideo = itemView.findViewById(R.id.tv_IsFeaturedVideo);
            tv_play_count = itemView.findViewById(R.id.tv_play_count);
            tv_IsFeaturedVideo.setVisibility(View.GONE);
            tv_play_count.setVisibility(View.GONE);
            iv_play_count.setVisibility(View.GONE);

        }
    }

    /**
     * A null or empty page 1 still clears the list, so a topic without videos shows an empty grid.
     */
    public void addFirst(List<LittleLiveVideoInfo.LiveListBean> item) {
        if (item == null || item.isEmpty()) {
            mVideoList.clear();
            notifyDataSetChanged();
            return;
        }
        mVideoList.clear();
        mVideoList.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * A null or empty page changes nothing and causes no rebind.
     */
    public void addMore(List<LittleLiveVideoInfo.LiveListBean> item) {
        if (item == null || item.isEmpty()) {
            return;
        }
        mVideoList.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first bean for each video_uuid, in input order: uuids a, b, a, c give a, b, c. A
     * null uuid counts as a single key, and the input list is left unchanged.
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> removeDuplicteUsers(List<LittleLiveVideoInfo.LiveListBean> list) {
        ArrayList<LittleLiveVideoInfo.LiveListBean> temp = new ArrayList<>();
        HashSet<String> ids = new HashSet<>();
        for (LittleLiveVideoInfo.LiveListBean liveBean : list) {
            if (ids.add(liveBean.getVideo_uuid())) {
                temp.add(liveBean);
            }
        }
        return temp;
    }

    public ArrayList<LittleLiveVideoInfo.LiveListBean> getmVideoList() {
        return mVideoList;
    }

    /**
     * Copies the given items into the owned list, so later changes to the argument are not shown.
     */
    public void setmVideoList(ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }

    public boolean isMyPublish() {
        return isMyPublish;
    }

    public void setIsMyPublish(boolean isMyPublish) {
        this.isMyPublish = isMyPublish;
    }
}
