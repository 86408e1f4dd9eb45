/*
 * Binds LeaderboardFragment's six view fields and its header click for ButterKnife. The
 * constructor looks up each view by id, throwing if a view is missing or has the wrong type. It
 * attaches a debouncing listener to the "more" header that forwards to onViewClicked. unbind nulls
 * the fields, removes that listener and drops the target.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dradatec.haoshua.R;

public class LeaderboardFragment_ViewBinding implements Unbinder {
  private LeaderboardFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View linearMoreHotTopicView;

  public LeaderboardFragment_ViewBinding(final LeaderboardFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, and it is used if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.linear_MoreHotTopic, "field 'linearMoreHotTopic' and method 'onViewClicked'");
    target.linearMoreHotTopic = Utils.castView(view, R.id.linear_MoreHotTopic, "field 'linearMoreHotTopic'", LinearLayout.class);
    linearMoreHotTopicView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lvHotTopic = Utils.findRequiredViewAsType(source, R.id.lv_hotTopic, "field 'lvHotTopic'", RecyclerView.class);
    target.linearHotTopic = Utils.findRequiredViewAsType(source, R.id.linear_hotTopic, "field 'linearHotTopic'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearMoreHotTopic = null;
    target.lvHotTopic = null;
    target.linearHotTopic = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.scrollView = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    linearMoreHotTopicView.setOnClickListener(null);
    linearMoreHotTopicView = null;
  }
}
