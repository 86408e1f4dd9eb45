/*
 * Connects AttentionAndFansActivity's annotated fields to views in its layout, routes back-button
 * clicks to onViewClicked, and reverses both on unbind.
 */
package com.dradatec.haoshua.mine;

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

public class AttentionAndFansActivity_ViewBinding implements Unbinder {
  private AttentionAndFansActivity target;

  private View editBackClickView;

  /**
   * Uses the window's decor view as the root to search, so setContentView must run before binding,
   * as it does in onCreate.
   */
  public AttentionAndFansActivity_ViewBinding(AttentionAndFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionAndFansActivity_ViewBinding(final AttentionAndFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    editBackClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.xrecycle = Utils.findRequiredViewAsType(source, R.id.xrecycle, "field 'xrecycle'", XRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttentionAndFansActivity target = this.target;
    // A second unbind throws instead of passing silently; after this check the fields are nulled
    // so the activity no longer holds its views, and the click listener is detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBack = null;
    target.appbarLayout = null;
    target.xrecycle = null;
    target.tvTitle = null;
    target.pb = null;
    target.rlPgb = null;

    editBackClickView.setOnClickListener(null);
    editBackClickView = null;
  }
}
