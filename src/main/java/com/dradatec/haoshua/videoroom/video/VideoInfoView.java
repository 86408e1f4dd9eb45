/*
 * Shows one video's author, counts, description hashtags and action buttons as an overlay, and
 * turns taps on them into likes, follows, shares, rewards, downloads and screen changes. The
 * constructor inflates the layout and wires every listener once. setVideoInfo then binds a model
 * into the views, and it must run before any tap is handled, because onClick, the share flow and
 * every request callback read and change the shared videoInfo field. Network actions go through
 * HttpUtils with an EngineCallBack, and their results update videoInfo and the views, mostly via
 * ThreadUtils.runOnUiThread. Sharing runs initPop, then OnPopClickListener, then contentShare or
 * downloadThisVideo, and the umShareListener field finishes by bumping the share count locally and
 * on the server.
 */
package com.dradatec.haoshua.videoroom.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.bumptech.glide.Glide;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.rich.richtext.RichTextView;
import com.dradatec.haoshua.rich.richtext.TopicModel;
import com.dradatec.haoshua.rich.richtext.UserModel;
import com.dradatec.haoshua.rich.richtext.listener.SpanTopicCallBack;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;
import com.dradatec.haoshua.topic.TopicActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DialogManager;
import com.dradatec.haoshua.utils.DialogView;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.videoroomBuy.VideoGoodsBuyActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves every button wired in init and picks its work by view id. The class also
 * implements UMShareListener, but contentShare registers the umShareListener field rather than
 * this view. The class-level share callbacks near the end therefore do not update any count.
 */
public class VideoInfoView extends RelativeLayout implements View.OnClickListener, UMShareListener {
    CircleImageView userIcon;
    /**
     * This is the model from the last setVideoInfo call, held by reference. Handlers write
     * is_followed_video, is_followed_user, share_count, is_show and author_avatar into it, so the
     * caller's own object sees those changes.
     */
    private BaseVideoSourceModel videoInfo;
    private ImageView videoShareIcon;
    private ImageView iv_user_had_follow_icon;
    private ImageView iv_changchika;
    private ImageView iv_dashang;
    private TextView userNickName;
    private TextView userLocation;
    private TextView videoWatchNum;
    private TextView videoThumbsNum;
    private TextView videoShareNum;
    private TextView videoShopNum;
    private ImageView mUserBuy;

    private ImageView mVideoThumb;

    private ImageView iv_business_center;
    private LinearLayout linear_shoppingCart;
    private LinearLayout linear_businessPage;
    private TextView tv_kan;
    private ImageView iv_kan;
    private RelativeLayout rl_kan;
    /**
     * This field and linear_shoppingCart below are both looked up by R.id.linear_ShoppingCart, so
     * they name the same view. In setVideoInfo the later visibility decision therefore wins.
     */
    private LinearLayout linear_ShoppingCart;
    private RichTextView title;
    private LinearLayout linear_dashang;
    private LinearLayout ll_right;
    private LinearLayout ll_bottom;
    private TextView tv_reward_num;

    /**
     * This list is passed to RichTextView.setRichText as the mention list. Nothing in this class
     * adds to it.
     */
    private List<UserModel> nameModuleList = new ArrayList<>();
    /**
     * setVideoInfo rebuilds this list from the description's hashtags and clears it first, so
     * topics from an earlier bind do not carry over to the next video.
     */
    private List<TopicModel> topicModuleList = new ArrayList<>();

    /**
     * Holds the most recent share popup. initPop replaces it on each call, and the pop listener,
     * contentShare and downloadThisVideo dismiss it.
     */
    private PopupWindow popUmengShare;
    private ProgressBar progressBar;
    /**
     * showDiglog shows this overlay while a non-WeChat share runs. It is hidden again by the share
     * callbacks or by a tap on the overlay itself.
     */
    private LinearLayout linear_progress;

