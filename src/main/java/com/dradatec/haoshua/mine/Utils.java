/*
 * Static helpers used across the app. They parse a JSON array into objects, test whether a package
 * is installed, and round money to an integer. They also format a coupon amount and convert dp to
 * pixels. showDaShangDialog shows a reward-amount dialog, posts the chosen reward and hands the
 * returned order string to the pay helper, using dip2px to size its window. Apart from that, the
 * helpers are independent of each other and keep no state.
 */
package com.dradatec.haoshua.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;
import com.dradatec.haoshua.videoroom.video.RadioRecycleAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 *
 */
public class Utils {
    /**
     * 将json字符串转换成list对象
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */

    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        // Parses json as a JSON array and converts each element to cls with Gson. Any exception is
        // caught and the items converted so far are returned, so the result may be partial or
        // empty but is never null. For example, "{}" is not an array and yields an empty list.
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //检查某应用程序是否安装
    public static boolean isInstall(Context context, String packageInfo) {
        // Collects every installed package name and checks for an exact match with packageInfo; a
        // null package list gives false.
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
        List<String> packageName = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                packageName.add(pn);
            }
        }
        return packageName.contains(packageInfo);
    }

    /**
     * @param money   为要格式化的值
     * @param num
     * @return
     * @Description: 格式化
     */
    public static int formatDoubleTOInt(double money, double num) {
        // Rounds money to two decimals half-up, multiplies by num and truncates toward zero. For
        // example, money 12.345 with num 100 becomes 12.35, then 1235.00, then 1235. new
        // BigDecimal(num) takes the double's exact binary value. intValue keeps only the low 32
        // bits when the product is outside int range.
        BigDecimal bigDecimal = BigDecimal.valueOf(money);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        bigDecimal = bigDecimal.multiply(new BigDecimal(num));
        return bigDecimal.intValue();
    }

    //显示可以选择的打赏列表
    public static AlertDialog showDaShangDialog(Activity activity, Context mContext, List<String> selectRewardList, String id, int type) {
        // An empty list returns null and shows nothing, so callers must handle a null dialog.
        if (selectRewardList.size() == 0) {
            return null;
        }
        // Back and outside touches cannot cancel the dialog; only the leave button or a submitted
        // reward closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dashang_dialog, null);
        Button btn_leave = view.findViewById(R.id.btn_leave);
        Button btn_dashang = view.findViewById(R.id.btn_dashang);
        RecyclerView radio_rv = view.findViewById(R.id.radio_rv);
        RadioRecycleAdapter radioAdapter = new RadioRecycleAdapter(mContext, selectRewardList);
        // Amounts are laid out three per row, and the adapter tracks which amount is selected.
        radio_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        radio_rv.setAdapter(radioAdapter);
        btn_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectItemMoney = radioAdapter.getSelectItemMoney();
                // With no amount selected, a prompt is shown and the dialog stays open.
                if (selectItemMoney == null) {
                    HSToastUtil.show("请选择打赏金额");
                    return;
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("reward_money", selectItemMoney);
                    //支付类型默认是2支付宝
                    map.put("pay_type", 2);
                    // type chooses the target key: 1 sends id as video_id, 2 sends it as
                    // to_user_id, and any other value sends neither.
                    map.put("type", type);
                    if (type == 1) {
                        map.put("video_id", id);
                    } else if (type == 2) {
                        map.put("to_user_id", id);
                    }
                    // The token is read from the current user at the moment the reward button is
                    // pressed.
                    HttpUtils.with(mContext).url("https://api.service.example/reward/reward_run").post()
                            .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                            .addParams(map).execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                            Log.e("MainActivity", "" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(final String result) {
                            // Parsing and the pay hand-off are posted to the UI thread, because
                            // the pay helper receives the Activity.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject resultJson = new JSONObject(result);
                                        // A missing or null data field ends without any message. A
                                        // missing result key throws JSONException, and its message
                                        // is shown as a toast.
                                        if (!resultJson.isNull("data")) {
                                            JSONObject data = resultJson.getJSONObject("data");
                                            if (null != data) {
                                                String aliResult = data.getString("result");
                                                if (!TextUtils.isEmpty(aliResult)) {
                                                    Log.e("打赏result", aliResult);
                                                    AliPayUtil aliPayUtil = new AliPayUtil();
                                                    // The non-empty result string is passed with the
                                                    // Activity to the pay helper, which reports back
                                                    // through OnPayListener.
                                                    aliPayUtil.daShangPayOrEatCardBuy(activity, aliResult, new OnPayListener() {
                                                        @Override
                                                        public void onPaySuccessful(Map<String, String> resultMap) {
                                                            try {
                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // The success toast is centered and is given 10000
                                                                        // as its duration argument.
                                                                        HSToastUtil.showMyToast(mContext, "打赏成功", Gravity.CENTER, 10000);
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                Log.e("Utils", "error:" + e.getMessage());
                                                            }
                                                        }

                                                        @Override
                                                        public void onPayError(String result) {
                                                            HSToastUtil.show("支付失败");

                                                        }
                                                    });
                                                } else {
                                                    HSToastUtil.show("服务器异常，稍后再试");
                                                }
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
                            // A failed response shows the server's msg on the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSToastUtil.show(httpResBean.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A lapsed token opens the login screen, started from
                                    // mContext.
                                    mContext.startActivity(new Intent(mContext, AccountLoginAct.class));
                                }
                            });

                        }
                    });
                    // The dialog closes right after the request is queued, before any reply
                    // arrives, so later results show only as toasts.
                    alertDialog.dismiss();
                }
            }
        });
        // Only after show() does the window get a transparent background, a width of 300dp in
        // pixels with wrapped height, and the custom view.
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setLayout(Utils.dip2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.setContentView(view);
        return alertDialog;
    }

    /**
     * 将dp转换为px
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // values to the nearest pixel. For example, 300dp at density 2.625 gives 787.5 + 0.5,
        // which truncates to 788.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //格式化优惠券单位为扣
    public static String getCouponMoneyStr(int money) {
        // money is counted in hundredths. A value with a fraction is printed as a double, so 250
        // gives "2.5" and 1234 gives "12.34". A whole value uses integer division, so 300 gives
        // "3" rather than "3.0".
        double m = money / 100.0;
//       %取余。2.0,通过判断余数是否为0，判断是否为整数 0.1 余数为0.1,6/2=3余数为0
        if (m % 1.0 != 0) {
            return money / 100.0 + "";
        }
        return money / 100 + "";
    }
}
