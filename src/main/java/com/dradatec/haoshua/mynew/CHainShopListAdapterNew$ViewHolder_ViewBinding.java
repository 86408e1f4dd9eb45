/*
 * Connects the five view fields of a CHainShopListAdapterNew.ViewHolder to the matching children
 * of its item view by resource id, and clears them again on unbind. The constructor must run
 * before any of those fields are read, and unbind may be called only once per binding.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class CHainShopListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private CHainShopListAdapterNew.ViewHolder target;

  public CHainShopListAdapterNew$ViewHolder_ViewBinding(CHainShopListAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the item layout or the view has
    // another type. The layout must therefore contain all five ids, and line must be a TextView.
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivLocationIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'ivLocationIcon'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
  }

  @Override
  public void unbind() {
    CHainShopListAdapterNew.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopImg = null;
    target.tvShopName = null;
    target.ivLocationIcon = null;
    target.tvAddress = null;
    target.line = null;
  }
}
