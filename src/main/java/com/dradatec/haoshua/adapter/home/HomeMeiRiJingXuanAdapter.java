/*
 * Binds a list of short-video entries into RecyclerView cards showing avatar, cover, a review or
 * featured label, play count, username, follower count and description. The adapter owns one list;
 * addFirst, addMore and setmVideoList copy entries into it and then refresh the whole view. Edit
 * mode uses two flags: openModify and closeModify set each entry's openModify to show or hide its
 * checkbox, and when isMyPublish and isEditStatus are both true a tap toggles the entry's
 * isSelected, which removeSelected later uses to drop entries. Any other tap stores the tapped
 * position and the full list in TempDataManger and then starts AlivcLittleLiveActivity.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.content.Intent;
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
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.DisplayMetricsUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HomeMeiRiJingXuanAdapter extends RecyclerView.Adapter<HomeMeiRiJingXuanAdapter.DiscoverViewHolder> {

    /**
     * The backing list is only cleared and refilled, never reassigned, so a reference returned by
     * getmVideoList keeps seeing later changes.
     */
    protected ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList();
    protected Context mContext;

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    /**
     * The click listener reads this when the tap happens, so changing it takes effect without a
     * rebind, but only while isMyPublish is also true.
     */
    public boolean isEditStatus = false;

    public boolean isShowPlayCount = true;

    public HomeMeiRiJingXuanAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The argument is stored as it is, so true shows the play count and false hides it.
     */
    public void setPlayCountGone(boolean showPlayCount) {
        isShowPlayCount = showPlayCount;
    }

    @Override
    public HomeMeiRiJingXuanAdapter.DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_home_meirijingxuan, parent, false);
        HomeMeiRiJingXuanAdapter.DiscoverViewHolder holder = new HomeMeiRiJingXuanAdapter.DiscoverViewHolder(mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HomeMeiRiJingXuanAdapter.DiscoverViewHolder holder, final int position) {

        LittleLiveVideoInfo.LiveListBean bean = mVideoList.get(position);
        if (bean == null) {
            return;
        }
        // The position is saved on every bind so that a recycled view reports its current index to
        // the click listener.
        holder.itemView.setTag(position);

        if (!TextUtils.isEmpty(bean.author_avatar)) {
            HSImageUtils.loadCenterCrop(mContext, bean.author_avatar, holder.iv_discover_user_icon);
        } else {
            // Clearing the Glide request first stops a pending load from this view's previous
            // binding from replacing the placeholder.
            Glide.with(mContext).clear(holder.iv_discover_user_icon);
            holder.iv_discover_user_icon.setImageResource(R.color.color9999);
        }

        // Status 1, 3 and 4 set their own label. Status 2 with video_type 2 shows "精选视频".
        // Any status other than 1 to 4 hides it.
        int status = bean.getLiveListBeanNew().getStatus();
        if (status == 2) {
            int video_type = bean.getLiveListBeanNew().getVideo_type();
            if (video_type == 2) {
                holder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                holder.tv_IsFeaturedVideo.setText("精选视频");
            } else {
                holder.tv_IsFeaturedVideo.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            holder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
            holder.tv_IsFeaturedVideo.setText("待审核");
        } else if (status == 3) {
            holder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
            holder.tv_IsFeaturedVideo.setText("审核失败");
        }else if (status == 4) {
            holder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
            holder.tv_IsFeaturedVideo.setText("商品视频下架");
        } else {
            holder.tv_IsFeaturedVideo.setVisibility(View.GONE);
        }

        if (isShowPlayCount) {
            if (bean.getPlay_count() != null) {
                Integer play_count = Integer.valueOf(bean.getPlay_count());
                // Counts above 9999 are shown in units of ten thousand with a "w" suffix: 12345
                // passes 1.2345 to MyUtil.getStrForDoubleSaveOnePoint. A count of 9999 is still
                // shown in full.
                if (play_count > 9999) {

                    // The count is widened to double so the division by 10000 keeps its fraction;
                    // integer division would turn 12345 into 1.
                    double dd = play_count;
                    holder.tv_play_count.setText(MyUtil.getStrForDoubleSaveOnePoint(dd / 10000) + "w");
                } else {
                    holder.tv_play_count.setText(play_count + "");
                }
            } else {
                holder.tv_play_count.setText("0");
            }
            holder.tv_play_count.setVisibility(View.VISIBLE);
            holder.iv_play_count.setVisibility(View.VISIBLE);
        } else {
            holder.tv_play_count.setVisibility(View.GONE);
            holder.iv_play_count.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(bean.getImage_url())) {

            String height = bean.getHeight();
            String width = bean.getWidth();
            int w = 0;
            int h = 0;
            try {
                // Both strings must be non-empty before parsing. If a value is not numeric, the
                // exception is swallowed and w or h stays 0, which chooses the 9:16 fallback
                // below.
                if (!TextUtils.isEmpty(width) && width != null && !TextUtils.isEmpty(height) && height != null) {
                    w = Integer.valueOf(width);
                    h = Integer.valueOf(height);
                }
            } catch (Exception e) {
            }

            // cover is half the screen width; fall back to a 9:16 ratio without a known size
            int wid = DisplayMetricsUtils.getScreenWidth(mContext) / 2 - 18;
            if (h != 0 && w != 0) {
                // The height keeps the video's aspect ratio at the fixed width, and the long cast
                // stops h * wid from overflowing int. On a 1080-wide screen wid is 522, so a
                // 720x1280 video gives 1280 * 522 / 720 = 928.
                int hei = (int) ((long) h * wid / w);
                RelativeLayout.LayoutParams ivAddParams = new RelativeLayout.LayoutParams(wid, hei);
                holder.iv_discover_fengmian.setLayoutParams(ivAddParams);
            } else {
                // With wid 522 this gives 522 * 16 / 9 = 928, which matches a known 9:16 size.
                int hei = wid * 16 / 9;
                RelativeLayout.LayoutParams ivAddParams = new RelativeLayout.LayoutParams(wid, hei);
                holder.iv_discover_fengmian.setLayoutParams(ivAddParams);
            }
            if (!TextUtils.isEmpty(bean.getImage_url())) {
                HSImageUtils.loadCenterCrop(mContext, bean.getImage_url(), holder.iv_discover_fengmian);
            } else {
                holder.iv_discover_fengmian.setImageResource(R.color.color9999);
            }
        } else {
            Glide.with(mContext).clear(holder.iv_discover_fengmian);
            holder.iv_discover_fengmian.setImageResource(R.color.color9999);
        }

        if (!TextUtils.isEmpty(bean.author_username)) {
            holder.tv_nearby_username.setText("@" + bean.author_username);
        } else {
            holder.tv_nearby_username.setText("");
        }
        if (!TextUtils.equals(bean.is_recommend, "1")) {
            holder.tv_state_text.setText("精选视频");
            holder.tv_state_text.setVisibility(View.GONE);
        } else {
            holder.tv_state_text.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.follower_count)) {
            holder.tv_discover_like_num.setText(bean.follower_count);
        } else {
            holder.tv_discover_like_num.setText("0");
        }
        if (!TextUtils.isEmpty(bean.desc)) {
            holder.tv_nearby_desc.setText("@ " + bean.desc);
        } else {
            holder.tv_nearby_desc.setText("");
        }


        // The checkbox state and visibility are restored from the bean on each bind so that a
        // recycled card does not keep another entry's check.
        holder.checkbox_video_item.setChecked(bean.isSelected);
        if (bean.openModify) {
            holder.checkbox_video_item.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox_video_item.setVisibility(View.GONE);

        }


        // A new listener is attached on each bind. It captures this bean and holder but reads the
        // index from the view's tag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (HomeMeiRiJingXuanAdapter.this.isMyPublish()) {
                        if (isEditStatus) {
                            // The model flag is changed first and then copied to the checkbox,
                            // because removeSelected reads isSelected on the bean and not the
                            // checkbox.
                            bean.isSelected = !bean.isSelected;

                            if (bean.isSelected) {
                                holder.checkbox_video_item.setChecked(true);
                            } else {
                                holder.checkbox_video_item.setChecked(false);
                            }

                        } else {
                            Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                            // The Integer saved by onBindViewHolder and the whole list are handed
                            // over for the player screen to read after it starts.
                            TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) v.getTag(), mVideoList);
                            mContext.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                        TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) v.getTag(), mVideoList);
                        mContext.startActivity(intent);
                    }

                } catch (Exception e) {
                    // An exception thrown during a tap is printed and the tap is ignored.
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
     * 判空
     */
    public boolean hasData() {
        // This returns true when the list has at least one entry, using CollectionUtils.isEmpty.
        return !CollectionUtils.isEmpty(mVideoList);
    }

    /**
     * This sets the flag on every current entry and then refreshes all rows so the visible
     * checkboxes appear. closeModify does the reverse.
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
     * Removing through the iterator allows entries to be deleted during the loop without a
     * ConcurrentModificationException. The adapter is notified once after every selected entry is
     * gone.
     */
    public void removeSelected() {

        Log.e("CCCCCC", "removeSelected ");
        if (mVideoList != null) {

            Iterator it = mVideoList.iterator();

            while (it.hasNext()) {


                LittleLiveVideoInfo.LiveListBean bean = (LittleLiveVideoInfo.LiveListBean) it.next();

                if (bean.isSelected) {

                    it.remove();
                }
            }
        }

        notifyDataSetChanged();

    }


    public boolean isMyPublish() {
        return isMyPublish;
    }

    public void setIsMyPublish(boolean isMyPublish) {
        this.isMyPublish = isMyPublish;
    }

    private boolean isMyPublish;

    /**
     * The holder looks up each child view once when it is created, so binding only sets values on
     * the cached views.
     */
    public static class DiscoverViewHolder extends RecyclerView.ViewHolder {

        public RoundAngleImageView iv_discover_fengmian;
        public TextView tv_state_text;
        public TextView tv_nearby_username;
        public TextView tv_nearby_desc;
        public ImageView iv_discover_user_icon;
        public TextView tv_discover_like_num;
        public TextView tv_IsFeaturedVideo;
        public TextView tv_play_count;
        public ImageView iv_play_count;
        public RelativeLayout re_lalalala;
        public CheckBox checkbox_video_item;


        public DiscoverViewHolder(View v) {
            super(v);

            this.checkbox_video_item = v.findViewById(R.id.checkbox_video_item);
            this.iv_discover_fengmian = v.findViewById(R.id.iv_discover_fengmian);
            this.tv_state_text = v.findViewById(R.id.tv_state_text);
            this.tv_nearby_username = v.findViewById(R.id.tv_nearby_username);
            this.tv_nearby_desc = v.findViewById(R.id.tv_nearby_desc);
            this.iv_discover_user_icon = v.findViewById(R.id.iv_discover_user_icon);
            this.tv_discover_like_num = v.findViewById(R.id.tv_discover_like_num);
            this.tv_IsFeaturedVideo = v.findViewById(R.id.tv_IsFeaturedVideo);
            this.tv_play_count = v.findViewById(R.id.tv_play_count);
            this.iv_play_count = v.findViewById(R.id.iv_play_count);
            this.re_lalalala = v.findViewById(R.id.re_lalalala);

        }


    }

    /**
     * This replaces the list contents; null or empty input leaves the list empty.
     */
    public void addFirst(List<LittleLiveVideoInfo.LiveListBean> data) {
        if (data != null && !data.isEmpty()) {
            mVideoList.clear();
            mVideoList.addAll(data);
            notifyDataSetChanged();
        } else {
            mVideoList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends one page. Null or empty input leaves the list unchanged.
     */
    public void addMore(List<LittleLiveVideoInfo.LiveListBean> data) {
        if (data != null && !data.isEmpty()) {
            mVideoList.addAll(data);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 列表去重
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> removeDuplicteUsers(List<LittleLiveVideoInfo.LiveListBean> users) {
        ArrayList<LittleLiveVideoInfo.LiveListBean> resultUsers = new ArrayList<>();
        //用于存放video_uuid
        Set<Object> set = new HashSet<>();
        for (LittleLiveVideoInfo.LiveListBean user : users) {
            // Set.add returns false for a video_uuid it has already seen, so only the first entry
            // for each uuid is kept, in input order. For example, uuids [a, b, a] give [a, b]. The
            // result is a new list and mVideoList is not changed.
            if (set.add(user.getVideo_uuid())) {
                resultUsers.add(user);
            }
        }
        return resultUsers;
    }


    public ArrayList<LittleLiveVideoInfo.LiveListBean> getmVideoList() {
        return mVideoList;
    }

    /**
     * This copies the given items into the adapter's own list, so later changes to the argument
     * list do not affect the adapter.
     */
    public void setmVideoList(ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }
}
