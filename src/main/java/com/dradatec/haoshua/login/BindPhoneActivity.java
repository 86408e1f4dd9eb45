/*
 * Binds a phone number to a third-party account received through the starting intent. The user
 * types an 11-character number and requests an SMS code; the code button's countdown reports back
 * through the Countdown callbacks. The user then submits a 4-character code, and bindPhone posts
 * the account fields with the number and code. On a response code of "1", the returned user is
 * stored in both account managers and in shared preferences, every activity is closed and
 * MainActivity opens. onDestroy ends any running countdown.
 */
package com.dradatec.haoshua.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.MainActivity;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.base.activity.MyActivityManager;
import com.dradatec.haoshua.login.bean.UmengLoginBean;
import com.dradatec.haoshua.login.bean.User;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the code button's countdown listener; beforeStart, timeCountdown and
 * stop are the Countdown callbacks.
 */
public class BindPhoneActivity extends HSBaseActivity implements VerificationCodeView.Countdown {

    @BindView(R.id.tv_LoginErrorInfo)
    TextView tvLoginErrorInfo;
    @BindView(R.id.linear_LoginErrorInfo)
    LinearLayout linearLoginErrorInfo;
    @BindView(R.id.et_loginUser)
    EditText etLoginUser;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.tv_Login_Title)
    TextView tvLoginTitle;
    @BindView(R.id.img_login_close)
    ImageView imgLoginClose;
    @BindView(R.id.et_loginPassword)
    EditText etLoginPassword;
    @BindView(R.id.linear_body)
    LinearLayout linearBody;
    @BindView(R.id.btn_GetYZM)
    VerificationCodeView btnGetYZM;

    /**
     * Third-party account data from the intent. It supplies type, uid, nickname and avatar to
     * bindPhone, and the submit click refuses to post while it is null.
     */
    private UmengLoginBean umengLoginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_bing_phone);
        // Must run after setContentView so the @BindView fields resolve before btnGetYZM is used
        // on the next line.
        ButterKnife.bind(this);
        btnGetYZM.setOnCountDownListener(this);


        // The caller must put a Bundle extra named "bundle" holding a serializable under
        // "umengLoginBean". Without that bundle, getBundleExtra returns null and this line throws.
        umengLoginBean = (UmengLoginBean) getIntent().getBundleExtra("bundle").getSerializable("umengLoginBean");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any running code countdown together with the activity.
        if (btnGetYZM != null) {
            btnGetYZM.stopCountDown();
        }
    }


    /**
     * Only three of the nine listed ids have a case; clicks on the other six fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.img_login_close, R.id.tv_Login_Title, R.id.et_loginUser, R.id.linear_body, R.id.et_loginPassword, R.id.btn_GetYZM, R.id.tv_LoginErrorInfo, R.id.linear_LoginErrorInfo,
            R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_GetYZM: {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // The 60 countdown starts only when MyUtil.isMobileNumber accepts the
                        // typed number; otherwise a toast asks for a correct number and no
                        // countdown starts.
                        if (MyUtil.isMobileNumber(etLoginUser.getText().toString())) {

                            btnGetYZM.start(BindPhoneActivity.this, 60);


                        } else {
                            HSToastUtil.show("请输入正确的电话号码");
                        }


                    }
                });
                break;
            }
            case R.id.btn_login: {

                // The checks run in order, and the first failure shows a toast and returns: code
                // present, code exactly 4 characters, phone exactly 11 characters, account bean
                // present. For example, code "123" stops at the second check with "验证码错误" even if
                // the phone is valid.
                if (TextUtil.isEmpty(etLoginPassword.getText().toString())) {
                    HSToastUtil.show("请输入验证码");
                    return;
                }
                if (etLoginPassword.getText().toString().length() != 4) {
                    HSToastUtil.show("验证码错误");
                    return;
                }
                if (etLoginUser.getText().toString().length() != 11) {
                    HSToastUtil.show("手机号错误");
                    return;

                }
                if (umengLoginBean == null) {
                    HSToastUtil.show("信息异常");
                    return;
                }

                // The code goes first and the mobile second, matching the bindPhone(code, mobile)
                // parameter order.
                bindPhone(etLoginPassword.getText().toString(), etLoginUser.getText().toString());

                break;
            }
            case R.id.img_login_close: {
                finish();
                break;
            }
        }
    }

    /**
     * Posts the account's type, uid, nickname and avatar together with mobile and code. The
     * callback then either stores the login and moves to MainActivity, or shows a toast for the
     * error, the network failure, the server message or the token lapse.
     */
    private void bindPhone(String code, String mobile) {

        HttpUtils.with(this)
                .url("https://api.app.example/user/third_binding_phone")
                .header("Content-Type", "application/json; charset=utf-8")
                .addParam("type", umengLoginBean.getType())
                .addParam("uid", umengLoginBean.getUid())
                .addParam("nickname", umengLoginBean.getName())
                .addParam("avatar", umengLoginBean.getIconurl())
                .addParam("mobile", mobile)
                .addParam("code", code)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {

                HSToastUtil.show(e.getMessage());


            }

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any code other than "1" leaves the screen as it is, with no toast. A missing
                    // code or data field throws JSONException, which the catch below shows as a
                    // toast.
                    if (jsonObject.getString("code").equals("1")) {


                        JSONObject obj = jsonObject.getJSONObject("data");
                        // data is read both as an object and as its raw string; the string is what
                        // the two JSON mappers below parse.
                        String data = jsonObject.getString("data");
                        if (obj != null) {
                            // First parse, into UserInfo for AccountManagerNew. When it succeeds,
                            // the typed phone is saved as USER_PHONE and any stored USER_PASSWORD
                            // is removed.
                            UserInfo userInfo= GsonUtil.GsonToBean(data, UserInfo.class);

                            if (userInfo != null) {
                                AccountManagerNew.getInstance().commitLocal(userInfo);
                                //存储到本地
                                SharedPreferences sp = getSharedPreferences(BindPhoneActivity.this.getString(R.string.user_info_zzt), Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("USER_PHONE", etLoginUser.getText().toString());
                                editor.remove("USER_PASSWORD");
                                editor.apply();
                                Log.e("接口调式", "登录返回 : " + userInfo.toString());
                            }
                            // Second parse of the same data, into User for AccountManager. It is
                            // committed only when UserInfo has tokenInfo, after that token and the
                            // UserInfo mobile are copied onto it.
                            User user = new Gson().fromJson(data, User.class);
                            if (user != null && userInfo != null && userInfo.getTokenInfo() != null) {
                                user.setToken(userInfo.getTokenInfo().getToken());
                                user.setUsername(userInfo.getMobile());

                                AccountManager.getInstance().commitLocal(user);
                                //存储到本地
                                SharedPreferences sp = getSharedPreferences(BindPhoneActivity.this.getString(R.string.user_info_zzt), Context.MODE_PRIVATE);
                                // Makes the same two preference changes as the first branch, so
                                // they are applied whether either branch runs or both do.
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("USER_PHONE", etLoginUser.getText().toString());
                                editor.remove("USER_PASSWORD");
                                editor.apply();
                            }
                        }
                        // Runs for every code of "1", even if neither account was stored: all
                        // tracked activities are finished, MainActivity starts, then this one
                        // finishes.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyActivityManager.getInstance().finishAllActivity();
                                BindPhoneActivity.this.startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                                BindPhoneActivity.this.finish();
                            }
                        });

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    // Shows the parse error's message on the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            HSToastUtil.show(BindPhoneActivity.this, e.getMessage());
                        }
                    });
                }

            }

            @Override
            public void noNetWorkConnect() {

                HSToastUtil.show("网络异常");
            }


            @Override
            public void onFailResponse(HttpResBean httpResBean) {

                // Shows the server's message. The empty-string prefix turns a null message into
                // the text "null" instead of passing null to the toast.
                HSToastUtil.show("" + httpResBean.getMsg());
            }

            @Override
            public void onTokenLapse() {

                HSToastUtil.show("token失效");
            }
        });
    }

    /**
     * Requests an SMS code for the given mobile. It is called from beforeStart, and it shows the
     * server's msg field whatever the response code.
     */
    private void initGetYZM(String mobile) {
        HttpUtils.with(this)
                .url("https://api.app.example/sms/get_code")
                .post()
                .addParam("mobile", mobile)
                .addParam("event", 6)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {

                        HSToastUtil.show("" + e.getMessage());
                        Log.e("接口调试", "登录获取验证码 onError :" + e.getMessage());

                    }

                    @Override
                    public void onSuccess(final String result) {

                        // msg is read and shown on the UI thread; a response without msg throws
                        // JSONException, and that message is shown instead.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("接口调试", "登录获取验证码 onSuccess :" + result);

                                try {
                                    JSONObject object = new JSONObject(result);
                                    String msg = object.getString("msg");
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
                        // Logs and shows the network error on the UI thread, as the success and
                        // failure paths of this request also do.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("接口调试_登录", "登录获取验证码 网络异常");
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
                                Log.e("接口调试_登录", "登录获取验证码 onFailResponse :" + httpResBean.getMsg());

                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效");
                    }
                });
    }

    /**
     * 验证码倒计时点击开始前事件
     *
     * @return true为倒计时继续进行，否则为不改变
     */
    @Override
    public boolean beforeStart() {

        // Only the length is checked here, so any 11 characters pass, e.g. "1234567890a". True
        // sends the code request and, per the doc above, lets the countdown go on; false shows a
        // toast and leaves the button unchanged.
        if (etLoginUser.getText().toString().length() == 11) {
            initGetYZM(etLoginUser.getText().toString());

            return true;
        } else {
            HSToastUtil.show("手机号不正确");
            return false;
        }

    }

    /**
     * 倒计时间
     *
     * @param time 剩余的时间
     */
    @Override
    public void timeCountdown(int time) {
        // On each tick the button shows the unselected background and the remaining time; for
        // example, time 42 gives "验证码倒计时:42".
        if (btnGetYZM != null) {
            btnGetYZM.setBackgroundResource(R.drawable.bg_login_get_yzm_unselect);

            btnGetYZM.setText("验证码倒计时:" + time);
        }
    }

    /**
     * 倒计时结束时间
     */
    @Override
    public void stop() {
        // When the countdown ends, the selectable background and the retry label come back so a
        // new code can be requested.
        if (btnGetYZM != null) {
            btnGetYZM.setBackgroundResource(R.drawable.bg_login_get_yzm_select);
            btnGetYZM.setText("重新获取验证码");
        }
    }
}
