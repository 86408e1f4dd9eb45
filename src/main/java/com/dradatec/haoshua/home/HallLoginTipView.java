/*
 * A tappable login prompt whose layout is layout_login_tip. initView shows it only when no user is
 * logged in and hides it otherwise, and any tap on it starts AccountLoginAct.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.my.CustomBaseViewLinear;
import com.dradatec.haoshua.utils.AccountManagerNew;

public class HallLoginTipView extends CustomBaseViewLinear implements View.OnClickListener {

    private boolean needSvga;

    private FrameLayout svgaContainer;

    public HallLoginTipView(Context context) {
        super(context);
    }

    public HallLoginTipView(Context context, AttributeSet attrs) {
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
    protected void initView() {
        // Visibility is read once from the login state when initView runs; this class does not
        // recompute it afterwards.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        setOnClickListener(this);
        // Looked up in the inflated layout_login_tip; showSvgaView relies on it being set here.
        svgaContainer = findViewById(R.id.svga_container);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), AccountLoginAct.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login_tip;
    }

    /**
     * 显示动画帧动画布局
     */
    private void showSvgaView(boolean needSvga) {
        // Passing false removes every child of the container.
        if (!needSvga) {
            svgaContainer.removeAllViews();
        }

    }
}
