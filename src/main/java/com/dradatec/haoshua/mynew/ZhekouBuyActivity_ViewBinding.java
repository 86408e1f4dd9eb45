/*
 * Binds the views of a ZhekouBuyActivity to its fields as a ButterKnife Unbinder. The constructor
 * looks up each required id under a source view and casts it to the field's type; a missing or
 * mistyped view throws before the activity can use it. The img_back and btn_lingqu views also get
 * debouncing click listeners that forward to the activity's onViewClicked. unbind nulls every
 * bound field, detaches those two listeners, and may run only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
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

public class ZhekouBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ZhekouBuyActivity target;

  /**
   * Kept only so unbind can remove the click listener set on img_back.
   */
  private View imgBackView;

  private View btnLingquView;

  public ZhekouBuyActivity_ViewBinding(ZhekouBuyActivity target) {
    // Searches the whole window decor view, so setContentView must already have run on the
    // activity or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ZhekouBuyActivity_ViewBinding(final ZhekouBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears it.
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
    // line is bound as a plain View, so no cast or type check is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    // The local view is reused here for the second clickable view; btnLingquView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_lingqu, "field 'btnLingqu' and method 'onViewClicked'");
    target.btnLingqu = Utils.castView(view, R.id.btn_lingqu, "field 'btnLingqu'", TextView.class);
    btnLingquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlProgessPayover = Utils.findRequiredViewAsType(source, R.id.rl_progess_payover, "field 'rlProgessPayover'", RelativeLayout.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhekouBuyActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.rlProgessPayover = null;
    target.tvDiscountMoney = null;

    // Removing the listeners drops the views' references to the activity through the captured
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnLingquView.setOnClickListener(null);
    btnLingquView = null;
  }
}
