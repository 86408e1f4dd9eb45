/*
 * Binding class for CuisineActivity. The constructor looks up each view by ID under a root view,
 * casts it and writes it into the activity's package-visible fields. It also gives the back button
 * a debounced click listener that calls onViewClicked. unbind reverses this by nulling the fields
 * and detaching the listener, and it may run only once.
 */
package com.dradatec.haoshua.userSelect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatec.haoshua.R;

public class CuisineActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which lets a second unbind be detected.
     */
    private CuisineActivity target;

    /**
     * Back button kept here so unbind can remove its click listener.
     */
    private View view7f09022b;

    public CuisineActivity_ViewBinding(CuisineActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CuisineActivity_ViewBinding(final CuisineActivity target, View source) {
        this.target = target;

        View view;
        // 返回键
        view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
        target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
        view7f09022b = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // 标题
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
        // 菜系列表
        target.xrecycle = Utils.findRequiredViewAsType(source, R.id.xrecycle, "field 'xrecycle'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        CuisineActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editBack = null;
        target.tvTitle = null;
        target.appbarLayout = null;
        target.pb = null;
        target.rlPgb = null;
        target.xrecycle = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        view7f09022b.setOnClickListener(null);
        view7f09022b = null;
    }
}
