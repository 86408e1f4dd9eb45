/*
 * A RadioGroup that spreads a fixed number of equal-width buttons across the screen. The attribute
 * constructor reads the item count, item width and side margin. From these it derives one gap
 * margin and one left margin for the first item, and addView applies them as children are added.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.DisplayUtil;

public class HorizontalAverageRadioGroup extends RadioGroup
{
    private float lrMargin;
    private float itemWidth;
    private int itemCount;
    private int marginLeft;
    private int marginRight;
    public HorizontalAverageRadioGroup(Context context)
    {
        super(context);
    }
    public HorizontalAverageRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalAverageRadioGroup);

        // Attributes are read by index in the styleable array: 0 is the item count, 1 the item
        // width and 2 the side margin.
        itemCount = typedArray.getInteger(0, 0);
        lrMargin = typedArray.getFloat(2, 0);
        itemWidth = typedArray.getFloat(1, 0);

        typedArray.recycle();


        float screenWidth = DisplayUtil.getScreenWidth(context);
        float totalMarginWidth = DisplayUtil.dip2px(context, lrMargin);
        float realWidth = screenWidth - totalMarginWidth;
        float totalWidth = DisplayUtil.dip2px(context, itemWidth) * itemCount;
        float restWidth = realWidth - totalWidth;

        // Example: on a 1080px screen, a margin converting to 60px and 4 items converting to 180px
        // each leave 1080 - 60 - 720 = 300px. That gives 3 gaps of 100px and a first-item left
        // margin of 30px.
        marginRight = (int) (restWidth / (itemCount - 1));
        marginLeft = DisplayUtil.dip2px(context, lrMargin) / 2;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        LayoutParams layoutParams = (LayoutParams) params;
        // Margins follow insertion order through getChildCount, not the index argument. params
        // must be RadioGroup.LayoutParams, or the cast throws.
        if (this.getChildCount() != itemCount - 1) layoutParams.rightMargin = marginRight;
        if (this.getChildCount() == 0) layoutParams.leftMargin = marginLeft;

        super.addView(child, index, layoutParams);
    }
}
