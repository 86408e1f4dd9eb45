/*
 * Shows the order-confirmation screen for the cart items passed in through the intent. It totals
 * them in integer minor units (the log labels them fen) and lets the user pick one discount, pay
 * from a stored balance and add a remark before committing. onCreate starts the coupon and
 * eat-card list requests on background threads, and each callback posts message 1 to MyHandler,
 * which redraws the coupon row only once both requests have reported back. Every selection change
 * runs judgePayMuchMoneyNewest, which recomputes the payable amount and the balance checkbox.
 * Paying goes through getOrderInfo, which commits the order and then either starts online payment
 * in submitOrderNew or waits for a QR code, which arrives by push in getTokenFromUmengMsg or is
 * fetched after a timeout by getorderDetial.
 */
package com.dradatec.haoshua.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.order.OrderCartListAdapter;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.RoundCheckBox;
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.CommitOrderInfo;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.model.GoodsOrderEatcard;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.mynew.ShopCouponActivity;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.mynew.doings.bean.FreeGoodsBean;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.ui.BeizhuActivity;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.loadDialogUtils;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;
import com.dradatec.haoshua.utils.pay.PayItemBean;
import com.dradatec.haoshua.zxing.QRDialog;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements QRDialog.IcloseToast so that the QR dialog can call close(), which finishes this
 * screen.
 */
public class OrderConfirmActivity extends HSBaseActivity implements QRDialog.IcloseToast {

    private ProgressBar progressbar;
    private ImageView arrow;
    private RecyclerView recyclerview;
    private ImageView img_back;
    private TextView tv_main_title;
    private TextView tv_total_money;
    private TextView tv_total_price;
    private TextView tv_coupon_detail;
    private TextView tv_good_total_num;
    private RelativeLayout rl_coupon;
    private TextView btn_submit_order;
    /**
     * Running double total built with CalcUtils in onCreate. It only feeds the first header text,
     * where it is divided by 100.
     */
    private double mTotalMoney;
    private EditText edit_view;
    private CommitOrderInfo mCommitOrderInfo;
    private Dialog mDialog;
    private OrderCartListAdapter mOrderCartListAdapter;
    private TextView tv_total_text;

    /**
     * Same cart total as a long. Only submitOrder reads it, passing it as a string to the payment
     * call.
     */
    private long mLongMoney = 0;
    /**
     * Order number taken from the commit response. submitOrderNew, getorderDetial and both
     * success-screen launches read it, and submitOrderNew and the launches do nothing useful while
     * it is still null.
     */
    private String order_number;
    private TextView tv_gopay;
    @BindView(R.id.iv_yu_e)
    ImageView ivYuE;
    @BindView(R.id.rl_yu_e)
    RelativeLayout rlYuE;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;

    /**
     * Intent int extra read in getOrderInfo and sent unchanged as the is_cart parameter. It
     * defaults to 0 when absent.
     */
    public static final String IS_CART_COME = "IS_CART_COME";

    /**
     * Intent key holding the Serializable CommitOrderInfo. Without this extra no totals are
     * computed and neither coupon request starts.
     */
    public static final String ORDER_CART_INFO = "order_cart_info";
    private String order_token = null;

    /**
     * Set by MyHandler. When true, tapping the coupon row opens the H5 eat-card purchase page
     * instead of the coupon picker.
     */
    private boolean isJumptoH5tobuyEatCard = false;


    private MyHandler myHandler;

    @BindView(R.id.tv_ka_quan_info)
    TextView tvKaQuanInfo;

    /**
     * Set by the push handler when a payment push arrives while barginStatu is on and the screen
     * is in the background. onResume then opens the success screen and clears it.
     */
    private boolean isReceivePaySucess = false;
    private UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean;
    private QRDialog qrDialog;

    /**
     * Set to true by a type-0 push whose payload parses. The polling runnable stops as soon as it
     * sees this flag, and skips the manual QR request.
     */
    private boolean isReceivePaySucessNew = false;
    /**
     * Raw coupon list from getOrderCoupon. canUseCouponBeanList and notUseCouponBeanList are
     * rebuilt from it on the UI thread.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();
    /**
     * Eat cards handed to the picker: only those with expirydate above 0, usable or not.
     */
    private List<CouponChangChiKaBean> couponChangChiKaBeansList = new ArrayList<>();
    /**
     * Eat cards with a positive discount, collected only from the code-1051 failure response. They
     * are used to pick the best card to advertise.
     */
    private List<CouponChangChiKaBean> shopChangchikaBeanList = new ArrayList<>();
    private List<CouponBean> canUseCouponBeanList = new ArrayList<>();
    private List<CouponBean> notUseCouponBeanList = new ArrayList<>();

    private LinearLayout rl_beizhu;
    private TextView tv_beizhu_detail;

    /**
     * Undiscounted cart total in minor units. It is summed once in onCreate and every
     * recalculation starts from it.
     */
    private int totalMoneyInt = 0;
    /**
     * Amount still to pay after the discount and, when the checkbox is ticked, the balance. This
     * is the value shown in tv_total_price.
     */
    private int totalMoneyIntFinal = 0;
    /**
     * User's stored balance in the same units. It starts from the cached user and is overwritten
     * by getUserBalance.
     */
    private int yueMoneyMyself = 0;
    /**
     * Set once the poll times out, so that a type-0 push arriving later is ignored in favour of
     * the manual QR request.
     */
    private boolean isBanGetTuiSong = false;
    /**
     * Sent as is_balance (1 or 0) in the commit request. Only judgePayMuchMoneyNewest sets it.
     */
    private boolean isUseYuEpay = false;
    /**
     * One flag per list request. MyHandler case 1 returns early until both are true, so the row
     * updates once, after the slower request.
     */
    private boolean isReturnChangchikaRequest = false;
    private boolean isReturnCouponRequest = false;

    /**
     * Usable eat cards and usable coupons. Their sum is the "N available" count, and 0 switches
     * the row to the fallback texts.
     */
    private int changChikaNum = 0;
    private int couponNum = 0;

    /**
     * Selected eat card. onActivityResult clears it whenever a coupon is chosen and clears
     * selectCouponBean when a card is chosen, so at most one is active.
     */
    private CouponChangChiKaBean selectCouponChangChiKaBean = null;


    private OrderInfo.DataBean.ListsBean listsBean;

    private CouponBean selectCouponBean;

    /**
     * Eat card with the largest discount_money among shopChangchikaBeanList. It drives the "buy an
     * eat card" offer and is passed to the picker as EATCARD.
     */
    private CouponChangChiKaBean theMaxYouHuigetYouHuiMaxOne = null;


    /**
     * Goods chosen with a free-goods coupon. Its price is subtracted from the total, and
     * getOrderInfo adds it to the order as one extra unit.
     */
    private FreeGoodsBean freeGoodsBean = null;
    private String remarkStr = "";

    @BindView(R.id.check)
    RoundCheckBox check;

    /**
     * Set once the 1051 response lists any card. Nothing in this class resets it.
     */
    private boolean isHaveChangchika = false;
    /**
     * True when the shop has cards but none discounts these goods. It is passed to the picker on
     * the coupon-row path.
     */
    private boolean isHaveButNotCanUseInThisCaipin = false;
    private boolean yueMoneyCanPay = false;

    /**
     * eatcard_id appended to the H5 purchase URL. It is taken from the best card in MyHandler and
     * stays -1 until then.
     */
    private int eatcard_id = -1;
    /**
     * True only while the last eat-card failure response carried code 1051. It gates the purchase
     * offer in MyHandler.
     */
    private boolean shopperCanyuActivity = false;

    private int states = -1;

