/*
 * RecyclerView adapter for user search results, held as LittleLiveVideoInfo.LiveListBean entries.
 * Binding fills in the avatar, nickname, following_count text and follow state, and gives each row
 * a follow button. The button posts to a concern endpoint with the user's token; on success it
 * flips the bean's is_followed_user between 0 and 1 on the UI thread. Tapping a row opens
 * UserCenterActivity for user types "1" and "2". addFirst replaces the list, addMore extends it,
 * and openModify, closeModify and removeSelected change flags or drop selected entries; each
 * change ends with notifyDataSetChanged.
 */
package com.dradatec.haoshua.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.bumptech.glide.Glide;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.DiscoverViewHolder> {

    protected Context mContext;
    /**
     * Owned by the adapter and created at construction. addFirst and addMore copy entries from the
     * lists they are given into it.
     */
    protected ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList = new ArrayList<>();

    /**
     * Intent extra key that carries the user id to UserCenterActivity.
     */
    public final static String USER_INFO = "user_info";

    public SearchUserAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_search_user_item_view, parent, false);
        return new DiscoverViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final DiscoverViewHolder viewHolder, final int position) {

        final LittleLiveVideoInfo.LiveListBean liveListBean = mVideoList.get(position);
        // The position is recorded in the holder because the row click and follow callbacks look
        // up the bean through it later.
        viewHolder.itemView.setTag(position);
        viewHolder.setPositionIndex(position);

        if (liveListBean != null) {
            if (!TextUtils.isEmpty(liveListBean.avatar)) {
                HSImageUtils.loadCenterCrop(mContext, liveListBean.avatar, viewHolder.iv_user_icon);
            } else {
                // Clearing the Glide request stops a recycled row from showing a previous user's
                // avatar before the placeholder colour is set.
                Glide.with(mContext).clear(viewHolder.iv_user_icon);
                viewHolder.iv_user_icon.setImageResource(R.color.color9999);
            }
        }

        if (!TextUtils.isEmpty(liveListBean.nickname)) {
            viewHolder.tv_username.setText("@" + liveListBean.nickname);
        } else {
            viewHolder.tv_username.setText("");
        }

        // An empty following_count is shown as 0.
        if (!TextUtils.isEmpty(liveListBean.following_count)) {
            viewHolder.tv_desc.setText("粉丝： " + liveListBean.following_count);
        } else {
            viewHolder.tv_desc.setText("粉丝： " + "0");
        }

        // 1 表示已关注
        if (liveListBean.is_followed_user == 1) {
            viewHolder.tv_user_had_follow_txt.setTextColor(mContext.getResources().getColor(R.color.color9999));
            viewHolder.tv_user_had_follow_txt.setText("已关注");
            viewHolder.iv_user_had_follow_icon.setBackgroundResource(R.drawable.follow_icon_conner_shape);
        } else {
            viewHolder.tv_user_had_follow_txt.setTextColor(Color.WHITE);
            viewHolder.tv_user_had_follow_txt.setText("关注");
            viewHolder.iv_user_had_follow_icon.setBackgroundResource(R.drawable.no_follow_icon_conner_shape);
        }

        // A new listener is set on each bind and captures this row's bean and holder.
        viewHolder.iv_user_had_follow_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断是否登录

                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    HSToastUtil.show("请先登录");
                    return;
                }

                // A logged-in state without a current user object is rejected before its token is
                // read.
                if (AccountManagerNew.getInstance().getCurruntUser() == null) {
                    HSToastUtil.show("状态异常");
                    return;
                }
                // The response handler, not the request, decides the new state: it flips the bean
                // based on the bean's value when the reply arrives.
                HttpUtils.with(mContext).url("https://api.app.example/user/concern").header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .addParam("user_id", liveListBean.author_haoshua_id)
                        .addParam("type", 0).post().execute(
                        new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                HSToastUtil.show(e.getMessage() + "");
                            }

                            @Override
                            public void onSuccess(String body) {
                                // View changes are posted to the main thread through ThreadUtils.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 进行UI修改
                                        /*
                                         * 判断是否当前是关注,点击后是否取消关注
                                         * 或者当前未关注,点击后去关注
                                         */
                                        int pos = viewHolder.getPositionIndex();
                                        // By the time the reply arrives, the holder may have been
                                        // rebound to another row. Its views are touched only if
                                        // its recorded position still maps to this same bean
                                        // object. For example, if the holder now shows row 9, only
                                        // the bean's state is updated.
                                        boolean bound = pos < mVideoList.size() && mVideoList.get(pos) == liveListBean;
                                        if (liveListBean.is_followed_user == 0) {
                                            if (bound) {
                                                viewHolder.tv_user_had_follow_txt.setTextColor(mContext.getResources().getColor(R.color.color9999));
                                                viewHolder.tv_user_had_follow_txt.setText("已关注");
                                                viewHolder.iv_user_had_follow_icon.setBackgroundResource(R.drawable.follow_icon_conner_shape);
                                            }

                                            // Both the setter and the public field are set, so
                                            // code reading either one sees the new state.
                                            liveListBean.setIs_followed_user_1(1);
                                            liveListBean.is_followed_user = 1;
                                            HSToastUtil.show("关注成功");
                                        } else if (liveListBean.is_followed_user == 1) {
                                            if (bound) {
                                                viewHolder.tv_user_had_follow_txt.setTextColor(Color.WHITE);
                                                viewHolder.tv_user_had_follow_txt.setText("关注");
                                                viewHolder.iv_user_had_follow_icon.setBackgroundResource(R.drawable.no_follow_icon_conner_shape);
                                            }

                                            liveListBean.setIs_followed_user_1(0);
                                            liveListBean.is_followed_user = 0;
                                            HSToastUtil.show("取消关注");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void noNetWorkConnect() {
                                HSToastUtil.show("网络异常");
                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                HSToastUtil.show(httpResBean.getMsg() + "");
                            }

                            @Override
                            public void onTokenLapse() {
                                HSToastUtil.show("token失效,请重新登录");
                            }
                        });
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts every entry, including any that removeSelected has not yet removed.
        return mVideoList.size();
    }

    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }


    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_user_had_follow_icon;
        public TextView tv_user_had_follow_txt;
        public TextView tv_desc;
        public ImageView iv_user_icon;
        public TextView tv_username;//昵称

        /**
         * Set on every bind; the click handler reads it instead of asking the RecyclerView for the
         * adapter position.
         */
        private int positionIndex;

        public int getPositionIndex() {
            return positionIndex;
        }

        public void setPositionIndex(int positionIndex) {
            this.positionIndex = positionIndex;
        }


        public DiscoverViewHolder(View itemView) {

            super(itemView);
            tv_user_had_follow_txt = itemView.findViewById(R.id.tv_user_had_follow_txt);
            iv_user_had_follow_icon = itemView.findViewById(R.id.iv_user_had_follow_icon);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_user_icon = itemView.findViewById(R.id.iv_user_icon);
            tv_username = itemView.findViewById(R.id.tv_username);
            // Registered once per holder; it looks up whichever bean the holder currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LittleLiveVideoInfo.LiveListBean videoInfo = mVideoList.get(getPositionIndex());
                    if (videoInfo != null) {
                        // Only user types "1" and "2" open the profile, with the user id, the
                        // follow state as a string and the type. Any other type does nothing.
                        if (videoInfo.getUser_type().equals("1")) {
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra(USER_INFO, videoInfo.getUser_id());
                            Log.e("UserId看看", videoInfo.getHaoshua_id());
                            intent.putExtra("is_follow", String.valueOf(videoInfo.is_followed_user));
                            intent.putExtra("user_TYPE", "1");
                            mContext.startActivity(intent);
                        } else if (videoInfo.getUser_type().equals("2")) {
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra(USER_INFO, videoInfo.getUser_id());
                            Log.e("UserId看看", videoInfo.getHaoshua_id());
                            intent.putExtra("is_follow", String.valueOf(videoInfo.is_followed_user));
                            intent.putExtra("user_TYPE", "2");
                            mContext.startActivity(intent);
                        }
                    }
                    Log.e("zzt-index", "索引：" + getPositionIndex());
                }
            });
        }
    }


    /**
     * Sets the flag on every entry and rebinds all rows. closeModify below does the reverse.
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

    public void removeSelected() {
        Log.e("CCCCCC", "removeSelected ");
        if (mVideoList != null) {
            // Removes through the iterator so entries can be dropped while looping without a
            // ConcurrentModificationException.
            Iterator<LittleLiveVideoInfo.LiveListBean> iterator = mVideoList.iterator();
            while (iterator.hasNext()) {
                LittleLiveVideoInfo.LiveListBean liveVideoInfo = iterator.next();
                if (liveVideoInfo.isSelected) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    public void addFirst(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        // A null or empty list clears the adapter, so a fresh search with no results shows an
        // empty list.
        if (videoList == null || videoList.isEmpty()) {
            mVideoList.clear();
            notifyDataSetChanged();
            return;
        }
        mVideoList.clear();
        mVideoList.addAll(videoList);
        notifyDataSetChanged();
    }

    public void addMore(List<LittleLiveVideoInfo.LiveListBean> videoList) {
        // A null or empty page is ignored and does not trigger a rebind.
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        mVideoList.addAll(videoList);
        notifyDataSetChanged();
    }

}
