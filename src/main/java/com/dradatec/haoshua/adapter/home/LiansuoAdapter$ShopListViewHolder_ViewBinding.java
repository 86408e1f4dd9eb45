/*
 * Attaches a ShopListViewHolder's nested shop list and its "more" text to views in the middle row
 * by id, and unbind nulls both again. The holder sets a layout manager and a click listener on
 * these right after binding, so both must resolve.
 */
package com.dradatec.haoshua.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class LiansuoAdapter$ShopListViewHolder_ViewBinding implements Unbinder {
  private LiansuoAdapter.ShopListViewHolder target;

  public LiansuoAdapter$ShopListViewHolder_ViewBinding(LiansuoAdapter.ShopListViewHolder target,
      View source) {
    this.target = target;

    target.recyclerShopList = Utils.findRequiredViewAsType(source, R.id.recycler_shop_list, "field 'recyclerShopList'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    LiansuoAdapter.ShopListViewHolder target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerShopList = null;
    target.tvMore = null;
  }
}
