/*
 * Connects CouponActivityNew's annotated fields to views found in a layout tree, and sends clicks
 * on the back image and both tab containers to the activity's onViewClicked. The constructor looks
 * up each required id, casts it to the field's type and stores it on the target. It keeps its own
 * references to the three clickable views so unbind can detach their listeners. unbind works once:
 * it nulls the target's fields and these references, and a second call throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class CouponActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, and its null value is how a repeated unbind is detected.
   */
  private CouponActivityNew target;

  private View imgBackView;

  private View linearTab1View;

  private View linearTab2View;

  public CouponActivityNew_ViewBinding(CouponActivityNew target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivityNew_ViewBinding(final CouponActivityNew target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view to
    // the activity, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // Bound as a plain View, so no type cast is needed; viewTab1 and viewTab2 are bound the same
    // way.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_Tab_1, "field 'viewTab1'");
    view = Utils.findRequiredView(source, R.id.linear_Tab_1, "field 'linearTab1' and method 'onViewClicked'");
    target.linearTab1 = Utils.castView(view, R.id.linear_Tab_1, "field 'linearTab1'", LinearLayout.class);
    linearTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_Tab_2, "field 'viewTab2'");
    view = Utils.findRequiredView(source, R.id.linear_Tab_2, "field 'linearTab2' and method 'onViewClicked'");
    target.linearTab2 = Utils.castView(view, R.id.linear_Tab_2, "field 'linearTab2'", LinearLayout.class);
    linearTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPagerCon = Utils.findRequiredViewAsType(source, R.id.viewPager_Con, "field 'viewPagerCon'", ViewPager.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_Tab_1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_Tab_2, "field 'tvTab2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a later call reaches the
    // exception instead of clearing things twice.
    CouponActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.viewTab1 = null;
    target.linearTab1 = null;
    target.viewTab2 = null;
    target.linearTab2 = null;
    target.viewPagerCon = null;
    target.tvTab1 = null;
    target.tvTab2 = null;

    // Removes the listeners, whose anonymous classes capture the activity, so the views no longer
    // point back to it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linearTab1View.setOnClickListener(null);
    linearTab1View = null;
    linearTab2View.setOnClickListener(null);
    linearTab2View = null;
  }
}
