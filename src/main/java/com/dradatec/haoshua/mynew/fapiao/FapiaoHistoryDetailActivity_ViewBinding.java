/*
 * Binds the detail screen's views to fields on the activity. Clicks on the back image and on the
 * order-detail row go to onViewClicked(View), which receives the clicked view. Each id is looked
 * up in the given root, checked against the field's type and stored on the target. The two
 * clickable views are kept in fields so unbind() can remove their listeners after nulling every
 * bound field. unbind() may run only once per instance.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class FapiaoHistoryDetailActivity_ViewBinding implements Unbinder {
  private FapiaoHistoryDetailActivity target;

  /**
   * Back image, kept only so unbind() can clear its click listener.
   */
  private View view2131297028;

  /**
   * Order-detail row, kept for the same reason as the back image field.
   */
  private View view2131297746;

  public FapiaoHistoryDetailActivity_ViewBinding(FapiaoHistoryDetailActivity target) {
    // Falls back to the decor view of the activity's window. This only finds the views once the
    // layout has been set, so the activity binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FapiaoHistoryDetailActivity_ViewBinding(final FapiaoHistoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root. The description string appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field name on a
    // mismatch.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131297028 = view;
    // The clicked view is forwarded, so the activity's switch on its id decides what happens. The
    // debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvFapiaoSelect = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_select, "field 'tvFapiaoSelect'", TextView.class);
    target.llFapiaoSelect = Utils.findRequiredViewAsType(source, R.id.ll_fapiao_select, "field 'llFapiaoSelect'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // Cast to TextView because that is the field's declared type. A layout EditText under this id
    // still passes, since EditText extends TextView.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", TextView.class);
    target.rlCompanyName = Utils.findRequiredViewAsType(source, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
    target.tvCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.tv_company_shuihao, "field 'tvCompanyShuihao'", TextView.class);
    target.etCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.et_company_shuihao, "field 'etCompanyShuihao'", TextView.class);
    target.rlCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.rl_company_shuihao, "field 'rlCompanyShuihao'", RelativeLayout.class);
    target.tvJinE = Utils.findRequiredViewAsType(source, R.id.tv_jin_e, "field 'tvJinE'", TextView.class);
    target.tvJinEContent = Utils.findRequiredViewAsType(source, R.id.tv_jin_e_content, "field 'tvJinEContent'", TextView.class);
    target.rlCompanyAddress = Utils.findRequiredViewAsType(source, R.id.rl_company_address, "field 'rlCompanyAddress'", RelativeLayout.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvStateTime'", TextView.class);
    target.tvStateTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_state_time_content, "field 'tvStateTimeContent'", TextView.class);
    target.rlCompanyPhone = Utils.findRequiredViewAsType(source, R.id.rl_company_phone, "field 'rlCompanyPhone'", RelativeLayout.class);
    target.tvCompanyBack = Utils.findRequiredViewAsType(source, R.id.tv_company_back, "field 'tvCompanyBack'", TextView.class);
    // Cast to EditText. A plain TextView under this id would fail here.
    target.etCompanyBank = Utils.findRequiredViewAsType(source, R.id.et_company_bank, "field 'etCompanyBank'", EditText.class);
    target.rlCompanyBack = Utils.findRequiredViewAsType(source, R.id.rl_company_back, "field 'rlCompanyBack'", RelativeLayout.class);
    target.tvCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_num, "field 'tvCompanyBankNum'", TextView.class);
    target.etCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.et_company_bank_num, "field 'etCompanyBankNum'", EditText.class);
    target.rlCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.rl_company_bank_num, "field 'rlCompanyBankNum'", RelativeLayout.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    target.imgGoodsCount = Utils.findRequiredViewAsType(source, R.id.img_GoodsCount, "field 'imgGoodsCount'", ImageView.class);
    target.linearShowMore = Utils.findRequiredViewAsType(source, R.id.linear_ShowMore, "field 'linearShowMore'", LinearLayout.class);
    target.llCompanyContent = Utils.findRequiredViewAsType(source, R.id.ll_company_content, "field 'llCompanyContent'", LinearLayout.class);
    target.ivGotoStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_goto_store_icon, "field 'ivGotoStoreIcon'", ImageView.class);
    // Reuses the local view variable for the second clickable view. The row is both stored on the
    // target and given a listener, so its raw reference is kept in view2131297746.
    view = Utils.findRequiredView(source, R.id.rl_order_detail, "field 'rlOrderDetail' and method 'onViewClicked'");
    target.rlOrderDetail = Utils.castView(view, R.id.rl_order_detail, "field 'rlOrderDetail'", RelativeLayout.class);
    view2131297746 = view;
    // This listener has the same shape as the back image's. Both route into one method, so adding
    // a case there is enough to give the row an action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEmailTag = Utils.findRequiredViewAsType(source, R.id.tv_email_tag, "field 'tvEmailTag'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    FapiaoHistoryDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise throw a NullPointerException on the
    // listener fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer references the activity
    // even if a later step throws.
    this.target = null;

    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvFapiaoSelect = null;
    target.llFapiaoSelect = null;
    target.tvCompanyName = null;
    target.etCompanyName = null;
    target.rlCompanyName = null;
    target.tvCompanyShuihao = null;
    target.etCompanyShuihao = null;
    target.rlCompanyShuihao = null;
    target.tvJinE = null;
    target.tvJinEContent = null;
    target.rlCompanyAddress = null;
    target.tvStateTime = null;
    target.tvStateTimeContent = null;
    target.rlCompanyPhone = null;
    target.tvCompanyBack = null;
    target.etCompanyBank = null;
    target.rlCompanyBack = null;
    target.tvCompanyBankNum = null;
    target.etCompanyBankNum = null;
    target.rlCompanyBankNum = null;
    target.tvLookMore = null;
    target.imgGoodsCount = null;
    target.linearShowMore = null;
    target.llCompanyContent = null;
    target.ivGotoStoreIcon = null;
    target.rlOrderDetail = null;
    target.tvEmailTag = null;
    target.tvEmail = null;
    target.rlEmail = null;
    target.btnCommit = null;

    // Listeners are removed after the fields are nulled. The views themselves may outlive the
    // binding, and a lingering listener would still hold the target.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
  }
}
