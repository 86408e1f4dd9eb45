/*
 * Shows a special number in two text views and can play a short effect: a light image sweeps
 * sideways, then two star images pulse in turn. setBeautifulNum decides visibility and text; when
 * playAnim is true it starts playSweepLight. The end listener of the sweep starts playStar, so the
 * two effects run one after the other. The whole view is clickable and routes clicks to jumpToH5.
 */
package com.dradatec.haoshua.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatec.haoshua.R;

public class BeautifulNumberView extends CustomBaseViewLinear {
    public static final String KEY = "GOOD_NUMBER_NEW";

    private TextView mTvNumber;
    private TextView mTvNumberCopy;

    private ImageView mIVSweepLight;
    private ImageView mIVStar1;
    private ImageView mIVStar2;

    private AnimatorSet sweepAnimSet;
    private AnimatorSet starAnimSet;

    private int mPublisherId;


    public BeautifulNumberView(Context context) {
        super(context);
    }

    public BeautifulNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        mTvNumber = (TextView) findViewById(R.id.tv_good_number);
        mTvNumberCopy = (TextView) findViewById(R.id.tv_good_number_copy);
        mIVSweepLight = (ImageView) findViewById(R.id.iv_sweep_light);
        mIVStar1 = (ImageView) findViewById(R.id.iv_star1);
        mIVStar2 = (ImageView) findViewById(R.id.iv_star2);

        // The listener is set on this view itself, so a tap anywhere on the number area calls
        // jumpToH5.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToH5();
            }
        });
    }

    public void setBeautifulNum(String goodNumber, boolean playAnim) {
        // Hides the view for null, an empty string, "0" or the literal text "null"; any other
        // string, for example "888888", is shown.
        if (TextUtils.isEmpty(goodNumber) || "0".equals(goodNumber) || "null".equals(goodNumber)) {//字符串非"null"
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mTvNumber.setText(goodNumber);
            // Both text views always receive the same string, so the copy never shows a different
            // number.
            mTvNumberCopy.setText(goodNumber);
            if (playAnim) {
                playSweepLight();
            }
        }
    }

    public void setPublisherId(int publisherId) {
        mPublisherId = publisherId;
    }

    public void playSweepLight() {
        // Each translation moves the light from 0 to 300 px in 500 ms along X.
        ObjectAnimator translationAnim1 = ObjectAnimator.ofFloat(mIVSweepLight, View.TRANSLATION_X, 0, 300).setDuration(500);
        ObjectAnimator translationAnim2 = ObjectAnimator.ofFloat(mIVSweepLight, View.TRANSLATION_X, 0, 300).setDuration(500);
        // Both animators start together inside the set, so this 500 ms delay makes the second pass
        // run straight after the first: two sweeps, about 1000 ms in total.
        translationAnim2.setStartDelay(500);

        // Each call builds a new set and replaces the reference held in the field.
        sweepAnimSet = new AnimatorSet();
        sweepAnimSet.play(translationAnim1).with(translationAnim2);
        sweepAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The light is visible only while the sweep runs; the end callback hides it again.
                mIVSweepLight.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIVSweepLight.setVisibility(GONE);
                // Chaining here means the stars only begin once both sweep passes have finished.
                playStar();

            }
        });
        sweepAnimSet.start();
    }

    public void playStar() {
        // Each star scales from 0 up to 2 and back to 0 over 400 ms, so it starts and ends
        // invisible in size.
        ObjectAnimator star1ScaleX = ObjectAnimator.ofFloat(mIVStar1, View.SCALE_X, 0.0f, 2.0f, 0.0f).setDuration(
                400);
        ObjectAnimator star1ScaleY = ObjectAnimator.ofFloat(mIVStar1, View.SCALE_Y, 0.0f, 2.0f, 0.0f).setDuration(
                400);
        ObjectAnimator star2ScaleX = ObjectAnimator.ofFloat(mIVStar2, View.SCALE_X, 0.0f, 2.0f, 0.0f).setDuration(
                400);
        ObjectAnimator star2ScaleY = ObjectAnimator.ofFloat(mIVStar2, View.SCALE_Y, 0.0f, 2.0f, 0.0f).setDuration(
                400);
        // Delaying the second star by 400 ms makes the stars pulse one after the other, 800 ms in
        // all.
        star2ScaleX.setStartDelay(400);
        star2ScaleY.setStartDelay(400);

        starAnimSet = new AnimatorSet();
        starAnimSet.play(star1ScaleX).with(star1ScaleY).with(star2ScaleX).with(star2ScaleY);
        // Star 2 is made visible only when its own delayed animator starts, while star 1 becomes
        // visible when the set starts.
        star2ScaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIVStar2.setVisibility(VISIBLE);
            }
        });
        starAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIVStar1.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        starAnimSet.start();
    }

    public void jumpToH5() {

    }


    @Override
    protected int getLayoutId() {

        return R.layout.beautiful_view;
    }
}
