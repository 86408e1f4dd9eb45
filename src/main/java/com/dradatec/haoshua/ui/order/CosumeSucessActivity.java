/*
 * Shows the QR code for a paid order and lets the user open a bargain share. In onCreate, the
 * intent's payment bean becomes a QR bitmap and a validity range, and the order number is kept for
 * later. An EventBus subscription, registered in onCreate and removed in onDestroy, greys out the
 * QR code when a push message of type 0 arrives. Tapping the red-envelope button posts the order
 * number and passes the returned title, description, thumbnail and link to contentShare.
 * contentShare shares to WEIXIN through the Umeng ShareAction. linear_Progress is shown before
 * sharing and hidden by each share callback and again in onResume.
 */
package com.dradatec.haoshua.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码消费成功，
 */
public class CosumeSucessActivity extends HSBaseActivity {

    private TextView tv_main_title;
    private ImageView img_back;
    private ImageView qr_view;
    private ImageView iv_used;
    private TextView tv_date;
    private PopupWindow popUmengShare;
    private LinearLayout linear_Progress;
    private Bitmap mBitmap;
    private UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean;
    private RelativeLayout rl_shadow;
    private ImageView iv_close;
    private ImageView iv_kai_hongbao;
    /**
     * Order number read from the intent. bargainStart refuses to run while it is null.
     */
    private String order_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour and transparency are set before super.onCreate and before the
        // content view is inflated.
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cosume_sucess);
        // Registers for UmengMsgBeanNew events delivered to getTokenFromUmengMsg. onDestroy
        // unregisters, and that pairing keeps this activity from staying subscribed after it is
        // destroyed.
        EventBus.getDefault().register(this);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_main_title.setText("提交订单");
        img_back = findViewById(R.id.img_back);
        iv_close = findViewById(R.id.iv_close);
        iv_kai_hongbao = findViewById(R.id.iv_kai_hongbao);
        rl_shadow = findViewById(R.id.rl_shadow);
        linear_Progress = findViewById(R.id.linear_Progress);

        img_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_kai_hongbao.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            paymentAndConsumptionBean = (UmengMsgBeanNew.PaymentAndConsumptionBean) intent.getSerializableExtra("paymentAndConsumptionBean");
            order_number = intent.getStringExtra("order_number");
            // qr_view, iv_used and tv_date are looked up only in this branch, so they stay null
            // when the intent has no payment bean.
            if (paymentAndConsumptionBean != null) {
                qr_view = findViewById(R.id.qr_view);
                iv_used = findViewById(R.id.iv_used);
                // The QR image is 200 dp square converted to pixels, for example about 600 px on a
                // screen with density 3.
                int qrImageWH = DensityUtil.dip2px(this, 200);
                //二维码生成
                mBitmap = CodeUtils.createImage(paymentAndConsumptionBean.getToken(), qrImageWH, qrImageWH, null);
                qr_view.setImageBitmap(mBitmap);
                qr_view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // On a long press, decodes the bitmap just generated and toasts the
                        // decoded text, so the code can be checked on the device.
                        CodeUtils.analyzeBitmap(mBitmap, new CodeUtils.AnalyzeCallback() {
                            @Override
                            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                ToastUtil.showToast(CosumeSucessActivity.this, "解析结果：" + result);
                            }

                            @Override
                            public void onAnalyzeFailed() {
                                ToastUtil.showToast(CosumeSucessActivity.this, "解析二维码失败");
                            }
                        });
                        // Returning false leaves the long press unconsumed, so other long-press
                        // handling on the view can still run.
                        return false;
                    }
                });

                tv_date = findViewById(R.id.tv_date);
                // The range is shown only when both timestamps are present. Otherwise tv_date
                // keeps its layout text.
                if (paymentAndConsumptionBean.getSubTime() != null && paymentAndConsumptionBean.getExpTime() != null) {
                    tv_date.setText("有效期：" + MyUtil.stampToDate(paymentAndConsumptionBean.getSubTime()) + "-" + MyUtil.stampToDate(paymentAndConsumptionBean.getExpTime()));
                }
            }
        }


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_close:
                rl_shadow.setVisibility(View.GONE);
                break;
            // The overlay is hidden first, then the bargain request starts. The overlay stays
            // hidden even if the request fails.
            case R.id.iv_kai_hongbao:
                rl_shadow.setVisibility(View.GONE);
                bargainStart();
                break;
        }
    }

    /**
     * Runs the bargain flow. A logged-out user is sent to the login screen, and a missing order
     * number only shows a toast. Otherwise the activity POSTs order_number with the user's token
     * in the "token" header. A successful response leads into contentShare.
     */
    private void bargainStart() {
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            Intent intent = new Intent(this, AccountLoginAct.class);
            startActivity(intent);
            return;
        }

        if (order_number == null) {
            HSToastUtil.show("订单异常");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("order_number", order_number);

        HttpUtils.with(this)
                .url("https://api.shop.example/bargain/bargain_start")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("CosumeSucessActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        // The callback may arrive off the main thread. Parsing and sharing are
                        // posted to the UI thread because contentShare changes views and starts a
                        // ShareAction.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject data;
                                try {
                                    data = new JSONObject(result);
                                    // A null or missing "data" ends the flow silently, with no
                                    // share and no toast. A missing key inside data throws
                                    // JSONException, which is caught below and shown as a toast.
                                    if (!data.isNull("data")) {
                                        JSONObject dataObj = data.getJSONObject("data");
                                        if (dataObj != null) {
                                            String thumbnail_url = dataObj.getString("thumbnail_url");
                                            String title = dataObj.getString("title");
                                            String desc = dataObj.getString("describe");
                                            String bargain_url = dataObj.getString("bargain_url");
                                            // The share target is fixed to WEIXIN, and the four
                                            // server fields go through unchanged.
                                            contentShare(SHARE_MEDIA.WEIXIN, thumbnail_url, title, desc, bargain_url);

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
                                // Shows the server's message for a non-success response, on the UI
                                // thread.
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(CosumeSucessActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTokenFromUmengMsg(UmengMsgBeanNew umengMsg) {
        UmengMsgBeanNew.BodyBean.CustomBean custom = umengMsg.getBody().getCustom();
        if (custom == null)
            return;
        if (custom.getType() == 0) {
            UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean = new Gson().fromJson(custom.getData(), UmengMsgBeanNew.PaymentAndConsumptionBean.class);
            if (paymentAndConsumptionBean != null) {
                //二维码 灰色
                iv_used.setVisibility(View.VISIBLE);
                // Alpha 100 out of 255 leaves the QR code at roughly 39% opacity, and the iv_used
                // marker above it shows it was used.
                qr_view.setImageAlpha(100);
            }

        }
    }


    /**
     * Shows the progress layout. Every UMShareListener callback and onResume hide it again.
     */
    private void showDiglog() {
        linear_Progress.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a web share card from the bargain link with the given title, description and
     * thumbnail URL, then shares it to the chosen platform. The progress layout is shown just
     * before share() and cleared by umShareListener.
     */
    private void contentShare(final SHARE_MEDIA sharemedia, String thumbnail_url, String title, String desc, String bargain_url) {
        if (popUmengShare != null) {
            popUmengShare.dismiss();
        }
        Log.e("UMeng分享", "title:" + title + "\r\ndesc:" + desc + "\r\nthumbnail_url:" + thumbnail_url + "\r\nbargain_url:" + bargain_url);
        if (this instanceof Activity) {
            UMImage umImage = new UMImage(this, thumbnail_url);

            UMWeb umWeb = new UMWeb(bargain_url);
            umWeb.setTitle(title);
            umWeb.setThumb(umImage);
            umWeb.setDescription(desc);

            showDiglog();
            new ShareAction(this)
                    .setPlatform(sharemedia)
                    .withMedia(umWeb)
                    .setCallback(umShareListener)
                    .share();
        } else {
            Toast.makeText(this, "Context异常", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Each of the four callbacks hides the progress layout. onStart hides it at once, so the
     * layout only covers the time between showDiglog and the start of sharing. The other three
     * also toast the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            linear_Progress.setVisibility(View.GONE);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            linear_Progress.setVisibility(View.GONE);
            Toast.makeText(CosumeSucessActivity.this, "分享成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            linear_Progress.setVisibility(View.GONE);
            Toast.makeText(CosumeSucessActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            linear_Progress.setVisibility(View.GONE);
            Toast.makeText(CosumeSucessActivity.this, "分享取消了", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress layout again when the user returns from the sharing app. This covers
        // a return where no share callback has cleared it.
        if (linear_Progress != null) {
            linear_Progress.setVisibility(View.GONE);
        }
    }
}
