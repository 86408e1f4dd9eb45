/*
 * Connects a CouponActivity to its layout the same way as the Old binding, except that
 * recycler_changchika is accepted as any RecyclerView. The constructor looks up, type-checks and
 * stores each required view on the activity, in declaration order. It wires the back image and
 * go-to-buy layout to onViewClicked through debounced listeners. unbind nulls the fields, detaches
 * both listeners and clears the target. A second call to unbind throws IllegalStateException.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Holds the back view so its listener can be detached in unbind.
   */
  private View view7f090304;

  /**
   * Holds the go-to-buy view so its listener can be detached in unbind.
   */
  private View view7f0905c2;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must be set before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing img_back throws IllegalStateException, and the quoted text names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090304 = view;
    // Repeat taps that arrive in quick succession are dropped by the debouncing listener before
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // No type check here, so this field is typed only as View.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MaxRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Checked against RecyclerView, so subclasses such as MaxRecyclerView are also accepted at
    // this id.
    target.recyclerChangchika = Utils.findRequiredViewAsType(source, R.id.recycler_changchika, "field 'recyclerChangchika'", RecyclerView.class);
    target.rlChangchika = Utils.findRequiredViewAsType(source, R.id.rl_changchika, "field 'rlChangchika'", RelativeLayout.class);
    target.rlKaquan = Utils.findRequiredViewAsType(source, R.id.rl_kaquan, "field 'rlKaquan'", RelativeLayout.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    target.ivHengfu = Utils.findRequiredViewAsType(source, R.id.iv_hengfu, "field 'ivHengfu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_goto_buy, "field 'rlGotoBuy' and method 'onViewClicked'");
    target.rlGotoBuy = Utils.castView(view, R.id.rl_goto_buy, "field 'rlGotoBuy'", RelativeLayout.class);
    view7f0905c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.recycler = null;
    target.smartRefreshLayout = null;
    target.recyclerChangchika = null;
    target.rlChangchika = null;
    target.rlKaquan = null;
    target.rlPgb = null;
    target.ivHengfu = null;
    target.rlGotoBuy = null;
    target.pb = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
  }
}
