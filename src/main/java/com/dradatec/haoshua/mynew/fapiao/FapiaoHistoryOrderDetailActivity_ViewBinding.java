/*
 * Binds the history order detail screen's views into its activity's fields and routes clicks on
 * four of them (back, show/hide goods, refund, buy again) to the activity's single onViewClicked
 * handler. The constructor fills the fields; unbind later nulls them and detaches the listeners.
 * The activity holds this object and calls unbind when done with its views. Each lookup is
 * required, so a layout without one of these ids fails at bind time rather than leaving a field
 * null.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;

public class FapiaoHistoryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that null as its "already
   * cleared" marker.
   */
  private FapiaoHistoryOrderDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after those fields are cleared.
   */
  private View editBackView;

  private View linearShowOrHideGoodsView;

  private View tvRefundView;

  private View tvBuyAgainView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * every required lookup fails.
   */
  public FapiaoHistoryOrderDetailActivity_ViewBinding(FapiaoHistoryOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FapiaoHistoryOrderDetailActivity_ViewBinding(final FapiaoHistoryOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string, naming both the field
    // and the click method, is used only to word that error.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and reports a wrong type using the same
    // field description.
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    editBackView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // click's reset has run on the main thread, so double taps do not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same method with the clicked view, so the activity
        // has to tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
    target.tvCartStoreName = Utils.findRequiredViewAsType(source, R.id.tv_cart_store_name, "field 'tvCartStoreName'", TextView.class);
    target.ivGotoStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_goto_store_icon, "field 'ivGotoStoreIcon'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rlCartItemTop = Utils.findRequiredViewAsType(source, R.id.rl_cart_item_top, "field 'rlCartItemTop'", RelativeLayout.class);
    // Bound as the custom MyListviewNew type; the layout must declare that exact class here or the
    // cast fails.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListviewNew.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_GoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.imgGoodsCount = Utils.findRequiredViewAsType(source, R.id.img_GoodsCount, "field 'imgGoodsCount'", ImageView.class);
    // Second click target: same lookup, cast and listener pattern as the back button, here typed
    // as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.linear_ShowOrHideGoods, "field 'linearShowOrHideGoods' and method 'onViewClicked'");
    target.linearShowOrHideGoods = Utils.castView(view, R.id.linear_ShowOrHideGoods, "field 'linearShowOrHideGoods'", LinearLayout.class);
    linearShowOrHideGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    // Refund text is clickable too and goes to the same handler as the others.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlErweima = Utils.findRequiredViewAsType(source, R.id.rl_erweima, "field 'rlErweima'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvWordDesc = Utils.findRequiredViewAsType(source, R.id.tv_word_desc, "field 'tvWordDesc'", TextView.class);
    // Last of the four click targets; its listener is removed in unbind along with the rest.
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain' and method 'onViewClicked'");
    target.tvBuyAgain = Utils.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'", TextView.class);
    tvBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderTotalInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_total_info, "field 'rlOrderTotalInfo'", RelativeLayout.class);
    target.tvYouhuiMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money_all, "field 'tvYouhuiMoneyAll'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rlErweimaLayout = Utils.findRequiredViewAsType(source, R.id.rl_erweima_layout, "field 'rlErweimaLayout'", RelativeLayout.class);
    target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
    // Bound as a plain View with no type check, so any widget with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.ivYuE = Utils.findRequiredViewAsType(source, R.id.iv_yu_e, "field 'ivYuE'", ImageView.class);
    target.tvYuETag = Utils.findRequiredViewAsType(source, R.id.tv_yu_e_tag, "field 'tvYuETag'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
    target.rlYuE = Utils.findRequiredViewAsType(source, R.id.rl_yu_e, "field 'rlYuE'", RelativeLayout.class);
    target.tvEatCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_eat_card_detail, "field 'tvEatCardDetail'", TextView.class);
    target.rlEatCart = Utils.findRequiredViewAsType(source, R.id.rl_eat_cart, "field 'rlEatCart'", RelativeLayout.class);
    target.tvEatcardName = Utils.findRequiredViewAsType(source, R.id.tv_eatcard_name, "field 'tvEatcardName'", TextView.class);
  }

  @Override
  public void unbind() {
    FapiaoHistoryOrderDetailActivity target = this.target;
    // A second unbind call throws here instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above also trips if a later step in this method throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree.
    target.editBack = null;
    target.tvTitle = null;
    target.appbarLayout = null;
    target.ivStoreIcon = null;
    target.tvCartStoreName = null;
    target.ivGotoStoreIcon = null;
    target.tvState = null;
    target.rlCartItemTop = null;
    target.listview = null;
    target.tvGoodsCount = null;
    target.imgGoodsCount = null;
    target.linearShowOrHideGoods = null;
    target.rlList = null;
    target.tvTitleInfo = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvDesc = null;
    target.ivErweima = null;
    target.tvRefund = null;
    target.rlErweima = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvWordDesc = null;
    target.tvBuyAgain = null;
    target.rlOrderTotalInfo = null;
    target.tvYouhuiMoneyAll = null;
    target.tvTotalMoney = null;
    target.rlErweimaLayout = null;
    target.tvCouponDetail = null;
    target.line = null;
    target.ivCoupon = null;
    target.rlCoupon = null;
    target.ivYuE = null;
    target.tvYuETag = null;
    target.tvYuE = null;
    target.rlYuE = null;
    target.tvEatCardDetail = null;
    target.rlEatCart = null;
    target.tvEatcardName = null;

    // Listeners are removed because each anonymous listener holds the activity; leaving them on
    // the views would keep it reachable from the views.
    editBackView.setOnClickListener(null);
    editBackView = null;
    linearShowOrHideGoodsView.setOnClickListener(null);
    linearShowOrHideGoodsView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvBuyAgainView.setOnClickListener(null);
    tvBuyAgainView = null;
  }
}
