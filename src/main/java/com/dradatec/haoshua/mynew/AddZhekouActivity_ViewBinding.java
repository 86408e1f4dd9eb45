/*
 * Connects an AddZhekouActivity instance to its inflated layout. The constructor looks up each
 * required view by id, casts it to the declared widget type and stores it in the activity's
 * fields. It also attaches a click listener to nine of those views, and every listener forwards
 * the click to the activity's single onViewClicked(View) handler. The nine clickable views are
 * also kept in this object's own fields so that unbind() can later detach their listeners.
 * unbind() may run only once, and afterwards the activity's view fields are null.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class AddZhekouActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null and then uses it as the marker
   * that the bindings were already cleared.
   */
  private AddZhekouActivity target;

  /**
   * Each View field below holds one clickable view so unbind() can remove its listener;
   * non-clickable views are stored only in the activity.
   */
  private View imgBackView;

  private View llSelectShangpinView;

  private View llZhekouMoneyView;

  private View llZhekouTimeView;

  private View llStartTimeView;

  private View llLingquLimitView;

  private View tvCommitView;

  private View imgAddView;

  private View tvTihuanView;

  /**
   * Uses the window's decor view as the search root, so it finds the views only once
   * setContentView has inflated the layout; if called earlier, the first required lookup throws.
   */
  @UiThread
  public AddZhekouActivity_ViewBinding(AddZhekouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Lookups run in a fixed order and stop at the first missing or
   * wrongly typed view, which throws IllegalStateException quoting the field description and
   * leaves the later fields unset.
   */
  @UiThread
  public AddZhekouActivity_ViewBinding(final AddZhekouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_back is absent, and castView then checks that it is an
    // ImageView; the same View object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the next frame, so a fast double tap does not run the handler twice. The
    // anonymous listener captures target, which is why unbind() must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views call this same method with the clicked view, so the activity
        // can only tell them apart by the view itself, such as its id.
        target.onViewClicked(v);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // Kept as a plain View, so no cast or type check is done for this field.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_shangpin, "field 'llSelectShangpin' and method 'onViewClicked'");
    target.llSelectShangpin = Utils.castView(view, R.id.ll_select_shangpin, "field 'llSelectShangpin'", LinearLayout.class);
    llSelectShangpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as EditText, not TextView; if the layout element becomes a plain TextView, this cast
    // throws when the screen is bound.
    target.tvZhekouName = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_name, "field 'tvZhekouName'", EditText.class);
    target.llZhekouName = Utils.findRequiredViewAsType(source, R.id.ll_zhekou_name, "field 'llZhekouName'", LinearLayout.class);
    // The field llSelectFengmian is filled from the id rl_select_fengmian and typed as
    // RelativeLayout, so the id and the layout element decide what is found, not the field name.
    target.llSelectFengmian = Utils.findRequiredViewAsType(source, R.id.rl_select_fengmian, "field 'llSelectFengmian'", RelativeLayout.class);
    target.tvZhekouMoney = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_money, "field 'tvZhekouMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhekou_money, "field 'llZhekouMoney' and method 'onViewClicked'");
    target.llZhekouMoney = Utils.castView(view, R.id.ll_zhekou_money, "field 'llZhekouMoney'", LinearLayout.class);
    llZhekouMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhekouTime = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_time, "field 'tvZhekouTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhekou_time, "field 'llZhekouTime' and method 'onViewClicked'");
    target.llZhekouTime = Utils.castView(view, R.id.ll_zhekou_time, "field 'llZhekouTime'", LinearLayout.class);
    llZhekouTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLingquCount = Utils.findRequiredViewAsType(source, R.id.tv_lingqu_count, "field 'tvLingquCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lingqu_limit, "field 'llLingquLimit' and method 'onViewClicked'");
    target.llLingquLimit = Utils.castView(view, R.id.ll_lingqu_limit, "field 'llLingquLimit'", LinearLayout.class);
    llLingquLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etFafangCount = Utils.findRequiredViewAsType(source, R.id.et_fafang_count, "field 'etFafangCount'", EditText.class);
    target.llFafangCount = Utils.findRequiredViewAsType(source, R.id.ll_fafang_count, "field 'llFafangCount'", LinearLayout.class);
    target.tvBeizhuInfo = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_info, "field 'tvBeizhuInfo'", TextView.class);
    // A new clickable view needs the same three steps as here: a lookup with cast, a saved View
    // field, and a listener, plus matching clearing lines in unbind().
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectImgDetail = Utils.findRequiredViewAsType(source, R.id.tv_select_img_detail, "field 'tvSelectImgDetail'", TextView.class);
    target.headRootView = Utils.findRequiredViewAsType(source, R.id.head_root_view, "field 'headRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tihuan, "field 'tvTihuan' and method 'onViewClicked'");
    target.tvTihuan = Utils.castView(view, R.id.tv_tihuan, "field 'tvTihuan'", TextView.class);
    tvTihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZhekouActivity target = this.target;
    // The first unbind() nulls target, so a second call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field filled in the constructor is nulled, so any activity code that touches them
    // after unbind() gets a NullPointerException.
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
    target.llSelectFengmian = null;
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

    // Removing each listener drops the anonymous object that captured the activity, so a view that
    // outlives the activity no longer keeps it reachable; the saved View reference is then cleared
    // too.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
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
