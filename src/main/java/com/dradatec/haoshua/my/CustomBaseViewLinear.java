package com.dradatec.haoshua.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A LinearLayout built from a layout: the subclass names the layout in {@link #getLayoutId()},
 * which is inflated into this view, and finds its children in {@link #initView()}.
 */
public abstract class CustomBaseViewLinear extends LinearLayout {

    public CustomBaseViewLinear(Context context) {
        super(context);
        init(context);
    }

    public CustomBaseViewLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
