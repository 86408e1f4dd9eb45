/*
 * Connects the view fields and click handling of UserCenterActivityOlder to the views of its
 * layout, and disconnects them again. The constructor looks up each required view by resource id
 * under a root view, casts it to the field's type and stores it on the target. Five of those views
 * also get a debouncing click listener that forwards to the target's single onViewClicked method.
 * This object keeps those five views so unbind can detach their listeners later. Binding must
 * happen after the layout exists, and unbind may run only once per binding, because a second call
 * throws.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.tablayout.CommonTabLayout;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.mine.widget.DisInterceptNestedScrollView;
import com.dradatec.haoshua.mine.widget.NoScrollViewPager;
import com.dradatec.haoshua.mine.widget.RoundProgressBar;

/**
 * Holds the activity being bound plus the five clickable views, which are all the state unbind
 * needs beyond the target's own fields.
 */
public class UserCenterActivityOlder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here marks the
   * bindings as already released.
   */
  private UserCenterActivityOlder target;

  /**
   * One of the five views that get a click listener, kept so unbind can remove it; the other view
   * fields below play the same role for their own clickable view.
   */
  private View view7f09034f;

  private View view7f090457;

  private View view7f090434;

  private View view7f090804;

  private View view7f0903a6;

  public UserCenterActivityOlder_ViewBinding(UserCenterActivityOlder target) {
    // Searches from the window's decor view, so every required id must already be present in the
    // activity's content, which means the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Callers binding against another root pass it as source. Any id below that is not found under
   * it makes the lookup throw IllegalStateException quoting the field description, so a layout
   * that drops or renames one of these ids fails here rather than later.
   */
  public UserCenterActivityOlder_ViewBinding(final UserCenterActivityOlder target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same found instance is stored on the target, given a
    // listener and saved for unbind.
    View view;
    // Besides checking that the view exists, the lookup checks that it can be cast to the given
    // class, so a different widget type under this id also makes the binding throw.
    target.ucZoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'ucZoomiv'", ImageView.class);
    target.userHeadContainer = Utils.findRequiredViewAsType(source, R.id.user_head_container, "field 'userHeadContainer'", RelativeLayout.class);
    target.fragUcInterestTv = Utils.findRequiredViewAsType(source, R.id.frag_uc_about_tv, "field 'fragUcInterestTv'", TextView.class);
    target.funcOrder = Utils.findRequiredViewAsType(source, R.id.func_order, "field 'funcOrder'", TextView.class);
    target.funcIntegral = Utils.findRequiredViewAsType(source, R.id.func_integral, "field 'funcIntegral'", TextView.class);
    target.funcPayment = Utils.findRequiredViewAsType(source, R.id.func_payment, "field 'funcPayment'", TextView.class);
    target.ivLocationIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'ivLocationIcon'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_distance_num, "field 'tvDistanceNum'", TextView.class);
    // Clickable views are found first as a plain View and cast in a second step, because the
    // uncast reference is the one that gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    // Saved here because unbind clears the listener through this reference, not through
    // target.ivCallPhone, which unbind has already set to null by then.
    view7f09034f = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same method with the clicked view, so the activity has to
        // branch on that view's id. Adding another clickable view means handling its id there too.
        target.onViewClicked(clickedView);
      }
    });
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
    // Same find, cast, save and listen sequence as the phone icon, here for the notice row.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    view7f090457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // The fans row follows the same sequence and also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.funcContainer = Utils.findRequiredViewAsType(source, R.id.func_container, "field 'funcContainer'", LinearLayout.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'middleLayout'", DisInterceptNestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleUcAvater = Utils.findRequiredViewAsType(source, R.id.title_uc_avater, "field 'titleUcAvater'", CircleImageView.class);
    target.titleUcTitle = Utils.findRequiredViewAsType(source, R.id.title_uc_title, "field 'titleUcTitle'", TextView.class);
    target.ucProgressbar = Utils.findRequiredViewAsType(source, R.id.uc_progressbar, "field 'ucProgressbar'", RoundProgressBar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.ucTablayout = Utils.findRequiredViewAsType(source, R.id.uc_tablayout, "field 'ucTablayout'", CommonTabLayout.class);
    target.tagRecyclerview = Utils.findRequiredViewAsType(source, R.id.tag_recyclerview, "field 'tagRecyclerview'", RecyclerView.class);
    target.tagOcreateLl = Utils.findRequiredViewAsType(source, R.id.tag_ocreate_ll, "field 'tagOcreateLl'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", DisInterceptNestedScrollView.class);
    target.ucViewpager = Utils.findRequiredViewAsType(source, R.id.uc_viewpager, "field 'ucViewpager'", NoScrollViewPager.class);
    target.ucAvater = Utils.findRequiredViewAsType(source, R.id.uc_avater, "field 'ucAvater'", CircleImageView.class);
    target.fragUcNicknameTv = Utils.findRequiredViewAsType(source, R.id.frag_uc_nickname_tv, "field 'fragUcNicknameTv'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.tvGopay = Utils.findRequiredViewAsType(source, R.id.tv_gopay, "field 'tvGopay'", TextView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
    target.rlCartBottom = Utils.findRequiredViewAsType(source, R.id.rl_cart_bottom, "field 'rlCartBottom'", RelativeLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // The ranking list text is clickable as well and joins the views routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_ranking_list, "field 'tvRankingList' and method 'onViewClicked'");
    target.tvRankingList = Utils.castView(view, R.id.tv_ranking_list, "field 'tvRankingList'", TextView.class);
    view7f090804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last of the five clickable views; every field bound after this one gets no listener.
    view = Utils.findRequiredView(source, R.id.iv_threePoint, "field 'ivHhreePoint' and method 'onViewClicked'");
    target.ivHhreePoint = Utils.castView(view, R.id.iv_threePoint, "field 'ivHhreePoint'", ImageView.class);
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookups like this one only assign the field and keep no reference here, so unbind only
    // has to set them to null.
    target.imgGuanzhu = Utils.findRequiredViewAsType(source, R.id.img_guanzhu, "field 'imgGuanzhu'", ImageView.class);
    target.tvGuanzhu2 = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu2, "field 'tvGuanzhu2'", TextView.class);
    target.llearGuanzhu = Utils.findRequiredViewAsType(source, R.id.llear_guanzhu, "field 'llearGuanzhu'", LinearLayout.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    target.recyclerEatCard = Utils.findRequiredViewAsType(source, R.id.recycler_eat_card, "field 'recyclerEatCard'", RecyclerView.class);
    target.rlEatCard = Utils.findRequiredViewAsType(source, R.id.rl_eat_card, "field 'rlEatCard'", RelativeLayout.class);
  }

  /**
   * Drops the target's view references and the listeners that the constructor installed.
   */
  @Override
  public void unbind() {
    UserCenterActivityOlder target = this.target;
    // A second call fails here instead of doing nothing, so callers must track whether they have
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above rejects any later call even if a
    // step below throws.
    this.target = null;

    // Every field the constructor assigned is reset to null, clickable and plain views alike; a
    // field added to the constructor needs a matching line here.
    target.ucZoomiv = null;
    target.userHeadContainer = null;
    target.fragUcInterestTv = null;
    target.funcOrder = null;
    target.funcIntegral = null;
    target.funcPayment = null;
    target.ivLocationIcon = null;
    target.tvLocation = null;
    target.tvDistanceNum = null;
    target.ivCallPhone = null;
    target.tvWorkTime = null;
    target.tvDesc = null;
    target.llBusinessInfo = null;
    target.tvNotice = null;
    target.tvNoticeNum = null;
    target.llNotice = null;
    target.tvFans = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tvZan = null;
    target.tvZanNum = null;
    target.funcContainer = null;
    target.middleLayout = null;
    target.toolbar = null;
    target.titleUcAvater = null;
    target.titleUcTitle = null;
    target.ucProgressbar = null;
    target.imgBack = null;
    target.titleLayout = null;
    target.appbarLayout = null;
    target.ucTablayout = null;
    target.tagRecyclerview = null;
    target.tagOcreateLl = null;
    target.scroll = null;
    target.ucViewpager = null;
    target.ucAvater = null;
    target.fragUcNicknameTv = null;
    target.tvUserId = null;
    target.tvGuanzhu = null;
    target.container = null;
    target.checkboxAll = null;
    target.tvGopay = null;
    target.tvAddToCart = null;
    target.tvTotalCount = null;
    target.tvTotalText = null;
    target.rlCartBottom = null;
    target.llLocation = null;
    target.tvRankingList = null;
    target.ivHhreePoint = null;
    target.imgGuanzhu = null;
    target.tvGuanzhu2 = null;
    target.llearGuanzhu = null;
    target.rlPgb = null;
    target.recyclerEatCard = null;
    target.rlEatCard = null;

    // The listeners are anonymous classes that capture target, so views that outlive the binding
    // could still reach the activity through them. Removing the listeners and setting the saved
    // views to null breaks that link.
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090804.setOnClickListener(null);
    view7f090804 = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
  }
}
