/*
 * Connects DayinjiManageActivity's annotated fields and click handler to the inflated layout, and
 * undoes this on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup requires the view to exist with the expected type, so a missing id or a wrong type fails
 * during binding. The back image and the right-hand text get debounced listeners that forward to
 * onViewClicked, and their views are kept so unbind can remove those listeners.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class DayinjiManageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private DayinjiManageActivity target;

    private View imgBackView;
    private View tvRightView;

    public DayinjiManageActivity_ViewBinding(DayinjiManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DayinjiManageActivity_ViewBinding(final DayinjiManageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MySwipeRecyclerView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DayinjiManageActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvMainTitle = null;
        target.progressBar1 = null;
        target.tvRight = null;
        target.imgRight = null;
        target.viewTopTitleLine = null;
        target.recycler = null;
        target.pb = null;
        target.rlPgb = null;

        // The listeners are removed so the kept views no longer call into the activity once the
        // binding is cleared.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
