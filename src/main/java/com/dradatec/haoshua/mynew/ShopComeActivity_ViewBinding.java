/*
 * Binds the views of a ShopComeActivity layout into the activity's fields, attaches click
 * handling, and later undoes both. The constructor finds each view by resource id under a root
 * view, casts it to the field's type and stores it on the target. Fifteen of the views also get a
 * debounced click listener that forwards to the one target.onViewClicked(View) handler, and each
 * of those views is also kept in a private field here. unbind() must run once, after binding, to
 * null the activity's fields and detach those fifteen listeners; a second call throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.utils.MyScrollView;

/**
 * Implementing Unbinder makes unbind() the single teardown call. An instance can be used only
 * once, because unbind clears target.
 */
public class ShopComeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind treats null here as its already-cleared
   * marker.
   */
  private ShopComeActivity target;

  /**
   * Holds the btn_recommit view so unbind can detach its click listener; it is the one listener
   * field not named by a number.
   */
  private View viewSource;

  /**
   * This field and the numbered ones after it each keep one clickable view, matched to the id in
   * its assignment below. Only unbind() reads them, to remove the listener set on that view. Views
   * bound without a click handler need no such field.
   */
  private View view2131755860;

  private View view2131755909;

  private View view2131756116;

  private View view2131756581;

  private View view2131756308;

  private View view2131756311;

  private View view2131756315;

  private View view2131756316;

  private View view2131756317;

  private View view2131756318;

  private View view2131756319;

  private View view2131756322;

  private View view2131756326;

  private View view2131756331;

  /**
   * Binds against the window's decor view, so every id below is searched across the whole window.
   * Call it only after the activity's content view is set; otherwise the required lookups fail and
   * throw.
   */
  public ShopComeActivity_ViewBinding(ShopComeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding stops at the first failure. An id missing under source, or a view not of the expected
   * class, makes the ButterKnife Utils helpers throw IllegalStateException carrying the quoted
   * description. Fields assigned and listeners attached before that point stay in place.
   */
  public ShopComeActivity_ViewBinding(final ShopComeActivity target, View source) {
    this.target = target;

    // Reused reference for views that need both a field and a listener. Each such view is looked
    // up once, cast for the field, then remembered for unbind.
    View view;
    // The description names both the field and the handler, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    view2131755860 = view;
    // The listener captures the final target parameter, not this.target, so clicks still reach the
    // activity after unbind nulls this.target; only removing the listener in unbind stops them.
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread. That guard is shared by all such listeners, so near-simultaneous taps on two
    // different views also produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view below forwards to this same handler, and the view passed in is the
        // only thing that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // call. They get no listener and so need no field in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'ivCleanPhone' and method 'onViewClicked'");
    target.ivCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
    view2131755909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vertifica = Utils.findRequiredViewAsType(source, R.id.vertifica, "field 'vertifica'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification_button, "field 'verificationButton' and method 'onViewClicked'");
    // The cast is to the app's VerificationCodeView, so the layout must declare that class, or a
    // subclass, at this id.
    target.verificationButton = Utils.castView(view, R.id.verification_button, "field 'verificationButton'", VerificationCodeView.class);
    view2131756116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_shop_name, "field 'ivCleanShopName' and method 'onViewClicked'");
    target.ivCleanShopName = Utils.castView(view, R.id.iv_clean_shop_name, "field 'ivCleanShopName'", ImageView.class);
    view2131756581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView with a click listener; any TextView subclass, EditText included, passes
    // the cast.
    view = Utils.findRequiredView(source, R.id.et_shop_location, "field 'etShopLocation' and method 'onViewClicked'");
    target.etShopLocation = Utils.castView(view, R.id.et_shop_location, "field 'etShopLocation'", TextView.class);
    view2131756308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to RelativeLayout: the element at ll_select_location must be a RelativeLayout or a
    // subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.ll_select_location, "field 'llSelectLocation' and method 'onViewClicked'");
    target.llSelectLocation = Utils.castView(view, R.id.ll_select_location, "field 'llSelectLocation'", RelativeLayout.class);
    view2131756311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailPosition = Utils.findRequiredViewAsType(source, R.id.et_detail_position, "field 'etDetailPosition'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_star, "field 'llTimeStar' and method 'onViewClicked'");
    target.llTimeStar = Utils.castView(view, R.id.ll_time_star, "field 'llTimeStar'", LinearLayout.class);
    view2131756315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_end, "field 'llTimeEnd' and method 'onViewClicked'");
    target.llTimeEnd = Utils.castView(view, R.id.ll_time_end, "field 'llTimeEnd'", LinearLayout.class);
    view2131756316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container around both time rows gets no listener here; only llTimeStar and llTimeEnd are
    // wired to clicks.
    target.llSelectTime = Utils.findRequiredViewAsType(source, R.id.ll_select_time, "field 'llSelectTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_identify_zheng, "field 'ivIdentifyZheng' and method 'onViewClicked'");
    target.ivIdentifyZheng = Utils.castView(view, R.id.iv_identify_zheng, "field 'ivIdentifyZheng'", ImageView.class);
    view2131756317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identify_fan, "field 'ivIdentifyFan' and method 'onViewClicked'");
    target.ivIdentifyFan = Utils.castView(view, R.id.iv_identify_fan, "field 'ivIdentifyFan'", ImageView.class);
    view2131756318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identify_shop, "field 'ivIdentifyShop' and method 'onViewClicked'");
    target.ivIdentifyShop = Utils.castView(view, R.id.iv_identify_shop, "field 'ivIdentifyShop'", ImageView.class);
    view2131756319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as Button, so a plain Button or any Button subclass such as CheckBox passes. Only its
    // click is forwarded, not a checked-change event.
    view = Utils.findRequiredView(source, R.id.cb_check, "field 'cbCheck' and method 'onViewClicked'");
    target.cbCheck = Utils.castView(view, R.id.cb_check, "field 'cbCheck'", Button.class);
    view2131756322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131756326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.pbDialogProgress = Utils.findRequiredViewAsType(source, R.id.pb_dialog_progress, "field 'pbDialogProgress'", ProgressBar.class);
    target.llDialogProgress = Utils.findRequiredViewAsType(source, R.id.ll_dialog_progress, "field 'llDialogProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131756331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored in viewSource rather than a numbered field; unbind clears it last.
    view = Utils.findRequiredView(source, R.id.btn_recommit, "field 'btnRecommit' and method 'onViewClicked'");
    target.btnRecommit = Utils.castView(view, R.id.btn_recommit, "field 'btnRecommit'", Button.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are looked up but not wired to clicks, so unbind only nulls their
    // activity fields.
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.ll7 = Utils.findRequiredViewAsType(source, R.id.ll_7, "field 'll7'", LinearLayout.class);
    target.tvUpLoadFileZheng = Utils.findRequiredViewAsType(source, R.id.tv_upLoadFile_zheng, "field 'tvUpLoadFileZheng'", TextView.class);
    target.tvUpLoadFileFan = Utils.findRequiredViewAsType(source, R.id.tv_upLoadFile_fan, "field 'tvUpLoadFileFan'", TextView.class);
    target.tvUpLoadFileShop = Utils.findRequiredViewAsType(source, R.id.tv_upLoadFile_shop, "field 'tvUpLoadFileShop'", TextView.class);
    target.scrollViewShopCome = Utils.findRequiredViewAsType(source, R.id.scrollView_shopCome, "field 'scrollViewShopCome'", MyScrollView.class);
    target.tvLoactionContent = Utils.findRequiredViewAsType(source, R.id.tv_loaction_content, "field 'tvLoactionContent'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msgTitle, "field 'tvMsgTitle'", TextView.class);
  }

  /**
   * Reverses the constructor. It nulls each activity field so the activity no longer references
   * the bound views, then detaches every listener this class set.
   */
  @Override
  public void unbind() {
    ShopComeActivity target = this.target;
    // A second call finds target already null and throws here, before touching fields that were
    // cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so this instance drops its activity reference as unbinding starts, and any
    // later call hits the guard above.
    this.target = null;

    // The field order follows the binding order in the constructor. A field added there needs a
    // matching null here.
    target.editBack = null;
    target.tvTitle = null;
    target.appbarLayout = null;
    target.etName = null;
    target.ivName = null;
    target.etShopPhone = null;
    target.ivCleanPhone = null;
    target.vertifica = null;
    target.verificationButton = null;
    target.etShopName = null;
    target.ivCleanShopName = null;
    target.etShopLocation = null;
    target.llSelectLocation = null;
    target.etDetailPosition = null;
    target.tvStartTime = null;
    target.llTimeStar = null;
    target.tvEndTime = null;
    target.llTimeEnd = null;
    target.llSelectTime = null;
    target.ivIdentifyZheng = null;
    target.ivIdentifyFan = null;
    target.ivIdentifyShop = null;
    target.cbCheck = null;
    target.btnSure = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.mProgressText = null;
    target.tvStatus = null;
    target.pbDialogProgress = null;
    target.llDialogProgress = null;
    target.tvXieyi = null;
    target.btnRecommit = null;
    target.rlStatus = null;
    target.ll7 = null;
    target.tvUpLoadFileZheng = null;
    target.tvUpLoadFileFan = null;
    target.tvUpLoadFileShop = null;
    target.scrollViewShopCome = null;
    target.tvLoactionContent = null;
    target.tvMsgTitle = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // activity, so leaving one attached would keep delivering clicks to it after unbind.
    view2131755860.setOnClickListener(null);
    view2131755860 = null;
    view2131755909.setOnClickListener(null);
    view2131755909 = null;
    view2131756116.setOnClickListener(null);
    view2131756116 = null;
    view2131756581.setOnClickListener(null);
    view2131756581 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;
    view2131756311.setOnClickListener(null);
    view2131756311 = null;
    view2131756315.setOnClickListener(null);
    view2131756315 = null;
    view2131756316.setOnClickListener(null);
    view2131756316 = null;
    view2131756317.setOnClickListener(null);
    view2131756317 = null;
    view2131756318.setOnClickListener(null);
    view2131756318 = null;
    view2131756319.setOnClickListener(null);
    view2131756319 = null;
    view2131756322.setOnClickListener(null);
    view2131756322 = null;
    view2131756326.setOnClickListener(null);
    view2131756326 = null;
    view2131756331.setOnClickListener(null);
    view2131756331 = null;
    // btn_recommit's listener, kept in viewSource, is detached last, in the same order it was
    // bound.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
