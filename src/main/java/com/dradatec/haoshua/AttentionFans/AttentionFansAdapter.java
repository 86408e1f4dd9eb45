/*
 * Renders the inherited mVideoList as user rows, each with an avatar, a name, an about line and a
 * follow button, reusing HomeDiscoverAdapter's list and context. Tapping the button posts a follow
 * request built from the row's user and the current account. On a response code of "1" it marks
 * the button as followed and sets the bean's flag, so later binds of that item show the followed
 * state.
 */
package com.dradatec.haoshua.AttentionFans;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.HomeDiscoverAdapter;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFansAdapter extends HomeDiscoverAdapter {

    public AttentionFansAdapter(Context context) {
        super(context);
    }

    /**
     * Caches the views of one item_follow_fan_layout row so binding skips repeated lookups.
     */
    public static class AttentionView extends DiscoverViewHolder {
        public CircleImageView iv_header;
        public TextView tv_user_name;
        public TextView tv_user_sub;
        public TextView tv_user_fans;
        public Button bt_follow;

        public AttentionView(View view) {
            super(view);
            iv_header = (CircleImageView) view.findViewById(R.id.iv_header);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_user_sub = view.findViewById(R.id.tv_user_sub);
            tv_user_fans = view.findViewById(R.id.tv_fans_num);
            bt_follow = view.findViewById(R.id.bt_follow);
        }
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_follow_fan_layout, parent, false);

        return new AttentionView(view);
    }

    @Override
    public void onBindViewHolder(DiscoverViewHolder holder, int position) {
        final AttentionView attentionView = (AttentionView) holder;
        final LittleLiveVideoInfo.LiveListBean liveListBean = mVideoList.get(position);
        holder.itemView.setTag(position);
        // Empty fields clear the view's previous content, so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(liveListBean.getAvatar())) {
            new ImageLoaderImpl().loadImage(mContext, liveListBean.getAvatar()).into(attentionView.iv_header);
        } else {
            // Clearing through Glide cancels any pending load, so a late avatar from the row's
            // earlier item can't land here.
            Glide.with(mContext).clear(attentionView.iv_header);
            attentionView.iv_header.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(liveListBean.getUsername())) {
            attentionView.tv_user_name.setText(liveListBean.getUsername());
        } else {
            attentionView.tv_user_name.setText("");
        }

        if (!TextUtils.isEmpty(liveListBean.getAbout())) {
            attentionView.tv_user_sub.setText(liveListBean.getAbout());
        } else {
            attentionView.tv_user_sub.setText("");
        }

        // A flag of 1 means already followed; any other value shows the active follow style.
        if (liveListBean.getIs_followed_user_1() == 1) {
            attentionView.bt_follow.setText("已关注");
            attentionView.bt_follow.setTextColor(Color.BLACK);
            attentionView.bt_follow.setBackgroundResource(R.drawable.gradual_change_circle_bg_un);
        } else {
            attentionView.bt_follow.setText("关注");
            // Re-enables the button because a successful click disables it, and a recycled holder
            // would otherwise stay disabled for a different user.
            attentionView.bt_follow.setEnabled(true);
            attentionView.bt_follow.setTextColor(Color.WHITE);
            attentionView.bt_follow.setBackgroundResource(R.drawable.gradual_change_circle_bg);
        }

        // A new listener is attached on every bind, capturing this position's bean and holder.
        attentionView.bt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams requestParams = new RequestParams();
                // The target is the row's user. The token and origin_id come from the logged-in
                // account, and origin is sent as the fixed value 2.
                requestParams.addFormDataPart("haoshua_id", liveListBean.getHaoshua_id());
                requestParams.addFormDataPart("token", AccountManager.getInstance().getCurruntUser().getToken());
                requestParams.addFormDataPart("origin", 2);
                requestParams.addFormDataPart("origin_id", AccountManager.getInstance().getCurruntUser().getHaoshua_id());

                HttpRequest.post("https://test.api.example/api/member/like", requestParams, new StringHttpRequestCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        super.onSuccess(s);
                        Log.e("AliYunLog", s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // "code" is compared as a string. If the field is missing or the body
                            // is not JSON, a JSONException is thrown, and the catch below shows
                            // its message.
                            if (object.getString("code").equals("1")) {
                                attentionView.bt_follow.setText("已关注");
                                attentionView.bt_follow.setEnabled(false);
                                // Updating the bean keeps the followed state when this row is
                                // bound again.
                                liveListBean.setIs_followed_user_1(1);
                                ToastUtils.show(mContext, "关注成功");
                            } else {
                                // Any other code shows the server's "msg" text.
                                ToastUtils.show(mContext, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(mContext, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        super.onFailure(error, msg);
                        // Transport failures show a fixed prefix followed by the library's
                        // message.
                        ToastUtils.show(mContext, "关注失败, " + msg);
                    }
                });

            }
        });
    }
}
