/*
 * Finds views by id in a source view and assigns them to ChangChiKaShopListActivity's fields: a
 * title bar, a list and one image. The back icon's clicks go to onViewClicked. unbind nulls those
 * fields and the listener and may run only once per binding.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class ChangChiKaShopListActivity_ViewBinding implements Unbinder {
  private ChangChiKaShopListActivity target;

  private View imgBackView;

  @UiThread
  public ChangChiKaShopListActivity_ViewBinding(ChangChiKaShopListActivity target) {
    // Uses the decor view, so it must be created after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangChiKaShopListActivity_ViewBinding(final ChangChiKaShopListActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is both stored as a field and given a debounced click listener, which is why
    // its raw view is also kept in imgBackView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundCornerImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangChiKaShopListActivity target = this.target;
    // Guards against a second unbind, which would otherwise find this.target already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.recycler = null;
    target.image = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
