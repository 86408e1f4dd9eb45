/*
 * Login screen that signs a user in by phone number with either an SMS code or a password, or
 * through a WeChat authorization. A click on the login button checks the two fields, chooses the
 * endpoint from the mode label, and posts the form. A successful reply is saved to both
 * AccountManagerNew and AccountManager, the phone number is stored in the shared preferences file
 * that prefills the field on the next visit, and the activity finishes. The code button relies on
 * VerificationCodeView calling back into beforeStart, timeCountdown and stop through the Countdown
 * interface. Registration and forgot-password screens are started for a result so their phone and
 * password can be written back into the form.
 */
package com.dradatec.haoshua.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.bean.UmengLoginBean;
import com.dradatec.haoshua.login.bean.User;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.KeyboardWatcher;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.loadDialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */

public class AccountLoginAct extends HSBaseActivity implements View.OnClickListener, KeyboardWatcher.SoftKeyboardStateListener, OnHttpListener, VerificationCodeView.Countdown {
    private TextView tv_Login_Title;
    private EditText et_loginUser;
    private EditText et_loginPassword;
    private View service;
    private Button btn_login;
    private VerificationCodeView btn_getYZM;
    private TextView tv_loginType;
    private TextView tv_loginType2;
    private TextView tv_loginErrorInfo;
    private LinearLayout linear_loginErrorInfo;
    private TextView register;
    private View body;
    private ImageView img_close;
    private TextView forget_password;
    private View root;
    private KeyboardWatcher keyboardWatcher;
    private int screenHeight = 0;//屏幕高度
    /**
     * Target scale for zoomIn and the starting scale for zoomOut, so the two animations mirror
     * each other: 1.0 to 0.8 and back.
     */
    private float scale = 0.8f; //logo缩放比例
    public static String LOGIN_TAG = "login";
    private static final int UNLOGIN_BACK = 1313;
    /**
     * Request code passed to startActivityForResult when opening RegisterAct; FORGET_EXTR below
     * plays the same role for ForgetPassAct. onActivityResult compares against these values.
     */
    public static  int REGSITER_EXTR = 10001;//注册
    public static  int FORGET_EXTR = 10002;//忘记密码
    private TextView forgetPassword;

