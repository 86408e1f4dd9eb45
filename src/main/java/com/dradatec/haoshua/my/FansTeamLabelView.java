/*
 * A label that inflates its own layout of background, head and level images plus a text into this
 * frame. It can resize those children by one factor. All three constructors chain to init, which
 * inflates the layout and looks up the children once. setScaleRadio then rewrites their layout
 * params and text size and requests a new layout.
 */
package com.dradatec.haoshua.my;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatec.haoshua.R;

/*
 * 粉丝团标签
 */
public class FansTeamLabelView extends FrameLayout {

    private ImageView mBgView;
    private ImageView mHeadView;
    private ImageView mLevelView;
    private TextView mTxtView;

    public FansTeamLabelView(Context context) {
        this(context, null);
    }

    public FansTeamLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansTeamLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views to this frame, so
        // findViewById below finds them.
        View.inflate(getContext(), R.layout.view_fans_team_label, this);
        mBgView = (ImageView) findViewById(R.id.label_bg);
        mHeadView = (ImageView) findViewById(R.id.label_head);
        mLevelView = (ImageView) findViewById(R.id.label_level);
        mTxtView = (TextView) findViewById(R.id.label_txt);
    }

    public void attachInfo(int teamId, int teamLevel, int acctNo, String publiserUserPic) {
    }

    //按比例缩放尺寸
    public void setScaleRadio(float ratio) {
        //头像
        RelativeLayout.LayoutParams headLp = (RelativeLayout.LayoutParams) mHeadView.getLayoutParams();
        // The casts need each child to sit in a RelativeLayout, otherwise a ClassCastException is
        // thrown. Current values are scaled in place, so calls compound: a 40 px head at ratio 0.5
        // becomes 20 px, and a second call makes it 10 px. The int cast truncates, for example 41
        // × 0.5 gives 20.
        headLp.width = (int) (headLp.width * ratio);
        headLp.height = (int) (headLp.height * ratio);
        //文字背景
        RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) mBgView.getLayoutParams();
        // The left margin is scaled too, so the gap beside the head shrinks with it.
        bgLp.leftMargin = (int) (bgLp.leftMargin * ratio);
        bgLp.width = (int) (bgLp.width * ratio);
        bgLp.height = (int) (bgLp.height * ratio);
        //文字大小
        float textSize = mTxtView.getTextSize();
        // getTextSize returns pixels, so the new size is set in pixels as well; setting it in sp
        // would apply the density a second time.
        mTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * ratio);
        //等级按比例缩放
        RelativeLayout.LayoutParams levelLp = (RelativeLayout.LayoutParams) mLevelView.getLayoutParams();
        levelLp.width = (int) (levelLp.width * ratio);
        levelLp.height = (int) (levelLp.height * ratio);

        // The params objects were changed in place without setLayoutParams, so this request is
        // what makes the new sizes take effect.
        requestLayout();
    }
}
