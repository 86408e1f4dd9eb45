/*
 * Binds the four views of a CouponChangChiKaAdapterNew2 row into its ViewHolder fields when built
 * with the row's root view, and nulls them again on unbind. The constructor must run before the
 * holder's fields are read, and unbind can run only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class CouponChangChiKaAdapterNew2$ViewHolder_ViewBinding implements Unbinder {
  private CouponChangChiKaAdapterNew2.ViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class, so the row layout must contain all four ids.
   */
  public CouponChangChiKaAdapterNew2$ViewHolder_ViewBinding(
      CouponChangChiKaAdapterNew2.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvCardTypeName = Utils.findRequiredViewAsType(source, R.id.tv_card_type_name, "field 'tvCardTypeName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponChangChiKaAdapterNew2.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvCardTypeName = null;
    target.tvDate = null;
    target.rlLayout = null;
  }
}
