/*
 * Shows a list of short videos that the user either published or liked. The isMyPublish flag picks
 * which, and it switches the bottom counter between play count and like count. Callers load data
 * through addFirst (replace), addMore (append) or setmVideoList, and each of these calls
 * notifyDataSetChanged. Each bound row sizes its cover from the video's own width and height,
 * labels its review or featured status, and shows a checkbox when the item's openModify flag is
 * set. A row tap either toggles selection, when isMyPublish and isEditStatus are both true, or
 * passes the clicked position and the whole list to TempDataManger before opening
 * AlivcLittleLiveActivity; removeSelected later drops the toggled items.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.DisplayMetricsUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.widget.GlideCircleWithBorder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MyVideoAndDianZanAdapter extends RecyclerView.Adapter<MyVideoAndDianZanAdapter.DiscoverViewHolder> {

    protected Context mContext;
    /**
     * Backing list owned by the adapter; this class never reassigns it, so every loader clears and
     * refills it in place and getmVideoList hands out this same instance.
     */
    protected ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();
    /**
     * Governs only what a row tap does (toggle selection or open the player), and toggling takes
     * effect only when isMyPublish is also true; checkbox visibility is driven separately by each
     * item's openModify flag.
     */
    public boolean isEditStatus = false;



    public MyVideoAndDianZanAdapter(Context context) {

        mContext = context;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_myfans_dianzan, parent, false);
        DiscoverViewHolder viewHolder = new DiscoverViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder viewHolder, int position) {
        final LittleLiveVideoInfo.LiveListBean liveListBean = mVideoList.get(position);

        // The position is stored as the row's tag so the click listener reads the position this
        // holder was last bound to, which it passes to TempDataManger with the list.
        viewHolder.itemView.setTag(position);

        // Both branches use the same circular crop with GlideCircleWithBorder, border width
        // argument 1 in white; an empty avatar URL loads the bundled default avatar drawable
        // instead of a URL, and a failed load shows the color9999 color.
        if (TextUtils.isEmpty(liveListBean.author_avatar)) {

            Glide.with(mContext)
                    .load(R.drawable.ic_avater_header)
                    .apply(new RequestOptions()
                            .error(mContext.getResources().getDrawable(R.color.color9999))
                            .placeholder(R.drawable.ic_avater_header)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(
                                    new GlideCircleWithBorder(mContext, 1, Color.parseColor("#ffffff")))
                    )
                    .into(viewHolder.iv_discover_user_icon);

        } else {
            Glide.with(mContext)
                    .load(liveListBean.author_avatar)
                    .apply(new RequestOptions()
                            .error(mContext.getResources().getDrawable(R.color.color9999))
                            .placeholder(R.drawable.ic_avater_header)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(
                                    new GlideCircleWithBorder(mContext, 1, Color.parseColor("#ffffff")))
                    )
                    .into(viewHolder.iv_discover_user_icon);
        }

        // Status 2 shows the featured label only when video_type is also 2; 1, 3 and 4 show the
        // pending-review, review-failed and product-video-taken-down texts; any other value hides
        // the label. Every branch sets visibility, so a recycled holder never keeps a previous
        // row's label.
        int status = liveListBean.getLiveListBeanNew().getStatus();

        if (status == 2) {

            if (liveListBean.getLiveListBeanNew().getVideo_type() == 2) {

                viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                viewHolder.tv_IsFeaturedVideo.setText("精选视频");
            } else {
                viewHolder.tv_IsFeaturedVideo.setVisibility(View.GONE);
            }


        } else if (status == 1) {

            viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
            viewHolder.tv_IsFeaturedVideo.setText("待审核");

        } else if (status == 3) {

            viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
            viewHolder.tv_IsFeaturedVideo.setText("审核失败");

        } else if (status == 4) {

            viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
            viewHolder.tv_IsFeaturedVideo.setText("商品视频下架");
        } else {

            viewHolder.tv_IsFeaturedVideo.setVisibility(View.GONE);
        }


        // Published videos show the play icon and play_count, a numeric string parsed as a double
        // before MyUtil.formatSilver formats it. Liked videos show the like icon and
        // be_praised_count. A null play_count, a like count of -1 or a null result from
        // formatSilver all display 0.
        if (isMyPublish) {

            viewHolder.iv_play_count.setImageResource(R.drawable.icon_bofangoliang);


            if (liveListBean.getPlay_count() != null) {

                String count = MyUtil.formatSilver(Double.valueOf(liveListBean.getPlay_count()));

                if (count == null) {
                    viewHolder.tv_play_count.setText("0");

                } else {
                    viewHolder.tv_play_count.setText(count);
                }

            } else {
                viewHolder.tv_play_count.setText("0");

            }

        } else {

            viewHolder.iv_play_count.setImageResource(R.drawable.icon_dianzanliangbai);


            if (liveListBean.getLiveListBeanNew().getBe_praised_count() != -1) {


                String count = MyUtil.formatSilver(liveListBean.getLiveListBeanNew().getBe_praised_count());

                if (count == null) {

                    viewHolder.tv_play_count.setText("0");

                } else {

                    viewHolder.tv_play_count.setText(count);
                }

            } else {

                viewHolder.tv_play_count.setText("0");

            }

        }


        // Without a cover URL the else branch clears any pending Glide load on the recycled view
        // before painting the grey color, so an earlier row's image cannot arrive later and
        // overwrite it.
        if (!TextUtils.isEmpty(liveListBean.getImage_url())) {


            String widthStr = liveListBean.getWidth();
            String heightStr = liveListBean.getHeight();

            int width = 0;
            int height = 0;

            // Width and height are parsed only when both strings are non-empty; otherwise, or if
            // either fails to parse, both stay 0, which selects the fallback size.
            try {

                if (!TextUtils.isEmpty(heightStr) && heightStr != null && !TextUtils.isEmpty(widthStr) && widthStr != null) {

                    height = Integer.valueOf(heightStr);
                    width = Integer.valueOf(widthStr);
                }

            } catch (Exception e) {
                // unparsable size: fall back to the 16:9 cover below
                width = 0;
                height = 0;
            }

            // Target cover width is half the screen width from getScreenWidth minus 18; a
            // 1080-wide screen gives 540 - 18 = 522.
            int w = DisplayMetricsUtils.getScreenWidth(mContext) / 2 - 18;

            int h = 0;

            // The fallback makes the cover 16/9 times as tall as it is wide, a portrait shape: 522
            // * 16 / 9 = 928.
            if (width == 0 || height == 0) {

                h = (w * 16 / 9);
                RelativeLayout.LayoutParams pms = new RelativeLayout.LayoutParams(w, h);

                viewHolder.iv_discover_fengmian.setLayoutParams(pms);


            } else {

                // Height keeps the video's aspect ratio at the target width, and the long cast
                // stops height * w from overflowing int before the division. Example: height 1280
                // and width 720 at w = 522 give 1280 * 522 / 720 = 928.
                h = (int) ((long) height * w / width);
                RelativeLayout.LayoutParams pms = new RelativeLayout.LayoutParams(w, h);

                viewHolder.iv_discover_fengmian.setLayoutParams(pms);


            }

            if (!TextUtils.isEmpty(liveListBean.getImage_url())) {


                HSImageUtils.loadCenterCrop(mContext, liveListBean.getImage_url(), viewHolder.iv_discover_fengmian);


            } else {


                viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
            }

        } else {

            Glide.with(mContext).clear(viewHolder.iv_discover_fengmian);
            viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
        }


        // The name gets an "@" prefix; an empty or null name sets blank text so a recycled holder
        // drops the previous row's name.
        if (!TextUtils.isEmpty(liveListBean.author_username)) {


            viewHolder.tv_nearby_username.setText("@" + liveListBean.author_username);


        } else {


            viewHolder.tv_nearby_username.setText("");

        }


        if (!TextUtils.equals(liveListBean.is_recommend, "1")) {


            viewHolder.tv_state_text.setText("精选视频");
            viewHolder.tv_state_text.setVisibility(View.GONE);


        } else {

            viewHolder.tv_state_text.setVisibility(View.GONE);


        }


        // follower_count is shown as the raw string, and an empty or null value shows 0.
        if (!TextUtils.isEmpty(liveListBean.follower_count)) {

            viewHolder.tv_discover_like_num.setText(liveListBean.follower_count);

        } else {


            viewHolder.tv_discover_like_num.setText("0");

        }


        if (!TextUtils.isEmpty(liveListBean.desc)) {
            viewHolder.tv_nearby_desc.setText("@ " + liveListBean.desc);
        } else {

            viewHolder.tv_nearby_desc.setText("");
        }


        // Checkbox visibility follows the item's openModify flag set by openModify or closeModify.
        // The checked state is restored from isSelected on every bind so a recycled holder shows
        // this item's selection.
        if (liveListBean.openModify) {
            viewHolder.checkbox_video_item.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkbox_video_item.setVisibility(View.GONE);
        }
        viewHolder.checkbox_video_item.setChecked(liveListBean.isSelected);

        // A new listener is attached on each bind and captures this row's bean and holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isMyPublish()) {

                        // In edit mode a tap only flips isSelected and mirrors it on the checkbox,
                        // without notifying the adapter; removeSelected later reads these flags.
                        if (isEditStatus) {
                            liveListBean.isSelected = !liveListBean.isSelected;
                            if (liveListBean.isSelected) {
                                viewHolder.checkbox_video_item.setChecked(true);
                            } else {
                                viewHolder.checkbox_video_item.setChecked(false);
                            }
                        } else {

                            // The intent carries no extras; the clicked position and the whole
                            // list go through TempDataManger before the activity starts.
                            Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                            TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) view.getTag(), mVideoList);
                            mContext.startActivity(intent);
                        }

                    } else {


                        Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                        TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) view.getTag(), mVideoList);

                        mContext.startActivity(intent);

                    }
                } catch (Exception e) {

                    // Any exception thrown while handling the tap is printed, and the tap does
                    // nothing further.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }


    /**
     * True when the list holds at least one item, as judged by CollectionUtils.isEmpty.
     */
    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }


    /**
     * Sets openModify on every item so each bound row shows its checkbox, then rebinds all rows;
     * isEditStatus is not changed here, and closeModify reverses only the flag.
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
     * Removes each item whose isSelected is true through the iterator, which avoids the
     * ConcurrentModificationException that removing inside a for-each loop would throw, then
     * rebinds everything; with nothing selected the list is unchanged.
     */
    public void removeSelected() {

        Log.e("CCCCCC", "removeSelected ");
        if (mVideoList != null) {
            Iterator<LittleLiveVideoInfo.LiveListBean> iterator = mVideoList.iterator();
            while (iterator.hasNext()) {
                LittleLiveVideoInfo.LiveListBean liveListBean = iterator.next();
                if (liveListBean.isSelected) {
                    iterator.remove();
                }
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Looks up all row views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public static class DiscoverViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_play_count;  //播放或者点赞(我发布的视频是播放 ,我喜欢的视频是 点赞)

        public CheckBox checkbox_video_item;  //选择框

        public RoundAngleImageView iv_discover_fengmian;   //视频封面

        public TextView tv_state_text;  //精选视频状态

        public TextView tv_nearby_username;  //视频用户名字

        public TextView tv_nearby_desc;    //视频描述

        public ImageView iv_discover_user_icon; //用户头像

        public TextView tv_discover_like_num;  //用户关注数量

        public TextView tv_IsFeaturedVideo;   //判断是否是精选视频

        public TextView tv_play_count;   //播放或者点赞(我发布的视频是播放 ,我喜欢的视频是 点赞)


        public DiscoverViewHolder(View itemView) {

            super(itemView);

            iv_play_count = itemView.findViewById(R.id.iv_play_count);

            checkbox_video_item = itemView.findViewById(R.id.checkbox_video_item);

            iv_discover_fengmian = itemView.findViewById(R.id.iv_discover_fengmian);

            tv_state_text = itemView.findViewById(R.id.tv_state_text);

            tv_nearby_username = itemView.findViewById(R.id.tv_nearby_username);

            tv_nearby_desc = itemView.findViewById(R.id.tv_nearby_desc);

            iv_discover_user_icon = itemView.findViewById(R.id.iv_discover_user_icon);

            tv_discover_like_num = itemView.findViewById(R.id.tv_discover_like_num);

            tv_IsFeaturedVideo = itemView.findViewById(R.id.tv_IsFeaturedVideo);

            tv_play_count = itemView.findViewById(R.id.tv_play_count);
        }
    }

    /**
     * Selects the published-video counter (plays) or the liked-video counter (likes) and enables
     * edit-mode selection. It is read at bind and click time and its setter does not notify, so a
     * change shows only after the rows rebind.
     */
    private boolean isMyPublish;

    public boolean isMyPublish() {
        return isMyPublish;
    }

    public void setIsMyPublish(boolean isMyPublish) {
        this.isMyPublish = isMyPublish;
    }

    /**
     * Replaces the whole list with datas, as for a first page or a refresh; a null or empty datas
     * empties the adapter rather than keeping the old rows.
     */
    public void addFirst(List<LittleLiveVideoInfo.LiveListBean> datas) {
        if (datas != null && !datas.isEmpty()) {
            mVideoList.clear();
            mVideoList.addAll(datas);
            notifyDataSetChanged();
        } else {
            mVideoList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Appends a further page; null or empty input changes nothing and skips the notify.
     */
    public void addMore(List<LittleLiveVideoInfo.LiveListBean> datas) {

        if (datas != null && !datas.isEmpty()) {

            mVideoList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list that keeps the first item for each video_uuid in input order, using the
     * HashSet add result as the seen test; mVideoList is not touched. Example: uuids a, b, a, c
     * yield a, b, c. Null uuids count as one key, so only the first such item is kept.
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> removeDuplicteUsers(List<LittleLiveVideoInfo.LiveListBean> userBeanList) {
        ArrayList<LittleLiveVideoInfo.LiveListBean> userBeens = new ArrayList<>();
        Set<Object> cartegoryTypeSet = new HashSet<>();
        for (LittleLiveVideoInfo.LiveListBean audioBean : userBeanList) {
            if (cartegoryTypeSet.add(audioBean.getVideo_uuid())) {
                userBeens.add(audioBean);
            }

        }
        return userBeens;
    }

    /**
     * Returns the adapter's own list, not a copy, so outside edits change what the adapter shows
     * without any notify.
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> getmVideoList() {
        return mVideoList;
    }

    /**
     * Copies the argument's items into the existing backing list, so later changes to the argument
     * list do not reach the adapter.
     */
    public void setmVideoList(ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }
}
