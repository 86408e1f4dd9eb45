/*
 * Feeds a RecyclerView under a StaggeredGridLayoutManager with three kinds of rows: a header with
 * search entry, image banner and city label; a promotion grid backed by HomeMiddleAdapter; and one
 * card per video. The header and the grid both read mHomeHeaderBean, which setHeaderBean replaces.
 * The cards read mVideoList, which addFirst, addMore and setmVideoList replace or extend, each
 * followed by notifyDataSetChanged. Edit mode works per item: openModify and closeModify show or
 * hide the checkboxes, a tap on the user's own videos flips isSelected while isEditStatus is set,
 * and removeSelected drops the checked items. A tap outside edit mode stores the clicked index and
 * the whole list in the TempDataManger singleton, then starts AlivcLittleLiveActivity.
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.home.HomeDiscoverView;
import com.dradatec.haoshua.home.bean.HomeHeaderBean;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mynew.MyGridview;
import com.dradatec.haoshua.search.SearchActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.DisplayMetricsUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Position 0 is the header (search bar, banner, city), position 1 the promotion grid, and each
 * later position one video card of mVideoList, two positions on.
 */
public class HomeDiscoverAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * Backing list for the video cards. It is final in practice: addFirst and setmVideoList refill
     * this same object rather than swapping it. A reference from getmVideoList therefore always
     * sees the current content, but changes made through it are not announced to the RecyclerView.
     */
    protected ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();
    private boolean isMyPublish; //是否我发布的视频
    private final LayoutInflater inflater;

    private HomeDiscoverView locationListner;

    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder treats every value other
     * than TYPE_REFRESH as a full-span header or grid row.
     */
    private int TYPE_TOP = 1;
    private int TYPE_MIDDLE = 2;
    private int TYPE_REFRESH = 3;

    private List<HomeHeaderBean.BanberBean> mBannerList = null;
    private List<HomeHeaderBean.PromotionBean> mMiddleList = null;

    /**
     * Shared by HeaderViewHolder and MiddleViewHolder. While it is null, both bind nothing beyond
     * the search click.
     */
    private HomeHeaderBean mHomeHeaderBean = null;

    /**
     * Public and read by each card's click listener at the moment of the click. Flipping it
     * changes the behaviour of cards already on screen without a rebind.
     */
    public boolean isEditStatus = false;
    public boolean isShowPlayCount = true;

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    /**
     * The argument becomes isShowPlayCount. No rebind is requested here, so visible cards change
     * only when they are bound again.
     */
    public void setPlayCountGone(boolean showLoadingView) {


        isShowPlayCount = showLoadingView;


    }

    public HomeDiscoverAdapterNew(Context mContext) {
        this.mContext = mContext;
        // The inflater is built once from the constructor's context and used for the header and
        // grid rows.
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and grid rows get setFullSpan(true) so they stretch across every column. The cast
        // needs the RecyclerView to use a StaggeredGridLayoutManager; any other layout manager
        // gives different LayoutParams and a ClassCastException.
        if (viewType != TYPE_REFRESH) {
            View top = inflater.inflate(viewType == TYPE_TOP ? R.layout.item_home_discover_header : R.layout.item_home_discover_middle, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) top.getLayoutParams()).setFullSpan(true);
            return viewType == TYPE_TOP ? new HeaderViewHolder(top) : new MiddleViewHolder(top);
        }
        // Video cards keep the default span, so each one fills a single column of the staggered
        // grid.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_remen_view1, parent, false);
        return new DiscoverViewHolder(view);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_search;
        ImageView ivHead;
        Banner banner;

        TextView tv_location;
        RelativeLayout rl_location;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            rl_search = itemView.findViewById(R.id.rl_search);
            banner = itemView.findViewById(R.id.banner);

            tv_location = itemView.findViewById(R.id.tv_location);
            rl_location = itemView.findViewById(R.id.rl_location);
        }

        /**
         * The search click is wired before the null checks. Search works even before any header
         * data has arrived.
         */
        public void setData(HeaderViewHolder holder, String position) {
            rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // These early returns also skip the city label and its click handler. Those keep
            // whatever the layout or an earlier bind left until a non-empty banner list is
            // present.
            if (mHomeHeaderBean == null) {
                return;
            }

            List<HomeHeaderBean.BanberBean> list = mHomeHeaderBean.getBanber();
            if (list == null || list.size() == 0) {
                return;
            }

            // A fresh BannerImageAdapter is built over the bean's list on every bind. An item with
            // an empty image has its pending Glide request cleared and gets a gray color resource,
            // so a recycled banner page does not keep an earlier image.
            holder.banner.setAdapter(new BannerImageAdapter<HomeHeaderBean.BanberBean>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeHeaderBean.BanberBean data, int position, int size) {
                    if (!TextUtils.isEmpty(data.getImage())) {
                        HSImageUtils.loadCenterCrop(mContext, data.getImage(), holder.imageView);
                    } else {
                        Glide.with(mContext).clear(holder.imageView);
                        holder.imageView.setImageResource(R.color.color9999);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any nonzero ish5 opens the item's URL in JsCallJavaActivity, passed
                            // through the LOAD_URL extra.
                            if (data.getIsh5() == 0) {
                                int length = data.getUrl().split("////").length;
                            } else {
                                Intent intent = new Intent(mContext, JsCallJavaActivity.class);
                                intent.putExtra(JsCallJavaActivity.LOAD_URL, data.getUrl());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }).setIndicator(new CircleIndicator(mContext));


            // Falls back to a fixed city name when the app-wide HaoShuaApplication.cityName is
            // null or empty.
            if (TextUtils.isEmpty(HaoShuaApplication.cityName)) {
                tv_location.setText("北京");
            } else {
                tv_location.setText(HaoShuaApplication.cityName);
            }

            rl_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    /**
     * Holds the promotion grid. The grid's adapter is created once per holder in the constructor,
     * and each bind only hands it a new list.
     */
    public class MiddleViewHolder extends RecyclerView.ViewHolder {
        private MyGridview gridView;
        private List<Map<String, Object>> dataMiddleList = new ArrayList<>();
        private HomeMiddleAdapter homeMiddleAdapter;
        private SimpleAdapter sim_adapter;
        private List<HomeHeaderBean.PromotionBean> promotion;

        public MiddleViewHolder(View itemView) {
            super(itemView);
            gridView = (MyGridview) itemView.findViewById(R.id.gridView);
            if (homeMiddleAdapter == null) {
                homeMiddleAdapter = new HomeMiddleAdapter(mContext);
                gridView.setAdapter(homeMiddleAdapter);
            }
        }

        public List<HomeHeaderBean.PromotionBean> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<HomeHeaderBean.PromotionBean> promotion) {
            this.promotion = promotion;
        }

        /**
         * Returns without touching the grid when there is no header or no promotion list. The grid
         * keeps showing the list it was last given.
         */
        public void setData(MiddleViewHolder holder) {
            if (mHomeHeaderBean == null || mHomeHeaderBean.getPromotion() == null) {
                return;
            }
            List<HomeHeaderBean.PromotionBean> list = mHomeHeaderBean.getPromotion();

            homeMiddleAdapter.setPromotionBeanList(list);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder holder1 = (HeaderViewHolder) holder;
            holder1.setData(holder1, null);
        } else if (holder instanceof MiddleViewHolder) {
            MiddleViewHolder holder1 = (MiddleViewHolder) holder;
            if (mHomeHeaderBean != null && mHomeHeaderBean.getPromotion() != null) {
                holder1.setPromotion(mHomeHeaderBean.getPromotion());
            }
            holder1.setData(holder1);
        } else {
            DiscoverViewHolder viewHolder = (DiscoverViewHolder) holder;
            // Guards the get() below. Video positions start after the header and the grid.
            if (mVideoList.size() == 0) return;
            // The adapter position is offset by the two leading rows: position 2 reads index 0 and
            // position 7 reads index 5. The tag keeps that index on the view so the click listener
            // reads it at click time.
            final LittleLiveVideoInfo.LiveListBean liveListBean = mVideoList.get(position - 2);
            // A null element skips the whole bind, including the click listener. The view keeps
            // whatever it showed before it was recycled.
            if (liveListBean != null) {
                viewHolder.itemView.setTag(position - 2);

                if (!TextUtils.isEmpty(liveListBean.author_avatar)) {
                    HSImageUtils.loadCenterCrop(mContext, liveListBean.author_avatar, viewHolder.iv_discover_user_icon);
                } else {
                    Glide.with(mContext).clear(viewHolder.iv_discover_user_icon);
                    viewHolder.iv_discover_user_icon.setImageResource(R.color.color9999);
                }

//                (status 1=待审核 2=审核通过 3=审核失败 4=下架)
                int status = liveListBean.getLiveListBeanNew().getStatus();

                // Approved videos show the badge only when video_type is 2. The other known
                // statuses show their review label, and any other status hides the badge.
                if (status == 2) {
                    if (liveListBean.getLiveListBeanNew().getVideo_type() == 2) {
                        viewHolder.tv_IsFeaturedVideo.setVisibility(View.VISIBLE);
                        viewHolder.tv_IsFeaturedVideo.setText("精选视频");
                    } else {
                        viewHolder.tv_IsFeaturedVideo.setVisibility(View.GONE);
                    }

                } else {
                    if (status == 1) {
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

                }

                if (isShowPlayCount) {
                    if (liveListBean.getPlay_count() != null) {
                        // Counts above 9999 are shown in units of ten thousand. For example,
                        // 123456 becomes 12.3456, which MyUtil.getStrForDoubleSaveOnePoint formats
                        // before the "w" suffix is appended. A count of 9999 or below prints
                        // as-is, and a null count prints "0".
                        Integer integer = Integer.valueOf(liveListBean.getPlay_count());

                        //超过万
                        if (integer > 9999) {
                            viewHolder.tv_play_count.setText(MyUtil.getStrForDoubleSaveOnePoint(integer / (double) 10000) + "w");
                        } else {
                            viewHolder.tv_play_count.setText(integer + "");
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

                    // Both sizes start at 0 and are parsed only when both strings are non-empty. A
                    // parse exception is swallowed. If height parses but width fails, centwidth
                    // stays 0 and the 16:9 fallback below is used.
                    String width = liveListBean.getWidth();
                    String height = liveListBean.getHeight();
                    int cenheight = 0;
                    int centwidth = 0;

                    try {
                        if (!TextUtils.isEmpty(height) && height != null && !TextUtils.isEmpty(width) && width != null) {
                            cenheight = Integer.valueOf(height);
                            centwidth = Integer.valueOf(width);
                        }

                    } catch (Exception e) {

                    }

                    // The cover width is half the screen width minus 18 px, and the height keeps
                    // the video's aspect ratio. On a 1080 px screen the width is 522; a 720x1280
                    // video gives 1280*522/720 = 928. Multiplying before dividing keeps integer
                    // precision. Setting explicit layout params on every bind gives each card its
                    // own height, which is what makes the columns stagger.
                    int mImageWidth = DisplayMetricsUtils.getScreenWidth(mContext) / 2 - 18;
                    if (cenheight != 0 && centwidth != 0) {
                        int mImageHeigh = cenheight * mImageWidth / centwidth;
                        RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(mImageWidth, mImageHeigh);
                        viewHolder.iv_discover_fengmian.setLayoutParams(paramsImg);
                    } else {
                        // Without usable dimensions, a 9:16 portrait frame is assumed: 522 * 16 /
                        // 9 = 928 on the same screen.
                        int mImageHeigh = mImageWidth * 16 / 9;
                        RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(mImageWidth, mImageHeigh);
                        viewHolder.iv_discover_fengmian.setLayoutParams(paramsImg);
                    }

                    if (!TextUtils.isEmpty(liveListBean.getImage_url())) {
                        HSImageUtils.loadCenterCrop(mContext, liveListBean.getImage_url(), viewHolder.iv_discover_fengmian);
                    } else {
                        viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
                    }
                } else {
                    // Clearing the Glide request before setting the placeholder stops a load
                    // started for this recycled view's previous item from landing later.
                    Glide.with(mContext).clear(viewHolder.iv_discover_fengmian);
                    viewHolder.iv_discover_fengmian.setImageResource(R.color.color9999);
                }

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

                // follower_count is shown as-is in the like counter, and "0" is shown when it is
                // empty.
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

                // The checkbox state and visibility are reapplied from the bean on every bind
                // because views are recycled. Visibility follows the per-item openModify flag set
                // by openModify and closeModify.
                viewHolder.checkbox_video_item.setChecked(liveListBean.isSelected);
                if (liveListBean.openModify) {
                    viewHolder.checkbox_video_item.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkbox_video_item.setVisibility(View.GONE);
                }

                // In edit mode on the user's own videos, a tap flips isSelected and the checkbox
                // in place without notifying the adapter. Every other tap saves the tagged index
                // and the whole list to TempDataManger before starting the player activity. Any
                // exception, such as a missing tag failing the cast, is printed and the tap does
                // nothing further.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (isMyPublish()) {
                                if (isEditStatus) {
                                    liveListBean.isSelected = !liveListBean.isSelected;
                                    if (liveListBean.isSelected) {
                                        viewHolder.checkbox_video_item.setChecked(true);
                                    } else {
                                        viewHolder.checkbox_video_item.setChecked(false);
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                                    TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) v.getTag(), mVideoList);
                                    mContext.startActivity(intent);
                                }

                            } else {
                                Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                                TempDataManger.getInstance().saveOutJumpListClickInfo((Integer) v.getTag(), mVideoList);
                                mContext.startActivity(intent);
                            }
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
        // Always two more than the video count, so the header and grid show even when there are no
        // videos.
        return mVideoList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TOP;
        else if (position == 1) return TYPE_MIDDLE;
        else return TYPE_REFRESH;
    }

    /**
     * Reports only whether there are video items. Header and promotion data are not considered.
     */
    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    public static class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_state_text;
        public TextView tv_nearby_desc;
        public TextView tv_discover_like_num;
        public TextView tv_play_count;
        public ImageView iv_play_count;
        public ImageView iv_discover_user_icon;
        public TextView tv_nearby_username;
        public RoundAngleImageView iv_discover_fengmian;
        public RelativeLayout re_lalalala;
        public TextView tv_IsFeaturedVideo;//标识是否是精选视频
        public CheckBox checkbox_video_item;//编辑模式

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            this.checkbox_video_item = (CheckBox) itemView.findViewById(R.id.checkbox_video_item);
            this.re_lalalala = (RelativeLayout) itemView.findViewById(R.id.re_lalalala);
            this.iv_discover_fengmian = (RoundAngleImageView) itemView.findViewById(R.id.iv_discover_fengmian);
            this.tv_state_text = (TextView) itemView.findViewById(R.id.tv_state_text);
            this.tv_nearby_username = (TextView) itemView.findViewById(R.id.tv_nearby_username);
            this.tv_nearby_desc = (TextView) itemView.findViewById(R.id.tv_nearby_desc);
            this.iv_discover_user_icon = (ImageView) itemView.findViewById(R.id.iv_discover_user_icon);
            this.tv_discover_like_num = (TextView) itemView.findViewById(R.id.tv_discover_like_num);
            this.tv_IsFeaturedVideo = (TextView) itemView.findViewById(R.id.tv_IsFeaturedVideo);
            this.tv_play_count = (TextView) itemView.findViewById(R.id.tv_play_count);
            this.iv_play_count = (ImageView) itemView.findViewById(R.id.iv_play_count);
        }
    }


    /**
     * Sets the flag on the items present now. Items added later by addMore keep their own
     * openModify value. The full rebind is what shows the checkboxes.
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
     * Removing through the iterator avoids a ConcurrentModificationException during the scan.
     * Later items shift to lower indices, and the full rebind reassigns every card's position tag
     * to match.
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

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img = null;
        public TextView tv_text = null;

        public MyHolder(View itemView) {
            super(itemView);

            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    public boolean isMyPublish() {
        return isMyPublish;
    }

    public void setIsMyPublish(boolean isMyPublish) {
        this.isMyPublish = isMyPublish;
    }

    public void setHeaderBean(HomeHeaderBean mHomeHeaderBean) {
        this.mHomeHeaderBean = mHomeHeaderBean;
        notifyDataSetChanged();
    }

    public void setLocationListner(HomeDiscoverView locationListner) {
        this.locationListner = locationListner;
    }

    public HomeDiscoverView getLocationListner() {
        return locationListner;
    }

    public interface IRelocation {
        void onRelocation();
    }

    /**
     * Clears before adding, so a null or empty argument leaves an empty list with only the header
     * and grid rows.
     */
    public void addFirst(List<LittleLiveVideoInfo.LiveListBean> listBeans) {
        if (listBeans != null && !listBeans.isEmpty()) {
            mVideoList.clear();
            mVideoList.addAll(listBeans);
            notifyDataSetChanged();
        } else {
            mVideoList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends in order. A null or empty argument still triggers a full rebind without changing the
     * list.
     */
    public void addMore(List<LittleLiveVideoInfo.LiveListBean> listBeans) {
        if (listBeans != null && !listBeans.isEmpty()) {
            mVideoList.addAll(listBeans);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }


    /**
     * Keeps the first item for each video_uuid and preserves order: uuids [a, b, a, c] give [a, b,
     * c]. mVideoList is not touched; the caller decides where the result goes. A null list
     * argument throws a NullPointerException. Because HashSet accepts one null, only the first
     * item with a null uuid is kept.
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> removeDuplicteUsers(List<LittleLiveVideoInfo.LiveListBean> users) {
        ArrayList<LittleLiveVideoInfo.LiveListBean> usersAfterRemovingDuplicates = new ArrayList<>();
        Set<String> uuidSet = new HashSet<String>();

        for (LittleLiveVideoInfo.LiveListBean user : users) {
            if (uuidSet.add(user.getVideo_uuid())) {
                usersAfterRemovingDuplicates.add(user);
            }
        }

        return usersAfterRemovingDuplicates;
    }

    public ArrayList<LittleLiveVideoInfo.LiveListBean> getmVideoList() {
        return mVideoList;
    }

    /**
     * Copies into the existing list so references obtained from getmVideoList stay valid. Passing
     * the adapter's own list empties it, because clear runs before addAll.
     */
    public void setmVideoList(ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList) {
        this.mVideoList.clear();
        this.mVideoList.addAll(mVideoList);
        notifyDataSetChanged();
    }
}
