/*
 * Drives a password-reset screen where the user enters an 11-character mobile number, requests an
 * SMS code, types a new letters-and-digits password twice and submits it. The text watchers, the
 * clear and show/hide icons and the submit checks in onClick all work on the same EditText fields.
 * After a successful reset the activity hands the mobile number and new password back to its
 * caller through setResult and finishes. The code button's view gets this activity as its
 * Countdown listener: beforeStart sends the SMS request, and timeCountdown and stop relabel the
 * button. A KeyboardWatcher on the content view reports when the keyboard shows or hides, and the
 * activity slides the form up and shrinks the logo to keep the fields above the keyboard, then
 * reverses both when it closes.
 */
package com.dradatec.haoshua.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.view.DrawableTextView;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.KeyboardWatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener, keyboard listener, countdown callback and HTTP listener for its own
 * views, so onClick separates events by view id alone; the startHttp and stopHttp hooks are left
 * empty.
 */
public class ForgetPassAct extends HSBaseActivity implements View.OnClickListener, KeyboardWatcher.SoftKeyboardStateListener,VerificationCodeView.Countdown,OnHttpListener {


    private EditText et_mobile;
    private TextView et_nick;
    private TextView et_vertifica;
    private EditText et_password;
    private TextView forget_password;
    private EditText et_con_password;

    private ImageView clean_password;
    private TextView register;
    private ImageView iv_clean_phone,iv_show_con_pwd;
    private ImageView iv_show_pwd,clean_con_password;
    private Button btn_commit;
    VerificationCodeView verificationCodeView;
    private View root, service, body;

    /**
     * Read once in initView and used in onSoftKeyboardOpened to measure the free space below the
     * form.
     */
    private int screenHeight = 0;//屏幕高度
    /**
     * Target scale in zoomIn and starting scale in zoomOut; because both use this one value, a
     * zoomOut lands back exactly on 1.0.
     */
    private float scale = 0.8f; //logo缩放比例
    private DrawableTextView logo;//logo
    /**
     * True while the password field shows plain text; each tap on iv_show_pwd flips it, so false
     * means the next tap reveals the text.
     */
    private boolean flag=false;
    /**
     * Same meaning as flag, for the confirmation field and iv_show_con_pwd.
     */
    private boolean flag2=false;
    /**
     * Created after the layout is set and unregistered in onDestroy.
     */
    private KeyboardWatcher keyboardWatcher;

    /**
     * initView must run before initListener, because initListener uses the views initView looks
     * up; the keyboard watcher is attached last since its callbacks use body and logo.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_forget);
        initView();
        initListener();
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);

    }


    /**
     * Finds the views and wires clicks for the submit button, the close button and the code
     * button; the clear and eye icons get their listeners in initListener.
     */
    private void initView() {
        logo = (DrawableTextView)findViewById(R.id.logo);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_nick = (EditText) findViewById(R.id.et_nick);
        et_vertifica = (EditText) findViewById(R.id.vertifica);//验证码
        et_password = (EditText) findViewById(R.id.et_password);
        et_con_password = (EditText) findViewById(R.id.et_con_password);
        iv_clean_phone = (ImageView) findViewById(R.id.iv_clean_phone);
        clean_password = (ImageView) findViewById(R.id.clean_password);
        clean_con_password = (ImageView) findViewById(R.id.clean_con_password);

        iv_show_pwd = (ImageView) findViewById(R.id.iv_show_pwd);

        iv_show_con_pwd = (ImageView) findViewById(R.id.iv_show_con_pwd);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

        service = findViewById(R.id.service);
        body = findViewById(R.id.body);//需要滑动的视图

        // Height of the display in pixels, compared later with the on-screen bottom edge of body.
        screenHeight = getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        root = findViewById(R.id.root);
        findViewById(R.id.close).setOnClickListener(this);

        // A tap on the code button reaches onClick, which starts the countdown;
        // setOnCountDownListener makes this activity receive beforeStart, timeCountdown and stop.
        verificationCodeView = (VerificationCodeView) findViewById(R.id.verification_button);
        verificationCodeView.setOnClickListener(this);
        verificationCodeView.setOnCountDownListener(this);
    }

