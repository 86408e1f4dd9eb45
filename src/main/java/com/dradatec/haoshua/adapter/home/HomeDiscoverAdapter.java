/*
 * Shows short-video entries as cards whose cover is sized to half the screen width, with a height
 * taken from the video's own dimensions, plus author avatar and name, a review-status badge, a
 * play count and a selection checkbox. Tapping a card either toggles its selection, when both
 * isMyPublish and isEditStatus are set, or stores the tapped position and the adapter's list with
 * TempDataManger and opens AlivcLittleLiveActivity. Edit state lives on the beans themselves:
 * openModify and closeModify flip every item's openModify flag, taps set isSelected, and
 * removeSelected drops the selected ones, each followed by a full redraw. setmVideoList and
 * addFirst replace the contents, and addMore appends.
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
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HomeDiscoverAdapter extends RecyclerView.Adapter<HomeDiscoverAdapter.DiscoverViewHolder> {
    protected Context mContext;
    /**
     * The one list the adapter owns; setmVideoList, addFirst and addMore copy items into it, while
     * getmVideoList hands out this same object, so edits made through it change the rows but need
     * a notify call to show.
     */
    protected ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();
    /**
     * Read by the click listener when a tap happens, so changing it affects the next tap without
     * rebinding.
     */
    public boolean isEditStatus = false; //是否是编辑状态
    /**
     * Passing true to setPlayCountGone shows the count and its icon; false hides both.
     */
    public boolean isShowPlayCount = true; //是否显示浏览次数

    private boolean isMyPublish; //   是否是我的发布页面

    public HomeDiscoverAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    public void setPlayCountGone(boolean isShowPlayCount) {
        this.isShowPlayCount = isShowPlayCount;
    }


    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_discover_view,  parent, false);
        DiscoverViewHolder holder = new DiscoverViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder viewHolder, final int i) {
        final LittleLiveVideoInfo.LiveListBean liveListBean = mVideoList.get(i);
        if (liveListBean != null) {
            // The bound position is kept on the row view so the click listener can read it back as
            // the starting index handed to TempDataManger.
            viewHolder.itemView.setTag(i);
            if (!TextUtils.isEmpty(liveListBean.author_avatar)) {
                HSImageUtils.loadCenterCrop(mContext,liveListBean.author_avatar,viewHolder.iv_discover_user_icon);
            } else {
                // Clearing Glide first stops a load still running for this recycled row's previous
                // item from replacing the color placeholder.
                Glide.with(mContext).clear(viewHolder.iv_discover_user_icon);
                viewHolder.iv_discover_user_icon.setImageResource(R.color.color9999);
            }

            // Every status branch sets the badge's visibility, so a recycled card never keeps the
            // previous item's badge: status 2 shows 精选视频 only for video_type 2, statuses 1, 3 and
            // 4 show fixed labels, and any other status hides it.
            int status = liveListBean.getLiveListBeanNew().getStatus();
            if (status == 2) {
                if (liveListBean.getLiveListBeanNew().getVideo_type() == 2) {
                    viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                    viewHolder.tv_IsFeaturedVideo.setText("精选视频");
                } else {
                    viewHolder.tv_IsFeaturedVideo.setVisibility(View.GONE);
                }
            } else if (status == 1){
                viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                viewHolder.tv_IsFeaturedVideo.setText("待审核");
            } else if (status == 3){
                viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                viewHolder.tv_IsFeaturedVideo.setText("审核失败");
            }else if (status == 4){
                viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                viewHolder.tv_IsFeaturedVideo.setText("商品视频下架");
            } else {
                viewHolder.tv_IsFeaturedVideo.setVisibility(View.GONE);
            }

            if (isShowPlayCount) {
                String play_count = liveListBean.getPlay_count();
                if (play_count != null) {
                    // Counts above 9999 are divided by 10000 as a double and suffixed with w, so
                    // 12345 shows as 1.2345w and 20000 as 2.0w; 9999 and below show as plain
                    // numbers.
                    Integer play_count1 = Integer.valueOf(play_count);
                    int PLAY_COUNT_MAX = 9999;
                    if (play_count1 > PLAY_COUNT_MAX) {
                        viewHolder.tv_play_count.setText(play_count1 / 10000d + "w");
                    } else {
                        viewHolder.tv_play_count.setText(play_count1 + "");
                    }
                } else {
                    viewHolder.tv_play_count.setText("0");
                }
                viewHolder.tv_play_count.setVisibility(View.VISIBLE);
                viewHolder.iv_play_count.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_play_count.setVisibility(View.GONE);
                viewHolder.iv_play_count.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(liveListBean.getImage_url())) {
                // The names are crossed here: width holds the video width and width1 the height,
                // and below width3 receives the parsed width while width2 receives the parsed
                // height.
                String width = liveListBean.getWidth();
                String width1 = liveListBean.getHeight();

                int width2 = 0;
                int width3 = 0;

                // An empty or unparsable dimension leaves at least one of the two at 0, which
                // selects the 9:16 fallback below.
                try {
                    if (!TextUtils.isEmpty(width1) && width1 != null && !TextUtils.isEmpty(width) && width != null) {
                        width2 = Integer.valueOf(width1);
                        width3 = Integer.valueOf(width);
                    }
                } catch (Exception e) {
                }

                //适配控件的宽度为屏幕的一半-处理iv_discover_fengmian比例为9:16,按比例处理iv_discover_fengmian的高
                int srcWidth = DisplayMetricsUtils.getScreenWidth(mContext) / 2 - 18;
                //如果宽高为0,则按照默认处理iv_discover_fengmian比例为9:16
                if (width3 == 0 || width2 == 0) {
                    // On a 1080-pixel-wide screen srcWidth is 1080 / 2 - 18 = 522, so the fallback
                    // height is 522 * 16 / 9 = 928 in integer arithmetic.
                    int height = srcWidth * 16 / 9;
                    // Layout params are set on every bind because a recycled card still carries
                    // the previous video's size.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(srcWidth, height);
                    viewHolder.iv_discover_fengmian.setLayoutParams(layoutParams);
                }else{
                    // Height follows the video's own ratio, multiplied before dividing so integer
                    // division loses less: a 720 by 1280 video at srcWidth 522 gives 1280 * 522 /
                    // 720 = 928.
                    int height = width2 * srcWidth / width3;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(srcWidth, height);
                    viewHolder.iv_discover_fengmian.setLayoutParams(layoutParams);
                }

                if (!TextUtils.isEmpty(liveListBean.getImage_url())) {
                    HSImageUtils.loadCenterCrop(mContext,liveListBean.getImage_url(),viewHolder.iv_discover_fengmian);
                } else {
                    viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
                }

            } else {
                Glide.with(mContext).clear(viewHolder.iv_discover_fengmian);
                viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
            }

            if (!TextUtils.isEmpty(liveListBean.author_username)) {
                viewHolder.tv_nearby_username.setText("@" + liveListBean.author_username);
            } else {
                viewHolder.tv_nearby_username.setText("");
            }

            if (!TextUtils.equals(liveListBean.is_recommend,"1")){
                viewHolder.tv_state_text.setText("精选视频");
                viewHolder.tv_state_text.setVisibility(View.GONE);
            }else{
                viewHolder.tv_state_text.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(liveListBean.play_count)) {
                viewHolder.tv_discover_like_num.setText(liveListBean.follower_count);
            } else {
                viewHolder.tv_discover_like_num.setText("0");
            }

            if (!TextUtils.isEmpty(liveListBean.desc)) {
                viewHolder.tv_nearby_desc.setText("@ " +  liveListBean.desc);
            } else {
                viewHolder.tv_nearby_desc.setText("");
            }

            // openModify is set on every item by openModify() and closeModify(); the checkbox
            // follows it and isSelected on each bind.
            if (liveListBean.openModify) {
                viewHolder.checkbox_video_item.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkbox_video_item.setVisibility(View.GONE);
            }
            viewHolder.checkbox_video_item.setChecked(liveListBean.isSelected);

            // A new listener is attached on each bind so it captures this row's bean and holder;
            // the tapped position itself comes from the view tag.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isMyPublish()) {
                            if(isEditStatus){
                                // Only the bean and this row's checkbox change, with no notify
                                // call; the flag is what removeSelected later checks.
                                liveListBean.isSelected = !liveListBean.isSelected;
                                if (liveListBean.isSelected) {
                                    viewHolder.checkbox_video_item.setChecked(true);
                                } else {
                                    viewHolder.checkbox_video_item.setChecked(false);
                                }
                            }else {
                                Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                                // The tapped position and the adapter's own list object are handed
                                // over before the activity starts.
                                TempDataManger.getInstance().saveOutJumpListClickInfo((int) v.getTag(), mVideoList);
                                mContext.startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                            TempDataManger.getInstance().saveOutJumpListClickInfo((int) v.getTag(), mVideoList);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    /**
     * Static, so it holds only view references and reaches no adapter state.
     */
    public static class DiscoverViewHolder extends RecyclerView.ViewHolder {

        public RoundAngleImageView iv_discover_fengmian;
        public CheckBox checkbox_video_item;
        public TextView tv_state_text;

        public TextView tv_nearby_username;
        public TextView tv_nearby_desc;
        public ImageView iv_discover_user_icon;
        public TextView tv_discover_like_num;
        public TextView tv_IsFeaturedVideo;
        public TextView tv_play_count;
        public ImageView iv_play_count;
        public RelativeLayout re_lalalala;

        public DiscoverViewHolder(View itemView) {
            super(itemView);

            checkbox_video_item = (CheckBox) itemView.findViewById(R.id.checkbox_video_item);
            iv_discover_fengmian = (RoundAngleImageView) itemView.findViewById(R.id.iv_discover_fengmian);
            tv_state_text = itemView.findViewById(R.id.tv_state_text);
            tv_nearby_username = (TextView) itemView.findViewById(R.id.tv_nearby_username);
            tv_nearby_desc = (TextView) itemView.findViewById(R.id.tv_nearby_desc);
            iv_discover_user_icon = (ImageView) itemView.findViewById(R.id.iv_discover_user_icon);
            tv_discover_like_num = (TextView) itemView.findViewById(R.id.tv_discover_like_num);
            tv_IsFeaturedVideo = (TextView) itemView.findViewById(R.id.tv_IsFeaturedVideo);
            tv_play_count = (TextView) itemView.findViewById(R.id.tv_play_count);
            iv_play_count = (ImageView) itemView.findViewById(R.id.iv_play_count);
            re_lalalala = (RelativeLayout) itemView.findViewById(R.id.re_lalalala);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> getmVideoList() {
        return mVideoList;
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);}

    public void setmVideoList(ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList) {

        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }


    /**
     * Marks every current item as showing its checkbox and rebinds all rows; items added later
     * keep whatever openModify value they arrived with.
     */
    public void openModify() {
        if (mVideoList != null) {
            for (int i = 0; i < mVideoList.size(); i++) {
                mVideoList.get(i).openModify = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Hides every checkbox but leaves isSelected untouched, so items ticked earlier are still
     * removed by a later removeSelected.
     */
    public void closeModify() {
        if (mVideoList != null) {
            for (int i = 0; i < mVideoList.size(); i++) {
                mVideoList.get(i).openModify = false;
            }
        }
        notifyDataSetChanged();
    }

    //删除已经标记为选中的item
    public void removeSelected() {
        Log.e("CCCCCC","removeSelected ");
        if (mVideoList != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that a
            // for-each removal would throw, and the skipped items an index loop would hit after
            // each shift.
            Iterator<LittleLiveVideoInfo.LiveListBean> iter = mVideoList.iterator();
            while (iter.hasNext()) {
                LittleLiveVideoInfo.LiveListBean s = iter.next();
                if (s.isSelected) {
                    iter.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only when this is true can a tap toggle selection instead of opening
     * AlivcLittleLiveActivity.
     */
    public boolean isMyPublish() {
        return isMyPublish;
    }

    public void setIsMyPublish(boolean myPublish) {
        isMyPublish = myPublish;


    }


    /**
     * 用新数据替换当前列表
     *
     * @param mVideoList
     */
    public void addFirst(List<LittleLiveVideoInfo.LiveListBean> mVideoList) {
        // A null or empty page empties the list, so a refresh that returns nothing shows no cards;
        // otherwise the contents are replaced.
        if (mVideoList == null || mVideoList.isEmpty()) {
            this.mVideoList.clear();
            notifyDataSetChanged();
        } else {
            this.mVideoList.clear();
            this.mVideoList.addAll(mVideoList);
            notifyDataSetChanged();

        }
    }

    /**
     * Appends a page after the current items; a null or empty page leaves them as they are.
     */
    public void addMore(List<LittleLiveVideoInfo.LiveListBean> mVideoList) {
        // notifyDataSetChanged runs even when nothing is appended, rebinding every visible card.
        if (mVideoList == null || mVideoList.isEmpty()) {
            notifyDataSetChanged();
        } else {
            this.mVideoList.addAll(mVideoList);
            notifyDataSetChanged();

        }
    }

    /**
     * 去除重复元素
     *
     * @param vList
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> removeDuplicteUsers(
            List<LittleLiveVideoInfo.LiveListBean> vList) {

        // Returns a new list and leaves the adapter's contents alone; the caller decides whether
        // to pass the result to setmVideoList or addMore.
        ArrayList<LittleLiveVideoInfo.LiveListBean> mTempOkList = new ArrayList<>();

        Set<String> ids = new HashSet();
        for (LittleLiveVideoInfo.LiveListBean bean : vList) {
            // HashSet.add returns false for an id already seen, so only the first bean per
            // video_uuid is kept, in input order: ids a, b, a, c yield beans a, b, c. A null uuid
            // also counts as one id, so only the first bean with a null uuid stays.
            if (ids.add(bean.getVideo_uuid())) {
                mTempOkList.add(bean);
            }
        }
        return mTempOkList;
    }
}
