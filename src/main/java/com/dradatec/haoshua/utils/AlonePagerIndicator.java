/*
 * A View that draws one rounded bar under a pager's tabs, sliding and stretching it between tabs
 * while the pager scrolls and filling it with a gradient blended between per-tab color pairs.
 * onPositionDataProvide must supply the tab bounds first, or scroll events are ignored. Each
 * onPageScrolled works out the bar rectangle from the current and next tab according to mMode,
 * moves its two ends through the start and end interpolators, builds a new LinearGradient from
 * colors mixed by ArgbEvaluatorHolder, and calls invalidate. onDraw then paints the stored
 * rectangle with that gradient.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dradatec.haoshua.customview.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlonePagerIndicator extends View implements IPagerIndicator {
    private static final String TAG = "AlonePagerIndicator";
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * 直线宽度取文字宽度
     */
    public static final int MODE_WRAP_CONTENT = 1;
    /**
     * 直线宽度固定为 {@link #mLineWidth}
     */
    public static final int MODE_EXACTLY = 2;

     /**
      * Rebuilt on every scroll when colors are set; until then it is null and the paint draws with
      * no shader.
      */
     LinearGradient mLinearGradient; //线性渐变

    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Raises the bar above the view's bottom edge.
     */
    private float mYOffset;
    /**
     * Insets both ends of the bar in MODE_MATCH_EDGE and MODE_WRAP_CONTENT; MODE_EXACTLY ignores
     * it.
     */
    private float mXOffset;
    private float mLineHeight;
    /**
     * Used only in MODE_EXACTLY.
     */
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * Starts at 0, which is MODE_MATCH_EDGE.
     */
    private int mMode;
    private Paint mPaint;
    /**
     * Picked by page position modulo the list size, so the colors repeat across tabs.
     */
    private List<ColorGradient> mGradientList = new ArrayList<>(); //渐变数组
    private List<PositionData> mPositionDataList;

    private RectF mLineRect = new RectF();

    public AlonePagerIndicator(Context context) {
        super(context);

        init(context);
    }


    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        // Defaults to a bar 3dp tall and 20dp wide.
        mLineHeight = DisplayUtil.dip2px(context, 3);
        mLineWidth = DisplayUtil.dip2px(context, 20);


        setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setShader(mLinearGradient);//设置渐变

        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);

        Log.i(TAG, "onDraw: "+mPaint.getShader());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        //获取线的左边和右边
        int currentPosition = Math.min(mPositionDataList.size() - 1, position);
        int nextPosition = Math.min(mPositionDataList.size() - 1, position + 1);

        //获取所在position的坐标和下一个position坐标
        PositionData current = mPositionDataList.get(currentPosition);
        PositionData next = mPositionDataList.get(nextPosition);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else {
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }

        // Offset 0 puts the bar on the current tab and 1 on the next; linearly, left 130 and next
        // left 230 at offset 0.5 give 180. Different start and end interpolators move the two ends
        // at different speeds, which stretches the bar.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar is bottom-aligned: mLineHeight tall, sitting mYOffset above the bottom.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;

        if (mGradientList != null && mGradientList.size() > 0) {
            // Math.abs keeps the index non-negative; with 3 color pairs, position 4 uses pair 1
            // and the next page uses pair 2.
            ColorGradient currentColor = mGradientList.get(Math.abs(position) % mGradientList.size());//当前位置的颜色
            ColorGradient nextColor = mGradientList.get(Math.abs(position + 1) % mGradientList.size());  //下一个位置的颜色


            int currentColorStart = currentColor.getStartColor();  //取出开始颜色
            int currentColorEnd = currentColor.getEndColor(); //取出结束颜色


            int nextColorStart = nextColor.getStartColor();
            int nextColorEnd = nextColor.getEndColor();


            // Start and end colors are blended separately by the scroll offset, so the gradient
            // shifts smoothly toward the next tab's pair.
            int startColor = ArgbEvaluatorHolder.eval(positionOffset, currentColorStart, nextColorStart); //计算开始的渐变色
            int endColor = ArgbEvaluatorHolder.eval(positionOffset, currentColorEnd, nextColorEnd); //结束的渐变色


            // The gradient runs from the bar's top-left to its bottom-right corner, and CLAMP
            // extends the end colors beyond it.
            mLinearGradient = new LinearGradient(mLineRect.left, mLineRect.top, mLineRect.right,
                    mLineRect.bottom
                    , startColor, endColor
                    , Shader.TileMode.CLAMP);
        }




        // Schedules onDraw so the new rectangle and gradient appear.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Any other value throws and leaves the mode unchanged.
     */
    public void setMode(int mode) {
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Paint getPaint() {
        return mPaint;
    }

    public List<ColorGradient> getColors() {
        return mGradientList;
    }

    public void setColors(ColorGradient... colors) {
        // Arrays.asList gives a fixed-size list backed by the given array, so later writes to that
        // array show up here.
        mGradientList = Arrays.asList(colors);
        //通过变长参数构造
    }

    public void setColors(List<ColorGradient> mColors) {
        this.mGradientList = mColors;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    /**
     * null falls back to linear, so onPageScrolled always has an interpolator to call.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }


    /*
    自定义开始颜色和结束颜色
     */
    public static class ColorGradient {
        /**
         * ARGB colors for the two ends of one tab's gradient.
         */
        private int startColor;
        private int endColor;

        public ColorGradient(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        public int getStartColor() {
            return startColor;
        }

        public void setStartColor(int startColor) {
            this.startColor = startColor;
        }

        public int getEndColor() {
            return endColor;
        }

        public void setEndColor(int endColor) {
            this.endColor = endColor;
        }
    }

}