    private void initListener() {

        iv_clean_phone.setOnClickListener(this);
        clean_password.setOnClickListener(this);
        clean_con_password.setOnClickListener(this);
        iv_show_pwd.setOnClickListener(this);
        iv_show_con_pwd.setOnClickListener(this);

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows as soon as the field has text and hides when it is empty;
                // the GONE check skips a redundant setVisibility on every keystroke.
                if (!TextUtils.isEmpty (editable) && iv_clean_phone.getVisibility() == View.GONE) {
                    iv_clean_phone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(editable)) {
                    iv_clean_phone.setVisibility(View.GONE);
                }
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty (editable) && clean_password.getVisibility() == View.GONE) {
                    clean_password.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(editable)) {
                    clean_password.setVisibility(View.GONE);
                }
                // Without this return, an empty field would fail the + pattern below and
                // delete(-1, 0) would run on it.
                if(editable.toString().isEmpty()){
                  return;
                }
                // Only ASCII letters and digits are allowed, and just the last character is
                // removed. Deleting inside afterTextChanged fires this watcher again, so a pasted
                // "a!b" becomes "a!" and then "a", with a toast at each failing step.
                if(!editable.toString().matches("[A-Za-z0-9]+")){
                    String temp = editable.toString();
                    Toast.makeText(ForgetPassAct.this, R.string.please_input_limit_pwd, Toast.LENGTH_SHORT).show();
                    editable.delete(temp.length()-1, temp.length());
                    // Puts the cursor back at the end of the shortened text.
                    et_password.setSelection(editable.length());
                }
            }
        });

        et_con_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty (editable) && clean_con_password.getVisibility() == View.GONE) {
                    clean_con_password.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(editable)) {
                    clean_con_password.setVisibility(View.GONE);
                }
                if(editable.toString().isEmpty()){
                    return;
                }
                // Same letters-and-digits rule and trimming as the password field above.
                if(!editable.toString().matches("[A-Za-z0-9]+")){
                    String temp = editable.toString();
                    Toast.makeText(ForgetPassAct.this, R.string.please_input_limit_pwd, Toast.LENGTH_SHORT).show();
                    editable.delete(temp.length()-1, temp.length());
                    et_con_password.setSelection(editable.length());
                }
            }
        });

    }

    /**
     * 缩小logo
     */
    public void zoomIn(final View view, float dist) {
        // Pivoting on the bottom centre makes the logo shrink toward its base while it slides up.
        view.setPivotY(view.getHeight()); //动画支点，底部中间
        view.setPivotX(view.getWidth() / 2);

        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);//前两个参数对应view的ScaleX属性，后面是属性值的变化区间
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);

        // dist is the same number of pixels the form is shifted in onSoftKeyboardOpened, so the
        // logo rises together with the form.
        ObjectAnimator mAnimatorTrans = ObjectAnimator.ofFloat(view, "translationY", 0f, -dist);
        // Translation and both scales play together over 300 ms.
        mAnimatorSet.play(mAnimatorTrans).with(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();

    }

    /**
     * 放大logo
     */
    public void zoomOut(final View view) {

        // A translationY of 0 means the logo is not zoomed in; skipping here prevents it from
        // jumping to the 0.8 scale and growing back when the keyboard closes without having moved
        // anything.
        if (view.getTranslationY() == 0) return;

        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);

        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);
        // Animates from the logo's current offset instead of a fixed distance, so it returns to 0
        // from wherever zoomIn left it.
        ObjectAnimator mAnimatorTrans = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f);

        mAnimatorSet.play(mAnimatorTrans).with(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();

    }

    @Override
    public void onClick(View v) {
        // Only filled in the btn_commit case and sent as the reset request's form parameters.
        Map<String,Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_commit:

                // Checks run in this order and stop at the first failure, so one tap shows at most
                // one toast. The mobile number is checked for length 11 only, not for digits.
                // Example: password "abc12" with an empty confirmation fails the six-character
                // check before the confirmation is looked at.
                if(et_mobile.getText().toString().equals("")||(et_mobile.getText().toString().length()!=11)){

                    HSToastUtil.show("无效手机号");
                    return;
                }

                if(et_password.getText().toString().equals("")||(et_password.getText().toString().length()<=0)){
                    HSToastUtil.show("请输入密码");
                    return;
                }

                if(et_password.getText().toString().length()<6){//密码长度大于等于6
                    HSToastUtil.show("密码长度小于六位");
                    return;
                }

                if(et_con_password.getText().toString().equals("")||(et_con_password.getText().toString().length()<=0)){
                    HSToastUtil.show("请再次确认密码");
                    return;
                }

                if(et_vertifica.getText().toString().equals("")||(et_vertifica.getText().toString().length()==0)){
                    HSToastUtil.show("请输入验证码");
                    return;
                }

                // The code must be exactly four characters; the empty case is already handled by
                // the check above.
                if((et_vertifica.getText().toString().length()>0)&&(et_vertifica.getText().toString().length()!=4)){//验证码必须为四位
                    HSToastUtil.show("验证码大于或小于四位");
                    return;
                }

                // Compared only after both fields are known to be non-empty and the password is at
                // least six characters long.
                if(!et_password.getText().toString().equals(et_con_password.getText().toString())){//两次密码不一致
                    HSToastUtil.show("密码不一致");
                    return;
                }


                // Both password copies are sent as separate fields, even though they are already
                // known to be equal.
                params.put("mobile",et_mobile.getText().toString());
                params.put("code",et_vertifica.getText().toString());
                params.put("n_password",et_password.getText().toString());
                params.put("res_password",et_con_password.getText().toString());
                HttpUtils.with(this).url("https://api.app.example/user/forget_pass").post().addParams(params).execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(""+e.getMessage());
                        Log.e("ForgetPassAct",""+e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        ForgetMsg forgetMsgreal =  GsonUtil.GsonToBean(result,ForgetMsg.class);
                        try {
                            // Shows the response's "msg" text, then returns the mobile number as
                            // "name" and the new password as "password" under result code
                            // AccountLoginAct.FORGET_EXTR. If "msg" is missing, the JSONException
                            // is caught and the activity stays open with no result set.
                            HSToastUtil.show(new JSONObject(result).getString("msg"));
                            Intent intent = new Intent();
                            intent.putExtra("name",et_mobile.getText().toString());
                            intent.putExtra("password",et_password.getText().toString());
                            setResult(AccountLoginAct.FORGET_EXTR,intent);
                            ForgetPassAct.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        // The failure toast is posted to the UI thread through ThreadUtils.
                        ThreadUtils.runOnUiThread(new Runnable() { // 此处写UI操作
                            @Override
                            public void run() {
                                HSToastUtil.show(""+httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {

                    }
                });

                break;

            // Setting the text to "" fires the field's watcher, which hides this clear icon
            // through its empty branch.
            case R.id.clean_con_password:
                et_con_password.setText("");
                break;

            case R.id.clean_password:
                et_password.setText("");
                break;

            case R.id.close:
                ForgetPassAct.this.finish();
                break;

            case R.id.iv_clean_phone:
                et_mobile.setText("");
                break;

                //显示或者隐藏密码
            case R.id.iv_show_con_pwd:
                // When the text is currently shown, it is masked again and the closed-eye icon is
                // set; otherwise the text is revealed and the open-eye icon is set.
                if (flag2 == true) {
                    et_con_password.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码

                    iv_show_con_pwd.setImageResource(R.drawable.pass_gone);
                } else {
                    et_con_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    iv_show_con_pwd.setImageResource(R.drawable.pass_visuable);
                }
                flag2 = !flag2;
                // Moves the cursor back to the end of the text after the transformation method
                // changes; an empty field is skipped.
                String poston_et_con_password = et_con_password.getText().toString();
                if (!TextUtils.isEmpty(poston_et_con_password)) {
                    et_con_password.setSelection(poston_et_con_password.length());
                }
                break;

            case R.id.iv_show_pwd:
                // Same show/hide toggle as above, driven by flag for the main password field.
                if (flag == true) {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码

                    iv_show_pwd.setImageResource(R.drawable.pass_gone);
                } else {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码

                    iv_show_pwd.setImageResource(R.drawable.pass_visuable);
                }
                flag = !flag;
                String poston = et_password.getText().toString();
                if (!TextUtils.isEmpty(poston)) {
                    et_password.setSelection(poston.length());
                }
                break;

                //获取验证码
            case R.id.verification_button:
                // Passes this activity and a count of 60 to the view; the countdown callbacks
                // below relabel the button on each tick and when it ends.
                verificationCodeView.start(ForgetPassAct.this,60);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the running countdown so it stops calling back into this activity once the
        // activity is gone.
        if(verificationCodeView!=null){
            verificationCodeView.stopCountDown();
        }
        super.onDestroy();
        keyboardWatcher.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        Log.e("dev_tag", "----->show" + keyboardHeight);

        // location holds body's top-left corner on screen, and bottom is the gap between body's
        // lower edge and the bottom of the screen. Example: screenHeight 1920, y 800 and height
        // 700 give bottom 420; a keyboard 800 px tall then moves the form and the logo up by 380
        // px.
        int[] location = new int[2];
        body.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        Log.e("dev_tag", "y = " + y + ",x=" + x);
        int bottom = screenHeight - (y + body.getHeight());
        Log.e("dev_tag", "bottom = " + bottom);
        Log.e("dev_tag", "con-h = " + body.getHeight());
        // If the keyboard fits inside the gap below the form, nothing moves and the logo keeps its
        // full size.
        if (keyboardHeight > bottom) {
            // Starts from 0, so the shift is measured from the form's resting position.
            ObjectAnimator mAnimatorTrans = ObjectAnimator.ofFloat(body, "translationY", 0, -(keyboardHeight - bottom));
            mAnimatorTrans.setDuration(300);
            mAnimatorTrans.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimatorTrans.start();
            zoomIn(logo, keyboardHeight - bottom);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        Log.e("dev_tag", "----->hide");
        // Returns from the current offset to 0; if the form was never shifted, this animates from
        // 0 to 0.
        ObjectAnimator mAnimatorTrans = ObjectAnimator.ofFloat(body, "translationY", body.getTranslationY(), 0);
        mAnimatorTrans.setDuration(300);
        mAnimatorTrans.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorTrans.start();

        // zoomOut returns early when the logo was never moved.
        zoomOut(logo);
    }

    /**
     * Only an 11-character number sends the SMS request, with event 3. The method returns true
     * right after queuing the request, without waiting for the response, and returns false after
     * an invalid-number toast.
     */
    @Override
    public boolean beforeStart() {
        Map<String,Object> params = new HashMap<>();

        if(et_mobile.getText().toString().length()==11){
            params.put("mobile",et_mobile.getText().toString());
            params.put("event","resetpwd");

                HttpUtils.with(this).url("https://api.app.example/sms/get_code").post()
                        .addParam("mobile",et_mobile.getText().toString())
                        .addParam("event",3)
                        .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(""+e.getMessage());
                        Log.e("接口调试","登录获取验证码 onError :"+e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        // Each response callback wraps its toast in runOnUiThread.
                        ThreadUtils.runOnUiThread(new Runnable() { // 此处写UI操作
                            @Override
                            public void run() {
                                Log.e("接口调试","登录获取验证码 onSuccess :"+result);
                            try {
                                // Shows the response's "msg" text; if it is missing, the JSON
                                // exception message is shown instead.
                                HSToastUtil.show(new JSONObject(result).getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                HSToastUtil.show(e.getMessage());
                            }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() { // 此处写UI操作
                            @Override
                            public void run() {
                                Log.e("接口调试_登录","登录获取验证码 网络异常");
                                HSToastUtil.show("网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() { // 此处写UI操作
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                                Log.e("接口调试_登录","登录获取验证码 onFailResponse :"+httpResBean.getMsg());
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {

                    }
                });

            return true;
        }else{
            HSToastUtil.show("手机号不正确");
            return false;
        }
    }

    @Override
    public void timeCountdown(int time) {
        if(verificationCodeView!=null){
            verificationCodeView.setText("验证码倒计时:"+time);
        }
    }

    @Override
    public void stop() {
        if(verificationCodeView!=null){
            verificationCodeView.setText("获取验证码");
        }
    }

    @Override
    public void startHttp() {

    }

    @Override
    public void stopHttp() {

    }

    private class RegsiterBean{
        String mobile;
        String captcha;
        String nickname;
        String password;
    }
    /**
     * Gson target for the reset response; its field names code and msg match the JSON keys they
     * are filled from.
     */
    private class ForgetMsg{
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
}
