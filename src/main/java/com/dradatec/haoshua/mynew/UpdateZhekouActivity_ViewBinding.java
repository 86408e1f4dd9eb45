/*
 * Connects UpdateZhekouActivity's view fields to views found under a root view, and sends taps on
 * ten of them to the activity's onViewClicked. These include the back image, the right title text,
 * several LinearLayout rows, tv_commit, img_add and tv_tihuan. Views that only show text or take
 * input, such as tv_zhekou_money or et_fafang_count, are looked up and cast but get no listener.
 * The constructor needs a fully inflated layout. unbind reverses it once, nulling all twenty-seven
 * activity fields and removing the ten listeners.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class UpdateZhekouActivity_ViewBinding implements Unbinder {
  private UpdateZhekouActivity target;

  /**
   * There is one field per clickable view, held only so unbind can take its listener off; views
   * without a listener are not kept here.
   */
  private View imgBackView;
  private View tvRightView;
  private View llSelectShangpinView;
  private View llZhekouMoneyView;
  private View llZhekouTimeView;
  private View llStartTimeView;
  private View llLingquLimitView;
  private View tvCommitView;
  private View imgAddView;
  private View tvTihuanView;

  public UpdateZhekouActivity_ViewBinding(UpdateZhekouActivity target) {
    // Searches from the window's decor view, so the activity must have set its content before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateZhekouActivity_ViewBinding(final UpdateZhekouActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same three steps: a required lookup that throws if the id is
    // missing, a cast that throws if the type differs, and storing the view for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Every listener forwards the clicked view itself, so a single onViewClicked serves all ten
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // viewTopTitleLine is assigned straight from findRequiredView without a cast, so it is handled
    // only as a plain View.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The listener goes on the whole LinearLayout row rather than on a text child, so a tap
    // anywhere on the row reaches the handler.
    view = Utils.findRequiredView(source, R.id.ll_select_shangpin, "field 'llSelectShangpin' and method 'onViewClicked'");
    target.llSelectShangpin = Utils.castView(view, R.id.ll_select_shangpin, "field 'llSelectShangpin'", LinearLayout.class);
    llSelectShangpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvZhekouName is cast to EditText, so the activity's field must be typed as an EditText or a
    // supertype of it, or binding fails with an IllegalStateException.
    target.tvZhekouName = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_name, "field 'tvZhekouName'", EditText.class);
    target.llZhekouName = Utils.findRequiredViewAsType(source, R.id.ll_zhekou_name, "field 'llZhekouName'", LinearLayout.class);
    // rl_select_fengmian gets no listener; the clickable imgAdd and tvTihuan are bound separately
    // further down.
    target.rl_select_fengmian = Utils.findRequiredViewAsType(source, R.id.rl_select_fengmian, "field 'rl_select_fengmian'", RelativeLayout.class);
    target.tvZhekouMoney = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_money, "field 'tvZhekouMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhekou_money, "field 'llZhekouMoney' and method 'onViewClicked'");
    target.llZhekouMoney = Utils.castView(view, R.id.ll_zhekou_money, "field 'llZhekouMoney'", LinearLayout.class);
    llZhekouMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time, start-time and limit rows are split the same way: the text view is bound for
    // display and its row is bound for taps.
    target.tvZhekouTime = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_time, "field 'tvZhekouTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhekou_time, "field 'llZhekouTime' and method 'onViewClicked'");
    target.llZhekouTime = Utils.castView(view, R.id.ll_zhekou_time, "field 'llZhekouTime'", LinearLayout.class);
    llZhekouTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLingquCount = Utils.findRequiredViewAsType(source, R.id.tv_lingqu_count, "field 'tvLingquCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lingqu_limit, "field 'llLingquLimit' and method 'onViewClicked'");
    target.llLingquLimit = Utils.castView(view, R.id.ll_lingqu_limit, "field 'llLingquLimit'", LinearLayout.class);
    llLingquLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fafang count row and its EditText get no listener, so the value comes only from what is
    // typed into the field.
    target.etFafangCount = Utils.findRequiredViewAsType(source, R.id.et_fafang_count, "field 'etFafangCount'", EditText.class);
    target.llFafangCount = Utils.findRequiredViewAsType(source, R.id.ll_fafang_count, "field 'llFafangCount'", LinearLayout.class);
    target.tvBeizhuInfo = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_info, "field 'tvBeizhuInfo'", TextView.class);
    // tv_commit gets its own listener alongside tv_right; both reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectImgDetail = Utils.findRequiredViewAsType(source, R.id.tv_select_img_detail, "field 'tvSelectImgDetail'", TextView.class);
    // headRootView must be a RelativeLayout in the layout, or the cast fails when binding.
    target.headRootView = Utils.findRequiredViewAsType(source, R.id.head_root_view, "field 'headRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tihuan, "field 'tvTihuan' and method 'onViewClicked'");
    target.tvTihuan = Utils.castView(view, R.id.tv_tihuan, "field 'tvTihuan'", TextView.class);
    tvTihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateZhekouActivity target = this.target;
    // The target is cleared first, so a second unbind, or one after a failed clear, throws instead
    // of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed; the stored view fields
    // here still point at the clickable views, so both steps succeed.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.tvNumber = null;
    target.llSelectShangpin = null;
    target.tvZhekouName = null;
    target.llZhekouName = null;
    target.rl_select_fengmian = null;
    target.tvZhekouMoney = null;
    target.llZhekouMoney = null;
    target.tvZhekouTime = null;
    target.llZhekouTime = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvLingquCount = null;
    target.llLingquLimit = null;
    target.etFafangCount = null;
    target.llFafangCount = null;
    target.tvBeizhuInfo = null;
    target.tvCommit = null;
    target.tvSelectImgDetail = null;
    target.headRootView = null;
    target.imgAdd = null;
    target.tvTihuan = null;

    // Each listener is removed before its stored view is dropped, since after that this instance
    // can no longer reach the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llSelectShangpinView.setOnClickListener(null);
    llSelectShangpinView = null;
    llZhekouMoneyView.setOnClickListener(null);
    llZhekouMoneyView = null;
    llZhekouTimeView.setOnClickListener(null);
    llZhekouTimeView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llLingquLimitView.setOnClickListener(null);
    llLingquLimitView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvTihuanView.setOnClickListener(null);
    tvTihuanView = null;
  }
}
