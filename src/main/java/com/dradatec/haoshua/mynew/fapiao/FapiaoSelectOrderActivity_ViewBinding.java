/*
 * Binds the order selection screen's fourteen views into its activity's fields and routes clicks
 * on the back image, confirm text and select-all checkbox to the activity's onViewClicked. The
 * constructor fills the fields; unbind, called from the activity's onDestroy, nulls the fields and
 * removes the three listeners. Every lookup is required, so a missing id or wrong widget type
 * fails at bind time.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.FlingSpeedRecycleView;

public class FapiaoSelectOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which uses the null to detect a second call.
   */
  private FapiaoSelectOrderActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View imgBackView;

  private View tvSureView;

  private View checkboxAllView;

  public FapiaoSelectOrderActivity_ViewBinding(FapiaoSelectOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FapiaoSelectOrderActivity_ViewBinding(final FapiaoSelectOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgHeadm = Utils.findRequiredViewAsType(source, R.id.img_headm, "field 'imgHeadm'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.rl_order_empty = Utils.findRequiredViewAsType(source, R.id.rl_order_empty, "field 'rl_order_empty'", RelativeLayout.class);
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", FlingSpeedRecycleView.class);
    // Bound as SmartRefreshLayout, the type the activity uses for refresh and load-more callbacks.
    target.order_smart_refesh = Utils.findRequiredViewAsType(source, R.id.order_smart_refesh, "field 'order_smart_refesh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing listener that ignores a repeat click arriving before the previous click's reset
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onViewClicked'");
    // Bound as a CheckBox, whose checked state toggles before this listener runs, so the handler
    // reads the new state.
    target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    checkboxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FapiaoSelectOrderActivity target = this.target;
    // Calling unbind twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields is what makes the activity's null checks on order_list and
    // order_smart_refesh skip work after destroy.
    target.imgHeadm = null;
    target.userName = null;
    target.rl_order_empty = null;
    target.order_list = null;
    target.order_smart_refesh = null;
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.tvSure = null;
    target.imgRight = null;
    target.checkboxAll = null;
    target.tvTotalText = null;
    target.tvTotalCount = null;

    // Listeners are removed because each holds the activity, which would otherwise stay reachable
    // from the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    checkboxAllView.setOnClickListener(null);
    checkboxAllView = null;
  }
}
