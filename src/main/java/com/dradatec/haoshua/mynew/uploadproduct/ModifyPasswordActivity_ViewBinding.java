/*
 * Connects ModifyPasswordActivity's fields to its layout views and routes their clicks. The
 * constructor looks up each required view under the source root, casts it to the field's type and
 * assigns it to the activity. For the seven clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps that view in a private
 * field. unbind reverses this: it nulls the activity's fields, removes those listeners, and throws
 * if called a second time.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.mine.widget.ItemGroup;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that null as the "already cleared"
   * marker.
   */
  private ModifyPasswordActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields have been nulled.
   */
  private View view2131297028;

  private View view2131297181;

  private View view2131297180;

  private View view2131298488;

  private View view2131296706;

  private View view2131296705;

  private View view2131296639;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; its message names both the field and the click
    // method that depend on the view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws with the field name on a mismatch.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131297028 = view;
    // The debounced listener forwards the clicked view to onViewClicked, which picks the action by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call; each call throws if the
    // view is missing or has the wrong type.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.phoneIg = Utils.findRequiredViewAsType(source, R.id.phone_ig, "field 'phoneIg'", ItemGroup.class);
    target.currentPsdIg = Utils.findRequiredViewAsType(source, R.id.current_psd_ig, "field 'currentPsdIg'", ItemGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'cleanPassword' and method 'onViewClicked'");
    target.cleanPassword = Utils.castView(view, R.id.clean_password, "field 'cleanPassword'", ImageView.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConPassword = Utils.findRequiredViewAsType(source, R.id.et_con_password, "field 'etConPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_con_password, "field 'cleanConPassword' and method 'onViewClicked'");
    target.cleanConPassword = Utils.castView(view, R.id.clean_con_password, "field 'cleanConPassword'", ImageView.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_con_pwd, "field 'ivShowConPwd' and method 'onViewClicked'");
    target.ivShowConPwd = Utils.castView(view, R.id.iv_show_con_pwd, "field 'ivShowConPwd'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vertifica = Utils.findRequiredViewAsType(source, R.id.vertifica, "field 'vertifica'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification_button, "field 'verificationButton' and method 'onViewClicked'");
    target.verificationButton = Utils.castView(view, R.id.verification_button, "field 'verificationButton'", VerificationCodeView.class);
    view2131298488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so its delayed callbacks must
    // check for null before touching views.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.phoneIg = null;
    target.currentPsdIg = null;
    target.etPhone = null;
    target.etPassword = null;
    target.cleanPassword = null;
    target.ivShowPwd = null;
    target.etConPassword = null;
    target.cleanConPassword = null;
    target.ivShowConPwd = null;
    target.vertifica = null;
    target.verificationButton = null;
    target.btnModify = null;

    // Removing each listener drops the anonymous class's reference to the activity; each stored
    // view is then nulled.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131298488.setOnClickListener(null);
    view2131298488 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
