/*
 * Connects ZhuohaoManageActivity's annotated fields and click handlers to views found under a root
 * view, and undoes this on unbind. The constructor looks up each required id, casts the view to
 * the field's type and stores it on the target. img_back and tv_right also get debounced listeners
 * that forward to onViewClicked, and those two views are kept in fields so unbind can detach the
 * listeners. unbind sets every bound field to null and can succeed only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class ZhuohaoManageActivity_ViewBinding implements Unbinder {
    private ZhuohaoManageActivity target;

    private View view7f090304;
    private View view7f09080a;

    public ZhuohaoManageActivity_ViewBinding(ZhuohaoManageActivity target) {
        // Uses the activity's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public ZhuohaoManageActivity_ViewBinding(final ZhuohaoManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view7f090304 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap runs onViewClicked once.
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
        view7f09080a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb1, "field 'rlPgb'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ZhuohaoManageActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvMainTitle = null;
        target.progressBar1 = null;
        target.tvRight = null;
        target.imgRight = null;
        target.viewTopTitleLine = null;
        target.gridView = null;
        target.pb = null;
        target.rlPgb = null;

        // Removing the listeners means the two views no longer hold a reference to the activity.
        view7f090304.setOnClickListener(null);
        view7f090304 = null;
        view7f09080a.setOnClickListener(null);
        view7f09080a = null;
    }
}
