/*
 * Builds a horizontal row of TextView tabs from the CustomTabEntity titles and paints a rounded
 * indicator under the current tab in onDraw. setTabData rebuilds the row and keeps the current
 * index if it is still in range. A click goes through setCurrentTab first and then to the
 * listener. setCurrentTab restyles the tabs and animates mIndicatorPosition, a tab index that can
 * be fractional, which onDraw turns into pixels. Because setCurrentTab checks the index against
 * the entity list, it ignores every index until setTabData has supplied tabs.
 */
package com.dradatec.haoshua.base.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatec.haoshua.base.tablayout.listener.CustomTabEntity;
import com.dradatec.haoshua.base.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide text tabs with a short line under the current one that slides to the
 * tab tapped. Taps are reported to an {@link OnTabSelectListener}; {@link #setCurrentTab(int)}
 * changes the tab from code without a report.
 */
public class CommonTabLayout extends FrameLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_INDICATOR = Color.parseColor("#FF5A3C");

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private final float mIndicatorWidth;
    private final float mIndicatorHeight;
    private int mCurrentTab;
    /**
     * Measured in tabs, not pixels; while the slide runs it lies between two indices, for example
     * 1.5 halfway from tab 1 to tab 2.
     */
    private float mIndicatorPosition;
    private ValueAnimator mIndicatorAnimator;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout without a background skips onDraw by default, and clearing this flag is
        // what lets the indicator be painted at all.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // On a density of 3 the indicator is 60 by 9 pixels.
        mIndicatorWidth = 20 * density;
        mIndicatorHeight = 3 * density;
        mIndicatorPaint.setColor(COLOR_INDICATOR);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        if (tabEntities != null) {
            mTabEntities.addAll(tabEntities);
        }
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setSingleLine();
            tab.setText(mTabEntities.get(i).getTabTitle());
            // Each click listener needs its own final copy of the loop index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing with mCurrentTab decides between select and reselect;
                    // setCurrentTab runs before the listener, so the listener already sees the new
                    // styles.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // When the new list is shorter the current tab falls back to 0; an empty list also leaves
        // 0.
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        // Replacing the data moves the indicator straight to the current tab, with no slide.
        mIndicatorPosition = mCurrentTab;
        updateTabStyles();
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        // Indices out of range leave all state unchanged, and that includes every index before any
        // tabs are set.
        if (currentTab < 0 || currentTab >= mTabEntities.size()) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabStyles();
        // Cancelling the running slide keeps two animators from writing mIndicatorPosition; the
        // new slide starts from wherever the old one stopped.
        if (mIndicatorAnimator != null) {
            mIndicatorAnimator.cancel();
        }
        mIndicatorAnimator = ValueAnimator.ofFloat(mIndicatorPosition, currentTab);
        mIndicatorAnimator.setDuration(200);
        mIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndicatorPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mIndicatorAnimator.start();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        // Example: a row 300 px wide with 3 tabs gives 100 px per tab, so position 1 centers the
        // indicator at the row's left plus 150.
        float tabWidth = (float) mTabsContainer.getWidth() / count;
        float center = mTabsContainer.getLeft() + tabWidth * (mIndicatorPosition + 0.5f);
        // The indicator sits on the bottom edge, above any bottom padding.
        float bottom = getHeight() - getPaddingBottom();
        mIndicatorRect.set(center - mIndicatorWidth / 2, bottom - mIndicatorHeight, center + mIndicatorWidth / 2, bottom);
        // A corner radius of half the height gives the bar fully round ends.
        canvas.drawRoundRect(mIndicatorRect, mIndicatorHeight / 2, mIndicatorHeight / 2, mIndicatorPaint);
    }
}
