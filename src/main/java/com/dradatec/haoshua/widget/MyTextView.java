/*
 * Draws the text view as usual, then strokes a rounded rectangle around its bounds. The stroke
 * uses a paint set up in the constructor from the border colour and the screen density.
 */
package com.dradatec.haoshua.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small label framed by a thin rounded border of the given colour.
 */
public class MyTextView extends AppCompatTextView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;

    public MyTextView(Context context, int borderColor) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Half a dp, but never thinner than one pixel.
        mBorderPaint.setStrokeWidth(Math.max(1f, density / 2));
        mBorderPaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBorderPaint.getStrokeWidth() / 2;
        // The rectangle is inset by half the stroke width so the centred stroke is not clipped at
        // the view's edges.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
    }
}
