/*
 * Binds TiXianSucessActivity's fields to views found under the decor view or a given root. It
 * attaches debouncing listeners that forward clicks on the back arrow and the confirm button to
 * onViewClicked. unbind nulls the ten fields, detaches both listeners, and throws if the binding
 * was already cleared.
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

public class TiXianSucessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
   */
  private TiXianSucessActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View imgBackClick;
  private View confirmClick;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public TiXianSucessActivity_ViewBinding(TiXianSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXianSucessActivity_ViewBinding(final TiXianSucessActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.rlSucess = Utils.findRequiredViewAsType(source, R.id.rl_sucess, "field 'rlSucess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmClick = view;
    // Same forwarding as the back arrow; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiXianSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.image = null;
    target.textView = null;
    target.tip = null;
    target.rlSucess = null;
    target.confirm = null;

    // Detaching the listeners releases their captured reference to the activity.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
