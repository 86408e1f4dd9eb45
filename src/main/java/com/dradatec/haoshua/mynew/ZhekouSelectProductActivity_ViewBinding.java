/*
 * Wires the activity's views by id. Each required view is looked up in the given root, cast to its
 * field type and stored on the activity, and the back and confirm views get debounced click
 * listeners that call onViewClicked. The one-argument constructor uses the window's decor view as
 * root, so the layout must be set first or the required lookups fail. unbind nulls every bound
 * field and detaches both listeners; a second call throws IllegalStateException.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class ZhekouSelectProductActivity_ViewBinding implements Unbinder {
  private ZhekouSelectProductActivity target;

  private View imgBackView;

  private View tvRightView;

  public ZhekouSelectProductActivity_ViewBinding(ZhekouSelectProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhekouSelectProductActivity_ViewBinding(final ZhekouSelectProductActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is kept in imgBackView so unbind can remove its listener; the description string
    // appears in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_main_title = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tv_main_title'", TextView.class);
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
    // This field is typed as a plain View, so no cast step is needed.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.ninegridview, "field 'mNineGridView'", RecyclerView.class);
    target.smart_refesh = Utils.findRequiredViewAsType(source, R.id.product_refresh_view, "field 'smart_refesh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhekouSelectProductActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields are, so a repeated unbind
    // is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_main_title = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.mNineGridView = null;
    target.smart_refesh = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
