/*
 * Connects a HeaderViewHolder's six fields to views found by id in the header row, and later
 * releases them. It runs from ButterKnife.bind in the holder's constructor. The holder calls
 * methods on ratingBar and recyclerHezuoCard right after that, so every lookup has to succeed
 * first.
 */
package com.dradatec.haoshua.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.valvalix.xlhratingbar.XLHRatingBar;

public class LiansuoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LiansuoAdapter.HeaderViewHolder target;

  public LiansuoAdapter$HeaderViewHolder_ViewBinding(LiansuoAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvHaopingLv = Utils.findRequiredViewAsType(source, R.id.tv_haoping_lv, "field 'tvHaopingLv'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.recyclerHezuoCard = Utils.findRequiredViewAsType(source, R.id.recycler_hezuo_card, "field 'recyclerHezuoCard'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
  }

  @Override
  public void unbind() {
    LiansuoAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopImg = null;
    target.tvShopName = null;
    target.tvHaopingLv = null;
    target.tvJianjie = null;
    target.recyclerHezuoCard = null;
    target.ratingBar = null;
  }
}
