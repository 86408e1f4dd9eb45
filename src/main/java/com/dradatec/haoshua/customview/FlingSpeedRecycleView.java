/*
 * A RecyclerView whose fling velocity is scaled per axis by factors set from code. Both factors
 * start at 1, so flings are unchanged until a setter is called.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FlingSpeedRecycleView extends RecyclerView {
    private double flingSpeedX = 1;
    private double flingSpeedY = 1;
    public FlingSpeedRecycleView(Context context) {
        super(context);
    }

    public FlingSpeedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingSpeedRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFlingSpeedX(double scaleX){
        flingSpeedX=scaleX;
    }
    public void setFlingSpeedY(double scaleY){
        flingSpeedY=scaleY;
    }
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates back to int, so a velocity of 3001 with a factor of
        // 0.5 becomes 1500.
        velocityX *= flingSpeedX;
        velocityY *= flingSpeedY;
        return super.fling(velocityX, velocityY);
    }

}
