/*
 * Links an AllChainShopShowActivity to its layout by finding the back image, the title text and
 * the list view by id and storing them in the activity. Only the back image is clickable, and its
 * listener calls the activity's no-argument onViewClicked(). That view is kept here so unbind()
 * can remove the listener before clearing every field.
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

import com.dradatec.haoshua.R;

public class AllChainShopShowActivity_ViewBinding implements Unbinder {
  private AllChainShopShowActivity target;

  private View imgBackView;

  @UiThread
  public AllChainShopShowActivity_ViewBinding(AllChainShopShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllChainShopShowActivity_ViewBinding(final AllChainShopShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so which view was clicked is not passed on.
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllChainShopShowActivity target = this.target;
    // A second unbind() throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.recycler = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
