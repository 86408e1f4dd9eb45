/*
 * Links OrderRefundNewActivity's annotated fields to the views of its layout and sends clicks on
 * six views to onViewClicked, following ButterKnife's Unbinder pattern. The constructor looks up
 * each id under a root view, by default the activity's decor view, and casts it to the field's
 * type. Views that carry a click handler are also kept in private fields, so unbind can remove
 * their listeners. unbind nulls every activity field and listener and may run only once; a second
 * call throws IllegalStateException.
 */
package com.dradatec.haoshua.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.widget.MyEditText;

public class OrderRefundNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OrderRefundNewActivity target;

  /**
   * Holds the img_back view so unbind can remove its click listener; the other view fields below
   * do the same for their clickable views.
   */
  private View view7f090304;

  private View view7f090567;

  private View view7f090569;

  private View view7f090568;

  private View view7f09016b;

  private View view7f09077a;

  /**
   * Searches from the window's decor view, so the activity must already have called
   * setContentView, as onCreate does.
   */
  public OrderRefundNewActivity_ViewBinding(OrderRefundNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequiredView throws when an id is missing, and the description string names
   * the field and method in that error.
   */
  public OrderRefundNewActivity_ViewBinding(final OrderRefundNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090304 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are only looked up and cast, so no reference is kept for
    // unbind.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // This field is a plain View, so no cast type is needed.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.ivGoodView = Utils.findRequiredViewAsType(source, R.id.iv_good_view, "field 'ivGoodView'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvRefundText = Utils.findRequiredViewAsType(source, R.id.tv_refund_text, "field 'tvRefundText'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    target.rlRefund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rlRefund'", RelativeLayout.class);
    // Each reason radio button routes its click to onViewClicked, which sets the activity's refund
    // type.
    view = Utils.findRequiredView(source, R.id.rb_no_want, "field 'rbNoWant' and method 'onViewClicked'");
    target.rbNoWant = Utils.castView(view, R.id.rb_no_want, "field 'rbNoWant'", RadioButton.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wrong, "field 'rbWrong' and method 'onViewClicked'");
    target.rbWrong = Utils.castView(view, R.id.rb_wrong, "field 'rbWrong'", RadioButton.class);
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_other, "field 'rbOther' and method 'onViewClicked'");
    target.rbOther = Utils.castView(view, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    view7f090568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group itself has no click binding; only its three buttons do.
    target.rgReason = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", MyEditText.class);
    // The confirm button's click opens the activity's confirmation popup.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRefundRoot = Utils.findRequiredViewAsType(source, R.id.rl_refund_root, "field 'rlRefundRoot'", RelativeLayout.class);
    target.llReasonDesc = Utils.findRequiredViewAsType(source, R.id.ll_reason_desc, "field 'llReasonDesc'", LinearLayout.class);
    // The edit-and-add link's click starts the edit screen with request code 35.
    view = Utils.findRequiredView(source, R.id.tv_edit_and_add, "field 'tvEditAndAdd' and method 'onViewClicked'");
    target.tvEditAndAdd = Utils.castView(view, R.id.tv_edit_and_add, "field 'tvEditAndAdd'", TextView.class);
    view7f09077a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rlSingle = Utils.findRequiredViewAsType(source, R.id.rl_single, "field 'rlSingle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderRefundNewActivity target = this.target;
    // Guard against a second unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after destruction.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.tvRefund = null;
    target.ivGoodView = null;
    target.tvGoodName = null;
    target.tvIntro = null;
    target.tvPriceText = null;
    target.tvGoodPrice = null;
    target.tvRefundText = null;
    target.tvRefundType = null;
    target.ivJiantou = null;
    target.rlRefund = null;
    target.rbNoWant = null;
    target.rbWrong = null;
    target.rbOther = null;
    target.rgReason = null;
    target.editReason = null;
    target.btnConfirm = null;
    target.rlRefundRoot = null;
    target.llReasonDesc = null;
    target.tvEditAndAdd = null;
    target.recycler = null;
    target.rlSingle = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f09077a.setOnClickListener(null);
    view7f09077a = null;
  }
}
