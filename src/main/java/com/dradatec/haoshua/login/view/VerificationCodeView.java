package com.dradatec.haoshua.login.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button of a phone form. {@link #start(Activity, int)} asks the listener to send
 * the code ({@link Countdown#beforeStart()}); when it did, the button is disabled and counts down
 * once a second through {@link Countdown#timeCountdown(int)} and is enabled again when the count
 * reaches zero ({@link Countdown#stop()}).
 */
public class VerificationCodeView extends AppCompatTextView {

    public interface Countdown {
        /**
         * Sends the code request; returns false when the request could not be made (for example a
         * wrong phone number), and no countdown starts.
         */
        boolean beforeStart();

        /**
         * Seconds left, from the full count down to 1.
         */
        void timeCountdown(int time);

        /**
         * The countdown has ended; a new code may be requested.
         */
        void stop();
    }

    private static final long ONE_SECOND = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Countdown mCountdown;
    private int mSecondsLeft;
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                stopCountDown();
                mCountdown.stop();
            } else {
                mCountdown.timeCountdown(mSecondsLeft);
                mHandler.postDelayed(this, ONE_SECOND);
            }
        }
    };

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setOnCountDownListener(Countdown countdown) {
        mCountdown = countdown;
    }

    /**
     * Requests a code and counts down the given seconds. Does nothing while a countdown runs.
     */
    public void start(Activity activity, int seconds) {
        if (mCounting || !mCountdown.beforeStart()) {
            return;
        }
        mSecondsLeft = seconds;
        mCounting = true;
        setEnabled(false);
        mCountdown.timeCountdown(mSecondsLeft);
        mHandler.postDelayed(mTick, ONE_SECOND);
    }

    /**
     * Stops a running countdown without reaching its end, for example when the screen closes.
     */
    public void stopCountDown() {
        mHandler.removeCallbacks(mTick);
        if (!mCounting) {
            return;
        }
        mCounting = false;
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }
}
