/*
 * ButterKnife binder for MerchantOffersFragment: the constructor looks up the three views in the
 * inflated layout and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class MerchantOffersFragment_ViewBinding implements Unbinder {
  private MerchantOffersFragment target;

  public MerchantOffersFragment_ViewBinding(MerchantOffersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.tvNoDateContent = Utils.findRequiredViewAsType(source, R.id.tv_NoDateContent, "field 'tvNoDateContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MerchantOffersFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoDateContent = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
