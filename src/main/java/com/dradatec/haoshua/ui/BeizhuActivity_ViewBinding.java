/*
 * Connects BeizhuActivity's fields to views in its layout and sends clicks on the back icon and
 * the right-hand label to its onViewClicked, which tells them apart by view id. The constructor
 * fills each field by id and throws if a view is missing or has the wrong type. unbind undoes all
 * of it and may run only once.
 */
package com.dradatec.haoshua.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class BeizhuActivity_ViewBinding implements Unbinder {
    private BeizhuActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View imgBackView;
    private View tvRightView;

    /**
     * Uses the activity's decor view as the root, so the content view must already be set.
     */
    public BeizhuActivity_ViewBinding(BeizhuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BeizhuActivity_ViewBinding(final BeizhuActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops a repeat click that arrives before the main thread
        // re-enables it, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        // Looked up as a plain View, so no type check applies.
        target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
        target.questionDesc = Utils.findRequiredViewAsType(source, R.id.question_desc, "field 'questionDesc'", EditText.class);
        target.tvConLength = Utils.findRequiredViewAsType(source, R.id.tv_con_Length, "field 'tvConLength'", TextView.class);
    }

    @Override
    public void unbind() {
        BeizhuActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvMainTitle = null;
        target.progressBar1 = null;
        target.tvRight = null;
        target.imgRight = null;
        target.viewTopTitleLine = null;
        target.questionDesc = null;
        target.tvConLength = null;

        // Detaching the listeners releases the anonymous classes, which reach the activity through
        // target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
