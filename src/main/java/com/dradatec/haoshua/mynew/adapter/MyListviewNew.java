/*
 * ListView that measures itself tall enough to show all of its rows at once, instead of scrolling
 * inside a fixed height.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListviewNew extends ListView {

    public MyListviewNew(Context context) {
        this(context, null);
    }


    public MyListviewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListviewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, whose top two bits hold
        // the mode, and AT_MOST lets ListView add up the heights of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
