/*
 * Connects the activity's annotated fields and click method to its layout, and ButterKnife.bind
 * locates this class by name. The constructor looks up each required view by id in the source view
 * and stores it in the activity's package-private fields. It also routes clicks on the back image
 * and the comment text to onViewClicked. unbind clears those fields and both click listeners.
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

public class LiansuoShopListActivity_ViewBinding implements Unbinder {
  private LiansuoShopListActivity target;

  private View imgBackView;

  private View tvMyCommentView;

  public LiansuoShopListActivity_ViewBinding(LiansuoShopListActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LiansuoShopListActivity_ViewBinding(final LiansuoShopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout.
    // The view is also kept in imgBackView so unbind can remove its listener.
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'"), R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap cannot
    // close the screen or open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.mDiscoverListView = Utils.findRequiredViewAsType(source, R.id.view_discover_list, "field 'mDiscoverListView'", RecyclerView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.view_pullrefresh, "field 'mPullRefreshView'", SmartRefreshLayout.class);
    target.tvMyComment = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_my_comment, "field 'tvMyComment' and method 'onViewClicked'"), R.id.tv_my_comment, "field 'tvMyComment'", TextView.class);
    tvMyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiansuoShopListActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.mDiscoverListView = null;
    target.mPullRefreshView = null;
    target.tvMyComment = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvMyCommentView.setOnClickListener(null);
    tvMyCommentView = null;
  }
}
