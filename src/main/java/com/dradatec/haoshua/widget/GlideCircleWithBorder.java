/*
 * Crops a bitmap to its largest centred square and paints it as a disc through a bitmap shader. It
 * then strokes a ring of the border colour just inside the disc's edge. The border width is
 * converted from dp to pixels once, in the constructor. equals, hashCode and updateDiskCacheKey
 * are all derived from that pixel width and the colour, so Glide treats two instances with the
 * same values as the same transformation for its memory and disk caches.
 */
package com.dradatec.haoshua.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to a centred circle and rings it with a border of the
 * given width (dp) and colour.
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "com.dradatec.haoshua.widget.GlideCircleWithBorder";

    /**
     * Held in pixels: the screen density times the dp width passed to the constructor.
     */
    private final float mBorderWidth;
    private final int mBorderColor;
    private final Paint mBorderPaint;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter edge. For example, a 300x200 bitmap gives size 200, x
        // 50 and y 0, so 50 px are dropped from each side.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        // outWidth and outHeight are ignored; the result is always size by size, taken from
        // Glide's pool.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader samples from the source's top-left corner, so translating by (-x, -y) moves
        // the centred square to the canvas origin. The translation is skipped when the source is
        // already square.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so stroking at the radius minus half the width
            // keeps the whole ring inside the bitmap. For example, size 200 with a 6 px border
            // strokes at radius 97 and covers 94 to 100.
            canvas.drawCircle(radius, radius, radius - mBorderWidth / 2, mBorderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleWithBorder)) {
            return false;
        }
        GlideCircleWithBorder other = (GlideCircleWithBorder) o;
        // The width is compared in float pixels, so the same dp width on screens of different
        // density gives unequal transformations.
        return other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        return (ID + mBorderWidth + mBorderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This is the same string that hashCode uses, encoded as UTF-8, so a change of width or
        // colour gives a different disk cache key.
        messageDigest.update((ID + mBorderWidth + mBorderColor).getBytes(Charset.forName("UTF-8")));
    }
}
