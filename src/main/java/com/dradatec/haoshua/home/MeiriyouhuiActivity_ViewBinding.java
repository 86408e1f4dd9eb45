/*
 * Connects a MeiriyouhuiActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's matching field, and wires the back image's click to onViewClicked.
 * unbind later nulls those fields and detaches that listener. Construct only after the activity's
 * content view is set, and call unbind at most once.
 */
package com.dradatec.haoshua.home;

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

public class MeiriyouhuiActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private MeiriyouhuiActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's imgBack field has been
   * cleared.
   */
  private View imgBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public MeiriyouhuiActivity_ViewBinding(MeiriyouhuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeiriyouhuiActivity_ViewBinding(final MeiriyouhuiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap on
    // back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup both finds and casts, so a missing id or a view of the wrong type fails here
    // rather than later in the activity.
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
    MeiriyouhuiActivity target = this.target;
    // target is cleared just below, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listener drops the reference from the back view to the activity held by the
    // anonymous listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
