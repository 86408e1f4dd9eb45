/*
 * Account and security screen: it shows the user's id, loads the bound payment accounts from the
 * server each time it resumes, sends row taps to other screens, and deletes the account after the
 * user confirms in a popup. The fetch callback writes accountBeansList and isBingNumber, and the
 * click handler reads them, so which bind screen opens depends on the most recent fetch. Deletion
 * runs in this order: the tap calls initPopWindow, the popup calls back into delete() or cancel()
 * on this activity as its IsDeterminePopInterface, and delete() calls userInfoDelete.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.dradatec.haoshua.base.activity.MyActivityManager;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.ZhiFuBaoBingActivity;
import com.dradatec.haoshua.mynew.bean.AccountBean;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountSafeActivity extends HSBaseActivity implements IsDeterminePopInterface {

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
    @BindView(R.id.ll_user_haoshua_id)
    LinearLayout llUserHaoshuaId;
    @BindView(R.id.ll_modify_phone)
    LinearLayout llModifyPhone;
    @BindView(R.id.ll_modify_password)
    LinearLayout llModifyPassword;
    @BindView(R.id.ll_modify_zhifubao)
    LinearLayout llModifyZhifubao;
    @BindView(R.id.tv_haoshua_id)
    TextView tvHaoshuaId;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.linear_UserInfoUnRegester)
    LinearLayout linearUserInfoUnRegester;
    @BindView(R.id.linear_black_list)
    LinearLayout linear_black_list;

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy uses it to clear the bound views.
     */
    private Unbinder mBind;
    /**
     * Accounts from the latest fetch whose data field was non-empty; it is cleared on the callback
     * thread and refilled on the UI thread.
     */
    private List<AccountBean> accountBeansList = new ArrayList<>();
    /**
     * True only while the last applied fetch returned at least one account; it starts false, so
     * until a fetch succeeds the tap opens the new-binding screen.
     */
    private boolean isBingNumber =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_account_safe);
        // Binding has to come after setContentView because the lookups search the inflated layout.
        mBind = ButterKnife.bind(this);
        tvMainTitle.setText("账户与安全");
        // The displayed id comes from AccountManager, but the request token comes from
        // AccountManagerNew.
        tvHaoshuaId.setText(AccountManager.getInstance().getCurruntUser().getHaoshua_id());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the shown account when the user returns
        // from a bind screen.
        getAccoutn();
    }

    private void getAccoutn() {
        HttpUtils.with(this)
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .url("https://api.service.example/user/get_account_list")
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("AccountSafeActivity", e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String obj) {
                        try {
                            JSONObject jsonObject = new JSONObject(obj);
                            // getString throws a JSONException when the response has no "data"
                            // key; the catch below reports it as a toast.
                            String data = jsonObject.getString("data");
                            // If data is empty, the list, the flag and the label all keep their
                            // previous values.
                            if (!TextUtils.isEmpty(data)) {
                                accountBeansList.clear();
                                final List<AccountBean> accountBeans = GsonUtil.getObjectList(data, AccountBean.class);
                                // View updates are posted to the UI thread, so the views are
                                // touched there whichever thread runs this callback.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // unbind() in onDestroy sets tvZhifubao to null, so a
                                        // response that arrives after the screen is destroyed is
                                        // dropped here.
                                        if (tvZhifubao == null) {
                                            return;
                                        }
                                        if (accountBeans != null && accountBeans.size() > 0) {
                                            accountBeansList.addAll(accountBeans);
                                            isBingNumber =true;
                                            // The last account is shown; with three accounts
                                            // returned, the label shows the one at index 2.
                                            tvZhifubao.setText(accountBeansList.get(accountBeansList.size() - 1).getAccount());
                                        } else {
                                            isBingNumber =false;
                                            tvZhifubao.setText("");
                                        }
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show(e.getMessage());
                                }
                            });
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        // Unlike the other branches, this toast is not posted through ThreadUtils.
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        // Shows the server's code and message, for example "code:" followed by the
                        // code and then the message.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token opens the login screen; this activity is not finished.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(AccountSafeActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field and click listener; later callbacks see null views.
        mBind.unbind();
    }

    @OnClick({R.id.img_back, R.id.ll_modify_phone, R.id.ll_modify_password, R.id.ll_modify_zhifubao, R.id.linear_UserInfoUnRegester, R.id.linear_black_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_UserInfoUnRegester:
                initPopWindow(view);
                break;
            case R.id.linear_black_list:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.ll_modify_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.ll_modify_zhifubao:
                // When an account is bound, the bound-account screen receives the displayed
                // account text as the "number" extra; otherwise the screen for a new binding
                // opens.
                if (isBingNumber) {
                    Intent intent = new Intent(this, ZhiFuBaoBingActivity.class);
                    intent.putExtra("number",tvZhifubao.getText().toString());
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, BindZhiFuBaoNewActivity.class));
                }
                break;
        }
    }

    private void initPopWindow(View view) {
        // Passing this as the listener makes the popup's buttons call delete() or cancel() below.
        IsDeterminePopUtils.getInstance().showPop2(this, view, "确定要进行账号注销吗?", "确定", "取消", true, this);
    }


    @Override
    public void delete() {
        // The request is only started here, and the popup closes right away without waiting for
        // the response.
        userInfoDelete();
        IsDeterminePopUtils.getInstance().disimissPop();
    }

    private void userInfoDelete() {
        final UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no current user, the method shows a toast and sends no request.
        if (curruntUser == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        HttpUtils.with(this)
                .url("https://api.service.example/user/del_account")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String obj) {
                        HSToastUtil.show("注销成功");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both account stores are logged out, then the login screen is
                                // started, and only after that are the tracked activities and this
                                // one finished.
                                AccountManagerNew.getInstance().Logout();
                                AccountManager.getInstance().Logout();
                                startActivity(new Intent(AccountSafeActivity.this, AccountLoginAct.class));
                                MyActivityManager.getInstance().finishAllActivity();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        // On a server-side failure only the message is shown, and the user stays
                        // logged in.
                        HSToastUtil.show(bean.getMsg() + "");
                    }

                    @Override
                    public void onTokenLapse() {
                        // Here an expired token only shows a toast, while the fetch path opens the
                        // login screen.
                        HSToastUtil.show("token过期,请重新登录");
                    }
                });
    }


    @Override
    public void cancel() {
        // Cancelling only closes the popup; nothing is sent.
        IsDeterminePopUtils.getInstance().disimissPop();
    }
}
