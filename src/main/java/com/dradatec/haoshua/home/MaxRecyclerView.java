/*
 * A RecyclerView that measures against a huge AT_MOST height instead of the parent's height spec,
 * so it grows to fit all its items.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MaxRecyclerView(Context context) {
        super(context);
    }

    /**
     * Integer.MAX_VALUE >> 2 fits in MeasureSpec's size bits, because the top two bits hold the
     * mode.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        //高度不受限制，让列表完整展开
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
