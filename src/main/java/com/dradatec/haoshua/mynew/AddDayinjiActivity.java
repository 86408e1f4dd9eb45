/*
 * Lets the user name an entry whose number and key come from the "result" extra, choose one of two
 * types with a pair of check boxes, and post these with the current user's token. initView parses
 * the extra once into number_dayinji and key_dayinji. onClick routes the back, save and check-box
 * taps. Before sending, save checks login, shop id, the parsed values, the name and the type.
 * Success closes the page; every failure callback re-enables the save button.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

/**
 * 新增打印机：DayinjiManageActivity 扫描打印机上的二维码（“编号:密钥”），把整串放在 extra "result" 里打开本页；
 * 填好名称、选好类型后保存到服务器，回到打印机列表时列表会重新加载。
 */
public class AddDayinjiActivity extends HSBaseActivity {

    private TextView tvRight;
    private EditText edittext;
    private CheckBox cbCompany;
    private CheckBox cbPersonal;

    /**
     * Filled once in initView from the scanned text and sent unchanged by save.
     */
    private String number_dayinji, key_dayinji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_add_dayinji);
        initView();
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        TextView tvMainTitle = findViewById(R.id.tv_main_title);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        TextView number = findViewById(R.id.number);
        edittext = findViewById(R.id.edittext);
        cbCompany = findViewById(R.id.cb_company);
        cbCompany.setOnClickListener(this);
        cbPersonal = findViewById(R.id.cb_personal);
        cbPersonal.setOnClickListener(this);

        tvMainTitle.setText("新增打印机");
        tvRight.setText("保存");

        // 扫描结果是“编号:密钥”，DayinjiManageActivity 已确认它正好分成两段
        String[] split = getIntent().getStringExtra("result").split(":");
        // Only the first two parts are used, so "A:B:C" sends A as the number and B as the key.
        number_dayinji = split[0];
        key_dayinji = split[1];
        number.setText("编号：" + number_dayinji);
    }

    @Override
    public void onClick(View view) {
        // The base onClick runs first for every view; the switch then handles this page's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                save();
                break;
            // 两个勾选框当单选用：点中的一个保持勾上，另一个取消
            case R.id.cb_company:
                // When onClick runs the box has already toggled itself, so setting it checked
                // again stops a second tap on the same box from clearing the choice.
                cbPersonal.setChecked(false);
                cbCompany.setChecked(true);
                break;
            case R.id.cb_personal:
                cbPersonal.setChecked(true);
                cbCompany.setChecked(false);
                break;
            default:
                break;
        }
    }

    private void save() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // Without a user or token the login page opens on top of this one and nothing is sent.
        if (curruntUser == null || curruntUser.getTokenInfo() == null || curruntUser.getTokenInfo().getToken() == null) {
            startActivity(new Intent(this, AccountLoginAct.class));
            return;
        }
        // A shop id of 0 stops the save with an error toast.
        if (curruntUser.getShop_id() == 0) {
            HSToastUtil.show("参数异常");
            return;
        }
        if (TextUtils.isEmpty(number_dayinji) || TextUtils.isEmpty(key_dayinji)) {
            HSToastUtil.show("参数异常");
            return;
        }
        // Trimmed first, so a name of only spaces counts as empty.
        String name = edittext.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            HSToastUtil.show("请输入打印机名称");
            return;
        }
        if (!cbCompany.isChecked() && !cbPersonal.isChecked()) {
            HSToastUtil.show("请选择打印机类型");
            return;
        }
        // A checked cbPersonal sends type 1 and a checked cbCompany sends 0; the check above
        // ensures one of them is set.
        int type = cbPersonal.isChecked() ? 1 : 0;

        // Disabled so repeated taps cannot send the request twice. Each failure callback
        // re-enables it, while success finishes the page instead.
        tvRight.setEnabled(false);
        // 新增打印机（InterNetApi.ADD_SHOP_PRINTER）：服务器按编号和密钥新增一台打印机
        HttpUtils.with(this)
                .url("https://api.shop.example/shop/add_shop_printer")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParam("number", number_dayinji)
                .addParam("key", key_dayinji)
                .addParam("type", type)
                .addParam("name", name)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        tvRight.setEnabled(true);
                        // Appending an empty string turns a null message into the text "null"
                        // rather than passing null to the toast.
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("打印机添加成功");
                        finish();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        tvRight.setEnabled(true);
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        tvRight.setEnabled(true);
                        // Shows the server's code and message; for example, code 2 and msg "busy"
                        // give "code:2, busy".
                        HSToastUtil.show("code:" + bean.getCode() + ", " + bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        tvRight.setEnabled(true);
                        // The login page opens over this one, which keeps its input, so save can
                        // be tapped again after signing in.
                        startActivity(new Intent(AddDayinjiActivity.this, AccountLoginAct.class));
                    }
                });
    }
}
