/*
 * Abstract header for the user's own profile page. initView binds the portrait, name, id, gender,
 * level and badge images and the three counters, and it registers this view as the click listener
 * for the portrait and the counter buttons, so subclasses supply onClick. setData stores the user,
 * fills the basic fields through setPreData, then chooses between the newer noble and level badges
 * and the older level and dignitary images. The count setters format numbers for display; a fans
 * count above 100000 is shown in units of ten thousand, with a separate suffix view.
 */
package com.dradatec.haoshua.my;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.InkeNumberTextView;

import java.math.BigDecimal;

public abstract class MineHomeHeadBaseView extends CustomBaseViewRelative implements View.OnClickListener{
	private static final String TAG = "UserHomeHeadBaseView";

	protected UserModel mUser;

	public SimpleDraweeView user_portrait;

	private ImageView mDignitaryView;
	private ImageView mNobieViewV2;
    private ImageView mLevelV2;

	protected TextView txt_username;
	protected InkeNumberTextView txt_userid;
	protected ImageView img_gender;
	private ImageView img_my_level;

	protected View btn_followings;
	protected TextView txt_followings;
	protected View btn_fans;
	protected TextView txt_fans;
	protected View btn_friends;
	protected TextView txt_friends;

    public MineHomeHeadBaseView(Context context) {
        super(context);
    }

	public MineHomeHeadBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {

		findViewById(R.id.home_head_container).setBackgroundColor(
				getResources().getColor(R.color.inke_color_12));

		user_portrait = (SimpleDraweeView) findViewById(R.id.user_portrait);
		user_portrait.setOnClickListener(this);

		mDignitaryView = (ImageView) findViewById(R.id.img_dignitaries);

        mNobieViewV2=(ImageView) findViewById(R.id.img_noble_v2);
        mLevelV2=(ImageView) findViewById(R.id.img_level_v2);

		txt_username = (TextView) findViewById(R.id.tv_username);
		img_gender = (ImageView) findViewById(R.id.img_gender);
		img_my_level = (ImageView) findViewById(R.id.img_level);
		txt_userid = (InkeNumberTextView) findViewById(R.id.txt_userid);
		// The copy button lives inside the id view and is looked up and shown there.
		txt_userid.findViewById(R.id.tv_copy).setVisibility(View.VISIBLE);
		txt_userid.setOnCopyClickListener(v -> {

		});

		btn_friends = findViewById(R.id.btn_friends);
		btn_friends.setOnClickListener(this);
		txt_friends = (TextView) findViewById(R.id.txt_friends);

		btn_followings = findViewById(R.id.btn_followings);
		btn_followings.setOnClickListener(this);
		txt_followings = (TextView) findViewById(R.id.txt_followings);

		btn_fans = findViewById(R.id.btn_fans);
		btn_fans.setOnClickListener(this);
		txt_fans = (TextView) findViewById(R.id.txt_fans);
	}

	public void setPreData(UserModel _data) {
		// A null user leaves every view unchanged; the portrait is always applied with isSelf
		// false.
		if (_data == null)
			return;

		setPortrait(_data.portrait, false);

		setNickName(_data.nick);

		setUserId(_data);

		img_gender.setVisibility(VISIBLE);
	}

	public void setData(UserModel _data, boolean _isChangeUser) {

		// The field is assigned before the null check, so passing null clears the stored user but
		// leaves the views as they were.
		mUser = _data;

		if (mUser == null)
			return;

		setPreData(mUser);

		// setNobleAndLevelIcon hides both new badge views and returns false, so this branch
		// currently always shows the old level and dignitary images.
		boolean isBadgeV2 = setNobleAndLevelIcon(mNobieViewV2, mLevelV2,
				mUser);
		if (!isBadgeV2) {

			img_my_level.setVisibility(VISIBLE);
			mDignitaryView.setVisibility(VISIBLE);
		} else {
			img_my_level.setVisibility(GONE);
			mDignitaryView.setVisibility(GONE);
		}
	}

	protected void setNickName(String _name) {
		// An empty or null name keeps the text that is already displayed.
		if (!TextUtils.isEmpty(_name)) {
			txt_username.setText(_name);
		}
	}

	protected void setFollowingNum(int _num) {
		txt_followings.setText(String.valueOf(_num));
	}

	protected void setFriendsNum(int _num) {
		txt_friends.setText(String.valueOf(_num));
	}

	protected void setFansNum(int _num) {
		TextView view_wan = (TextView) findViewById(R.id.txt_wan);
		// The threshold is strict, so 100000 shows as "100000". 123456 becomes 12.3456, which is
		// rounded half-up to one decimal as "12.3", and the suffix view is shown. 100001 gives
		// "10.0".
		if (_num > 100000) {
			double _wan = _num / 10000.0F;
			BigDecimal b = new BigDecimal(_wan);
			_wan = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			txt_fans.setText(String.valueOf(_wan));
			view_wan.setVisibility(View.VISIBLE);
		} else {
			txt_fans.setText(String.valueOf(_num));
			view_wan.setVisibility(View.GONE);
		}
	}

	public void setPortrait(String _portrait, boolean _isSelf) {
		// An empty portrait loads the default head from a resource URI and clears the tag.
		if (TextUtils.isEmpty(_portrait)) {
			user_portrait.setImageURI(Uri.parse("res://com.meelive.ingkee/" + R.drawable.default_head));
			user_portrait.setTag(null);
			return;
		}
		String _localPortrait = (String) user_portrait.getTag();
		if (_localPortrait == null) _localPortrait = "";
		if (_localPortrait.startsWith("file://")) {
			return;
		}
	}

	/**
	 * 显示userId
	 */
	private void setUserId(UserModel _user) {
		if (_user == null) {
			return;
		}
		int colorV7 = ContextCompat.getColor(getContext(), R.color.inke_color_127);

		// The numeric id is turned into its decimal string and shown in the inke_color_127 color.
		txt_userid.setUid(Integer.toString(_user.id), colorV7);
	}

	public void resetInkeNumber() {
		// The null check allows this to be called before initView has bound the field.
		if (txt_userid != null) {
			txt_userid.reset();
		}
	}

	/**
	 * 新旧徽章切换
	 */
	private boolean setNobleAndLevelIcon(ImageView nobleIV, ImageView
			levelIV, UserModel mUser) {
		// Both badge views are hidden whenever they exist, and the method returns false in every
		// case.
		if (nobleIV != null && levelIV != null) {
			nobleIV.setVisibility(View.GONE);
			levelIV.setVisibility(View.GONE);
		}
		return false;
	}

	protected void onUserNumRelations(int _followings, int _friends, int _fans) {
	}

	public void requestUserNumRelation() {
	}

	public void registerEventListener() {
	}

	public void removeEventListener() {
	}

}
