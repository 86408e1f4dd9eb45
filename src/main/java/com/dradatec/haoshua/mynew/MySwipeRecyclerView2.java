package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The category list's copy of {@link MySwipeRecyclerView}: rows slide left to uncover their
 * ll_hidden menu, while vertical drags stay free for reordering.
 */
public class MySwipeRecyclerView2 extends MySwipeRecyclerView {

    public MySwipeRecyclerView2(Context context) {
        super(context);
    }

    public MySwipeRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
