/*
 * Screen that binds a payout account: it collects a name, an account and an SMS code and posts
 * them, with type 1, to a bind endpoint under the current user's token. onCreate binds the views,
 * registers the activity as the VerificationCodeView's countdown listener and starts a 60-second
 * count right away. The Countdown methods request the code in beforeStart, show the remaining time
 * in timeCountdown and restore the label in stop. The confirm button validates the fields and
 * sends the request, and most of its callbacks post their toasts and navigation to the UI thread.
 * onDestroy stops the countdown before releasing the bindings.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindZhiFuBaoNewActivity extends HSBaseActivity implements VerificationCodeView.Countdown{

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
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.xingminglable)
    TextView xingminglable;
    @BindView(R.id.xingming)
    EditText xingming;
    @BindView(R.id.zhifubaolable)
    TextView zhifubaolable;
    @BindView(R.id.zhifubao)
    EditText zhifubao;
    @BindView(R.id.phonelable)
    TextView phonelable;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.vertifica)
    EditText vertifica;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.confirm_tixian)
    TextView confirmTixian;
    @BindView(R.id.verification_button)
    VerificationCodeView verificationButton;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;

    /**
     * Released in onDestroy, after the countdown is stopped while the view field is still bound.
     */
    private Unbinder mBind;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_bind_zhi_fu_bao_new);
        mBind = ButterKnife.bind(this);
        // The listener is registered before start so that the first count reports to this
        // activity.
        verificationButton.setOnCountDownListener(this);
        // The count starts as soon as the screen opens, with no tap needed; a tap on the button
        // later uses the same length of 60.
        verificationButton.start(this,60);
        tvMainTitle.setText("绑定支付宝");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped while verificationButton is still set, because unbind below
        // sets it to null.
        if(verificationButton != null){
            verificationButton.stopCountDown();
        }
        mBind.unbind();
    }

    @OnClick({R.id.img_back, R.id.confirm_tixian,R.id.verification_button})
    public void onViewClicked(View view) {
        // Filled only in the confirm case.
        Map<String, Object> params;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.confirm_tixian:
                // Fields are checked in the order name, account, code, and the first empty one
                // stops the submit with its own toast. The check is on untrimmed text, so a name
                // of "  " passes here but is sent as "" after trim.
                if(TextUtils.isEmpty(xingming.getText())){
                    HSToastUtil.show("请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(zhifubao.getText())){
                    HSToastUtil.show("请输入账号");
                    return;
                }
                if(TextUtils.isEmpty(vertifica.getText())){
                    HSToastUtil.show("请输入验证码");
                    return;
                }

                params = new HashMap<>();
                // type is sent as the integer 1, while account, payee_name and code go as trimmed
                // strings.
                params.put("type",1);
                params.put("account",zhifubao.getText().toString().trim());
                params.put("payee_name",xingming.getText().toString().trim());
                params.put("code",vertifica.getText().toString().trim());
                // The token is read from AccountManagerNew's current user at the moment of the
                // tap.
                HttpUtils.with(this).header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken()).url("https://api.shop.example/user/bind_account")
                        .addParams(params)
                        .post()
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                HSToastUtil.show(""+e.getMessage());
                                Log.e("BindZhiFuBaoNewActivity","" + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String result) {
                                // The toast and finish are posted to the UI thread, and the screen
                                // closes only on success.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HSToastUtil.show("绑定成功");
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void noNetWorkConnect() {
                                HSToastUtil.show("网络异常，请稍后再试...");
                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                // Shows the server code and message joined, e.g. "code:" then the
                                // code, then ", " and the message.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                    }
                                });
                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(BindZhiFuBaoNewActivity.this, AccountLoginAct.class));
                                    }
                                });
                            }
                        });
                break;
            // A tap restarts the countdown with the same length of 60 used in onCreate.
            case R.id.verification_button:
                verificationButton.start(this,60);
                break;

        }
    }

    // Requests the SMS verification code before the countdown begins.
    @Override
    public boolean beforeStart() {
        // Each call sends a new code request and returns true without waiting for the reply, so
        // the countdown goes on even if sending fails.
        HttpUtils.with(BindZhiFuBaoNewActivity.this)
                .url("https://api.shop.example/sms/send_user_code")
                .post().header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .addParam("event", 4).execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(""+e.getMessage());
                Log.e("接口调试", "获取验证码 onError :" + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                // The reply is parsed as JSON and its msg field is shown. If the body is not JSON
                // or has no msg, the JSONException message is shown instead.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("接口调试", "获取验证码 onSuccess :" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            HSToastUtil.show(jsonObject.getString("msg"));
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            HSToastUtil.show(jsonException.getMessage());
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
            public void onFailResponse(HttpResBean httpResBean) {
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
                        startActivity(new Intent(BindZhiFuBaoNewActivity.this, AccountLoginAct.class));
                    }
                });
            }
        });
        return true;
    }

    @Override
    public void timeCountdown(int time) {
        if(verificationButton!=null){
            verificationButton.setText("验证码倒计时:"+time);
        }
    }

    @Override
    public void stop() {
        if(verificationButton!=null){
            verificationButton.setText("获取验证码");
        }
    }
}