    /**
     * Code-only construction passes null attrs, so only the layout's own defaults apply.
     */
    public VideoInfoView(Context context) {
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated with attachToRoot true, so the returned view is this layout itself.
     * That is why view.findViewById and plain findViewById below search the same tree.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_cotent_view, this, true);
        linear_progress = view.findViewById(R.id.linear_Progress);
        // Tapping the progress overlay hides it, so it can be dismissed even if no share callback
        // arrives.
        linear_progress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_progress.setVisibility(GONE);
            }
        });
        userIcon = view.findViewById(R.id.iv_user_icon);
        userIcon.setOnClickListener(this);
        userNickName = view.findViewById(R.id.tv_user_nick_name);
        userLocation = view.findViewById(R.id.tv_user_location);
        videoWatchNum = view.findViewById(R.id.tv_watchNum);
        videoThumbsNum = view.findViewById(R.id.tv_thumbsNum);
        videoShareNum = view.findViewById(R.id.tv_shareNum);
        videoShareIcon = view.findViewById(R.id.iv_video_share);
        iv_dashang = view.findViewById(R.id.iv_dashang);
        iv_user_had_follow_icon = view.findViewById(R.id.iv_user_had_follow_icon);
        title = view.findViewById(R.id.tv_title);
        // Glide decodes the reward icon as an animated GIF, not as a still bitmap.
        Glide.with(this).asGif().load(R.drawable.jiajitui).into(iv_dashang);
        mUserBuy = view.findViewById(R.id.iv_video_buy);

        linear_ShoppingCart = view.findViewById(R.id.linear_ShoppingCart);

        iv_business_center = findViewById(R.id.iv_business_center);


        mVideoThumb = view.findViewById(R.id.iv_video_thumb);
        iv_changchika = view.findViewById(R.id.iv_changchika);
        linear_shoppingCart = findViewById(R.id.linear_ShoppingCart);
        linear_businessPage = findViewById(R.id.linear_BusinessPage);

        tv_kan = (TextView) findViewById(R.id.tv_kan);
        iv_kan = findViewById(R.id.iv_kan);
        rl_kan = findViewById(R.id.rl_kan);

        linear_dashang = findViewById(R.id.linear_dashang);
        tv_reward_num = findViewById(R.id.tv_reward_num);
        ll_bottom = findViewById(R.id.ll_bottom);

        ll_right = findViewById(R.id.ll_right);


        mUserBuy.setOnClickListener(this);
        mVideoThumb.setOnClickListener(this);

        videoShareIcon.setOnClickListener(this);
        iv_business_center.setOnClickListener(this);

        iv_user_had_follow_icon.setOnClickListener(this);
        tv_kan.setOnClickListener(this);
        iv_kan.setOnClickListener(this);
        linear_dashang.setOnClickListener(this);
        iv_changchika.setOnClickListener(this);

        // The configurable button image is loaded only when HaoShuaApplication.BUTTON_IMG is set.
        // Otherwise iv_changchika keeps whatever the layout gives it.
        if (HaoShuaApplication.BUTTON_IMG != null) {
            Glide.with(this).asGif().load(HaoShuaApplication.BUTTON_IMG).into(iv_changchika);
        }

        // The bottom text block and the right button column get the same bottom margin. It is 85dp
        // when HaoShuaApplication.isMainView is set and 30dp otherwise. The flag is read only here
        // during construction, so changing it later does not move a view that already exists.
        RelativeLayout.LayoutParams layoutParamsBottom = (LayoutParams) ll_bottom.getLayoutParams();

        RelativeLayout.LayoutParams layoutParamsRight = (LayoutParams) ll_right.getLayoutParams();

        if (HaoShuaApplication.isMainView) {
            layoutParamsBottom.bottomMargin = Utils.dip2px(getContext(), 85);
            layoutParamsRight.bottomMargin = Utils.dip2px(getContext(), 85);
        } else {
            layoutParamsBottom.bottomMargin = Utils.dip2px(getContext(), 30);
            layoutParamsRight.bottomMargin = Utils.dip2px(getContext(), 30);
        }

        // The changed params are set back on each view so that the new margins take effect in
        // layout.
        ll_bottom.setLayoutParams(layoutParamsBottom);
        ll_right.setLayoutParams(layoutParamsRight);


        List<Integer> mTime = new ArrayList<>();


        Collections.sort(mTime, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                int result = o1 - o2;
                if (result == 0) {
                    return o1 - o2;
                }
                return result;
            }
        });
    }

    /**
     * Binds one model into the overlay. It resets the avatar, texts, cart, business page, bargain
     * and reward views and rebuilds the topic list, so a reused view shows no leftover values in
     * those places. When the video passed review but the share prompt has not been shown yet, it
     * also opens the share prompt dialog.
     */
    public void setVideoInfo(BaseVideoSourceModel media) {
        videoInfo = media;
        // When author_avatar is empty, getAvatar() is copied into it so later reads see the same
        // image. If both are empty, userIcon shows the color placeholder.
        if (TextUtils.isEmpty(videoInfo.author_avatar)) {
            if (!TextUtil.isEmpty(media.getAvatar())) {
                videoInfo.author_avatar = media.getAvatar();
                if (!TextUtils.isEmpty(videoInfo.author_avatar)) {
                    HSImageUtils.loadCenterCrop(getContext(), videoInfo.author_avatar, userIcon);
                } else {
                    userIcon.setImageResource(R.color.color9999);
                }
            } else {
                Glide.with(getContext()).clear(userIcon);
                userIcon.setImageResource(R.color.color9999);
            }
        } else {
            if (!TextUtils.isEmpty(videoInfo.author_avatar)) {
                HSImageUtils.loadCenterCrop(getContext(), videoInfo.author_avatar, userIcon);
            } else {
                userIcon.setImageResource(R.color.color9999);
            }
        }

        // Cart visibility here depends only on getId() being non-empty. The account and video_type
        // block below sets the same view again and overrides this result, except for a user
        // account whose video_type is null.
        if (!TextUtils.isEmpty(media.getId())) {
            linear_ShoppingCart.setVisibility(View.VISIBLE);
        } else {
            //没有绑定商品货架不显示
            linear_ShoppingCart.setVisibility(GONE);
        }
        // The name shown falls back from author_username to getNickname() to a fixed anonymous
        // label, and it is always prefixed with "@".
        if (!TextUtils.isEmpty(media.author_username)) {
            userNickName.setText("@" + media.author_username);
        } else if (!TextUtils.isEmpty(media.getNickname())) {
            userNickName.setText("@" + media.getNickname());
        } else {
            userNickName.setText("@匿名");
        }
        // When there is no shop address, a fixed placeholder text is shown instead.
        if (!TextUtils.isEmpty(media.shop_address)) {
            userLocation.setText(media.shop_address);
        } else {
            userLocation.setText("暂无");
        }
        // play_count is shown exactly as the server sent it. Null or empty shows "0".
        if (!TextUtils.isEmpty(media.play_count)) {
            videoWatchNum.setText(media.play_count);
        } else {
            videoWatchNum.setText("0");
        }

        if (!TextUtils.isEmpty(media.footprint_count)) {
        } else {

        }
        // The like count text is shown as given, and follower_count is used when it is null. The
        // like success callback later parses this text as an integer to step it up or down.
        if (media.getBe_praised_count() != null) {
            videoThumbsNum.setText(media.getBe_praised_count());
        } else {
            videoThumbsNum.setText(media.follower_count);
        }

        // A value of 1 means the viewer liked the video and shows the red icon. Any other value
        // shows the white one. requestVideoFollow writes 1 or 2 back to this field.
        mVideoThumb.setBackgroundResource(media.is_followed_video == 1 ? R.drawable.alivc_little_icon_red_thumbs : R.drawable.alivc_little_icon_white_thumbs);

        Log.e("关注点赞", "videoInfo 点赞 videoId:" + videoInfo.video_uuid);
        // The follow button is hidden when getIs_follow() is "1" and shown for any other non-null
        // value. A null value leaves the button's visibility as it was before this call.
        if (media.getIs_follow() != null) {
            iv_user_had_follow_icon.setVisibility(media.getIs_follow().equals("1") ? View.GONE : View.VISIBLE);
        }
        Log.e("关注点赞", "关注:" + media.getIs_follow());
        Log.e("关注点赞", "关注 userId:" + media.author_haoshua_id);

        // A share_count of -1 displays as 0. The share success callback treats -1 the same way and
        // turns it into 1.
        if (media.share_count != -1) {
            videoShareNum.setText("" + media.share_count);
        } else {
            videoShareNum.setText("0");
        }


        topicModuleList.clear();
        if (media.getDesc() != null) {
            List<String> temp = getPatternList(media.getDesc(), "#[0-9a-zA-Z\\u4e00-\\u9fa5]+");

            for (int i = 0; i < temp.size(); i++) {
                Log.e("话题", i + "," + temp.get(i));
                TopicModel topicModel = new TopicModel();
                topicModel.setTopicName(temp.get(i));
                topicModuleList.add(topicModel);
            }
            // The description is limited to three lines and ends in an ellipsis when longer.
            title.setMaxLines(3);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setRichText(media.getDesc(), nameModuleList, topicModuleList);
            // Tapping a topic span opens TopicActivity. The "topic" extra carries the matched
            // text, including its leading "#".
            title.setSpanTopicCallBackListener(new SpanTopicCallBack() {
                @Override
                public void onClick(View view, TopicModel topicModel) {
                    Intent intent = new Intent(getContext(), TopicActivity.class);
                    intent.putExtra("topic", topicModel.getTopicName());
                    getContext().startActivity(intent);
                }
            });
        } else {
            // With no description, the title text is cleared. The topic list passed here was just
            // cleared above.
            title.setRichText("", nameModuleList, topicModuleList);
        }

        // A commercial account hides the cart, business page and bargain views whatever the
        // video_type is.
        if (AccountManagerNew.getInstance().isCommerical()) {
            //1、如果是商家账号,不显示商家图片，购物车等
            linear_shoppingCart.setVisibility(View.GONE);
            linear_businessPage.setVisibility(View.GONE);
            rl_kan.setVisibility(View.GONE);
            Log.e("****AAAAA*************", "当前账户为商家");
        } else {
            //2、如果是用户账号,根据video_type 显示商家图片，购物车等
            String videoType = media.video_type;
            // For a user account, video_type "3" shows only the business page and "4" hides all
            // three views. Any other non-null value shows all three. A null type leaves these
            // views as the earlier code set them.
            if (videoType != null) {
                if (videoType.equals("3")) {
                    linear_shoppingCart.setVisibility(View.GONE);
                    linear_businessPage.setVisibility(View.VISIBLE);
                    rl_kan.setVisibility(View.GONE);
                } else if (videoType.equals("4")) {
                    linear_shoppingCart.setVisibility(View.GONE);
                    linear_businessPage.setVisibility(View.GONE);
                    rl_kan.setVisibility(View.GONE);
                } else {
                    linear_shoppingCart.setVisibility(View.VISIBLE);
                    linear_businessPage.setVisibility(View.VISIBLE);
                    rl_kan.setVisibility(View.VISIBLE);

                }
                Log.e("****AAAAA*************", "当前账户为用户 videoType:" + videoType);
            }
        }
        // getUser_type() must be non-null here. For type "1", reward_num -1 hides the reward
        // button and 0 shows the generic label. A positive value shows the count, so 5 shows "5".
        if (media.getUser_type().equals("1")) {
            //主播显示打赏按钮
            Log.e("打赏-reward_num", "" + media.getReward_num());
            if (media.getReward_num() != -1) {
                Log.e("打赏 reward_num", "" + media.getReward_num());
                linear_dashang.setVisibility(View.VISIBLE);
                if (media.getReward_num() == 0) {
                    tv_reward_num.setText("打赏");
                } else {
                    tv_reward_num.setText("" + media.getReward_num());
                }
            }else{
                //后台没有设置的时候,隐藏
                linear_dashang.setVisibility(View.GONE);
            }
            // The owner check uses AccountManager, not AccountManagerNew. It compares the
            // logged-in user id as a string against getUser_id(), so the owner of the video never
            // sees a reward button on it.
            if (AccountManager.getInstance().getCurruntUser() != null && media != null) {
                //如果当前的用户id等于视频userid 隐藏打赏按钮
                if (media.getUser_id().equals("" + AccountManager.getInstance().getCurruntUser().getUser_id())) {
                    linear_dashang.setVisibility(View.GONE);
                }
            }
        } else {
            //商户不显示打赏
            linear_dashang.setVisibility(View.GONE);
            tv_reward_num.setText("打赏");
        }

        //如果后台返回不显示砍一刀,我就不显示了
        if (!HaoShuaApplication.barginStatu) {
            // This check runs after every other bargain decision, so a false barginStatu always
            // wins and hides the bargain view.
            rl_kan.setVisibility(View.GONE);
        }
        //后台返回 is_show==0 时弹出分享提示
        if (media.getIs_show() == -1) {

            //未返回 is_show 时不处理

        } else {
            if (media.getStatus() != null && media.getStatus().equals("2")) {      // status:1审核中 2通过 3拒绝
                if (media.getIs_show() == 0) {
                    //弹出对话框,告诉用户,视频已经审核通过,但是还没有分享,无法被平台推荐
                    //修改属性is_show为1
                    setAlreadyToast(media.id);


                    // The prompt is built and shown on each bind that meets these conditions.
                    // is_show only becomes 1 in setAlreadyToast's success callback, which arrives
                    // later and runs off this call.
                    videoToastDialog = DialogManager.getInstance().initView(getContext(), R.layout.layout_toast_video, Gravity.CENTER);
                    btn_share = (Button) videoToastDialog.findViewById(R.id.btn_share);
                    ImageView tv_cancel = (ImageView) videoToastDialog.findViewById(R.id.tv_cancel);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog's share button opens the share popup anchored on the
                            // share icon and then hides the dialog. The review status check in
                            // onClick is not needed here, because this path runs only for status
                            // "2".
                            initPop(videoShareIcon);
                            DialogManager.getInstance().hide(videoToastDialog);
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogManager.getInstance().hide(videoToastDialog);
                        }
                    });
                    DialogManager.getInstance().show(videoToastDialog);

                }
            }
        }

    }

    /**
     * These fields keep the current prompt dialog and its share button reachable from the button
     * listeners. Each qualifying bind replaces them.
     */
    private DialogView videoToastDialog = null;
    private Button btn_share = null;

    /**
     * Tells the server that the share prompt for this video id was shown. A logged-in user is
     * needed for the token header. On success, "data" is read only for logging, and is_show is set
     * to 1 on the current videoInfo. A missing "data" key throws a JSONException, which is caught,
     * and is_show then stays unchanged.
     */
    private void setAlreadyToast(String id) {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        HttpUtils.with(getContext())
                .url("https://api.shortvideo.example/video/update_my_video_is_show")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("video_id", id)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject object = new JSONObject(result);
                            Object topicDataList = object.getString("data");

                            Log.e("视频分享", topicDataList + ", videoID:" + id + ", 设置该视频已经成功设置为已分享弹窗了");


                            videoInfo.setIs_show(1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean resBean) {
                        HSToastUtil.show("服务器异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }

    /**
     * Each if block matches one view id, so a tap runs at most one block. Several blocks return
     * early for missing login or bad data.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_video_thumb) {
            // Liking needs a login. Without one, the login screen opens and no request is sent.
            if (!AccountManagerNew.getInstance().isUserLogin()) {
                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                getContext().startActivity(intent);
                return;
            }
            // isLike is the state before the tap. The icon is made unclickable so that a second
            // like or unlike cannot start until a request callback turns it back on.
            boolean isLike = videoInfo.is_followed_video == 1;
            mVideoThumb.setClickable(false);
            requestVideoFollow(isLike);
        }
        if (view.getId() == R.id.iv_video_share) {
            // Status "1" means under review and "3" means rejected, and both block sharing with a
            // toast. A null or any other status opens the share popup.
            if (videoInfo.status != null) {
                if (videoInfo.status.equals("1")) {
                    HSToastUtil.show("视频审核中");
                    return;
                } else if (videoInfo.status.equals("3")) {
                    HSToastUtil.show("视频审核失败,不可进行分享操作");
                    return;
                }
            }
            initPop(view);
        }
        if (view.getId() == R.id.iv_video_buy) {
            //去购买
            Intent intent = new Intent(getContext(), VideoGoodsBuyActivity.class);
            // Buying needs a non-empty getId(), which is passed as VIDEO_ID. Unlike bargaining, no
            // login is checked here.
            if (TextUtils.isEmpty(videoInfo.getId())) {
                Toast.makeText(getContext(), "商品异常", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("VIDEO_ID", videoInfo.getId());
            getContext().startActivity(intent);
        }

        if (view.getId() == R.id.iv_business_center) {
            //查看用户中心
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            // The business center opens the shop owner's page with user_TYPE "2". is_follow is
            // is_followed_user as a string. The flag set after starting the activity records that
            // the user came to the shop from here.
            intent.putExtra("user_info", videoInfo.getShop_user_id());
            Log.e("就看看你为啥异常", "videoInfo:" + videoInfo.toString());
            intent.putExtra("is_follow", String.valueOf(videoInfo.is_followed_user));
            intent.putExtra("user_TYPE", "2");
            getContext().startActivity(intent);
            HaoShuaApplication.BuriedPoint_come_shop = 1;
        }
        if (view.getId() == R.id.iv_user_icon) {
            //查看用户中心
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            // The avatar opens the author's page with the author's own user type, not a fixed one.
            intent.putExtra("user_info", videoInfo.getUser_id());
            intent.putExtra("user_TYPE", videoInfo.getUser_type());
            intent.putExtra("is_follow", String.valueOf(videoInfo.is_followed_user));

            getContext().startActivity(intent);
        }
        if (view.getId() == R.id.iv_user_had_follow_icon) {
            // Following needs a login. This path only sends a follow, because the button is hidden
            // once the author is followed.
            if (!AccountManagerNew.getInstance().isUserLogin()) {
                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                getContext().startActivity(intent);
                return;
            }
            //关注他
            requestUserFollow();
        }


        //点击砍价
        if (view.getId() == R.id.iv_kan) {
            // Bargaining runs the same checks as buying plus a login check, and adds
            // KAN_A_KNIFE=true so the purchase screen opens in bargain mode.
            if (!AccountManagerNew.getInstance().isUserLogin()) {
                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                getContext().startActivity(intent);
                return;
            }
            //去购买
            Intent intent = new Intent(getContext(), VideoGoodsBuyActivity.class);
            if (TextUtils.isEmpty(videoInfo.getId())) {
                Toast.makeText(getContext(), "商品异常", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("VIDEO_ID", videoInfo.getId());
            intent.putExtra("KAN_A_KNIFE", true);
            getContext().startActivity(intent);
        }


        //打赏
        if (view.getId() == R.id.linear_dashang) {
            // A tap that FastClickUtil reports as too soon after the last one, with a 1500 window,
            // is dropped before any login check or request.
            if (FastClickUtil.isFastClickWithTime(1500)) {
                return;
            }

            if (!AccountManagerNew.getInstance().isUserLogin()) {
                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                getContext().startActivity(intent);
                return;
            }
            // The reward amount request is sent with an empty parameter map. Only the token header
            // identifies the caller.
            HashMap<String, Object> params = new HashMap<>();

            HttpUtils.with(getContext())
                    .url("https://api.shortvideo.example/reward/reward_money")
                    .post()
                    .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                    .addParams(params)
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {

                            HSToastUtil.show(e.getMessage() + "");
                            Log.e("MainActivity", "" + e.getMessage());

                        }

                        @Override
                        public void onSuccess(final String result) {

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reward_money entries are turned into strings in server
                                    // order, so [1, 5, 10] becomes "1", "5", "10". The dialog gets
                                    // this list, the video id and the fixed value 1.
                                    List<String> moneyList2 = new ArrayList<>();

                                    try {
                                        final JSONObject object = new JSONObject(result);

                                        // A null or missing "data" shows nothing. A "data" object
                                        // without reward_money throws, and the exception message
                                        // is shown as a toast.
                                        if (!object.isNull("data")) {
                                            final JSONObject result1 = object.getJSONObject("data");

                                            if (result1 != null) {

                                                JSONArray arr = result1.getJSONArray("reward_money");
                                                for (int i = 0; i < arr.length(); i++) {
                                                    Log.e("打赏金额：", arr.get(i) + ", i==" + i);

                                                    moneyList2.add(String.valueOf(arr.get(i)));
                                                }
                                                // getContext() is cast to Activity, so this view
                                                // must sit in an Activity context for the reward
                                                // dialog to open.
                                                Utils.showDaShangDialog((Activity) getContext(), getContext(), moneyList2, videoInfo.getId(), 1);

                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        HSToastUtil.show(e.getMessage());

                                    }
                                }
                            });
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");
                        }

                        @Override
                        public void onFailResponse(final HttpResBean resBean) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show(resBean.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // An expired token sends the user straight to the login
                                    // screen, with no toast.
                                    getContext().startActivity(new Intent(getContext(), AccountLoginAct.class));
                                }
                            });

                        }
                    });

        }
        if (view.getId() == R.id.iv_changchika) {
            // The configurable button opens the in-app web page at HaoShuaApplication.H5_URL.
            Intent intent = new Intent(getContext(), JsCallJavaActivity.class);
            intent.putExtra(JsCallJavaActivity.LOAD_URL, HaoShuaApplication.H5_URL);
            getContext().startActivity(intent);
        }
    }

    /**
     * Each call makes a new full-width popup at the bottom of the window that holds anchor. The
     * anchor only supplies that window. The transparent background, together with outside touch,
     * lets a tap outside close the popup.
     */
    private void initPop(View anchor) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_home, null, false);

        popUmengShare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        /**设置Pop弹出背景颜色*/
        popUmengShare.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**设置点击外部可关闭弹窗*/
        popUmengShare.setOutsideTouchable(true);
        /**设置为可以点击状态*/
        popUmengShare.setTouchable(true);
        /**显示在底部*/
        popUmengShare.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        Button btn_dismiss = view.findViewById(R.id.btn_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUmengShare.dismiss();
            }
        });

        LinearLayout linear_WX = view.findViewById(R.id.linear_WX);
        LinearLayout linear_PYQ = view.findViewById(R.id.linear_PYQ);
        LinearLayout linear_download = view.findViewById(R.id.linear_download);
        LinearLayout linear_WB = view.findViewById(R.id.linear_WB);

        // Each option gets its own OnPopClickListener. The instances share no state beyond the
        // enclosing view's fields.
        linear_WX.setOnClickListener(new OnPopClickListener());
        linear_PYQ.setOnClickListener(new OnPopClickListener());
        linear_WB.setOnClickListener(new OnPopClickListener());
        linear_download.setOnClickListener(new OnPopClickListener());

    }

    /**
     * Routes a tap on a share option by view id. Every option, download included, first needs
     * HaoShuaApplication.miniProgramPath to be non-null, because the WeChat branch of contentShare
     * builds its page path from it.
     */
    private class OnPopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (HaoShuaApplication.miniProgramPath == null) {
                HSToastUtil.show("操作异常，请检查网络或退出重试");
                return;
            }

            switch (view.getId()) {
                case R.id.linear_WX:
                    contentShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.linear_PYQ:
                    contentShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.linear_WB:
                    if (popUmengShare != null) {
                        popUmengShare.dismiss();
                    }
                    contentShare(SHARE_MEDIA.SINA);
                    break;
                case R.id.linear_download:
                    // Download reads the play URL from the current videoInfo at the time of the
                    // tap.
                    downloadThisVideo(videoInfo.getPlay_url());
                    break;
            }

        }
    }

    /**
     * Closes the popup, then downloads on a new thread to keep network and disk work off the main
     * thread. The file is named video_uuid plus ".mp4" in the "QiXiuBaoDian/video" folder and is
     * fetched from videoInfo's play URL.
     */
    private void downloadThisVideo(final String url) {
        if (popUmengShare != null) {
            popUmengShare.dismiss();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(videoInfo.getPlay_url())) {
                    MyUtil.downloadVideo("QiXiuBaoDian/video", videoInfo.getVideo_uuid() + ".mp4", videoInfo.getPlay_url());
                } else {
                    HSToastUtil.show("下载链接出现问题");
                }
            }
        }).start();
    }

    /**
     * Shows the share progress overlay. The umShareListener callbacks or a tap on the overlay hide
     * it again.
     */
    private void showDiglog() {

        linear_progress.setVisibility(VISIBLE);
    }

    /**
     * ShareAction needs an Activity, so any other context gets a toast and nothing is shared.
     * SHARE_MEDIA.WEIXIN shares a mini program card. Every other platform shares the video URL
     * with the thumbnail and shows the progress overlay.
     */
    private void contentShare(SHARE_MEDIA shareMedia) {
        if (popUmengShare != null) {
            popUmengShare.dismiss();
        }

        Log.e("UMeng分享", "videoInfo.id =" + videoInfo.id + ", videoInfo.video_uuid=" + videoInfo.video_uuid + ",title:" + videoInfo.author_username + "\r\ndesc:" + videoInfo.getDesc());
        //分享缩略图
        UMImage image = new UMImage(getContext(), videoInfo.image_url);
        if (getContext() instanceof Activity) {
            if (shareMedia == SHARE_MEDIA.WEIXIN) {
                //微信以小程序形式分享
                UMMin umMin = new UMMin(videoInfo.play_url);
                umMin.setThumb(image);  // 图标

                umMin.setTitle(videoInfo.author_username);
                umMin.setDescription(videoInfo.getDesc());

                // A query is appended to miniProgramPath, using "&" if it already has one. For
                // example, "p" becomes "p?video_id=U&client_type=1", and "p?x=1" becomes
                // "p?x=1&video_id=U&client_type=1", where U is video_uuid.
                String path = HaoShuaApplication.miniProgramPath.contains("?") ? HaoShuaApplication.miniProgramPath + "&video_id=" + videoInfo.video_uuid + "&client_type=1" : HaoShuaApplication.miniProgramPath + "?video_id=" + videoInfo.video_uuid + "&client_type=1";
                umMin.setPath(path);
                // The mini program is named by HaoShuaApplication.miniProgramId. This branch never
                // shows the progress overlay.
                umMin.setUserName(HaoShuaApplication.miniProgramId);
                new ShareAction((Activity) getContext()).withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            } else {
                UMVideo video = new UMVideo(videoInfo.play_url);
                video.setTitle(videoInfo.author_username);
                video.setThumb(image);
                video.setDescription(videoInfo.getDesc());

                showDiglog();
                new ShareAction((Activity) getContext()).setPlatform(shareMedia)
                        .withMedia(video)
                        .setCallback(umShareListener)
                        .share();
            }

        } else {
            Toast.makeText(getContext(), "Context异常", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This is the listener contentShare registers. On success it reports the share to the server,
     * hides the overlay and bumps the local count. For example, 4 shows 5 and -1 shows 1. Errors
     * and cancels only hide the overlay and show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            upDateShartVideCount(videoInfo.video_uuid);
            linear_progress.setVisibility(GONE);
            Toast.makeText(getContext(), "分享成功了", Toast.LENGTH_LONG).show();
            if (videoInfo.share_count != -1) {
                videoInfo.share_count++;
                videoShareNum.setText("" + videoInfo.share_count);

            } else {
                videoInfo.share_count = 1;
                videoShareNum.setText("1");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            linear_progress.setVisibility(GONE);

            Toast.makeText(getContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            linear_progress.setVisibility(GONE);
            Toast.makeText(getContext(), "分享取消了", Toast.LENGTH_LONG).show();

        }

        // No UI change at share start. The overlay, when used, is already shown by contentShare.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };


    /**
     * Posts video_uuid to the share count endpoint without a token header. Every outcome is
     * ignored, so the count already raised on screen is never rolled back.
     */
    private void upDateShartVideCount(String id) {
        HttpUtils.with(getContext())
                .url("https://api.shortvideo.example/video/share_count")
                .header("Content-Type", "application/json; charset=utf-8")
                .addParam("video_id", id)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void noNetWorkConnect() {

                    }

                    @Override
                    public void onFailResponse(HttpResBean resBean) {

                    }

                    @Override
                    public void onTokenLapse() {

                    }
                });
    }


    /**
     * These class-level callbacks only log and show the platform name with the callback name.
     * contentShare does not register them.
     */
    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
        Log.e("友盟相关", "onStart:" + shareMedia.getName());
        ToastUtil.showToast(getContext(), shareMedia.getName() + "onStart");
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        Log.e("友盟相关", "onResult:" + shareMedia.getName());
        ToastUtil.showToast(getContext(), shareMedia.getName() + "onResult");
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        Log.e("友盟相关", "onError:" + shareMedia.getName());

        ToastUtil.showToast(getContext(), shareMedia.getName() + "onError");
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        Log.e("友盟相关", "onCancel:" + shareMedia.getName());
        ToastUtil.showToast(getContext(), shareMedia.getName() + "onCancel");
    }

    /**
     * 根据正则表达式，提取字符串中的内容
     *
     * @param all     字符串
     * @param pattern 正则
     * @return 去重后的匹配结果
     */
    private List<String> getPatternList(String all, String pattern) {
        // The first-seen order of matches is kept. contains is a linear scan, so cost grows with
        // the square of the match count.
        List<String> list = new ArrayList<String>();

        Pattern mPattern = Pattern.compile(pattern);
        Matcher mMatcher = mPattern.matcher(all);

        while (mMatcher.find()) {
            if (!list.contains(mMatcher.group()))
                list.add(mMatcher.group());
        }

        return list;
    }

    /*视频点赞请求*/
    private void requestVideoFollow(final boolean isLike) {
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            HSToastUtil.show("请先登录");
            return;
        }
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            HSToastUtil.show("状态异常");
            return;
        }

        String videoId = TextUtil.isEmpty(videoInfo.video_uuid) ? videoInfo.getId() : videoInfo.video_uuid;
        Log.e("视频点赞", "param videoId :" + videoInfo.video_uuid);
        HttpUtils.with(getContext())
                .url("https://api.shortvideo.example/video/praised")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("video_id", videoId)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        Log.e("视频点赞", "onError : " + e.getMessage());
                        // Every failure path turns the icon back on, on the UI thread, so a failed
                        // request does not leave liking disabled.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoThumb.setClickable(true);
                            }
                        });
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("视频点赞", "onSuccess : " + result);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoThumb.setClickable(true);
                                mVideoThumb.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After a like the field becomes 1 and after an unlike it
                                        // becomes 2, which matches what setVideoInfo reads for the
                                        // icon.
                                        videoInfo.is_followed_video = !isLike ? 1 : 2;
                                        mVideoThumb.setBackgroundResource(!isLike ? R.drawable.alivc_little_icon_red_thumbs : R.drawable.alivc_little_icon_white_thumbs);

                                        int likeNumber = 0;
                                        try {
                                            // With the text "12", a new like shows 13 and an
                                            // unlike shows 11. If the text is not a plain integer,
                                            // such as "1.2w", parsing throws and the count shown
                                            // is left as it is. The result is never shown below 0.
                                            likeNumber = Integer.valueOf(videoThumbsNum.getText().toString());
                                            likeNumber = !isLike ? likeNumber + 1 : likeNumber - 1;
                                        } catch (Exception e) {
                                            return;
                                        }
                                        if (likeNumber < 0) likeNumber = 0;
                                        videoThumbsNum.setText("" + likeNumber);
                                        mVideoThumb.setClickable(true);
                                    }
                                });


                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoThumb.setClickable(true);
                            }
                        });

                    }

                    @Override
                    public void onFailResponse(HttpResBean resBean) {
                        HSToastUtil.show("服务器异常");
                        Log.e("视频点赞", "onFailResponse : " + resBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoThumb.setClickable(true);
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoThumb.setClickable(true);
                                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                                getContext().startActivity(intent);
                            }
                        });

                    }
                });

    }

    /*关注用户请求*/
    private void requestUserFollow() {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        Log.e("视频ID", "uuid:" + videoInfo.getVideo_uuid() + ", id:" + videoInfo.id);
        HttpUtils.with(getContext())
                .url("https://api.shortvideo.example/user/concern")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("user_id", videoInfo.getUser_id())
                .addParam("type", 1)
                .addParam("video_id", videoInfo.getVideo_uuid())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("关注成功");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //关注后通知刷新list数据
                                videoInfo.is_followed_user = 1;
                                iv_user_had_follow_icon.setVisibility(View.GONE);
                                // Listeners of this action are told about the follow. The
                                // "videoId" extra carries the author's user id, and "value"
                                // carries is_followed_user, which is set to 1 just above.
                                Intent intent = new Intent("com.shijiu.refreshState");
                                intent.putExtra("isFollow", true);
                                intent.putExtra("videoId", videoInfo.getUser_id());
                                intent.putExtra("value", String.valueOf(videoInfo.is_followed_user));
                                getContext().sendBroadcast(intent);
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean resBean) {
                        HSToastUtil.show(resBean.getMsg() + "");
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });

    }

    /*取消关注请求*/
    private void requestUserFollow1() {
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        stringStringHashMap.put("haoshua_id", videoInfo.author_haoshua_id);

        OkHttpManager.getInstance().postForm("http://test.api.shortvideo-test.example/api/member/unliked", stringStringHashMap, new OnResponseListener() {
            @Override
            public void onSuccess(Response response, final String result) {
                mVideoThumb.setClickable(true);
                ResponseBaseBean responseBaseBean = GsonUtil.GsonToBean(result, ResponseBaseBean.class);
                if (responseBaseBean != null) {
                    if (responseBaseBean.code == 1) {
                        videoInfo.is_followed_video = 2;
                        iv_user_had_follow_icon.setVisibility(View.VISIBLE);
                    } else {
                        HSToastUtil.show(responseBaseBean.msg);
                    }
                } else {
                    HSToastUtil.show("Json 解析异常");
                }
            }

            @Override
            public void onComplete(String msg) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }
}
