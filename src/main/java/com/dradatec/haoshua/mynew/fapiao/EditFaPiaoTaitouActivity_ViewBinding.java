/*
 * Connects EditFaPiaoTaitouActivity's fields to the views of its layout. It routes clicks on the
 * back arrow, both type checkboxes, the default switch and the save button to onViewClicked. The
 * one-argument constructor passes the activity's decor view as the search root to the two-argument
 * constructor, which does all lookups and listener setup. Each clicked view is also kept in a
 * private field so that unbind can detach its listener later. unbind nulls every field it filled
 * and may run only once.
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

public class EditFaPiaoTaitouActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private EditFaPiaoTaitouActivity target;

    public EditFaPiaoTaitouActivity_ViewBinding(EditFaPiaoTaitouActivity target) {
        // Searching from the decor view covers the whole window, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EditFaPiaoTaitouActivity_ViewBinding(EditFaPiaoTaitouActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from source. A layout
        // without one of these views therefore fails at bind time, not later through a null field.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView checks the found view's class and names the field in its error if the type does
        // not match.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        // Kept so unbind can remove this listener; each clickable view below follows the same
        // pattern.
        imgBackClick = view;
        // DebouncingOnClickListener drops clicks that come in quick succession and forwards the
        // rest to doClick. doClick passes the clicked view, so onViewClicked can choose its branch
        // from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast for views that only need a field and no
        // listener.
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'",
                TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'",
                ProgressBar.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.tvTaitouType = Utils.findRequiredViewAsType(source, R.id.tv_taitou_type, "field 'tvTaitouType'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_company, "field 'cbCompany' and method 'onViewClicked'");
        target.cbCompany = Utils.castView(view, R.id.cb_company, "field 'cbCompany'", CheckBox.class);
        cbCompanyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_personal, "field 'cbPersonal' and method 'onViewClicked'");
        target.cbPersonal = Utils.castView(view, R.id.cb_personal, "field 'cbPersonal'", CheckBox.class);
        cbPersonalClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.rlTaitouType = Utils.findRequiredViewAsType(source, R.id.rl_taitou_type, "field 'rlTaitouType'",
                RelativeLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'",
                TextView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'",
                EditText.class);
        target.rlCompanyName = Utils.findRequiredViewAsType(source, R.id.rl_company_name, "field 'rlCompanyName'",
                RelativeLayout.class);
        target.tvCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.tv_company_shuihao,
                "field 'tvCompanyShuihao'", TextView.class);
        target.etCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.et_company_shuihao,
                "field 'etCompanyShuihao'", EditText.class);
        target.rlCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.rl_company_shuihao,
                "field 'rlCompanyShuihao'", RelativeLayout.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address,
                "field 'tvCompanyAddress'", TextView.class);
        target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address,
                "field 'etCompanyAddress'", EditText.class);
        target.rlCompanyAddress = Utils.findRequiredViewAsType(source, R.id.rl_company_address,
                "field 'rlCompanyAddress'", RelativeLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'",
                EditText.class);
        target.tvCompanyBack = Utils.findRequiredViewAsType(source, R.id.tv_company_back, "field 'tvCompanyBack'",
                TextView.class);
        target.etCompanyBank = Utils.findRequiredViewAsType(source, R.id.et_company_bank, "field 'etCompanyBank'",
                EditText.class);
        target.rlCompanyBack = Utils.findRequiredViewAsType(source, R.id.rl_company_back, "field 'rlCompanyBack'",
                RelativeLayout.class);
        target.tvCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_num,
                "field 'tvCompanyBankNum'", TextView.class);
        target.etCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.et_company_bank_num,
                "field 'etCompanyBankNum'", EditText.class);
        target.rlCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.rl_company_bank_num,
                "field 'rlCompanyBankNum'", RelativeLayout.class);
        // CompoundButton toggles itself in performClick before the listener runs, so onViewClicked
        // already sees the switch's new state.
        view = Utils.findRequiredView(source, R.id.switcher, "field 'switcher' and method 'onViewClicked'");
        target.switcher = Utils.castView(view, R.id.switcher, "field 'switcher'", Switch.class);
        switcherClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        target.rlZongjine = Utils.findRequiredViewAsType(source, R.id.rl_zongjine, "field 'rlZongjine'",
                RelativeLayout.class);
        // Save is the only routed click that writes data. It passes both this debouncing and the
        // activity's own fast-click check.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        target.rlCompanyPhone = Utils.findRequiredViewAsType(source, R.id.rl_company_phone, "field 'rlCompanyPhone'",
                RelativeLayout.class);
        target.llCompanyContent = Utils.findRequiredViewAsType(source, R.id.ll_company_content,
                "field 'llCompanyContent'", LinearLayout.class);
        target.tvTaitouName = Utils.findRequiredViewAsType(source, R.id.tv_taitou_name, "field 'tvTaitouName'",
                TextView.class);
        target.etTaitouName = Utils.findRequiredViewAsType(source, R.id.et_taitou_name, "field 'etTaitouName'",
                EditText.class);
        target.rlTaitouName = Utils.findRequiredViewAsType(source, R.id.rl_taitou_name, "field 'rlTaitouName'",
                RelativeLayout.class);
        target.llPersonalContent = Utils.findRequiredViewAsType(source, R.id.ll_personal_content,
                "field 'llPersonalContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditFaPiaoTaitouActivity target = this.target;
        // A null target means unbind already ran; a second call throws here instead of failing
        // later on the nulled click fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field work, so that even a partly finished unbind counts as done.
        this.target = null;

        // Drops the activity's references to the views of a layout that is being destroyed.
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
        target.btnSave = null;
        target.rlCompanyPhone = null;
        target.llCompanyContent = null;
        target.tvTaitouName = null;
        target.etTaitouName = null;
        target.rlTaitouName = null;
        target.llPersonalContent = null;

        // The anonymous listeners capture the activity, so removing them from the saved views
        // breaks the link from views to activity before the references are dropped.
        imgBackClick.setOnClickListener(null);
        imgBackClick = null;
        cbCompanyClick.setOnClickListener(null);
        cbCompanyClick = null;
        cbPersonalClick.setOnClickListener(null);
        cbPersonalClick = null;
        switcherClick.setOnClickListener(null);
        switcherClick = null;
        btnSaveClick.setOnClickListener(null);
        btnSaveClick = null;
    }

    /**
     * Set in the constructor for each view that received a click listener; read only by unbind.
     */
    private View imgBackClick;
    private View cbCompanyClick;
    private View cbPersonalClick;
    private View switcherClick;
    private View btnSaveClick;
}
