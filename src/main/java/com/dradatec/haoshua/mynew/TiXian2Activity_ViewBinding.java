/*
 * Binds TiXian2Activity's views for ButterKnife. The constructor finds each view by id under a
 * root view, casts it to the field's type and stores it in the activity. For the four clickable
 * views it also attaches debounced listeners that forward to onViewClicked. unbind nulls every
 * field and detaches those listeners, and a second unbind throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class TiXian2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private TiXian2Activity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity fields
   * are already null.
   */
  private View imgBackClickView;

  private View rlNoBindClickView;

  private View quanbutixianClickView;

  private View confirmTixianClickView;

  /**
   * Uses the window's decor view as the root, so any id in the content layout set before binding
   * can be found.
   */
  public TiXian2Activity_ViewBinding(TiXian2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXian2Activity_ViewBinding(final TiXian2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description names both the field and the
    // click method, so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until its reset is posted
    // back to the main thread, so a fast double tap calls onViewClicked once; the activity's 1500
    // ms check adds a longer guard on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, and throws if the view is
    // missing or of another type.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.zhifubaoicon = Utils.findRequiredViewAsType(source, R.id.zhifubaoicon, "field 'zhifubaoicon'", ImageView.class);
    target.xingming = Utils.findRequiredViewAsType(source, R.id.xingming, "field 'xingming'", TextView.class);
    target.zhifubaozhanghao = Utils.findRequiredViewAsType(source, R.id.zhifubaozhanghao, "field 'zhifubaozhanghao'", TextView.class);
    target.rlHadBind = Utils.findRequiredViewAsType(source, R.id.rl_had_bind, "field 'rlHadBind'", RelativeLayout.class);
    target.zhifubaoicon1 = Utils.findRequiredViewAsType(source, R.id.zhifubaoicon_1, "field 'zhifubaoicon1'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_bind, "field 'rlNoBind' and method 'onViewClicked'");
    target.rlNoBind = Utils.castView(view, R.id.rl_no_bind, "field 'rlNoBind'", RelativeLayout.class);
    rlNoBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.jinqian = Utils.findRequiredViewAsType(source, R.id.jinqian, "field 'jinqian'", ImageView.class);
    target.edJine = Utils.findRequiredViewAsType(source, R.id.ed_jine, "field 'edJine'", EditText.class);
    target.rlTx = Utils.findRequiredViewAsType(source, R.id.rl_tx, "field 'rlTx'", RelativeLayout.class);
    target.tixianyue = Utils.findRequiredViewAsType(source, R.id.tixianyue, "field 'tixianyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quanbutixian, "field 'quanbutixian' and method 'onViewClicked'");
    target.quanbutixian = Utils.castView(view, R.id.quanbutixian, "field 'quanbutixian'", TextView.class);
    quanbutixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tixian, "field 'confirmTixian' and method 'onViewClicked'");
    target.confirmTixian = Utils.castView(view, R.id.confirm_tixian, "field 'confirmTixian'", TextView.class);
    confirmTixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbDialogProgress = Utils.findRequiredViewAsType(source, R.id.pb_dialog_progress, "field 'pbDialogProgress'", ProgressBar.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlShowError = Utils.findRequiredViewAsType(source, R.id.rl_show_error, "field 'rlShowError'", RelativeLayout.class);
  }

  /**
   * target is read and cleared first, so a repeated call fails fast with "Bindings already
   * cleared." instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    TiXian2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references. After onDestroy, rlProgress reads as null,
    // which is what the activity's late callbacks check before touching it.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.zhifubaoicon = null;
    target.xingming = null;
    target.zhifubaozhanghao = null;
    target.rlHadBind = null;
    target.zhifubaoicon1 = null;
    target.imageView = null;
    target.rlNoBind = null;
    target.rl1 = null;
    target.textView = null;
    target.jinqian = null;
    target.edJine = null;
    target.rlTx = null;
    target.tixianyue = null;
    target.quanbutixian = null;
    target.rl2 = null;
    target.rlArea = null;
    target.tvDesc = null;
    target.confirmTixian = null;
    target.pbDialogProgress = null;
    target.rlProgress = null;
    target.tvAccount = null;
    target.rlShowError = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    rlNoBindClickView.setOnClickListener(null);
    rlNoBindClickView = null;
    quanbutixianClickView.setOnClickListener(null);
    quanbutixianClickView = null;
    confirmTixianClickView.setOnClickListener(null);
    confirmTixianClickView = null;
  }
}
