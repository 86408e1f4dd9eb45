/*
 * Binds VideoAlbumActivity's views. The constructor finds edit_back, tv_title, appbar_layout and
 * recyclerView under the source view, stores them in the activity's fields and sends clicks on
 * edit_back to onViewClicked. unbind reverses this and may be called only once.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;

/**
 * 选择本地视频页面的视图绑定
 */
public class VideoAlbumActivity_ViewBinding implements Unbinder {
  private VideoAlbumActivity target;

  private View view7f09022b;

  @UiThread
  public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target) {
    // Searching from the decor view requires setContentView to have run first, as it does in
    // VideoAlbumActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAlbumActivity_ViewBinding(final VideoAlbumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    view7f09022b = view;
    // The debouncing listener ignores a click arriving before an earlier one has been released on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.editBack = null;
    target.tvTitle = null;
    target.appbarLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference to the activity.
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
  }
}
