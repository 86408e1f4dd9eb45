/*
 * Overrides RoundAngleImageView's addShape hook so the shape added to the given path is a circle,
 * the largest that fits the bounds, centred in them.
 */
package com.dradatec.haoshua.mine.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dradatec.haoshua.home.utils.RoundAngleImageView;

/**
 * An ImageView drawn as a circle, the largest one that fits in the view, centred.
 */
public class CircleImageView extends RoundAngleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addShape(Path path, RectF bounds) {
        // The radius is half the shorter side: for bounds 200 wide and 120 high it is 60, centred
        // at the middle of the bounds.
        path.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
    }
}
