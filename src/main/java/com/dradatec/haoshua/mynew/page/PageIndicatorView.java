/*
 * Draws a horizontal row of dots, centred in the view, with the selected one orange and the rest
 * grey. PageRecyclerView drives it: initIndicator whenever the page count changes, then
 * setSelectedPage. Sizes scale with screen density. With zero or one page nothing is drawn, but
 * the measured space is still kept.
 */
package com.dradatec.haoshua.mynew.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot highlighted. Hidden when there is only
 * one page.
 */
public class PageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private int mPageCount;
    private int mSelectedPage;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 3dp and gap 8dp in pixels. At density 2 that is a 6px radius and a 16px gap.
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    /**
     * Shows one dot per page and selects the first.
     */
    public void initIndicator(int pageCount) {
        mPageCount = pageCount;
        mSelectedPage = 0;
        // A new count changes the measured width, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int page) {
        mSelectedPage = page;
        // The value is not range-checked. An index outside 0..count-1 simply highlights no dot.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus gaps between them. For example, 4 pages at density 2 give 4*12 + 3*16 = 96px
        // plus padding. The height also reserves one gap.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mPageCount * 2 * mRadius + Math.max(0, mPageCount - 1) * mGap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + mGap);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageCount <= 1) {
            return;
        }
        float total = mPageCount * 2 * mRadius + (mPageCount - 1) * mGap;
        // Starts at the centre of the first dot so the whole row sits centred in the measured
        // width.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mPageCount; i++) {
            mPaint.setColor(i == mSelectedPage ? Color.parseColor("#FF6B23") : Color.parseColor("#DDDDDD"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
