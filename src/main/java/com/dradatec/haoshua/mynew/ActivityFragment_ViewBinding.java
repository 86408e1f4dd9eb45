/*
 * Binds ActivityFragment's title views, three tab containers with their tab views, and a ViewPager
 * by looking them up in the source view and writing them into the fragment's fields. Each of the
 * seven clickable views gets a debouncing listener that forwards the click to
 * target.onViewClicked, so that one method tells the views apart. The constructor must run before
 * the fragment uses those fields. unbind may be called only once; it clears the fields and removes
 * every listener.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class ActivityFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ActivityFragment target;

    /**
     * Kept only so unbind can take the listeners off these views; the fragment's own fields are
     * nulled first and cannot be used for that.
     */
    private View linearTab1ClickView;
    private View viewTab1ClickView;
    private View linearTab2ClickView;
    private View viewTab2ClickView;
    private View linearTab3ClickView;
    private View viewTab3ClickView;
    private View viewPagerConClickView;

    public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, when the id is missing or the view has another type.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        // Looked up as a plain View first because the same view serves both the field and the
        // click listener; castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.linear_Tab_1, "field 'linearTab1' and method 'onViewClicked'");
        target.linearTab1 = Utils.castView(view, R.id.linear_Tab_1, "field 'linearTab1'", LinearLayout.class);
        linearTab1ClickView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's posted
        // reset, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_Tab_1, "field 'viewTab1' and method 'onViewClicked'");
        // Stored without a cast because the field takes any View.
        target.viewTab1 = view;
        viewTab1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_Tab_2, "field 'linearTab2' and method 'onViewClicked'");
        target.linearTab2 = Utils.castView(view, R.id.linear_Tab_2, "field 'linearTab2'", LinearLayout.class);
        linearTab2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_Tab_2, "field 'viewTab2' and method 'onViewClicked'");
        target.viewTab2 = view;
        viewTab2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_Tab_3, "field 'linearTab3' and method 'onViewClicked'");
        target.linearTab3 = Utils.castView(view, R.id.linear_Tab_3, "field 'linearTab3'", LinearLayout.class);
        linearTab3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_Tab_3, "field 'viewTab3' and method 'onViewClicked'");
        target.viewTab3 = view;
        viewTab3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewPager_Con, "field 'viewPagerCon' and method 'onViewClicked'");
        target.viewPagerCon = Utils.castView(view, R.id.viewPager_Con, "field 'viewPagerCon'", ViewPager.class);
        viewPagerConClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityFragment target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvMainTitle = null;
        target.linearTab1 = null;
        target.viewTab1 = null;
        target.linearTab2 = null;
        target.viewTab2 = null;
        target.linearTab3 = null;
        target.viewTab3 = null;
        target.viewPagerCon = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // call onViewClicked after unbind.
        linearTab1ClickView.setOnClickListener(null);
        linearTab1ClickView = null;
        viewTab1ClickView.setOnClickListener(null);
        viewTab1ClickView = null;
        linearTab2ClickView.setOnClickListener(null);
        linearTab2ClickView = null;
        viewTab2ClickView.setOnClickListener(null);
        viewTab2ClickView = null;
        linearTab3ClickView.setOnClickListener(null);
        linearTab3ClickView = null;
        viewTab3ClickView.setOnClickListener(null);
        viewTab3ClickView = null;
        viewPagerConClickView.setOnClickListener(null);
        viewPagerConClickView = null;
    }
}
