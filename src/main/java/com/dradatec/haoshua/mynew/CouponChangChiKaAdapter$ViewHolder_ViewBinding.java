/*
 * Connects the views of one coupon row to the fields of CouponChangChiKaAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id under the row's root view, casts
 * it where a typed field needs that, and keeps the holder. unbind drops the holder reference
 * before nulling every field, so a second call throws instead of passing unnoticed.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class CouponChangChiKaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponChangChiKaAdapter.ViewHolder target;

  public CouponChangChiKaAdapter$ViewHolder_ViewBinding(CouponChangChiKaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponChangChiKaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvShopName = null;
    target.tvDate = null;
    target.line = null;
    target.tvInfo = null;
    target.checkbox = null;
    target.rlLayout = null;
    target.tv_price = null;
  }
}
