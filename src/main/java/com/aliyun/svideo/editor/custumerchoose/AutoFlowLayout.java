package com.aliyun.svideo.editor.custumerchoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows: in a grid of equal columns when a column number is set,
 * otherwise one after the other, wrapping at the right edge. A tap on a child checks it (it is
 * shown selected) or unchecks it; with multi-check off, checking one unchecks the others.
 */
public class AutoFlowLayout extends ViewGroup {

    private final int mGap;
    private final List<View> mCheckedViews = new ArrayList<>();
    private int mColumnNumbers;
    private boolean mMultiChecked;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setColumnNumbers(int columnNumbers) {
        mColumnNumbers = columnNumbers;
        requestLayout();
    }

    public void setMultiChecked(boolean multiChecked) {
        mMultiChecked = multiChecked;
    }

    /**
     * The checked children, in the order they were checked. The list is live: views added to it
     * count as checked.
     */
    public List<View> getCheckedViews() {
        return mCheckedViews;
    }

    @Override
    public void addView(final View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(child);
            }
        });
    }

    private void toggle(View child) {
        if (mCheckedViews.contains(child)) {
            mCheckedViews.remove(child);
            child.setSelected(false);
            return;
        }
        if (!mMultiChecked) {
            for (View view : mCheckedViews) {
                view.setSelected(false);
            }
            mCheckedViews.clear();
        }
        mCheckedViews.add(child);
        child.setSelected(true);
    }

    private int columnWidth(int available) {
        return Math.max(0, (available - (mColumnNumbers - 1) * mGap) / mColumnNumbers);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mColumnNumbers > 0 && widthMode != MeasureSpec.UNSPECIFIED) {
                int childWidth = columnWidth(available);
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
                if (column == mColumnNumbers) {
                    height += lineHeight + mGap;
                    lineHeight = 0;
                    column = 0;
                }
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                column++;
                widest = available;
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
                int childWidth = child.getMeasuredWidth();
                if (x > 0 && widthMode != MeasureSpec.UNSPECIFIED && x + childWidth > available) {
                    height += lineHeight + mGap;
                    lineHeight = 0;
                    x = 0;
                }
                x += childWidth + mGap;
                widest = Math.max(widest, x - mGap);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        height += lineHeight;
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (mColumnNumbers > 0) {
                if (column == mColumnNumbers) {
                    y += lineHeight + mGap;
                    lineHeight = 0;
                    column = 0;
                }
                x = left + column * (columnWidth(available) + mGap);
                column++;
            } else if (x > left && x + childWidth > left + available) {
                x = left;
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            lineHeight = Math.max(lineHeight, childHeight);
            if (mColumnNumbers <= 0) {
                x += childWidth + mGap;
            }
        }
    }
}
