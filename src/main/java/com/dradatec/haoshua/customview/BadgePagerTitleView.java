/*
 * A FrameLayout that holds one inner title, shown alone or in a horizontal row with an icon, plus
 * an optional badge view. Pager callbacks are forwarded to the inner title, and onSelected also
 * removes the badge when auto-cancel is on. onLayout first lets FrameLayout place the children,
 * then moves the badge next to the title's text. It finds the text through the getContent methods,
 * which add up the positions of the views between the inner title and this view.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.IPagerTitleView;

/**
 * Wraps a pager title and can show a small badge at the top right of the title's text. The
 * title may be shown alone or followed by a small icon (id top_title_province).
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * Receives the forwarded callbacks; mInnerView is the child actually added, either the title
     * itself or the icon row that wraps it.
     */
    private IPagerTitleView mInnerPagerTitleView;
    private View mInnerView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // The title object must also be a View, or this cast fails.
        setInner(innerPagerTitleView, (View) innerPagerTitleView);
    }

    /**
     * Shows the title followed by a small icon that can be found by R.id.top_title_province.
     */
    public void setInnerPagerTitleIconView(IPagerTitleView innerPagerTitleView) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.addView((View) innerPagerTitleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int iconSize = dp(12);
        ImageView icon = new ImageView(getContext());
        icon.setId(R.id.top_title_province);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setImageResource(R.drawable.nav_hot_icon);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        // With bottom gravity and a 4 dp margin the icon sits low in the row instead of centered.
        iconParams.gravity = Gravity.BOTTOM;
        iconParams.bottomMargin = dp(4);
        container.addView(icon, iconParams);

        setInner(innerPagerTitleView, container);
    }

    private void setInner(IPagerTitleView titleView, View view) {
        if (mInnerView != null) {
            // Removing the previous child first means there is only ever one title child.
            removeView(mInnerView);
        }
        mInnerPagerTitleView = titleView;
        mInnerView = view;
        if (view != null) {
            // A View may have only one parent, and addView throws if it is still attached
            // elsewhere, so it is detached first.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // Index 0 puts the title first in drawing order, so a badge added later draws on top
            // of it.
            addView(view, 0, params);
        }
    }

    /**
     * Shows badgeView at the top right of the title's text, or removes the badge when badgeView is
     * null. width and height are in pixels or WRAP_CONTENT / MATCH_PARENT.
     */
    public void setBadgeView(View badgeView, int width, int height) {
        // Setting the same badge again does nothing, so it is not removed and added back.
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            ViewParent parent = badgeView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(badgeView);
            }
            // FrameLayout places the badge first, and onLayout then moves it to the text's corner.
            addView(badgeView, new LayoutParams(width, height));
        }
    }

    /**
     * When true the badge is removed as soon as this title's page is selected.
     */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView != null && mInnerView != null) {
            // The getContent values are in the parent's coordinates because they add getLeft and
            // getTop, so subtracting this view's own left and top turns them into local
            // coordinates.
            int contentRight = getContentRight() - getLeft();
            int contentTop = getContentTop() - getTop();
            int badgeWidth = mBadgeView.getMeasuredWidth();
            int badgeHeight = mBadgeView.getMeasuredHeight();
            // Example: content right 70, view width 90, badge 24 wide gives min(70, 66) = 66, so
            // the badge is pulled left to stay inside.
            int badgeLeft = Math.min(contentRight, getWidth() - badgeWidth);
            // Centers the badge on the text's top line, clamped at 0: a top of 6 with a 16 px
            // badge gives -2, so 0.
            int badgeTop = Math.max(0, contentTop - badgeHeight / 2);
            mBadgeView.layout(badgeLeft, badgeTop, badgeLeft + badgeWidth, badgeTop + badgeHeight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            // With a null badge the width and height passed along are not used.
            setBadgeView(null, 0, 0);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /**
     * Offset of the inner title view's parent from this view's left (or top) edge.
     */
    private int innerOffset(boolean horizontal) {
        int offset = 0;
        // The walk starts at the title's parent, which is this view when the title is added alone
        // (offset 0) or the icon row, whose left or top is then added.
        ViewParent parent = ((View) mInnerPagerTitleView).getParent();
        while (parent != this) {
            offset += horizontal ? ((View) parent).getLeft() : ((View) parent).getTop();
            parent = parent.getParent();
        }
        return offset;
    }

    @Override
    public int getContentLeft() {
        // When the inner title cannot report where its text is, the edges of this whole view are
        // used instead.
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + innerOffset(true) + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTop() + innerOffset(false) + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + innerOffset(true) + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTop() + innerOffset(false) + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: the 12 dp icon at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
