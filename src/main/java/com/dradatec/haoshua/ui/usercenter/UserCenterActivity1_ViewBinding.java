/*
 * Binds the views of the UserCenterActivity1 layout to the activity's fields, wires click
 * handling, and undoes both on request. The constructor looks up each view by resource id under a
 * source view through ButterKnife's Utils and casts it to the field's declared type. Seven
 * clickable views also get a DebouncingOnClickListener that forwards to target.onViewClicked.
 * Those seven views are also kept in this object's own fields, so unbind() can first null every
 * activity field and then detach each listener. A binding is single-use: the first unbind() clears
 * it and any later call throws.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.mine.widget.DisInterceptNestedScrollView;
import com.dradatec.haoshua.mine.widget.NoScrollViewPager;
import com.dradatec.haoshua.mine.widget.RoundProgressBar;

/**
 * Implements ButterKnife's Unbinder, so the activity can release every bound view reference with
 * one unbind() call instead of nulling fields itself.
 */
public class UserCenterActivity1_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value means the bindings are already cleared, and
   * unbind() relies on that to reject a second call.
   */
  private UserCenterActivity1 target;

  /**
   * Each of these seven View fields keeps a clickable view that received a listener in the
   * constructor, so unbind() can remove it. The activity's own field for the same view is nulled
   * separately, so both references must be cleared.
   */
  private View view2131756029;

  private View view2131757736;

  private View view2131756025;

  private View view2131757771;

  private View view2131757747;

  private View view2131757751;

  private View view2131757753;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window's
   * content. The content must already be set before this runs, or the first required lookup
   * throws.
   */
  public UserCenterActivity1_ViewBinding(UserCenterActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below passes a description string naming the field, and for clickable views the
   * handler method. ButterKnife uses it in the exception message, so a failure names exactly what
   * was missing.
   */
  public UserCenterActivity1_ViewBinding(final UserCenterActivity1 target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view: found once, cast into the activity
    // field, stored in this object's field, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class. A bound field is therefore never left silently null by
    // this constructor.
    target.ucZoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'ucZoomiv'", ImageView.class);
    target.userHeadContainer = Utils.findRequiredViewAsType(source, R.id.user_head_container, "field 'userHeadContainer'", RelativeLayout.class);
    // The field name and the id differ here (fragUcInterestTv is bound from frag_uc_about_tv).
    // Search by id, not by field name, when changing the layout.
    target.fragUcInterestTv = Utils.findRequiredViewAsType(source, R.id.frag_uc_about_tv, "field 'fragUcInterestTv'", TextView.class);
    target.funcOrder = Utils.findRequiredViewAsType(source, R.id.func_order, "field 'funcOrder'", TextView.class);
    target.funcIntegral = Utils.findRequiredViewAsType(source, R.id.func_integral, "field 'funcIntegral'", TextView.class);
    target.funcPayment = Utils.findRequiredViewAsType(source, R.id.func_payment, "field 'funcPayment'", TextView.class);
    target.ivLocationIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'ivLocationIcon'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_distance_num, "field 'tvDistanceNum'", TextView.class);
    // Lookup and cast are split for clickable views so the same View reference can fill the
    // activity field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    // Stored before the listener is attached, so unbind() can reach this view to remove the
    // listener again.
    view2131756025 = view;
    // The debouncing base class filters rapid repeat clicks before doClick runs, so a quick double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked, passing the clicked view. The
        // handler must tell the seven views apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
    // Same pattern as the phone icon: a required lookup, then a cast into the activity field, a
    // saved reference, and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    view2131757753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // Shares the single onViewClicked handler with the other six clickable views, so adding a case
    // there is enough to handle this view differently.
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    view2131757751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.funcContainer = Utils.findRequiredViewAsType(source, R.id.func_container, "field 'funcContainer'", LinearLayout.class);
    // middleLayout and scroll (bound below) both use DisInterceptNestedScrollView but come from
    // different ids, so they are two separate views.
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
    target.ucAvater = Utils.findRequiredViewAsType(source, R.id.uc_avater, "field 'ucAvater'", RoundAngleImageView.class);
    target.fragUcNicknameTv = Utils.findRequiredViewAsType(source, R.id.frag_uc_nickname_tv, "field 'fragUcNicknameTv'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.tvGopay = Utils.findRequiredViewAsType(source, R.id.tv_gopay, "field 'tvGopay'", TextView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
    target.rlCartBottom = Utils.findRequiredViewAsType(source, R.id.rl_cart_bottom, "field 'rlCartBottom'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // The ranking-list text is one of the seven views whose listener unbind() must later remove.
    view = Utils.findRequiredView(source, R.id.tv_ranking_list, "field 'tvRankingList' and method 'onViewClicked'");
    target.tvRankingList = Utils.castView(view, R.id.tv_ranking_list, "field 'tvRankingList'", TextView.class);
    view2131757747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is spelled ivHhreePoint while the id is iv_threePoint. The activity declares the
    // field under this exact name, so the spelling must stay the same in both places.
    view = Utils.findRequiredView(source, R.id.iv_threePoint, "field 'ivHhreePoint' and method 'onViewClicked'");
    target.ivHhreePoint = Utils.castView(view, R.id.iv_threePoint, "field 'ivHhreePoint'", ImageView.class);
    view2131756029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgGuanzhu = Utils.findRequiredViewAsType(source, R.id.img_guanzhu, "field 'imgGuanzhu'", ImageView.class);
    target.tvGuanzhu2 = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu2, "field 'tvGuanzhu2'", TextView.class);
    target.llearGuanzhu = Utils.findRequiredViewAsType(source, R.id.llear_guanzhu, "field 'llearGuanzhu'", LinearLayout.class);
    target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
    target.recyclerEatCard = Utils.findRequiredViewAsType(source, R.id.recycler_eat_card, "field 'recyclerEatCard'", RecyclerView.class);
    target.rlEatCard = Utils.findRequiredViewAsType(source, R.id.rl_eat_card, "field 'rlEatCard'", RelativeLayout.class);
    target.llShopYingye = Utils.findRequiredViewAsType(source, R.id.ll_shop_yingye, "field 'llShopYingye'", LinearLayout.class);
    target.rlShopInfo = Utils.findRequiredViewAsType(source, R.id.rl_shop_info, "field 'rlShopInfo'", RelativeLayout.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field 'rlPersonInfo'", RelativeLayout.class);
    // Plain findRequiredView with no type argument, because the field is declared as a bare View
    // and needs no cast.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.llChangChika = Utils.findRequiredViewAsType(source, R.id.ll_chang_chika, "field 'llChangChika'", LinearLayout.class);
    target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llHuiyuanAndYouxiang = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_and_youxiang, "field 'llHuiyuanAndYouxiang'", LinearLayout.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    // Also bound as a bare View, so any view class in the layout under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvFansPerson = Utils.findRequiredViewAsType(source, R.id.tv_fans_person, "field 'tvFansPerson'", TextView.class);
    target.tvFansNumPerson = Utils.findRequiredViewAsType(source, R.id.tv_fans_num_person, "field 'tvFansNumPerson'", TextView.class);
    // The two person-variant clickable views below bring the count to seven listeners. unbind()
    // clears all of them.
    view = Utils.findRequiredView(source, R.id.ll_fans_person, "field 'llFansPerson' and method 'onViewClicked'");
    target.llFansPerson = Utils.castView(view, R.id.ll_fans_person, "field 'llFansPerson'", LinearLayout.class);
    view2131757771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoticePerson = Utils.findRequiredViewAsType(source, R.id.tv_notice_person, "field 'tvNoticePerson'", TextView.class);
    target.tvNoticeNumPerson = Utils.findRequiredViewAsType(source, R.id.tv_notice_num_person, "field 'tvNoticeNumPerson'", TextView.class);
    // Its listener is attached and its reference saved in the same order as the other six.
    // unbind() removes them in a different order, which does not matter because each removal is
    // independent.
    view = Utils.findRequiredView(source, R.id.ll_notice_person, "field 'llNoticePerson' and method 'onViewClicked'");
    target.llNoticePerson = Utils.castView(view, R.id.ll_notice_person, "field 'llNoticePerson'", LinearLayout.class);
    view2131757736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZanPerson = Utils.findRequiredViewAsType(source, R.id.tv_zan_person, "field 'tvZanPerson'", TextView.class);
    target.tvZanNumPerson = Utils.findRequiredViewAsType(source, R.id.tv_zan_num_person, "field 'tvZanNumPerson'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The field is typed TextView, so the layout element under btn_ZJ_MD must be a TextView or a
    // subclass; otherwise the cast throws.
    target.btnZJMD = Utils.findRequiredViewAsType(source, R.id.btn_ZJ_MD, "field 'btnZJMD'", TextView.class);
    target.rlZJMD = Utils.findRequiredViewAsType(source, R.id.rl_ZJ_MD, "field 'rlZJMD'", RelativeLayout.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    target.imgGuanzhuPerson = Utils.findRequiredViewAsType(source, R.id.img_guanzhu_person, "field 'imgGuanzhuPerson'", ImageView.class);
    target.tvGuanzhuPerson = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_person, "field 'tvGuanzhuPerson'", TextView.class);
    target.tvGuanzhu2Person = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu2_person, "field 'tvGuanzhu2Person'", TextView.class);
    // If any lookup in this constructor throws, the object is never returned. Fields and listeners
    // set before the failure stay in place, and no binding exists to unbind them.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  /**
   * Must be called at most once, typically when the activity is torn down, so the activity stops
   * holding views it no longer shows.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared right away while the rest of the method still
    // reaches the activity.
    UserCenterActivity1 target = this.target;
    // A second call finds the field already null and throws. Callers must not unbind twice, for
    // example from two lifecycle callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even if a later step fails, a repeat call still
    // reports that the bindings are cleared.
    this.target = null;

    // Nulls every view field that the constructor assigned on the activity, in declaration order.
    // Any field added to the constructor needs a matching line here, or that view stays referenced
    // after unbind.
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
    target.llShopYingye = null;
    target.rlShopInfo = null;
    target.rlPersonInfo = null;
    target.viewLine1 = null;
    target.llChangChika = null;
    target.ivMyHead = null;
    target.tvUserName = null;
    target.llHuiyuanAndYouxiang = null;
    target.tvUserIntro = null;
    target.ll1 = null;
    target.line = null;
    target.tvFansPerson = null;
    target.tvFansNumPerson = null;
    target.llFansPerson = null;
    target.tvNoticePerson = null;
    target.tvNoticeNumPerson = null;
    target.llNoticePerson = null;
    target.tvZanPerson = null;
    target.tvZanNumPerson = null;
    target.text = null;
    target.viewLine2 = null;
    target.pb = null;
    target.btnZJMD = null;
    target.rlZJMD = null;
    target.rlBottomBar = null;
    target.imgGuanzhuPerson = null;
    target.tvGuanzhuPerson = null;
    target.tvGuanzhu2Person = null;
    target.llTop = null;

    // Each anonymous listener captures the activity through target. Setting the listener to null
    // breaks the link from view back to activity, and dropping the saved reference ends this
    // object's own hold on the view.
    view2131756025.setOnClickListener(null);
    view2131756025 = null;
    view2131757753.setOnClickListener(null);
    view2131757753 = null;
    view2131757751.setOnClickListener(null);
    view2131757751 = null;
    view2131757747.setOnClickListener(null);
    view2131757747 = null;
    view2131756029.setOnClickListener(null);
    view2131756029 = null;
    view2131757771.setOnClickListener(null);
    view2131757771 = null;
    view2131757736.setOnClickListener(null);
    // After this, the object holds no views and no activity. It cannot be rebound and must be
    // replaced by a new binding.
    view2131757736 = null;
  }
}
