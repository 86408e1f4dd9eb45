/*
 * A CustomBaseViewLinear built from view_locate_prompt that makes itself its own click handler in
 * initView and calls onLocation on each visibility change. onLocation, onClick, requestLocation
 * and the attach and detach hooks add nothing beyond super here.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.my.CustomBaseViewLinear;

public class LocatePromptView extends CustomBaseViewLinear implements View.OnClickListener {
    public LocatePromptView(Context context) {
        super(context);
    }

    public LocatePromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_locate_prompt;
    }

    @Override
    protected void initView() {
        setOnClickListener(this);
    }

    /**
     * Android also calls this when an ancestor's visibility changes, so onLocation runs for those
     * changes too.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        onLocation();
    }

    /**
     * Empty here; protected so a subclass can react to visibility changes.
     */
    protected void onLocation() {
    }

    @Override
    public void onClick(View view) {

    }

    private void requestLocation() {

    }
}
