/*
 * Finds each view of an expired-coupon row by its resource id and stores it in the matching field
 * of CouponAdapterNew.ViewHolderTwo. unbind reverses this by nulling the same fields, and it
 * throws if the bindings were already cleared.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class CouponAdapterNew$ViewHolderTwo_ViewBinding implements Unbinder {
  private CouponAdapterNew.ViewHolderTwo target;

  public CouponAdapterNew$ViewHolderTwo_ViewBinding(CouponAdapterNew.ViewHolderTwo target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // line is kept as a plain View, so findRequiredView only checks that the id exists and does no
    // class check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponAdapterNew.ViewHolderTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind call into the IllegalStateException above.
    this.target = null;

    target.ivHead = null;
    target.tvShopName = null;
    target.tvDate = null;
    target.tvCouponName = null;
    target.tvMoney = null;
    target.line = null;
    target.tvInfo = null;
  }
}