    /**
     * Opened in initView from the file named by R.string.user_info_zzt; the login callbacks later
     * write to that same file, which is how the phone number carries over between visits.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Preference keys. Every successful login writes USER_PHONE and removes USER_PASSWORD, so only
     * the phone number stays stored.
     */
    private String USER_PHONE = "USER_PHONE", USER_PASSWORD = "USER_PASSWORD";
    private TextView tv_wjPassword;
    /**
     * Loading dialog created on the login click and closed by whichever callback of that request
     * runs, so it is shared across the click handler and the network callbacks.
     */
    private Dialog mDialog;
    private ImageView iv_clean_phone; //清除手机号
    private ImageView iv_show_pwd;// 显示隐藏密码
    private ImageView clean_password; //清除密码 包含短信验证码
    private int max = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour, transparency and dark icons are set before setContentView, and
        // initView needs the inflated layout, so these steps must stay in this order.
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true); // 状态栏亮色且黑色字体
        setContentView(R.layout.activity_sj_login);
        initView();

        // Watches the root content view for keyboard open and close and reports to this activity
        // through the SoftKeyboardStateListener callbacks; the listener is removed in onDestroy.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
    }

    /**
     * Looks up the views, wires click listeners and prefills the phone field. It must run after
     * setContentView, because every findViewById here reads the inflated layout.
     */
    private void initView() {
        tv_Login_Title = (TextView) findViewById(R.id.tv_Login_Title);
        et_loginUser = (EditText) findViewById(R.id.et_loginUser);
        et_loginPassword = (EditText) findViewById(R.id.et_loginPassword);
        // The screen starts in SMS-code mode, so the shared code/password field accepts digits
        // only until the mode toggle switches it to a text password type.
        et_loginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);


        btn_getYZM = (VerificationCodeView) findViewById(R.id.btn_GetYZM);
        btn_getYZM.setOnClickListener(this);
        // Registers this activity as the Countdown callback, so the view calls beforeStart,
        // timeCountdown and stop defined below.
        btn_getYZM.setOnCountDownListener(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_loginType = (TextView) findViewById(R.id.tv_loginType);
        tv_loginType2 = (TextView) findViewById(R.id.tv_loginType2);
        tv_loginType.setOnClickListener(this);
        tv_loginType2.setOnClickListener(this);
        tv_wjPassword = (TextView) findViewById(R.id.tv_wjPassword);
        tv_wjPassword.setOnClickListener(this);
        register = (TextView) findViewById(R.id.regist);
        register.setOnClickListener(this);
        tv_loginErrorInfo = (TextView) findViewById(R.id.tv_LoginErrorInfo);
        linear_loginErrorInfo = (LinearLayout) findViewById(R.id.linear_LoginErrorInfo);

        LinearLayout linear_QQ = (LinearLayout) findViewById(R.id.linear_QQ);
        LinearLayout linear_WX = (LinearLayout) findViewById(R.id.linear_WX);
        LinearLayout linear_WB = (LinearLayout) findViewById(R.id.linear_WB);
        // Of the three social-login rows, only WeChat gets a click listener here, so only
        // linear_WX reaches onClick.
        linear_WX.setOnClickListener(this);


        // Prefills the phone field with the last number saved after a successful login. An empty
        // or missing value leaves the field as the layout defines it.
        sharedPreferences = getSharedPreferences(getString(R.string.user_info_zzt), MODE_PRIVATE);
        if (sharedPreferences != null) {
            // 取登录手机号
            String userPhone = sharedPreferences.getString(USER_PHONE, "");
            if (!TextUtils.isEmpty(userPhone)) {
                et_loginUser.setText(userPhone);
            }
        }

        img_close = (ImageView) findViewById(R.id.img_login_close);
        img_close.setOnClickListener(this);
        et_loginUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        iv_clean_phone.setOnClickListener(this);
        clean_password.setOnClickListener(this);
        iv_show_pwd.setOnClickListener(this);

        //监听输手机号
        et_loginUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable cha) {
                if (!TextUtils.isEmpty(cha) && iv_clean_phone.getVisibility() == View.GONE) {
                    iv_clean_phone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(cha)) {
                    iv_clean_phone.setVisibility(View.GONE);
                }
            }
        });
        //监听输密码
        et_loginPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable cha) {
                if (!TextUtils.isEmpty(cha) && clean_password.getVisibility() == View.GONE) {
                    clean_password.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(cha)) {
                    clean_password.setVisibility(View.GONE);
                }
                if (cha.toString().isEmpty()) return;
                // 只允许字母和数字
                if (!cha.toString().matches("[A-Za-z0-9]+")) {
                    String oldStr = cha.toString();
                    Toast.makeText(AccountLoginAct.this, R.string.please_input_limit_pwd, Toast.LENGTH_SHORT).show();
                    cha.delete(oldStr.length() - 1, oldStr.length());
                    et_loginPassword.setSelection(cha.length());
                }
            }
        });
    }

    /**
     * 输入框缩小
     *
     * @param view
     * @param Y
     */
    public void zoomIn(final View view, float Y) {
        // The pivot is set to bottom centre, so the view shrinks toward its lower edge while
        // moving up by Y. For example, with Y = 200 the view ends 200 px higher at 80% size after
        // 300 ms; all three animators run together through play().with().
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -Y);
        mAnimatorSet.play(mAnimatorTranslateY).with(scaleX).with(scaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /***
     * 输入框恢复
     *
     * @param view
     */
    public void zoomOut(final View view) {
        // A translationY of 0 means the view is already in place, so nothing is animated.
        // Otherwise the view scales from 0.8 back to 1.0 and slides from its current offset to 0,
        // which also works if zoomIn was stopped partway.
        if (view.getTranslationY() == 0) {
            return;
        }
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();


        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        mAnimatorSet.play(mAnimatorTranslateY).with(scaleX).with(scaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * One handler for every view that had setOnClickListener(this), dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_password:
                et_loginPassword.setText("");
                break;
            case R.id.iv_show_pwd:
                // flag tracks whether the password is currently shown in plain text. Each click
                // flips it, swaps the transformation method and updates the eye icon to match.
                if (flag) {
                    // 隐藏密码
                    et_loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 替换成密文的登录方式
                    iv_show_pwd.setImageResource(R.drawable.pass_gone);
                    flag = false;
                } else {
                    // 显示密码
                    et_loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 替换成可见的方式
                    iv_show_pwd.setImageResource(R.drawable.pass_visuable);
                    flag = true;
                }
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_loginPassword.getText().toString();
                if (!TextUtils.isEmpty(charSequence)) {
                    et_loginPassword.setSelection(charSequence.length());
                }
                break;


            case R.id.btn_GetYZM:
                // The number is checked with MyUtil.isMobileNumber before the countdown starts. On
                // failure the method returns without starting the 60-second countdown, and
                // beforeStart later checks the length again before sending the request.
                if (!MyUtil.isMobileNumber(et_loginUser.getText().toString())) {
                    HSToastUtil.show("请输入正确的电话号码");
                    return;
                }
                btn_getYZM.start(this, 60);
                break;
            case R.id.img_login_close:
                finish();
                break;
            case R.id.btn_login:
                // Empty-field checks run before the dialog is created, so an early return never
                // leaves a loading dialog open. Each failure shows both the inline banner and a
                // toast.
                if (et_loginUser.getText().toString().length() == 0) {
                    showErrorLoginInfo(true, "请输入手机号");
                    HSToastUtil.show("请输入手机号");
                    return;
                }
                if (et_loginPassword.getText().toString().length() == 0) {
                    showErrorLoginInfo(true, "密码或验证码不可为空");
                    HSToastUtil.show("密码或验证码不可为空");
                    return;
                }
                // Kept in mDialog so the asynchronous callbacks below can close it.
                mDialog = loadDialogUtils.createLoadingDialog(AccountLoginAct.this, "登陆中...");
                String url = "";
                Map<String, Object> map = new HashMap<>();
                // The Umeng push registration ID is the value sent under the key imei.
                String imei = PushAgent.getInstance(this).getRegistrationId();
                // The mode labels name the mode the user would switch to. If either label reads
                // "密码登录", the screen is in SMS mode, so the field's content goes as "code" to
                // mobile_login; otherwise it goes as "password" to login. Both labels are always
                // given the same text, so checking either one is enough.
                if (tv_loginType.getText().toString().equals("密码登录") || tv_loginType2.getText().toString().equals("密码登录")) {
                    map.put("mobile", et_loginUser.getText().toString());
                    map.put("code", et_loginPassword.getText().toString());
                    map.put("imei", imei);
                    url = "https://api.app.example/user/mobile_login";
                } else {
                    map.put("mobile", et_loginUser.getText().toString());
                    map.put("password", et_loginPassword.getText().toString());
                    map.put("imei", imei);
                    url = "https://api.app.example/user/login";
                }

                // Posts the form and handles each outcome: onSuccess parses the JSON, while
                // onError, noNetWorkConnect and onFailResponse show the banner and a toast and
                // close the dialog on the UI thread.
                HttpUtils.with(this).url(url).post().addParams(map).execute(new EngineCallBack() {
                    @Override
                    public void onSuccess(final String result) {
                        // The dialog closes as soon as any reply body arrives, before parsing, so
                        // it never stays open on the success path.
                        loadDialogUtils.closeDialog(mDialog);
                        try {
                            JSONObject object = new JSONObject(result);
                            // The code is compared as a string, so "1" matches. For any other code
                            // nothing further runs: no banner and no finish, and the screen stays
                            // open.
                            if (object.getString("code").equals("1")) {
                                JSONObject data = object.getJSONObject("data");
                                String userInfoData = object.getString("data");
                                if (data != null) {

                                    // Parsed twice from the same data JSON: once as UserInfo for
                                    // AccountManagerNew, and again below as User for
                                    // AccountManager.
                                    UserInfo userInfo = GsonUtil.GsonToBean(userInfoData, UserInfo.class);
                                    if (userInfo != null) {
                                        AccountManagerNew.getInstance().commitLocal(userInfo);
                                        //用户名保存sp
                                        SharedPreferences sp = getSharedPreferences(getString(R.string.user_info_zzt), MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString(USER_PHONE, et_loginUser.getText().toString());
                                        editor.remove(USER_PASSWORD);
                                        editor.apply();
                                        // Reads back the user that was just committed and sends
                                        // the daily-activity report only when it carries a
                                        // non-empty token.
                                        UserInfo usernew = AccountManagerNew.getInstance().getCurruntUser();
                                        if (usernew != null && usernew.getTokenInfo() != null && !TextUtils.isEmpty(usernew.getTokenInfo().getToken())) {
                                            riHouPost(usernew.getTokenInfo().getToken());
                                        }
                                    }

                                    // The older User model gets its token and username from the
                                    // UserInfo just parsed, so both account stores describe the
                                    // same session.
                                    User user = new Gson().fromJson(userInfoData, User.class);
                                    if (user != null && userInfo != null) {
                                        user.setToken(userInfo.getTokenInfo().getToken());
                                        user.setUsername(userInfo.getMobile());
                                        AccountManager.getInstance().commitLocal(user);
                                        //用户名保存sp
                                        SharedPreferences sp = getSharedPreferences(getString(R.string.user_info_zzt), MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString(USER_PHONE, et_loginUser.getText().toString());
                                        editor.remove(USER_PASSWORD);
                                        editor.apply();
                                    }
                                }
                                // The banner is cleared and the activity finishes on the UI thread
                                // once code "1" has been handled, even if data could not be turned
                                // into a user.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showErrorLoginInfo(false, "");
                                        finish();
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // A malformed body ends here. Its message is toasted and the dialog
                            // close is repeated, which does nothing further because onSuccess
                            // already closed it.
                            e.printStackTrace();
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show(AccountLoginAct.this, e.getMessage());
                                    loadDialogUtils.closeDialog(mDialog);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(final Exception e) {
                        // Callbacks may arrive off the UI thread, so each failure branch posts its
                        // view changes through ThreadUtils.runOnUiThread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorLoginInfo(true, "服务器异常");
                                HSToastUtil.show(e.getMessage());
                                loadDialogUtils.closeDialog(mDialog);
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorLoginInfo(true, "网络异常");
                                HSToastUtil.show("网络异常，请稍后再试...");
                                loadDialogUtils.closeDialog(mDialog);
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {

                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Prefixing with "" turns a null message into the text "null"
                                // instead of throwing inside setText or the toast.
                                showErrorLoginInfo(true, "" + httpResBean.getMsg());
                                HSToastUtil.show("" + httpResBean.getMsg());
                                loadDialogUtils.closeDialog(mDialog);
                            }
                        });

                    }
                });
                break;
            case R.id.regist:
                // Both RegisterAct and ForgetPassAct are started for a result, so onActivityResult
                // can write the returned phone and password back into the form.
                Intent intent = new Intent(this, RegisterAct.class);
                startActivityForResult(intent, REGSITER_EXTR);
                break;
            case R.id.tv_loginType:
            case R.id.tv_loginType2:
                // Flips between modes based on the label's current text. Going to password mode
                // makes the field a text password, shows the forgot-password link and hides the
                // code button; going back restores digits-only input and the code button. Each
                // branch swaps which of the two labels is visible.
                if (tv_loginType.getText().toString().equals("密码登录") || tv_loginType2.getText().toString().equals("密码登录")) {
                    et_loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_loginPassword.setHint("请输入密码");
                    tv_loginType.setText("短信登录");
                    tv_loginType2.setText("短信登录");
                    tv_loginType.setVisibility(View.INVISIBLE);
                    tv_loginType2.setVisibility(View.VISIBLE);
                    btn_getYZM.setVisibility(View.GONE);
                    tv_wjPassword.setVisibility(View.VISIBLE);
                    HSToastUtil.show("密码登录");
                } else {
                    et_loginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_loginPassword.setHint("请输入验证码");
                    tv_loginType.setText("密码登录");
                    tv_loginType2.setText("密码登录");
                    tv_loginType2.setVisibility(View.INVISIBLE);
                    tv_loginType.setVisibility(View.VISIBLE);
                    btn_getYZM.setVisibility(View.VISIBLE);
                    tv_wjPassword.setVisibility(View.GONE);
                    HSToastUtil.show("短信登录");
                }
                // The field is cleared on every switch, so a code typed in one mode is never sent
                // as a password in the other.
                et_loginPassword.setText("");
                break;
            case R.id.linear_QQ:
                HSToastUtil.show("暂不支持");
                break;
            case R.id.linear_WX:
                // Starts the Umeng authorization for WeChat; the result comes back through
                // authListener.
                initSignInWith(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.linear_WB:
                HSToastUtil.show("暂不支持");
                break;
            case R.id.tv_wjPassword:
                // Opens ForgetPassAct with request code FORGET_EXTR.
                Intent forgetIntent = new Intent(this, ForgetPassAct.class);
                startActivityForResult(forgetIntent, FORGET_EXTR);
                break;
        }
    }

    private void initSignInWith(SHARE_MEDIA type) {
        // getPlatformInfo asks Umeng for the user's profile on the chosen platform and reports it
        // to authListener's onStart, onComplete, onError or onCancel.
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, type, authListener);
    }

    /**
     * Handles the third-party authorization result. On completion the platform uid is exchanged
     * with third_login for an app session, or the user is sent to bind a phone number.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            Log.e("Umeng", "onComplete getName:" + platform.getName());
            // A null data map ends the handler with no request and no message. Otherwise uid,
            // name, gender and iconurl are copied into a UmengLoginBean, which is kept for the
            // phone-binding screen.
            if (data != null) {
                UmengLoginBean umengLoginBean = new UmengLoginBean();
                umengLoginBean.setUid(data.get("uid"));
                umengLoginBean.setName(data.get("name"));
                umengLoginBean.setGender(data.get("gender"));
                umengLoginBean.setIconurl(data.get("iconurl"));

                Log.e("Umeng", "onComplete uid:" + data.get("uid")
                        + "\r\nname : " + data.get("name")
                        + "\r\ngender : " + data.get("gender")
                        + "\r\niconurl : " + data.get("iconurl"));

                // Only the platform name "wxsession" maps to type 4; any other platform is sent
                // with -1.
                int logintype = -1;
                if (platform.getName().equals("wxsession")) {
                    logintype = 4;
                }
                umengLoginBean.setType(logintype);
                // Sends the type and uid as a JSON POST. No loading dialog is created for this
                // request.
                HttpUtils.with(AccountLoginAct.this).url("https://api.app.example/user/third_login").header("Content-Type", "application/json; charset=utf-8").addParam("type", logintype).addParam("uid", data.get("uid")).post().execute(new EngineCallBack() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Same success handling as the phone login: save UserInfo and User,
                            // store the phone field's text, then clear the banner and finish. The
                            // daily-activity report is not sent on this path.
                            if (object.getString("code").equals("1")) {
                                JSONObject data = object.getJSONObject("data");
                                String userInfoData = object.getString("data");
                                if (data != null) {
                                    UserInfo userInfo = GsonUtil.GsonToBean(userInfoData, UserInfo.class);
                                    if (userInfo != null) {
                                        AccountManagerNew.getInstance().commitLocal(userInfo);
                                        //用户名保存sp
                                        SharedPreferences sp = getSharedPreferences(getString(R.string.user_info_zzt), MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString(USER_PHONE, et_loginUser.getText().toString());
                                        editor.remove(USER_PASSWORD);
                                        editor.apply();

                                    }

                                    User user = new Gson().fromJson(userInfoData, User.class);
                                    // The User branch also requires a non-null token holder before
                                    // reading the token from it.
                                    if (user != null && userInfo != null && userInfo.getTokenInfo() != null) {
                                        user.setToken(userInfo.getTokenInfo().getToken());
                                        user.setUsername(userInfo.getMobile());
                                        AccountManager.getInstance().commitLocal(user);
                                        //用户名保存sp
                                        SharedPreferences sp = getSharedPreferences(getString(R.string.user_info_zzt), MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString(USER_PHONE, et_loginUser.getText().toString());
                                        editor.remove(USER_PASSWORD);
                                        editor.apply();
                                    }
                                }
                                // Runs for any reply with code "1", whether or not the data
                                // produced a user.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showErrorLoginInfo(false, "");
                                        finish();
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show(AccountLoginAct.this, e.getMessage());
                                    loadDialogUtils.closeDialog(mDialog);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(final Exception e) {
                        // These three branches only toast and do not switch threads, unlike the
                        // phone-login callbacks.
                        HSToastUtil.show("" + e.getMessage());

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效");

                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        // A failure whose code is 2 and whose message is exactly "请绑定手机号" means
                        // the third-party account has no phone linked. Any other failure is
                        // ignored silently.
                        if (httpResBean.getCode() == 2 && httpResBean.getMsg().equals("请绑定手机号")) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // BindPhoneActivity receives the authorization profile as a
                                    // Serializable UmengLoginBean under "umengLoginBean", wrapped
                                    // in a Bundle stored under the extra "bundle".
                                    Intent intent = new Intent(AccountLoginAct.this, BindPhoneActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("umengLoginBean", umengLoginBean);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }
                            });
                        }


                    }
                });
            }

        }

        // Authorization errors and cancellations are only toasted; no request is sent.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(AccountLoginAct.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(AccountLoginAct.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    @Override
    protected void onDestroy() {
        // Stops the code countdown before teardown so no further ticks reach the button after the
        // activity is destroyed.
        if (btn_getYZM != null) {
            btn_getYZM.stopCountDown();
        }
        super.onDestroy();
        // Unregisters this activity from the KeyboardWatcher created in onCreate.
        if (keyboardWatcher != null) {
            keyboardWatcher.removeSoftKeyboardStateListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when requestCode is FORGET_EXTR or resultCode equals REGSITER_EXTR, and only if
        // result data is present. The "name" and "password" extras fill the two fields.
        if (requestCode == FORGET_EXTR || resultCode == REGSITER_EXTR) {
            if (data != null) {
                String phone = data.getStringExtra("name");
                et_loginUser.setText(phone);
                String pass = data.getStringExtra("password");
                et_loginPassword.setText(pass);
                et_loginPassword.setInputType(129);
                // Setting both labels to "短信登录" puts the screen into password mode under the rule
                // used at login, so the returned password is sent to the password endpoint.
                tv_loginType.setText("短信登录");
                tv_loginType2.setText("短信登录");
                et_loginPassword.setHint("请输入密码");
                btn_getYZM.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onBack() {

        super.onBack();
    }

    // 登录获取验证码
    @Override
    public boolean beforeStart() {
        // Called through the Countdown interface. It sends the SMS request and returns true only
        // when the phone field holds exactly 11 characters; otherwise it toasts and returns false.
        // For example, "1380013800" (10 characters) is refused here even though onClick already
        // ran its own check.
        Map<String, Object> params = new HashMap<>();
        if (et_loginUser.getText().toString().length() == 11) {
            String phone = et_loginUser.getText().toString();
            // The number is sent with event 2. The server's "msg" is toasted on success, and a
            // failure response's message is toasted on failure.
            HttpUtils.with(this).url("https://api.app.example/sms/get_code").post().addParam("mobile", phone).addParam("event", 2).execute(new EngineCallBack() {
                @Override
                public void onSuccess(final String result) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("接口调试", "登录获取验证码 onSuccess :" + result);
                            try {
                                JSONObject object = new JSONObject(result);
                                HSToastUtil.show(object.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                HSToastUtil.show(e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onError(final Exception e) {
                    HSToastUtil.show("" + e.getMessage());
                    Log.e("接口调试", "登录获取验证码 onError :" + e.getMessage());
                }

                @Override
                public void noNetWorkConnect() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("接口调试_登录", "登录获取验证码 网络异常");
                            HSToastUtil.show("网络异常");
                        }
                    });
                }

                @Override
                public void onTokenLapse() {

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
            });
            return true;
        } else {
            HSToastUtil.show("手机号不正确");
            return false;
        }

    }

    // 验证码倒计时显示
    @Override
    public void timeCountdown(int time) {
        // time is the value the view passes on each tick; the button switches to its inactive
        // background and shows that number.
        if (null != btn_getYZM) {
            btn_getYZM.setBackgroundResource(R.drawable.bg_login_get_yzm_unselect);
            btn_getYZM.setText("验证码倒计时:" + time);
        }
    }

    // 验证码结束显示
    @Override
    public void stop() {
        // When the countdown ends, the button returns to its active background and offers to
        // resend.
        if (null != btn_getYZM) {
            btn_getYZM.setBackgroundResource(R.drawable.bg_login_get_yzm_select);
            btn_getYZM.setText("重新获取验证码");
        }
    }

    @Override
    public void startHttp() {

    }

    @Override
    public void stopHttp() {

    }


    /**
     * false means the password is masked, true means it is visible; onClick flips it.
     */
    private boolean flag = false;

    // 登录输入错误信息
    private void showErrorLoginInfo(boolean isShow, String errorInfo) {
        // true shows the banner with the given text, false hides it and clears the text. Login
        // success calls it with false before finishing.
        if (isShow) {
            linear_loginErrorInfo.setVisibility(View.VISIBLE);
            tv_loginErrorInfo.setText(errorInfo);
        } else {
            linear_loginErrorInfo.setVisibility(View.GONE);
            tv_loginErrorInfo.setText("");
        }
    }

    private void riHouPost(String token) {
        // Sends the daily-activity report with the login token as a header. The udid is added only
        // when MyUtil.getUdid returns non-null, so the body may be empty.
        Map<String, Object> map = new HashMap<>();
        String udid = MyUtil.getUdid(AccountLoginAct.this);
        if (udid != null) {
            map.put("udid", udid);
        }
        // Every outcome is only logged or ignored, so a failed report never affects the login that
        // has already finished.
        HttpUtils.with(AccountLoginAct.this)
                .url("https://api.app.example/user/user_diurnal")
                .header("token", token)
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.e("日活上报", "登录上报" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void noNetWorkConnect() {

                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        Log.e("日活上报", httpResBean.getCode() + ":" + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {

                    }
                });

    }


}
