/*
 * Extends the AppBarLayout behaviour so that a downward drag on a fully expanded bar, with the
 * content already at its top, is taken over. The drag is damped and summed in mTotalDy, which sets
 * the header view's zoom and how far the bar's bottom is pushed down, and the listener gets it as
 * a progress from 0 to 1. When the nested scroll stops, an animator brings scale, bottom and
 * progress back to rest, and new nested scrolls and flings are refused while it runs.
 * onLayoutChild records the resting heights and re-applies the stretched bottom after any layout
 * during a pull.
 */
package com.dradatec.haoshua.mine.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.dradatec.haoshua.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Lets a fully expanded AppBarLayout be pulled further down: the header image (id uc_zoomiv)
 * zooms in and the bar grows with it, and the pull is reported as a progress from 0 to 1. On
 * release everything springs back to its size and the progress back to 0.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    /**
     * @see #onProgressChange(float, boolean)
     */
    public interface onProgressChangeListener {
        /**
         * @param progress     how far the bar is pulled, 0 at rest, 1 at the furthest pull
         * @param isOverScroll true while the finger pulls, false while the bar springs back
         */
        void onProgressChange(float progress, boolean isOverScroll);
    }

    /**
     * Largest summed pull in dp, turned into pixels in onLayoutChild.
     */
    private static final float MAX_PULL_DP = 200f;
    /**
     * Extra scale at full pull, so the header reaches 1.5 times its size.
     */
    private static final float MAX_ZOOM = 0.5f;
    /**
     * Each pixel of finger movement adds half a pixel of pull.
     */
    private static final float DAMPING = 0.5f;
    /**
     * Spring-back time in milliseconds.
     */
    private static final long RECOVER_DURATION = 250;

    private View mTargetView;
    /**
     * Resting bar and header heights; measured only when no pull or spring-back is in progress, so
     * they are never taken from a stretched bar.
     */
    private int mParentHeight;
    private int mTargetViewHeight;
    /**
     * Summed damped pull in px, kept between 0 and mMaxPull; above 0 means the bar is stretched.
     */
    private float mTotalDy;
    private float mLastScale = 1f;
    /**
     * Stretched bottom edge, re-applied in onLayoutChild because a layout pass would otherwise put
     * the bar back at its measured height.
     */
    private int mLastBottom;
    private boolean mAnimating;
    private float mMaxPull;
    private onProgressChangeListener mProgressChangeListener;

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(onProgressChangeListener listener) {
        mProgressChangeListener = listener;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        // The lookup and the dp-to-px conversion repeat on each layout until the header is found;
        // while it is null, onNestedPreScroll never starts a pull.
        if (mTargetView == null) {
            mTargetView = abl.findViewById(R.id.uc_zoomiv);
            mMaxPull = MAX_PULL_DP * abl.getResources().getDisplayMetrics().density;
        }
        if (mTotalDy == 0 && !mAnimating) {
            mParentHeight = abl.getHeight();
            mTargetViewHeight = mTargetView == null ? 0 : mTargetView.getHeight();
        } else {
            abl.setBottom(mLastBottom);
        }
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // Refuses new nested scrolls during spring-back so a touch does not fight the animator.
        return !mAnimating && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // Takes over only finger drags, not fling scrolls, in two cases: a pull down (dy < 0)
        // while the bar is fully expanded (offset 0) and the content cannot scroll further up, or
        // a push back up (dy > 0) while some pull remains.
        if (mTargetView != null && !mAnimating && type == ViewCompat.TYPE_TOUCH
                && ((dy < 0 && getTopAndBottomOffset() >= 0 && !target.canScrollVertically(-1))
                || (dy > 0 && mTotalDy > 0))) {
            pull(child, dy);
            // Consumes the whole dy so neither the bar nor the content scrolls with it.
            consumed[1] = dy;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                    float velocityX, float velocityY) {
        // Swallows flings while stretched or springing back, so a fling cannot collapse the bar
        // mid-pull.
        if (mTotalDy > 0 || mAnimating) {
            return true;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (mTotalDy > 0 && !mAnimating) {
            recover(abl);
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void pull(AppBarLayout abl, int dy) {
        // Example at density 2: mMaxPull is 400 px; a drag of dy = -40 adds 20, so from rest
        // mTotalDy becomes 20, progress 0.05 and scale 1.025.
        mTotalDy = Math.max(0f, Math.min(mMaxPull, mTotalDy - dy * DAMPING));
        float progress = mTotalDy / mMaxPull;
        mLastScale = 1f + MAX_ZOOM * progress;
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);
        // The bar grows by half the header's extra height: a 300 px header at scale 1.025 gives
        // 150 * 0.025 = 3.75, truncated to 3 px.
        mLastBottom = mParentHeight + (int) (mTargetViewHeight / 2f * (mLastScale - 1f));
        abl.setBottom(mLastBottom);
        if (mProgressChangeListener != null) {
            mProgressChangeListener.onProgressChange(progress, true);
        }
    }

    private void recover(final AppBarLayout abl) {
        mAnimating = true;
        final float startScale = mLastScale;
        final int startBottom = mLastBottom;
        final float startProgress = mTotalDy / mMaxPull;
        // The animated factor runs from 1 to 0; each frame multiplies the distance from rest of
        // scale, bottom and progress by it, so all three reach rest together.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(RECOVER_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mLastScale = 1f + (startScale - 1f) * value;
                mTargetView.setScaleX(mLastScale);
                mTargetView.setScaleY(mLastScale);
                mLastBottom = mParentHeight + (int) ((startBottom - mParentHeight) * value);
                abl.setBottom(mLastBottom);
                if (mProgressChangeListener != null) {
                    mProgressChangeListener.onProgressChange(startProgress * value, false);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pull state is reset only here, so onLayoutChild keeps re-applying mLastBottom
                // and new pulls stay blocked until the animation ends.
                mTotalDy = 0;
                mLastScale = 1f;
                mLastBottom = mParentHeight;
                mAnimating = false;
            }
        });
        animator.start();
    }
}
