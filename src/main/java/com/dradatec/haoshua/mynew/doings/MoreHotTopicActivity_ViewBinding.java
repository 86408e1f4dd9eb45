/*
 * Binds the three view fields of MoreHotTopicActivity from its layout and routes back-button
 * clicks to onViewClicked. unbind reverses this and may be called only once.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class MoreHotTopicActivity_ViewBinding implements Unbinder {
    private MoreHotTopicActivity target;

    private View imgBackView;

    /**
     * Searches from the window's decor view, so the activity must have called setContentView
     * first.
     */
    public MoreHotTopicActivity_ViewBinding(MoreHotTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreHotTopicActivity_ViewBinding(final MoreHotTopicActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method if the layout has no img_back view.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on back
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MoreHotTopicActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Removing the listener stops the view from holding the activity through the click
        // callback.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
