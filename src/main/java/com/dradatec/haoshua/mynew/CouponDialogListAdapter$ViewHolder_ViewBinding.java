/*
 * Binds the image, money text, name text and get button of a CouponDialogListAdapter row into its
 * ViewHolder, and nulls them on unbind. A second unbind throws because target is already null.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class CouponDialogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponDialogListAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view is of another class, so the row layout must
   * contain all four ids.
   */
  public CouponDialogListAdapter$ViewHolder_ViewBinding(CouponDialogListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", Button.class);
  }

  @Override
  public void unbind() {
    CouponDialogListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvCouponMoney = null;
    target.tvCouponName = null;
    target.btnGet = null;
  }
}
