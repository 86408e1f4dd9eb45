/*
 * Collects one invoice header, either company or personal, from a form, checks its required
 * fields, appends it as JSON to a list kept in the "data" preferences under "fapiaolistStr", then
 * closes. onCreate inflates the layout, binds the views, and opens the preferences and editor that
 * the commit click later uses. The two checkboxes act as one choice: each click sets both boxes
 * and swaps which input panel is shown. The commit reads whichever box is checked to decide which
 * fields are required. When the new entry is marked default, every stored entry's flag is cleared
 * before it is appended.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.fapiao.bean.FaPiaoBean;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 添加发票抬头
 */
public class AddFaPiaoTaitouActivity extends HSBaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_taitou_type)
    TextView tvTaitouType;
    @BindView(R.id.cb_company)
    CheckBox cbCompany;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.cb_personal)
    CheckBox cbPersonal;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rl_taitou_type)
    RelativeLayout rlTaitouType;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.tv_company_shuihao)
    TextView tvCompanyShuihao;
    @BindView(R.id.et_company_shuihao)
    EditText etCompanyShuihao;
    @BindView(R.id.rl_company_shuihao)
    RelativeLayout rlCompanyShuihao;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.rl_company_address)
    RelativeLayout rlCompanyAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.tv_company_back)
    TextView tvCompanyBack;
    @BindView(R.id.et_company_bank)
    EditText etCompanyBank;
    @BindView(R.id.rl_company_back)
    RelativeLayout rlCompanyBack;
    @BindView(R.id.tv_company_bank_num)
    TextView tvCompanyBankNum;
    @BindView(R.id.et_company_bank_num)
    EditText etCompanyBankNum;
    @BindView(R.id.rl_company_bank_num)
    RelativeLayout rlCompanyBankNum;
    @BindView(R.id.switcher)
    Switch switcher;
    @BindView(R.id.rl_zongjine)
    RelativeLayout rlZongjine;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_company_phone)
    RelativeLayout rlCompanyPhone;
    @BindView(R.id.ll_company_content)
    LinearLayout llCompanyContent;
    @BindView(R.id.tv_taitou_name)
    TextView tvTaitouName;
    @BindView(R.id.et_taitou_name)
    EditText etTaitouName;
    @BindView(R.id.rl_taitou_name)
    RelativeLayout rlTaitouName;
    @BindView(R.id.ll_personal_content)
    LinearLayout llPersonalContent;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroy; it stays null if onCreate
     * never reached the bind call.
     */
    private Unbinder mBind;
    /**
     * Set in initView and used only by the commit click to read the stored list.
     */
    private SharedPreferences sp;
    /**
     * Editor over sp, created once in initView and reused by the commit click to write the rebuilt
     * list.
     */
    private SharedPreferences.Editor editor;
    private FaPiaoBean faPiaoBean; //添加的发票实体

    /**
     * setContentView must run before ButterKnife.bind, which looks views up in the window, and
     * bind must run before initView, which writes to tvMainTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this,true);
        setContentView(R.layout.activity_add_fa_piao_taitou);
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("添加发票抬头");
        sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The null check covers a destroy after an onCreate that stopped before binding; unbind then
     * clears every bound view field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null)
            mBind.unbind();
    }

    /**
     * Single handler for five views; the back arrow closes the screen without saving anything.
     */
    @OnClick({R.id.img_back, R.id.switcher, R.id.btn_commit, R.id.cb_company, R.id.cb_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                // A commit that the helper flags as coming within 1000 ms of the last one returns
                // here, before any input is read or written.
                if (FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }
                FaPiaoBean faPiaoBean=new FaPiaoBean();
                // Company branch: name and tax number are required, and each failed check shows a
                // toast and returns with nothing saved. The other four fields are copied only when
                // non-empty, so blank ones stay unset on the bean. If neither box is checked, both
                // branches are skipped and the entry is saved with only its default flag set.
                if (cbCompany.isChecked()) {
                    faPiaoBean.setType(1);
                    String companyName = etCompanyName.getText().toString();
                    if (TextUtils.isEmpty(companyName)) {
                        HSToastUtil.show("请填写公司名称");
                        return;
                    } else {
                        faPiaoBean.setCompany_name(companyName);
                    }
                    String companyShuihao = etCompanyShuihao.getText().toString();
                    if (TextUtils.isEmpty(companyShuihao)) {
                        HSToastUtil.show("请填写公司税号");
                        return;
                    } else {
                        faPiaoBean.setCompany_duty_paragraph(companyShuihao);
                    }
                    String companyAddress = etCompanyAddress.getText().toString();
                    if (!TextUtils.isEmpty(companyAddress)) {
                        faPiaoBean.setRegistered_address(companyAddress);
                    }
                    String companyPhone = etCompanyPhone.getText().toString();
                    if (!TextUtils.isEmpty(companyPhone)) {
                        faPiaoBean.setRegistered_phone(companyPhone);
                    }
                    String companyBank = etCompanyBank.getText().toString();
                    if (!TextUtils.isEmpty(companyBank)) {
                        faPiaoBean.setCompany_bank(companyBank);
                    }
                    String companyBankNum = etCompanyBankNum.getText().toString();
                    if (!TextUtils.isEmpty(companyBankNum)) {
                        faPiaoBean.setBank_account(companyBankNum);
                    }

                } else if (cbPersonal.isChecked()) {
                    // Personal branch requires only the header name, and type 0 is set together
                    // with it.
                    String taitouName = etTaitouName.getText().toString();
                    if (TextUtils.isEmpty(taitouName)) {
                        HSToastUtil.show("请填写抬头信息");
                        return;
                    } else {
                        faPiaoBean.setTaitou_name(taitouName);
                        faPiaoBean.setType(0);
                    }
                }
                // This entry's flag is set here. When it is default, the flags of entries already
                // in the list are cleared below, so only one is marked default.
                if (switcher.isChecked()) {
                    faPiaoBean.setDefalut(1);
                }else {
                    faPiaoBean.setDefalut(0);
                }
                String listStr = sp.getString("fapiaolistStr", "");
                Gson gson = new Gson();
                List<FaPiaoBean> faPiaoBeanList=null;
                Type type = new TypeToken<List<FaPiaoBean>>() {
                }.getType();
                if (listStr!=null){
                    faPiaoBeanList = gson.fromJson(listStr, type);
                    if (faPiaoBeanList==null) faPiaoBeanList=new ArrayList<>();
                }else {
                    faPiaoBeanList=new ArrayList<>();
                }
                // Example: with stored [A default 1, B default 0] and the switch on, the result is
                // [A 0, B 0, new 1]. With the switch off, the stored flags are left as they are
                // and the new entry is added with 0.
                if (switcher.isChecked()) {
                    for (FaPiaoBean saved : faPiaoBeanList) {
                        saved.setDefalut(0);
                    }
                }
                // The new entry always goes last, so the stored list keeps save order.
                faPiaoBeanList.add(faPiaoBean);
                String json = gson.toJson(faPiaoBeanList);
                editor.putString("fapiaolistStr",json);
                // commit writes synchronously, so the list is stored before finish returns to the
                // previous screen; its boolean result is not checked.
                editor.commit();

                finish();
                break;
            // The switch needs no action on click; its checked state is read only at commit.
            case R.id.switcher:
                break;
            // A CheckBox toggles itself before this handler runs, so re-clicking the checked box
            // would uncheck it. Setting both states here keeps exactly one box checked and its
            // panel visible.
            case R.id.cb_personal:
                llCompanyContent.setVisibility(View.GONE);
                llPersonalContent.setVisibility(View.VISIBLE);
                cbCompany.setChecked(false);
                cbPersonal.setChecked(true);
                break;
            // Mirror of the personal case: hides the personal panel and forces the company box on.
            case R.id.cb_company: //公司
                llPersonalContent.setVisibility(View.GONE);
                llCompanyContent.setVisibility(View.VISIBLE);
                cbPersonal.setChecked(false);
                cbCompany.setChecked(true);
                break;
        }
    }
}
