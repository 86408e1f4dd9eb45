/*
 * Looks up the ranking screen's views by resource id, stores them in the activity's fields, and
 * wires three buttons to the activity's onViewClicked handler using ButterKnife. The constructor
 * must run after the activity's layout is inflated, and unbind reverses every assignment. The
 * views kept in the three view fields are retained only so unbind can detach their click
 * listeners.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;

public class RankingListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private RankingListActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the two view
   * fields below.
   */
  private View view2131755684;

  private View view2131755851;

  private View view2131755701;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have been
   * called or the required lookups fail.
   */
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131755684 = view;
    // The debouncing listener filters rapid repeated clicks. All three clickable views forward to
    // the same onViewClicked, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup both finds and casts, so a view whose type differs from the field's declared
    // class fails here rather than later at use.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgUserIconTwo = Utils.findRequiredViewAsType(source, R.id.img_userIcon_Two, "field 'imgUserIconTwo'", RoundAngleImageView.class);
    target.tvUserNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_UserName_Two, "field 'tvUserNameTwo'", TextView.class);
    target.tvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_money_Two, "field 'tvMoneyTwo'", TextView.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linear_Two, "field 'linearTwo'", LinearLayout.class);
    target.imgUserIconOne = Utils.findRequiredViewAsType(source, R.id.img_userIcon_One, "field 'imgUserIconOne'", RoundAngleImageView.class);
    target.tvUserNameOne = Utils.findRequiredViewAsType(source, R.id.tv_UserName_One, "field 'tvUserNameOne'", TextView.class);
    target.tvMoneyOne = Utils.findRequiredViewAsType(source, R.id.tv_money_One, "field 'tvMoneyOne'", TextView.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.linear_One, "field 'linearOne'", LinearLayout.class);
    target.imgUserIconThree = Utils.findRequiredViewAsType(source, R.id.img_userIcon_Three, "field 'imgUserIconThree'", RoundAngleImageView.class);
    target.tvUserNameThree = Utils.findRequiredViewAsType(source, R.id.tv_UserName_Three, "field 'tvUserNameThree'", TextView.class);
    target.tvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_money_Three, "field 'tvMoneyThree'", TextView.class);
    target.linearThree = Utils.findRequiredViewAsType(source, R.id.linear_Three, "field 'linearThree'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.linearHaveDate = Utils.findRequiredViewAsType(source, R.id.linearHaveDate, "field 'linearHaveDate'", LinearLayout.class);
    target.tvIdBottom = Utils.findRequiredViewAsType(source, R.id.tv_id_bottom, "field 'tvIdBottom'", TextView.class);
    target.imgIconBottom = Utils.findRequiredViewAsType(source, R.id.img_Icon_bottom, "field 'imgIconBottom'", RoundAngleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvMoneyBottom = Utils.findRequiredViewAsType(source, R.id.tv_money_bottom, "field 'tvMoneyBottom'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    // The same pattern as the back image: the field gets the cast view while the uncast reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_dashang_right, "field 'btnDashangRight' and method 'onViewClicked'");
    target.btnDashangRight = Utils.castView(view, R.id.btn_dashang_right, "field 'btnDashangRight'", Button.class);
    view2131755851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dashang, "field 'btnDashang' and method 'onViewClicked'");
    target.btnDashang = Utils.castView(view, R.id.btn_dashang, "field 'btnDashang'", Button.class);
    view2131755701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The no-data container is bound last but, like every lookup here, is required, so a layout
    // lacking it fails construction.
    target.linearNoDate = Utils.findRequiredViewAsType(source, R.id.linearNoDate, "field 'linearNoDate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind call fails fast instead of silently dereferencing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so the check above catches any later call even
    // though the activity's fields are cleared afterwards.
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.imgUserIconTwo = null;
    target.tvUserNameTwo = null;
    target.tvMoneyTwo = null;
    target.linearTwo = null;
    target.imgUserIconOne = null;
    target.tvUserNameOne = null;
    target.tvMoneyOne = null;
    target.linearOne = null;
    target.imgUserIconThree = null;
    target.tvUserNameThree = null;
    target.tvMoneyThree = null;
    target.linearThree = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.linearHaveDate = null;
    target.tvIdBottom = null;
    target.imgIconBottom = null;
    target.tvNickName = null;
    target.tvMoneyBottom = null;
    target.llBottom = null;
    target.btnDashangRight = null;
    target.btnDashang = null;
    target.linearNoDate = null;

    // The listeners capture the activity, so removing them keeps the retained views from holding
    // the activity after unbinding.
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755851.setOnClickListener(null);
    view2131755851 = null;
    view2131755701.setOnClickListener(null);
    view2131755701 = null;
  }
}
