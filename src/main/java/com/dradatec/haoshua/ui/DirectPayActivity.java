/*
 * Runs a shop's direct-pay screen: the user types an amount, may apply one coupon or one
 * CouponChangChiKaBean card, may use the account balance, and then pays either from the balance or
 * through Alipay. onCreate reads the shop from the intent, requests the shop's coupons and the
 * user's balance, and watches the amount field. Each edit clears any chosen discount and
 * recomputes the payable sum in judgePayMuchMoneyNew. After an 800 ms pause it reloads coupons and
 * cards, and both replies post message 1 to MyHandler, which sorts the coupons and repaints the
 * coupon row. Choices made in ShopCouponActivity come back through onActivityResult, and
 * directPayNew sends the order using the flags and amounts those steps left in the fields.
 */
package com.dradatec.haoshua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.MainActivity;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.RoundCheckBox;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.MoneyInputFilter;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.ShopCouponActivity;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：直接买单页面
 */

public class DirectPayActivity extends HSBaseActivity {

    /**
     * Views filled by ButterKnife.bind in onCreate. They are null before that call, which is why
     * MyHandler and judgePayMuchMoneyNew test some of them for null before use.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.yv_money)
    TextView yvMoney;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_yu_e)
    RelativeLayout rlYuE;
    @BindView(R.id.btn_QR_ZF)
    Button btnQRZF;
    /**
     * Balance checkbox. getUserBalance and judgePayMuchMoneyNew switch it on and off, and
     * judgePayMuchMoneyNew also unticks it whenever the balance cannot cover the payable sum.
     */
    @BindView(R.id.check)
    RoundCheckBox check;
    /**
     * Spinner in the coupon row. delayRun shows it before a reload, and MyHandler hides it and
     * shows the arrow once a list reply has been handled.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.arrow)
    ImageView arrow;
    /**
     * Coupon row label. It shows either how many items are usable or, after a choice, the discount
     * as "-¥" plus the formatted amount.
     */
    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.iv_yu_e)
    ImageView ivYuE;
    @BindView(R.id.tv_dw)
    TextView tvDw;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;

    /**
     * Shop taken from the intent bundle. Its shop_id scopes the coupon and card requests, and its
     * user_id is sent as shop_user_id when paying. When it is null, coupon loading is skipped.
     */
    private ShopInfoBean cur_shopInfo;

    /**
     * Rebuilt by MyHandler from couponBeanList on every message 1, and handed to
     * ShopCouponActivity as CAN_USE_LIST and NOT_USE_LIST.
     */
    private List<CouponBean> canUseCouponBeanList = new ArrayList<>();
    private List<CouponBean> notUseCouponBeanList = new ArrayList<>();
    /**
     * Set only from the picker result (couponType 0 or 2). It is cleared on every amount edit and
     * whenever a card is chosen, so it is never set together with selectCouponChangChiKaBean.
     */
    private CouponBean selectCouponBean; //选中当前优惠券
    /**
     * Entered amount as the integer Utils.formatDoubleTOInt gives for the field text with factor
     * 100. It is 0 when the field is empty, and it is the value sent as sum_money.
     */
    private int totalMoneyInt = 0;  //待支付金额
    /**
     * Sum still to pay after any coupon or card and after the balance check. It is shown in
     * yvMoney, and 0 means the balance path is used.
     */
    private int totalMoneyIntFinal = 0;  //最终支付金额
    /**
     * Raw coupon list from the last successful coupon reply. It is replaced as a whole each time,
     * not merged.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();

    /**
     * Request code for ShopCouponActivity. onActivityResult only reads coupon choices when the
     * returning code matches it.
     */
    public int mRequestCode = 625; //请求码
    /**
     * Created in onCreate before any coupon request, because every getCouponDateNew and
     * lodingHuiyuanKa callback sends message 1 through it.
     */
    private MyHandler myHandler;
    /**
     * Used only to debounce delayRun. It is built with the no-argument constructor while the
     * activity is constructed, so it posts to that thread's looper.
     */
    private Handler handler = new Handler();
    private boolean yueMoneyCanPay = false;  //余额是否可以支付
    /**
     * Balance as returned by the server, in the same integer unit as totalMoneyInt. It stays 0
     * until getUserBalance succeeds, so before then any positive payable sum counts as exceeding
     * it.
     */
    private int yueMoneyMyself = 0;  //自己用户余额

    /**
     * Order matters here: bind views, create myHandler, read the shop and start the coupon
     * request, then attach the amount watcher and request the balance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_direct_pay);
        // Must run before any field view is touched; every @BindView field is null until it does.
        ButterKnife.bind(this);

        // Has to exist before getCouponDateNew below, whose callbacks call
        // myHandler.sendEmptyMessage.
        myHandler = new MyHandler(this);

        tvMainTitle.setText("直接买单");

        // The coupon row stays disabled until MyHandler finds at least one coupon or usable card.
        rlCoupon.setEnabled(false);

        // The caller is expected to put a Bundle under "bundle" holding a ShopInfoBean under
        // "curShopInfo". If either is missing, cur_shopInfo stays null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            cur_shopInfo = (ShopInfoBean) bundle.getSerializable("curShopInfo");
        }
        // Only coupons load here. Cards are first fetched by delayRun, so they appear only after
        // the amount has been edited.
        if (cur_shopInfo != null) {
            //这里加载优惠券列表
            getCouponDateNew();
        }

        //金额限制
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        // Limits typing to two decimal places, so for example "12.345" cannot be entered but
        // "12.34" can.
        moneyInputFilter.setDecimalLength(2);
        InputFilter[] inputFilters = new InputFilter[]{moneyInputFilter};
        etMoney.setFilters(inputFilters);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the amount drops the chosen coupon and card, so a discount worked
                // out for an earlier amount is not carried over.
                selectCouponBean = null;
                selectCouponChangChiKaBean = null;
                // Non-empty path. For example, "12.50" is turned into totalMoneyInt by
                // formatDoubleTOInt with factor 100, and the payable sum and balance checkbox are
                // then recalculated.
                if (etMoney.getText().toString().length() > 0) {
                    Double de = Double.valueOf(etMoney.getText().toString());
                    totalMoneyInt = Utils.formatDoubleTOInt(de, 100);
                    Log.e("totalMoneyInt是：", "" + totalMoneyInt);
                    // Seeds the payable sum with the full amount; judgePayMuchMoneyNew then
                    // re-reads the field and recomputes both values.
                    totalMoneyIntFinal = totalMoneyInt;
                    judgePayMuchMoneyNew();
                } else {
                    // Empty field: both amounts become 0 and the payable label is blanked rather
                    // than showing "¥0". judgePayMuchMoneyNew is not called on this path.
                    totalMoneyInt = 0;
                    totalMoneyIntFinal = 0;
                    yvMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入停止后延迟重新加载卡券
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 800L);
            }
        });

        // Runs in parallel with the coupon request. judgePayMuchMoneyNew compares against whatever
        // yueMoneyMyself holds at the time it runs.
        getUserBalance();

    }

    /**
     * 加载优惠券列表
     */
    private void getCouponDate() {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            return;
        }
        String token = currentUser.getTokenInfo().getToken();
        HttpUtils.with(this).url("https://api.orderhub.example/coupons/order_coupon_list")
                .header("token", token)
                .addParam("shop_id", cur_shopInfo.getShop_id())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        couponNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("商家优惠券", "result" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.isNull("data")) {
                                progressbar.setVisibility(View.GONE);
                                arrow.setVisibility(View.VISIBLE);
                                tvCouponDetail.setText("暂无可用");
                                tvCouponDetail.setTextColor(getResources().getColor(R.color.color_999999));
                                rlCoupon.setEnabled(false);
                                return;
                            }

                            JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = dataJsonObj.getJSONArray("list");

                            List<CouponBean> couponBeanArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataJsonObj2 = jsonArray.getJSONObject(i);
                                CouponBean couponBean = GsonUtil.
                                        GsonToBean(dataJsonObj2.toString(), CouponBean.class);
                                couponBeanArrayList.add(couponBean);
                            }

                            couponBeanList.clear();
                            couponBeanList.addAll(couponBeanArrayList);

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notUseCouponBeanList.clear();
                                    canUseCouponBeanList.clear();
                                    if (couponBeanList.size() > 0) {
                                        for (CouponBean couponBean : couponBeanList) {
                                            if (couponBean.getCoupon_type() == 1) {
                                                if (totalMoneyIntFinal >= couponBean.getSpend_money()) {
                                                    canUseCouponBeanList.add(couponBean);
                                                } else {
                                                    notUseCouponBeanList.add(couponBean);
                                                }
                                            } else if (couponBean.getCoupon_type() == 2) {
                                                canUseCouponBeanList.add(couponBean);
                                            } else {
                                                notUseCouponBeanList.add(couponBean);
                                            }
                                        }


                                        if (canUseCouponBeanList.size() > 0) {
                                            tvCouponDetail.setText(canUseCouponBeanList.size() + "张可用");
                                            tvCouponDetail.setTextColor(getResources().getColor(R.color.colorFF4400));
                                            rlCoupon.setEnabled(true);
                                        } else {
                                            tvCouponDetail.setText("暂无可用");
                                            tvCouponDetail.setTextColor(getResources().getColor(R.color.color_999999));
                                            if (notUseCouponBeanList.size() > 0) {
                                                rlCoupon.setEnabled(true);
                                            } else {
                                                rlCoupon.setEnabled(false);
                                            }
                                        }
                                    } else {
                                        tvCouponDetail.setText("暂无可用");
                                        tvCouponDetail.setTextColor(getResources().getColor(R.color.color_999999));
                                        rlCoupon.setEnabled(false);
                                    }
                                    progressbar.setVisibility(View.GONE);
                                    arrow.setVisibility(View.VISIBLE);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("服务器异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(DirectPayActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    /**
     * Fetches the shop's coupons and stores them in couponBeanList and couponNum. Every callback
     * ends by posting message 1, so MyHandler always stops the spinner and repaints. This method
     * itself touches no views.
     */
    private void getCouponDateNew() {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no logged-in user it returns before any request, so no message 1 is posted for this
        // call.
        if (currentUser == null) {
            return;
        }

        String token = currentUser.getTokenInfo().getToken();
        // POST with the user token as a header and shop_id as a parameter. The reply is expected
        // as data.list, an array of CouponBean objects.
        HttpUtils.with(this).url("https://api.orderhub.example/coupons/order_coupon_list")
                .header("token", token)
                .addParam("shop_id", cur_shopInfo.getShop_id())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        // On any failure the coupon count drops to 0 and MyHandler is still
                        // notified, so the row shows "暂无可用" unless cards are counted.
                        couponNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("商家优惠券", "result" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply without data means no coupons, and is handled the same way
                            // as a failure.
                            if (jsonObject.isNull("data")) {
                                couponNum = 0;
                                myHandler.sendEmptyMessage(1);
                                return;
                            }

                            JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                            // A missing list or a non-array value throws here and falls to the
                            // catch below, which zeroes the count.
                            JSONArray jsonArray = dataJsonObj.getJSONArray("list");

                            List<CouponBean> couponBeanArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataJsonObj2 = jsonArray.getJSONObject(i);
                                CouponBean couponBean = GsonUtil.
                                        GsonToBean(dataJsonObj2.toString(), CouponBean.class);
                                couponBeanArrayList.add(couponBean);
                            }

                            couponBeanList.clear();
                            // couponBeanList is replaced as a whole, so coupons from an earlier
                            // reply do not linger.
                            couponBeanList.addAll(couponBeanArrayList);

                            // Counts every coupon, usable or not. MyHandler uses this count only
                            // to decide whether there is anything to sort, and sorts by the
                            // current amount itself.
                            couponNum = couponBeanList.size();
                            myHandler.sendEmptyMessage(1);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure of any kind zeroes the count and still notifies
                            // MyHandler.
                            couponNum = 0;
                            myHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        couponNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        couponNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        // On the main thread it resets the count, repaints through MyHandler, then
                        // opens AccountLoginAct. This activity is not finished.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                couponNum = 0;
                                myHandler.sendEmptyMessage(1);
                                Intent intent = new Intent(DirectPayActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }


    /**
     * Click handler for pay, balance checkbox, back and coupon row. Only the pay button has
     * guards.
     */
    @OnClick({R.id.btn_QR_ZF, R.id.check, R.id.img_back, R.id.rl_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_QR_ZF:
                //判断金额是否正确
                if (totalMoneyInt <= 0) {
                    HSToastUtil.show("请输入正确的支付金额！");
                    return;
                }
                //判断是否快速点击
                if (FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }

                // directPayNew relies on isUseYuEpay and the selections left by the last
                // judgePayMuchMoneyNew run.
                directPayNew();
                break;

            case R.id.check:
                // Ticking or unticking the balance box recomputes the payable sum and isUseYuEpay.
                judgePayMuchMoneyNew();
                break;

            case R.id.img_back:
                finish();
                break;


            case R.id.rl_coupon:
                // Sends the usable and unusable coupons and the loaded cards to ShopCouponActivity
                // under CAN_USE_LIST, NOT_USE_LIST and EATCARD_LIST. The ArrayList fields are
                // Serializable. The choice returns in onActivityResult under mRequestCode.
                Intent intent = new Intent();
                intent.putExtra("into_type", "DirectPayActivity");
                Bundle bundle = new Bundle();
                bundle.putSerializable("CAN_USE_LIST", (Serializable) canUseCouponBeanList);
                bundle.putSerializable("NOT_USE_LIST", (Serializable) notUseCouponBeanList);
                bundle.putSerializable("EATCARD_LIST", (Serializable) huiyunkaList);
                intent.setClass(this, ShopCouponActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, mRequestCode);
                break;

            default:
                break;
        }
    }

    /**
     * 判断支付等于多少钱  同时判断余额支付剩余是多少钱
     */
    private void judgePayMuchMoney() {
        if (etMoney != null && !TextUtils.isEmpty(etMoney.getText()) && etMoney.getText().toString().length() > 0) {
            Double de = Double.valueOf(etMoney.getText().toString());
            totalMoneyInt = Utils.formatDoubleTOInt(de, 100);
            if (totalMoneyInt == 0) {
                totalMoneyIntFinal = 0;
                yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
                return;
            }
            if (selectCouponBean != null) {
                totalMoneyIntFinal = totalMoneyInt - selectCouponBean.getCoupon_money();
            } else {
                totalMoneyIntFinal = totalMoneyInt;
            }
            if (check.isChecked()) {
                //判断余额是否可以支付
                if (totalMoneyIntFinal > yueMoneyMyself) {
                    yueMoneyCanPay = false;
                    totalMoneyIntFinal = totalMoneyIntFinal - yueMoneyMyself;
                } else {
                    totalMoneyIntFinal = 0;
                    yueMoneyCanPay = true;
                }
            }
            yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
        } else {
            totalMoneyInt = 0;
            totalMoneyIntFinal = 0;
            yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
        }
    }

    /**
     * Whether the order is paid from the balance. Only judgePayMuchMoneyNew and
     * judgePayMuchMoneyNew2 write it, and directPayNew turns it into is_balance and pay_type.
     */
    private boolean isUseYuEpay = false;

    /**
     * 判断支付等于多少钱  同时判断余额支付剩余是多少钱
     */
    private void judgePayMuchMoneyNew() {
        if (etMoney != null && !TextUtils.isEmpty(etMoney.getText()) && etMoney.getText().toString().length() > 0) {
            Double de = Double.valueOf(etMoney.getText().toString());
            // Re-reads the text instead of trusting totalMoneyInt, so the result matches whatever
            // the field holds now.
            totalMoneyInt = Utils.formatDoubleTOInt(de, 100);
            // Zero amount: returns early, leaving isUseYuEpay and the checkbox state as the
            // previous run set them.
            if (totalMoneyInt == 0) {
                totalMoneyIntFinal = 0;
                yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
                return;
            }
            if (selectCouponBean != null) {
                // Type 1 subtracts coupon_money. For example, 3000 minus 500 gives 2500. Type 2
                // takes getdita, which onActivityResult already worked out for the current amount.
                if (selectCouponBean.getCoupon_type() == 1) {
                    totalMoneyIntFinal = totalMoneyInt - selectCouponBean.getCoupon_money();
                } else if (selectCouponBean.getCoupon_type() == 2) {
                    totalMoneyIntFinal = getdita;
                }
            } else if (selectCouponChangChiKaBean != null) {
                // A card takes off the discount_money that lodingHuiyuanKa computed from the
                // amount at load time.
                totalMoneyIntFinal = totalMoneyInt - selectCouponChangChiKaBean.getDiscount_money();
            } else {
                totalMoneyIntFinal = totalMoneyInt;
            }

            // Balance too small for the whole sum: the box is unticked, disabled and greyed. For
            // example, payable 2500 with balance 2000 leaves isUseYuEpay false, and the 2500 is
            // paid through Alipay.
            if (totalMoneyIntFinal > yueMoneyMyself) {
                isUseYuEpay = false;
                check.setChecked(false);
                check.setEnabled(false);
                tvYuE.setTextColor(getResources().getColor(R.color.color9999));
            } else {
                tvYuE.setTextColor(getResources().getColor(R.color.color_333333));
                check.setEnabled(true);
                // Balance large enough and box ticked: nothing remains to pay, so the label shows
                // ¥0 and the balance path is chosen.
                if (check.isChecked()) {
                    totalMoneyIntFinal = 0;
                    isUseYuEpay = true;
                } else {
                    isUseYuEpay = false;
                }
            }
            // A payable sum of exactly 0 always selects the balance path, even with the box
            // unticked, so an order fully covered by a discount skips Alipay.
            if (totalMoneyIntFinal == 0) {
                isUseYuEpay = true;
            }
            yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
        } else {
            // Field empty or views not yet bound: both amounts become 0 and the label shows the
            // formatted zero.
            totalMoneyInt = 0;
            totalMoneyIntFinal = 0;
            yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
        }
    }


    /**
     * 判断支付等于多少钱  同时判断余额支付剩余是多少钱
     */
    private void judgePayMuchMoneyNew2() {
        if (etMoney != null && !TextUtils.isEmpty(etMoney.getText()) && etMoney.getText().toString().length() > 0) {
            Double de = Double.valueOf(etMoney.getText().toString());
            totalMoneyInt = Utils.formatDoubleTOInt(de, 100);
            if (totalMoneyInt == 0) {
                totalMoneyIntFinal = 0;
                yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
                return;
            }
            if (selectCouponBean != null) {
                totalMoneyIntFinal = totalMoneyInt - selectCouponBean.getCoupon_money();
            } else {
                totalMoneyIntFinal = totalMoneyInt;
            }

            if (totalMoneyIntFinal > yueMoneyMyself) {
                isUseYuEpay = false;
                check.setChecked(false);
                check.setEnabled(false);
                tvYuE.setTextColor(getResources().getColor(R.color.color9999));
            } else {
                tvYuE.setTextColor(getResources().getColor(R.color.color_333333));
                check.setEnabled(true);
                if (check.isChecked()) {
                    totalMoneyIntFinal = 0;
                    isUseYuEpay = true;
                } else {
                    isUseYuEpay = false;
                }
            }
            if (totalMoneyIntFinal == 0) {
                isUseYuEpay = true;
            }
            yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
        } else {
            totalMoneyInt = 0;
            totalMoneyIntFinal = 0;
            yvMoney.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
        }
    }


    private void directPay() {
        UserInfo mUserInfo_new = AccountManagerNew.getInstance().getCurruntUser();
        if (mUserInfo_new != null) {
            String token = mUserInfo_new.getTokenInfo().getToken();
            Map<String, Object> params = new HashMap<>();
            if (check != null && check.isChecked()) {
                params.put("is_balance", 1);
                if (yueMoneyCanPay) {
                    params.put("pay_type", 1);
                } else {
                    params.put("pay_type", 2);
                }
            } else {
                params.put("is_balance", 0);
                params.put("pay_type", 2);
            }
            params.put("shop_user_id", cur_shopInfo.getUser_id());
            if (selectCouponBean != null) {
                params.put("sum_money", totalMoneyInt);
                params.put("coupon_id", selectCouponBean.getCoupon_id());
            } else {
                params.put("sum_money", totalMoneyInt);
            }

            HttpUtils.with(DirectPayActivity.this)
                    .url("https://api.orderhub.example/order/direct_pay")
                    .header("token", token)
                    .addParams(params)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {

                            if (check != null && check.isChecked() && yueMoneyCanPay) {
                                //用余额支付
                                Log.e("支付成功", "余额支付成功");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                        View view = new View(DirectPayActivity.this);
                                        instance.showPop2(DirectPayActivity.this, view, "支付成功", "确定", "取消", false, new IsDeterminePopInterface() {
                                            @Override
                                            public void delete() {
                                                instance.disimissPop();
                                                Intent intent = new Intent(DirectPayActivity.this, MainActivity.class);
                                                intent.putExtra("JUMP_TO_MERCHANT_OFFERS", true);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void cancel() {
                                                instance.disimissPop();
                                            }
                                        });
                                    }
                                });
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (!jsonObject.isNull("data")) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        final String pay_result = data.getString("result");
                                        Log.e("pay_result", "pay_result:" + pay_result);
                                        if (!TextUtils.isEmpty(pay_result)) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Log.e("pay_result", pay_result);
                                                    //支付宝支付
                                                    AliPayUtil aliPayUtil = new AliPayUtil();
                                                    aliPayUtil.directPay(DirectPayActivity.this, pay_result, "ali_app", new OnPayListener() {
                                                        @Override
                                                        public void onPaySuccessful(Map<String, String> result) {
                                                            //支付成功
                                                            try {
                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                                                        View view = new View(DirectPayActivity.this);
                                                                        instance.showPop2(DirectPayActivity.this, view, "支付成功", "确定", "取消", false, new IsDeterminePopInterface() {
                                                                            @Override
                                                                            public void delete() {
                                                                                instance.disimissPop();
                                                                                Intent intent = new Intent(DirectPayActivity.this, MainActivity.class);
                                                                                intent.putExtra("JUMP_TO_MERCHANT_OFFERS", true);
                                                                                startActivity(intent);
                                                                                finish();
                                                                            }

                                                                            @Override
                                                                            public void cancel() {
                                                                                instance.disimissPop();
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                Log.e("OrderConfirmActivity", "error:" + e.getMessage());
                                                            }
                                                        }

                                                        @Override
                                                        public void onPayError(String stateCode) {
                                                            HSToastUtil.show("支付失败");
                                                        }
                                                    });
                                                }
                                            });

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onFailResponse(HttpResBean httpResBean) {
                            HSToastUtil.show(httpResBean.getMsg() + "");
                        }

                        @Override
                        public void onTokenLapse() {
                            HSToastUtil.show("token失效请重新登录");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(DirectPayActivity.this, AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Sends the direct-pay order. With the balance path it shows success as soon as the server
     * accepts. Otherwise it takes the server's result string and hands it to AliPayUtil for in-app
     * payment.
     */
    private void directPayNew() {
        UserInfo mUserInfo_new = AccountManagerNew.getInstance().getCurruntUser();
        // Nothing is sent when no user is logged in; the button click then has no visible effect.
        if (mUserInfo_new != null) {
            String token = mUserInfo_new.getTokenInfo().getToken();
            Map<String, Object> params = new HashMap<>();
            // Balance path sends is_balance 1 with pay_type 1; otherwise it sends is_balance 0
            // with pay_type 2.
            if (isUseYuEpay) {
                params.put("is_balance", 1);
                params.put("pay_type", 1);

            } else {
                params.put("is_balance", 0);
                params.put("pay_type", 2);
            }
            // The shop's user_id, not its shop_id, identifies the payee.
            params.put("shop_user_id", cur_shopInfo.getUser_id());
            if (selectCouponBean != null) {
                // sum_money is always the amount before any discount. The discount is described
                // only by coupon_id or card_number.
                params.put("sum_money", totalMoneyInt);
                params.put("coupon_id", selectCouponBean.getCoupon_id());
            } else {
                params.put("sum_money", totalMoneyInt);
            }

            // Coupon and card choices exclude each other, so at most one of coupon_id and
            // card_number is sent.
            if (selectCouponChangChiKaBean != null) {
                params.put("card_number", selectCouponChangChiKaBean.getCard_number());
            }

            HttpUtils.with(DirectPayActivity.this)
                    .url("https://api.orderhub.example/order/direct_pay")
                    .header("token", token)
                    .addParams(params)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {

                            // isUseYuEpay is read again when the reply arrives. This branch does
                            // not parse the reply body before showing success.
                            if (isUseYuEpay) {
                                //用余额支付
                                Log.e("支付成功", "余额支付成功");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                        View view = new View(DirectPayActivity.this);
                                        // "确定" opens MainActivity with JUMP_TO_MERCHANT_OFFERS set
                                        // and finishes this screen; "取消" only closes the popup and
                                        // leaves the user here. A fresh, unattached View is passed
                                        // as the anchor argument.
                                        instance.showPop2(DirectPayActivity.this, view, "支付成功", "确定", "取消", false, new IsDeterminePopInterface() {
                                            @Override
                                            public void delete() {
                                                instance.disimissPop();
                                                Intent intent = new Intent(DirectPayActivity.this, MainActivity.class);
                                                intent.putExtra("JUMP_TO_MERCHANT_OFFERS", true);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void cancel() {
                                                instance.disimissPop();
                                            }
                                        });
                                    }
                                });
                            } else {
                                try {
                                    // Alipay path: it needs data.result. A missing key throws
                                    // JSONException and nothing further happens; an empty string
                                    // also stops here without a message.
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (!jsonObject.isNull("data")) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        final String pay_result = data.getString("result");
                                        Log.e("pay_result", "pay_result:" + pay_result);
                                        if (!TextUtils.isEmpty(pay_result)) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Log.e("pay_result", pay_result);
                                                    //支付宝支付
                                                    AliPayUtil aliPayUtil = new AliPayUtil();
                                                    // Passes the server's string with channel "ali_app".
                                                    // Success shows the same popup as the balance path,
                                                    // and failure only shows a toast, so the user can
                                                    // press pay again.
                                                    aliPayUtil.directPay(DirectPayActivity.this, pay_result, "ali_app", new OnPayListener() {
                                                        @Override
                                                        public void onPaySuccessful(Map<String, String> result) {
                                                            //支付成功
                                                            try {
                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                                                        View view = new View(DirectPayActivity.this);
                                                                        instance.showPop2(DirectPayActivity.this, view, "支付成功", "确定", "取消", false, new IsDeterminePopInterface() {
                                                                            @Override
                                                                            public void delete() {
                                                                                instance.disimissPop();
                                                                                Intent intent = new Intent(DirectPayActivity.this, MainActivity.class);
                                                                                intent.putExtra("JUMP_TO_MERCHANT_OFFERS", true);
                                                                                startActivity(intent);
                                                                                finish();
                                                                            }

                                                                            @Override
                                                                            public void cancel() {
                                                                                instance.disimissPop();
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                Log.e("OrderConfirmActivity", "error:" + e.getMessage());
                                                            }
                                                        }

                                                        @Override
                                                        public void onPayError(String stateCode) {
                                                            HSToastUtil.show("支付失败");
                                                        }
                                                    });
                                                }
                                            });

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onFailResponse(HttpResBean httpResBean) {
                            // Shows the server's own message for a rejected order.
                            HSToastUtil.show(httpResBean.getMsg() + "");
                        }

                        @Override
                        public void onTokenLapse() {
                            HSToastUtil.show("token失效请重新登录");
                            // Opens the login screen on the main thread without finishing this
                            // one.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(DirectPayActivity.this, AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Payable amount after a discount coupon, set in onActivityResult for couponType 2.
     * judgePayMuchMoneyNew reads it only while the chosen coupon has type 1 replaced by type 2.
     */
    private int getdita; //折扣券折后金额

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == mRequestCode) {
            if (data != null) {
                // With data present but couponType -1 or any value other than 0, 1 or 2, no branch
                // runs and the current choice stays.
                int couponType = data.getIntExtra("couponType", -1);
                Log.e("券选择", "0 优惠券 1 常吃卡 ,类型为：" + couponType);
                if (couponType == 0) {
                    // The picker returns the chosen item under "Success" inside a "bundle" extra;
                    // a missing bundle means nothing was chosen.
                    selectCouponChangChiKaBean = null;  //不使用畅吃卡
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        //选中了优惠券
                        selectCouponBean = (CouponBean) bundle.getSerializable("Success");
                        // The label shows the coupon's face value, not the sum after subtraction.
                        tvCouponDetail.setText("-¥" + Utils.getCouponMoneyStr(selectCouponBean.getCoupon_money()));
                        judgePayMuchMoneyNew();

                    } else {
                        //没有选中
                        selectCouponBean = null;  //不使用优惠券
                        judgePayMuchMoneyNew();
                        // Restores the count label from usable coupons only. MyHandler's count
                        // also adds usable cards, so the two labels can show different numbers.
                        if (canUseCouponBeanList.size() > 0) {
                            tvCouponDetail.setText(canUseCouponBeanList.size() + "张可用");
                            tvCouponDetail.setTextColor(getResources().getColor(R.color.colorFF4400));
                            rlCoupon.setEnabled(true);
                        } else {
                            tvCouponDetail.setText("暂无可用");
                            tvCouponDetail.setTextColor(getResources().getColor(R.color.color_999999));
                            if (notUseCouponBeanList.size() > 0) {
                                rlCoupon.setEnabled(true);
                            } else {
                                rlCoupon.setEnabled(false);
                            }
                        }
                    }
                } else if (couponType == 1) {
                    //畅吃卡
                    selectCouponBean = null;  //不使用优惠券
                    // Card chosen: the label shows the discount_money that lodingHuiyuanKa worked
                    // out for the amount at load time.
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        //选中了常吃卡
                        selectCouponChangChiKaBean = (CouponChangChiKaBean) bundle.getSerializable("Success");

                        tvCouponDetail.setText("-¥" + Utils.getCouponMoneyStr(selectCouponChangChiKaBean.getDiscount_money()));

                        judgePayMuchMoneyNew();
                    } else {
                        //没有选中
                        selectCouponChangChiKaBean = null;  //不使用常吃卡
                        // No card chosen: both selections are now null, and the payable sum
                        // returns to the full amount.
                        judgePayMuchMoneyNew();
                    }
                } else if (couponType == 2) {
                    //折扣卡
                    selectCouponChangChiKaBean = null;  //不使用常吃卡
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        //选中了优惠券
                        selectCouponBean = (CouponBean) bundle.getSerializable("Success");
                        // discount_price is on a ten-point scale, and dividing by 10 gives the
                        // fraction that is paid. Example: "8.5" gives 0.85, so a total of 2000
                        // becomes 1700, discountMoney is 300 and getdita is 1700. The int cast
                        // truncates toward zero.
                        double disConuntPrice = Double.parseDouble(selectCouponBean.getDiscount_price()) / 10;
                        double totalMoneyIn = totalMoneyInt * disConuntPrice;
                        int discountMoney = (int) (totalMoneyInt - totalMoneyIn);
                        tvCouponDetail.setText("-¥" + Utils.getCouponMoneyStr(discountMoney));
                        // Rounding lands in getdita. For example, 1999 at 8.5 gives 1699.15,
                        // discountMoney truncates 299.85 to 299, and getdita becomes 1700.
                        getdita = totalMoneyInt - discountMoney;
                        judgePayMuchMoneyNew();

                    } else {
                        //没有选中
                        selectCouponBean = null;  //不使用优惠券
                        judgePayMuchMoneyNew();
                        if (canUseCouponBeanList.size() > 0) {
                            tvCouponDetail.setText(canUseCouponBeanList.size() + "张可用");
                            tvCouponDetail.setTextColor(getResources().getColor(R.color.colorFF4400));
                            rlCoupon.setEnabled(true);
                        } else {
                            tvCouponDetail.setText("暂无可用");
                            tvCouponDetail.setTextColor(getResources().getColor(R.color.color_999999));
                            if (notUseCouponBeanList.size() > 0) {
                                rlCoupon.setEnabled(true);
                            } else {
                                rlCoupon.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                // No data, for example when the picker is closed with back: both choices are
                // dropped and the count label is restored from usable coupons.
                selectCouponChangChiKaBean = null;  //不使用常吃卡
                selectCouponBean = null;  //不使用优惠券
                judgePayMuchMoneyNew();
                if (canUseCouponBeanList.size() > 0) {
                    tvCouponDetail.setText(canUseCouponBeanList.size() + "张可用");
                    tvCouponDetail.setTextColor(getResources().getColor(R.color.colorFF4400));
                    rlCoupon.setEnabled(true);
                } else {
                    tvCouponDetail.setText("暂无可用");
                    tvCouponDetail.setTextColor(getResources().getColor(R.color.color_999999));
                    if (notUseCouponBeanList.size() > 0) {
                        rlCoupon.setEnabled(true);
                    } else {
                        rlCoupon.setEnabled(false);
                    }
                }
            }
        } else {
            // Results for other request codes also drop both choices and recompute.
            selectCouponChangChiKaBean = null;  //不使用常吃卡
            selectCouponBean = null;  //不使用优惠券
            judgePayMuchMoneyNew();
        }
    }

    /**
     * Loads the account balance into yueMoneyMyself and sets the balance checkbox. It returns
     * without any request when the user, token info or token is missing.
     */
    private void getUserBalance() {
        UserInfo mUserInfo_new = AccountManagerNew.getInstance().getCurruntUser();
        if (mUserInfo_new == null) {
            return;
        }
        if (mUserInfo_new.getTokenInfo() == null) {
            return;
        }
        if (mUserInfo_new.getTokenInfo().getToken() == null) {
            return;
        }
        HttpUtils.with(DirectPayActivity.this)
                .url("https://api.orderhub.example/user/get_user_balance")
                .header("token", mUserInfo_new.getTokenInfo().getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A reply without data is only logged. yueMoneyMyself stays 0 and the
                            // checkbox keeps its state.
                            if (object.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("OrderConfirmActivity", "获取用户余额失败");
                                    }
                                });
                                return;
                            }
                            JSONObject jsonObject = object.getJSONObject("data");
                            if (jsonObject != null) {
                                // balance arrives as a string; a missing key throws here and is
                                // caught below.
                                final String balance = jsonObject.getString("balance");

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rejects an empty string and the literal "null"; anything
                                        // else goes to Integer.parseInt.
                                        if (!TextUtils.isEmpty(balance) && !balance.equals("") && !balance.equals("null")) {
                                            yueMoneyMyself = Integer.parseInt(balance);
                                            tvYuE.setText("可使用余额为" + Utils.getCouponMoneyStr(yueMoneyMyself) + "元");
                                            // A positive balance enables the box. For example, 0
                                            // leaves it disabled and greyed, so balance payment is
                                            // only reachable through a zero payable sum.
                                            if (yueMoneyMyself > 0) {
                                                check.setEnabled(true);
                                                tvYuE.setTextColor(getResources().getColor(R.color.color_333333));

                                            } else {
                                                check.setEnabled(false);
                                                tvYuE.setTextColor(getResources().getColor(R.color.color9999));
                                            }

                                        } else {
                                            yueMoneyMyself = 0;
                                            tvYuE.setText("余额获取失败");
                                            check.setEnabled(false);
                                        }
                                    }
                                });

                            } else {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        yueMoneyMyself = 0;
                                        tvYuE.setText("余额获取失败");
                                        check.setEnabled(false);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show(httpResBean.getMsg() + "");
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }

    /**
     * Applies list replies on the handler's thread. The handler is built in onCreate with the
     * no-argument constructor, so background callbacks can post message 1 from any thread. It
     * holds the activity weakly so a pending message does not keep a closed screen alive.
     */
    private static class MyHandler extends Handler {

        WeakReference<DirectPayActivity> mWeakReference;

        MyHandler(DirectPayActivity fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The activity may already be collected, and then the message is dropped.
                DirectPayActivity ac = mWeakReference.get();
                if (ac == null) {
                    return;
                }

                // Skips the update once HSBaseActivity's getActivityDestoryStatus reports true for
                // this activity.
                if (ac.getActivityDestoryStatus(ac)) {
                    return;
                }

                if (msg.what == 1) {
                    if (ac.progressbar != null) {
                        ac.progressbar.setVisibility(View.GONE);
                    }
                    if (ac.arrow != null) {
                        ac.arrow.setVisibility(View.VISIBLE);
                    }
                    // Neither coupons nor usable cards: shows "暂无可用" and disables the row.
                    if (ac.huiyuankaNum + ac.couponNum == 0) {
                        if (ac.tvCouponDetail != null) {
                            ac.tvCouponDetail.setText("暂无可用");
                            ac.tvCouponDetail.setTextColor(ac.getResources().getColor(R.color.color_999999));
                        }
                        if (ac.rlCoupon != null) {
                            ac.rlCoupon.setEnabled(false);
                        }
                    } else {
                        // Both lists are cleared and re-sorted on every message, using the current
                        // totalMoneyInt, so the split follows the latest amount.
                        ac.notUseCouponBeanList.clear();
                        ac.canUseCouponBeanList.clear();
                        if (ac.couponBeanList.size() > 0) {
                            for (CouponBean couponBean : ac.couponBeanList) {
                                // Coupon rule: type 1 is usable only when the entered amount
                                // reaches spend_money (spend_money 5000 with 4800 entered is not
                                // usable). Type 2 is always usable, and any other type never is.
                                if (couponBean.getCoupon_type() == 1) {
                                    if (ac.totalMoneyInt >= couponBean.getSpend_money()) {
                                        ac.canUseCouponBeanList.add(couponBean);
                                    } else {
                                        ac.notUseCouponBeanList.add(couponBean);
                                    }
                                } else if (couponBean.getCoupon_type() == 2) {
                                    ac.canUseCouponBeanList.add(couponBean);
                                } else {
                                    ac.notUseCouponBeanList.add(couponBean);
                                }
                            }

                        }
                        // Counts usable coupons plus usable cards. For example, 2 coupons that
                        // qualify and 1 card with a discount rate give "3张可用".
                        int noUse = ac.canUseCouponBeanList.size() + ac.huiyuankaNum;
                        if (noUse > 0) {
                            ac.tvCouponDetail.setText(noUse + "张可用");
                            ac.tvCouponDetail.setTextColor(ac.getResources().getColor(R.color.colorFF4400));
                            ac.rlCoupon.setEnabled(true);
                        } else {
                            ac.tvCouponDetail.setText("暂无可用");
                            ac.tvCouponDetail.setTextColor(ac.getResources().getColor(R.color.color_999999));
                            // The row stays enabled when only unusable coupons exist, so the
                            // picker can still list them.
                            if (ac.notUseCouponBeanList.size() > 0) {
                                ac.rlCoupon.setEnabled(true);
                            } else {
                                ac.rlCoupon.setEnabled(false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int changChikaNum = 0;
    /**
     * Set by lodingHuiyuanKa to the number of usable cards. MyHandler adds it to couponNum, which
     * getCouponDateNew sets, to decide whether anything is available.
     */
    private int huiyuankaNum = 0;
    private int couponNum = 0;
    /**
     * Cards with expirydate above 0 from the last reply, passed to the picker as EATCARD_LIST.
     */
    private List<CouponChangChiKaBean> huiyunkaList = new ArrayList<>();

    //延迟处理任务
    private Runnable delayRun = new Runnable() {
        // Runs 800 ms after the last edit: it shows the spinner, then refetches coupons and cards
        // for the new amount.
        @Override
        public void run() {
            //在runnable中更新UI
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressbar.setVisibility(View.VISIBLE);
                }
            });
            //重新加载优惠券和会员卡
            if (cur_shopInfo != null) {
                getCouponDateNew();
            }
            lodingHuiyuanKa();
        }
    };


    /**
     * Fetches the user's purchased cards, decides for each whether it is usable at the current
     * amount, and stores its discount. Every callback posts message 1. It returns without posting
     * when the user, token info or token is missing.
     */
    private void lodingHuiyuanKa() {
        UserInfo mUserInfo_new = AccountManagerNew.getInstance().getCurruntUser();
        if (mUserInfo_new == null) {
            return;
        }
        if (mUserInfo_new.getTokenInfo() == null) {
            return;
        }
        if (mUserInfo_new.getTokenInfo().getToken() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Without a shop, the request is sent with no shop_id parameter.
        if (cur_shopInfo != null) {
            params.put("shop_id", cur_shopInfo.getShop_id());
        }

        HttpUtils.with(DirectPayActivity.this)
                .url("https://api.orderhub.example/eatcard/purchased_list")
                .header("token", mUserInfo_new.getTokenInfo().getToken())
                .addParams(params)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("加载卡券" + "Error : " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.e("畅吃卡", result.toString());
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.isNull("data")) {
                                huiyuankaNum = 0;
                                myHandler.sendEmptyMessage(1);
                                return;
                            }
                            // Unlike the coupon reply, data here is the array itself.
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<CouponChangChiKaBean> changchichakias = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject changKaObj = data.getJSONObject(i);
                                CouponChangChiKaBean couponChangChiKaBean =
                                        GsonUtil.GsonToBean(changKaObj.toString(), CouponChangChiKaBean.class);

                                changchichakias.add(couponChangChiKaBean);
                            }
                            // Stops before reading etMoney or changing fields once the activity is
                            // gone. No message is posted then.
                            if (getActivityDestoryStatus(DirectPayActivity.this)) {
                                return;
                            }
                            huiyunkaList.clear();
                            // The count is rebuilt from zero so it reflects only this reply.
                            huiyuankaNum = 0;
                            for (CouponChangChiKaBean chakaBean : changchichakias) {
                                // Rules: zero discount_money means unusable. Card type 2 without a
                                // discount_rate is unusable here, with a note and zero discount.
                                // Type 2 with a rate is usable and counted. Other types are
                                // unusable.
                                if (chakaBean.getDiscount_money() == 0) {
                                    chakaBean.setCanUse(false);
                                } else {
                                    if (chakaBean.getCard_type() == 2) {
                                        if (TextUtils.isEmpty(chakaBean.getDiscount_rate())) {
                                            chakaBean.setNotcanUseDesc("该店铺暂不支持使用");
                                            chakaBean.setCanUse(false);
                                            Double de = Double.valueOf(etMoney.getText().toString());
                                            chakaBean.setDiscount_money(0);
                                        } else {
                                            huiyuankaNum = huiyuankaNum + 1;
                                            //设置打折可使用
                                            chakaBean.setCanUse(true);
                                            Double de = Double.valueOf(etMoney.getText().toString());
                                            int amount = Utils.formatDoubleTOInt(de, 100);
                                            // Here discount_rate is a fraction paid, unlike the
                                            // ten-point discount_price. For example, amount 2000
                                            // with rate "0.85" gives 2000 minus 1700, so 300 is
                                            // stored as discount_money.
                                            int totalMoneyIn = (int) (amount - (amount * Double.valueOf(chakaBean.getDiscount_rate())));
                                            chakaBean.setDiscount_money(totalMoneyIn);
                                        }
                                    } else {
                                        chakaBean.setCanUse(false);
                                    }
                                }

                                // Only cards with expirydate above 0 reach the picker; the usable
                                // count above is taken before this filter.
                                if (chakaBean.getExpirydate() > 0) {
                                    huiyunkaList.add(chakaBean);
                                }

                            }


                            // Sent after all cards are processed, so MyHandler sees the final
                            // huiyuankaNum.
                            myHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                            // Any exception lands here, including the NumberFormatException
                            // Double.valueOf throws when the amount field is empty. The usable
                            // count then falls to 0.
                            e.printStackTrace();
                            huiyuankaNum = 0;
                            myHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络超时");
                        huiyuankaNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("加载卡券" + "Error : " + httpResBean.getMsg());
                        huiyuankaNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token here only zeroes the count; it opens no login screen.
                        huiyuankaNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }
                });
    }


    /**
     * Card chosen in the picker (couponType 1). It is cleared on every amount edit and whenever a
     * coupon is chosen. Its discount_money is subtracted in judgePayMuchMoneyNew, and its
     * card_number is sent by directPayNew.
     */
    private CouponChangChiKaBean selectCouponChangChiKaBean = null;

}
