/*
 * Stacks a custom-drawn box above a TextView. onAttachedToWindow starts an endless translationY
 * animator on the box; onDetachedFromWindow and release both cancel it and reset the offset. A new
 * animator is made on every attach, so detaching and attaching again restarts the float. The box
 * is drawn in proportion to its own width and height, so it fits whatever size it is given.
 */
package com.dradatec.haoshua.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "nothing here" view of a list: an empty box that gently floats up and down above a line of
 * text. The animation runs while the view is attached.
 */
public class AnimateEmptyView extends LinearLayout {

    private final EmptyBoxView mBoxView;
    private final TextView mTextView;
    /**
     * Null while detached or after a stop, so stopAnimation can safely run more than once.
     */
    private ObjectAnimator mFloatAnimator;

    public AnimateEmptyView(Context context) {
        this(context, null);
    }

    public AnimateEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mBoxView = new EmptyBoxView(context);
        // An 80 dp square box is 160 px on a density of 2.
        int boxSize = dp(80);
        addView(mBoxView, new LayoutParams(boxSize, boxSize));

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setLineSpacing(dp(4), 1f);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        addView(mTextView, textParams);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keyframes 0, -8 dp, 0 lift the box (negative Y is upward) and return it, so each repeat
        // joins the last without a jump.
        mFloatAnimator = ObjectAnimator.ofFloat(mBoxView, View.TRANSLATION_Y, 0f, -dp(8), 0f);
        mFloatAnimator.setDuration(1600);
        // With an infinite repeat the animator runs until it is cancelled, which is why detaching
        // has to stop it.
        mFloatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFloatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mFloatAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Stops the animation; the view is about to be removed and dropped.
     */
    public void release() {
        stopAnimation();
    }

    private void stopAnimation() {
        if (mFloatAnimator != null) {
            mFloatAnimator.cancel();
            mFloatAnimator = null;
        }
        // Resetting the offset keeps a stopped box from staying frozen partway up.
        mBoxView.setTranslationY(0);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 8 dp at density 1.33 is 10.64,
        // plus 0.5 gives 11.14, so 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * An open, empty box drawn in light gray.
     */
    private static class EmptyBoxView extends View {

        private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();

        EmptyBoxView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(2 * density);
            mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            mStrokePaint.setColor(Color.parseColor("#CCCCCC"));
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(Color.parseColor("#F2F2F2"));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The stroke width is used as an inset so that lines near the view's edges are not
            // half clipped.
            float inset = mStrokePaint.getStrokeWidth();
            // body of the box
            mRect.set(w * 0.15f, h * 0.45f, w * 0.85f, h * 0.9f - inset);
            canvas.drawRect(mRect, mFillPaint);
            canvas.drawRect(mRect, mStrokePaint);
            // the two open flaps
            mPath.reset();
            mPath.moveTo(w * 0.15f, h * 0.45f);
            // Each flap runs from a top corner of the box outward to the view's edge at 30% of the
            // height.
            mPath.lineTo(inset, h * 0.3f);
            mPath.moveTo(w * 0.85f, h * 0.45f);
            mPath.lineTo(w - inset, h * 0.3f);
            // the inside back edge
            mPath.moveTo(w * 0.15f, h * 0.45f);
            mPath.lineTo(w * 0.3f, h * 0.3f);
            mPath.lineTo(w * 0.7f, h * 0.3f);
            mPath.lineTo(w * 0.85f, h * 0.45f);
            canvas.drawPath(mPath, mStrokePaint);
            // a few dots floating out of it
            float r = w * 0.025f;
            // The dot radii scale with the width; at 80 px the largest is 2 px.
            canvas.drawCircle(w * 0.4f, h * 0.18f, r, mStrokePaint);
            canvas.drawCircle(w * 0.55f, h * 0.08f, r * 0.8f, mStrokePaint);
            canvas.drawCircle(w * 0.63f, h * 0.2f, r * 0.6f, mStrokePaint);
        }
    }
}
