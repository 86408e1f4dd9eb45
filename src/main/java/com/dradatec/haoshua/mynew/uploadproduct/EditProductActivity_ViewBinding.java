/*
 * Butter Knife style binder for EditProductActivity. It looks up each required view under the
 * activity's decor view, casts it to the field's type and stores it. Five clickable views (ivLeft,
 * publishCoverImage, tvProductXiajia, tvProductUpdate, llFenlei) forward debounced clicks to the
 * single onViewClicked(View), which tells them apart by the clicked view. unbind nulls every
 * field, detaches those five listeners and can be called only once.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.editor.custumerchoose.AutoFlowLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;

public class EditProductActivity_ViewBinding implements Unbinder {
  private EditProductActivity target;

  /**
   * Each ClickView field keeps the exact view that got a listener, so unbind can remove it without
   * looking up the view again.
   */
  private View ivLeftClickView;

  private View publishCoverImageClickView;

  private View tvProductXiajiaClickView;

  private View tvProductUpdateClickView;

  private View llFenleiClickView;

  /**
   * Convenience form that binds against the whole window content via the decor view.
   */
  public EditProductActivity_ViewBinding(EditProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding must run after the activity's layout has been set, because every lookup here is
   * required and throws when its id is missing.
   */
  public EditProductActivity_ViewBinding(final EditProductActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click handler use findRequiredView plus castView: the untyped view is needed
    // for the listener and the cast one for the field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the shared onViewClicked handler can branch on its
        // id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.publishProgress = Utils.findRequiredViewAsType(source, R.id.publish_progress, "field 'publishProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.publish_cover_image, "field 'publishCoverImage' and method 'onViewClicked'");
    // castView throws when the found view is not a RoundAngleImageView, so a type change in the
    // layout is reported with this field's name.
    target.publishCoverImage = Utils.castView(view, R.id.publish_cover_image, "field 'publishCoverImage'", RoundAngleImageView.class);
    publishCoverImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.publishCoverSelect = Utils.findRequiredViewAsType(source, R.id.publish_cover_select, "field 'publishCoverSelect'", LinearLayout.class);
    target.imageComposeIndicator = Utils.findRequiredViewAsType(source, R.id.image_compose_indicator, "field 'imageComposeIndicator'", ImageView.class);
    target.composeProgressText = Utils.findRequiredViewAsType(source, R.id.compose_progress_text, "field 'composeProgressText'", TextView.class);
    target.composeStatusText = Utils.findRequiredViewAsType(source, R.id.compose_status_text, "field 'composeStatusText'", TextView.class);
    target.composeStatusTip = Utils.findRequiredViewAsType(source, R.id.compose_status_tip, "field 'composeStatusTip'", TextView.class);
    target.composeProgressView = Utils.findRequiredViewAsType(source, R.id.compose_progress_view, "field 'composeProgressView'", LinearLayout.class);
    target.flAddCover = Utils.findRequiredViewAsType(source, R.id.fl_add_cover, "field 'flAddCover'", FrameLayout.class);
    // v1, v2, v3 and v6 are stored as plain View with no cast, so any view type under these ids is
    // accepted.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.etProName = Utils.findRequiredViewAsType(source, R.id.et_pro_name, "field 'etProName'", EditText.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.etProPrice = Utils.findRequiredViewAsType(source, R.id.et_pro_price, "field 'etProPrice'", EditText.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    // Every findRequiredViewAsType call both checks presence and casts to the declared type, and
    // reports the field name on failure.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.etProDesc = Utils.findRequiredViewAsType(source, R.id.et_pro_desc, "field 'etProDesc'", EditText.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvSettingCommission = Utils.findRequiredViewAsType(source, R.id.tv_setting_commission, "field 'tvSettingCommission'", TextView.class);
    target.etProCommission = Utils.findRequiredViewAsType(source, R.id.et_pro_commission, "field 'etProCommission'", EditText.class);
    target.rlCommission = Utils.findRequiredViewAsType(source, R.id.rl_commission, "field 'rlCommission'", RelativeLayout.class);
    target.v6 = Utils.findRequiredView(source, R.id.v_6, "field 'v6'");
    target.tvGuifan = Utils.findRequiredViewAsType(source, R.id.tv_guifan, "field 'tvGuifan'", TextView.class);
    target.aflCotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'aflCotent'", AutoFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_xiajia, "field 'tvProductXiajia' and method 'onViewClicked'");
    target.tvProductXiajia = Utils.castView(view, R.id.tv_product_xiajia, "field 'tvProductXiajia'", TextView.class);
    tvProductXiajiaClickView = view;
    // Debounced listener, so rapid repeat taps on this view run onViewClicked only once in the
    // debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_update, "field 'tvProductUpdate' and method 'onViewClicked'");
    target.tvProductUpdate = Utils.castView(view, R.id.tv_product_update, "field 'tvProductUpdate'", TextView.class);
    tvProductUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // pb and rlPgb share their ids with BlackListActivity's overlay, but here they bind to
    // EditProductActivity's own layout.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    // llFenlei is the last clickable view; its listener is removed last in unbind.
    view = Utils.findRequiredView(source, R.id.ll_fenlei, "field 'llFenlei' and method 'onViewClicked'");
    target.llFenlei = Utils.castView(view, R.id.ll_fenlei, "field 'llFenlei'", LinearLayout.class);
    llFenleiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvFenlei has no click handler, so only its field is set and no view is kept for unbind.
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProductActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding; code that
    // runs later must null-check these fields.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.publishProgress = null;
    target.publishCoverImage = null;
    target.publishCoverSelect = null;
    target.imageComposeIndicator = null;
    target.composeProgressText = null;
    target.composeStatusText = null;
    target.composeStatusTip = null;
    target.composeProgressView = null;
    target.flAddCover = null;
    target.v1 = null;
    target.etProName = null;
    target.ll1 = null;
    target.v2 = null;
    target.etProPrice = null;
    target.ll2 = null;
    target.v3 = null;
    target.tv = null;
    target.etProDesc = null;
    target.llDesc = null;
    target.tvSettingCommission = null;
    target.etProCommission = null;
    target.rlCommission = null;
    target.v6 = null;
    target.tvGuifan = null;
    target.aflCotent = null;
    target.tvProductXiajia = null;
    target.tvProductUpdate = null;
    target.llBottom = null;
    target.pb = null;
    target.rlPgb = null;
    target.llFenlei = null;
    target.tvFenlei = null;

    // Listeners are removed before the stored views are dropped; otherwise the views would keep
    // the anonymous listeners, and through them the activity.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    publishCoverImageClickView.setOnClickListener(null);
    publishCoverImageClickView = null;
    tvProductXiajiaClickView.setOnClickListener(null);
    tvProductXiajiaClickView = null;
    tvProductUpdateClickView.setOnClickListener(null);
    tvProductUpdateClickView = null;
    llFenleiClickView.setOnClickListener(null);
    llFenleiClickView = null;
  }
}
