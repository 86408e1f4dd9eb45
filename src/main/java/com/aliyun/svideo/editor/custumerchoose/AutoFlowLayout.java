package com.aliyun.svideo.editor.custumerchoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in a grid of {@link #setColumnNumbers(int)} equal columns, row after row.
 * A tap on a child checks it (it is shown selected) or unchecks it; with multi-check off, checking
 * one unchecks the others.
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
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth(available), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lineHeight = 0;
        int height = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (column == mColumnNumbers) {
                height += lineHeight + mGap;
                lineHeight = 0;
                column = 0;
            }
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            column++;
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(available + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = columnWidth(r - l - getPaddingLeft() - getPaddingRight());
        int y = getPaddingTop();
        int lineHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (column == mColumnNumbers) {
                y += lineHeight + mGap;
                lineHeight = 0;
                column = 0;
            }
            int x = getPaddingLeft() + column * (columnWidth + mGap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            column++;
        }
    }
}
