/*
 * Fills the seven view fields of a CouponAdapter.ViewHolderTwo from an item view by id. Each
 * lookup is required and type-checked, so a layout missing one of these ids fails at construction.
 * There is no use button here, and no click listeners are set. unbind clears the target first and
 * then nulls each field. Calling it twice throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class CouponAdapter$ViewHolderTwo_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolderTwo target;

  /**
   * The source must be the inflated item view whose ids are searched.
   */
  @UiThread
  public CouponAdapter$ViewHolderTwo_ViewBinding(CouponAdapter.ViewHolderTwo target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Bound as a plain View with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolderTwo target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
