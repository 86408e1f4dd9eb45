/*
 * Lets the user withdraw from a drumstick balance that arrives as the "drumstick" intent extra.
 * The user types an amount with at most two decimals or fills in the whole balance. The confirm
 * press is throttled to one accepted press per 1500 ms. It parses the entry, shows the rlProgress
 * overlay and posts the amount, scaled with a factor of 100.0, along with the current user's
 * token. Each network callback switches to the UI thread and hides the overlay before it reports.
 * Empty input is reported through MyHandler, which holds the activity only through a weak
 * reference.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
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

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mine.MoneyInputFilter;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.uploadproduct.BindZhiFuBaoNewActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.lang.ref.WeakReference;

public class TiXian2JiTuiActivity extends HSBaseActivity {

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
    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind on it, and a second unbind would throw.
     */
    private Unbinder mBind;
    /**
     * Created in onCreate on the main thread; the confirm branch sends it message 77 when the
     * entry is empty.
     */
    private MyHandler mHandler;
    /**
     * Last amount parsed from edJine; it is set only when Double.valueOf succeeds, and it is
     * scaled before posting.
     */
    private Double aDouble;
    /**
     * Drumstick count from the launching intent, or 0 when the extra is missing; the total label
     * and the all-withdraw button both format it with Utils.getCouponMoneyStr.
     */
    private int mDrumstick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_tixian2jitui);
        // Binding must follow setContentView, because the view binding looks views up under the
        // window's decor view.
        mBind = ButterKnife.bind(this);
        mHandler = new MyHandler(this);
        tvMainTitle.setText("鸡腿提现");
        //设置提现输入框限制
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        // Limits the typed amount to two decimal places; the confirm branch later scales the
        // parsed value with a factor of 100.0.
        moneyInputFilter.setDecimalLength(2);
        InputFilter[] filters = new InputFilter[]{moneyInputFilter};
        edJine.setFilters(filters);
        Intent intent = getIntent();
        // getIntExtra falls back to 0, so a launch without the extra shows a zero total, and
        // all-withdraw fills in getCouponMoneyStr(0).
        if (null != intent) {
            mDrumstick = intent.getIntExtra("drumstick", 0);
            tixianyue.setText("总鸡腿: " + Utils.getCouponMoneyStr(mDrumstick));
        }
        // Commercial accounts get no description text under the form.
        if (AccountManagerNew.getInstance().isCommerical()) {
            tvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the amount each time the screen returns to the foreground, for example after
        // coming back from BindZhiFuBaoNewActivity, so an earlier entry is not left in the box.
        edJine.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view; HTTP callbacks that arrive later see a null rlProgress, which is
        // why each of them checks it first.
        mBind.unbind();
    }

    /**
     * Only these four views are wired to this handler by the view binding, each wrapped in
     * ButterKnife's debouncing listener.
     */
    @OnClick({R.id.rl_no_bind, R.id.img_back, R.id.quanbutixian, R.id.confirm_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_no_bind:
                startActivity(new Intent(this, BindZhiFuBaoNewActivity.class));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.quanbutixian:
                //全部提现：填入全部鸡腿
                edJine.setText(Utils.getCouponMoneyStr(mDrumstick));
                break;
            case R.id.confirm_tixian:
                //点击提现
                long time = System.currentTimeMillis();
                // Throttle: firstTime starts at 0, so the first press always passes. Example: a
                // press accepted at t=10000 ms blocks one at 11000 (difference 1000) but allows
                // one at 11600 (1600 > 1500).
                long timeD = time - firstTime;
                if (timeD > 1500) {
                    // The window restarts before validation, so an empty or unparsable entry also
                    // blocks presses for the next 1500 ms.
                    firstTime = time;
                    String moneyStr = edJine.getText().toString();
                    if (null != moneyStr && !moneyStr.equals("")) {
                        //元转分
                        try {
                            aDouble = Double.valueOf(moneyStr);
                        } catch (NumberFormatException e) {
                            HSToastUtil.show("提现金额格式不正确");
                            // Leaves the switch before the progress overlay is shown or any
                            // request is made.
                            break;
                        }
                        // The overlay stays up until one of the callbacks or MyHandler hides it.
                        rlProgress.setVisibility(View.VISIBLE);
                        int moneyInteger = Utils.formatDoubleTOInt(aDouble, 100.0);
                        Log.e("提现金额", moneyInteger + ", moneyStr=" + moneyStr + ", moneyInteger=" + moneyInteger);
                        // The token header comes from the current user's token info, and the
                        // amount is posted as an integer under "money"; all five callbacks switch
                        // to the UI thread with ThreadUtils.runOnUiThread before touching views.
                        HttpUtils.with(this)
                                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                                .addParam("money", moneyInteger)
                                .url("https://api.app-server.example/reward/drumstick_withdraw").post().execute(new EngineCallBack() {


                            @Override
                            public void onError(final Exception e) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // rlProgress may already be null if the activity was
                                        // destroyed and unbound while the request was in flight.
                                        if (null != rlProgress) {
                                            rlProgress.setVisibility(View.GONE);
                                        }
                                        // Appending "" turns a null exception message into the
                                        // text "null" rather than passing null to the toast.
                                        HSToastUtil.show(e.getMessage() + "");
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String result) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            HSToastUtil.show("提现成功");
                                            if (null != rlProgress) {
                                                rlProgress.setVisibility(View.GONE);
                                            }
                                            final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                            // A fresh view that is not attached to the layout,
                                            // created only to fill the anchor parameter of
                                            // showPop2.
                                            View anchor = new View(TiXian2JiTuiActivity.this);
                                            instance.showPop2(TiXian2JiTuiActivity.this, anchor, "鸡腿已提现至余额", "确定",
                                                    "取消", false, new IsDeterminePopInterface() {
                                                        @Override
                                                        public void delete() {
                                                            // Ignores a repeat press within 2000 ms; otherwise
                                                            // dismisses the popup and closes this screen.
                                                            if (FastClickUtil.isFastClickWithTime(2000)) {
                                                                return;
                                                            }
                                                            instance.disimissPop();
                                                            finish();
                                                        }

                                                        @Override
                                                        public void cancel() {
                                                            // Only hides the popup; the user stays on this
                                                            // screen with the entry still filled in.
                                                            instance.disimissPop();
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            // Any failure while showing the success popup posts a
                                            // second runnable that shows the exception message and
                                            // hides the overlay again.
                                            e.printStackTrace();
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HSToastUtil.show(e.getMessage());
                                                    if (null != rlProgress) {
                                                        rlProgress.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                                        }

                                    }
                                });
                            }

                            @Override
                            public void noNetWorkConnect() {
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null != rlProgress) {
                                                    rlProgress.setVisibility(View.GONE);
                                                }
                                                HSToastUtil.show("网络异常，请稍后再试...");
                                            }
                                        }
                                );

                            }

                            @Override
                            public void onFailResponse(final HttpResBean httpResBean) {
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null != rlProgress) {
                                                    rlProgress.setVisibility(View.GONE);
                                                }
                                                // Shows the message carried by the failed response.
                                                HSToastUtil.show(httpResBean.getMsg());
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null != rlProgress) {
                                                    rlProgress.setVisibility(View.GONE);
                                                }
                                                // Sends the user to log in again; this activity is
                                                // not finished, so it is still there when the user
                                                // returns.
                                                Intent intent = new Intent(TiXian2JiTuiActivity.this, AccountLoginAct.class);
                                                startActivity(intent);
                                            }
                                        }
                                );
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(TiXian2JiTuiActivity.this, "提现金额不能为空");
                                    }
                                });
                        // The empty case reports twice: the toast above, then message 77, which
                        // makes MyHandler hide the overlay and show a failure toast.
                        mHandler.sendEmptyMessage(77);
                        break;
                    }
                } else {
                    ThreadUtils.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Press rejected by the 1500 ms throttle; firstTime is left
                                    // unchanged.
                                    Toast.makeText(TiXian2JiTuiActivity.this, "请求频繁， 稍后点击", Toast.LENGTH_SHORT).show();
                                }
                            });

                }
                break;
        }
    }


    /**
     * Time of the last accepted confirm press, in epoch milliseconds.
     */
    private long firstTime = 0;

    /**
     * Static and holding only a weak reference, so messages still queued do not keep a finished
     * activity in memory.
     */
    private static class MyHandler extends Handler {

        WeakReference<TiXian2JiTuiActivity> mWeakReference;

        MyHandler(TiXian2JiTuiActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TiXian2JiTuiActivity activity = mWeakReference.get();
            if (null == activity) return;
            // Drops the message once the base activity reports it as destroyed, since its views
            // are unbound by then.
            if (activity.getActivityDestoryStatus(activity)) return;
            // Every message, whatever its code, first hides the progress overlay.
            if (null != activity.rlProgress) {
                activity.rlProgress.setVisibility(View.GONE);
            }
            switch (msg.what) {
                // Only code 77 is sent from this class; 99 reveals the error panel, and 88 does
                // nothing beyond hiding the overlay.
                case 99:
                    if (null != activity.rlShowError) {
                        activity.rlShowError.setVisibility(View.VISIBLE);
                    }
                    break;
                case 77:
                    Toast.makeText(activity, "提现失败", Toast.LENGTH_SHORT).show();
                    break;
                case 88:

                    break;
            }
        }
    }
}
