/*
 * Lets the user withdraw balance to a bound account. Each onResume posts an account-list request.
 * Its callback refills accountBeansList, sets isNoBindAccount and sends code 107 or 108 to
 * MyHandler, which hides the progress overlay and switches between the bound and unbound panels. A
 * confirm tap checks the binding, rejects repeat taps within 1500 ms, and parses the amount.
 * Non-commercial users must enter at least 100. The amount is then scaled by 100 and posted with
 * the first account's id. On success the stored balance is updated and the success screen opens.
 * Views are bound in onCreate and unbound in onDestroy, so late callbacks null-check rlProgress.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.bean.AccountBean;
import com.dradatec.haoshua.mynew.bean.AccoutAndMoneyBean;
import com.dradatec.haoshua.mynew.bean.TixianBean;
import com.dradatec.haoshua.mynew.uploadproduct.BindZhiFuBaoNewActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on HSBaseActivity, which supplies setStatusbarColor and the getActivityDestoryStatus
 * check that MyHandler relies on.
 */
public class TiXian2Activity extends HSBaseActivity {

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
    @BindView(R.id.zhifubaoicon)
    ImageView zhifubaoicon;
    @BindView(R.id.xingming)
    TextView xingming;
    @BindView(R.id.zhifubaozhanghao)
    TextView zhifubaozhanghao;
    @BindView(R.id.rl_had_bind)
    RelativeLayout rlHadBind;
    @BindView(R.id.zhifubaoicon_1)
    ImageView zhifubaoicon1;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.rl_no_bind)
    RelativeLayout rlNoBind;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.jinqian)
    ImageView jinqian;
    @BindView(R.id.ed_jine)
    EditText edJine;
    @BindView(R.id.rl_tx)
    RelativeLayout rlTx;
    @BindView(R.id.tixianyue)
    TextView tixianyue;
    @BindView(R.id.quanbutixian)
    TextView quanbutixian;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.confirm_tixian)
    TextView confirmTixian;
    @BindView(R.id.pb_dialog_progress)
    ProgressBar pbDialogProgress;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_show_error)
    RelativeLayout rlShowError;

    private AccoutAndMoneyBean accoutAndMoneyBean;
    /**
     * Unbinder returned by ButterKnife.bind; onDestroy calls unbind on it exactly once, since a
     * second call would throw.
     */
    private Unbinder mBind;


    /**
     * Created in onCreate on the main thread, so the 107/108/77 messages posted from network
     * callbacks are handled on the main looper, where touching views is allowed.
     */
    private MyHandler mHandler;
    /**
     * Amount from the last confirm tap that parsed, in the same units as the displayed balance,
     * e.g. "150.5" gives 150.5.
     */
    private Double aDouble;

    /**
     * Refilled by each account-list response and cleared after a successful withdrawal; element 0
     * is both the account shown in case 107 and the account_id sent on withdraw.
     */
    private List<AccountBean> accountBeansList = new ArrayList<>();
    /**
     * Set by the account-list callback. While true, the "withdraw all" and confirm taps stop with
     * a prompt to bind an account. It starts false, so the flag does not block the buttons before
     * the first response arrives; confirm is still held back while the list is empty.
     */
    private boolean isNoBindAccount = false;

    /**
     * setContentView must come before ButterKnife.bind because the binding looks views up in the
     * decor view. The handler is also created here, before onResume can start a request that posts
     * to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_tixian2);
        mBind = ButterKnife.bind(this);
        mHandler = new MyHandler(this);
        tvMainTitle.setText("提现");

        // The same commercial flag also lifts the 100 minimum on confirm.
        if (AccountManagerNew.getInstance().isCommerical()) {
            tvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every return to this screen, including back from the binding screen, so the amount
     * box is reset and the account list is re-fetched to show a newly bound account.
     */
    @Override
    protected void onResume() {
        super.onResume();

        edJine.setText("");

        // The progress overlay stays up until MyHandler gets a message or a failure callback hides
        // it; any handled message hides it.
        if (rlProgress != null)
            rlProgress.setVisibility(View.VISIBLE);
        // The user's token goes in the header. onError, noNetWorkConnect, onFailResponse and a
        // JSON error each show a toast and hide the overlay; onTokenLapse only opens the login
        // screen.
        HttpUtils.with(this)
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .url("https://api.shop-backend.example/user/get_account_list")
                .post()
                .execute(new EngineCallBack() {
                             @Override
                             public void onError(Exception e) {
                                 HSToastUtil.show(e.getMessage() + "");
                                 hideProgressOnUiThread();
                             }

                             @Override
                             public void onSuccess(String result) {
                                 try {
                                     JSONObject jsonObject = new JSONObject(result);
                                     // getString throws if "data" is absent. That lands in the
                                     // JSONException branch, which shows a toast and hides the
                                     // overlay but sends no handler message.
                                     String dataStr = jsonObject.getString("data");
                                     // An empty data string is handled like an empty list: the
                                     // unbound panel shows and the flag blocks both buttons. A
                                     // non-empty string that yields null or zero items ends the
                                     // same way.
                                     if (!TextUtils.isEmpty(dataStr)) {
                                         // Cleared before refilling, so repeated onResume calls do
                                         // not pile up duplicate accounts.
                                         accountBeansList.clear();
                                         List<AccountBean> tempList = GsonUtil.getObjectList(dataStr, AccountBean.class);
                                         if (tempList == null || tempList.size() <= 0) {
                                             mHandler.sendEmptyMessage(108);
                                             isNoBindAccount = true;
                                         } else {
                                             // The list is filled before message 107 is sent, so
                                             // the handler finds entry 0 when it runs.
                                             accountBeansList.addAll(tempList);
                                             mHandler.sendEmptyMessage(107);
                                             isNoBindAccount = false;
                                         }
                                     } else {
                                         mHandler.sendEmptyMessage(108);
                                         isNoBindAccount = true;
                                     }
                                 } catch (final JSONException e) {
                                     e.printStackTrace();
                                     ThreadUtils.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             HSToastUtil.show(e.getMessage());
                                             if (rlProgress != null)
                                                 rlProgress.setVisibility(View.GONE);
                                         }
                                     });
                                 }
                             }

                             @Override
                             public void noNetWorkConnect() {
                                 HSToastUtil.show("网络异常，请稍后再试...");
                                 hideProgressOnUiThread();
                             }

                             // Shows the server's code and message together, e.g. "code:500, msg".
                             @Override
                             public void onFailResponse(final HttpResBean httpResBean) {
                                 ThreadUtils.runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                         if (rlProgress != null)
                                             rlProgress.setVisibility(View.GONE);
                                     }
                                 });
                             }

                             // token过期
                             @Override
                             public void onTokenLapse() {
                                 ThreadUtils.runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {

                                         Intent intent = new Intent(TiXian2Activity.this, AccountLoginAct.class);
                                         startActivity(intent);
                                     }
                                 });
                             }
                         }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    /**
     * Routes the visibility change through ThreadUtils.runOnUiThread so network callbacks can call
     * it. The null check covers a callback arriving after unbind has cleared rlProgress.
     */
    private void hideProgressOnUiThread() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rlProgress != null)
                    rlProgress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Static and holding only a WeakReference, so queued messages do not keep a destroyed activity
     * reachable; views are touched only after the reference and destroy status are checked.
     */
    private static class MyHandler extends Handler {
        WeakReference<TiXian2Activity> mWeakReference;

        MyHandler(TiXian2Activity tiXian2Activity) {
            mWeakReference = new WeakReference<TiXian2Activity>(tiXian2Activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            TiXian2Activity tiXian2Activity = mWeakReference.get();
            if (tiXian2Activity == null || tiXian2Activity.getActivityDestoryStatus(tiXian2Activity)) {   //已销毁
                // Activity is finishing or destroyed, so work is useless and needs to return directly
                return;
            }
            if (tiXian2Activity != null) {
                // Every message that gets past the destroy check hides the overlay, whatever its
                // code, before the switch picks the panel update.
                if (tiXian2Activity.rlProgress != null)
                    tiXian2Activity.rlProgress.setVisibility(View.GONE);
                switch (msg.what) {
                    case 107: //有账号
                        tiXian2Activity.rlNoBind.setVisibility(View.GONE);
                        tiXian2Activity.rlHadBind.setVisibility(View.VISIBLE);
                        if (tiXian2Activity.accountBeansList != null && tiXian2Activity.accountBeansList.size() > 0) {
                            // The first entry in the list is the one displayed, the same one the withdrawal uses.
                            AccountBean accountBean = tiXian2Activity.accountBeansList.get(0);
                            if (accountBean != null) {
                                // The stored balance is an integer in hundredths and is divided by
                                // 100 for display, e.g. 12345 shows "可提现余额为 123.45".
                                tiXian2Activity.tixianyue.setText("可提现余额为 " + new Double(AccountManagerNew.getInstance().getCurruntUser().getBalance()) / 100);
                                tiXian2Activity.zhifubaozhanghao.setText("支付宝账号: " + accountBean.getAccount());
                                tiXian2Activity.xingming.setText("姓名：" + accountBean.getPayee_name());
                            } else {
                                HSToastUtil.show("账户信息异常");
                            }
                        }
                        break;

                    case 108: //无账号

                        // The unbound panel is the rl_no_bind click target, which opens the
                        // binding screen.
                        tiXian2Activity.rlNoBind.setVisibility(View.VISIBLE);
                        tiXian2Activity.tvAccount.setText("点击绑定支付宝账号");
                        tiXian2Activity.rlHadBind.setVisibility(View.GONE);
                        break;

                    // Sent only from the empty-amount path of the confirm tap, so the user sees a
                    // second toast after the empty-amount one.
                    case 77: //提现异常
                        Toast.makeText(tiXian2Activity, "提现失败", Toast.LENGTH_SHORT).show();
                        break;

                    case 88: //获取账户金额
                        tiXian2Activity.tixianyue.setText("可提现余额为 " + tiXian2Activity.accoutAndMoneyBean.getMoney());
                        if (tiXian2Activity.accoutAndMoneyBean.getAccount() != null && !tiXian2Activity.accoutAndMoneyBean.getAccount().equals("")) {
                            tiXian2Activity.tvAccount.setText("支付宝账号: " + tiXian2Activity.accoutAndMoneyBean.getAccount());
                            tiXian2Activity.rlNoBind.setClickable(false);
                        } else {
                            tiXian2Activity.tvAccount.setText("点击绑定支付宝账号");
                            tiXian2Activity.rlNoBind.setClickable(true);
                        }
                        break;

                    case 99: //网络异常
                        tiXian2Activity.rlShowError.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Invoked by the debounced listeners that TiXian2Activity_ViewBinding attaches to these four
     * views.
     */
    @OnClick({R.id.img_back, R.id.rl_no_bind, R.id.quanbutixian, R.id.confirm_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_no_bind:
                startActivity(new Intent(this, BindZhiFuBaoNewActivity.class));
                break;
            // Fills the box with the full balance divided by 100d, e.g. 12345 gives "123.45" and
            // 10000 gives "100.0".
            case R.id.quanbutixian: //全部提现

                if (isNoBindAccount) {
                    HSToastUtil.show("请先绑定支付宝账号");
                    return;
                }

                edJine.setText((AccountManagerNew.getInstance().getCurruntUser().getBalance() / 100d) + "");
                break;
            case R.id.confirm_tixian: //确定提现

                // The flag starts false, so the empty-list check is what blocks confirm before the
                // first response arrives and after a successful withdrawal has cleared the list.
                if (isNoBindAccount || accountBeansList.isEmpty()) {
                    HSToastUtil.show("请先绑定支付宝账号");
                    return;
                }

                // A tap counts only if more than 1500 ms have passed since the last counted tap,
                // and counting it updates firstTime even if later checks fail. Example: counted at
                // 10000, tap at 11200 is rejected (1200), tap at 11600 is counted.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 1500) {
                    firstTime = secondTime;
                } else {//速度过快
                    Toast.makeText(this, "请求频繁， 稍后点击", Toast.LENGTH_SHORT).show();
                    return;
                }

                String moneyStr = edJine.getText().toString();

                // For an empty box this shows a toast and also sends message 77, which shows
                // "提现失败".
                if (moneyStr == null || moneyStr.equals("")) {
                    ToastUtils.show(this, "提现金额不能为空");
                    mHandler.sendEmptyMessage(77);
                    return;
                }

                // Text that Double.valueOf cannot parse, such as "1.2.3", stops here with a format
                // toast and no request.
                try {
                    aDouble = Double.valueOf(moneyStr);
                } catch (NumberFormatException e) {
                    HSToastUtil.show("提现金额格式不正确");
                    return;
                }

                // The minimum is in display units: 99.99 is rejected and 100 passes. Commercial
                // accounts skip this check.
                if (!AccountManagerNew.getInstance().isCommerical()) {
                    if (aDouble < 100) {
                        HSToastUtil.show("提现金额不足一百");
                        return;
                    }
                }

                // The overlay stays up until a withdrawal callback hides it. Only a null or
                // empty-data success leaves it showing.
                rlProgress.setVisibility(View.VISIBLE);
                // 转成数字金额
                int moneyInteger = Utils.formatDoubleTOInt(aDouble, 100d);
                Log.e("提现金额", aDouble + ", moneyStr=" + moneyStr + ", moneyInteger=" + moneyInteger);
                HttpUtils.with(this)
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .addParam("money", moneyInteger)
                        .addParam("account_id", accountBeansList.get(0).getId())
                        .url("https://api.shop-backend.example/user/withdraw")
                        .post()
                        .execute(new EngineCallBack() {
                                     @Override
                                     public void onError(Exception e) {
                                         HSToastUtil.show(e.getMessage() + "");
                                         hideProgressOnUiThread();
                                     }

                                     @Override
                                     public void onSuccess(final String result) {
                                         // The whole success path runs inside runOnUiThread, so
                                         // the view updates and startActivity below happen on the
                                         // main thread.
                                         ThreadUtils.runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 try {
                                                     JSONObject jsonObject = new JSONObject(result);
                                                     String dataStr = jsonObject.getString("data");
                                                     if (!TextUtils.isEmpty(dataStr)) {
                                                         // Clearing here keeps confirm blocked by the
                                                         // empty-list check until the next onResume
                                                         // re-fetches the accounts.
                                                         accountBeansList.clear();
                                                         TixianBean tixianBean = new Gson().fromJson(dataStr, TixianBean.class);
                                                         if (tixianBean != null) {
                                                             if (rlProgress != null)
                                                                 rlProgress.setVisibility(View.GONE);

                                                             // 修改当前用户余额
                                                             AccountManagerNew.getInstance().getCurruntUser().setBalance(Integer.valueOf(tixianBean.getBalance()));
                                                             Intent intent = new Intent(TiXian2Activity.this, TiXianSucessActivity.class);
                                                             startActivity(intent);
                                                         }
                                                     }
                                                 } catch (final JSONException e) {
                                                     e.printStackTrace();
                                                     ThreadUtils.runOnUiThread(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             HSToastUtil.show(e.getMessage());
                                                         }
                                                     });
                                                 }
                                             }
                                         });
                                     }

                                     @Override
                                     public void noNetWorkConnect() {
                                         ThreadUtils.runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (rlProgress != null)
                                                     rlProgress.setVisibility(View.GONE);
                                                 HSToastUtil.show("网络异常，请稍后再试...");
                                             }
                                         });
                                     }

                                     @Override
                                     public void onFailResponse(final HttpResBean httpResBean) {
                                         ThreadUtils.runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (rlProgress != null)
                                                     rlProgress.setVisibility(View.GONE);
                                                 HSToastUtil.show(httpResBean.getMsg());
                                             }
                                         });
                                     }

                                     // token过期
                                     @Override
                                     public void onTokenLapse() {
                                         ThreadUtils.runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {

                                                 Intent intent = new Intent(TiXian2Activity.this, AccountLoginAct.class);
                                                 startActivity(intent);
                                             }
                                         });
                                     }
                                 }
                        );

                break;
        }
    }


    /**
     * Offers two choices in a SelectDialog. Position 0 opens the binding screen with extra type 1
     * and position 1 opens it with type 3.
     */
    private void addAccount() {
        List<String> guigelist = new ArrayList<>();
        guigelist.add("支付宝");
        guigelist.add("银行卡");

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0: //支付宝
                        Intent intent = new Intent(TiXian2Activity.this, BindZhiFuBaoNewActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    case 1://银行卡

                        Intent intent1 = new Intent(TiXian2Activity.this, BindZhiFuBaoNewActivity.class);
                        intent1.putExtra("type", 3);
                        startActivity(intent1);

                        break;
                }


            }
        }, guigelist);
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Time in ms of the last counted confirm tap; starting at 0 lets the first tap always pass the
     * 1500 ms check.
     */
    private long firstTime = 0;
}
