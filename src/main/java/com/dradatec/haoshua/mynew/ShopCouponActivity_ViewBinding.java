/*
 * Connects a ShopCouponActivity to its layout through ButterKnife. Construction finds each
 * required view by id, checks its type and writes it into the activity's fields. It also attaches
 * one debounced click listener to each of imgBack, btnSure and rlGotoBuy, all forwarding to
 * onViewClicked. A later single call to unbind clears the fields and removes the listeners.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class ShopCouponActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; seeing null on a later call means the bindings were already released.
   */
  private ShopCouponActivity target;

  /**
   * A private copy of the clickable view, so its listener can still be removed once the activity's
   * field has been cleared.
   */
  private View imgBackView;

  private View btnSureView;

  private View rlGotoBuyView;

  /**
   * Looks views up from the decor view, which only holds them once setContentView has run; calling
   * earlier makes the first required lookup throw.
   */
  public ShopCouponActivity_ViewBinding(ShopCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is resolved under source; if one is absent or has an unexpected type,
   * IllegalStateException is thrown with the field's name, so this layout must contain all of
   * these ids.
   */
  public ShopCouponActivity_ViewBinding(final ShopCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Repeated clicks that arrive before the first one is handled are discarded; the view itself
    // is forwarded so the shared onViewClicked receives whichever of the three views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // No cast is applied here, so the id may belong to any kind of view.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCanUseSize = Utils.findRequiredViewAsType(source, R.id.tv_canUseSize, "field 'tvCanUseSize'", TextView.class);
    target.lvCanUse = Utils.findRequiredViewAsType(source, R.id.lv_canUse, "field 'lvCanUse'", ListView.class);
    target.tvNotUseSize = Utils.findRequiredViewAsType(source, R.id.tv_notUseSize, "field 'tvNotUseSize'", TextView.class);
    target.lvNotUse = Utils.findRequiredViewAsType(source, R.id.lv_notUse, "field 'lvNotUse'", ListView.class);
    target.tvKabaoLan = Utils.findRequiredViewAsType(source, R.id.tv_kabao_lan, "field 'tvKabaoLan'", TextView.class);
    target.recyclerChangchika = Utils.findRequiredViewAsType(source, R.id.recycler_changchika, "field 'recyclerChangchika'", RecyclerView.class);
    target.rlChangchika = Utils.findRequiredViewAsType(source, R.id.rl_changchika, "field 'rlChangchika'", RelativeLayout.class);
    // Requested as a ScrollView, so a layout declaring this id with another widget type fails the
    // type check.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", ScrollView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_goto_buy, "field 'rlGotoBuy' and method 'onViewClicked'");
    target.rlGotoBuy = Utils.castView(view, R.id.rl_goto_buy, "field 'rlGotoBuy'", RelativeLayout.class);
    rlGotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHengfu = Utils.findRequiredViewAsType(source, R.id.iv_hengfu, "field 'ivHengfu'", ImageView.class);
    target.tvEatcardName = Utils.findRequiredViewAsType(source, R.id.tv_eatcard_name, "field 'tvEatcardName'", TextView.class);
    target.tvEatcardInfo = Utils.findRequiredViewAsType(source, R.id.tv_eatcard_info, "field 'tvEatcardInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy allows the field to be nulled first, so calling unbind twice throws instead
    // of clearing things again.
    ShopCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference keeps the activity from pinning the old view tree.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.btnSure = null;
    target.tvCanUseSize = null;
    target.lvCanUse = null;
    target.tvNotUseSize = null;
    target.lvNotUse = null;
    target.tvKabaoLan = null;
    target.recyclerChangchika = null;
    target.rlChangchika = null;
    target.smartRefreshLayout = null;
    target.linear = null;
    target.rlGotoBuy = null;
    target.ivHengfu = null;
    target.tvEatcardName = null;
    target.tvEatcardInfo = null;

    // Detaching goes through the binding's saved views, since the activity fields are already
    // null; it also ends each listener's reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    rlGotoBuyView.setOnClickListener(null);
    rlGotoBuyView = null;
  }
}
