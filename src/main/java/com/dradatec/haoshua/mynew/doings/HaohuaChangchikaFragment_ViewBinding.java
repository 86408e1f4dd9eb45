/*
 * Binds HaohuaChangchikaFragment's four view fields for ButterKnife. The constructor looks up each
 * view by id in the inflated root and assigns it, and the lookup throws if a view is missing or
 * has the wrong type. unbind nulls those fields and drops the target.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class HaohuaChangchikaFragment_ViewBinding implements Unbinder {
  private HaohuaChangchikaFragment target;

  public HaohuaChangchikaFragment_ViewBinding(HaohuaChangchikaFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaohuaChangchikaFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.pb = null;
    target.rlPgb = null;
    target.tvTip = null;
  }
}
