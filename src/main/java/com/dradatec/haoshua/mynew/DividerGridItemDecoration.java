/*
 * Draws the theme's list divider as grid lines in a RecyclerView and reserves space for them.
 * getItemOffsets widens each cell's right and bottom insets by the divider size, and onDraw paints
 * the divider into exactly those gaps. Both methods decide whether a cell is in the last column or
 * the last row from its adapter position and the span count, so they agree on which gaps exist. If
 * the theme has no divider drawable, neither method does anything.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider between the cells of a grid: under every row but the last and
 * right of every column but the last.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once from the theme, and null when the theme defines no listDivider.
     */
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = dividerSize();
        int spanCount = getSpanCount(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Assumes each item takes one span. With spanCount 3, positions 2, 5 and 8 end a row.
            // A non-grid layout manager gives span 1, so every cell counts as the last column.
            boolean lastColumn = (position + 1) % spanCount == 0;
            // The last row holds count % spanCount items, or a full row when that remainder is 0.
            // For count 7 and span 3 the threshold is 6. For count 6 it is 3, so positions 3 to 5
            // are in the last row.
            boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // For inner columns the line extends size past the right margin, so the horizontal
            // line also fills the corner where it crosses the vertical one.
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : size);
            int top = child.getBottom() + params.bottomMargin;
            if (!lastRow) {
                mDivider.setBounds(left, top, right, top + size);
                mDivider.draw(c);
            }

            if (!lastColumn) {
                int vLeft = child.getRight() + params.rightMargin;
                mDivider.setBounds(vLeft, child.getTop() - params.topMargin, vLeft + size, child.getBottom() + params.bottomMargin);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = dividerSize();
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean lastColumn = (position + 1) % spanCount == 0;
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        outRect.set(0, 0, lastColumn ? 0 : size, lastRow ? 0 : size);
    }

    /**
     * A drawable without an intrinsic height, such as a plain color that reports -1, falls back to
     * one pixel.
     */
    private int dividerSize() {
        int height = mDivider.getIntrinsicHeight();
        return height > 0 ? height : 1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
