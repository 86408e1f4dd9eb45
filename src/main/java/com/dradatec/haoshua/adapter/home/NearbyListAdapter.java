/*
 * Binds a list of nearby videos by loading each item's cover image from its url, and opens
 * AlivcLittleLiveActivity when any row is tapped. setVideoList keeps the list by reference and
 * triggers a full rebind, and a null list shows no rows.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.bean.NearByVideoInfo;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;

import java.util.List;

public class NearbyListAdapter extends RecyclerView.Adapter<NearbyListAdapter.NearbyViewHolder> {
    private Context mContext;
    private List<NearByVideoInfo.DataBean> mVideoList;

    public NearbyListAdapter(Context context) {
        mContext = context;
    }

    public void setVideoList(List<NearByVideoInfo.DataBean> videoList) {
        // Stores the caller's list itself, not a copy, so later changes to that list show only
        // after the adapter is notified.
        mVideoList = videoList;
        notifyDataSetChanged();
    }

    @Override
    public NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_neaby_view, parent, false);
        NearbyViewHolder nearbyViewHolder = new NearbyViewHolder(itemView);
        return nearbyViewHolder;
    }

    @Override
    public void onBindViewHolder(NearbyViewHolder holder, int position) {
        NearByVideoInfo.DataBean bean = mVideoList.get(position);
        // Null entries are skipped.
        if (bean != null) {
            Glide.with(mContext).load(bean.getUrl()).into(holder.iv_fengmian);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity, for example an application context; the intent carries no data
                    // about the tapped video.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Before setVideoList is called the list is null, which counts as zero rows.
        return mVideoList == null ? 0 : mVideoList.size();
    }

    /**
     * Finds the row's views once when the holder is created; only iv_fengmian is bound in
     * onBindViewHolder.
     */
    class NearbyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_nearby_user_header;  //用户头像
        private TextView tv_nearby_username;  //用户名字
        private TextView tv_like_num;  //点赞
        private ImageView iv_fengmian;  //视频封面
        private TextView tv_distance_num;  //距离


        public NearbyViewHolder(View itemView) {
            super(itemView);
            iv_fengmian = itemView.findViewById(R.id.iv_fengmian);
            iv_nearby_user_header = itemView.findViewById(R.id.iv_nearby_user_header);
            tv_nearby_username = itemView.findViewById(R.id.tv_nearby_username);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            tv_distance_num = itemView.findViewById(R.id.tv_distance_num);
        }


    }
}
