/*
 * Measures like MaxRecyclerView but adds 30 to the packed height spec, so the list can grow 30
 * pixels past its content height.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView2 extends RecyclerView {

    public MaxRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView2(Context context) {
        super(context);
    }

    public MaxRecyclerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重写该方法，达到使listview高度，继续增加30,展示不下，可以拖动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 这个参数一定要左移两位
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST)+30);
    }
}
