/*
 * Makes a RecyclerView measure its full content height, for use inside a scrolling parent.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }

    //重写该方法，达到使ListView适应ScrollView的效果
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 这个参数一定要左移两位
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
    }
}
