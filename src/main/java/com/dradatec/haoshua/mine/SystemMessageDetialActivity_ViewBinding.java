/*
 * Binds the views of SystemMessageDetialActivity into its fields by id and sends back-button
 * clicks to onViewClicked. unbind reverses this by clearing the fields and the listener. The
 * one-argument constructor binds against the window's decor view, so it must run after the content
 * view is set.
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

public class SystemMessageDetialActivity_ViewBinding implements Unbinder {
  private SystemMessageDetialActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back button.
   */
  private View editBackView;

  public SystemMessageDetialActivity_ViewBinding(SystemMessageDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageDetialActivity_ViewBinding(final SystemMessageDetialActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    editBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so rapid repeat taps do
    // not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining field is looked up and cast to its declared type; a missing view or a wrong
    // type throws during binding.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.xrecycle = Utils.findRequiredViewAsType(source, R.id.xrecycle, "field 'xrecycle'", XRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageDetialActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBack = null;
    target.appbarLayout = null;
    target.xrecycle = null;
    target.tvTitle = null;
    target.pb = null;
    target.rlPgb = null;

    editBackView.setOnClickListener(null);
    editBackView = null;
  }
}
