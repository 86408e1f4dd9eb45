/*
 * Wires AccountSafeActivity's annotated view fields and click handler to a layout. The constructor
 * looks up each id under a root view, casts it and assigns it to the activity's field. For the six
 * clickable ids it also keeps the view and attaches a debouncing listener that forwards the click
 * to onViewClicked. unbind() undoes this by nulling the activity's fields and detaching the
 * listeners, and a second call throws.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private AccountSafeActivity target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View imgBackView;

  private View llModifyPhoneView;

  private View llModifyPasswordView;

  private View llModifyZhifubaoView;

  private View linearUserInfoUnRegesterView;

  private View linearBlackListView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one call, and no reference to them is
    // kept.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.llUserHaoshuaId = Utils.findRequiredViewAsType(source, R.id.ll_user_haoshua_id, "field 'llUserHaoshuaId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_phone, "field 'llModifyPhone' and method 'onViewClicked'");
    target.llModifyPhone = Utils.castView(view, R.id.ll_modify_phone, "field 'llModifyPhone'", LinearLayout.class);
    llModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "field 'llModifyPassword' and method 'onViewClicked'");
    target.llModifyPassword = Utils.castView(view, R.id.ll_modify_password, "field 'llModifyPassword'", LinearLayout.class);
    llModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_zhifubao, "field 'llModifyZhifubao' and method 'onViewClicked'");
    target.llModifyZhifubao = Utils.castView(view, R.id.ll_modify_zhifubao, "field 'llModifyZhifubao'", LinearLayout.class);
    llModifyZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHaoshuaId = Utils.findRequiredViewAsType(source, R.id.tv_haoshua_id, "field 'tvHaoshuaId'", TextView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_UserInfoUnRegester, "field 'linearUserInfoUnRegester' and method 'onViewClicked'");
    target.linearUserInfoUnRegester = Utils.castView(view, R.id.linear_UserInfoUnRegester, "field 'linearUserInfoUnRegester'", LinearLayout.class);
    linearUserInfoUnRegesterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_black_list, "field 'linear_black_list' and method 'onViewClicked'");
    target.linear_black_list = Utils.castView(view, R.id.linear_black_list, "field 'linear_black_list'", LinearLayout.class);
    linearBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // The target is read and then cleared, so a second call finds null and throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's callbacks detect a destroyed screen, as the
    // tvZhifubao null check does.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.llUserHaoshuaId = null;
    target.llModifyPhone = null;
    target.llModifyPassword = null;
    target.llModifyZhifubao = null;
    target.tvHaoshuaId = null;
    target.tvZhifubao = null;
    target.linearUserInfoUnRegester = null;
    target.linear_black_list = null;

    // Detaching the listeners stops each view from holding a reference back to the activity
    // through its anonymous listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llModifyPhoneView.setOnClickListener(null);
    llModifyPhoneView = null;
    llModifyPasswordView.setOnClickListener(null);
    llModifyPasswordView = null;
    llModifyZhifubaoView.setOnClickListener(null);
    llModifyZhifubaoView = null;
    linearUserInfoUnRegesterView.setOnClickListener(null);
    linearUserInfoUnRegesterView = null;
    linearBlackListView.setOnClickListener(null);
    linearBlackListView = null;
  }
}
