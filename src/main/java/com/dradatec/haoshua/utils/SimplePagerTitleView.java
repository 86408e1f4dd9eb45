/*
 * Text tab for a pager indicator that switches between two colors on selection and reports the
 * bounds of its text in its parent's coordinates. Colors change all at once in onSelected and
 * onDeselected; onEnter and onLeave do nothing, so there is no color blending during a swipe.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dradatec.haoshua.customview.IMeasurablePagerTitleView;

/**
 * A text title of a pager navigator: the selected page's title takes the selected color, the
 * others the normal color.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Both colors start at 0, a fully transparent color, until their setters are called.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Ten dp of horizontal padding on each side; the text stays on one line and is cut with an
        // ellipsis at the end.
        int padding = DisplayUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * Left edge of the text, in the coordinates of this view's parent.
     */
    @Override
    public int getContentLeft() {
        // Centers the measured text width on the view's center: left 100, width 80 and text 40
        // give 100 + 40 - 20 = 120, and getContentRight gives 160.
        return getLeft() + getWidth() / 2 - getTextWidth() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Height comes from the font's full top-to-bottom extent rather than the drawn glyphs, and
        // is centered on the view's vertical middle.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getTop() + getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + getTextWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getTop() + getHeight() / 2 + contentHeight / 2);
    }

    private int getTextWidth() {
        Rect bound = new Rect();
        String text = getText().toString();
        // Text bounds are the tight box of the drawn glyphs, so they can be a little narrower than
        // the advance width; a new Rect is allocated on each call.
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return bound.width();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
