/*
 * Binds YouhuiGuanliActivity's views to its fields and sends taps on the back image, the right
 * image and one text view to its onViewClicked. unbind reverses this. Every id is a required
 * lookup, so a missing view or a wrong type throws during binding. The binding is for one-time
 * use: unbind clears the target, and a second call throws.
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

public class YouhuiGuanliActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. After that, null marks the binding as released.
     */
    private YouhuiGuanliActivity target;

    /**
     * These keep the three views that got listeners, so unbind can remove the listeners after the
     * activity's fields are cleared.
     */
    private View imgBackClickView;
    private View imgRightClickView;
    private View shangjiaYouhiuXinzenClickView;

    /**
     * Uses the window's decor view as the search root. The activity must already have set its
     * content view, or the required lookups fail.
     */
    public YouhuiGuanliActivity_ViewBinding(YouhuiGuanliActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YouhuiGuanliActivity_ViewBinding(final YouhuiGuanliActivity target, View source) {
        this.target = target;

        View view;
        // The description text only appears in the exception raised when the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        // Each listener captures the activity and funnels the tap into onViewClicked, which
        // receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        // progressBar1, tvRight and tvMainTitle are bound without listeners. The activity only
        // reads or changes them.
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        imgRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shangjia_youhiu_xinzen, "field 'shangjiaYouhiuXinzen' and method 'onViewClicked'");
        target.shangjiaYouhiuXinzen = Utils.castView(view, R.id.shangjia_youhiu_xinzen, "field 'shangjiaYouhiuXinzen'", TextView.class);
        shangjiaYouhiuXinzenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity_rootview field is filled from the activity_rootview id, and this lookup
        // requires it to be a RelativeLayout.
        target.activity_rootview = Utils.findRequiredViewAsType(source, R.id.activity_rootview, "field 'activity_rootview'", RelativeLayout.class);
        // The field title comes from the id you_title. The id decides which view is bound, not the
        // field name.
        target.title = Utils.findRequiredViewAsType(source, R.id.you_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        YouhuiGuanliActivity target = this.target;
        // Reading the target and nulling the field before anything else makes repeated unbind
        // calls fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvMainTitle = null;
        target.progressBar1 = null;
        target.tvRight = null;
        target.imgRight = null;
        target.shangjiaYouhiuXinzen = null;
        target.activity_rootview = null;
        target.title = null;

        // Listeners are removed because each one holds the activity. A view that outlives the
        // activity would otherwise keep it reachable and could still call onViewClicked.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        imgRightClickView.setOnClickListener(null);
        imgRightClickView = null;
        shangjiaYouhiuXinzenClickView.setOnClickListener(null);
        shangjiaYouhiuXinzenClickView = null;
    }
}
