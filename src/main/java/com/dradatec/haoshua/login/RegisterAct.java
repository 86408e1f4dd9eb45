/*
 * Registration screen where a user enters a phone number, password twice and an SMS code, ticks
 * the user agreement and posts the form to the server. onCreate binds the views and listeners, and
 * onClick handles the agreement toggle, the form checks and the register request. The verification
 * button drives VerificationCodeView, which calls back into beforeStart to send the SMS request
 * and into timeCountdown and stop to relabel itself. On a successful registration the mobile and
 * password go back to the caller as the activity result before it finishes. isSelectXY gates
 * registering, and mDialog holds the loading dialog between the request and its callbacks.
 */
package com.dradatec.haoshua.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.rey.material.widget.CheckBox;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.KeyboardWatcher;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.loadDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, keyboard-state listener, countdown listener for
 * VerificationCodeView and OnHttpListener; the keyboard and HTTP hook bodies are empty.
 */
public class RegisterAct extends HSBaseActivity implements View.OnClickListener, KeyboardWatcher.SoftKeyboardStateListener,
        VerificationCodeView.Countdown, OnHttpListener {

    private EditText et_nick;
    private EditText et_mobile;
    private EditText et_password;
    private EditText et_con_password;
    private Button btn_regisgter;
    private ImageView img_close;
    VerificationCodeView verificationCodeView;
    private LinearLayout linear_registerErrorInfo;
    private TextView tv_registerErrorInfo;
    private Button btn_xy;
    private TextView tv_login_userProtocol;
    private Dialog mDialog;
    /**
     * Agreement tick state, toggled by btn_XY; registering is refused while it is false, and it
     * starts false each time the activity is created.
     */
    private boolean isSelectXY = false;
    private View body;
    private View root;
    private View service;
    private TextView register;
    private TextView commerical_btn_resgister;
    private TextView tv_xieyi;
    private CheckBox cb_check;
    private TextView et_vertifica;
    private TextView forget_password;
    /**
     * Shared scale factor: zoomIn shrinks from 1 to this value and zoomOut grows from this value
     * back to 1, so both animations stay in step only while they use the same field.
     */
    private float scale = 0.8f;
    private int screenHeight = 0;
    /**
     * Created in onCreate on the content view and detached in onDestroy.
     */
    private KeyboardWatcher keyboardWatcher;
    private String verrfication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_sj_register);
        // initView must run before initListener, because initListener attaches watchers to the
        // EditText fields that initView assigns; the reverse order would dereference null fields.
        initView();
        initListener();
        // android.R.id.content is the root that setContentView filled, so the watcher observes the
        // whole inflated layout.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
    }

    private void initView() {
        et_nick = (EditText) findViewById(R.id.et_nick);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_password = (EditText) findViewById(R.id.et_password);
        // The code typed here is read in onClick, which accepts it only when it is exactly 4
        // characters long.
        et_vertifica = (EditText) findViewById(R.id.vertifica);
        et_con_password = (EditText) findViewById(R.id.et_con_password);
        btn_regisgter = (Button) findViewById(R.id.btn_resgister);
        btn_regisgter.setOnClickListener(this);
        verificationCodeView = (VerificationCodeView) findViewById(R.id.verification_button);
        verificationCodeView.setOnClickListener(this);
        // Registers this activity for the Countdown callbacks, so beforeStart, timeCountdown and
        // stop below are invoked by the verification button.
        verificationCodeView.setOnCountDownListener(this);
        img_close = (ImageView) findViewById(R.id.close);
        img_close.setOnClickListener(this);
        linear_registerErrorInfo = (LinearLayout) findViewById(R.id.linear_RegisterErrorInfo);
        tv_registerErrorInfo = (TextView) findViewById(R.id.tv_RegisterErrorInfo);
        btn_xy = (Button) findViewById(R.id.btn_XY);
        btn_xy.setOnClickListener(this);
        tv_login_userProtocol = (TextView) findViewById(R.id.tv_login_userProtocol);  //用户协议
        tv_login_userProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        tv_login_userProtocol.setOnClickListener(this);
    }

    private void initListener() {
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The regex needs at least one character, so empty text would fail it; without
                // this return, clearing the field would show the toast and then call delete(-1,
                // 0).
                if (editable.toString().isEmpty()) {
                    return;
                }
                //其他限定符在[]里面添加就好了
                if (!editable.toString().matches("[A-Za-z0-9]+")) {
                    String temp = editable.toString();
                    Toast.makeText(RegisterAct.this, R.string.please_input_limit_pwd, Toast.LENGTH_SHORT).show();
                    // Removes only the last character. Because editing the Editable here fires
                    // afterTextChanged again, the watcher keeps trimming from the end until the
                    // rest matches: "ab!cd" becomes "ab!c", then "ab!", then "ab".
                    editable.delete(temp.length() - 1, temp.length());


                    // Moves the cursor to the end after the trim, so typing continues after the
                    // remaining text.
                    et_password.setSelection(editable.length());
                }
            }
        });

        // Same letters-and-digits rule as the password field, so both entries can be compared with
        // equals in onClick.
        et_con_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    return;
                }
                //其他限定符在[]里面添加就好了
                if (!editable.toString().matches("[A-Za-z0-9]+")) {
                    String temp = editable.toString();
                    Toast.makeText(RegisterAct.this, R.string.please_input_limit_pwd, Toast.LENGTH_SHORT).show();
                    editable.delete(temp.length() - 1, temp.length());


                    et_con_password.setSelection(editable.length());
                }
            }
        });


        et_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns only at exactly 10 characters; nothing here truncates the text, and longer
                // text gives no toast.
                if (s.toString().length() == 10) {
                    HSToastUtil.show("已达到最大长度");
                }

            }
        });
    }

    /**
     * 缩小，Scaled
     *
     * @param target
     * @param distance
     */
    public void zoomIn(final View target, final float distance) {
        // The pivot sits at the bottom centre, so the view shrinks toward its bottom edge while it
        // moves up by distance; the scale and translation run together for 300 ms.
        target.setPivotY(target.getHeight());
        //这里实现保持居中缩放
        target.setPivotX(target.getWidth() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, scale);
        ObjectAnimator ty = ObjectAnimator.ofFloat(target, "translationY", 0f, -distance);
        animatorSet.play(ty).with(scaleX).with(scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    /**
     * 放大,Scaled
     *
     * @param target
     */
    public void zoomOut(final View target) {
        // A translationY of 0 is taken to mean the view is not zoomed in, so there is nothing to
        // undo.
        if (target.getTranslationY() == 0) {
            return;
        }

        target.setPivotY(target.getHeight());
        //这里实现保持居中缩放
        target.setPivotX(target.getWidth() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", scale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", scale, 1f);
        // Starts from the current translation rather than -distance, so it returns to 0 from
        // wherever zoomIn left the view.
        ObjectAnimator ty = ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), 0);
        animatorSet.play(ty).with(scaleX).with(scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_XY:
                // Flips the flag and swaps the background between the unticked drawable and the
                // tick icon.
                if (isSelectXY) {
                    isSelectXY = false;
                    btn_xy.setBackgroundResource(R.drawable.bg_register_btn_unselect);
                } else {
                    isSelectXY = true;
                    btn_xy.setBackgroundResource(R.drawable.icon_gouxuan);
                }
                break;
            case R.id.btn_resgister:
                // The checks run in order: agreement, mobile format, password length of at least
                // 6, matching passwords, then a 4-character code. The first failure shows a toast
                // and the error row, then returns. For example, "abc12" has 5 characters and stops
                // at the third check.
                if (!isSelectXY) {
                    HSToastUtil.show("请勾选用户协议");
                    showErrorLoginInfo(true, "请勾选用户协议");
                    return;
                }
                if (!MyUtil.isMobileNumber(et_mobile.getText().toString())) {
                    HSToastUtil.show("请输入正确的电话号码");
                    showErrorLoginInfo(true, "请输入正确的电话号码");
                    return;
                }
                if (et_password.getText().toString().length() < 6) {
                    HSToastUtil.show("密码长度必须大于6位");
                    showErrorLoginInfo(true, "密码长度必须大于6位");
                    return;
                }
                if (!et_password.getText().toString().equals(et_con_password.getText().toString())) {
                    HSToastUtil.show("两次密码不一致");
                    showErrorLoginInfo(true, "两次密码不一致");
                    return;
                }
                if (et_vertifica.getText().toString().length() != 4) {
                    HSToastUtil.show("验证码错误");
                    showErrorLoginInfo(true, "验证码错误");
                    return;
                }

                // The dialog is opened before the request and closed by onError, onSuccess,
                // noNetWorkConnect and onFailResponse.
                mDialog = loadDialogUtils.createLoadingDialog(RegisterAct.this, "正在注册...");
                Log.e("接口调试", "注册 开始获取设备识别码");
                // Sends the mobile, both password entries and the SMS code as POST parameters.
                HttpUtils.with(this)
                        .url("https://api.app.example/user/register")
                        .post()
                        .addParam("mobile", et_mobile.getText().toString())
                        .addParam("password", et_password.getText().toString())
                        .addParam("res_password", et_con_password.getText().toString())
                        .addParam("code", et_vertifica.getText().toString())
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                loadDialogUtils.closeDialog(mDialog);
                                HSToastUtil.show(e.getMessage());
                                Log.e("接口调试", "注册 onError :" + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String entity) {
                                Log.e("接口调试", "注册 onSuccess :" + entity);
                                loadDialogUtils.closeDialog(mDialog);
                                HSToastUtil.show("注册成功");
                                showErrorLoginInfo(false, "");
                                try {
                                    android.content.Intent intent = new android.content.Intent();
                                    intent.putExtra("name", et_mobile.getText().toString());
                                    intent.putExtra("password", et_password.getText().toString());
                                    RegisterAct.this.setResult(AccountLoginAct.REGSITER_EXTR, intent);
                                    // 关闭当前界面
                                    finish();
                                } catch (Exception e) {
                                    HSToastUtil.show(e.getMessage());
                                }
                            }

                            @Override
                            public void noNetWorkConnect() {
                                loadDialogUtils.closeDialog(mDialog);
                                HSToastUtil.show("网络异常");
                                Log.e("接口调试", "注册 网络异常");
                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                loadDialogUtils.closeDialog(mDialog);
                                showErrorLoginInfo(true, httpResBean.getMsg());
                                HSToastUtil.show(httpResBean.getMsg());
                                Log.e("接口调试", "注册 onFailResponse :" + httpResBean.getMsg());
                            }

                            @Override
                            public void onTokenLapse() {

                            }
                        });
                break;
            case R.id.close:  //关闭注册界面
                finish();
                break;
            case R.id.tv_login_userProtocol:   //查看用户协议
                // Opens the agreement page in JsCallJavaActivity, passing the page address and
                // title as extras.
                Intent intent = new Intent(RegisterAct.this, JsCallJavaActivity.class);
                intent.putExtra(JsCallJavaActivity.LOAD_URL, "http://v.api.app.example/index/index/useragreement");
                intent.putExtra(JsCallJavaActivity.TITLE, "“示例”用户服务协议");
                startActivity(intent);
                break;
            case R.id.verification_button:  //验证码
                    // The countdown starts, with a count of 60, only for a number that
                    // MyUtil.isMobileNumber accepts; otherwise the error is shown and nothing is
                    // sent.
                    if (MyUtil.isMobileNumber(et_mobile.getText().toString())) {
                        verificationCodeView.start(RegisterAct.this, 60);
                    } else {
                        HSToastUtil.show("请输入正确的电话号码");
                        showErrorLoginInfo(true, "请输入正确的电话号码");
                    }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started from onClick before the activity is torn down.
        if (verificationCodeView != null) {
            verificationCodeView.stopCountDown();
        }
        super.onDestroy();
        // Detaches the keyboard listener added in onCreate.
        keyboardWatcher.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    @Override
    public boolean beforeStart() {
        // 发送验证码；返回true开始倒计时，返回false不倒计时
        if (et_mobile.getText().toString().length() != 11) {
            HSToastUtil.show("手机号不正确");
            return false;
        }
        HttpUtils.with(this)
                .url("https://api.app.example/sms/get_code")
                .post()
                .addParam("mobile", et_mobile.getText().toString())
                .addParam("event", 1)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("接口调试", "注册获取验证码 onError :" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        // Posted to the UI thread; the toast shows the "msg" field of the JSON
                        // reply, and a reply that fails to parse shows the exception message
                        // instead.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("接口调试", "注册获取验证码 onSuccess :" + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    HSToastUtil.show(jsonObject.getString("msg"));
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
                                Log.e("接口调试_注册", "注册获取验证码 网络异常");
                                HSToastUtil.show("网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        // Posted to the UI thread, where the server message fills the error row
                        // and a toast.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorLoginInfo(true, httpResBean.getMsg());
                                HSToastUtil.show(httpResBean.getMsg());
                                Log.e("接口调试_注册", "注册获取验证码 onFailResponse :" + httpResBean.getMsg());
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {

                    }
                });
        return true;
    }

    @Override
    public void timeCountdown(int i) {
        // Called with the remaining count i on each tick; it greys the button background and shows
        // that count.
        if (verificationCodeView != null) {
            verificationCodeView.setBackgroundResource(R.drawable.bg_login_get_yzm_unselect);
            verificationCodeView.setText("验证码倒计时:" + i);
        }
    }

    @Override
    public void stop() {
        // Restores the selectable background and a label that invites the user to request another
        // code.
        if (verificationCodeView != null) {
            verificationCodeView.setBackgroundResource(R.drawable.bg_login_get_yzm_select);
            verificationCodeView.setText("重新获取验证码");
        }
    }

    /**
     * OnHttpListener hooks with empty bodies; nothing in this activity depends on them.
     */
    @Override
    public void startHttp() {

    }

    @Override
    public void stopHttp() {

    }

    /**
     * Posts to the UI thread so network callbacks can call it directly. true shows the row with
     * msg, false hides it and clears the text.
     */
    private void showErrorLoginInfo(final boolean isHide, final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the error row with msg when the flag is true, and otherwise hides the row
                // and clears its text.
                if (isHide) {
                    linear_registerErrorInfo.setVisibility(View.VISIBLE);
                    tv_registerErrorInfo.setText(msg);
                } else {
                    linear_registerErrorInfo.setVisibility(View.GONE);
                    tv_registerErrorInfo.setText("");
                }
            }
        });

    }

    /**
     * Holds a response code and message through plain getters and setters.
     */
    private class RegisterMsg {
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
     * Groups registration fields as strings, with no methods.
     */
    private class RegsiterBean {
        String mobile;
        String password;
        String event;
        String nickname;
        String captcha;
    }


}
