/*
 * Binds nine views of BindPhoneActivity's layout to the activity's fields with ButterKnife, and
 * sends clicks on every one of them to the activity's single onViewClicked method. The constructor
 * finds each view by resource id under a root view, casts it to the field's type, stores it on the
 * activity, and keeps its own reference so it can detach the click listener later. unbind reverses
 * this: it nulls the activity's view fields, then removes and forgets each listener. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.dradatec.haoshua.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.view.VerificationCodeView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BindPhoneActivity target;

  /**
   * These fields hold each clicked view apart from the activity's fields, so unbind can still
   * reach the views to detach listeners after it has nulled those fields.
   */
  private View view7f090314;

  private View view7f090714;

  private View view7f09025a;

  private View view7f0903eb;

  private View view7f090259;

  private View view7f090160;

  private View view7f090713;

  private View view7f0903d8;

  private View view7f09017b;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the lookups below fail.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw if an id is absent or the view has the wrong type; the
   * description strings only name the field and method in that error message.
   */
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_login_close, "field 'imgLoginClose' and method 'onViewClicked'");
    target.imgLoginClose = Utils.castView(view, R.id.img_login_close, "field 'imgLoginClose'", ImageView.class);
    view7f090314 = view;
    // The clicked view is passed on so onViewClicked can tell the nine views apart, for example by
    // calling getId on it. DebouncingOnClickListener can drop a click that arrives too soon after
    // the one before.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Login_Title, "field 'tvLoginTitle' and method 'onViewClicked'");
    target.tvLoginTitle = Utils.castView(view, R.id.tv_Login_Title, "field 'tvLoginTitle'", TextView.class);
    view7f090714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input fields also forward clicks to the same handler, not only the buttons.
    view = Utils.findRequiredView(source, R.id.et_loginUser, "field 'etLoginUser' and method 'onViewClicked'");
    target.etLoginUser = Utils.castView(view, R.id.et_loginUser, "field 'etLoginUser'", EditText.class);
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_body, "field 'linearBody' and method 'onViewClicked'");
    target.linearBody = Utils.castView(view, R.id.linear_body, "field 'linearBody'", LinearLayout.class);
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_loginPassword, "field 'etLoginPassword' and method 'onViewClicked'");
    target.etLoginPassword = Utils.castView(view, R.id.et_loginPassword, "field 'etLoginPassword'", EditText.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_GetYZM, "field 'btnGetYZM' and method 'onViewClicked'");
    // Casting to VerificationCodeView means the layout element with this id must be that class or
    // a subclass of it.
    target.btnGetYZM = Utils.castView(view, R.id.btn_GetYZM, "field 'btnGetYZM'", VerificationCodeView.class);
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_LoginErrorInfo, "field 'tvLoginErrorInfo' and method 'onViewClicked'");
    target.tvLoginErrorInfo = Utils.castView(view, R.id.tv_LoginErrorInfo, "field 'tvLoginErrorInfo'", TextView.class);
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_LoginErrorInfo, "field 'linearLoginErrorInfo' and method 'onViewClicked'");
    target.linearLoginErrorInfo = Utils.castView(view, R.id.linear_LoginErrorInfo, "field 'linearLoginErrorInfo'", LinearLayout.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A repeated unbind throws here instead of dereferencing listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so a second call fails even if this one stops
    // partway.
    this.target = null;

    target.imgLoginClose = null;
    target.tvLoginTitle = null;
    target.etLoginUser = null;
    target.linearBody = null;
    target.etLoginPassword = null;
    target.btnGetYZM = null;
    target.tvLoginErrorInfo = null;
    target.linearLoginErrorInfo = null;
    target.btnLogin = null;

    // Each listener holds the final target, so clearing it means a view that outlives the activity
    // no longer reaches the activity through it.
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f090714.setOnClickListener(null);
    view7f090714 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
  }
}
