/*
 * Links an AddZhuohaoActivity to its layout. The constructor finds seven required views by id,
 * casts them to their field types and stores them in the activity. It wires the back image and the
 * right-hand title text to the activity's onViewClicked(View), which tells them apart by id. The
 * two clickable views are also held here so unbind() can remove their listeners, and unbind()
 * clears all of these and may run only once.
 */
package com.dradatec.haoshua.mynew;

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

public class AddZhuohaoActivity_ViewBinding implements Unbinder {
  private AddZhuohaoActivity target;

  private View imgBackView;

  private View tvRightView;

  /**
   * Searches the window's decor view, so it works only after setContentView has inflated the
   * layout.
   */
  @UiThread
  public AddZhuohaoActivity_ViewBinding(AddZhuohaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddZhuohaoActivity_ViewBinding(final AddZhuohaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    // tv_right gets a listener as well as a field, so tapping it reaches the save branch of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZhuohaoActivity target = this.target;
    // target doubles as the bound marker: after one unbind() it is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.edittext = null;

    // Detaching the listeners releases the captured activity from views that may outlive it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
