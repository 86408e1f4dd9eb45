/*
 * Binds the annotated view fields and the click handler of AddFaPiaoTaitouActivity, and undoes
 * that binding. The constructor looks up each id under the source view, casts the view and assigns
 * it to the activity's field. Five of those views also get a debounced click listener that
 * forwards to onViewClicked, and each of the five is kept in a field here. unbind is meant to run
 * once: it clears the target reference, nulls every view field on the activity, then detaches the
 * five listeners, and a second call throws.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class AddFaPiaoTaitouActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that bindings were
   * already cleared.
   */
  private AddFaPiaoTaitouActivity target;

  /**
   * These five fields hold the views that got click listeners so unbind can detach them; they are
   * separate from the activity's own fields, which unbind nulls first.
   */
  private View imgBackClickView;
  private View cbCompanyClickView;
  private View cbPersonalClickView;
  private View switcherClickView;
  private View btnCommitClickView;

  /**
   * Uses the window's decor view as the lookup root, so it must be built after setContentView or
   * the required lookups fail.
   */
  public AddFaPiaoTaitouActivity_ViewBinding(AddFaPiaoTaitouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the source hierarchy or the view is not
   * of the expected class, and the description string goes into that error's message. Binding
   * therefore stops at the first failing view and leaves the later fields unset.
   */
  public AddFaPiaoTaitouActivity_ViewBinding(final AddFaPiaoTaitouActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once and cast into the field, and that same instance gets the
    // listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener suppresses a further click delivered before the main thread
    // re-enables it. It then calls doClick, which passes the clicked view on so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in a single call.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvTaitouType = Utils.findRequiredViewAsType(source, R.id.tv_taitou_type, "field 'tvTaitouType'", TextView.class);
    // For the checkboxes, this listener runs after the CheckBox has already toggled its own
    // checked state.
    view = Utils.findRequiredView(source, R.id.cb_company, "field 'cbCompany' and method 'onViewClicked'");
    target.cbCompany = Utils.castView(view, R.id.cb_company, "field 'cbCompany'", CheckBox.class);
    cbCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_personal, "field 'cbPersonal' and method 'onViewClicked'");
    target.cbPersonal = Utils.castView(view, R.id.cb_personal, "field 'cbPersonal'", CheckBox.class);
    cbPersonalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.rlTaitouType = Utils.findRequiredViewAsType(source, R.id.rl_taitou_type, "field 'rlTaitouType'", RelativeLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.rlCompanyName = Utils.findRequiredViewAsType(source, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
    target.tvCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.tv_company_shuihao, "field 'tvCompanyShuihao'", TextView.class);
    target.etCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.et_company_shuihao, "field 'etCompanyShuihao'", EditText.class);
    target.rlCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.rl_company_shuihao, "field 'rlCompanyShuihao'", RelativeLayout.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.rlCompanyAddress = Utils.findRequiredViewAsType(source, R.id.rl_company_address, "field 'rlCompanyAddress'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
    target.tvCompanyBack = Utils.findRequiredViewAsType(source, R.id.tv_company_back, "field 'tvCompanyBack'", TextView.class);
    target.etCompanyBank = Utils.findRequiredViewAsType(source, R.id.et_company_bank, "field 'etCompanyBank'", EditText.class);
    target.rlCompanyBack = Utils.findRequiredViewAsType(source, R.id.rl_company_back, "field 'rlCompanyBack'", RelativeLayout.class);
    target.tvCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_num, "field 'tvCompanyBankNum'", TextView.class);
    target.etCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.et_company_bank_num, "field 'etCompanyBankNum'", EditText.class);
    target.rlCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.rl_company_bank_num, "field 'rlCompanyBankNum'", RelativeLayout.class);
    // The switch gets a listener like the others, though its case in onViewClicked does nothing.
    view = Utils.findRequiredView(source, R.id.switcher, "field 'switcher' and method 'onViewClicked'");
    target.switcher = Utils.castView(view, R.id.switcher, "field 'switcher'", Switch.class);
    switcherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlZongjine = Utils.findRequiredViewAsType(source, R.id.rl_zongjine, "field 'rlZongjine'", RelativeLayout.class);
    // The commit button's clicks reach the save logic only through this listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCompanyPhone = Utils.findRequiredViewAsType(source, R.id.rl_company_phone, "field 'rlCompanyPhone'", RelativeLayout.class);
    target.llCompanyContent = Utils.findRequiredViewAsType(source, R.id.ll_company_content, "field 'llCompanyContent'", LinearLayout.class);
    target.tvTaitouName = Utils.findRequiredViewAsType(source, R.id.tv_taitou_name, "field 'tvTaitouName'", TextView.class);
    target.etTaitouName = Utils.findRequiredViewAsType(source, R.id.et_taitou_name, "field 'etTaitouName'", EditText.class);
    target.rlTaitouName = Utils.findRequiredViewAsType(source, R.id.rl_taitou_name, "field 'rlTaitouName'", RelativeLayout.class);
    target.llPersonalContent = Utils.findRequiredViewAsType(source, R.id.ll_personal_content, "field 'llPersonalContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared up front while the local still reaches the
    // activity for the work below.
    AddFaPiaoTaitouActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references into the view hierarchy.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvTaitouType = null;
    target.cbCompany = null;
    target.tv1 = null;
    target.cbPersonal = null;
    target.tv2 = null;
    target.rlTaitouType = null;
    target.tvCompanyName = null;
    target.etCompanyName = null;
    target.rlCompanyName = null;
    target.tvCompanyShuihao = null;
    target.etCompanyShuihao = null;
    target.rlCompanyShuihao = null;
    target.tvCompanyAddress = null;
    target.etCompanyAddress = null;
    target.rlCompanyAddress = null;
    target.tvPhone = null;
    target.etCompanyPhone = null;
    target.tvCompanyBack = null;
    target.etCompanyBank = null;
    target.rlCompanyBack = null;
    target.tvCompanyBankNum = null;
    target.etCompanyBankNum = null;
    target.rlCompanyBankNum = null;
    target.switcher = null;
    target.rlZongjine = null;
    target.btnCommit = null;
    target.rlCompanyPhone = null;
    target.llCompanyContent = null;
    target.tvTaitouName = null;
    target.etTaitouName = null;
    target.rlTaitouName = null;
    target.llPersonalContent = null;

    // Each listener is an anonymous class that captures target, so removing it from its view
    // breaks the link from view back to activity; the held view is then dropped as well.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    cbCompanyClickView.setOnClickListener(null);
    cbCompanyClickView = null;
    cbPersonalClickView.setOnClickListener(null);
    cbPersonalClickView = null;
    switcherClickView.setOnClickListener(null);
    switcherClickView = null;
    btnCommitClickView.setOnClickListener(null);
    btnCommitClickView = null;
  }
}
