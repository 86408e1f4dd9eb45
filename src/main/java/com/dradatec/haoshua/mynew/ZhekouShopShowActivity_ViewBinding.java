/*
 * Connects ZhekouShopShowActivity's annotated fields to the views of its layout and routes the
 * four clickable views to its onViewClicked. The constructor looks up each id under a root view,
 * casts it to the field's type and assigns it, keeping the clickable views in their own fields;
 * ButterKnife.bind(this) in the activity creates it and returns it as the Unbinder the activity
 * releases in onDestroy. unbind clears the target's fields and the click listeners and may run
 * only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;
import com.valvalix.xlhratingbar.XLHRatingBar;

public class ZhekouShopShowActivity_ViewBinding implements Unbinder {
  private ZhekouShopShowActivity target;

  /**
   * Each of these four fields holds one clickable view after binding so unbind can remove the
   * listener set on it.
   */
  private View view7f090304;

  private View view7f09017a;

  private View view7f09016f;

  private View view7f090165;

  public ZhekouShopShowActivity_ViewBinding(ZhekouShopShowActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ZhekouShopShowActivity_ViewBinding(final ZhekouShopShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the quoted text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the field name otherwise.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090304 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap on the claim button produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.tvHaopingLv = Utils.findRequiredViewAsType(source, R.id.tv_haoping_lv, "field 'tvHaopingLv'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivNameAndCount = Utils.findRequiredViewAsType(source, R.id.iv_name_and_count, "field 'ivNameAndCount'", TextView.class);
    target.tvCartStoreName = Utils.findRequiredViewAsType(source, R.id.tv_cart_store_name, "field 'tvCartStoreName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rlCartItemTop = Utils.findRequiredViewAsType(source, R.id.rl_cart_item_top, "field 'rlCartItemTop'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListviewNew.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lingqu, "field 'btnLingqu' and method 'onViewClicked'");
    target.btnLingqu = Utils.castView(view, R.id.btn_lingqu, "field 'btnLingqu'", TextView.class);
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_number, "field 'btnDeleteNumber' and method 'onViewClicked'");
    target.btnDeleteNumber = Utils.castView(view, R.id.btn_delete_number, "field 'btnDeleteNumber'", Button.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsNumber = Utils.findRequiredViewAsType(source, R.id.et_goods_number, "field 'etGoodsNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_number, "field 'btnAddNumber' and method 'onViewClicked'");
    target.btnAddNumber = Utils.castView(view, R.id.btn_add_number, "field 'btnAddNumber'", Button.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLingquCount = Utils.findRequiredViewAsType(source, R.id.tv_lingqu_count, "field 'tvLingquCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhekouShopShowActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once the screen is
    // torn down.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.ratingBar = null;
    target.tvHaopingLv = null;
    target.rlTop = null;
    target.ivNameAndCount = null;
    target.tvCartStoreName = null;
    target.tvState = null;
    target.rlCartItemTop = null;
    target.listview = null;
    target.line = null;
    target.tvTotalMoney = null;
    target.llTotal = null;
    target.tvTip = null;
    target.rlList = null;
    target.btnLingqu = null;
    target.tvDiscountMoney = null;
    target.btnDeleteNumber = null;
    target.etGoodsNumber = null;
    target.btnAddNumber = null;
    target.tvLingquCount = null;

    // Each listener holds the activity through the captured target, so removing it breaks that
    // link from the views.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
