/*
 * Binds XianshiZhekouActivity's fields to views of its content layout, looked up by id, and routes
 * back-button clicks to onViewClicked. unbind reverses this by nulling those fields and detaching
 * the click listener, and it may run only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class XianshiZhekouActivity_ViewBinding implements Unbinder {
  private XianshiZhekouActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View imgBackView;

  public XianshiZhekouActivity_ViewBinding(XianshiZhekouActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public XianshiZhekouActivity_ViewBinding(final XianshiZhekouActivity target, View source) {
    this.target = target;

    View view;
    // A required view is looked up by id. If it is missing, the description string names the field
    // in the error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlLl = Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rlLl'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cartSmartRefesh = Utils.findRequiredViewAsType(source, R.id.cart_smart_refesh, "field 'cartSmartRefesh'", SmartRefreshLayout.class);
    target.tvShowNoMatchData = Utils.findRequiredViewAsType(source, R.id.tv_show_no_match_data, "field 'tvShowNoMatchData'", TextView.class);
  }

  @Override
  public void unbind() {
    XianshiZhekouActivity target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null, so code running later must check them.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.ivSearch = null;
    target.edittext = null;
    target.rlSearch = null;
    target.rlLl = null;
    target.recyclerview = null;
    target.cartSmartRefesh = null;
    target.tvShowNoMatchData = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
