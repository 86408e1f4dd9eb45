/*
 * Draws the image into an offscreen layer and then erases everything outside a rounded rectangle,
 * leaving rounded corners over whatever lies beneath. onSizeChanged rebuilds the mask for the new
 * size, and subclasses can override addShape to change the visible shape.
 */
package com.dradatec.haoshua.home.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose four corners are rounded (6dp).
 */
public class RoundAngleImageView extends AppCompatImageView {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final RectF mRect = new RectF();
    protected float mRadius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is 6dp in pixels; for example, density 3 gives 18px.
        mRadius = 6 * getResources().getDisplayMetrics().density;
        // DST_OUT clears the already-drawn pixels wherever this paint draws.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mMaskPath.reset();
        addShape(mMaskPath, mRect);
        // The inverse fill covers everything outside the shape, so only the corners get erased.
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    /**
     * Adds the shape in which the image shows, within the view's bounds, to path.
     */
    protected void addShape(Path path, RectF bounds) {
        path.addRoundRect(bounds, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing before the first layout, when the mask rect is still empty.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The separate layer makes the erase cut only the image's own pixels, not the parent's
        // background below it.
        int count = canvas.saveLayer(mRect, null);
        super.onDraw(canvas);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.restoreToCount(count);
    }
}
