/*
 * Connects the views of the scanning-complete screen to fields on ShopScanningCompleteActivity and
 * later disconnects them. The constructor looks up each view by resource id under a root view,
 * casts it to the field's type and stores it on the activity. The back button and the tvDayin text
 * both get click listeners that call the activity's single onViewClicked method. unbind clears
 * every field and both listeners, and may be called only once per binding.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;

public class ShopScanningCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind so that a second unbind can be
   * detected.
   */
  private ShopScanningCompleteActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener; the view is also stored in
   * target.editBack, which unbind nulls first.
   */
  private View view7f09022b;

  private View view7f090761;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below fail.
   */
  public ShopScanningCompleteActivity_ViewBinding(ShopScanningCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopScanningCompleteActivity_ViewBinding(final ShopScanningCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the quoted description becomes part of the error
    // message.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    view7f09022b = view;
    // Both clickable views share target.onViewClicked, so that method must tell them apart by v's
    // id; the debouncing listener drops a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup fails with an exception, rather than leaving a null field, when the view is
    // missing or has a different type than requested.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListviewNew.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvConsumeTime = Utils.findRequiredViewAsType(source, R.id.tv_consume_time, "field 'tvConsumeTime'", TextView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvEatCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_eat_card_detail, "field 'tvEatCardDetail'", TextView.class);
    target.tvEatcardName = Utils.findRequiredViewAsType(source, R.id.tv_eatcard_name, "field 'tvEatcardName'", TextView.class);
    target.rlEatCard = Utils.findRequiredViewAsType(source, R.id.rl_eat_card, "field 'rlEatCard'", RelativeLayout.class);
    target.tvYouhuiMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money_all, "field 'tvYouhuiMoneyAll'", TextView.class);
    // Same pattern as the back button: the view is stored twice, once as the typed field and once
    // in view7f090761, so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_dayin, "field 'tvDayin' and method 'onViewClicked'");
    target.tvDayin = Utils.castView(view, R.id.tv_dayin, "field 'tvDayin'", TextView.class);
    view7f090761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    target.tvShopDiscount = Utils.findRequiredViewAsType(source, R.id.tv_shop_discount, "field 'tvShopDiscount'", TextView.class);
    target.rlShopDiscount = Utils.findRequiredViewAsType(source, R.id.rl_shop_discount, "field 'rlShopDiscount'", RelativeLayout.class);
    target.rlcommission = Utils.findRequiredViewAsType(source, R.id.rl_commission, "field 'rlcommission'", RelativeLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first because this.target is cleared before the fields are reset.
    ShopScanningCompleteActivity target = this.target;
    // Guards against a second unbind; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBack = null;
    target.tvTitle = null;
    target.appbarLayout = null;
    target.ll1 = null;
    target.tvOrderNum = null;
    target.tvYongjin = null;
    target.tvTotalMoney = null;
    target.listview = null;
    target.tvOrderNumber = null;
    target.tvConsumeTime = null;
    target.ivCoupon = null;
    target.tvCouponDetail = null;
    target.rlCoupon = null;
    target.tvEatCardDetail = null;
    target.tvEatcardName = null;
    target.rlEatCard = null;
    target.tvYouhuiMoneyAll = null;
    target.tvDayin = null;
    target.pb = null;
    target.rlPgb = null;
    target.tvShopDiscount = null;
    target.rlShopDiscount = null;
    target.rlcommission = null;
    target.tvCouponName = null;

    // The anonymous listeners capture target, so leaving them set would keep the activity
    // reachable from its views.
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f090761.setOnClickListener(null);
    view7f090761 = null;
  }
}
