/*
 * Renders each follower or followed-account row with an avatar, nickname, bio, an optional fan
 * count and a follow toggle, and opens the user's profile when a row is tapped. The activity hands
 * rows in through setList, which copies them into the adapter's own list. Each ViewHolder
 * remembers the position it was last bound to, and both the row click and the follow request's
 * success handler look up the bean through it. A follow tap posts to the concern endpoint; on
 * success it flips the bean's is_follow flag and restyles the button if the holder still shows
 * that bean.
 */
package com.dradatec.haoshua.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.bumptech.glide.Glide;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * class note:关注、粉丝列表adapter
 *
 * 处理跳转、关注请求等操作
 */
public class AttentionAndFansAdapter extends RecyclerView.Adapter<AttentionAndFansAdapter.ViewHolder> {

    private ItemClickListener mItemClickListener;
    private final Context mContext;
    /**
     * Adapter-owned copy of the rows, replaced wholesale by setList; it starts as an empty list,
     * so counting and binding work before the first load.
     */
    private List<LittleLiveVideoInfo.LiveListBean> list = new ArrayList<>();
    /**
     * Same value the activity got from ENTRY_TYPE; FANS_TYPE hides the fan count in every row.
     */
    private String entryType;

    public AttentionAndFansAdapter(Context context, String type) {
        mContext = context;
        this.entryType = type;
    }

    @Override
    public AttentionAndFansAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView does not apply the row root's layout
        // params.
        View view = View.inflate(mContext, R.layout.item_follow_fan_layout, null);

