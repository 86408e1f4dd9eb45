/*
 * Connects AddProductFenleiActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each view by id and assigns it to the matching field. For the
 * back icon and the right-hand label, it also installs a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this, and the activity calls it from onDestroy.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class AddProductFenleiActivity_ViewBinding implements Unbinder {
  private AddProductFenleiActivity target;

  /**
   * Views that got a listener are kept so unbind can detach them after the target's fields are
   * cleared.
   */
  private View imgBackClickable;
  private View tvRightClickable;

  public AddProductFenleiActivity_ViewBinding(AddProductFenleiActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddProductFenleiActivity_ViewBinding(final AddProductFenleiActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, and this text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
  }

  @Override
  public void unbind() {
    AddProductFenleiActivity target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.edittext = null;

    // The listeners hold the target, so removing them drops that reference.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    tvRightClickable.setOnClickListener(null);
    tvRightClickable = null;
  }
}
