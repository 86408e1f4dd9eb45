/*
 * Runs the screen where a signed-in user changes their login password after confirming with an SMS
 * code. onCreate binds the views, registers the activity as the code button's countdown listener
 * and starts a 60-step countdown at once. Two text watchers keep both password fields
 * letters-and-digits only and show or hide their clear icons. The Countdown callbacks beforeStart,
 * timeCountdown and stop send the code request and relabel the button. onViewClicked handles every
 * tap: for the modify button it checks the fields in a fixed order, posts the change with the
 * user's token, and on success returns the phone and new password to the caller through setResult
 * before finishing.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.mine.widget.ItemGroup;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码页面
 *
 */
public class ModifyPasswordActivity extends HSBaseActivity implements VerificationCodeView.Countdown,OnHttpListener {
    /**
     * ButterKnife assigns these fields when onCreate calls ButterKnife.bind. They are
     * package-private so the binding class can set them, and unbind sets them back to null, so
     * they are null once onDestroy has run.
     */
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
    @BindView(R.id.phone_ig)
    ItemGroup phoneIg;
    @BindView(R.id.current_psd_ig)
    ItemGroup currentPsdIg;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.clean_password)
    ImageView cleanPassword;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.et_con_password)
    EditText etConPassword;
    @BindView(R.id.clean_con_password)
    ImageView cleanConPassword;
    @BindView(R.id.iv_show_con_pwd)
    ImageView ivShowConPwd;
    @BindView(R.id.vertifica)
    EditText vertifica;
    @BindView(R.id.verification_button)
    VerificationCodeView verificationButton;
    @BindView(R.id.btn_modify)
    Button btnModify;

    /**
     * Handle returned by ButterKnife.bind; onDestroy must call unbind on it exactly once, because
     * a second call throws.
     */
    private Unbinder mBind;
    private Dialog mDialog;
    /**
     * True while etPassword shows plain text. Each tap on iv_show_pwd flips it, and it starts
     * false, meaning the field is masked.
     */
    private boolean flag = false;
    /**
     * Same visibility flag for etConPassword, toggled by iv_show_con_pwd.
     */
    private boolean flagAgain=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        setContentView(R.layout.activity_modify_password);

        // Must come after setContentView, because binding looks the views up in the window's decor
        // view and throws if any required view is missing.
        mBind = ButterKnife.bind(this);

        tvMainTitle.setText("修改登录密码");

        // The listener is registered before start so the countdown callbacks below reach this
        // activity from the first tick.
        verificationButton.setOnCountDownListener(this);
        // Starts the 60-step code countdown as soon as the screen opens; taps on the button call
        // start again.
        verificationButton.start(this,60);

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon the first time text appears and hides it whenever the field
                // becomes empty, so typing more characters does not set visibility again.
                if (!TextUtils.isEmpty(editable) && cleanPassword.getVisibility()==View.GONE){
                    cleanPassword.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(editable)){
                    cleanPassword.setVisibility(View.GONE);
                }

                // Needed for empty text: "" fails the "+" pattern, and without this return the
                // delete below would be called with delete(-1, 0).
                if (editable.toString().isEmpty()){
                    return;
                }
                //判断内容是否是仅仅包含数字和字母的密码
                if (!editable.toString().matches("[A-Za-z0-9]+")) {
                    String temp = editable.toString();
                    Toast.makeText(ModifyPasswordActivity.this,R.string.please_input_limit_pwd, Toast.LENGTH_SHORT).show();
                    // Removes only the last character, which for normal typing is the one just
                    // entered; "ab#" becomes "ab". The deletion triggers afterTextChanged again,
                    // so the shortened text is checked once more.
                    editable.delete(temp.length()-1, temp.length());
                    // Moves the cursor back to the end after the deletion.
                    etPassword.setSelection(editable.length());
                }

            }
        });

        // Same rules for the confirmation field, using its own clear icon.
        etConPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable) && cleanConPassword.getVisibility()==View.GONE){
                    cleanConPassword.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(editable)){
                    cleanConPassword.setVisibility(View.GONE);
                }

                if (editable.toString().isEmpty()){
                    return;
                }
                //判断内容是否是仅仅包含数字和字母的密码
                if (!editable.toString().matches("[A-Za-z0-9]+")) {
                    String temp = editable.toString();
                    Toast.makeText(ModifyPasswordActivity.this,R.string.please_input_limit_pwd, Toast.LENGTH_SHORT).show();
                    editable.delete(temp.length()-1, temp.length());
                    etConPassword.setSelection(editable.length());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more callbacks arrive after destruction. This runs before
        // unbind, which sets verificationButton to null.
        if (verificationButton!=null){
            verificationButton.stopCountDown();
        }
        // Clears every bound field and click listener; callbacks that run after this see null
        // views.
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    public void startHttp() {

    }

    @Override
    public void stopHttp() {

    }

    /**
     * Gson target for the change-password response. Only msg is used, and it is shown as a toast.
     */
    class ForgetMsg {
        int code;
        String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Each of the seven ids here also has a debounced listener in the binding class, so the switch
     * receives only these ids.
     */
    @OnClick({R.id.img_back, R.id.btn_modify, R.id.clean_password,R.id.iv_show_pwd,R.id.clean_con_password,R.id.iv_show_con_pwd, R.id.verification_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //退出当前页
                finish();
                break;
            case R.id.btn_modify:
                //点击修改密码按钮处理相应
                if (TextUtils.isEmpty(etPassword.getText())){
                    ToastUtils.show(ModifyPasswordActivity.this,"密码不能为空");
                    return;
                }

                if (etPassword.getText().toString().length()<6){
                    ToastUtils.show(ModifyPasswordActivity.this,"密码长度小于六位");
                    return;
                }

                if (TextUtils.isEmpty(etConPassword.getText())){
                    ToastUtils.show(ModifyPasswordActivity.this,"再次确认密码不能为空");
                    return;
                }
                if (!etPassword.getText().toString().trim().equals(etConPassword.getText().toString().trim())){
                    ToastUtils.show(ModifyPasswordActivity.this,"两次密码输入不一致");
                    return;
                }

                if (TextUtils.isEmpty(vertifica.getText())){
                    ToastUtils.show(ModifyPasswordActivity.this,"验证码不能为空");
                    return;
                }
                // Sends the new password, its confirmation and the SMS code as POST parameters,
                // with the current user's token in the header.
                HttpUtils.with(this)
                        .addParam("n_password",etPassword.getText().toString().trim())
                        .addParam("res_password",etConPassword.getText().toString().trim())
                        .addParam("code",vertifica.getText().toString().trim())
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .post()
                        .url("https://api.shop.example/user/change_pass")
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                // Adding "" turns a null exception message into text before the
                                // toast is shown.
                                HSToastUtil.show(e.getMessage() + "");
                                Log.e("ModifyPasswordActivity","" + e.getMessage());
                            }

                            @Override
                            public void onSuccess(final String result) {

                                // The callback body touches views, so it is moved onto the UI
                                // thread.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ForgetMsg msg = GsonUtil.GsonToBean(result, ForgetMsg.class);
                                        // Uses the application context so the toast still shows
                                        // even though the activity is about to finish.
                                        ToastUtils.show(GlobalContext.getAppContext(),msg.getMsg());
                                        // etPhone is null if the activity was unbound before the
                                        // response arrived; in that case no result is set and the
                                        // activity does not finish.
                                        if (etPhone == null) {
                                            return;
                                        }
                                        Intent intent=new Intent();
                                        // The caller receives the phone field and the untrimmed
                                        // new password under result code
                                        // AccountLoginAct.FORGET_EXTR.
                                        intent.putExtra("name",etPhone.getText().toString());
                                        intent.putExtra("password",etPassword.getText().toString());
                                        setResult(AccountLoginAct.FORGET_EXTR,intent);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void noNetWorkConnect() {
                                HSToastUtil.show("网络异常，请稍后再试...");
                            }

                            @Override
                            public void onFailResponse(final HttpResBean httpResBean) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows both the server code and message, for example
                                        // "code:" followed by the code, a comma, then the message.
                                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                    }
                                });
                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(ModifyPasswordActivity.this, AccountLoginAct.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                break;
            case R.id.clean_password:
                // Clearing the text fires the watcher, which hides the clear icon.
                etPassword.setText("");
                break;

            case R.id.iv_show_pwd:
                // Switches between masked and plain text and swaps the eye icon to match the new
                // state.
                if (flag) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//密文
                    ivShowPwd.setImageResource(R.drawable.pass_gone);
                    flag = false;
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置密码从隐藏变成可见
                    ivShowPwd.setImageResource(R.drawable.pass_visuable);
                    flag = true;
                }
                // Puts the cursor at the end after the transformation change; this is skipped for
                // empty text.
                CharSequence text = etPassword.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    etPassword.setSelection(text.length());
                }
                break;

            case R.id.clean_con_password:
                etConPassword.setText("");
                break;

            case R.id.iv_show_con_pwd:
                if (flagAgain) {
                    etConPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//密文
                    ivShowConPwd.setImageResource(R.drawable.pass_gone);
                    flagAgain = false;
                } else {
                    etConPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置密码从隐藏变成可见
                    ivShowConPwd.setImageResource(R.drawable.pass_visuable);
                    flagAgain = true;
                }
                CharSequence text2 = etConPassword.getText().toString();
                if (!TextUtils.isEmpty(text2)) {
                    etConPassword.setSelection(text2.length());
                }
                break;

            case R.id.verification_button:
                // Restarts the 60-step countdown.
                verificationButton.start(this,60);
                break;
        }

    }

    @Override
    public boolean beforeStart() {
        //获取验证码
        HttpUtils.with(this)

                .url("https://api.shop.example/sms/send_user_code")
                .post()
                .addParam("event", 3)
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("接口调试", "获取验证码 onError :" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("接口调试", "获取验证码 onSuccess :" + result);
                                try {
                                    // Reads the "msg" field and shows it. If the body is not JSON
                                    // or has no msg, JSONException is caught and its message is
                                    // shown instead.
                                    JSONObject jsonObject = new JSONObject(result);
                                    final String msg = jsonObject.getString("msg");
                                    HSToastUtil.show(msg);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("接口调试", "获取验证码 网络异常");
                                HSToastUtil.show("网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                                Log.e("接口调试", "获取验证码 onFailResponse :" + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ModifyPasswordActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }

                });



        return true;
    }

    @Override
    public void timeCountdown(int min) {
        if (verificationButton!=null){
            verificationButton.setText("验证码倒计时:"+min);
        }
    }

    @Override
    public void stop() {
        if (verificationButton!=null){
            verificationButton.setText("获取验证码");
        }
    }
}
