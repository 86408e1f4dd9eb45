/*
 * Looks up seven views of OrderConfirmActivity's layout by resource id, assigns them to the
 * activity's fields, and sets those fields back to null on unbind. findRequiredViewAsType fails at
 * bind time, naming the field, when an id is missing or a view has the wrong type. The
 * one-argument constructor searches the window's decor view, so it needs the content view to be
 * set first.
 */
package com.dradatec.haoshua.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.RoundCheckBox;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null there to mark the binding as cleared.
   */
  private OrderConfirmActivity target;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    target.ivYuE = Utils.findRequiredViewAsType(source, R.id.iv_yu_e, "field 'ivYuE'", ImageView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", RoundCheckBox.class);
    target.rlYuE = Utils.findRequiredViewAsType(source, R.id.rl_yu_e, "field 'rlYuE'", RelativeLayout.class);
    target.progressbarPayover = Utils.findRequiredViewAsType(source, R.id.progressbar_payover, "field 'progressbarPayover'", ProgressBar.class);
    target.rlProgessPayover = Utils.findRequiredViewAsType(source, R.id.rl_progess_payover, "field 'rlProgessPayover'", RelativeLayout.class);
    target.tvKaQuanInfo = Utils.findRequiredViewAsType(source, R.id.tv_ka_quan_info, "field 'tvKaQuanInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYuE = null;
    target.tvYuE = null;
    target.check = null;
    target.rlYuE = null;
    target.progressbarPayover = null;
    target.rlProgessPayover = null;
    target.tvKaQuanInfo = null;
  }
}
