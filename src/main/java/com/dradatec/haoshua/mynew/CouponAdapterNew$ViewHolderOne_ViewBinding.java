/*
 * Finds each view of a coupon row by its resource id inside the given root view and stores it in
 * the matching field of CouponAdapterNew.ViewHolderOne. unbind later sets those same fields, and
 * this object's own reference, back to null. The constructor must run before unbind, and unbind
 * can succeed only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;

public class CouponAdapterNew$ViewHolderOne_ViewBinding implements Unbinder {
  private CouponAdapterNew.ViewHolderOne target;

  public CouponAdapterNew$ViewHolderOne_ViewBinding(CouponAdapterNew.ViewHolderOne target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field description goes into the message. So the inflated layout must contain every id
    // below, each with the view class given here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundAngleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvMoneyManjian = Utils.findRequiredViewAsType(source, R.id.tv_money_manjian, "field 'tvMoneyManjian'", TextView.class);
    target.tvFreeGoods = Utils.findRequiredViewAsType(source, R.id.tv_free_goods, "field 'tvFreeGoods'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_money_coupon = Utils.findRequiredViewAsType(source, R.id.tv_money_coupon, "field 'tv_money_coupon'", TextView.class);
    target.lixiang = Utils.findRequiredViewAsType(source, R.id.lixiang, "field 'lixiang'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponAdapterNew.ViewHolderOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind stops at the null check above
    // and never touches the holder again.
    this.target = null;

    target.ivHead = null;
    target.tvShopName = null;
    target.tvMoneyManjian = null;
    target.tvFreeGoods = null;
    target.tvDate = null;
    target.btnUse = null;
    target.llTop = null;
    target.tvCouponDetail = null;
    target.tv_goods_count = null;
    target.tv_money_coupon = null;
    target.lixiang = null;
  }
}
