/*
 * Lets the user edit one invoice title, either company or personal, and stores it in the app's
 * private SharedPreferences instead of sending it to a server. onCreate binds the views through
 * ButterKnife and calls initView. initView fills the form from the FaPiaoBean passed as the
 * "faPiaoBean" extra and opens the preferences editor that the save step reuses later.
 * onViewClicked handles the back arrow, the two mutually exclusive type checkboxes and save. Save
 * checks the visible section, builds a new bean, merges it into the JSON list under
 * "fapiaolistStr" and closes the screen.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.content.Intent;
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

public class EditFaPiaoTaitouActivity extends HSBaseActivity {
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
    @BindView(R.id.btn_save)
    Button btnSave;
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
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which clears
     * every bound view field.
     */
    private Unbinder mBind;
    private SharedPreferences sp;
    /**
     * Both sp and editor are created once in initView, which onCreate runs before any click can
     * arrive. Save reuses them, and its writes reach storage only at the commit call there.
     */
    private SharedPreferences.Editor editor;
    /**
     * Bean received through the intent, used only to fill in the form. Save builds a separate
     * local bean with the same name, which shadows this field.
     */
    private FaPiaoBean faPiaoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_add_fa_piao_taitou_edit);
        // setContentView has to come first because bind looks up the annotated views in the
        // inflated layout; initView relies on those fields being non-null.
        mBind = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvMainTitle.setText("编辑发票抬头");
        // The file name and the "fapiaolistStr" key must match the ones read and written in the
        // save step below.
        sp = getSharedPreferences("data", MODE_PRIVATE);
        editor = sp.edit();

        Intent intent = getIntent();
        // With no intent or no extra, the form stays empty and the checkboxes, sections and switch
        // keep the states the layout gives them.
        if (intent!=null){
            faPiaoBean = (FaPiaoBean) intent.getSerializableExtra("faPiaoBean");
            if (faPiaoBean != null){
                // Type 0 shows the personal section and type 1 the company section. Any other
                // value leaves both sections and checkboxes as the layout sets them. Empty or null
                // strings leave their EditText untouched.
                if(faPiaoBean.getType()==0){
                    //非企业 个人
                    llCompanyContent.setVisibility(View.GONE);
                    llPersonalContent.setVisibility(View.VISIBLE);
                    cbCompany.setChecked(false);
                    cbPersonal.setChecked(true);
                    String taitou_name = faPiaoBean.getTaitou_name();
                    if (!TextUtils.isEmpty(taitou_name)){
                        etTaitouName.setText(taitou_name);
                    }

                }else if(faPiaoBean.getType()==1){
                    //企业

                    llPersonalContent.setVisibility(View.GONE);
                    llCompanyContent.setVisibility(View.VISIBLE);
                    cbCompany.setChecked(true);
                    cbPersonal.setChecked(false);

                    String company_name = faPiaoBean.getCompany_name();
                    if (!TextUtils.isEmpty(company_name)){
                        etCompanyName.setText(company_name);
                    }

                    String company_duty_paragraph = faPiaoBean.getCompany_duty_paragraph();
                    if (!TextUtils.isEmpty(company_duty_paragraph)){
                        etCompanyShuihao.setText(company_duty_paragraph);
                    }

                    String registered_address = faPiaoBean.getRegistered_address();
                    if (!TextUtils.isEmpty(registered_address)){
                        etCompanyAddress.setText(registered_address);
                    }
                    String registered_phone = faPiaoBean.getRegistered_phone();
                    if (!TextUtils.isEmpty(registered_phone)){
                        etCompanyPhone.setText(registered_phone);
                    }

                    String company_bank = faPiaoBean.getCompany_bank();
                    if (!TextUtils.isEmpty(company_bank)){
                        etCompanyBank.setText(company_bank);
                    }

                    String bank_account = faPiaoBean.getBank_account();
                    if (!TextUtils.isEmpty(bank_account)){
                        etCompanyBankNum.setText(bank_account);
                    }

                }

                // Defalut 1 turns the default switch on; any other value, including 0, turns it
                // off.
                if (faPiaoBean.getDefalut() == 1){
                    switcher.setChecked(true);
                }else {
                    switcher.setChecked(false);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind is null only if the activity is destroyed before bind ran.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @OnClick({R.id.img_back,  R.id.cb_company,R.id.cb_personal,R.id.btn_save, R.id.switcher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Closes without saving; anything typed is dropped.
                EditFaPiaoTaitouActivity.this.finish();
                break;
            // Each box checks itself, unchecks the other and shows its section. Save reads the
            // checkbox states to choose company or personal.
            case R.id.cb_company:
                //点击企业
                cbCompany.setChecked(true);
                cbPersonal.setChecked(false);
                llCompanyContent.setVisibility(View.VISIBLE);
                llPersonalContent.setVisibility(View.GONE);
                break;
            case R.id.cb_personal:
                //点击个人
                cbPersonal.setChecked(true);
                cbCompany.setChecked(false);
                llCompanyContent.setVisibility(View.GONE);
                llPersonalContent.setVisibility(View.VISIBLE);
                break;

            // The Switch toggles its own checked state, so nothing is done here; save reads
            // isChecked when it runs.
            case R.id.switcher:


                break;

            case R.id.btn_save:

                //发票信息全部保存到本地 不用上传服务器

                if (FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }

                // Fresh bean: fields from the intent bean that the form does not show are not
                // carried over. The type is set inside each branch below.
                FaPiaoBean faPiaoBean = new FaPiaoBean();

                // Company entries need a name and a tax number. Each missing one shows a toast and
                // returns without saving. The address, phone, bank and account fields are stored
                // as typed, empty strings included.
                if (cbCompany.isChecked()) {
                    //点击的企业

                    faPiaoBean.setType(1);

                    String companyName = etCompanyName.getText().toString();
                    if (TextUtils.isEmpty(companyName)) {
                        HSToastUtil.show("请填写公司名称");
                        return;
                    } else {
                        faPiaoBean.setCompany_name(companyName);
                    }

                    String shuihao = etCompanyShuihao.getText().toString();
                    if (TextUtils.isEmpty(shuihao)) {
                        HSToastUtil.show("请填写公司税号");
                        return;
                    } else {
                        faPiaoBean.setCompany_duty_paragraph(shuihao);
                    }

                    faPiaoBean.setRegistered_address(etCompanyAddress.getText().toString());
                    faPiaoBean.setRegistered_phone(etCompanyPhone.getText().toString());
                    faPiaoBean.setCompany_bank(etCompanyBank.getText().toString());
                    faPiaoBean.setBank_account(etCompanyBankNum.getText().toString());

                } else if (cbPersonal.isChecked()) {
                    //点击的个人
                    String tittle = etTaitouName.getText().toString();
                    // An empty personal title stops the save with a toast; the type is set to 0
                    // only after the title passes.
                    if (TextUtils.isEmpty(tittle)){
                        HSToastUtil.show("请填写抬头信息");
                        return;
                    }else {
                        faPiaoBean.setTaitou_name(tittle);
                        faPiaoBean.setType(0);
                    }

                }

                if (switcher.isChecked()){
                    faPiaoBean.setDefalut(1);
                }else {
                    faPiaoBean.setDefalut(0);
                }

                //获取已有的
                String faPiaoListStr = sp.getString("fapiaolistStr","");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<FaPiaoBean>>() {}.getType();
                List<FaPiaoBean> faPiaoList = null;
                if (faPiaoListStr != null){
                    faPiaoList = gson.fromJson(faPiaoListStr, listType);
                    if (faPiaoList == null){
                        faPiaoList = new ArrayList<>();
                    }
                }else {
                    faPiaoList = new ArrayList<>();
                }
                // When the new entry is marked default, every stored entry is first set to 0, so
                // after this save the new entry is the only one with defalut 1.
                if (switcher.isChecked()) {
                    for (FaPiaoBean saved : faPiaoList) {
                        saved.setDefalut(0);
                    }
                }
                // The entry goes at the end of the list, and the whole list is written back as a
                // single JSON string under the same key.
                faPiaoList.add(faPiaoBean);
                String fapiaoListStr = gson.toJson(faPiaoList);
                editor.putString("fapiaolistStr", fapiaoListStr);
                // commit writes synchronously, so the list is stored before finish returns to the
                // previous screen.
                editor.commit();

                EditFaPiaoTaitouActivity.this.finish();
                break;

        }
    }
}
