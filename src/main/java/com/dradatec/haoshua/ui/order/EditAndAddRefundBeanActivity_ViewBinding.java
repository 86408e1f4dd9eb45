/*
 * Looks up the refund-editing activity's views under a root view and stores them in the activity's
 * fields. Clicks on the back image, the select-all checkbox and the confirm text are routed to the
 * activity's onViewClicked through debouncing listeners. Those three clicked views are also kept
 * in this object's own fields, so unbind can detach their listeners later. unbind then nulls every
 * bound field and may run only once per binding.
 */
package com.dradatec.haoshua.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class EditAndAddRefundBeanActivity_ViewBinding implements Unbinder {
  private EditAndAddRefundBeanActivity target;

  private View view7f090304;

  private View view7f0901b2;

  private View view7f090835;

  /**
   * Uses the window's decor view as the lookup root, so it must be created after setContentView;
   * otherwise a required id is not found and findRequiredView throws.
   */
  public EditAndAddRefundBeanActivity_ViewBinding(EditAndAddRefundBeanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAndAddRefundBeanActivity_ViewBinding(final EditAndAddRefundBeanActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090304 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run, so a fast double tap calls onViewClicked once. All three clickable views share that
    // handler, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.orderInnerRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_inner_recyclerview, "field 'orderInnerRecyclerview'", RecyclerView.class);
    target.splitZhushou = Utils.findRequiredViewAsType(source, R.id.split_zhushou, "field 'splitZhushou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onViewClicked'");
    target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_order_bottom, "field 'rlOrderBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditAndAddRefundBeanActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.orderInnerRecyclerview = null;
    target.splitZhushou = null;
    target.checkboxAll = null;
    target.tvSelectAll = null;
    target.tvSure = null;
    target.rlOrderBottom = null;

    // Removing the listeners drops the anonymous listeners' references to the activity from views
    // that may outlive it.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f090835.setOnClickListener(null);
    view7f090835 = null;
  }
}
