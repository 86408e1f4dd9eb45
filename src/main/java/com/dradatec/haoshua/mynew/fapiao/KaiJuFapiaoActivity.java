/*
 * Collects orders, an invoice title and an email, validates them, and posts an invoice application
 * with the login token. The order count and money arrive from the order picker through
 * onActivityResult and are kept in totalCount and totalMoney, which showOrders renders. The title
 * form starts from the stored default title and can be replaced by one picked from the saved list.
 * The company and personal checkboxes act as a pair of radio buttons through selectType, and
 * whichever is checked decides which fields commit validates and sends.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.fapiao.bean.FaPiaoBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

/**
 * 开具发票：在 FapiaoSelectOrderActivity 里选订单（结果码 116 带回 total_count、total_money），
 * 填抬头（默认抬头自动填入，也可从常用抬头里选）和接收邮箱，提交开票申请。右上角“开票历史”
 * 进 FapiaoHistoryActivity。
 */
public class KaiJuFapiaoActivity extends HSBaseActivity {

    /**
     * The order picker must answer with result code 116 rather than RESULT_OK; any other result
     * code from it is ignored.
     */
    private static final int REQUEST_SELECT_ORDER = 115;
    private static final int RESULT_SELECT_ORDER = 116;
    /**
     * The title picker replies with RESULT_OK, unlike the order picker.
     */
    private static final int REQUEST_SELECT_TAITOU = 117;

    private TextView tvOrderInfo;
    private TextView tvFapiaoMoney;
    private CheckBox cbCompany;
    private CheckBox cbPersonal;
    private LinearLayout llCompanyContent;
    private LinearLayout llPersonalContent;
    private EditText etCompanyName;
    private EditText etCompanyShuihao;
    private EditText etTaitouName;
    private EditText etEmail;
    private Button btnCommit;

