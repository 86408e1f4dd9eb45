/*
 * Binds AboutHisVideoActivity's views into its fields by resource id and sends back-button clicks
 * to onViewClicked; unbind reverses this exactly once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class AboutHisVideoActivity_ViewBinding implements Unbinder {
  private AboutHisVideoActivity target;

  private View imgBackView;

  @UiThread
  public AboutHisVideoActivity_ViewBinding(AboutHisVideoActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutHisVideoActivity_ViewBinding(final AboutHisVideoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout has no view with this id, binding fails with an exception
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive within one frame of each
    // other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.listVideo = Utils.findRequiredViewAsType(source, R.id.list_video, "field 'listVideo'", RecyclerView.class);
    target.smartRefesh = Utils.findRequiredViewAsType(source, R.id.smart_refesh, "field 'smartRefesh'", SmartRefreshLayout.class);
    target.tvShowNoMatchData = Utils.findRequiredViewAsType(source, R.id.tv_show_no_match_data, "field 'tvShowNoMatchData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutHisVideoActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.listVideo = null;
    target.smartRefesh = null;
    target.tvShowNoMatchData = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
