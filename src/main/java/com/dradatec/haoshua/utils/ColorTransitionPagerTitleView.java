/*
 * Pager tab title whose text colour follows a swipe: as a tab is left or entered, onLeave and
 * onEnter compute a colour between the inherited selected and normal colours from the swipe
 * fraction.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 颜色渐变的PagerTitleView
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The two colour arguments are in the opposite order from onEnter, so leaving and entering
        // titles change colour in opposite directions.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    /**
     * Applies horizontal padding only and clamps negatives to zero: setPadding(12) gives 12 left
     * and right and 0 top and bottom, while setPadding(-5) gives 0 on every side.
     */
    public void setPadding(int padding) {
        int p = Math.max(0, padding);
        setPadding(p, 0, p, 0);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
