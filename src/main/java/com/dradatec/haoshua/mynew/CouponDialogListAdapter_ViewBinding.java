/*
 * Finds btn_get under source, attaches a debounced click listener to it that calls the adapter's
 * onViewClicked, and removes that listener on unbind.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class CouponDialogListAdapter_ViewBinding implements Unbinder {
  private CouponDialogListAdapter target;

  private View btnGetView;

  public CouponDialogListAdapter_ViewBinding(CouponDialogListAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get, "method 'onViewClicked'");
    btnGetView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The view is kept in btnGetView only so its listener can be removed here. target is nulled
    // first, so a second unbind throws.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}
