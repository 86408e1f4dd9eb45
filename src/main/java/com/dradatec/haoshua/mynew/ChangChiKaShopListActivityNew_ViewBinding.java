/*
 * Connects ChangChiKaShopListActivityNew's annotated fields to views found by id in a source view
 * and wires the back icon to onViewClicked. unbind reverses this: it nulls every field, removes
 * the click listener and drops the target, so the binding can be released only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChangChiKaShopListActivityNew_ViewBinding implements Unbinder {
  private ChangChiKaShopListActivityNew target;

  private View imgBackView;

  @UiThread
  public ChangChiKaShopListActivityNew_ViewBinding(ChangChiKaShopListActivityNew target) {
    // With only the activity given, the window's decor view is the source, so the layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangChiKaShopListActivityNew_ViewBinding(final ChangChiKaShopListActivityNew target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView then checks that the view really is
    // an ImageView. The raw view is kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap calls finish through
    // onViewClicked just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup both finds and type-checks its view. A layout lacking any of these ids, or
    // holding a different widget type, fails here with an exception that names the field.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundCornerImageView.class);
    target.cateDesc = Utils.findRequiredViewAsType(source, R.id.cate_desc, "field 'cateDesc'", TextView.class);
    target.cateQuanyi = Utils.findRequiredViewAsType(source, R.id.cate_quanyi, "field 'cateQuanyi'", TextView.class);
    target.cateName = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'cateName'", TextView.class);
    target.cateZhuyiShixiang = Utils.findRequiredViewAsType(source, R.id.cate_zhuyi_shixiang, "field 'cateZhuyiShixiang'", TextView.class);
    target.zhuyiShixiang = Utils.findRequiredViewAsType(source, R.id.zhuyi_shixiang, "field 'zhuyiShixiang'", LinearLayout.class);
    target.middleInfo = Utils.findRequiredViewAsType(source, R.id.middle_info, "field 'middleInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a repeated unbind hits the null check and throws instead of
    // nulling fields twice.
    ChangChiKaShopListActivityNew target = this.target;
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
    target.cateDesc = null;
    target.cateQuanyi = null;
    target.cateName = null;
    target.cateZhuyiShixiang = null;
    target.zhuyiShixiang = null;
    target.middleInfo = null;

    // Removing the listener stops the back icon from keeping the activity reachable through the
    // anonymous click callback.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
