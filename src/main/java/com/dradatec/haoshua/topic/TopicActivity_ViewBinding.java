/*
 * Fills TopicActivity's view fields from its layout, sends taps on the back and join views to
 * onViewClicked, and undoes both on unbind. Each required view is looked up by id and cast to the
 * field's type; the quoted field name is used in the error if the view is missing or has another
 * type. The two clickable views are also held here so unbind can remove their listeners.
 */
package com.dradatec.haoshua.topic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;
import com.dradatec.haoshua.customview.InkeLoadingView;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;

public class TopicActivity_ViewBinding implements Unbinder {
    private TopicActivity target;

    private View view7f090304;
    private View view7f090178;

    public TopicActivity_ViewBinding(TopicActivity target) {
        // Lookups start from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view7f090304 = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread has moved
        // past the one being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.mDiscoverListView = Utils.findRequiredViewAsType(source, R.id.view_discover_list, "field 'mDiscoverListView'", FlingSpeedRecycleView.class);
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.view_pullrefresh, "field 'mPullRefreshView'", InkePullToRefresh.class);
        target.listEmptyview = Utils.findRequiredViewAsType(source, R.id.list_emptyview, "field 'listEmptyview'", TextView.class);
        target.inkeLoading = Utils.findRequiredViewAsType(source, R.id.inke_loading, "field 'inkeLoading'", InkeLoadingView.class);
        view = Utils.findRequiredView(source, R.id.btn_join_topic, "field 'btnJoinTopic' and method 'onViewClicked'");
        target.btnJoinTopic = Utils.castView(view, R.id.btn_join_topic, "field 'btnJoinTopic'", Button.class);
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTopic = null;
        target.mDiscoverListView = null;
        target.mPullRefreshView = null;
        target.listEmptyview = null;
        target.inkeLoading = null;
        target.btnJoinTopic = null;

        view7f090304.setOnClickListener(null);
        view7f090304 = null;
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
    }
}
