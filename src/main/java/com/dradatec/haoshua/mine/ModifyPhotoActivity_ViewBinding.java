/*
 * Binds the views of ModifyPhotoActivity: each annotated field is filled from the layout, and the
 * photo and back buttons get click listeners that forward to onViewClicked. unbind undoes this by
 * nulling the fields and removing the listeners, and can run only once.
 */
package com.dradatec.haoshua.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;

public class ModifyPhotoActivity_ViewBinding implements Unbinder {
  private ModifyPhotoActivity target;

  private View changePhotoView;
  private View editBackView;

  public ModifyPhotoActivity_ViewBinding(ModifyPhotoActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhotoActivity_ViewBinding(final ModifyPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_photo, "field 'changePhoto' and method 'onViewClicked'");
    target.changePhoto = Utils.castView(view, R.id.change_photo, "field 'changePhoto'", Button.class);
    changePhotoView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap opens the
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flProgressText = Utils.findRequiredViewAsType(source, R.id.fl_progress_text, "field 'flProgressText'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    editBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ModifyPhotoActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.changePhoto = null;
    target.flProgressText = null;
    target.editBack = null;
    target.appbarLayout = null;

    // The views' listeners are removed and the references dropped so they no longer hold the
    // activity.
    changePhotoView.setOnClickListener(null);
    changePhotoView = null;
    editBackView.setOnClickListener(null);
    editBackView = null;
  }
}
