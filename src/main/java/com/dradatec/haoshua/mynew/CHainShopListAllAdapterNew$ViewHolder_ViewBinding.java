/*
 * Connects the five view fields of a CHainShopListAllAdapterNew.ViewHolder to the children of its
 * item view by resource id, and nulls them on unbind. The constructor must run before the fields
 * are read, and unbind works only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class CHainShopListAllAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private CHainShopListAllAdapterNew.ViewHolder target;

  public CHainShopListAllAdapterNew$ViewHolder_ViewBinding(CHainShopListAllAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view is of another type. This
    // means layout_item_coupon_changchika_shoplist_new must provide all five ids, with line as a
    // TextView.
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivLocationIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'ivLocationIcon'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
  }

  @Override
  public void unbind() {
    CHainShopListAllAdapterNew.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopImg = null;
    target.tvShopName = null;
    target.ivLocationIcon = null;
    target.tvAddress = null;
    target.line = null;
  }
}
