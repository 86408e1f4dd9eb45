/*
 * Binds the history screen's views to fields on the activity and sends back-image clicks to its
 * no-argument onViewClicked(). The constructor looks up each id in the given root, casts it and
 * stores it on the target. unbind() undoes all of it and may run only once per binding.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class FapiaoHistoryActivity_ViewBinding implements Unbinder {
  private FapiaoHistoryActivity target;

  /**
   * Holds the back image so unbind() can detach the click listener set on it.
   */
  private View view2131297028;

  public FapiaoHistoryActivity_ViewBinding(FapiaoHistoryActivity target) {
    // With no root given, views are searched in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FapiaoHistoryActivity_ViewBinding(final FapiaoHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error raised for a missing view
    // tells which binding needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131297028 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNoFapiaoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_fapiao_history, "field 'tvNoFapiaoHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    FapiaoHistoryActivity target = this.target;
    // A second call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.recycler = null;
    target.tvNoFapiaoHistory = null;

    view2131297028.setOnClickListener(null);
    view2131297028 = null;
  }
}
