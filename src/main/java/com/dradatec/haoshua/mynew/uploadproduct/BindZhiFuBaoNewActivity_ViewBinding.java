/*
 * Connects BindZhiFuBaoNewActivity's annotated fields to the views under its window. It wires
 * three clickable views, the back icon, the verification button and the confirm button, to
 * onViewClicked through debouncing listeners. Each lookup is required, so the constructor can only
 * succeed once the layout holds every id. unbind clears every field, detaches the three listeners
 * and can run only once.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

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
import com.dradatec.haoshua.login.view.VerificationCodeView;

public class BindZhiFuBaoNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private BindZhiFuBaoNewActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View imgBackClickable;
  private View verificationButtonClickable;
  private View confirmTixianClickable;

  public BindZhiFuBaoNewActivity_ViewBinding(BindZhiFuBaoNewActivity target) {
    // Lookups start at the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BindZhiFuBaoNewActivity_ViewBinding(final BindZhiFuBaoNewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id throws, and this text names the field and the method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    // DebouncingOnClickListener drops clicks that come in before it re-enables on the main thread,
    // then calls doClick. doClick passes on the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Type-checked lookup: a view whose class does not match throws instead of being assigned.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.xingminglable = Utils.findRequiredViewAsType(source, R.id.xingminglable, "field 'xingminglable'", TextView.class);
    target.xingming = Utils.findRequiredViewAsType(source, R.id.xingming, "field 'xingming'", EditText.class);
    target.zhifubaolable = Utils.findRequiredViewAsType(source, R.id.zhifubaolable, "field 'zhifubaolable'", TextView.class);
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", EditText.class);
    target.phonelable = Utils.findRequiredViewAsType(source, R.id.phonelable, "field 'phonelable'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.vertifica = Utils.findRequiredViewAsType(source, R.id.vertifica, "field 'vertifica'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification_button, "field 'verificationButton' and method 'onViewClicked'");
    // The VerificationCodeView is cast like any other view, and its clicks reach onViewClicked,
    // which restarts the countdown.
    target.verificationButton = Utils.castView(view, R.id.verification_button, "field 'verificationButton'", VerificationCodeView.class);
    verificationButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    // confirmTixian is looked up last but wired the same way as the other two clickable views.
    view = Utils.findRequiredView(source, R.id.confirm_tixian, "field 'confirmTixian' and method 'onViewClicked'");
    target.confirmTixian = Utils.castView(view, R.id.confirm_tixian, "field 'confirmTixian'", TextView.class);
    confirmTixianClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindZhiFuBaoNewActivity target = this.target;
    // The first call nulls target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared on the activity so it no longer holds its views.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvTest = null;
    target.xingminglable = null;
    target.xingming = null;
    target.zhifubaolable = null;
    target.zhifubao = null;
    target.phonelable = null;
    target.phone = null;
    target.vertifica = null;
    target.verificationButton = null;
    target.rl1 = null;
    target.rlArea = null;
    target.confirmTixian = null;

    // Listeners are removed from the kept views, which drops their reference to target.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    verificationButtonClickable.setOnClickListener(null);
    verificationButtonClickable = null;
    confirmTixianClickable.setOnClickListener(null);
    confirmTixianClickable = null;
  }
}
