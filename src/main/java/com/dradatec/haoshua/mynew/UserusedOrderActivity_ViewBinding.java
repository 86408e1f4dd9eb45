/*
 * Generated binding for `UserusedOrderActivity` that fills its ten view fields from the window's
 * decor view and wires the back button to `onViewClicked`. `unbind` nulls those fields and
 * detaches the click listener. It can run only once per binding.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;

public class UserusedOrderActivity_ViewBinding implements Unbinder {
  private UserusedOrderActivity target;

  private View editBackView;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set
   * when this runs.
   */
  public UserusedOrderActivity_ViewBinding(UserusedOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserusedOrderActivity_ViewBinding(final UserusedOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message if the id is missing. `castView`
    // then checks the view is an `ImageButton`.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    // The raw view is kept separately so `unbind` can remove its listener after the activity's
    // field has been nulled.
    editBackView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been processed, so a rapid double tap calls `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.xrecycle = Utils.findRequiredViewAsType(source, R.id.xrecycle, "field 'xrecycle'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UserusedOrderActivity target = this.target;
    // Taking a local copy and nulling `this.target` first makes a second call fail here rather
    // than proceeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBack = null;
    target.tvTitle = null;
    target.appbarLayout = null;
    target.xrecycle = null;
    target.ll1 = null;
    target.tvStatus = null;
    target.tvDesc = null;
    target.ivErweima = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured as `target`.
    editBackView.setOnClickListener(null);
    editBackView = null;
  }
}
