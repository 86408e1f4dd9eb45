/*
 * Butter Knife style binder for BlackListActivity. It finds each required view under the
 * activity's decor view, stores it in the matching field and wires the back button's debounced
 * click to onViewClicked. unbind nulls those fields and detaches the listener; calling it a second
 * time throws.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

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

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  private View editBackClickView;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout without edit_back fails at bind
    // time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    // Kept so unbind can remove the click listener from this exact view.
    editBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    target.xrecycle = Utils.findRequiredViewAsType(source, R.id.xrecycle, "field 'xrecycle'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBack = null;
    target.tvTitle = null;
    target.appbarLayout = null;
    target.pb = null;
    target.rlPgb = null;
    target.xrecycle = null;

    editBackClickView.setOnClickListener(null);
    editBackClickView = null;
  }
}
