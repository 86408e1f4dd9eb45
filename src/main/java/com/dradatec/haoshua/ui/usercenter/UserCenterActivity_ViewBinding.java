/*
 * Looks up the user center screen's views from one root view and stores each in a field of the
 * UserCenterActivity. Seven of those views also get click listeners that pass the click on to the
 * activity's onViewClicked. The constructor has to run before the activity uses any bound field.
 * unbind has to run once, when the views are discarded: it nulls every field, removes the
 * listeners and drops this object's own references. The target field records which phase the
 * binding is in, non-null while bound and null after unbind.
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
 * 用户中心
 */

public class UserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. It is set only by the constructor and cleared only
     * by unbind, and unbind uses a null value here to detect that it already ran.
     */
    private UserCenterActivity target;

    /**
     * Untyped references to the seven views given click listeners. They are kept only so unbind
     * can detach those listeners later. Each is assigned right after its view is found and cast in
     * the constructor.
     */
    private View view7f09034f;
    private View view7f090457;
    private View view7f090434;
    private View view7f090804;
    private View view7f0903a6;
    private View view7f090435;
    private View view7f090458;

    /**
     * Binds against the window's decor view, so each id is searched across the whole window
     * content. The activity's content must already be inflated when this runs, or the first
     * required lookup throws.
     */
    public UserCenterActivity_ViewBinding(UserCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the fields top to bottom. Each required lookup throws if its id is not found under
     * source, or if the view is not of the requested class; the quoted description names the field
     * in that error. A throw partway through leaves the earlier fields already set on the activity
     * and returns no binding that could clear them.
     */
    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        // Stored first because every binding below writes straight into the activity, and unbind
        // later reaches the same activity through this field.
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. For example, if
        // uc_zoomiv were inflated as a TextView, the cast to ImageView would fail with an error
        // that mentions field 'ucZoomiv'.
        target.ucZoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'ucZoomiv'", ImageView.class);
        target.userHeadContainer = Utils.findRequiredViewAsType(source, R.id.user_head_container, "field 'userHeadContainer'", RelativeLayout.class);
        target.fragUcInterestTv = Utils.findRequiredViewAsType(source, R.id.frag_uc_about_tv, "field 'fragUcInterestTv'", TextView.class);
        target.funcOrder = Utils.findRequiredViewAsType(source, R.id.func_order, "field 'funcOrder'", TextView.class);
        target.funcIntegral = Utils.findRequiredViewAsType(source, R.id.func_integral, "field 'funcIntegral'", TextView.class);
        target.funcPayment = Utils.findRequiredViewAsType(source, R.id.func_payment, "field 'funcPayment'", TextView.class);
        target.ivLocationIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'ivLocationIcon'", ImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_distance_num, "field 'tvDistanceNum'", TextView.class);
        // A view that also takes a click is found untyped first and cast afterwards. The untyped
        // View is the one the listener is set on and the one saved for unbind. The description
        // names both the field and the method, so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
        target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        // Saved so unbind can clear this view's listener.
        view7f09034f = view;
        // The listener is a DebouncingOnClickListener, so clicks reach doClick only when the
        // library does not treat them as repeats. Handlers in the activity can therefore assume
        // rapid repeat taps are filtered before they arrive.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven click bindings call this same method with the clicked view. To act
                // differently per view, the activity has to branch on v, for instance on its id.
                target.onViewClicked(v);
            }
        });

        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
        // Same four steps as the call button: untyped lookup, cast into the field, save the raw
        // reference, attach a listener that forwards to onViewClicked.
        View view2 = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
        target.llNotice = Utils.castView(view2, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        view7f090457 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        // Third click binding. Its saved reference is cleared in unbind alongside the others.
        View view3 = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
        target.llFans = Utils.castView(view3, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        view7f090434 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        target.funcContainer = Utils.findRequiredViewAsType(source, R.id.func_container, "field 'funcContainer'", LinearLayout.class);
        // middleLayout and scroll, further down, are two different ids bound to the same custom
        // scroll view class. Changing that class's behaviour affects both.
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
        // Ends the first group of plain bindings. Each group below also has a matching block of
        // null assignments in unbind.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);

        // Cart bar views. Like every required binding here, these ids must exist in the inflated
        // layout even when the screen keeps them hidden, because a missing id throws during
        // binding.
        target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
        target.tvGopay = Utils.findRequiredViewAsType(source, R.id.tv_gopay, "field 'tvGopay'", TextView.class);
        target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
        target.rlCartBottom = Utils.findRequiredViewAsType(source, R.id.rl_cart_bottom, "field 'rlCartBottom'", LinearLayout.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);

        // Fourth click binding. The local variable name differs from the earlier ones, but the
        // lookup, cast, saved reference and forwarding listener follow the same pattern.
        View tvRankView = Utils.findRequiredView(source, R.id.tv_ranking_list, "field 'tvRankingList' and method 'onViewClicked'");
        target.tvRankingList = Utils.castView(tvRankView, R.id.tv_ranking_list, "field 'tvRankingList'", TextView.class);
        view7f090804 = tvRankView;
        tvRankView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            }
        );
        // Binds id iv_threePoint into field ivHhreePoint. The two names differ, so trace this view
        // in the layout by the id rather than the field name.
        View tvImgPoint = Utils.findRequiredView(source, R.id.iv_threePoint, "field 'ivHhreePoint' and method 'onViewClicked'");
        target.ivHhreePoint = Utils.castView(tvImgPoint, R.id.iv_threePoint, "field 'ivHhreePoint'", ImageView.class);
        view7f0903a6 = tvImgPoint;
        tvImgPoint.setOnClickListener(new DebouncingOnClickListener() {
                                                  @Override
                                                  public void doClick(View v) {
                                                      target.onViewClicked(v);
                                                  }
                                              }
        );

        // Plain bindings again. None of these views gets a listener here, so any click handling
        // for them has to be set up by the activity itself.
        target.imgGuanzhu = Utils.findRequiredViewAsType(source, R.id.img_guanzhu, "field 'imgGuanzhu'", ImageView.class);
        target.tvGuanzhu2 = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu2, "field 'tvGuanzhu2'", TextView.class);
        target.llearGuanzhu = Utils.findRequiredViewAsType(source, R.id.llear_guanzhu, "field 'llearGuanzhu'", LinearLayout.class);
        target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
        target.recyclerEatCard = Utils.findRequiredViewAsType(source, R.id.recycler_eat_card, "field 'recyclerEatCard'", RecyclerView.class);
        target.rlEatCard = Utils.findRequiredViewAsType(source, R.id.rl_eat_card, "field 'rlEatCard'", RelativeLayout.class);

        target.llShopYingye = Utils.findRequiredViewAsType(source, R.id.ll_shop_yingye, "field 'llShopYingye'", LinearLayout.class);
        target.rlShopInfo = Utils.findRequiredViewAsType(source, R.id.rl_shop_info, "field 'rlShopInfo'", RelativeLayout.class);
        target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field 'rlPersonInfo'", RelativeLayout.class);
        // findRequiredView without a class returns a plain View. That fits fields declared as
        // View, so no cast step is needed.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
        target.llChangChika = Utils.findRequiredViewAsType(source, R.id.ll_chang_chika, "field 'llChangChika'", LinearLayout.class);

        // Person profile views. Several of them mirror the shop views above with a Person suffix,
        // and each has its own id, field and null assignment in unbind.
        target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.llHuiyuanAndYouxiang = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_and_youxiang, "field 'llHuiyuanAndYouxiang'", LinearLayout.class);
        target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvFansPerson = Utils.findRequiredViewAsType(source, R.id.tv_fans_person, "field 'tvFansPerson'", TextView.class);
        target.tvFansNumPerson = Utils.findRequiredViewAsType(source, R.id.tv_fans_num_person, "field 'tvFansNumPerson'", TextView.class);
        // Sixth click binding, on the person fans row. Its raw reference goes into view7f090435
        // for unbind.
        View tv_FansPerson = Utils.findRequiredView(source, R.id.ll_fans_person, "field 'llFansPerson' and method 'onViewClicked'");
        target.llFansPerson = Utils.castView(tv_FansPerson, R.id.ll_fans_person, "field 'llFansPerson'", LinearLayout.class);
        view7f090435 = tv_FansPerson;
        tv_FansPerson.setOnClickListener(new DebouncingOnClickListener() {
                                             @Override
                                             public void doClick(View v) {
                                                 target.onViewClicked(v);
                                             }
                                         }
        );
        target.tvNoticePerson = Utils.findRequiredViewAsType(source, R.id.tv_notice_person, "field 'tvNoticePerson'", TextView.class);
        target.tvNoticeNumPerson = Utils.findRequiredViewAsType(source, R.id.tv_notice_num_person, "field 'tvNoticeNumPerson'", TextView.class);
        // Seventh and last click binding, on the person notice row. Its raw reference goes into
        // view7f090458.
        View tv_NoticePerson = Utils.findRequiredView(source, R.id.ll_notice_person, "field 'llNoticePerson' and method 'onViewClicked'");
        target.llNoticePerson = Utils.castView(tv_NoticePerson, R.id.ll_notice_person, "field 'llNoticePerson'", LinearLayout.class);
        view7f090458 = tv_NoticePerson;
        tv_NoticePerson.setOnClickListener(new DebouncingOnClickListener() {
                                          @Override
                                          public void doClick(View v) {
                                              target.onViewClicked(v);
                                          }
                                      }
        );
        target.tvZanPerson = Utils.findRequiredViewAsType(source, R.id.tv_zan_person, "field 'tvZanPerson'", TextView.class);
        target.tvZanNumPerson = Utils.findRequiredViewAsType(source, R.id.tv_zan_num_person, "field 'tvZanNumPerson'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.btnZJMD = Utils.findRequiredViewAsType(source, R.id.btn_ZJ_MD, "field 'btnZJMD'", TextView.class);
        target.rlZJMD = Utils.findRequiredViewAsType(source, R.id.rl_ZJ_MD, "field 'rlZJMD'", RelativeLayout.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);

        target.imgGuanzhuPerson = Utils.findRequiredViewAsType(source, R.id.img_guanzhu_person, "field 'imgGuanzhuPerson'", ImageView.class);
        target.tvGuanzhuPerson = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_person, "field 'tvGuanzhuPerson'", TextView.class);
        target.tvGuanzhu2Person = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu2_person, "field 'tvGuanzhu2Person'", TextView.class);

        // Last lookup. Any field added to the activity for binding also needs a null assignment in
        // unbind, so the two lists stay in step.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    /**
     * Releases everything the constructor set up. The owner must call it exactly once, after the
     * bound views are no longer needed and before the activity is reused with new views.
     */
    @Override
    public void unbind() {
        // Read into a local so this object's field can be cleared before the activity's fields are
        // nulled through the local.
        UserCenterActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing. Duplicate unbind calls from the owner therefore surface at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work, so from here on this binding no longer holds the
        // activity, and a repeat call is rejected by the check above.
        this.target = null;

        // Nulling every bound field drops the activity's links to the old view hierarchy, so those
        // views can be garbage-collected even if the activity lives on. Any later use of a field
        // then fails with a NullPointerException instead of touching a stale view.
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

        // Cart, ranking and follow fields, in the same order as their lookups in the constructor.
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

        // Person profile fields. The list ends with llTop, matching the last lookup in the
        // constructor.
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

        // Each anonymous listener captured target. Setting the listener to null means a view that
        // outlives this binding no longer keeps the activity reachable. The saved reference is
        // then dropped too.
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f090457.setOnClickListener(null);
        view7f090457 = null;
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        // The ranking and three-point listeners are cleared the same way as the three above them.
        // Their views were found by different local names but saved into these fields.
        view7f090804.setOnClickListener(null);
        view7f090804 = null;
        view7f0903a6.setOnClickListener(null);
        view7f0903a6 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        // Last of the seven click bindings. A new click binding needs a saved field in the
        // constructor and its own pair of lines here, or its listener stays attached after unbind.
        view7f090458.setOnClickListener(null);
        view7f090458 = null;
    }
}
