/*
 * Fixes the inherited mRadius at 5dp converted to pixels; both shorter constructors chain to the
 * three-argument one, so every way of creating the view sets it.
 */
package com.dradatec.haoshua.mine.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatec.haoshua.home.utils.RoundAngleImageView;

/**
 * An ImageView whose four corners are rounded (5dp).
 */
public class RoundCornerImageView extends RoundAngleImageView {

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density scales dp to pixels: at density 3 the radius is 15px.
        mRadius = 5 * getResources().getDisplayMetrics().density;
    }
}