    /**
     * Request codes that onActivityResult uses to tell coupon-picker results from remark-editor
     * results.
     */
    public static final int COUPON_REQUEST_CODE = 1023;
    public static final int BEIZHU_REQUEST_CODE = 1055;
    @BindView(R.id.rl_progess_payover)
    RelativeLayout rlProgessPayover;
    @BindView(R.id.progressbar_payover)
    ProgressBar progressbarPayover;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour and transparency are applied before super.onCreate and
        // setContentView.
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        // The handler must exist before the list requests start, because every callback posts to
        // it.
        myHandler=new MyHandler(this);
        // Registration is what delivers push events to getTokenFromUmengMsg. onDestroy undoes it.
        EventBus.getDefault().register(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_coupon_detail = (TextView) findViewById(R.id.tv_coupon_detail);
        rl_coupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        arrow = (ImageView) findViewById(R.id.arrow);
        rl_coupon.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mOrderCartListAdapter = new OrderCartListAdapter(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mOrderCartListAdapter);

        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText("提交订单");

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_good_total_num = (TextView) findViewById(R.id.tv_good_total_num);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        edit_view = (EditText) findViewById(R.id.edit_view);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_total_text = (TextView) findViewById(R.id.tv_total_text);

        rl_beizhu = (LinearLayout) findViewById(R.id.rl_beizhu);
        tv_beizhu_detail = (TextView) findViewById(R.id.tv_beizhu_detail);

        // The coupon row stays disabled with a spinner until MyHandler case 1 has results from
        // both requests.
        rl_coupon.setEnabled(false);
        tv_coupon_detail.setText("");
        progressbar.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.GONE);
        tv_gopay = (TextView) findViewById(R.id.tv_gopay);
        tv_gopay.setOnClickListener(this);
        check.setOnClickListener(this);
        rl_beizhu.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent.hasExtra(ORDER_CART_INFO)) {
            mCommitOrderInfo = (CommitOrderInfo) intent.getSerializableExtra(ORDER_CART_INFO);
            mOrderCartListAdapter.setCartInfoList(mCommitOrderInfo.cartInfoList);
            // Each goods line adds price.intValue() × num to every total. Example: lines of 1200×2
            // and 800×1 give good_total 3, totalMoneyInt 3200, and a header of "¥32.0" because the
            // double 3200 is divided by 100.
            int good_total = 0;
            for (CartInfo.DataBean.ListsBean listsBean : mCommitOrderInfo.cartInfoList) {
                List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = listsBean.getGoods_list();
                for (int i = 0; i < goods_list.size(); i++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goods_list.get(i);
                    good_total += productListsBean.getNum();

                    // totalMoneyIntFinal is copied on every iteration, so before any discount it
                    // equals the full total.
                    totalMoneyInt += productListsBean.getPrice().intValue() * productListsBean.getNum();
                    totalMoneyIntFinal = totalMoneyInt;

                    mTotalMoney = CalcUtils.add(mTotalMoney, CalcUtils.multiply(Double.valueOf(productListsBean.getNum()), Double.valueOf(productListsBean.getPrice().intValue())));
                    mLongMoney += (long) productListsBean.getNum() * productListsBean.getPrice().intValue();
                }
            }
            tv_total_text.setText("总计(" + good_total + "件)：");
            tv_total_price.setText("¥" + (mTotalMoney / 100));

            Log.e("总的订单金额", "一共：" + totalMoneyInt + "fen");
            // Both requests use only the first shop's id. A shop_id of 0 skips a request, and then
            // its returned flag is never set.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    if (mCommitOrderInfo != null && mCommitOrderInfo.cartInfoList != null && mCommitOrderInfo.cartInfoList.size() > 0) {
                        CartInfo.DataBean.ListsBean listsBean = mCommitOrderInfo.cartInfoList.get(0);
                        int shop_id = listsBean.getShop_id();
                        if (shop_id != 0) {
                            getOrderCoupon(shop_id);
                        }
                    }
                }
            });
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    if (mCommitOrderInfo != null && mCommitOrderInfo.cartInfoList != null && mCommitOrderInfo.cartInfoList.size() > 0) {
                        CartInfo.DataBean.ListsBean listsBean = mCommitOrderInfo.cartInfoList.get(0);
                        int shop_id = listsBean.getShop_id();
                        if (shop_id != 0) {
                            getOrderEatcardList(shop_id);
                        }
                    }
                }
            });
        }
        // The cached balance is shown synchronously, and the network reply from getUserBalance
        // later replaces it.
        getUserBalance();
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo != null) {
            yueMoneyMyself = userInfo.getBalance();
            tvYuE.setText("可使用余额为" + Utils.getCouponMoneyStr(yueMoneyMyself) + "元");
        }
    }

    /**
     * Fetches the current balance with the user's token. On the UI thread it stores the value,
     * updates the label and enables the checkbox only for a positive amount. This reads
     * getCurruntUser() without a null check, whereas onCreate checks for null.
     */
    private void getUserBalance() {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        HttpUtils.with(OrderConfirmActivity.this).url("https://api.ordering.example/user/get_user_balance")
                .header("token", userInfo.getTokenInfo().getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A null data field is only logged, which leaves the label and
                            // checkbox as onCreate set them.
                            if (jsonObject.isNull("data")) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("OrderConfirmActivity","获取用户余额失败");
                                    }
                                });
                            }else{
                                JSONObject data=jsonObject.getJSONObject("data");

                                if(data!=null){
                                    // The balance arrives as a string and is parsed with
                                    // Integer.parseInt on the UI thread. An empty string is
                                    // treated like a failed lookup: balance 0 and checkbox
                                    // disabled.
                                    String balance=data.getString("balance");
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(!TextUtils.isEmpty(balance)){
                                                yueMoneyMyself=Integer.parseInt(balance);
                                                tvYuE.setText("可使用余额为" + Utils.getCouponMoneyStr(yueMoneyMyself) + "元");
                                                // With a zero balance the checkbox is disabled and
                                                // greyed. judgePayMuchMoneyNewest later re-decides
                                                // this against the payable amount.
                                                if(yueMoneyMyself>0){
                                                    check.setEnabled(true);
                                                    tvYuE.setTextColor(getResources().getColor(R.color.color_333333));
                                                }else{
                                                    check.setEnabled(false);
                                                    tvYuE.setTextColor(getResources().getColor(R.color.color9999));
                                                }
                                            }else{
                                                yueMoneyMyself=0;
                                                tvYuE.setText("余额获取失败");
                                                check.setEnabled(false);
                                            }

                                        }
                                    });
                                }else{
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            yueMoneyMyself=0;
                                            tvYuE.setText("余额获取失败");
                                            check.setEnabled(false);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // Server-side failures are only logged here, with no message shown to the
                        // user.
                        Log.e("服务器异常", "code:"+httpResBean.getCode()+",msg:"+httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }


    /**
     * This delivers the success screen that a bargain push deferred while the screen was in the
     * background. The flag is cleared only when both the payload and order_number are present, so
     * a missing one keeps it pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("收到推送", "isReceivePaySucess:"+isReceivePaySucess);
        if (isReceivePaySucess) {
            if(paymentAndConsumptionBean!=null&&order_number!=null) {
                Intent intent = new Intent(OrderConfirmActivity.this, CosumeSucessActivity.class);
                intent.putExtra("order_number", order_number);
                intent.putExtra("paymentAndConsumptionBean", paymentAndConsumptionBean);
                startActivity(intent);
                isReceivePaySucess = false;
            }else{
                Log.e("收到推送", "order_number:"+order_number+", paymentAndConsumptionBean:"+paymentAndConsumptionBean);
            }
        }
    }

    /**
     * Loads the shop's coupons and splits them into usable and unusable lists. Every outcome sets
     * isReturnCouponRequest and posts a handler message, so the coupon row can leave its loading
     * state. Success, error, no network and failure post 1; token lapse posts 2.
     */
    private void getOrderCoupon(int shop_id) {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        HttpUtils.with(this).url("https://api.ordering.example/coupons/order_coupon_list")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("shop_id", shop_id)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        isReturnCouponRequest = true;
                        couponNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("商家优惠券", "result" + result);
                        // The flag is set before parsing, so a malformed body still counts as
                        // returned, and the catch below posts message 1.
                        isReturnCouponRequest = true;
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            if (jsonObject.isNull("data")) {
                                couponNum = 0;
                                myHandler.sendEmptyMessage(1);
                                return;
                            } else {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                JSONArray jsonArray = dataJsonObject.getJSONArray("list");
                                List<CouponBean> dateList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CouponBean couponBean = GsonUtil.GsonToBean(jsonArray.getJSONObject(i).toString(), CouponBean.class);
                                    dateList.add(couponBean);
                                }
                                // The list is replaced in place on the callback thread. The
                                // UI-thread task below reads it afterwards.
                                couponBeanList.clear();
                                couponBeanList.addAll(dateList);

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notUseCouponBeanList.clear();
                                        canUseCouponBeanList.clear();
                                        if (couponBeanList.size() > 0) {
                                            for (CouponBean couponBean : couponBeanList) {
                                                // Coupons with type 3 go into neither list, so they
                                                // are neither counted nor shown.
                                                if (couponBean.getType() == 3) {

                                                } else {
                                                    // coupon_type 1 is usable once the cart total
                                                    // reaches spend_money. Example: spend_money 3000
                                                    // with totalMoneyInt 3200 is usable; 3500 is not.
                                                    if (couponBean.getCoupon_type() == 1) {//判断金额
                                                        if (totalMoneyInt >= couponBean.getSpend_money()) {
                                                            canUseCouponBeanList.add(couponBean);
                                                        } else {
                                                            notUseCouponBeanList.add(couponBean);
                                                        }
                                                    } else if (couponBean.getCoupon_type() == 3) {
                                                        canUseCouponBeanList.add(couponBean);
                                                    } else if (couponBean.getCoupon_type() == 2) {//判断时间
                                                        // expire_time is compared in seconds, hence the
                                                        // division of the millisecond clock by 1000.
                                                        long currentTime = System.currentTimeMillis() / 1000;
                                                        Log.d("123", "" + currentTime);
                                                        if (couponBean.getExpire_time() > currentTime) {
                                                            canUseCouponBeanList.add(couponBean);
                                                        } else {
                                                            notUseCouponBeanList.add(couponBean);
                                                        }
                                                    } else {
                                                        notUseCouponBeanList.add(couponBean);
                                                    }
                                                }
                                            }
                                            // couponNum counts only usable coupons. MyHandler uses
                                            // notUseCouponBeanList separately to decide whether
                                            // the row stays tappable.
                                            if (canUseCouponBeanList.size() > 0) {
                                                couponNum = canUseCouponBeanList.size();
                                                myHandler.sendEmptyMessage(1);
                                            } else {
                                                couponNum = 0;
                                                myHandler.sendEmptyMessage(1);
                                            }
                                        } else {
                                            couponNum = 0;
                                            myHandler.sendEmptyMessage(1);
                                        }
                                    }
                                });
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            couponNum = 0;
                            myHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        isReturnCouponRequest = true;
                        couponNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        isReturnCouponRequest = true;
                        couponNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    // Message 2 only hides the spinner without updating the row text, and the
                    // login screen is then opened.
                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isReturnCouponRequest = true;
                                couponNum = 0;
                                myHandler.sendEmptyMessage(2);
                                Intent intent = new Intent(OrderConfirmActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Requests the eat cards that apply to the given goods, sending the cart as a JSON string from
     * foreachCartInfoList. A success marks each card usable or not. A code-1051 failure instead
     * yields the shop's cards, which are used to find the best one to advertise.
     */
    private void getOrderEatcardList(int shop_id) {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        String goods_str = foreachCartInfoList();
        Log.e("goods json串", goods_str);
        HttpUtils.with(this).url("https://api.ordering.example/eatcard/order_eatcard_list")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("shop_id", shop_id)
                .addParam("goods", goods_str)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        isReturnChangchikaRequest = true;
                        changChikaNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("可用畅吃卡", "result" + result);
                        // As in the coupon request, the returned flag is set before parsing, so
                        // parse errors still release MyHandler.
                        isReturnChangchikaRequest = true;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.isNull("data")) {
                                changChikaNum = 0;
                                myHandler.sendEmptyMessage(1);
                                return;
                            } else {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<CouponChangChiKaBean> dateList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CouponChangChiKaBean couponBean = GsonUtil.GsonToBean(jsonArray.getJSONObject(i).toString(), CouponChangChiKaBean.class);
                                    dateList.add(couponBean);
                                }
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        couponChangChiKaBeansList.clear();
                                        changChikaNum = 0;
                                        // A card with discount_money 0 is unusable, and its reason
                                        // text depends on card_type (1, 2 or any other value). Any
                                        // non-zero discount makes it usable and counts it.
                                        for (CouponChangChiKaBean couponChangChiKaBean : dateList) {
                                            if (couponChangChiKaBean.getDiscount_money() == 0) {
                                                couponChangChiKaBean.setCanUse(false);
                                                if (couponChangChiKaBean.getCard_type() == 1) {
                                                    couponChangChiKaBean.setNotcanUseDesc("所选商品不支持使用");
                                                } else if (couponChangChiKaBean.getCard_type() == 2) {
                                                    couponChangChiKaBean.setNotcanUseDesc("该店铺暂不支持使用");
                                                } else {
                                                    couponChangChiKaBean.setNotcanUseDesc("版本过低");
                                                }
                                            } else {
                                                couponChangChiKaBean.setCanUse(true);
                                                changChikaNum++;
                                            }
                                            // Cards with expirydate 0 or below are left out of the
                                            // picker list, but a usable one has already been
                                            // counted in changChikaNum.
                                            if(couponChangChiKaBean.getExpirydate()>0){
                                                couponChangChiKaBeansList.add(couponChangChiKaBean);
                                            }
                                        }
                                        myHandler.sendEmptyMessage(1);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("hs_error", e.getMessage());
                            changChikaNum = 0;
                            myHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        changChikaNum = 0;
                        isReturnChangchikaRequest = true;
                        myHandler.sendEmptyMessage(1);
                    }

                    // The failure callback carries the card data when the code is 1051. Whatever
                    // the code, the tail sets the returned flag, zeroes changChikaNum and posts
                    // message 1.
                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        if (httpResBean != null) {

                            int code = httpResBean.getCode();
                            // The best card and the participation flag are reset on every failure,
                            // so stale values from an earlier response cannot survive.
                            theMaxYouHuigetYouHuiMaxOne = null;

                            shopperCanyuActivity=false;
                            // Only code 1051 is parsed. Its msg field holds a JSON object whose
                            // data array lists the shop's cards.
                            if (code == 1051) {
                                shopperCanyuActivity=true;
                                String msg = httpResBean.getMsg();
                                try {
                                    JSONObject jsonObject = new JSONObject(msg);
                                    if (jsonObject.isNull("data")) {
                                        isReturnChangchikaRequest = true;
                                        changChikaNum = 0;
                                        myHandler.sendEmptyMessage(1);
                                        return;
                                    } else {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        List<CouponChangChiKaBean> dateList = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            CouponChangChiKaBean couponBean = GsonUtil.GsonToBean(jsonArray.getJSONObject(i).toString(), CouponChangChiKaBean.class);
                                            dateList.add(couponBean);
                                        }
                                        shopChangchikaBeanList.clear();
                                        // Only cards with a positive discount are kept. Example:
                                        // discounts [0, 300, 500] keep the 300 and 500 cards.
                                        if(dateList.size()>0){
                                            isHaveChangchika=true;
                                            for (CouponChangChiKaBean changChiKaBean:dateList){
                                                if(changChiKaBean.getDiscount_money()>0){
                                                    shopChangchikaBeanList.add(changChiKaBean);
                                                }
                                            }
                                        }
                                        // When cards exist but none discounts these goods,
                                        // isHaveButNotCanUseInThisCaipin is set so the picker can
                                        // say so.
                                        if (shopChangchikaBeanList.size() > 0) {
                                            theMaxYouHuigetYouHuiMaxOne = getMaxYouHuiOne(shopChangchikaBeanList);
                                            isHaveButNotCanUseInThisCaipin=false;
                                        } else {
                                            theMaxYouHuigetYouHuiMaxOne = null;
                                            if(isHaveChangchika){
                                                isHaveButNotCanUseInThisCaipin=true;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    shopperCanyuActivity=false;
                                    isReturnChangchikaRequest = true;
                                    changChikaNum = 0;
                                    myHandler.sendEmptyMessage(1);
                                }
                            }else{
                                shopperCanyuActivity=false;
                            }


                        }
                        isReturnChangchikaRequest = true;
                        changChikaNum = 0;
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isReturnChangchikaRequest = true;
                                changChikaNum = 0;
                                myHandler.sendEmptyMessage(2);
                                Intent intent = new Intent(OrderConfirmActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    /**
     * Sorts the given list in place in descending discount_money and returns its first element.
     * Callers must pass a non-empty list; the only caller checks size() > 0.
     */
    private CouponChangChiKaBean getMaxYouHuiOne(List<CouponChangChiKaBean> shopChangchikaBeanList) {
        Collections.sort(shopChangchikaBeanList, new Comparator<CouponChangChiKaBean>() {
            @Override public int compare(CouponChangChiKaBean student1, CouponChangChiKaBean student2) {
                // Subtracting second from first gives descending order. Example: discounts [300,
                // 500, 100] sort to [500, 300, 100], and the 500 card is returned.
                return student2.getDiscount_money()-student1.getDiscount_money();
            }
        });
        for (CouponChangChiKaBean s:shopChangchikaBeanList){
            System.out.println("优惠金:"+s.getDiscount_money());
        }
        return shopChangchikaBeanList.get(0);
    }

    /**
     * Serialises every cart line (goods_id, falling back to id, plus price and num) into the goods
     * JSON for the eat-card request. It reads mCommitOrderInfo without a null check; its only
     * caller runs after that check.
     */
    private String foreachCartInfoList() {
        List<GoodsOrderEatcard> goodsOrders = new ArrayList<>();
        if (mCommitOrderInfo.cartInfoList != null && mCommitOrderInfo.cartInfoList.size() > 0) {
            for (int i = 0; i < mCommitOrderInfo.cartInfoList.size(); i++) {
                CartInfo.DataBean.ListsBean listsBean = mCommitOrderInfo.cartInfoList.get(i);
                List<CartInfo.DataBean.ListsBean.ProductListsBean> product_list = listsBean.getGoods_list();
                for (CartInfo.DataBean.ListsBean.ProductListsBean productListsBean : product_list) {
                    GoodsOrderEatcard goodsOrderEatcard = new GoodsOrderEatcard();
                    if (productListsBean.getGoods_id() != null) {
                        goodsOrderEatcard.setGoods_id(productListsBean.getGoods_id());
                    } else if (productListsBean.getId() != null) {
                        goodsOrderEatcard.setGoods_id(productListsBean.getId());
                    }
                    if (productListsBean.getPrice() != null) {
                        goodsOrderEatcard.setPrice(productListsBean.getPrice());
                    }
                    goodsOrderEatcard.setNum(productListsBean.getNum());
                    goodsOrders.add(goodsOrderEatcard);
                }
            }
        }
        // With no goods lines the result is an empty string rather than "[]".
        if (goodsOrders.size() == 0) return "";
        Gson gson = new Gson();
        return gson.toJson(goodsOrders);
    }

    /**
     * Dispatches clicks for back, the coupon row, pay, the balance checkbox and the remark row.
     * The base class handles the click first.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_coupon:
                // Set by MyHandler when nothing is usable but a discounted eat card can be bought.
                // The H5 page receives that card's id.
                if (isJumptoH5tobuyEatCard) {
                    String url_pre = HaoShuaApplication.H5_URL;
                    String url = null;
                    if (url_pre.contains("?")) {
                        url = url_pre + "&eatcard_id=" + eatcard_id;
                    } else {
                        url = url_pre + "?eatcard_id=" + eatcard_id;
                    }
                    Intent intent = new Intent(this, JsCallJavaActivity.class);
                    intent.putExtra(JsCallJavaActivity.LOAD_URL, url);
                    startActivity(intent);
                } else {
                    // The picker gets the usable and unusable coupons, the eat cards, the best
                    // card when one exists, and the undiscounted total. It reports back through
                    // onActivityResult with COUPON_REQUEST_CODE.
                    Intent cardintent = new Intent();
                    cardintent.putExtra("into_type", "OrderConfirmActivity");
                    cardintent.putExtra("payMoney", totalMoneyInt);
                    Bundle couponbundle = new Bundle();
                    couponbundle.putSerializable("CAN_USE_LIST", (Serializable) canUseCouponBeanList);
                    couponbundle.putSerializable("NOT_USE_LIST", (Serializable) notUseCouponBeanList);
                    couponbundle.putSerializable("EATCARD_LIST", (Serializable) couponChangChiKaBeansList);
                    if(theMaxYouHuigetYouHuiMaxOne!=null){
                        cardintent.putExtra("EATCARD",theMaxYouHuigetYouHuiMaxOne);
                    }
                    cardintent.setClass(OrderConfirmActivity.this, ShopCouponActivity.class);
                    cardintent.putExtras(couponbundle);
                    cardintent.putExtra("isHaveButNotCanUseInThisCaipin",isHaveButNotCanUseInThisCaipin);
                    startActivityForResult(cardintent, COUPON_REQUEST_CODE);
                }

                break;
            case R.id.tv_gopay:
                // Taps within 1000 ms of the previous one are ignored, which keeps a double tap
                // from committing twice.
                if (FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }

                // Counts usable coupons with coupon_type 3 or 2. Any such coupon, with nothing
                // selected, triggers a reminder before paying.
                int cardCoupon = 0;
                if (canUseCouponBeanList != null && canUseCouponBeanList.size() > 0) {
                    for (CouponBean couponBean : canUseCouponBeanList) {
                        if (couponBean.getCoupon_type() == 3) {
                            cardCoupon++;
                        } else if (couponBean.getCoupon_type() == 2) {
                            cardCoupon++;
                        }
                    }
                }
                // Example: two usable type-3 coupons and no selection show the reminder. Its
                // delete callback opens the picker and its cancel callback commits the order as
                // is.
                if (cardCoupon > 0 && selectCouponBean == null && selectCouponChangChiKaBean == null) {
                    IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                    instance.showPop2(this, new View(this), "您有"+cardCoupon+"张美食兑换券， \n确定不使用？", "去看看", "不使用", true, new IsDeterminePopInterface() {
                        @Override
                        public void delete() {
                            // This picker launch omits payMoney and
                            // isHaveButNotCanUseInThisCaipin, which the coupon-row launch sends.
                            Intent cardintent = new Intent();
                            cardintent.putExtra("into_type", "OrderConfirmActivity");
                            Bundle couponbundle = new Bundle();
                            couponbundle.putSerializable("CAN_USE_LIST", (Serializable) canUseCouponBeanList);
                            couponbundle.putSerializable("NOT_USE_LIST", (Serializable) notUseCouponBeanList);
                            couponbundle.putSerializable("EATCARD_LIST", (Serializable) couponChangChiKaBeansList);
                            if(theMaxYouHuigetYouHuiMaxOne!=null){
                                cardintent.putExtra("EATCARD",theMaxYouHuigetYouHuiMaxOne);
                            }
                            cardintent.setClass(OrderConfirmActivity.this, ShopCouponActivity.class);
                            cardintent.putExtras(couponbundle);
                            startActivityForResult(cardintent, COUPON_REQUEST_CODE);
                            instance.disimissPop();
                        }

                        @Override
                        public void cancel() {
                            getOrderInfo();
                            instance.disimissPop();
                        }
                    });
                } else {
                    // With an eat card selected, a confirmation dialog appears and only its delete
                    // callback commits. Without one, the order is committed directly.
                    if (selectCouponChangChiKaBean != null) {
                        IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                        instance.showPop2(this, new View(this), "是否确认支付？", "确定", "取消", true, new IsDeterminePopInterface() {
                            @Override
                            public void delete() {
                                instance.disimissPop();
                                getOrderInfo();
                            }

                            @Override
                            public void cancel() {
                                instance.disimissPop();
                            }
                        });

                    } else {
                        getOrderInfo();
                    }

                }
                break;
            case R.id.check:
                judgePayMuchMoneyNewest();
                break;
            case R.id.rl_beizhu:
                Intent beizhuintent = new Intent(this, BeizhuActivity.class);
                if (!TextUtils.isEmpty(tv_beizhu_detail.getText())) {
                    beizhuintent.putExtra("contentStr", tv_beizhu_detail.getText().toString());
                }
                startActivityForResult(beizhuintent,BEIZHU_REQUEST_CODE);

                break;
        }
    }

    /**
     * Starts online payment for an order the server has already created. payment_type is passed
     * through unchanged, and getOrderInfo passes 2. Success moves on to waiting for the QR code.
     * An error is shown as the message of the error string parsed as an HttpResBean, or as a
     * generic failure text.
     */
    private void submitOrderNew(int payment_type) {
        if(order_number!=null){
            AliPayUtil aliPayUtil = new AliPayUtil();
            aliPayUtil.pay_new(OrderConfirmActivity.this, order_number, "ali_app", payment_type, new OnPayListener() {
                @Override
                public void onPaySuccessful(Map<String, String> result) {
                    try {
                        waitOrGetErWeiMa();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("OrderConfirmActivity", "error:"+e.getMessage());
                    }
                }

                @Override
                public void onPayError(String error) {
                    try {
                        // The error string is parsed as JSON, and a parse failure falls through to
                        // the generic failure toast in the catch.
                        HttpResBean httpResBean= new Gson().fromJson(error,HttpResBean.class);
                        if(httpResBean!=null){
                            HSToastUtil.show(httpResBean.getMsg());
                        }else{
                            HSToastUtil.show("支付失败");
                        }
                    }catch (Exception e){
                        Log.e("OrderCartFragment", e.getMessage().toString());
                        HSToastUtil.show("支付失败");
                    }
                }
            });
        }else{
            HSToastUtil.show("订单异常");
        }

    }

    /**
     * Pays for the selected cart lines with the long total and then looks up the resulting order
     * number. A successful lookup opens the order list at index 1 and a payment error opens it at
     * index 0, finishing this screen either way. Lines with isSelected false are skipped entirely.
     */
    private void submitOrder() {
        List<CartInfo.DataBean.ListsBean> cartInfoList = mCommitOrderInfo.cartInfoList;
        if (cartInfoList != null && cartInfoList.size() > 0) {
            List<PayItemBean> payItemBeanList = new ArrayList<>();
            for (int i = 0; i < cartInfoList.size(); i++) {
                CartInfo.DataBean.ListsBean listsBean = cartInfoList.get(i);
                List<CartInfo.DataBean.ListsBean.ProductListsBean> product_list = listsBean.getGoods_list();
                for (int j = 0; j < product_list.size(); j++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean listBean = product_list.get(j);
                    if (listBean.isSelected) {
                        PayItemBean payItemBean = new PayItemBean();
                        if (listBean.getGoods_id() != null) {
                            payItemBean.product_id = "" + listBean.getGoods_id();
                        } else if (listBean.getId() != null) {
                            payItemBean.product_id = "" + listBean.getId();
                        }
                        payItemBean.num = "" + listBean.getNum();
                        payItemBean.video_uuid = listBean.getVideo_uuid();
                        // Inside the enclosing isSelected branch this test is true, so
                        // has_selected is set to "1".
                        if (listBean.isSelected) {
                            payItemBean.has_selected = "1";
                        } else {
                            payItemBean.has_selected = "2";
                        }
                        payItemBeanList.add(payItemBean);

                    }
                }
            }
            AliPayUtil aliPayUtil = new AliPayUtil();
            aliPayUtil.pay(this, payItemBeanList, String.valueOf(mLongMoney), String.valueOf(0), "ali_app", new OnPayListener() {
                @Override
                public void onPaySuccessful(Map<String, String> result) {
                    try {
                        String resultjson = result.get("result");
                        JSONObject resultobj = new JSONObject(resultjson);
                        // The order number is read from the out_trade_no field inside the
                        // alipay_trade_app_pay_response object of the result JSON. Any parse
                        // failure is swallowed by the outer catch, so no navigation happens.
                        String ali_jsoncontent = resultobj.getString("alipay_trade_app_pay_response");
                        JSONObject json = new JSONObject(ali_jsoncontent);
                        String order_num = json.getString("out_trade_no");
                        //请求后台获取订单信息
                        HashMap<String, String> postparams = new HashMap<>();
                        postparams.put("token", AccountManager.getInstance().getCurruntUser().getToken());
                        postparams.put("order_number", order_num);

                        OkHttpManager.getInstance().postForm("https://test.ordering.example/rest/2.0/mall/order/order/get_info", postparams, new OnResponseListener() {
                            @Override
                            public void onSuccess(Response response, String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.getString("code");
                                    // The code arrives as a string, and only "1" counts as
                                    // success. Any other value shows the server's msg.
                                    if (code.equals("1")) {
                                        //进入我的订单状态
                                        Intent intent = new Intent(OrderConfirmActivity.this, OrdersActivity.class);
                                        intent.putExtra("current_index", 1);//进入待消费页面
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        HSToastUtil.show(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete(String result) {

                            }

                            @Override
                            public void onError(Call call, IOException ioExp) {
                                ToastUtil.showToast(OrderConfirmActivity.this, "网络异常");
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPayError(String resultStatus) {
                    Intent intent = new Intent(OrderConfirmActivity.this, OrdersActivity.class);
                    intent.putExtra("current_index", 0);
                    startActivity(intent);
                    finish();
                }
            });


        }
    }

    /**
     * Builds the goods list, applies the selected coupon, free goods, eat card, balance flag and
     * remark, then commits the order. In the response, pay_status "2" waits for the QR code and
     * any other non-empty value starts payment through submitOrderNew(2).
     */
    private void getOrderInfo() {
        List<GoodsOrder> goodsOrderList = new ArrayList<>();
        // Decides whether the free goods are already in the cart. If so, one unit of that line is
        // dropped so that the free unit added below is not counted twice.
        boolean isMeishiDuiHuan = judgeMeiShiDuiHuanQuan(selectCouponBean, freeGoodsBean);
        if (mCommitOrderInfo.cartInfoList != null && mCommitOrderInfo.cartInfoList.size() > 0) {
            for (int i = 0; i < mCommitOrderInfo.cartInfoList.size(); i++) {
                CartInfo.DataBean.ListsBean listsBean = mCommitOrderInfo.cartInfoList.get(i);
                List<CartInfo.DataBean.ListsBean.ProductListsBean> product_list = listsBean.getGoods_list();
                for (CartInfo.DataBean.ListsBean.ProductListsBean productListsBean : product_list) {
                    GoodsOrder goodsOrder = new GoodsOrder();
                    if (productListsBean.getGoods_id() != null) {
                        goodsOrder.setId(productListsBean.getGoods_id());
                    } else if (productListsBean.getId() != null) {
                        goodsOrder.setId(productListsBean.getId());
                    }
                    if (productListsBean.getVideo_id() != null) {
                        goodsOrder.setVideo_id(productListsBean.getVideo_id());
                    }
                    // Example: the cart holds goods 7 with num 3 plus another line, and free goods
                    // "7" is selected. Goods 7 goes out with num 2, and the block below adds goods
                    // 7 with num 1.
                    if (isMeishiDuiHuan && freeGoodsBean != null) {
                        int id = 0;
                        if (productListsBean.getGoods_id() != null) {
                            id = productListsBean.getGoods_id();
                        } else {
                            id = productListsBean.getId();
                        }
                        if (freeGoodsBean.getGoods_id().equals("" + id)) {
                            goodsOrder.setNum(productListsBean.getNum() - 1);
                            goodsOrderList.add(goodsOrder);
                        } else {
                            goodsOrder.setNum(productListsBean.getNum());
                            goodsOrderList.add(goodsOrder);
                        }

                    } else {
                        goodsOrder.setNum(productListsBean.getNum());
                        goodsOrderList.add(goodsOrder);
                    }

                }
            }
        }
        // Only coupon_type 3 with chosen free goods adds the extra line. Other coupons travel only
        // as coupon_id.
        if (selectCouponBean != null) {
            if (selectCouponBean.getCoupon_type() == 3) {
                if (freeGoodsBean != null) {
                    GoodsOrder goodsOrder = new GoodsOrder();
                    if (freeGoodsBean.getGoods_id() != null) {
                        goodsOrder.setId(Integer.valueOf(freeGoodsBean.getGoods_id()));
                    }
                    goodsOrder.setNum(1);
                    goodsOrderList.add(goodsOrder);
                }
            }
        } else {
            Log.e("优惠卷相关", "提交订单 不携带优惠卷");
        }


        // An empty goods list stops here before the loading dialog is created, so no callback
        // needs to dismiss one.
        if (goodsOrderList.size() == 0) {//添加美食兑换券后，没有选所有商品，就结束掉提交订单事件
            HSToastUtil.show("商品订单异常");
            return;
        }

        int intExtra = getIntent().getIntExtra(IS_CART_COME, 0);

        Map<String, Object> params = new HashMap<>();
        // The dialog is created and stored before the request, and every callback path dismisses
        // it. onDestroy also dismisses it if it is still showing.
        mDialog = loadDialogUtils.createLoadingDialog(this, "加载中...");

        if (selectCouponBean != null) {
            params.put("coupon_id", selectCouponBean.getCoupon_id());
            if (freeGoodsBean != null) {
                params.put("coupon_goods_id", freeGoodsBean.getGoods_id());
            }
        }

        String json = new Gson().toJson(goodsOrderList);
        // Converting to a JsonArray keeps data as an array in the request, rather than a quoted
        // JSON string.
        params.put("data", new JsonParser().parse(json).getAsJsonArray());
        params.put("is_cart", intExtra);
        if (selectCouponBean != null) {
            params.put("coupon_id", selectCouponBean.getCoupon_id());
            if (freeGoodsBean != null) {
                params.put("coupon_goods_id", freeGoodsBean.getGoods_id());
            }
        }

        // isUseYuEpay reflects the last run of judgePayMuchMoneyNewest. It is also true whenever
        // the payable amount is 0.
        if (isUseYuEpay) {
            params.put("is_balance", 1);
        } else {
            params.put("is_balance", 0);
        }

        if (selectCouponChangChiKaBean != null) {
            params.put("card_number", selectCouponChangChiKaBean.getCard_number());
        }

        if (!TextUtils.isEmpty(remarkStr)) {
            params.put("remark", remarkStr);
        }


        HttpUtils.with(this).url("https://api.ordering.example/order/commit")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("OrderConfirmActivity", "" + e.getMessage());
                        mDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A null data field only closes the dialog. The user stays on
                                    // this screen with no message.
                                    if (jsonObject.isNull("data")) {
                                        mDialog.dismiss();
                                        return;
                                    }
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    String pay_status = dataObject.getString("pay_status");
                                    mDialog.dismiss();
                                    if (!TextUtils.isEmpty(pay_status)) {
                                        // Both branches store order_number first, because
                                        // waitOrGetErWeiMa and submitOrderNew both rely on it.
                                        if (pay_status.equals("2")) {//待消费
                                            order_number = dataObject.getString("order_number");
                                            waitOrGetErWeiMa();
                                        } else{
                                            order_number = dataObject.getString("order_number");
                                            Log.e("hhhd1hd2hd3d", "order_number:"+order_number);
                                            submitOrderNew(2);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(OrderConfirmActivity.this,e.getMessage());
                                    mDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.dismiss();
                                HSToastUtil.show("code:"+httpResBean.getCode()+", "+httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.dismiss();
                                Intent intent = new Intent(OrderConfirmActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    /**
     * Shows the waiting overlay and starts the polling runnable on the UI thread. It may be called
     * from a payment callback thread.
     */
    private void waitOrGetErWeiMa() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if(rlProgessPayover!=null){
                            rlProgessPayover.setVisibility(View.VISIBLE);
                        }
                        // Resetting the counter gives each wait its full window. A second call
                        // posts another run of the same runnable.
                        startTime=0;
                        handler.post(checkIsOutTimeThread);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
    }

    /**
     * Asks the server for the order's QR payload when no push arrived in time. With barginStatu it
     * opens the success screen; otherwise it replaces any open QR dialog with a new one showing
     * the token and its validity range.
     */
    private void getorderDetial() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", order_number);

        HttpUtils.with(this).url("https://api.ordering.example/order/create_qrcode")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("EditProductActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.isNull("data")) return;
                                    String data = jsonObject.getString("data");
                                    UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean = new Gson().fromJson(data, UmengMsgBeanNew.PaymentAndConsumptionBean.class);
                                    if (paymentAndConsumptionBean != null) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Any QR dialog already showing (for example one
                                                // raised by a late push) is dismissed first, so only
                                                // one is shown.
                                                if (qrDialog != null && qrDialog.isShowing()) {
                                                    qrDialog.dismiss();
                                                    qrDialog = null;
                                                }
                                                // This static flag selects the bargain flow, which
                                                // skips the QR code and goes straight to the success
                                                // screen.
                                                if (HaoShuaApplication.barginStatu) {
                                                    Intent intent = new Intent(OrderConfirmActivity.this, CosumeSucessActivity.class);
                                                    intent.putExtra("order_number", order_number);
                                                    intent.putExtra("paymentAndConsumptionBean", paymentAndConsumptionBean);
                                                    startActivity(intent);
                                                } else {

                                                    String qrContent = paymentAndConsumptionBean.getToken();
                                                    Log.e("order_token", order_number + ",具体：" + paymentAndConsumptionBean.toString());
                                                    qrDialog = new QRDialog(OrderConfirmActivity.this, qrContent
                                                            , "有效期：" + MyUtil.stampToDate(paymentAndConsumptionBean.getSubTime()) + "-" + MyUtil.stampToDate(paymentAndConsumptionBean.getExpTime()));
                                                    qrDialog.setCloseToast(OrderConfirmActivity.this);
                                                    qrDialog.show();
                                                }
                                            }
                                        });
                                    } else {
                                        HSToastUtil.show("订单信息解析异常");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:"+httpResBean.getCode()+", "+httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(OrderConfirmActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    /**
     * Cleans up: stops the QR poll, unregisters from push events, dismisses the loading dialog and
     * clears the deferred-success flag so no later resume can act on it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps the poll from calling getorderDetial on a destroyed screen.
        handler.removeCallbacks(checkIsOutTimeThread);
        EventBus.getDefault().unregister(this);
        if (mDialog != null) {
            if (mDialog.isShowing()) mDialog.dismiss();
            mDialog = null;
        }
        isReceivePaySucess = false;
    }

    /**
     * Receives push messages on the main thread. Type 0 carries the paid order's QR payload: it
     * raises the QR dialog, or in bargain mode opens the success screen now or, if the screen is
     * in the background, after the next onResume. Type 1 marks an open QR dialog as used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTokenFromUmengMsg(UmengMsgBeanNew umengMsgBean) {
        UmengMsgBeanNew.BodyBean bodyBean = umengMsgBean.getBody();
        UmengMsgBeanNew.BodyBean.CustomBean customBean = bodyBean.getCustom();
        if (customBean == null) return;
        Log.e("收到推送", "type:"+customBean.getType());
        // The payload is parsed before the type check and overwrites the field each time. onResume
        // later reads that field.
        paymentAndConsumptionBean = new Gson().fromJson(customBean.getData(), UmengMsgBeanNew.PaymentAndConsumptionBean.class);
        if (customBean.getType() == 0) {
            // Once the poll has timed out and requested the QR code manually, pushes of this type
            // are dropped, so a second dialog cannot appear.
            if(isBanGetTuiSong){
                Log.e("请求二维码", "禁止从推动获得二维码，因为超时，所以已启动手动请求二维码");
                return;
            }

            if (paymentAndConsumptionBean != null) {
                isReceivePaySucessNew = true;
                // In bargain mode a foreground screen opens the success screen immediately; a
                // background one only sets isReceivePaySucess for onResume.
                if (HaoShuaApplication.barginStatu) {
                    Log.e("收到推送", "收到砍一刀的推送");
                    if (MyUtil.isForeground(this)) {
                        Log.e("收到推送", "activity在前台显示");
                        isReceivePaySucess = false;
                        if(paymentAndConsumptionBean!=null&&order_number!=null) {
                            Intent intent = new Intent(OrderConfirmActivity.this, CosumeSucessActivity.class);
                            intent.putExtra("order_number", order_number);
                            intent.putExtra("paymentAndConsumptionBean", paymentAndConsumptionBean);
                            startActivity(intent);
                        }
                    } else {
                        Log.e("收到推送", "activity不在前台显示");
                        isReceivePaySucess = true;
                    }


                } else {//普通支付结果
                    Log.e("请求二维码", "推动获得二维码");
                    order_token = paymentAndConsumptionBean.getToken();
                    Log.e("order_token", order_number + ",具体：" + paymentAndConsumptionBean.toString());
                    // A dialog is created only when none exists, so repeated pushes do not stack
                    // dialogs.
                    if (qrDialog == null) {
                        qrDialog = new QRDialog(OrderConfirmActivity.this, order_token, "有效期：" + MyUtil.stampToDate(paymentAndConsumptionBean.getSubTime()) + "-" + MyUtil.stampToDate(paymentAndConsumptionBean.getExpTime()));
                        qrDialog.setCloseToast(this);
                        qrDialog.show();
                    }
                    isReceivePaySucess = false;
                }
            } else {
                isReceivePaySucessNew = false;
                Log.e("收到推送", "paymentAndConsumptionBean == null");
            }
        } else if (customBean.getType() == 1) {
            if (paymentAndConsumptionBean != null) {
                if (qrDialog != null && qrDialog.isShowing()) {
                    qrDialog.setShowUsedImg();
                }
            }
        }
    }

    /**
     * Applies the picker's choice by couponType and then recomputes the total. Each branch clears
     * the competing selection first. A null result from the coupon picker clears every selection.
     * A remark result replaces remarkStr, and an empty remark clears the label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COUPON_REQUEST_CODE) {//可用优惠券
            if (data != null) {
                int couponType = data.getIntExtra("couponType", -1);
                Log.e("卷选择", "0 优惠卷 1 常吃卡 ,类型为："+couponType);

                // Type 0 is a fixed-amount coupon. The row shows coupon_money, and
                // judgePayMuchMoneyNewest subtracts it.
                if (couponType == 0) {//优惠券
                    selectCouponChangChiKaBean=null;
                    freeGoodsBean = null;

                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        selectCouponBean = (CouponBean) bundle.getSerializable("Success");
                        tv_coupon_detail.setText("-¥" + Utils.getCouponMoneyStr(selectCouponBean.getCoupon_money()));
                        judgePayMuchMoneyNewest();
                    } else {
                        selectCouponBean = null;
                        freeGoodsBean = null;
                        judgePayMuchMoneyNewest();
                        myHandler.sendEmptyMessage(1);
                    }
                    tvKaQuanInfo.setText("卡券包");
                } else if (couponType == 2) {
                    selectCouponBean = null;
                    freeGoodsBean = null;
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        selectCouponBean = (CouponBean) bundle.getSerializable("Success");
                        // discount_price is read as a rate out of ten. Example: "8" gives 0.8, so
                        // an adapter total of 2000 shows "-" plus 400, the amount taken off. The
                        // charged amount is recomputed from totalMoneyInt in
                        // judgePayMuchMoneyNewest.
                        double rateYouHui = Double.parseDouble(selectCouponBean.getDiscount_price());
                        double rateYouHuiResult = rateYouHui / 10;

                        double price = mOrderCartListAdapter.getAllMoney();
                        double xiaofeiPrice = price * rateYouHuiResult;
                        double movePrice = price - xiaofeiPrice;
                        int rPrice = (int) movePrice;
                        tv_coupon_detail.setText("-¥" + Utils.getCouponMoneyStr(rPrice));
                        judgePayMuchMoneyNewest();
                    } else {
                        selectCouponChangChiKaBean = null;
                        tvKaQuanInfo.setText("卡券包");
                        judgePayMuchMoneyNewest();
                        myHandler.sendEmptyMessage(1);
                    }
                } else if (couponType == 1) {//畅吃卡
                    selectCouponBean = null;
                    freeGoodsBean = null;
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        selectCouponChangChiKaBean = (CouponChangChiKaBean) bundle.getSerializable("Success");
                        tv_coupon_detail.setText("-¥" + Utils.getCouponMoneyStr(selectCouponChangChiKaBean.getDiscount_money()));
                        tvKaQuanInfo.setText(selectCouponChangChiKaBean.getEatcard_name());
                        judgePayMuchMoneyNewest();
                    } else {
                        selectCouponChangChiKaBean = null;
                        tvKaQuanInfo.setText("卡券包");
                        judgePayMuchMoneyNewest();
                        myHandler.sendEmptyMessage(1);
                    }
                } else if (couponType == 3) {//美食兑换券
                    selectCouponChangChiKaBean = null;

                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        selectCouponBean = (CouponBean) bundle.getSerializable("Success");
                        freeGoodsBean = (FreeGoodsBean) bundle.getSerializable("freeGoods");
                        if (freeGoodsBean != null) {
                            tv_coupon_detail.setText("-¥" + Utils.getCouponMoneyStr(freeGoodsBean.getPrice()));
                            tvKaQuanInfo.setText("" + freeGoodsBean.getName());
                            Log.e("选中的菜品===1", "goods_id:" + freeGoodsBean.getGoods_id() + ", name:" + freeGoodsBean.getName());
                        }
                        judgePayMuchMoneyNewest();
                    } else {
                        selectCouponBean = null;
                        freeGoodsBean = null;
                        judgePayMuchMoneyNewest();
                        myHandler.sendEmptyMessage(1);
                    }
                }
            } else {
                selectCouponBean = null;
                freeGoodsBean = null;
                selectCouponChangChiKaBean = null;
                tvKaQuanInfo.setText("卡券包");
                judgePayMuchMoneyNewest();
                myHandler.sendEmptyMessage(1);
            }
        }else if (requestCode ==  BEIZHU_REQUEST_CODE) {
            if(data!=null){
                remarkStr = data.getStringExtra("newcontentStr");
                if (!TextUtils.isEmpty(remarkStr)) {
                    tv_beizhu_detail.setText(remarkStr);
                }else{
                    tv_beizhu_detail.setText("");
                }
            }
        }
    }

    /**
     * Called by QRDialog through IcloseToast. Closing the QR code ends the order flow.
     */
    @Override public void close() {
        finish();
    }


    /**
     * Older total calculation. With the checkbox ticked it takes off as much balance as is
     * available. Example: 2500 due and a balance of 1000 leave 1500 with yueMoneyCanPay false; a
     * balance of 3000 leaves 0 with yueMoneyCanPay true.
     */
    private void judgePayMuchMoney() {
        if (selectCouponBean != null) {
            totalMoneyIntFinal = totalMoneyInt - selectCouponBean.getCoupon_money();
        } else {
            totalMoneyIntFinal = totalMoneyInt;
        }
        if (check.isChecked()) {
            if (totalMoneyIntFinal > yueMoneyMyself) {
                yueMoneyCanPay = false;
                totalMoneyIntFinal -= yueMoneyMyself;
            } else {
                totalMoneyIntFinal=0;
                yueMoneyCanPay = true;
            }
        }
        tv_total_price.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
    }

    /**
     * Returns true only for a coupon_type 3 coupon whose free goods are already in the cart. In a
     * shop list with several lines any match counts; a shop's only line must also have num above
     * 1. Example: a single line of goods 7 with num 1 returns false, so the free unit is not taken
     * off the total.
     */
    private boolean judgeMeiShiDuiHuanQuan(CouponBean couponBean, FreeGoodsBean freeGoodsBean) {
        if (couponBean != null && freeGoodsBean != null) {
            if (3 == couponBean.getCoupon_type()) {
                if (mCommitOrderInfo.cartInfoList != null && mCommitOrderInfo.cartInfoList.size() > 0) {
                    for (int i = 0; i < mCommitOrderInfo.cartInfoList.size(); i++) {
                        CartInfo.DataBean.ListsBean listsBean = mCommitOrderInfo.cartInfoList.get(i);
                        List<CartInfo.DataBean.ListsBean.ProductListsBean> product_list = listsBean.getGoods_list();
                        // The loop returns on the first match across all shop lists. Falling
                        // through every list gives false.
                        if (product_list.size() > 1) {
                            for (CartInfo.DataBean.ListsBean.ProductListsBean productListsBean : product_list) {
                                int id = 0;
                                if (productListsBean.getGoods_id() != null) {
                                    id = productListsBean.getGoods_id();
                                } else {
                                    id = productListsBean.getId();
                                }
                                if (freeGoodsBean.getGoods_id().equals("" + id)) {
                                    return true;
                                }
                            }
                        } else if (product_list.size() == 1) {
                            for (CartInfo.DataBean.ListsBean.ProductListsBean productListsBean : product_list) {
                                int id = 0;
                                if (productListsBean.getGoods_id() != null) {
                                    id = productListsBean.getGoods_id();
                                } else {
                                    id = productListsBean.getId();
                                }
                                if (freeGoodsBean.getGoods_id().equals("" + id)) {
                                    if (productListsBean.getNum() > 1) {//数量大于1才返回 true
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Recomputes the payable amount from totalMoneyInt. A coupon takes precedence over an eat
     * card. The result is clamped at 0, and the balance checkbox is enabled only when the balance
     * covers the rest. Ticking the checkbox then pays everything from the balance, because partial
     * balance payment is not offered here.
     */
    private void judgePayMuchMoneyNewest() {
        isUseYuEpay = false;
        if (selectCouponBean != null) {
            if (freeGoodsBean != null) {
                // Free goods reduce the total only when judgeMeiShiDuiHuanQuan confirms they are
                // in the cart; otherwise the total stays full.
                if (judgeMeiShiDuiHuanQuan(selectCouponBean, freeGoodsBean)) {
                    totalMoneyIntFinal = totalMoneyInt - freeGoodsBean.getPrice();
                } else {
                    totalMoneyIntFinal = totalMoneyInt;
                }
            } else {
                if (selectCouponBean.getCoupon_money() != 0) {
                    totalMoneyIntFinal = totalMoneyInt - selectCouponBean.getCoupon_money();
                } else {
                    // A coupon with coupon_money 0 is a discount coupon. Example: total 3000 and
                    // discount_price "8.5" give (int)(3000 × 0.85) = 2550 to pay.
                    double rateYouHui = Double.parseDouble(selectCouponBean.getDiscount_price());
                    double rateYouHuiResult = rateYouHui / 10;
                    double xiaofeiPrice = totalMoneyInt * rateYouHuiResult;
                    totalMoneyIntFinal = (int) xiaofeiPrice;
                }
            }
        } else if (selectCouponChangChiKaBean != null) {
            totalMoneyIntFinal = totalMoneyInt - selectCouponChangChiKaBean.getDiscount_money();
        } else {
            totalMoneyIntFinal = totalMoneyInt;
        }

        // Example: a coupon of 3500 on a total of 3000 would give -500, which is clamped to 0.
        if (totalMoneyIntFinal < 0) totalMoneyIntFinal = 0;
        // Example: 2500 to pay with a balance of 2000 unticks and disables the checkbox. With a
        // balance of 4000 and the box ticked, the amount becomes 0 and is_balance becomes 1.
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

        // A zero amount marks the payment as balance-only even when the box is not ticked, so
        // commit sends is_balance 1.
        if (totalMoneyIntFinal == 0)
            isUseYuEpay = true;
        tv_total_price.setText("¥" + Utils.getCouponMoneyStr(totalMoneyIntFinal));
    }

    /**
     * Static handler that holds the activity only through a WeakReference, so queued messages do
     * not keep a finished screen in memory. Message 1 redraws the coupon row once both list
     * requests have returned. Message 2 only hides the spinner. Any other message is ignored.
     */
    private static class MyHandler extends Handler{
        WeakReference<OrderConfirmActivity> mWeakReference;

        public MyHandler(OrderConfirmActivity orderConfirmActivity) {
          mWeakReference=new WeakReference<OrderConfirmActivity>(orderConfirmActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try{
                OrderConfirmActivity mOrderConfirmActivity=mWeakReference.get();
                if(mOrderConfirmActivity==null){
                    return;
                }
                // Messages arriving after getActivityDestoryStatus reports true are dropped, so no
                // destroyed views are touched.
                if(mOrderConfirmActivity.getActivityDestoryStatus(mOrderConfirmActivity)){
                    return;
                }
                switch (msg.what){
                    case 1:
                        mOrderConfirmActivity.tvKaQuanInfo.setText("卡券包");
                        // If either request is still outstanding, the message only resets the
                        // label and hides the spinner, and the second arriving message does the
                        // full update.
                        if (!mOrderConfirmActivity.isReturnChangchikaRequest || !mOrderConfirmActivity.isReturnCouponRequest) {
                            break;
                        }
                        mOrderConfirmActivity.progressbar.setVisibility(View.GONE);
                        mOrderConfirmActivity.arrow.setVisibility(View.VISIBLE);
                        int canuse = mOrderConfirmActivity.changChikaNum + mOrderConfirmActivity.couponNum;
                        // Example: 0 eat cards and 2 usable coupons give a canuse of 2, so the row
                        // reads "2 available" in the highlight colour and opens the picker.
                        if (canuse == 0) {
                            // When no coupon is usable but some exist, the row stays enabled so
                            // the user can see why they cannot be used.
                            if (mOrderConfirmActivity.notUseCouponBeanList != null && mOrderConfirmActivity.notUseCouponBeanList.size() > 0) {
                                mOrderConfirmActivity.tv_coupon_detail.setText("暂无可用");
                                mOrderConfirmActivity.tv_coupon_detail.setTextColor(mOrderConfirmActivity.getResources().getColor(R.color.color_999999));
                                mOrderConfirmActivity.rl_coupon.setEnabled(true);
                                mOrderConfirmActivity.isJumptoH5tobuyEatCard = false;
                            } else {
                                // Without an H5 base URL no eat card can be offered for purchase,
                                // so the row is disabled.
                                if (HaoShuaApplication.H5_URL == null) {
                                    mOrderConfirmActivity.tv_coupon_detail.setText("暂无可用");
                                    mOrderConfirmActivity.tv_coupon_detail.setTextColor(mOrderConfirmActivity.getResources().getColor(R.color.color_999999));
                                    mOrderConfirmActivity.rl_coupon.setEnabled(false);
                                    mOrderConfirmActivity.isJumptoH5tobuyEatCard = false;
                                } else {
                                    // The purchase offer appears only after a code-1051 response
                                    // produced a best card. Its discount is shown, and eatcard_id
                                    // is stored for the H5 link.
                                    if(mOrderConfirmActivity.shopperCanyuActivity){
                                        if(mOrderConfirmActivity.theMaxYouHuigetYouHuiMaxOne!=null){
                                            mOrderConfirmActivity.tv_coupon_detail.setText("购买畅吃卡，本单减" + Utils.getCouponMoneyStr(mOrderConfirmActivity.theMaxYouHuigetYouHuiMaxOne.getDiscount_money()) + "元");
                                            mOrderConfirmActivity.tv_coupon_detail.setTextColor(mOrderConfirmActivity.getResources().getColor(R.color.colorFF4400));
                                            mOrderConfirmActivity.rl_coupon.setEnabled(true);
                                            mOrderConfirmActivity.isJumptoH5tobuyEatCard = true;
                                            mOrderConfirmActivity.tvKaQuanInfo.setText("卡券包");
                                            mOrderConfirmActivity.eatcard_id = mOrderConfirmActivity.theMaxYouHuigetYouHuiMaxOne.getEatcard_id();
                                        }else{
                                            mOrderConfirmActivity.tv_coupon_detail.setText("暂无可用");
                                            mOrderConfirmActivity.tv_coupon_detail.setTextColor(mOrderConfirmActivity.getResources().getColor(R.color.color_999999));
                                            mOrderConfirmActivity.rl_coupon.setEnabled(false);
                                            mOrderConfirmActivity.isJumptoH5tobuyEatCard = false;
                                        }
                                    }else{
                                        mOrderConfirmActivity.tv_coupon_detail.setText("暂无可用");
                                        mOrderConfirmActivity.tv_coupon_detail.setTextColor(mOrderConfirmActivity.getResources().getColor(R.color.color_999999));
                                        mOrderConfirmActivity.rl_coupon.setEnabled(false);
                                        mOrderConfirmActivity.isJumptoH5tobuyEatCard = false;
                                    }


                                }
                            }
                        } else {
                            mOrderConfirmActivity.tv_coupon_detail.setText(canuse + "张可用");
                            mOrderConfirmActivity.tv_coupon_detail.setTextColor(mOrderConfirmActivity.getResources().getColor(R.color.colorFF4400));
                            mOrderConfirmActivity.rl_coupon.setEnabled(true);
                            mOrderConfirmActivity.isJumptoH5tobuyEatCard = false;
                        }
                        break;
                    // Message 2 falls through to the spinner hide below, without touching the row
                    // text.
                    case 2:
                        break;
                    // Unknown messages return before the spinner hide.
                    default:
                        return;
                }
                mOrderConfirmActivity.progressbar.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Created during field initialisation with no explicit Looper, so the polling runnable runs on
     * the thread that constructed the activity.
     */
    Handler handler=new Handler();
    /**
     * Counts poll ticks. waitOrGetErWeiMa resets it to 0 before each wait.
     */
    int startTime=0;
    // Polls once per second for up to 8 seconds for the pushed QR code, then requests it manually
    Runnable checkIsOutTimeThread =new Runnable() {
        // The first run happens at once and sets the count to 1, and each later run follows 1000
        // ms after the previous one. Without a push the eighth run, about 7 seconds after the
        // first, ends the wait and requests the QR code manually.
        @Override
        public void run() {
            startTime++;
            if(isReceivePaySucessNew||startTime>=8){
                handler.removeCallbacks(checkIsOutTimeThread);
                if(rlProgessPayover!=null){
                    rlProgessPayover.setVisibility(View.GONE);
                }
                // Setting isBanGetTuiSong before the manual request makes any later type-0 push
                // return early, so two QR dialogs cannot race.
                if(isReceivePaySucessNew==false){
                    Log.e("请求二维码", "手动请求二维码");
                    isBanGetTuiSong=true;
                    getorderDetial();
                }else{
                    Log.e("请求二维码", "服务器在8秒以内已经进行推送了订单信息二维码");
                }
            }else{
                handler.postDelayed(checkIsOutTimeThread,1000);
            }
        }
    };
}
