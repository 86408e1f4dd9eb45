/*
 * Binds short-video list items into a RecyclerView grid, showing for each one a cover sized from
 * the item's stored width and height, the author avatar and name, a description, a status label
 * and an optional play count. The backing list mVideoList is filled by addFirst, addMore or
 * setmVideoList, and each of these notifies the view. openModify, closeModify and removeSelected
 * run an edit mode in which taps toggle a per-item selection checkbox. Outside edit mode, a tap
 * saves the tapped position and the list in TempDataManger and then starts
 * AlivcLittleLiveActivity. setHeaderBean stores a header bean that the bind code reads for the
 * header and middle holder types.
 */
package com.dradatec.haoshua.home.adapter;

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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.adapter.home.HomeDiscoverAdapterNew;
import com.dradatec.haoshua.adapter.home.HomeMiddleAdapter;
import com.dradatec.haoshua.home.HomeDiscoverView;
import com.dradatec.haoshua.home.bean.HomeHeaderBean;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mynew.MyGridview;
import com.dradatec.haoshua.search.SearchActivity;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.DisplayMetricsUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Positions map straight onto mVideoList indices, so the item count equals the list size and
 * getItemViewType only labels positions 0 and 1 differently.
 */
public class HomeDiscoverAdapterNew1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for all items. This class never reassigns it, so the reference returned by
     * getmVideoList and handed to TempDataManger stays the same instance across addFirst, addMore
     * and setmVideoList.
     */
    protected ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();
    protected Context mContext;
    /**
     * This class only stores it through setLocationListner and returns it through
     * getLocationListner.
     */
    private HomeDiscoverView locationListner;//定位监听器
    private final LayoutInflater inflater;
    private int TYPE_TOP = 1;
    private boolean isMyPublish;
    private int TYPE_MIDDLE = 2;
    private int TYPE_REFRESH = 3;
    /**
     * When true and isMyPublish is set, a tap toggles the item's selection instead of opening the
     * player.
     */
    public boolean isEditStatus = false;
    /**
     * Read on every bind; when false, the play count text and its icon are hidden.
     */
    public boolean isShowPlayCount = true;
    private List<HomeHeaderBean.BanberBean> mBannerList = null;//轮播图显示
    private List<HomeHeaderBean.PromotionBean> mMiddleList = null;//分类活动图显示
    private HomeHeaderBean mHomeHeaderBean = null;

    public HomeDiscoverAdapterNew1(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.isEditStatus = editStatus;
    }

    /**
     * Passing true shows the play count and icon, and false hides them. Views change only on their
     * next bind, because this method does not notify.
     */
    public void setPlayCountGone(boolean isShow){
        isShowPlayCount = isShow;
    }

    public interface IRelocation {
        void onRelocation();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        }
        if (position == 1){
            return TYPE_MIDDLE;
        }
        return TYPE_REFRESH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The same item layout is inflated for every view type, so each holder created here is a
        // DiscoverViewHolder.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_home_remen_view, parent, false);
        return new HomeDiscoverAdapterNew.DiscoverViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeDiscoverAdapterNew.HeaderViewHolder) {
            HomeDiscoverAdapterNew.HeaderViewHolder headerViewHolder = (HomeDiscoverAdapterNew.HeaderViewHolder) holder;
            headerViewHolder.setData(headerViewHolder, null);
        } else if (holder instanceof HomeDiscoverAdapterNew.MiddleViewHolder) {
            HomeDiscoverAdapterNew.MiddleViewHolder middleViewHolder = (HomeDiscoverAdapterNew.MiddleViewHolder) holder;
            // Promotion data is passed on only when a header bean with a promotion list exists.
            if (mHomeHeaderBean != null && mHomeHeaderBean.getPromotion() != null) {
                middleViewHolder.setPromotion(mHomeHeaderBean.getPromotion());
            }
            middleViewHolder.setData(middleViewHolder);
        } else {

            final HomeDiscoverAdapterNew.DiscoverViewHolder viewHolder = (HomeDiscoverAdapterNew.DiscoverViewHolder) holder;
            // With an empty list the method returns, and the recycled views keep whatever they
            // showed before.
            if (mVideoList.size()==0){
                return;
            }
            final LittleLiveVideoInfo.LiveListBean commonly_information_bean = mVideoList.get(position);
            if (commonly_information_bean != null) {
                // The position is stored as a tag so the click handler reads it from the view at
                // tap time.
                viewHolder.itemView.setTag(position);
                if (!TextUtils.isEmpty(commonly_information_bean.author_avatar)) {
                    HSImageUtils.loadCenterCrop(mContext, commonly_information_bean.author_avatar, viewHolder.iv_discover_user_icon);
                } else {
                    // Clearing the Glide request stops an earlier load into a recycled view from
                    // replacing the gray placeholder.
                    Glide.with(mContext).clear(viewHolder.iv_discover_user_icon);
                    viewHolder.iv_discover_user_icon.setImageResource(R.color.color9999);
                }

                // The status picks the label. Status 2 shows the featured label only for
                // video_type 2; 1 shows pending review, 3 shows review failed, 4 shows product
                // video taken down, and any other value hides the label. Every branch sets
                // visibility, so a recycled view never keeps an old label.
                int status = commonly_information_bean.getLiveListBeanNew().getStatus();

                if (status == 2)
                {
                    if (commonly_information_bean.getLiveListBeanNew().getVideo_type()==2){
                        viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                        viewHolder.tv_IsFeaturedVideo.setText("精选视频");
                    } else {
                        viewHolder.tv_IsFeaturedVideo.setVisibility(View.GONE);
                    }
                }
                else if (status == 1)
                {
                    viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                    viewHolder.tv_IsFeaturedVideo.setText("待审核");
                }
                else if (status == 3)
                {
                    viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                    viewHolder.tv_IsFeaturedVideo.setText("审核失败");
                }
                else if (status == 4)
                {
                    viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                    viewHolder.tv_IsFeaturedVideo.setText("商品视频下架");
                }
                else
                {
                    viewHolder.tv_IsFeaturedVideo.setVisibility(View.GONE);
                }

                if (isShowPlayCount) {
                    if (commonly_information_bean.getPlay_count() != null) {
                        // The count is stored as a string and parsed here. Above 9999 it is
                        // divided by 10000.0, so 12345 passes 1.2345 to
                        // MyUtil.getStrForDoubleSaveOnePoint and gets a trailing w, while 9999 is
                        // shown as is.
                        Integer playcount = Integer.valueOf(commonly_information_bean.getPlay_count());
                        if (playcount > 9999) {
                            // 以“万”为单位显示
                            viewHolder.tv_play_count.setText(MyUtil.getStrForDoubleSaveOnePoint((playcount / 10000.0)) + "w");
                        } else {
                            viewHolder.tv_play_count.setText("" + playcount);
                        }
                    } else {
                        viewHolder.tv_play_count.setText("0");
                    }
                    viewHolder.tv_play_count.setVisibility(View.VISIBLE);
                    viewHolder.iv_play_count.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_play_count.setVisibility(View.GONE);
                    viewHolder.iv_play_count.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(commonly_information_bean.getImage_url())) {

                    String height = commonly_information_bean.getHeight();
                    String width = commonly_information_bean.getWidth();
                    int intX = 0;
                    int intY = 0;
                    // A missing or unparsable size leaves 0 in place, which sends the layout to
                    // the 9:16 fallback. If the width parses but the height fails, intY stays 0
                    // and the fallback still applies.
                    try {
                        if (!TextUtils.isEmpty(width) && width != null && !TextUtils.isEmpty(height) && height != null) {
                            intX = Integer.valueOf(width);
                            intY = Integer.valueOf(height);
                        }
                    } catch (Exception e) {
                    }


                    // Each cover takes half the screen width less 18 px, so a 1080 px screen gives
                    // 522 px.
                    int screenWidth = DisplayMetricsUtils.getScreenWidth(mContext) / 2 - 18;
                    if (intX == 0 || intY == 0) {
                        // 无尺寸信息时按 9:16 显示
                        int cc = (screenWidth * 16) / 9;

                        // With a 522 px width, the 9:16 fallback height is 522 * 16 / 9 = 928 px
                        // in integer math.
                        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(screenWidth, cc);
                        viewHolder.iv_discover_fengmian.setLayoutParams(lps);

                    } else {
                        // The height is screenWidth * intY / intX. With intX 3 and intY 4, a 522
                        // px width gives 696 px.
                        float itemheight = Float.valueOf(intY) / Float.valueOf(intX);
                        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * itemheight));
                        viewHolder.iv_discover_fengmian.setLayoutParams(lps);
                    }

                    if (!TextUtils.isEmpty(commonly_information_bean.getImage_url())) {

                        HSImageUtils.loadCenterCrop(mContext, commonly_information_bean.getImage_url(), viewHolder.iv_discover_fengmian);
                    } else {
                        viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
                    }

                } else {
                    // Without a cover URL, any pending load is cleared and the gray color resource
                    // is shown instead.
                    Glide.with(mContext).clear(viewHolder.iv_discover_fengmian);
                    viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
                }

                if (!TextUtils.isEmpty(commonly_information_bean.author_username)) {
                    viewHolder.tv_nearby_username.setText("" + commonly_information_bean.author_username);
                } else {
                    viewHolder.tv_nearby_username.setText("");
                }

                // The label stays hidden in both branches; is_recommend only decides whether its
                // text is set.
                if (TextUtils.equals(commonly_information_bean.is_recommend, "1")) {
                    viewHolder.tv_state_text.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_state_text.setText("精选视频");
                    viewHolder.tv_state_text.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(commonly_information_bean.play_count)) {
                    viewHolder.tv_discover_like_num.setText(commonly_information_bean.follower_count);
                } else {
                    viewHolder.tv_discover_like_num.setText("0");
                }

                if (!TextUtils.isEmpty(commonly_information_bean.desc)) {
                    viewHolder.tv_nearby_desc.setText("" + commonly_information_bean.desc);
                } else {
                    viewHolder.tv_nearby_desc.setText("");
                }

                // Checkbox state and visibility are taken from the item's isSelected and
                // openModify flags on each bind, so they survive view recycling.
                viewHolder.checkbox_video_item.setChecked(commonly_information_bean.isSelected);
                if (commonly_information_bean.openModify) {
                    viewHolder.checkbox_video_item.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkbox_video_item.setVisibility(View.GONE);
                }

                // A new listener is attached on every bind and captures this item and this holder.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // In my-publish mode with edit status on, a tap flips isSelected and
                            // mirrors the new value on the checkbox, then returns without opening
                            // the player.
                            if (isMyPublish()) {
                                if (isEditStatus) {
                                    commonly_information_bean.isSelected = (!commonly_information_bean.isSelected);
                                    if (commonly_information_bean.isSelected) {
                                        viewHolder.checkbox_video_item.setChecked(true);
                                    } else {
                                        viewHolder.checkbox_video_item.setChecked(false);
                                    }
                                    return;
                                } else {
                                    Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                                    // The tapped position is read from the tag set during bind and
                                    // saved with the list in TempDataManger before the activity is
                                    // started.
                                    TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) view.getTag(),  mVideoList);
                                    mContext.startActivity(intent);
                                    return;
                                }
                            }

                            // Outside my-publish mode, every tap opens the player in the same way.
                            Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                            TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) view.getTag(),  mVideoList);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {

        // The count matches the list, so no extra rows are added for the header or middle types.
        return mVideoList.size();
    }

    /**
     * Looks up every child view once at creation, so each bind only has to set content.
     */
    public static class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public RoundAngleImageView iv_discover_fengmian;
        public TextView tv_nearby_desc;
        public TextView tv_nearby_username;
        public TextView tv_state_text;
        public ImageView iv_discover_user_icon;
        public TextView tv_discover_like_num;
        public TextView tv_IsFeaturedVideo;
        public TextView tv_play_count;
        public RelativeLayout re_lalalala;
        public ImageView iv_play_count;
        public CheckBox checkbox_video_item;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            checkbox_video_item = itemView.findViewById(R.id.checkbox_video_item);
            iv_discover_fengmian = (RoundAngleImageView) itemView.findViewById(R.id.iv_discover_fengmian);
            tv_state_text = (TextView) itemView.findViewById(R.id.tv_state_text);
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

    //HeaderViewHolder
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        Banner banner;
        ImageView ivHead;
        RelativeLayout rl_search;
        TextView tv_location;
        RelativeLayout rl_location;

        public HeaderViewHolder(View view) {
            super(view);
            rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
            banner = (Banner) view.findViewById(R.id.banner);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            rl_location = (RelativeLayout) view.findViewById(R.id.rl_location);
        }

        /**
         * Attaches a click on the search area that opens SearchActivity, then returns early when
         * no header bean is set.
         */
        public void setData(HomeDiscoverAdapterNew.HeaderViewHolder holder, String mLocationString) {
            rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    mContext.startActivity(intent);
                }
            });
            if (mHomeHeaderBean == null) {
                return;
            }
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img = null;
        public TextView tv_text = null;

        public MyHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
        }
    }

    //MiddleViewHolder
    public class MiddleViewHolder extends RecyclerView.ViewHolder {

        private MyGridview gridView;
        private SimpleAdapter sim_adapter;  //gridview的适配器
        private List<java.util.Map<String, Object>> dataMiddleList = new ArrayList<Map<String, Object>>();          //gridview图片的集合
        private HomeMiddleAdapter homeMiddleAdapter;
        private List<HomeHeaderBean.PromotionBean> promotion;

        public List<HomeHeaderBean.PromotionBean> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<HomeHeaderBean.PromotionBean> promotion) {
            this.promotion = promotion;
        }

        /**
         * The grid gets its HomeMiddleAdapter at construction; setData later only swaps the
         * promotion list it shows.
         */
        public MiddleViewHolder(View view) {
            super(view);
            gridView = view.findViewById(R.id.gridView);
            if (homeMiddleAdapter == null) {
                homeMiddleAdapter = new HomeMiddleAdapter(mContext);
                gridView.setAdapter(homeMiddleAdapter);
            }
        }

        /**
         * Pushes the header bean's promotion list into the grid adapter. With no bean or no list,
         * the grid keeps its previous data.
         */
        public void setData(HomeDiscoverAdapterNew.MiddleViewHolder holder) {

            if (mHomeHeaderBean != null && mHomeHeaderBean.getPromotion() != null) {
                List<HomeHeaderBean.PromotionBean> PromotionBeanList = mHomeHeaderBean.getPromotion();
                homeMiddleAdapter.setPromotionBeanList(PromotionBeanList);
            }
        }
    }

    //用来将一个List集合中的所有对象去重复的方法
    public ArrayList<LittleLiveVideoInfo.LiveListBean> removeDuplicteUsers(List<LittleLiveVideoInfo.LiveListBean> users) {
        ArrayList<LittleLiveVideoInfo.LiveListBean> listUsers = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (LittleLiveVideoInfo.LiveListBean u : users) {
            if (set.add(u.getVideo_uuid())) {
                listUsers.add(u);
            }
        }
        return listUsers;
    }

    /**
     * True only when CollectionUtils.isEmpty reports the list as non-empty.
     */
    public boolean hasData() {
        if (CollectionUtils.isEmpty(mVideoList)) {
            return false;
        }
        return true;
    }

    /**
     * Sets openModify on every item and rebinds, so each item's checkbox becomes visible;
     * closeModify reverses this.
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
     * Removal goes through the iterator so the list can shrink during the loop. One full refresh
     * then rebinds the remaining items.
     */
    public void removeSelected() {
        Log.e("CCCCCC", "removeSelected ");
        if (mVideoList != null) {
            Iterator<LittleLiveVideoInfo.LiveListBean> iterator = mVideoList.iterator();
            while (iterator.hasNext()) {
                LittleLiveVideoInfo.LiveListBean next = iterator.next();
                if (next.isSelected) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isMyPublish() {
        return isMyPublish;
    }

    public void setIsMyPublish(boolean myPublish) {
        isMyPublish = myPublish;
    }

    /**
     * Stores the bean that the header and middle bind paths read, then rebinds everything.
     */
    public void setHeaderBean(HomeHeaderBean bean) {
        mHomeHeaderBean = bean;
        notifyDataSetChanged();
    }

    public void setLocationListner(HomeDiscoverView locationListner) {

        this.locationListner = locationListner;

    }

    public HomeDiscoverView getLocationListner() {
        return locationListner;
    }

    /*******刷新用************/

    public void addFirst(List<LittleLiveVideoInfo.LiveListBean> mCommentBos) {
        // Replaces the whole list. A null or empty page clears it, so the grid then shows no
        // items.
        if (mCommentBos == null || mCommentBos.isEmpty()) {
            mVideoList.clear();
            notifyDataSetChanged();
        } else {
            mVideoList.clear();
            mVideoList.addAll(mCommentBos);
            notifyDataSetChanged();
        }
    }

    /**
     * This appends a page of items. A null or empty page leaves the loaded items as they are.
     */
    public void addMore(List<LittleLiveVideoInfo.LiveListBean> mCommentBos) {
        if (mCommentBos == null || mCommentBos.isEmpty()) {
            // A refresh is still issued even though the list is unchanged.
            notifyDataSetChanged();
        } else {
            mVideoList.addAll(mCommentBos);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that change it must notify the adapter
     * themselves.
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> getmVideoList() {
        return mVideoList;
    }

    /**
     * Copies the items into the existing list instead of adopting the argument, so the list
     * instance stays the same.
     */
    public void setmVideoList(ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }
}
