/*
 * Connects the six view fields of a shop-list row holder to the views with matching ids inside the
 * inflated row, and releases them again on unbind. The constructor looks up each id under source
 * and casts it to the field's type; ButterKnife fails there if a view is missing or has another
 * type.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class ChangChiKaShopListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private ChangChiKaShopListAdapterNew.ViewHolder target;

  public ChangChiKaShopListAdapterNew$ViewHolder_ViewBinding(
      ChangChiKaShopListAdapterNew.ViewHolder target, View source) {
    // The holder is kept so unbind can null the same fields later; a null here marks the binding
    // as already cleared.
    this.target = target;

    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivLocationIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'ivLocationIcon'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.tvChainshopAbout = Utils.findRequiredViewAsType(source, R.id.tv_chainshop_about, "field 'tvChainshopAbout'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangChiKaShopListAdapterNew.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind call hits the
    // check above and throws.
    this.target = null;

    target.ivShopImg = null;
    target.tvShopName = null;
    target.ivLocationIcon = null;
    target.tvAddress = null;
    target.line = null;
    target.tvChainshopAbout = null;
  }
}
