/*
 * Binds a ShopCouponActivityOlder to its layout with ButterKnife. The constructor looks up every
 * required view by id, casts it and stores it in a field of the activity. It also hooks the three
 * clickable views (imgBack, btnSure, rlGotoBuy) to the activity's single onViewClicked method.
 * unbind undoes all of this by clearing those fields and detaching the listeners, and it may run
 * only once per binding instance.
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

public class ShopCouponActivityOlder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private ShopCouponActivityOlder target;

  /**
   * Kept apart from the activity's own field so that unbind can still detach the listener after
   * that field has been nulled.
   */
  private View imgBackView;

  private View btnSureView;

  private View rlGotoBuyView;

  /**
   * Searches from the window's decor view, so this must run after the activity's content view is
   * set; otherwise the required lookups find nothing and throw.
   */
  public ShopCouponActivityOlder_ViewBinding(ShopCouponActivityOlder target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below; a missing view, or a view of the wrong type,
   * throws IllegalStateException naming the field, so the layout must declare all of these ids.
   */
  public ShopCouponActivityOlder_ViewBinding(final ShopCouponActivityOlder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops extra clicks that arrive before the first has been handled,
    // then passes the clicked view to onViewClicked, which all three clickable views share.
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
    // Stored as a plain View with no cast, so any widget type that carries this id is accepted.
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
    // Fetched as a ScrollView; the cast check throws if the layout gives this id a different
    // widget type.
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
    // target is copied to a local and the field is nulled before any other work, so a second call
    // finds null and throws.
    ShopCouponActivityOlder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released even while the activity object
    // itself is still referenced.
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

    // Listeners are removed through the binding's own references because the activity's fields
    // were just nulled; this also drops each listener's hold on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    rlGotoBuyView.setOnClickListener(null);
    rlGotoBuyView = null;
  }
}
