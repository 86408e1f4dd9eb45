/*
 * Binds KaifaPiaoActivity's views by id and routes clicks on the back button and the four menu
 * rows to its onViewClicked(View). The one-argument constructor uses the window's decor view as
 * the search root, so it only works after setContentView; the two-argument constructor does the
 * lookups and installs debounced listeners, keeping each clicked view so unbind() can detach it.
 * unbind() nulls the activity's fields and the listeners and may run only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class KaifaPiaoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); null means the bindings were already released.
   */
  private KaifaPiaoActivity target;

  /**
   * Views carrying listeners installed here; kept because the activity's fields are cleared before
   * the listeners are removed.
   */
  private View imgBackView;
  private View rlSelectOrderView;
  private View rlChangyongfapiaotaitouView;
  private View tvHistoryView;
  private View rlHelpView;

  /**
   * Searches from the decor view, which contains the content layout along with the window's own
   * decorations.
   */
  public KaifaPiaoActivity_ViewBinding(KaifaPiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaifaPiaoActivity_ViewBinding(final KaifaPiaoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong type throws an IllegalStateException whose message names both the
    // field and the method, here imgBack and onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced: a second tap that arrives before the first click's re-enable has run is dropped,
    // so finish() or startActivity runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // Fields that take no clicks are only looked up, but the layout must still contain them or
    // construction throws.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_order, "field 'rlSelectOrder' and method 'onViewClicked'");
    target.rlSelectOrder = Utils.castView(view, R.id.rl_select_order, "field 'rlSelectOrder'", RelativeLayout.class);
    rlSelectOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changyongfapiaotaitou, "field 'rlChangyongfapiaotaitou' and method 'onViewClicked'");
    target.rlChangyongfapiaotaitou = Utils.castView(view, R.id.rl_changyongfapiaotaitou, "field 'rlChangyongfapiaotaitou'", RelativeLayout.class);
    rlChangyongfapiaotaitouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    // Cast to RelativeLayout to match the activity's field type; if tv_history were a TextView in
    // the layout, this cast would throw.
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", RelativeLayout.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KaifaPiaoActivity target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.rlSelectOrder = null;
    target.rlChangyongfapiaotaitou = null;
    target.tvHistory = null;
    target.rlHelp = null;

    // Removing each listener drops its captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlSelectOrderView.setOnClickListener(null);
    rlSelectOrderView = null;
    rlChangyongfapiaotaitouView.setOnClickListener(null);
    rlChangyongfapiaotaitouView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
  }
}
