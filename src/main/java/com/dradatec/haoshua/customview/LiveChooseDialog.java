/*
 * A dialog using the agedialog style, in which any click routed to it dismisses it. It has three
 * animation listeners; only the audio one acts, starting the short-video container and the tip
 * icon with the animation from playNextAnimation as soon as its own animation starts. The
 * callbacks in OnLiveClickListener cover the dialog's choices: social, live, recording, issuing,
 * audio and an indexed dialog click.
 */
package com.dradatec.haoshua.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatec.haoshua.R;

public class LiveChooseDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "LiveChooseDialog";
    private Context mContext;

    private LinearLayout mLiveContainer;
    private LinearLayout mSocialContainer;
    private LinearLayout mAudioContainer;
    private LinearLayout mShortVideoContainer;

    private TextView mTvMoneyTip;
    private ImageView mIvTip;
    private ImageView mCloseImg;

    private OnLiveClickListener mOnLiveClickListener;

    /**
     * The listener argument is accepted here but is not stored in mOnLiveClickListener.
     */
    public LiveChooseDialog(Context context,OnLiveClickListener listener) {
        super(context, R.style.agedialog);

    }

    /**
     * Does not check which view was clicked, so every registered view just closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }







    /**
     * All callbacks are empty, so attaching it has no effect.
     */
    private class OpenAnimationListener implements Animation.AnimationListener {

        public OpenAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Also empty in every callback.
     */
    private class SocialAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {


        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private class AudioAnimationListener implements Animation.AnimationListener {

        /**
         * Starting the next animations at start rather than at end makes them run alongside this
         * one instead of after it.
         */
        @Override
        public void onAnimationStart(Animation animation) {

            mShortVideoContainer.startAnimation(playNextAnimation());
            mIvTip.startAnimation(playNextAnimation());

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
    private Animation playNextAnimation() {
        return null;
    }

    public interface OnLiveClickListener {
        /**
         * The int is passed through as given; no meaning for it is defined here.
         */
        void onDialogClick(int index);
        void onSocialClick();
        void onLiveClick();
        void onStartRecord();
        void onStartIssue();
        void onAudioClick();
    }
}
