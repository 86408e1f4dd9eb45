/*
 * Looks up each required view of a FujinFragment layout by id, stores it in the fragment's fields,
 * and routes clicks on the four option rows (llMeishi, llJiage, llJuli, llHaoping) to the
 * fragment's single onViewClicked(View) handler. The constructor does all lookups in one pass
 * against the supplied root view, and unbind() later clears every field and detaches the four
 * click listeners. The four clickable views are also held in this object's own fields, so unbind()
 * can still reach them after the fragment's fields have been nulled. Construction needs the
 * fragment's view to already exist, and unbind() may be called only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding through one handle.
 */
public class FujinFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings were already
   * released.
   */
  private FujinFragment target;

  /**
   * Views that got a click listener from this binding; kept so unbind() can detach them, because
   * the target's matching fields are cleared first.
   */
  private View llMeishiView;
  private View llJiageView;
  private View llJuliView;
  private View llHaopingView;

  /**
   * The source must be the root view containing every id below. A missing id or a wrong view type
   * makes Utils throw an IllegalStateException naming the field, so a layout that drops one of
   * these ids fails here rather than at first use.
   */
  public FujinFragment_ViewBinding(final FujinFragment target, View source) {
    this.target = target;

    // Reused temporary for the four views that need both a field and a click listener.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cartSmartRefesh = Utils.findRequiredViewAsType(source, R.id.cart_smart_refesh, "field 'cartSmartRefesh'", SmartRefreshLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvMeishi = Utils.findRequiredViewAsType(source, R.id.tv_meishi, "field 'tvMeishi'", TextView.class);
    // Each clickable row is found once as a plain View and then cast for the field, so the same
    // instance gets the listener and is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.ll_meishi, "field 'llMeishi' and method 'onViewClicked'");
    target.llMeishi = Utils.castView(view, R.id.ll_meishi, "field 'llMeishi'", LinearLayout.class);
    llMeishiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending, so a quick double tap calls onViewClicked once. All four rows share that one
    // handler, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jiage, "field 'llJiage' and method 'onViewClicked'");
    target.llJiage = Utils.castView(view, R.id.ll_jiage, "field 'llJiage'", LinearLayout.class);
    llJiageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_juli, "field 'llJuli' and method 'onViewClicked'");
    target.llJuli = Utils.castView(view, R.id.ll_juli, "field 'llJuli'", LinearLayout.class);
    llJuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHaoping = Utils.findRequiredViewAsType(source, R.id.tv_haoping, "field 'tvHaoping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_haoping, "field 'llHaoping' and method 'onViewClicked'");
    target.llHaoping = Utils.castView(view, R.id.ll_haoping, "field 'llHaoping'", LinearLayout.class);
    llHaopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.recycleTop = Utils.findRequiredViewAsType(source, R.id.recycle_top, "field 'recycleTop'", RecyclerView.class);
    target.ivIndicator1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_1, "field 'ivIndicator1'", ImageView.class);
    target.ivIndicator2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_2, "field 'ivIndicator2'", ImageView.class);
    target.ivIndicator3 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_3, "field 'ivIndicator3'", ImageView.class);
    target.ivIndicator4 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_4, "field 'ivIndicator4'", ImageView.class);
    // viewCover is kept as a plain View, so any view type under that id is accepted.
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.tvShowNoMatchData = Utils.findRequiredViewAsType(source, R.id.tv_show_no_match_data, "field 'tvShowNoMatchData'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
  }

  @Override
  public void unbind() {
    FujinFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.recyclerview = null;
    target.cartSmartRefesh = null;
    target.rlSearch = null;
    target.ivSearch = null;
    target.tvMeishi = null;
    target.llMeishi = null;
    target.tvJiage = null;
    target.llJiage = null;
    target.tvJuli = null;
    target.llJuli = null;
    target.tvHaoping = null;
    target.llHaoping = null;
    target.llSelect = null;
    target.line = null;
    target.recycleTop = null;
    target.ivIndicator1 = null;
    target.ivIndicator2 = null;
    target.ivIndicator3 = null;
    target.ivIndicator4 = null;
    target.viewCover = null;
    target.tvShowNoMatchData = null;
    target.edittext = null;

    // Each listener holds a reference to target; removing it lets the fragment be collected even
    // if the views outlive it.
    llMeishiView.setOnClickListener(null);
    llMeishiView = null;
    llJiageView.setOnClickListener(null);
    llJiageView = null;
    llJuliView.setOnClickListener(null);
    llJuliView = null;
    llHaopingView.setOnClickListener(null);
    llHaopingView = null;
  }
}
