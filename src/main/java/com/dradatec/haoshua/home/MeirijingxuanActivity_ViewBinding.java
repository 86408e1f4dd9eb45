/*
 * Binds MeirijingxuanActivity's views and its back-button handler. It looks up img_back and
 * tv_main_title under a source view, writes them into the activity's fields and routes back-button
 * clicks to onViewClicked. unbind reverses this by nulling the fields and the listener. It can run
 * only once per binding.
 */
package com.dradatec.haoshua.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class MeirijingxuanActivity_ViewBinding implements Unbinder {
  private MeirijingxuanActivity target;

  private View imgBackView;

  public MeirijingxuanActivity_ViewBinding(MeirijingxuanActivity target) {
    // With no source given, the window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MeirijingxuanActivity_ViewBinding(final MeirijingxuanActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and method for the error that is raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener passes its clicks to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MeirijingxuanActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
