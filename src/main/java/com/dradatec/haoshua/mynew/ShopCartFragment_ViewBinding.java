/*
 * Binds a ShopCartFragment's views from a given root view into the fragment's fields and sends
 * clicks on five of them to the fragment's onViewClicked. The constructor looks up each view by
 * id, fails if a required view is missing or has the wrong type, and keeps its own references to
 * the clickable views. unbind must be called at most once after construction: it nulls every bound
 * field on the fragment, removes the five click listeners, and throws if called again.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopCartFragment target;

  /**
   * Own references to the clickable views, so unbind can remove their listeners after the
   * fragment's fields are already cleared.
   */
  private View tvRightView;

  private View checkboxAllView;

  private View tvGopayView;

  private View tvDelView;

  private View tvGobyView;

  /**
   * source is the root view searched for every id; the views are written straight into target's
   * fields, so those fields must be reachable from this package.
   */
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    // Views that also get a listener use findRequiredView followed by castView, so the raw View is
    // kept for unbind while the field receives the typed view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks; the same onViewClicked handler
    // receives all five buttons, with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // Bound as a plain View, so no type check happens for this field.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.splitZhushou = Utils.findRequiredViewAsType(source, R.id.split_zhushou, "field 'splitZhushou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onViewClicked'");
    target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    checkboxAllView = view;
    // The checkbox gets a click listener, not a checked-change listener, so changing its checked
    // state in code does not call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gopay, "field 'tvGopay' and method 'onViewClicked'");
    target.tvGopay = Utils.castView(view, R.id.tv_gopay, "field 'tvGopay'", TextView.class);
    tvGopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAddconllection = Utils.findRequiredViewAsType(source, R.id.tv_addconllection, "field 'tvAddconllection'", TextView.class);
    target.cartBottom = Utils.findRequiredViewAsType(source, R.id.cart_bottom, "field 'cartBottom'", RelativeLayout.class);
    target.imgHeadm = Utils.findRequiredViewAsType(source, R.id.img_headm, "field 'imgHeadm'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goby, "field 'tvGoby' and method 'onViewClicked'");
    target.tvGoby = Utils.castView(view, R.id.tv_goby, "field 'tvGoby'", TextView.class);
    tvGobyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlCartEmpty = Utils.findRequiredViewAsType(source, R.id.rl_cart_empty, "field 'rlCartEmpty'", RelativeLayout.class);
    target.recyclerviewCartlist = Utils.findRequiredViewAsType(source, R.id.recyclerview_cartlist, "field 'recyclerviewCartlist'", RecyclerView.class);
    target.cartSmartRefesh = Utils.findRequiredViewAsType(source, R.id.cart_smart_refesh, "field 'cartSmartRefesh'", SmartRefreshLayout.class);
    target.rlCartContainor = Utils.findRequiredViewAsType(source, R.id.rl_cart_containor, "field 'rlCartContainor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind fails fast here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds the old view hierarchy once it has
    // been unbound.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.splitZhushou = null;
    target.checkboxAll = null;
    target.tvSelectAll = null;
    target.tvGopay = null;
    target.tvTotalCount = null;
    target.tvTotalText = null;
    target.tvDiscount = null;
    target.tvDel = null;
    target.tvAddconllection = null;
    target.cartBottom = null;
    target.imgHeadm = null;
    target.userName = null;
    target.tvGoby = null;
    target.rlCartEmpty = null;
    target.recyclerviewCartlist = null;
    target.cartSmartRefesh = null;
    target.rlCartContainor = null;

    // Removing the listeners stops detached views from calling into the fragment; this needs the
    // saved view references because the fragment's fields are already null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    checkboxAllView.setOnClickListener(null);
    checkboxAllView = null;
    tvGopayView.setOnClickListener(null);
    tvGopayView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvGobyView.setOnClickListener(null);
    tvGobyView = null;
  }
}
