/*
 * Fills a row holder's three TextView fields from its item view by id, throwing if an id is
 * missing or has the wrong type; unbind nulls them and may run only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class ChangChiKaShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangChiKaShopListAdapter.ViewHolder target;

  @UiThread
  public ChangChiKaShopListAdapter$ViewHolder_ViewBinding(ChangChiKaShopListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangChiKaShopListAdapter.ViewHolder target = this.target;
    // this.target is set to null on the first unbind, so calling it again throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvShopName = null;
    target.tvAddress = null;
    target.line = null;
  }
}
