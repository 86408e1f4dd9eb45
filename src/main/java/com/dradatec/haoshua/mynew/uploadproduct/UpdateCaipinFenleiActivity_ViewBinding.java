/*
 * Binds UpdateCaipinFenleiActivity's views. The constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks on img_back and tv_right to onViewClicked.
 * It keeps those two views so unbind can detach their listeners. unbind clears the activity's
 * fields and listeners and may run only once.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

/**
* 更新菜品分类页面的视图绑定
*/
public class UpdateCaipinFenleiActivity_ViewBinding implements Unbinder {
  private UpdateCaipinFenleiActivity target;

  private View view7f090304;

  private View view7f09080a;

  @UiThread
  public UpdateCaipinFenleiActivity_ViewBinding(UpdateCaipinFenleiActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCaipinFenleiActivity_ViewBinding(final UpdateCaipinFenleiActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the layout lacks
    // the id, so a missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090304 = view;
    // The debouncing listener ignores a click arriving before an earlier one has been released on
    // the main thread, so a quick double tap on save calls onViewClicked once.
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
    view7f09080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCaipinFenleiActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.edittext = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
  }
}
