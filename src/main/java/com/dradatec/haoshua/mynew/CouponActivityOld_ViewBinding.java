/*
 * Connects a CouponActivityOld to its layout. The constructor finds each required view by resource
 * id in the source tree, casts it to the field's declared type and stores it on the activity. It
 * attaches debounced click listeners to the back image and to the go-to-buy layout, and both
 * forward to onViewClicked. unbind undoes all of this: it clears the target, nulls every view
 * field and removes both listeners. It works once per instance, and a second call throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class CouponActivityOld_ViewBinding implements Unbinder {
  private CouponActivityOld target;

  /**
   * Keeps the back view so unbind can remove its click listener after the activity's fields are
   * nulled.
   */
  private View view7f090304;

  /**
   * Keeps the go-to-buy view for the same reason as the back view.
   */
  private View view7f0905c2;

  @UiThread
  public CouponActivityOld_ViewBinding(CouponActivityOld target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below fails with an IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivityOld_ViewBinding(final CouponActivityOld target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted description only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of widget type
    // fails here rather than at first use.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090304 = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MaxRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Requires the view at recycler_changchika to be a MaxRecyclerView; a plain RecyclerView there
    // fails the type check.
    target.recyclerChangchika = Utils.findRequiredViewAsType(source, R.id.recycler_changchika, "field 'recyclerChangchika'", MaxRecyclerView.class);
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
    CouponActivityOld target = this.target;
    // The null target marks an already-unbound instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failing or repeated call cannot rebind or double-clear.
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

    // Removing the listeners releases the anonymous listeners, which hold the activity through the
    // final target parameter.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
  }
}
