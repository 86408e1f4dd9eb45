/*
 * ButterKnife binder for MerchantOffersNewFragment: the constructor finds the empty-state text and
 * the list in the inflated layout and assigns them to the fragment's fields, and unbind sets them
 * back to null.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class MerchantOffersNewFragment_ViewBinding implements Unbinder {
  private MerchantOffersNewFragment target;

  public MerchantOffersNewFragment_ViewBinding(MerchantOffersNewFragment target, View source) {
    this.target = target;

    target.tvNoDateContent = Utils.findRequiredViewAsType(source, R.id.tv_NoDateContent, "field 'tvNoDateContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantOffersNewFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoDateContent = null;
    target.recyclerView = null;
  }
}
