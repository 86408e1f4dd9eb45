/*
 * Runs Alipay payments. pay first posts the selected cart items to create an order, then posts the
 * order number and channel to obtain a payment string. It then calls PayTask.payV2 on a new thread
 * and hands the result Map to a main-looper Handler, which calls OnPayListener. Errors along that
 * chain are sent to the same Handler as String messages. pay_new gets the payment string from
 * another endpoint through HttpUtils, while directPay and daShangPayOrEatCardBuy take a string
 * already issued by the caller. Each pay method builds its own Handler, so listener callbacks run
 * on the main thread.
 */
package com.dradatec.haoshua.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayUtil {
    /**
     * Message code used by the Handlers in pay, pay_new and directPay; each Handler acts only on
     * the code it switches on.
     */
    private final int PAY_FLAG = 20000;
    /**
     * Message code used only by daShangPayOrEatCardBuy's Handler.
     */
    private final int DASHANG_PAY_FLAG = 20001;
    private final String getOrderUrl = "https://test.mall.shop.example/rest/2.0/mall/order/order/submit";
    private final String paymentUrl = "https://test.mall.shop.example/rest/2.0/mall/order/payment/submit";

    /**
     * payMoney and balance go into order creation and channel into the payment request.
     * payItemBeanList is changed in place, because generalOrder removes unselected items from it.
     */
    public void pay(Activity activity, List<PayItemBean> payItemBeanList, String payMoney, String balance, String channel, OnPayListener onPayListener) {
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PAY_FLAG:
                        // A Map is the SDK result from payV2; a String is error text from the
                        // request chain; any other object, such as null, ends in onPayError(null).
                        if (msg.obj instanceof Map) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> result = (Map<String, String>) msg.obj;
                            String resultStatus = result.get("resultStatus");
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                onPayListener.onPaySuccessful(result);
                            } else {
                                // The error text combines the SDK's resultStatus and memo, for
                                // example "支付失败, 错误码：6001,..." for a non-success status.
                                onPayListener.onPayError("支付失败, 错误码：" + result.get("resultStatus") + ","+ result.get("memo"));
                            }
                        } else if (msg.obj instanceof String) {
                            String result = (String) msg.obj;
                            onPayListener.onPayError(result);
                        } else {
                            onPayListener.onPayError(null);
                        }
                        break;
                }
            }
        };
        generalOrder(payItemBeanList, payMoney, balance, new OnOrderListener() {
            @Override
            public void onOrderSuccessful(String order) {
                // An empty or null order number skips the payment request and reports a fixed
                // error text instead.
                if (!TextUtils.isEmpty(order)) {
                    generalPaymentOrder(channel, order, new OnPaymentListener() {
                        @Override
                        public void onPaymentSuccessful(String orderToken) {
                            // payV2 blocks until the user leaves the Alipay screen, so it runs on
                            // its own thread and returns its result through the Handler.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("AAAAAA", "支付order: " + order);
                                    Log.e("AAAAAA", "支付orderToken: " + orderToken);
                                    PayTask alipay = new PayTask(activity);
                                    Map<String, String> result = alipay.payV2(orderToken, true);
                                    Log.e("AAAAAA", "result Map: " + result.toString());
                                    Message msg = new Message();
                                    msg.what = PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                        @Override
                        public void onPaymentError(String errorMsg) {
                            // The server's error text is not forwarded; the listener receives a
                            // fixed message.
                            Message msg = new Message();
                            msg.what = PAY_FLAG;
                            msg.obj = "request payment error";
                            mHandler.sendMessage(msg);
                        }
                    });
                } else {
                    Message msg = new Message();
                    msg.what = PAY_FLAG;
                    msg.obj = "request payment error order==null";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onOrderError(String errorMsg) {
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = errorMsg;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Filters the caller's list in place, keeping only items whose has_selected equals "1" (null
     * and "0" are removed). For example, items marked "1", "0" and null leave only the first. The
     * remaining items are serialized to JSON as product_info and sent with the amounts and the
     * current user's token.
     */
    public void generalOrder(List<PayItemBean> list, String payMoney, String payBalance, final OnOrderListener onOrderListener) {
        Iterator<PayItemBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            PayItemBean payItemBean = iterator.next();
            if (!TextUtils.equals(payItemBean.has_selected, "1")) {
                iterator.remove();
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("product_info", GsonUtil.GsonString(list));
        map.put("pay_balance", payBalance);
        map.put("pay_money", payMoney);
        map.put("comment", "");
        map.put("token", AccountManager.getInstance().getCurruntUser().getToken());

        OkHttpManager.getInstance().postForm(getOrderUrl, map, new OnResponseListener() {
            @Override
            public void onSuccess(Response response, String responseStr) {
                // A code of 1 means success and data.order_number is forwarded. Any other code
                // forwards the server msg. The try block turns exceptions raised while reading the
                // bean, such as from a missing data object, into onOrderError with the exception
                // message.
                OrderBean orderBean = GsonUtil.GsonToBean(responseStr, OrderBean.class);
                try {
                    if (orderBean != null) {
                        if (orderBean.code == 1) {
                            String order = orderBean.data.order_number;
                            if (onOrderListener != null) {
                                onOrderListener.onOrderSuccessful(order);
                            }
                        } else {
                            if (onOrderListener != null) {
                                onOrderListener.onOrderError(orderBean.msg);
                            }
                        }
                    } else {
                        if (onOrderListener != null) {
                            onOrderListener.onOrderError("OrderBean数据解析失败");
                        }
                    }
                } catch (Exception e) {
                    if (onOrderListener != null) {
                        onOrderListener.onOrderError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                if (onOrderListener != null) {
                    onOrderListener.onOrderError(e.getMessage());
                }
            }

            // Response text delivered through onComplete is also forwarded as an order error.
            @Override
            public void onComplete(String responseStr) {
                if (onOrderListener != null) {
                    onOrderListener.onOrderError(responseStr);
                }
            }
        });
    }

    /**
     * Posts the order number, channel and token. A code of 1 with a non-empty data.result forwards
     * that result as the payment string. Any other code is reported as "code:msg", for example
     * "0:..." for code 0. Parse failures and network errors each produce their own fixed text.
     */
    public void generalPaymentOrder(String paymentChannel, final String orderNumber, final OnPaymentListener onPaymentListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", orderNumber);
        map.put("payment_channel", paymentChannel);
        map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        OkHttpManager.getInstance().postForm(paymentUrl, map, new OnResponseListener() {
            @Override
            public void onSuccess(Response response, String responseStr) {
                OrderPaymentBean orderPaymentBean = GsonUtil.GsonToBean(responseStr, OrderPaymentBean.class);
                if (orderPaymentBean == null) {
                    if (onPaymentListener != null) {
                        onPaymentListener.onPaymentError("OrderPaymentBean数据解析失败");
                    }
                    return;
                }
                if (orderPaymentBean.getCode() == 1) {
                    String result = orderPaymentBean.data.result;
                    // A code of 1 with an empty result is still treated as an error.
                    if (TextUtils.isEmpty(result)) {
                        onPaymentListener.onPaymentError("订单异常");
                    } else {
                        if (onPaymentListener != null) {
                            onPaymentListener.onPaymentSuccessful(result);
                        }
                    }
                } else {
                    onPaymentListener.onPaymentError(orderPaymentBean.getCode() + ":" + orderPaymentBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                if (onPaymentListener != null) {
                    onPaymentListener.onPaymentError("getOrderTokenError");
                }
            }

            @Override
            public void onComplete(String responseStr) {

            }
        });
    }


    /**
     * Sends the order number, channel and token. Only a parsed response with code 1 counts as
     * success. A parse failure and a non-1 code give distinct messages. The null check on the
     * listener covers every outcome.
     */
    public void refundOrder(String paymentChannel, final String orderNumber, final OnRefundOrderListener onPaymentListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", orderNumber);
        map.put("payment_channel", paymentChannel);
        map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        OkHttpManager.getInstance().postForm(paymentUrl, map, new OnResponseListener() {
            @Override
            public void onSuccess(Response response, String responseStr) {
                ResponseBaseBean responseBaseBean = GsonUtil.GsonToBean(responseStr, ResponseBaseBean.class);
                if (onPaymentListener != null) {
                    if (responseBaseBean != null && responseBaseBean.code == 1) {
                        onPaymentListener.onRefundOrderSuccessful();
                    } else if (responseBaseBean == null) {
                        onPaymentListener.onRefundOrderError("ResponseBaseBean数据解析失败");
                    } else {
                        onPaymentListener.onRefundOrderError(responseBaseBean.code + ":" + responseBaseBean.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                if (onPaymentListener != null) {
                    onPaymentListener.onRefundOrderError("getOrderTokenError");
                }
            }

            @Override
            public void onComplete(String responseStr) {

            }
        });

    }

    /**
     * The orderToken argument is sent to generalOrderNew as the order number. The payment string
     * that comes back shadows that name inside the callback, and that string is what payV2
     * receives. payType is forwarded as pay_type.
     */
    public void pay_new(Activity activity, String orderToken, String order, int payType, OnPayListener onPayListener) {
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PAY_FLAG:
                        if (msg.obj instanceof Map) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> result = (Map<String, String>) msg.obj;
                            String resultStatus = result.get("resultStatus");
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                onPayListener.onPaySuccessful(result);
                            } else {
                                onPayListener.onPayError("支付失败, 错误码：" + result.get("resultStatus") + "," + result.get("memo"));
                            }
                        } else if (msg.obj instanceof String) {
                            String result = (String) msg.obj;
                            onPayListener.onPayError(result);
                        } else {
                            onPayListener.onPayError(null);
                        }
                        break;
                }
            }
        };

        generalOrderNew(activity, orderToken, payType, new OnPaymentListener() {
            @Override
            public void onPaymentSuccessful(String orderToken) {
                // An empty payment string skips the SDK call and reports a fixed error through the
                // Handler.
                if (!TextUtils.isEmpty(orderToken)) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.e("AAAAAA", "支付order: " + orderToken);
                            Log.e("AAAAAA", "支付orderToken: " + orderToken);
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(orderToken, true);
                            Log.e("AAAAAA", "result Map: " + result.toString());
                            Message msg = new Message();
                            msg.what = PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Message msg = new Message();
                    msg.what = PAY_FLAG;
                    msg.obj = "request payment error order==null";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onPaymentError(String errorMsg) {
                // Whatever text generalOrderNew produced, including a whole serialized
                // HttpResBean, becomes the final onPayError message.
                Log.e("就看支付失败","353行 errorMsg:"+errorMsg);
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj =errorMsg;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts order_number and pay_type with the newer account token in a header. Only a response
     * whose data.result is a non-empty string calls onPaymentSuccessful, and an empty result calls
     * onPaymentError. When data or result is absent, or the JSON fails to parse, the listener is
     * never called.
     */
    public void generalOrderNew(final Activity activity, String orderNumber, int payType, final OnPaymentListener onPaymentListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_number", orderNumber);
        map.put("pay_type", payType);


        HttpUtils.with(activity).url("https://api.eatery.example/order/pay")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Transport errors only show a toast; the listener is not notified, so
                        // pay_new's caller gets no callback.
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObjectALl = new JSONObject(result);
                            // isNull is true both when the key is absent and when it holds JSON
                            // null.
                            if (!jsonObjectALl.isNull("data")) {
                                JSONObject jsonObject = jsonObjectALl.getJSONObject("data");
                                if (!jsonObject.isNull("result")) {
                                    String orderToken = jsonObject.getString("result");
                                    if (TextUtils.isEmpty(orderToken)) {
                                        onPaymentListener.onPaymentError("订单异常");
                                    } else {
                                        if (onPaymentListener != null) {
                                            onPaymentListener.onPaymentSuccessful(orderToken);
                                        }
                                    }


                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors are shown as a toast only.
                            HSToastUtil.show(activity,e.getMessage());

                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        // With no network the user sees a toast, and the listener is not called.
                        HSToastUtil.show("网络异常，请稍后再试...");

                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        // The whole failure bean is serialized to JSON as the error text and
                        // delivered on the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                String json = gson.toJson(httpResBean);
                                Log.e("就看支付失败","最原始 errorMsg（httpResBean.toString()）:"+json);
                                onPaymentListener.onPaymentError(json);
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token opens the login screen instead of reporting an error to
                        // the listener.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.startActivity(new Intent(activity, AccountLoginAct.class));
                            }
                        });

                    }
                });
    }


    /**
     * resultStr must already be the complete payment string; it goes straight to payV2 with no
     * server request. Its own message code keeps its Handler separate from the other pay flows.
     */
    public void daShangPayOrEatCardBuy(Activity activity, String resultStr, OnPayListener onPayListener) {
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DASHANG_PAY_FLAG:
                        if (msg.obj instanceof Map) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> result = (Map<String, String>) msg.obj;

                            String resultStatus = result.get("resultStatus");
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                onPayListener.onPaySuccessful(result);
                            } else {
                                onPayListener.onPayError("支付失败, 错误码：" + result.get("resultStatus") + "," + result.get("memo"));
                            }
                        } else if (msg.obj instanceof String) {
                            String result = (String) msg.obj;
                            onPayListener.onPayError(result);
                        } else {
                            onPayListener.onPayError(null);
                        }
                        break;
                }
            }
        };


        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(resultStr, true);

                Log.e("AAAAAA", "result Map: " + result.toString());
                Message msg = new Message();
                msg.what = DASHANG_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same SDK call and result handling as pay, but orderToken is passed to payV2 directly without
     * creating an order first.
     */
    public void directPay(Activity activity, String orderToken, String order, OnPayListener onPayListener) {
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PAY_FLAG:
                        if (msg.obj instanceof Map) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> result = (Map<String, String>) msg.obj;
                            String resultStatus = result.get("resultStatus");
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                onPayListener.onPaySuccessful(result);
                            } else {
                                onPayListener.onPayError("支付失败, 错误码：" + result.get("resultStatus") + ","+ result.get("memo"));
                            }
                        } else if (msg.obj instanceof String) {
                            String result = (String) msg.obj;
                            onPayListener.onPayError(result);
                        } else {
                            onPayListener.onPayError(null);
                        }
                        break;
                }
            }
        };
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("AAAAAA", "支付order: " + orderToken);
                Log.e("AAAAAA", "支付orderToken: " + orderToken);
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderToken, true);
                Log.e("AAAAAA", "result Map: " + result.toString());
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