        return new AttentionAndFansAdapter.ViewHolder(view);
    }

    /**
     * Fills every view on each bind, including the empty branches, because holders are recycled
     * and would otherwise keep the previous row's text, image or button style.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LittleLiveVideoInfo.LiveListBean liveListBean = list.get(position);
        //给ITEM记录位置
        holder.itemView.setTag(position);
        if (!TextUtils.isEmpty(liveListBean.getAvatar())) {
            ImageLoaderImpl imageLoader = new ImageLoaderImpl();
            imageLoader.loadImage(mContext, liveListBean.getAvatar()).into(holder.iv_header);
        } else {
            // Cancels any avatar load still pending for this recycled view, so an image for an
            // earlier row cannot arrive afterwards.
            Glide.with(mContext).clear(holder.iv_header);
            holder.iv_header.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(liveListBean.getNickname())) {
            holder.tv_user_name.setText("@" + liveListBean.getNickname());
        } else {
            holder.tv_user_name.setText("");
        }
        if (!TextUtils.isEmpty(liveListBean.getAbout())) {
            holder.tv_user_sub.setText(liveListBean.getAbout());
        } else {
            holder.tv_user_sub.setText("");
        }
        // Recorded for the row click and the follow reply, which read it at event time instead of
        // capturing position.
        holder.setPositionIndex(position);
        Log.e("is_follewd", "" + liveListBean.getIs_followed_user_1());

        //区分和“我”的关系（是否已经关注过）
        if (liveListBean.getIs_follow().equals("1")) {
            // Only the exact string "1" counts as followed; every other value gets the white
            // follow style.
            holder.bt_follow.setText("已关注");
            holder.bt_follow.setTextColor(Color.parseColor("#999999"));
            holder.bt_follow.setBackgroundResource(R.drawable.gradual_change_circle_bg_un);
        } else {
            holder.bt_follow.setText("关注");
            holder.bt_follow.setTextColor(Color.WHITE);
            holder.bt_follow.setBackgroundResource(R.drawable.gradual_change_circle_bg);
        }

        //是否显示粉丝数量
        if (entryType.equals(CommonContant.FANS_TYPE)) {
            // Fan lists hide the count; followed lists show my_fans_count.
            holder.tv_user_fans.setVisibility(View.GONE);
        } else {
            holder.tv_user_fans.setVisibility(View.VISIBLE);
            holder.tv_user_fans.setText("粉丝：" + liveListBean.getMy_fans_count());
        }

        // Each bind installs a fresh listener that captures this holder and bean, replacing the
        // one from the previous bind.
        holder.bt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关注/取消关注
                //判断用户是否登录
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    // Not signed in: open the login screen and send nothing.
                    AccountManagerNew.getInstance().ShowLoginActivity(mContext);
                    return;
                }
                UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
                if (user == null) {
                    HSToastUtil.show("状态异常");
                    return;
                }

                // Sends type 0 for both follow and unfollow; the direction shown to the user on
                // success comes from the bean's is_follow value at that moment.
                HttpUtils.with(mContext).url("https://api.service.example/user/concern")
                        .header("token", user.getTokenInfo().getToken())
                        .addParam("user_id", liveListBean.user_id)
                        .addParam("type", 0)
                        .post().execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        HSToastUtil.show(""+e.getMessage());

                    }

                    @Override
                    public void onSuccess(String response) {
                        // The reply is handled on the UI thread because it changes the button.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //判断是否已关注,并修改按钮和数据
                                int pos = holder.getPositionIndex();
                                // Guards against recycling: if the bean was at position 5 but the
                                // holder now shows position 12, list.get(12) is a different bean,
                                // so the button is left alone while the bean's flag is still
                                // updated for its next bind. The size check also covers a list
                                // that setList has since shortened.
                                boolean bound = pos < list.size() && list.get(pos) == liveListBean;
                                if (liveListBean.getIs_follow().equals("1")){
                                    HSToastUtil.show("取消关注");
                                    if (bound) {
                                        holder.bt_follow.setText("关注");
                                        holder.bt_follow.setTextColor(Color.WHITE);
                                        holder.bt_follow.setBackgroundResource(R.drawable.gradual_change_circle_bg);
                                    }
                                    // The flag is flipped locally after the server reply, so the
                                    // next bind of this bean shows the new state without
                                    // reloading.
                                    liveListBean.setIs_follow(String.valueOf(0));
                                }else{
                                    HSToastUtil.show("关注成功");
                                    if (bound) {
                                        holder.bt_follow.setText("已关注");
                                        holder.bt_follow.setTextColor(Color.parseColor("#999999"));
                                        holder.bt_follow.setBackgroundResource(R.drawable.gradual_change_circle_bg_un);
                                    }
                                    liveListBean.setIs_follow("1");
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        HSToastUtil.show("" + httpResBean.getMsg());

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
        // list is private and never reassigned, so it stays non-null; the check only returns 0
        // instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Copies the given rows instead of keeping the caller's list, so later changes to the caller's
     * list stay hidden until the next call.
     */
    public void setList(List<LittleLiveVideoInfo.LiveListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //定义一个点击的接口
    public interface ItemClickListener {
        //传参
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Adapter position at the last bind; read by the row click and the follow reply.
         */
        private int positionIndex;

        public CircleImageView iv_header;
        public TextView tv_user_name;
        public TextView tv_user_sub;
        public TextView tv_user_fans;
        public Button bt_follow;


        public int getPositionIndex() {
            return positionIndex;
        }

        public void setPositionIndex(int positionIndex) {
            this.positionIndex = positionIndex;
        }

        public ViewHolder(View itemView) {
            super(itemView);

            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_header);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_sub = (TextView) itemView.findViewById(R.id.tv_user_sub);
            tv_user_fans = itemView.findViewById(R.id.tv_fans_num);
            bt_follow = (Button) itemView.findViewById(R.id.bt_follow);


            //设置一个点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                // Set once per holder in the constructor; it reads positionIndex at click time, so
                // it follows the latest bind.
                @Override
                public void onClick(View v) {
                    //点击每一条后跳转到用户的个人主页，传递用户id等参数
                    LittleLiveVideoInfo.LiveListBean dataBean = list.get(getPositionIndex());
                    //判断是用户还是商家
                    if (dataBean != null) {
                        // user_type "1" and "2" open the same profile screen with the same extras;
                        // any other type does nothing on tap.
                        if (dataBean.getUser_type().equals("1")) {
                            Intent personalIntent = new Intent(mContext, UserCenterActivity.class);
                            personalIntent.putExtra("user_info", dataBean.getUser_id());
                            personalIntent.putExtra("is_follow", String.valueOf(dataBean.getIs_followed()));
                            //测试看看id
                            Log.e("UserId看看", dataBean.getHaoshua_id());
                            personalIntent.putExtra("user_TYPE", dataBean.getUser_type());
                            //开启
                            mContext.startActivity(personalIntent);
                        } else if (dataBean.getUser_type().equals("2")) {
                            Intent personalIntent = new Intent(mContext, UserCenterActivity.class);
                            personalIntent.putExtra("user_info", dataBean.getUser_id());
                            //测试看看id
                            Log.e("UserId看看", dataBean.getHaoshua_id());
                            personalIntent.putExtra("is_follow", String.valueOf(dataBean.getIs_followed()));
                            personalIntent.putExtra("user_TYPE", dataBean.getUser_type());
                            Log.e("点击启动UserCenter", "shopid:" + dataBean.getShop_id());
                            //开启
                            mContext.startActivity(personalIntent);
                        }
                    }

                    Log.e("zzt-index", "索引：" + getPositionIndex());
                }
            });

        }
    }
}
