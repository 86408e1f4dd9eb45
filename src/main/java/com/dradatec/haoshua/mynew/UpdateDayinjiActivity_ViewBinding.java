/*
 * Connects UpdateDayinjiActivity's view fields to views found under a root view, and routes taps
 * on the back image, the right-hand title text and both checkboxes to the activity's
 * onViewClicked. The constructor fills the fields and attaches the listeners. unbind reverses this
 * by nulling all ten fields and detaching the four listeners, and it may run only once per
 * instance.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class UpdateDayinjiActivity_ViewBinding implements Unbinder {
  private UpdateDayinjiActivity target;

  /**
   * The clickable views are kept here so unbind can still reach them to remove their listeners
   * after the activity's fields are cleared.
   */
  private View imgBackView;
  private View tvRightView;
  private View cbCompanyView;
  private View cbPersonalView;

  public UpdateDayinjiActivity_ViewBinding(UpdateDayinjiActivity target) {
    // Uses the window's decor view as the search root, so every id must already be inflated into
    // the activity's content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDayinjiActivity_ViewBinding(final UpdateDayinjiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if img_back is
    // absent, and castView throws if the view is not an ImageView. A wrong layout therefore fails
    // at bind time, not on a later click.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, so a quick double tap on Save calls update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are only found and cast in one call; no reference is kept in
    // this class.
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
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_company, "field 'cbCompany' and method 'onViewClicked'");
    target.cbCompany = Utils.castView(view, R.id.cb_company, "field 'cbCompany'", CheckBox.class);
    cbCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_personal, "field 'cbPersonal' and method 'onViewClicked'");
    target.cbPersonal = Utils.castView(view, R.id.cb_personal, "field 'cbPersonal'", CheckBox.class);
    cbPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDayinjiActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.number = null;
    target.edittext = null;
    target.cbCompany = null;
    target.cbPersonal = null;

    // Removing each listener drops its reference back to the activity; the field is cleared next
    // so the view is released too.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    cbCompanyView.setOnClickListener(null);
    cbCompanyView = null;
    cbPersonalView.setOnClickListener(null);
    cbPersonalView = null;
  }
}
