/*
 * A screen that loads one discount bundle's details from the server and shows them, then commits
 * an order for its goods when the buy button is pressed. The flow runs through getData,
 * initViewDetail, buyNow, then either submitOrderNew (Alipay) or waitOrGetErWeiMa directly. After
 * that it waits for a push event handled by getTokenFromUmengMsg, or for the checkIsOutTimeThread
 * poll to time out and request the QR data itself through getorderDetial. These steps share
 * order_number, the received payment bean, several flags and qrDialog. getData must succeed before
 * buyNow can run, and buyNow sets order_number before any payment or QR step reads it.
 */
package com.dradatec.haoshua.mynew;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;
import com.dradatec.haoshua.mynew.adapter.ZhekouDetailAdapter;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.ui.order.CosumeSucessActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;
import com.dradatec.haoshua.zxing.QRDialog;
import com.valvalix.xlhratingbar.XLHRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements QRDialog.IcloseToast so a push-created QR dialog registered through setCloseToast can
 * finish this screen by calling close().
 */
public class ZhekouBuyActivity extends HSBaseActivity implements QRDialog.IcloseToast {


    /**
     * Intent extra key under which the caller passes a Serializable CouponBean; its coupon id is
     * sent to the server as discount_id.
     */
    public static final String ZHEKOU_BEAN = "ZHEKOU_BEAN";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.tv_haoping_lv)
    TextView tvHaopingLv;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_name_and_count)
    TextView ivNameAndCount;
    @BindView(R.id.tv_cart_store_name)
    TextView tvCartStoreName;
    @BindView(R.id.rl_cart_item_top)
    RelativeLayout rlCartItemTop;
    @BindView(R.id.listview)
    MyListviewNew listview;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_progess_payover)
    RelativeLayout rlProgessPayover;
    @BindView(R.id.btn_lingqu)
    TextView btnLingqu;
    private Unbinder mBind;

    /**
     * Read only in initView, to get the id for the detail request.
     */
    private CouponBean mCouponBean;
    private ZhekouDetailAdapter zhekouDetailAdapter;

    /**
     * Set only by a successful detail response; while it is null the buy button does nothing.
     */
    private ZheKouBean mZheKouBean;
    private Dialog mDialog;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Order number from the commit response. Payment, the manual QR request and the result screen
     * all read it, so it must be set before any of them run.
     */
    private String order_number;
    /**
     * Marks a bargain result that arrived while the screen was not in the foreground, so onResume
     * can open the result screen later.
     */
    private boolean isReceivePaySucess = false;

    /**
     * Set true by a type-0 push that carries a parseable payment bean; checkIsOutTimeThread reads
     * it to stop polling without a manual request.
     */
    private boolean isReceivePaySucessNew = false;
    private UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean;
    private QRDialog qrDialog;
    private String order_token = null;
    /**
     * Set true when the poll times out; from then on type-0 pushes are ignored. No code in this
     * class sets it back to false.
     */
    private boolean isBanGetTuiSong = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 设置状态栏
         */
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_zhekou_buy);
        // Binding must follow setContentView so the annotated views exist; the returned Unbinder
        // is released in onDestroy.
        mBind = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvMainTitle.setText("商品购买");
        Intent intent = getIntent();
        if (intent != null) {

            // getSerializableExtra gives null when the extra is absent; then no request is made
            // and the screen keeps its layout defaults.
            mCouponBean = (CouponBean) intent.getSerializableExtra(ZHEKOU_BEAN);

            if (mCouponBean != null) {
                getData(mCouponBean.getCoupon_id());
            }
        }


    }

    /**
     * Posts discount_id and renders the parsed ZheKouBean on the UI thread. It returns silently
     * with no request when no user is logged in, because the token header needs the current user.
     */
    private void getData(int id) {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("discount_id", id);
        HttpUtils.with(this)
                .url("https://api.shop.example/discount/discount_detail")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);

                                    // A response with a null data field renders nothing and leaves
                                    // mZheKouBean null, so buying stays disabled.
                                    boolean nullData = jsonObject.isNull("data");

                                    Log.e("搜索出来的商家列表", result);

                                    if (!nullData) {
                                        String dataStr = jsonObject.getString("data");
                                        Gson gson = new Gson();
                                        // The data field is read back as a string and parsed again
                                        // by Gson into the bean's fields.
                                        mZheKouBean = gson.fromJson(dataStr, new TypeToken<ZheKouBean>() {
                                        }.getType());

                                        initViewDetail(mZheKouBean);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Server-side failures show the server's message, switched to the
                                // UI thread because the toast touches views.
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An expired token opens the login screen; this activity is not
                                // finished, so the user returns to it afterwards.
                                startActivity(new Intent(ZhekouBuyActivity.this, AccountLoginAct.class));
                            }
                        });
                    }

                });

    }


    /**
     * Fills the header, goods list and price totals from the bean. The null check skips all of
     * this when the bound views are gone, as after mBind.unbind() in onDestroy, which a late
     * response could otherwise hit.
     */
    private void initViewDetail(ZheKouBean zheKouBean) {
        if (ivShopImg == null) {
            return;
        }

        if (!TextUtils.isEmpty(zheKouBean.getShop_logo())) {
            HSImageUtils.loadCenterCrop(this, zheKouBean.getShop_logo(), ivShopImg);

        } else {
            ivShopImg.setImageResource(R.color.color9999);
        }

        if (!TextUtils.isEmpty(zheKouBean.getShop_name())) {
            tvShopName.setText(zheKouBean.getShop_name());
        }

        if (!TextUtils.isEmpty(zheKouBean.getShop_evaluate())) {
            // shop_evaluate is treated as a fraction: "0.5" is shown as 0.5 * 100 = "50.0%".
            tvHaopingLv.setText((Double.valueOf(zheKouBean.getShop_evaluate())) * 100 + "%");
            ratingBar.setNumStars(5);
            Float pp = Float.valueOf(zheKouBean.getShop_evaluate());
            // The same fraction is scaled to the five-star bar: "0.5" gives 0.5 * 5 = 2.5 stars.
            float pp2 = pp * 5;
            ratingBar.setRating(pp2);
        } else {
            tvHaopingLv.setText("好评率：暂无");
        }

        // The count in brackets is the size of the goods list, which also feeds the list adapter
        // below.
        ivNameAndCount.setText(zheKouBean.getCoupon_name() + "(共" + zheKouBean.getGoods_info().size() + "件商品）");
        // expirydate is shown as the number of days left.
        tvCartStoreName.setText("剩余" + zheKouBean.getExpirydate() + "天");

        zhekouDetailAdapter = new ZhekouDetailAdapter(this);

        zhekouDetailAdapter.setLists(zheKouBean.getGoods_info());
        listview.setAdapter(zhekouDetailAdapter);

        // Both prices go through Utils.getCouponMoneyStr so they share one money format.
        tvTotalMoney.setText(Utils.getCouponMoneyStr(zheKouBean.getOriginal_price()));
        tvDiscountMoney.setText(Utils.getCouponMoneyStr(zheKouBean.getDiscount_money()));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Delivers a bargain payment result that arrived while the screen was in the background.
        if (isReceivePaySucess && paymentAndConsumptionBean != null && order_number != null) {
            // Cleared before opening so a later resume does not open the result screen a second
            // time.
            isReceivePaySucess = false;
            openCosumeSucess();
        }
    }

    /** Opens the bargain result screen for the paid order. */
    private void openCosumeSucess() {
        // The extra keys order_number and paymentAndConsumptionBean match the ones getorderDetial
        // uses for the same screen.
        Intent intent = new Intent(ZhekouBuyActivity.this, CosumeSucessActivity.class);
        intent.putExtra("order_number", order_number);
        intent.putExtra("paymentAndConsumptionBean", paymentAndConsumptionBean);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued poll so checkIsOutTimeThread cannot run or send a QR request after the
        // screen is destroyed.
        handler.removeCallbacks(checkIsOutTimeThread);
        mBind.unbind();
    }

    @OnClick({R.id.img_back, R.id.btn_lingqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_lingqu:

                // Taps before the detail response arrives are ignored.
                if (mZheKouBean != null) {

                    buyNow(mZheKouBean);
                }
                break;
        }
    }


    /**
     * Commits an order with one GoodsOrder per bundle item at quantity 1. For example, three goods
     * give a data array of three entries, each with an id and num 1. pay_status "2" in the
     * response leads straight to waiting for the push; any other value starts Alipay with pay type
     * 2.
     */
    private void buyNow(ZheKouBean couponBean) {

        List<GoodsOrder> list = new ArrayList<>();

        if (couponBean.getGoods_info() != null && couponBean.getGoods_info().size() > 0) {

            for (int i = 0; i < couponBean.getGoods_info().size(); i++) {

                ZheKouBean.GoodsInfoBean itemGoodsInfo = couponBean.getGoods_info().get(i);
                GoodsOrder goodsOrder = new GoodsOrder();
                goodsOrder.setId(itemGoodsInfo.getGoods_id());
                goodsOrder.setNum(1);
                list.add(goodsOrder);
            }
        }

        // An empty or missing goods list shows an error toast and sends no request.
        if (list.size() == 0) {
            HSToastUtil.show("商品订单异常");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        if (couponBean != null) {

            // The bundle is identified by its discount_id sent as coupon_id, with coupon_goods_id
            // fixed to "0"; is_cart and is_balance are both sent as 0.
            map.put("coupon_id", couponBean.getDiscount_id());
            map.put("coupon_goods_id", "0");

        }
        String s = new Gson().toJson(list);

        // Serializing with Gson and parsing back turns the list into a JsonArray element, so the
        // data entry is a JSON array object rather than a string.
        JsonArray asJsonArray = new JsonParser().parse(s).getAsJsonArray();
        map.put("data", asJsonArray);
        map.put("is_cart", 0);
        map.put("is_balance", 0);

        HttpUtils.with(this)
                .url("https://api.shop.example/order/commit")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("ZhekouBuyActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean resultNull = jsonObject.isNull("data");

                                    if (!resultNull) {

                                        JSONObject jsonData = jsonObject.getJSONObject("data");

                                        // getString throws JSONException when pay_status is
                                        // missing; the catch below shows the exception message as
                                        // a toast.
                                        String payStatus = jsonData.getString("pay_status");

                                        if (!TextUtils.isEmpty(payStatus)) {

                                            // Status "2" means no payment step is needed, so the
                                            // code goes straight to waiting for the push or the
                                            // timeout fallback.
                                            if (payStatus.equals("2")) {
                                                order_number = jsonData.getString("order_number");
                                                //等推送过来

                                                waitOrGetErWeiMa();

                                            } else {
                                                // order_number is stored before submitOrderNew,
                                                // which refuses to pay when it is null.
                                                order_number = jsonData.getString("order_number");
                                                Log.e("hhhd1hd2hd3d", "order_number:" + order_number);
                                                //去支付页面
                                                submitOrderNew(2);
                                            }
                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(ZhekouBuyActivity.this,e.getMessage());
                                }
                            }
                        });


                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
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
                                startActivity(new Intent(ZhekouBuyActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });


    }


    /**
     * Shows the progress overlay and starts the poll. It resets the tick counter to 0 so each call
     * gets a full timeout window, and it posts to the UI thread because it is also called from the
     * payment callback.
     */
    private void waitOrGetErWeiMa() {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The null check covers the case where the views were unbound after the screen
                    // closed.
                    if (rlProgessPayover != null) {
                        rlProgessPayover.setVisibility(View.VISIBLE);
                    }
                    startTime = 0;
                    handler.post(checkIsOutTimeThread);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Starts an Alipay payment for order_number through the "ali_app" channel, passing payType
     * through unchanged. Success moves to the push wait, and errors show a toast.
     */
    private void submitOrderNew(final int payType) {

        if (order_number == null) {
            HSToastUtil.show("订单异常");
            return;
        }
        AliPayUtil aliPayUtil = new AliPayUtil();
        aliPayUtil.pay_new(ZhekouBuyActivity.this, order_number, "ali_app", payType, new OnPayListener() {
            @Override
            public void onPaySuccessful(Map<String, String> resultObj) {
                try {

                    waitOrGetErWeiMa();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    android.util.Log.e("OrderConfirmActivity", "error:" + ex.getMessage());
                }

            }

            @Override
            public void onPayError(String errorStr) {
                try {

                    // errorStr is expected to be a JSON server response. Gson returns null for
                    // empty input, which leads to the generic message, and non-JSON text throws,
                    // so the catch shows the same generic message.
                    HttpResBean httpResBean = new Gson().fromJson(errorStr, HttpResBean.class);

                    if (httpResBean != null) {
                        HSToastUtil.show(httpResBean.getMsg());
                    } else {
                        HSToastUtil.show("支付失败");
                    }

                } catch (Exception ex) {
                    android.util.Log.e("OrderCartFragment", ex.getMessage().toString());
                    HSToastUtil.show("支付失败");
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each UmengMsgBeanNew event. Type 0 delivers the
     * payment bean used for the QR dialog or the result screen. Type 1 marks a showing QR dialog
     * as used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTokenFromUmengMsg(UmengMsgBeanNew umbn) {


        UmengMsgBeanNew.BodyBean.CustomBean custom = umbn.getBody().getCustom();

        if (custom == null) {
            return;
        }

        Log.e("收到推送", "type:" + custom.getType());

        // Parsed before the type check, so every event with a custom body replaces the bean that
        // onResume and openCosumeSucess later read.
        paymentAndConsumptionBean = new Gson().fromJson(custom.getData(), UmengMsgBeanNew.PaymentAndConsumptionBean.class);

        if (custom.getType() == 0) {

            // After a timeout the manual QR request already handles the order, so a late push must
            // not open a second dialog.
            if (isBanGetTuiSong) {

                Log.e("请求二维码", "禁止从推动获得二维码，因为超时，所以已启动手动请求二维码");
                return;
            }

            if (paymentAndConsumptionBean != null) {

                // Tells the running poll that the push arrived, so it stops without sending a
                // manual request.
                isReceivePaySucessNew = true;

                // With the global bargain flag set, the result screen opens instead of a QR
                // dialog, once an order number exists: at once in the foreground, otherwise when
                // this activity resumes.
                if (HaoShuaApplication.barginStatu) {
                    Log.e("收到推送", "收到砍一刀的推送");
                    if (MyUtil.isForeground(ZhekouBuyActivity.this)) {
                        Log.e("收到推送", "activity在前台显示");
                        // The result screen opens at once here, so no delivery is left pending for
                        // onResume.
                        isReceivePaySucess = false;

                        if (paymentAndConsumptionBean != null && order_number != null) {
                            openCosumeSucess();
                        }

                    } else {
                        Log.e("收到推送", "activity不在前台显示");
                        isReceivePaySucess = true;
                    }

                } else {

                    Log.e("请求二维码", "推动获得二维码");
                    order_token = paymentAndConsumptionBean.getToken();

                    Log.e("order_token", order_number + ",具体：" + paymentAndConsumptionBean.toString());

                    // Only the first push creates a dialog; later pushes reuse the field and do
                    // not stack dialogs. setCloseToast links the dialog to close(), which finishes
                    // this screen.
                    if (qrDialog == null) {
                        qrDialog = new QRDialog(ZhekouBuyActivity.this, order_token, "有效期：" + MyUtil.stampToDate(paymentAndConsumptionBean.getSubTime()) + "-" + MyUtil.stampToDate(paymentAndConsumptionBean.getExpTime()));
                        qrDialog.setCloseToast(ZhekouBuyActivity.this);
                        qrDialog.show();
                    }
                    // In this branch a QR dialog is shown instead of the result screen, so nothing
                    // is left pending for onResume.
                    isReceivePaySucess = false;
                }


            } else {
                // A type-0 push without a parseable bean does not count as received, so the poll
                // keeps running toward the manual fallback.
                isReceivePaySucessNew = false;
                Log.e("收到推送", "paymentAndConsumptionBean == null");
            }
        } else if (custom.getType() == 1) {

            if (paymentAndConsumptionBean != null) {

                // Only a dialog still on screen is updated; a type-1 push with no dialog showing
                // does nothing.
                if (qrDialog != null && qrDialog.isShowing()) {

                    qrDialog.setShowUsedImg();
                }

            }

        }


    }


    /**
     * Called by a QRDialog registered through setCloseToast; it ends this screen.
     */
    @Override
    public void close() {

        finish();
    }


    /**
     * Created without a Looper argument while the activity is constructed, so it posts to the main
     * thread. The poll's view updates rely on that.
     */
    Handler handler = new Handler();

    /**
     * Number of poll ticks so far; waitOrGetErWeiMa resets it to 0 before each wait.
     */
    int startTime = 0;

    // Polls once a second for up to 8 seconds waiting for the push; falls back to requesting the QR code manually
    Runnable checkIsOutTimeThread = new Runnable() {
        @Override
        public void run() {

            // The first run is posted at once and counts 1. Each later run follows 1 second after
            // the previous one, so the 8th run, about 7 seconds after the start, reaches 8 and
            // triggers the fallback.
            startTime++;
            if (isReceivePaySucessNew || startTime >= 8) {
                // Removes any queued copy so no further tick fires after this decision.
                handler.removeCallbacks(checkIsOutTimeThread);

                if (rlProgessPayover != null) {
                    rlProgessPayover.setVisibility(View.GONE);
                }

                if (!isReceivePaySucessNew) {
                    Log.e("请求二维码", "手动请求二维码");
                    // Set before the request so a push arriving during the request is ignored in
                    // getTokenFromUmengMsg.
                    isBanGetTuiSong = true;
                    getorderDetial();
                } else {
                    Log.e("请求二维码", "服务器在8秒以内已经进行推送了订单信息二维码");
                }

            } else {

                handler.postDelayed(checkIsOutTimeThread, 1 * 1000);
            }
        }
    };


    /**
     * Requests the QR data for order_number directly, replacing the push after a timeout. The
     * response is parsed into the same payment bean type the push carries. Any push-created dialog
     * still showing is dismissed, and then either the result screen opens or a new QR dialog is
     * shown, depending on the global bargain flag.
     */
    private void getorderDetial() {

        Map<String, Object> map = new HashMap<>();
        map.put("order_number", order_number);
        HttpUtils.with(ZhekouBuyActivity.this)
                .url("https://api.shop.example/order/create_qrcode")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("EditProductActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean resultNull = jsonObject.isNull("data");

                                    // A null data field leaves the overlay hidden and shows
                                    // nothing further.
                                    if (!resultNull) {

                                        String data = jsonObject.getString("data");

                                        UmengMsgBeanNew.PaymentAndConsumptionBean bean = new Gson().fromJson(data, UmengMsgBeanNew.PaymentAndConsumptionBean.class);

                                        if (bean != null) {

                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (qrDialog != null && qrDialog.isShowing()) {
                                                        qrDialog.dismiss();
                                                        qrDialog = null;
                                                    }

                                                    if (HaoShuaApplication.barginStatu) {
                                                        Intent intent1 = new Intent(ZhekouBuyActivity.this, CosumeSucessActivity.class);
                                                        intent1.putExtra("order_number", order_number);
                                                        intent1.putExtra("paymentAndConsumptionBean", bean);
                                                        ZhekouBuyActivity.this.startActivity(intent1);

                                                    } else {

                                                        // This local token is separate from the order_token
                                                        // field that the push sets.
                                                        String order_token = bean.getToken();

                                                        android.util.Log.e("order_token", order_number + ",具体：" + bean.toString());

                                                        // qrDialog1 is not stored in qrDialog and gets no
                                                        // setCloseToast, so type-1 pushes do not update it
                                                        // and close() is not linked to it.
                                                        QRDialog qrDialog1 = new QRDialog(ZhekouBuyActivity.this, order_token, "有效期：" + MyUtil.stampToDate(bean.getSubTime()) + "-" + MyUtil.stampToDate(bean.getExpTime()));
                                                        qrDialog1.show();
                                                    }
                                                }
                                            });


                                        } else {
                                            // A data field that Gson parses to null, such as an
                                            // empty string, gets this parse-error toast.
                                            HSToastUtil.show("订单信息解析异常");
                                        }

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
                    public void onFailResponse(final HttpResBean httpResBean) {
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
                                // As in the other requests, an expired token opens the login
                                // screen and leaves this one open underneath.
                                startActivity(new Intent(ZhekouBuyActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }
}
