/*
 * Binds ZhekouGuanliActivity's views to its fields as a ButterKnife Unbinder, throwing during
 * construction if any required id is missing or has the wrong type. The img_back, tv_right and
 * iv_add_zhekou views get debouncing listeners that forward clicks to the activity's
 * onViewClicked, which tells them apart by view id. The binder keeps these three views so unbind
 * can detach their listeners after nulling every bound field; a second unbind throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class ZhekouGuanliActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ZhekouGuanliActivity target;

  private View imgBackView;

  /**
   * Kept, like the other two click views, only for removing its listener in unbind.
   */
  private View tvRightView;

  private View ivAddZhekouView;

  public ZhekouGuanliActivity_ViewBinding(ZhekouGuanliActivity target) {
    // Uses the window decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZhekouGuanliActivity_ViewBinding(final ZhekouGuanliActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    // tv_right shares onViewClicked with the other two click views, which switches on getId to
    // choose what to do.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    // recycler is cast to the project's MySwipeRecyclerView, so the layout must use that class for
    // this id.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MySwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_zhekou, "field 'ivAddZhekou' and method 'onViewClicked'");
    target.ivAddZhekou = Utils.castView(view, R.id.iv_add_zhekou, "field 'ivAddZhekou'", ImageView.class);
    ivAddZhekouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddNewZhekou = Utils.findRequiredViewAsType(source, R.id.rl_add_new_zhekou, "field 'rlAddNewZhekou'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZhekouGuanliActivity target = this.target;
    // Prevents a repeat call from working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.pb = null;
    target.rlPgb = null;
    target.recycler = null;
    target.ivAddZhekou = null;
    target.rlAddNewZhekou = null;

    // Detaching listeners drops each view's captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivAddZhekouView.setOnClickListener(null);
    ivAddZhekouView = null;
  }
}