    /**
     * Stays 0 until the order picker returns, and commit refuses to send while it is 0 or less.
     */
    private int totalCount = 0;
    /**
     * 所选订单的总金额，单位分。
     */
    private int totalMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_kai_ju_fapiao);
        // initView must follow setContentView because it looks up every view by id.
        initView();
    }

    private void initView() {
        // Every clickable view is routed to this activity's onClick, which dispatches on the view
        // id.
        findViewById(R.id.img_back).setOnClickListener(this);
        TextView tvMainTitle = findViewById(R.id.tv_main_title);
        tvMainTitle.setText("开具发票");
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.rl_select_order).setOnClickListener(this);
        findViewById(R.id.rl_select_taitou).setOnClickListener(this);
        tvOrderInfo = findViewById(R.id.tv_order_info);
        tvFapiaoMoney = findViewById(R.id.tv_fapiao_money);
        cbCompany = findViewById(R.id.cb_company);
        cbCompany.setOnClickListener(this);
        cbPersonal = findViewById(R.id.cb_personal);
        cbPersonal.setOnClickListener(this);
        llCompanyContent = findViewById(R.id.ll_company_content);
        llPersonalContent = findViewById(R.id.ll_personal_content);
        etCompanyName = findViewById(R.id.et_company_name);
        etCompanyShuihao = findViewById(R.id.et_company_shuihao);
        etTaitouName = findViewById(R.id.et_taitou_name);
        etEmail = findViewById(R.id.et_email);
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);

        // At this point no orders are chosen, so the screen shows the prompt text and a zero
        // amount.
        showOrders();
        // A saved default title prefills the form; without one, the company form is shown empty.
        showTaitou(findDefaultTaitou());
    }

    /**
     * 本地保存的常用抬头里最后一个标为默认的，没有时为 null。
     */
    private FaPiaoBean findDefaultTaitou() {
        // The loop has no break, so the last entry marked default wins. For example, defaults at
        // positions 0 and 2 give the one at position 2.
        FaPiaoBean defaultBean = null;
        for (FaPiaoBean bean : MyOfenUseFapiaoTaitouActivity.readList(this)) {
            if (bean.getDefalut() == 1) {
                defaultBean = bean;
            }
        }
        return defaultBean;
    }

    /**
     * 把抬头填进表单；null 时按企业抬头、空白表单显示。
     */
    private void showTaitou(FaPiaoBean faPiaoBean) {
        // Type 0 selects the personal form; any other type, or null, selects the company form. The
        // other form's fields are not cleared here, so they keep whatever text they held.
        if (faPiaoBean != null && faPiaoBean.getType() == 0) {
            selectType(false);
            etTaitouName.setText(faPiaoBean.getTaitou_name());
        } else {
            selectType(true);
            if (faPiaoBean != null) {
                etCompanyName.setText(faPiaoBean.getCompany_name());
                etCompanyShuihao.setText(faPiaoBean.getCompany_duty_paragraph());
            }
        }
    }

    private void selectType(boolean isCompany) {
        // Setting both boxes keeps exactly one checked, even when the user taps the box that is
        // already checked, which would otherwise have unchecked it.
        cbCompany.setChecked(isCompany);
        cbPersonal.setChecked(!isCompany);
        llCompanyContent.setVisibility(isCompany ? View.VISIBLE : View.GONE);
        llPersonalContent.setVisibility(isCompany ? View.GONE : View.VISIBLE);
    }

    private void showOrders() {
        // A count of zero or less shows the prompt text instead of a number.
        if (totalCount > 0) {
            tvOrderInfo.setText("已选" + totalCount + "个订单");
        } else {
            tvOrderInfo.setText("请选择");
        }
        // The amount is rendered through Utils.getCouponMoneyStr even when no orders are picked,
        // so it then shows that method's rendering of 0.
        tvFapiaoMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoney));
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs for every click before the switch on the id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, FapiaoHistoryActivity.class));
                break;
            case R.id.rl_select_order:
                startActivityForResult(new Intent(this, FapiaoSelectOrderActivity.class), REQUEST_SELECT_ORDER);
                break;
            case R.id.rl_select_taitou:
                Intent intent = new Intent(this, MyOfenUseFapiaoTaitouActivity.class);
                intent.putExtra(MyOfenUseFapiaoTaitouActivity.EXTRA_SELECT, true);
                startActivityForResult(intent, REQUEST_SELECT_TAITOU);
                break;
            case R.id.cb_company:
                selectType(true);
                break;
            case R.id.cb_personal:
                selectType(false);
                break;
            case R.id.btn_commit:
                // When FastClickUtil.isFastClickWithTime(1000) reports a fast click, the tap is
                // dropped before commit is reached.
                if (FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning on null data also covers cancelled pickers, so the earlier choices stay in
        // place.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SELECT_ORDER && resultCode == RESULT_SELECT_ORDER) {
            // Missing extras default to 0, which commit then treats as no orders selected.
            totalCount = data.getIntExtra("total_count", 0);
            totalMoney = data.getIntExtra("total_money", 0);
            showOrders();
        } else if (requestCode == REQUEST_SELECT_TAITOU && resultCode == RESULT_OK) {
            FaPiaoBean faPiaoBean = (FaPiaoBean) data.getSerializableExtra("faPiaoBean");
            if (faPiaoBean != null) {
                // All three fields are cleared first because showTaitou fills only the fields of
                // the picked type. Without this, text from the previous title would stay in the
                // hidden form.
                etCompanyName.setText("");
                etCompanyShuihao.setText("");
                etTaitouName.setText("");
                showTaitou(faPiaoBean);
            }
        }
    }

    private void commit() {
        // If there is no user, token info or token, the login screen opens and nothing is sent.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null || curruntUser.getTokenInfo() == null || curruntUser.getTokenInfo().getToken() == null) {
            startActivity(new Intent(this, AccountLoginAct.class));
            return;
        }
        // The order check comes before the request is built, so no request object is created for
        // an empty selection.
        if (totalCount <= 0) {
            HSToastUtil.show("请选择订单");
            return;
        }
        // Parameters are added to this request as each check passes. Returning on a failed check
        // leaves the request unsent.
        HttpUtils request = HttpUtils.with(this)
                .url("https://api.shop.example/invoice/apply")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post();
        // The checked box decides the request: type 1 with company name and tax number, or type 0
        // with the personal title. The hidden form's text is never sent.
        if (cbCompany.isChecked()) {
            String companyName = etCompanyName.getText().toString().trim();
            if (TextUtils.isEmpty(companyName)) {
                HSToastUtil.show("请填写公司名称");
                return;
            }
            String companyShuihao = etCompanyShuihao.getText().toString().trim();
            if (TextUtils.isEmpty(companyShuihao)) {
                HSToastUtil.show("请填写公司税号");
                return;
            }
            request.addParam("type", 1)
                    .addParam("company_name", companyName)
                    .addParam("company_duty_paragraph", companyShuihao);
        } else {
            String taitouName = etTaitouName.getText().toString().trim();
            if (TextUtils.isEmpty(taitouName)) {
                HSToastUtil.show("请填写抬头信息");
                return;
            }
            request.addParam("type", 0)
                    .addParam("taitou_name", taitouName);
        }
        String email = etEmail.getText().toString().trim();
        // The email is validated last, after the title parameters are already added. An empty
        // address, or one that does not match Patterns.EMAIL_ADDRESS, stops the send.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            HSToastUtil.show("请填写正确的邮箱");
            return;
        }

        // The button stays disabled while the request is in flight. Every failure callback below
        // re-enables it, and success closes the screen instead.
        btnCommit.setEnabled(false);
        // money is sent as the raw totalMoney integer, not the formatted string shown on screen.
        request.addParam("email", email)
                .addParam("order_count", totalCount)
                .addParam("money", totalMoney)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        btnCommit.setEnabled(true);
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of throwing.
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("开票申请已提交");
                        finish();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        btnCommit.setEnabled(true);
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        btnCommit.setEnabled(true);
                        // Shows the server's code and message together in one toast.
                        HSToastUtil.show("code:" + bean.getCode() + ", " + bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        btnCommit.setEnabled(true);
                        // The activity is not finished here, so the filled form stays in place for
                        // another try after login.
                        startActivity(new Intent(KaiJuFapiaoActivity.this, AccountLoginAct.class));
                    }
                });
    }
}
