/*
 * Fills the fields of a CouponAdapter.ViewHolderOne from an item view. It looks up each id under
 * the given source, checks its type and assigns it to the holder. No click listeners are set here;
 * the holder wires its use button itself after binding. unbind nulls all eight fields, and a
 * second call throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class CouponAdapter$ViewHolderOne_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolderOne target;

  /**
   * Unlike the activity bindings, there is no single-argument form, so the caller must pass the
   * inflated item view as source.
   */
  @UiThread
  public CouponAdapter$ViewHolderOne_ViewBinding(CouponAdapter.ViewHolderOne target, View source) {
    this.target = target;

    // Throws if the item layout lacks iv_head or if that view is not a RoundCornerImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Taken as a plain View without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolderOne target = this.target;
    // The null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvShopName = null;
    target.tvDate = null;
    target.tvCouponName = null;
    target.tvMoney = null;
    target.line = null;
    target.tvInfo = null;
    target.btnUse = null;
  }
}
