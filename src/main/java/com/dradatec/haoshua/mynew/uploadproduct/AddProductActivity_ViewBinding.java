/*
 * Binds the views of AddProductActivity in ButterKnife style. The constructor finds each required
 * id under the source view, casts it to the expected widget type and assigns it to the activity's
 * field. The iv_left, publish_cover_image, tv_product_add and ll_fenlei views also get debouncing
 * click listeners that forward the clicked view to target.onViewClicked. Those four views are kept
 * in fields so that unbind can detach their listeners after nulling every bound field. The source
 * view must already contain the layout, and unbind succeeds only once.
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

/**
 * Holds the target until unbind; a null target marks the binding as cleared.
 */
public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the three
   * view fields below.
   */
  private View ivLeftView;

  private View publishCoverImageView;

  private View tvProductAddView;

  private View llFenleiView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run on the
   * activity.
   */
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each ButterKnife lookup throws IllegalStateException naming the field when an id is missing,
   * so a layout lacking any of these ids fails here rather than at first use.
   */
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all four clickable views, and the clicked view is passed through
        // unchanged.
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish_cover_image, "field 'publishCoverImage' and method 'onViewClicked'");
    target.publishCoverImage = Utils.castView(view, R.id.publish_cover_image, "field 'publishCoverImage'", ImageView.class);
    publishCoverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishCoverSelect = Utils.findRequiredViewAsType(source, R.id.publish_cover_select, "field 'publishCoverSelect'", LinearLayout.class);
    target.imageComposeIndicator = Utils.findRequiredViewAsType(source, R.id.image_compose_indicator, "field 'imageComposeIndicator'", ImageView.class);
    target.composeProgressText = Utils.findRequiredViewAsType(source, R.id.compose_progress_text, "field 'composeProgressText'", TextView.class);
    target.composeStatusText = Utils.findRequiredViewAsType(source, R.id.compose_status_text, "field 'composeStatusText'", TextView.class);
    target.composeStatusTip = Utils.findRequiredViewAsType(source, R.id.compose_status_tip, "field 'composeStatusTip'", TextView.class);
    target.composeProgressView = Utils.findRequiredViewAsType(source, R.id.compose_progress_view, "field 'composeProgressView'", LinearLayout.class);
    target.flAddCover = Utils.findRequiredViewAsType(source, R.id.fl_add_cover, "field 'flAddCover'", FrameLayout.class);
    // v1, v2, v3 and v6 are bound as plain View, so no cast or type check is made for them.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.etProName = Utils.findRequiredViewAsType(source, R.id.et_pro_name_add, "field 'etProName'", EditText.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.etProPrice = Utils.findRequiredViewAsType(source, R.id.et_pro_price, "field 'etProPrice'", EditText.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.etProDesc = Utils.findRequiredViewAsType(source, R.id.et_pro_desc_add, "field 'etProDesc'", EditText.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvSettingCommission = Utils.findRequiredViewAsType(source, R.id.tv_setting_commission, "field 'tvSettingCommission'", TextView.class);
    target.etProCommission = Utils.findRequiredViewAsType(source, R.id.et_pro_commission_add, "field 'etProCommission'", EditText.class);
    target.rlCommission = Utils.findRequiredViewAsType(source, R.id.rl_commission, "field 'rlCommission'", RelativeLayout.class);
    target.v6 = Utils.findRequiredView(source, R.id.v_6, "field 'v6'");
    target.tvGuifan = Utils.findRequiredViewAsType(source, R.id.tv_guifan, "field 'tvGuifan'", TextView.class);
    // Cast to the AutoFlowLayout from the Aliyun video editor package; a different widget type at
    // this id makes the cast throw.
    target.aflCotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'aflCotent'", AutoFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_add, "field 'tvProductAdd' and method 'onViewClicked'");
    target.tvProductAdd = Utils.castView(view, R.id.tv_product_add, "field 'tvProductAdd'", TextView.class);
    tvProductAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.progressShow = Utils.findRequiredViewAsType(source, R.id.progress_show, "field 'progressShow'", TextView.class);
    target.rlShowProgress = Utils.findRequiredViewAsType(source, R.id.rl_show_progress, "field 'rlShowProgress'", RelativeLayout.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fenlei, "field 'llFenlei' and method 'onViewClicked'");
    target.llFenlei = Utils.castView(view, R.id.ll_fenlei, "field 'llFenlei'", LinearLayout.class);
    llFenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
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
    target.tvProductAdd = null;
    target.pb = null;
    target.progressShow = null;
    target.rlShowProgress = null;
    target.tvFenlei = null;
    target.llFenlei = null;

    // Removing each listener drops the anonymous listener that holds the target, so these views no
    // longer reach the activity through it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    publishCoverImageView.setOnClickListener(null);
    publishCoverImageView = null;
    tvProductAddView.setOnClickListener(null);
    tvProductAddView = null;
    llFenleiView.setOnClickListener(null);
    llFenleiView = null;
  }
}
