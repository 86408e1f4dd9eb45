/*
 * Draws a TextView whose left or top compound drawable stays beside the text, centring drawable,
 * drawable padding and text as one block. The constructor sets gravity so the block starts at the
 * start (or top) edge. onDraw measures the block and shifts the whole canvas by half the leftover
 * space before the normal draw. A left drawable wins over a top one; with neither, drawing is
 * unchanged.
 */
package com.dradatec.haoshua.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that keeps its left or top drawable next to the text and centres the two together,
 * instead of pinning the drawable to the view's edge.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawables set in XML are already applied by the superclass constructor, so they can be
        // read here; index 0 is left, 1 is top.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null) {
            // Pins the block to the start so the translation in onDraw is the only horizontal
            // centring.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (drawables[1] != null) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
            // Example: view 300 px wide with 20 px padding on each side, text 100 px, drawable 40
            // px, drawable padding 10 px: body 150, space 110, shift 55.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            canvas.save();
            // Clamped at zero so a body wider than the content area stays at the start edge
            // instead of moving left.
            canvas.translate(Math.max(0, space / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        if (top != null) {
            Layout layout = getLayout();
            Paint.FontMetrics metrics = getPaint().getFontMetrics();
            // Uses the laid-out text height when a layout exists; before layout it falls back to
            // one line's font height.
            float textHeight = layout != null ? layout.getHeight() : metrics.bottom - metrics.top;
            float bodyHeight = textHeight + top.getBounds().height() + getCompoundDrawablePadding();
            float space = getHeight() - getPaddingTop() - getPaddingBottom() - bodyHeight;
            canvas.save();
            canvas.translate(0, Math.max(0, space / 2));
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
