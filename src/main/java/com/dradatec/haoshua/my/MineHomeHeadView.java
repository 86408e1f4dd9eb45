/*
 * Fills the header at the top of the user's own profile page. initView looks up the child views,
 * hides the good-id view, and hides the edit guide on narrow screens. It also sends clicks on the
 * portrait, top bar, arrow and info container to onClick, which opens the edit view. setData hands
 * the model to the base class first and then to the per-field setters. setIsLogin(false) puts the
 * header back into its logged-out look. getUserAlbums collects image paths from the current user's
 * verify extras.
 */
package com.dradatec.haoshua.my;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.customview.InkeNumberTextView;
import com.dradatec.haoshua.utils.DisplayMetricsUtils;

import java.util.ArrayList;

public class MineHomeHeadView extends MineHomeHeadBaseView {


    private static final String FROM = "uc";
    /**
     * Width limit checked in initView against DisplayMetricsUtils.getScreenWidth, in whatever
     * units that returns. A width of 720 or less hides the edit guide, while 1080 keeps it
     * visible.
     */
    private static final int MIN_GUIDE_DISPLAY_WIDTH = 720;
    private ImageView imgVip;
    private FansTeamLabelView user_type_fan_team;
    private FrameLayout live_level_container;
    private BeautifulNumberView mBeautifulNumView;
    private TextView mProfileEditGuideTextView;
    private Context mContext;


    public MineHomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void initView() {
        super.initView();
        mBeautifulNumView = (BeautifulNumberView) findViewById(R.id.beautiful_num_view);
        // Starts hidden. setGoodId hides it again whenever the model has no usable good_id.
        mBeautifulNumView.setVisibility(GONE);


        mProfileEditGuideTextView = (TextView) findViewById(R.id.edit_guide_tv);
        if (DisplayMetricsUtils.getScreenWidth(getContext()) <= MIN_GUIDE_DISPLAY_WIDTH) {
            mProfileEditGuideTextView.setVisibility(GONE);
        }

        RelativeLayout top = (RelativeLayout) findViewById(R.id.top);
        SimpleDraweeView user_portrait = (SimpleDraweeView) findViewById(R.id.user_portrait);
        // The four targets registered here and at the info container all land in onClick, which
        // sends each one to gotoEditView. imgVip is also registered, but its id falls to the
        // default case there.
        user_portrait.setOnClickListener(this);
        top.setOnClickListener(this);
        View arrow = findViewById(R.id.arrow_to_edit);
        arrow.setOnClickListener(this);


        live_level_container = (FrameLayout) findViewById(R.id.live_level_container);
        InkeNumberTextView userId = (InkeNumberTextView) findViewById(R.id.txt_userid);
        // Returning true consumes the long press, so no default long-click handling runs on the id
        // text.
        userId.setOnLongClickListener(v -> true);
        findViewById(R.id.userhome_userinfo_container).setOnClickListener(this);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        imgVip.setOnClickListener(this);

        user_type_fan_team = (FansTeamLabelView) findViewById(R.id.user_type_fan_team);
        user_type_fan_team.setScaleRadio(0.7f);
    }

    @Override
    public void setData(UserModel data, boolean fromRes) {
        // The base class applies the model first, and the setters below then read the same model.
        super.setData(data, fromRes);
        setLiveLevel(data);

        setVipIcon(data);
        setGoodId(data);
        setFanLabelInfo(data);
    }

    private void setFanLabelInfo(UserModel data){
    }


    private void setGoodId(UserModel userModel) {
        // good_id counts as absent when the model is null, the id is null or empty, or the id is
        // the literal text "null". Any other value is passed on together with the user id.
        if (userModel == null || TextUtils.isEmpty(userModel.good_id) || "null".equals(userModel.good_id)) {
            mBeautifulNumView.setVisibility(GONE);
        } else {
            mBeautifulNumView.setBeautifulNum(userModel.good_id, true);
            mBeautifulNumView.setPublisherId(userModel.id);
        }
    }

    private void setLiveLevel(UserModel userModel) {
    }

    private void setVipIcon(UserModel model) {
    }

    public void vipIconClick(int vipLevel) {
    }


    @Override
    public void registerEventListener() {
        super.registerEventListener();
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
    }


    @Override
    public void setPortrait(String portrait, boolean avatar) {
        String tag = (String) user_portrait.getTag();
    }

    public void setIsLogin(boolean login) {
        // Only the logged-out case changes anything: the name becomes the please-login text, the
        // portrait is cleared and all three counts are set to 0. A true argument leaves the header
        // as setData left it.
        if (login == false) {
            txt_username.setText(GlobalContext.getString(R.string.userhome_please_login));
            setPortrait("", true);
            setFansNum(0);
            setFollowingNum(0);
            setFriendsNum(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.top:
            case R.id.userhome_userinfo_container:
            case R.id.user_portrait:
            case R.id.arrow_to_edit:
                gotoEditView();
                break;
            default:
                break;
        }
    }

    private ArrayList<String> getUserAlbums() {
        // Returns null rather than an empty list when verify_extra is missing. Otherwise it adds
        // one img per album entry, in album order.
        if (mUser.verify_extra == null) {
            return null;
        }
        ArrayList<String> albums = new ArrayList<>();
        for (UserModel.UserAuthExtra.PortraitAlbum portraitAlbum : mUser.verify_extra.new_portrait_album) {
            albums.add(portraitAlbum.img);
        }
        return albums;
    }

    private void gotoEditView() {
    }

    @Override
    protected void onUserNumRelations(int fans_num, int follow_num, int friendship_num) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_mine_home_page_head;
    }
}
