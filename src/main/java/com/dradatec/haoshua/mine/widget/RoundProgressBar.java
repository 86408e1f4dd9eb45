/*
 * Draws a ring that grows clockwise from twelve o'clock as setProgress receives degrees, and turns
 * into a rotating 300-degree arc once the value reaches 360. setProgress clamps the value and
 * starts or stops a repeating ValueAnimator; each animator update stores an angle and redraws.
 * onDraw reads progress, that angle and isSpinning to pick the arc, and detaching from the window
 * stops the animator.
 */
package com.dradatec.haoshua.mine.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills clockwise with the progress, given in degrees (0 to 360). When it is full it
 * starts spinning ({@link #isSpinning}) until the progress goes back to 0.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 360;

    /**
     * True while the full ring spins.
     */
    public boolean isSpinning;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private float mRotation;
    private ValueAnimator mSpinAnimator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Clamping maps -20 to 0 and 500 to 360. Spinning starts only on reaching 360 and stops
        // only at 0, so a value such as 180 set while spinning keeps the spin.
        mProgress = Math.max(0, Math.min(MAX, progress));
        if (mProgress >= MAX && !isSpinning) {
            startSpin();
        } else if (mProgress == 0 && isSpinning) {
            stopSpin();
        }
        invalidate();
    }

    private void startSpin() {
        isSpinning = true;
        // One full turn every 800 ms at constant speed, repeated until stopSpin cancels it.
        mSpinAnimator = ValueAnimator.ofFloat(0f, 360f);
        mSpinAnimator.setDuration(800);
        mSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mSpinAnimator.setInterpolator(new LinearInterpolator());
        mSpinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSpinAnimator.start();
    }

    private void stopSpin() {
        isSpinning = false;
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            mSpinAnimator = null;
        }
        // Reset so the first frame of a later spin, drawn before any update arrives, starts from
        // the top.
        mRotation = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator so it stops redrawing a detached view; isSpinning is
        // cleared too, so a later setProgress(360) starts a fresh spin.
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress == 0) {
            return;
        }
        // The stroke is centred on the oval, so the oval is inset by half the stroke width to keep
        // the stroke inside the padding: 2dp at density 2 is a 4px stroke and a 2px inset.
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        if (isSpinning) {
            // a spinning ring with a gap, so the turning can be seen
            canvas.drawArc(mOval, mRotation - 90, 300, false, mPaint);
        } else {
            // Sweeps mProgress degrees from -90: 90 draws a quarter ring to three o'clock.
            canvas.drawArc(mOval, -90, mProgress, false, mPaint);
        }
    }
}
