/*
 * Runs a merchant sign-up form: on creation it asks the server for the user's current review
 * status, builds a three-level province/city/district list from a bundled JSON asset and fills the
 * phone field from the logged-in account. Three photos (ID card front, ID card back and business
 * licence) are each picked, compressed with Luban and posted to an image endpoint, and the
 * returned URL is kept in a per-photo field. Choosing a region or editing the detail address
 * clears the coordinates and schedules a Baidu geocode 800 ms later, and the result fills
 * latitudeShop/longitudeShop. Submitting checks every field, both IDs, the licence URL, the
 * agreement flag and non-zero coordinates before posting the application. Network callbacks report
 * to the UI through MyHandler's numeric codes, while the shared fields upLoadFileType and isUpload
 * tell upload callbacks which photo they belong to.
 */
package com.dradatec.haoshua.mynew;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.login.view.VerificationCodeView;
import com.dradatec.haoshua.mynew.selector.GetJsonDataUtil;
import com.dradatec.haoshua.mynew.selector.JsonBean;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyScrollView;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own listener for the verification button countdown, the generic HTTP start/stop
 * hooks and Baidu geocoding results, so those callbacks read and write this activity's fields
 * directly.
 */
public class ShopComeActivity extends HSBaseActivity implements OnHttpListener, VerificationCodeView.Countdown, OnGetGeoCoderResultListener {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, after which the bound
     * view fields below are null.
     */
    private Unbinder mBind;
    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Filled from the current account's mobile in getStatus; its text is the number the SMS code
     * is requested for and the shop_phone sent on submit.
     */
    @BindView(R.id.et_shop_phone)   //手机号码
            EditText etShopPhone;
    @BindView(R.id.verification_button)
    VerificationCodeView verificationButton;
    @BindView(R.id.vertifica)   //输入验证码
            EditText vertifica;
    @BindView(R.id.et_shop_name)   //商家名称
            EditText etShopName;
    @BindView(R.id.iv_clean_shop_name)
    ImageView ivCleanShopName;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_msgTitle)
    TextView tvMsgTitle;
    @BindView(R.id.btn_recommit)
    Button btnRecommit;
    /**
     * Tapping it (or ll_select_location) goes through onViewClicked, which opens the region picker
     * once the JSON list has loaded.
     */
    @BindView(R.id.et_shop_location)   //商家地址
            TextView etShopLocation;
    @BindView(R.id.et_detail_position)   //详细地址
            EditText etDetailPosition;
    /**
     * Holds the "province-city-district" text written by the picker; it is both the prefix of the
     * geocoded address and the start of shop_address on submit.
     */
    @BindView(R.id.tv_loaction_content)  //所在城市
            TextView tvLoactionContent;
    @BindView(R.id.et_name)   //联系人姓名
            EditText etName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    /**
     * A plain Button used as a checkbox: its background is swapped on each tap and the real state
     * lives in isSelectXY.
     */
    @BindView(R.id.cb_check)
    Button cbCheck;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.iv_identify_zheng)   //身份证正面照片
            ImageView ivIdentifyZheng;
    @BindView(R.id.iv_identify_fan)   //身份证反面照片
            ImageView ivIdentifyFan;
    @BindView(R.id.iv_identify_shop)   //营业执照照片
            ImageView ivIdentifyShop;
    @BindView(R.id.iv_clean_phone)
    ImageView ivCleanPhone;
    @BindView(R.id.scrollView_shopCome)
    MyScrollView scrollViewShopCome;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.pb_dialog_progress)
    ProgressBar pbDialogProgress;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    /**
     * Loading overlay made visible in onCreate and hidden by MyHandler for codes 11, 22, 33, 44,
     * 66 and 77.
     */
    @BindView(R.id.ll_dialog_progress)
    LinearLayout llDialogProgress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_time_star)
    LinearLayout llTimeStar;
    @BindView(R.id.ll_time_end)
    LinearLayout llTimeEnd;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_select_location)
    RelativeLayout llSelectLocation;
    @BindView(R.id.ll_select_time)
    RelativeLayout llSelectTime;
    /**
     * Progress and placeholder labels for the three photos; which one is touched depends on
     * upLoadFileType.
     */
    @BindView(R.id.tv_upLoadFile_zheng)
    TextView tvUpLoadFileZheng;
    @BindView(R.id.tv_upLoadFile_fan)
    TextView tvUpLoadFileFan;
    @BindView(R.id.tv_upLoadFile_shop)
    TextView tvUpLoadFileShop;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_7)
    LinearLayout ll7;
    /**
     * Created in onCreate before getStatus and initJsonData, because both send messages to it.
     */
    private MyHandler mHandler;

    /**
     * Codes for the region-data load; MSG_LOAD_SUCCESS and MSG_LOAD_FAILED set isLoaded in
     * MyHandler.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Three parallel lists for the picker: options1Items.get(p) is province p,
     * options2Items.get(p) its city names and options3Items.get(p).get(c) the districts of city c,
     * so all three must be filled in the same province order.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Gates the region picker; it stays false until MyHandler processes MSG_LOAD_SUCCESS.
     */
    private boolean isLoaded = false;
    private String mImageId;
    /**
     * For each photo the *_url field is what submit checks and posts; it is set to null when a new
     * picture is chosen or its upload fails, and set from data.image_url when the upload succeeds.
     */
    private String front_id_card_img_id = null;
    private String front_id_card_img_url = null;
    /**
     * Request codes passed to PictureSelector and matched in onActivityResult to decide which
     * photo the returned path belongs to.
     */
    private static final int SELECT_REQUEST_SHOP_PHOTO_CODE = 820;
    private static final int SELECT_REQUEST_ZHENG_CODE = 821;
    private static final int SELECT_REQUEST_FAN_CODE = 822;

    private String reverse_id_card_img_id = null;
    private String reverse_id_card_img_url = null;
    private String business_license_img_id = null;
    private String business_license_img_url = null;
    /**
     * Zero means "no location yet": both are reset to 0 whenever the region or detail address
     * changes, and submit refuses while either is 0.
     */
    private double longitudeShop = 0d;
    private double latitudeShop = 0d;
    /**
     * True from the moment an upload request is built until one of its callbacks runs; while set,
     * the photo taps show a "please wait" toast instead of opening the picker, so upLoadFileType
     * cannot be overwritten by a second upload.
     */
    private boolean isUpload = false;
    /**
     * Set in startImageUpload once compression ends and read by every upload callback to pick the
     * URL field and label to update; initPicLoadingSuccess puts it back to -1.
     */
    private int upLoadFileType = -1; // 0--身份证正面照  1--身份证反面照  2--营业执照
    /**
     * Created on the main thread with the activity, so messages and runnables posted here run on
     * the UI thread. It carries upload progress (what 0, arg1 as percent) and schedules the
     * debounced delayRun geocode.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 0) {
                    int progress1 = msg.arg1;
                    Log.e("文件上传", "handle 进度：" + progress1);
                    // The percent goes to the label of the photo being uploaded; for example arg1
                    // 45 with upLoadFileType 1 makes the back-side label visible and shows "45%".
                    switch (upLoadFileType) {
                        case 0:
                            if (tvUpLoadFileZheng != null && tvUpLoadFileZheng.getVisibility() != View.VISIBLE) {
                                tvUpLoadFileZheng.setText(progress1 + "%");
                            }
                            break;
                        case 1:
                            if (tvUpLoadFileFan != null && tvUpLoadFileFan.getVisibility() != View.VISIBLE) {
                                tvUpLoadFileFan.setVisibility(View.VISIBLE);
                            }
                            tvUpLoadFileFan.setText(progress1 + "%");
                            break;
                        case 2:
                            if (tvUpLoadFileShop != null && tvUpLoadFileShop.getVisibility() != View.VISIBLE) {
                                tvUpLoadFileShop.setText(progress1 + "%");
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Debounced geocode posted 800 ms after the last address change. It does nothing until cityStr
     * is set, which happens only after a region is picked, so typing a detail address first leaves
     * the coordinates at 0.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (tvLoactionContent.getText() != null &&
                    etDetailPosition.getText() != null &&
                    !etDetailPosition.getText().toString().equals("") &&
                    cityStr != null) {
                // The query address is the picker text plus the detail text, e.g. "A-B-C" followed
                // by "street 12"; the answer arrives asynchronously in onGetGeoCodeResult.
                mSearch.geocode(new GeoCodeOption()
                        .city(cityStr)
                        .address(tvLoactionContent.getText() + etDetailPosition.getText().toString()));
            }
        }
    };
    /**
     * The city name (second picker level) from the last region selection; null until the picker
     * has been used once.
     */
    private String cityStr;
    /**
     * 搜索模块，也可去掉地图模块独立使用
     */
    private GeoCoder mSearch = null;

    /**
     * Countdown hook that asks the server to text a code (event 5) to the number currently in
     * etShopPhone and returns true whatever happens to the request; its outcome is reported only
     * by toasts.
     */
    @Override
    public boolean beforeStart() {
        Log.d("1111", etShopPhone.getText().toString());
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        HttpUtils.with(this)
                .url("https://api.merchant-app.example/sms/get_code")
                .header("token", curruntUser.getTokenInfo().getToken())
                .addParam("event", 5)
                .addParam("mobile", etShopPhone.getText().toString())
                .post()
                .execute(new EngineCallBack() {
                    // Each failure path only shows a toast; the countdown started for the button
                    // is not stopped here.
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("发送成功");
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("" + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // Posted through ThreadUtils.runOnUiThread so the login screen is started
                        // on the main thread whichever thread delivers the callback.
                        ThreadUtils.runOnUiThread(() -> {
                            Intent intent = new Intent(ShopComeActivity.this, AccountLoginAct.class);
                            ShopComeActivity.this.startActivity(intent);
                        });
                    }
                });
        return true;
    }

    // 开始计时
    @Override
    public void timeCountdown(int time) {
        // The null check covers ticks arriving after onDestroy, when ButterKnife's unbind has
        // cleared the field.
        if (verificationButton != null) {
            verificationButton.setText(time + "秒");
            verificationButton.setBackgroundResource(R.drawable.bg_login_get_yzm_unselect);
        }
    }

    @Override
    public void stop() {
        // Restores the button label and the selectable background once the countdown ends.
        if (verificationButton != null) {
            verificationButton.setText("获取验证码");
            verificationButton.setBackgroundResource(R.drawable.bg_login_get_yzm_select);
        }
    }

    /**
     * Required by OnHttpListener; neither hook does anything in this activity.
     */
    @Override
    public void startHttp() {
    }

    @Override
    public void stopHttp() {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or a missing location returns without touching the coordinates. They keep
        // the 0 set by the text watcher or the region picker, so submit stays blocked.
        if (result == null || result.getLocation() == null) {
            return;
        }
        // Only NO_ERROR stores the coordinates; any other error shows a toast and forces both back
        // to 0 so submit stays blocked.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            latitudeShop = result.getLocation().latitude;
            longitudeShop = result.getLocation().longitude;
            Log.e("==========定位结果：", "latitude：" + latitudeShop + ", longitude:" + longitudeShop);
        } else {
            Toast.makeText(this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
            latitudeShop = 0d;
            longitudeShop = 0d;
        }
    }

    /**
     * Only forward geocoding is requested in this class, so there is no reverse result to handle.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /**
     * setContentView must come before ButterKnife.bind, and bind before any view access; mHandler
     * must exist before getStatus and initJsonData send messages to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_shop_come);
        mBind = ButterKnife.bind(this);
        mHandler = new MyHandler(this);
        tvTitle.setText("商家入驻");
        // The overlay is shown here and hidden by the first code MyHandler processes, which is the
        // 44 sent at the start of getStatus.
        llDialogProgress.setVisibility(View.VISIBLE);
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getStatus();
        // Reads and parses the province JSON synchronously on the main thread, so isLoaded becomes
        // true shortly after onCreate when the queued success message is handled.
        initJsonData();
        initView();
    }

    /**
     * Wires the runtime listeners: the SMS button, the Aliyun compose client, the geocoder, the
     * debounced address watcher and the scroll-focus listener.
     */
    private void initView() {
        // With an empty phone field only a toast is shown; otherwise a 60-second countdown starts
        // with this activity as its Countdown listener, which leads to beforeStart sending the SMS
        // request.
        verificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etShopPhone.getText().toString().isEmpty()) { // 获取验证码
                    verificationButton.setOnClickListener(this);
                    verificationButton.setOnCountDownListener(ShopComeActivity.this);
                    verificationButton.start(ShopComeActivity.this, 60);
                } else {
                    Toast.makeText(ShopComeActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Compose client obtained from ComposeFactory and initialised with this activity;
        // onDestroy cancels its work and releases it.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);
        // 初始化 地理信息编/逆编 码模块
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        etDetailPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit clears the coordinates at once and restarts the 800 ms timer; typing three
            // characters 200 ms apart therefore triggers a single geocode 800 ms after the last
            // one.
            @Override
            public void afterTextChanged(Editable s) {
                latitudeShop = 0d;
                longitudeShop = 0d;
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 800);
            }
        });
        // 方法一找到该类进行滑动监听
        listener = new MyScrollView.OnMyScrollListener() {
            public void onScroll(MyScrollView scrollView, int scrollY) {
            }

            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int scrollState) {
                scrollViewShopCome.setFocusable(true);
                scrollViewShopCome.setFocusableInTouchMode(true);
                scrollViewShopCome.requestFocus();

            }

            @Override
            public void onScrollToTop() {
                Log.d("scrollwatcher", "滑到顶部");
            }

            @Override
            public void onScrollToBottom() {
                Log.d("scrollwatcher", "滑动底部");
            }
        };
        // Removed again in onLocalVoiceInteractionStopped.
        scrollViewShopCome.addOnScrollListner(listener);
    }
    private MyScrollView.OnMyScrollListener listener;

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        scrollViewShopCome.removeOnScrollListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取商家入驻状态
     */
    private void getStatus() {
        mHandler.sendEmptyMessage(44);
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        HttpUtils.with(this)
                .url("https://api.merchant-app.example/shop/get_shop_settled_info")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        mHandler.sendEmptyMessage(44);
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("获取商家入驻状态", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // 状态 1--审核中  2--审核成功  3--审核失败
                        Log.e("获取商家入驻状态", "" + result);
                        try {
                            // Expects {"data":{"status":n}}; a missing key throws JSONException,
                            // which is only printed, so the screen stays on the form.
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            int status = dataObj.getInt("status");
                            if (status == 1) {
                                mHandler.sendEmptyMessage(11);
                            } else if (status == 2) {
                                mHandler.sendEmptyMessage(22);
                            } else if (status == 3) {
                                mHandler.sendEmptyMessage(33);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        mHandler.sendEmptyMessage(44);
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        mHandler.sendEmptyMessage(44);
                        HSToastUtil.show("服务器异常");
                        Log.e("获取商家入驻状态", "" + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("Token失效");
                        ThreadUtils.runOnUiThread(() -> {
                            Intent intent = new Intent(ShopComeActivity.this, AccountLoginAct.class);
                            ShopComeActivity.this.startActivity(intent);
                        });
                    }
                });

        // Filled synchronously, independent of the status request, so the field shows the
        // account's mobile right after onCreate.
        String mobile = curruntUser.getMobile();
        etShopPhone.setText(mobile);
    }
    /**
     * Agreement state toggled by cb_check; submit requires it and then always posts agreement 1.
     */
    private boolean isSelectXY = false;

    /**
     * The countdown is stopped before super.onDestroy and unbind, because unbind nulls
     * verificationButton. Removing delayRun before mSearch.destroy keeps a pending geocode from
     * running on a destroyed GeoCoder.
     */
    @Override
    protected void onDestroy() {
        Log.e("文件上传", "onDestroy");
        if (verificationButton != null) {
            verificationButton.stopCountDown();
        }
        if (mComposeClient != null) {
            mComposeClient.cancelCompose();
            mComposeClient.cancelUpload();
            mComposeClient.release();
            mComposeClient = null;
        }
        super.onDestroy();
        mBind.unbind();
        handler.removeCallbacks(delayRun);
        mSearch.destroy();
    }

    /**
     * One ButterKnife handler for all form taps; each case acts on the view id.
     */
    @OnClick({R.id.btn_recommit,
            R.id.edit_back, R.id.btn_sure, R.id.verification_button,
            R.id.ll_select_location, R.id.cb_check, R.id.tv_xieyi,
            R.id.iv_identify_shop, R.id.iv_identify_fan,
            R.id.iv_identify_zheng, R.id.tv_start_time, R.id.tv_end_time,
            R.id.et_shop_location, R.id.ll_time_star, R.id.ll_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Before the region list is loaded only a "loading" toast appears; the keyboard is
            // hidden in both cases so it does not cover the picker.
            case R.id.et_shop_location:
                //地址选择器
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(this, "正在加载， 请稍后...", Toast.LENGTH_SHORT).show();
                }
                hideInput();
                break;
            case R.id.verification_button: // 获取验证码
                if (etShopPhone.getText().toString() != null ||
                        etShopPhone.getText().toString() == "") {
                    verificationButton.start(this, 60);
                }
                break;
            // 选择身份证正面
            case R.id.iv_identify_zheng:
                // All three photo taps share this guard: while any upload is running, a toast is
                // shown instead of the picker, and the chosen path comes back in onActivityResult
                // under the request code given here.
                if (!isUpload) {
                    PictureSelector
                            .create(this, SELECT_REQUEST_ZHENG_CODE)
                            .selectPicture(false, 200, 200, 1, 1);
                } else {
                    ToastUtils.show(this, "有图片正在上传， 请稍后...");
                }
                break;
            // 选择身份证反面
            case R.id.iv_identify_fan:
                if (!isUpload) {
                    PictureSelector
                            .create(this, SELECT_REQUEST_FAN_CODE)
                            .selectPicture(false, 200, 200, 1, 1);
                } else {
                    ToastUtils.show(this, "有图片正在上传， 请稍后...");
                }
                break;
            // 选择营业执照
            case R.id.iv_identify_shop:
                if (!isUpload) {
                    PictureSelector
                            .create(this, SELECT_REQUEST_SHOP_PHOTO_CODE)
                            .selectPicture(false, 200, 200, 1, 1);
                } else {
                    ToastUtils.show(this, "有图片正在上传， 请稍后...");
                }
                break;
            // 商家入驻协议
            case R.id.tv_xieyi: {
                // Opens the agreement page in the in-app web activity, passing the page address
                // and title as extras.
                Intent intent = new Intent(this, JsCallJavaActivity.class);
                intent.putExtra(JsCallJavaActivity.LOAD_URL, "http://v.api.merchant-app.example/index/index/agreement");
                intent.putExtra(JsCallJavaActivity.TITLE, "优品商户入驻协议");
                startActivity(intent);
                break;
            }
            // 选择同意协议
            case R.id.cb_check:
                // Flips isSelectXY and swaps the button background to match; submit reads only the
                // flag.
                if (isSelectXY) {
                    isSelectXY = false;
                    cbCheck.setBackgroundResource(R.drawable.bg_register_btn_unselect);
                } else {
                    isSelectXY = true;
                    cbCheck.setBackgroundResource(R.drawable.icon_gouxuan);
                }
                break;
            // Opens a 24-hour time dialog preset to 09:00; the chosen time is written to
            // tvStartTime as HH:mm.
            case R.id.ll_time_star:
                //营业开始时间
                new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    /**
                     * @param view
                     *            视图
                     * @param hourOfDay
                     *            小时
                     * @param minute
                     *            分钟
                     */
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String hourS = "";
                        String minuteS = "";
                        // Zero-pads both parts, e.g. hour 9 and minute 5 become "09:05", while 14
                        // and 30 stay "14:30".
                        if (hourOfDay < 10) {
                            hourS = "0" + hourOfDay;
                        } else {
                            hourS = hourOfDay + "";
                        }
                        if (minute < 10) {
                            minuteS = "0" + minute;
                        } else {
                            minuteS = minute + "";
                        }
                        tvStartTime.setText(hourS + ":" + minuteS);
                    }
                }, 9, 0, true).show();
                break;
            // Same as the start time, but the dialog opens at 22:00 and the result goes to
            // tvEndTime.
            case R.id.ll_time_end:
                //营业结束时间
                new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    /**
                     * @param view
                     *            视图
                     * @param hourOfDay
                     *            小时
                     * @param minute
                     *            分钟
                     */
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String hourS = "";
                        String minuteS = "";
                        if (hourOfDay < 10) {
                            hourS = "0" + hourOfDay;
                        } else {
                            hourS = hourOfDay + "";
                        }
                        if (minute < 10) {
                            minuteS = "0" + minute;
                        } else {
                            minuteS = minute + "";
                        }
                        tvEndTime.setText(hourS + ":" + minuteS);
                    }
                }, 22, 0, true).show();
                break;
            // Hiding the status panel uncovers the form so a rejected applicant can fill it in
            // again.
            case R.id.btn_recommit://重新提交
                rlStatus.setVisibility(View.GONE);
                break;
            // Checks run in this order and the first failure shows its toast and returns, so the
            // user sees one problem at a time. Coordinates are checked last: if the 800 ms geocode
            // has not answered or failed, the location-failed toast appears even when every field
            // is filled.
            case R.id.btn_sure://确定
                if (etShopPhone.getText().toString().isEmpty()) {
                    HSToastUtil.show(this, "电话号码不能为空");
                    return;
                }
                if (etName.getText().toString().isEmpty()) {
                    HSToastUtil.show(this, "姓名不能为空");
                    return;
                }
                if (vertifica.getText().toString().isEmpty()) {
                    HSToastUtil.show(this, "验证码不能为空");
                    return;
                }
                if (etShopName.getText().toString().isEmpty()) {
                    HSToastUtil.show(this, "商家名称不能为空");
                    return;
                }
                if (tvLoactionContent.getText().toString().isEmpty()) {
                    HSToastUtil.show(this, "商家地址不能为空");
                    return;
                }
                if (etDetailPosition.getText().toString().isEmpty()) {
                    HSToastUtil.show(this, "商家地址详细不能为空");
                    return;
                }
                if (tvStartTime.getText().toString().length() <= 0 || tvEndTime.getText().toString().length() <= 0) {
                    HSToastUtil.show(this, "请填写营业时间");
                    return;
                }
                if (business_license_img_url == null) {
                    HSToastUtil.show(this, "请您上传营业执照");
                    return;
                }
                if (front_id_card_img_url == null ||
                        reverse_id_card_img_url == null) {
                    HSToastUtil.show(this, "请您上传身份证正反照");
                    return;
                }
                if (!isSelectXY) {
                    HSToastUtil.show(this, "请同意商家入驻协议");
                    return;
                }
                if (longitudeShop == 0 || latitudeShop == 0) {
                    ToastUtils.show(this, "位置信息获取失败");
                    return;
                }
                // shop_address is the picker text plus the detail text, the same string that was
                // geocoded into lng and lat.
                UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
                HttpUtils.with(this)
                        .url("https://api.merchant-app.example/shop/settled")
                        .header("token", curruntUser.getTokenInfo().getToken())
                        .addParam("code", vertifica.getText().toString()) //验证码
                        .addParam("agreement", 1) //同意  1
                        .addParam("shop_name", etShopName.getText().toString()) //商家名称
                        .addParam("shop_address", tvLoactionContent.getText().toString() + etDetailPosition.getText().toString()) //地址
                        .addParam("lng", longitudeShop) //经度
                        .addParam("lat", latitudeShop)  //维度
                        .addParam("shop_phone", etShopPhone.getText().toString()) //商家电话
                        .addParam("name_person_charge", etName.getText().toString()) //负责人姓名
                        .addParam("opening_hours", tvStartTime.getText().toString()) //营业开始时间
                        .addParam("closing_hours", tvEndTime.getText().toString()) //关店时间
                        .addParam("front_id_card_img", front_id_card_img_url) //身份证前面
                        .addParam("reverse_id_card_img", reverse_id_card_img_url) //身份证后面
                        .addParam("business_license_img", business_license_img_url) //营业执照
                        .post()
                        .execute(new EngineCallBack() {
                            // Failure paths send 77, which only hides the loading overlay and
                            // leaves the form as filled.
                            @Override
                            public void onError(Exception e) {
                                HSToastUtil.show("" + e.getMessage());
                                Log.e("商家入驻", "onError:" + e.getMessage());
                                mHandler.sendEmptyMessage(77);
                            }

                            @Override
                            public void onSuccess(String result) {
                                Log.e("商家入驻", "" + result);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        View rootView = LayoutInflater.from(ShopComeActivity.this).inflate(R.layout.pop_shopsuccess, null, false);
                                        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//响应返回键
                                        popupWindow.setOutsideTouchable(true);//是否支持外部点击
                                        popupWindow.setTouchable(true);//是否支持内部点击
                                        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                        ImageView imgCancel = (ImageView) rootView.findViewById(R.id.img_close_pop);
                                        TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
                                        tvDesc.setVisibility(View.VISIBLE);
                                        tvDesc.setText("您的入驻申请提交成功，我们的服务人员会尽快为您审核");
                                        imgCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popupWindow.dismiss();
                                                mHandler.sendEmptyMessage(66);
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void noNetWorkConnect() {
                                HSToastUtil.show("网络异常");
                                mHandler.sendEmptyMessage(77);
                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                HSToastUtil.show("" + httpResBean.getMsg());
                                Log.e("商家入驻", "onError:" + httpResBean.getMsg());
                                mHandler.sendEmptyMessage(77);
                            }

                            @Override
                            public void onTokenLapse() {
                                HSToastUtil.show("Token失效");
                                mHandler.sendEmptyMessage(77);
                                ThreadUtils.runOnUiThread(() -> {
                                    Intent intent = new Intent(ShopComeActivity.this, AccountLoginAct.class);
                                    ShopComeActivity.this.startActivity(intent);
                                });
                            }
                        });
                break;
            case R.id.edit_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the three-level picker over the parallel option lists; a selection writes
     * "province-city-district", keeps the city in cityStr for geocoding and restarts the same 800
     * ms debounced geocode as the address watcher.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?

                        options3Items.get(options1).get(options2).get(options3) : "";

                String tx = opt1tx + "-" + opt2tx + "-" + opt3tx;
                cityStr = opt2tx;
                tvLoactionContent.setText(tx);
                // Coordinates are cleared before the new geocode so the old location cannot be
                // submitted with the new region.
                latitudeShop = 0d;
                longitudeShop = 0d;
                handler.removeCallbacks(delayRun);
                handler.postDelayed(delayRun, 800);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Fills options2Items and options3Items from the parsed provinces in the same order as
     * options1Items, then queues MSG_LOAD_SUCCESS so the picker can open.
     */
    private void initJsonData() {
        String JSON = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JSON);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            // For each city the name goes into the province's city list and a copy of its district
            // list into the province's district lists, keeping index c the same in both.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson. On any exception it
     * queues MSG_LOAD_FAILED and returns the entries parsed so far; text that is not a JSON array
     * yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Shows the same three-level picker as showPickerView, but the selection text is joined
     * without separators and kept only in a local variable.
     */
    public void getTime() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?

                        options3Items.get(options1).get(options2).get(options3) : "";

                String tx = opt1tx + opt2tx + opt3tx;

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * A null data (picker cancelled) changes nothing. Otherwise the preview is loaded, that
     * photo's id and URL are cleared so submit cannot use the old upload, and the upload starts
     * with type 2 for the licence, 0 for the front and 1 for the back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_REQUEST_SHOP_PHOTO_CODE) {//营业执照
            if (data != null) {
                String image_Path = data.getStringExtra("image_Path");
                HSImageUtils.loadCenterCrop(this, image_Path, ivIdentifyShop);
                business_license_img_id = null;
                business_license_img_url = null;
                startImageUpload(image_Path, 2);
            }

        } else if (requestCode == SELECT_REQUEST_ZHENG_CODE) {//身份证正面
            if (data != null) {
                String image_Path = data.getStringExtra("image_Path");
                HSImageUtils.loadCenterCrop(this, image_Path, ivIdentifyZheng);
                front_id_card_img_id = null;
                front_id_card_img_url = null;
                startImageUpload(image_Path, 0);
            }
        } else if (requestCode == SELECT_REQUEST_FAN_CODE) {//身份证反面
            if (data != null) {
                String image_Path = data.getStringExtra("image_Path");
                HSImageUtils.loadCenterCrop(this, image_Path, ivIdentifyFan);
                reverse_id_card_img_id = null;
                reverse_id_card_img_url = null;
                startImageUpload(image_Path, 1);
            }
        }
    }

    /**
     * Compresses the image first; upLoadFileType and isUpload are set only when compression
     * succeeds, just before the multipart "image" request is posted. Each callback clears isUpload
     * and uses upLoadFileType to decide which URL to fill or clear.
     */
    private void startImageUpload(String imagePath, int type) {
        lubanCompressImage(imagePath, new OnLubanFinishListener() {
            @Override
            public void finish(String imageNewPath) {
                Log.e("mmmmcccc", "imageNewPath:" + imageNewPath);
                Log.e("上传图片", "商家入驻 startImageUpload : " + imageNewPath);
                upLoadFileType = type;
                isUpload = true;
                UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
                File file = new File(imageNewPath);
                HttpUtils.with(ShopComeActivity.this)
                        .url("https://api.merchant-app.example/uploads/image_to_oss")
                        .header("token", curruntUser.getTokenInfo().getToken())
                        .addParam("image", file)
                        .post()
                        .execute(new EngineCallBack() {
                            // Errors, no network, server failure and token expiry all null the
                            // current photo's URL, so submit asks for that photo again.
                            @Override
                            public void onError(Exception e) {
                                isUpload = false;
                                switch (upLoadFileType) {
                                    case 0:
                                        front_id_card_img_url = null;
                                        break;
                                    case 1:
                                        reverse_id_card_img_url = null;
                                        break;
                                    case 2:
                                        business_license_img_url = null;
                                        break;
                                    default:
                                        break;
                                }
                                HSToastUtil.show("" + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String result) {
                                Log.e("商家入驻上传图片", "onSuccess : " + result);
                                isUpload = false;
                                try {
                                    // Expects {"data":{"image_url":...}}; on a JSONException the
                                    // URL stays null and only the stack trace is printed.
                                    JSONObject jsonObj = new JSONObject(result);
                                    JSONObject dataObj = jsonObj.getJSONObject("data");
                                    String image_url = dataObj.getString("image_url");
                                    switch (upLoadFileType) {
                                        case 0:
                                            front_id_card_img_url = image_url;
                                            break;
                                        case 1:
                                            reverse_id_card_img_url = image_url;
                                            break;
                                        case 2:
                                            business_license_img_url = image_url;
                                            break;
                                        default:
                                            break;
                                    }
                                    HSToastUtil.show("上传成功");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void noNetWorkConnect() {
                                isUpload = false;
                                switch (upLoadFileType) {
                                    case 0:
                                        front_id_card_img_url = null;
                                        break;
                                    case 1:
                                        reverse_id_card_img_url = null;
                                        break;
                                    case 2:
                                        business_license_img_url = null;
                                        break;
                                    default:
                                        break;
                                }
                                HSToastUtil.show("网络异常");
                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                isUpload = false;
                                switch (upLoadFileType) {
                                    case 0:
                                        front_id_card_img_url = null;
                                        break;
                                    case 1:
                                        reverse_id_card_img_url = null;
                                        break;
                                    case 2:
                                        business_license_img_url = null;
                                        break;
                                    default:
                                        break;
                                }
                                HSToastUtil.show("服务器异常");
                            }

                            @Override
                            public void onTokenLapse() {
                                isUpload = false;
                                switch (upLoadFileType) {
                                    case 0:
                                        front_id_card_img_url = null;
                                        break;
                                    case 1:
                                        reverse_id_card_img_url = null;
                                        break;
                                    case 2:
                                        business_license_img_url = null;
                                        break;
                                    default:
                                        break;
                                }
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(ShopComeActivity.this, AccountLoginAct.class);
                                        ShopComeActivity.this.startActivity(intent);
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Created in initView from ComposeFactory; onDestroy cancels compose and upload, releases it
     * and sets it to null so later callbacks see null.
     */
    private AliyunVodCompose mComposeClient;
    /**
     * Aliyun upload callbacks: every one of them clears isUpload; progress goes to handler as a
     * percent and success or failure updates the current photo's label on the UI thread.
     */
    AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadRetry(String code, String message) {
            isUpload = false;
        }

        @Override
        public void onUploadRetryResume() {
            isUpload = false;
        }

        @Override
        public void onUploadTokenExpired() {
            isUpload = false;
            if (mComposeClient == null) {
                return;
            }
            AliyunIVodCompose.AliyunComposeState state = mComposeClient.getState();
            if (state == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
            }
        }

        @Override
        public void onUploadSucceed() {
            Log.e("文件上传", "上传成功  onUploadSucceed");
            isUpload = false;
            if (mComposeClient != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("文件上传", "上传成功  upLoadFileType：" + upLoadFileType);
                        initPicLoadingSuccess();
                    }
                });
            }
        }

        @Override
        public void onUploadFailed(String code, String message) {
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + message);
            Log.e("文件上传", "onUploadFailed, errorCode:" + code + ", msg:" + message);
            isUpload = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Puts the placeholder background back on the label of the photo that failed
                    // and clears URL and id fields before the network toast.
                    switch (upLoadFileType) {
                        case 0:
                            tvUpLoadFileZheng.setBackgroundResource(R.drawable.zhengmian);
                            reverse_id_card_img_id = null;
                            reverse_id_card_img_url = null;
                            break;
                        case 1:
                            tvUpLoadFileFan.setBackgroundResource(R.drawable.fanmian);
                            front_id_card_img_id = null;
                            front_id_card_img_url = null;
                            break;
                        case 2:
                            tvUpLoadFileShop.setBackgroundResource(R.drawable.zhizhao);
                            business_license_img_id = null;
                            business_license_img_url = null;
                            break;
                        default:
                            break;
                    }
                    Toast.makeText(ShopComeActivity.this, "上传失败,请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onUploadProgress(long uploadedSize, long totalSize) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes
                    // gives 25. totalSize must be non-zero or the long division throws.
                    long progress = 100 * uploadedSize / totalSize;
                    //发送handle
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg1 = (int) progress;
                    handler.sendMessage(message);
                    Log.e("文件上传", "发送handle：" + progress);
                }
            });
        }
    };

    /**
     * Hides the progress label of the finished photo, shows a completion toast and resets
     * upLoadFileType to -1 so late progress messages match no label.
     */
    private void initPicLoadingSuccess() {
        switch (upLoadFileType) {
            case 0:
                if (tvUpLoadFileZheng.getVisibility() != View.GONE) {
                    tvUpLoadFileZheng.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (tvUpLoadFileFan.getVisibility() != View.GONE) {
                    tvUpLoadFileFan.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (tvUpLoadFileShop.getVisibility() != View.GONE) {
                    tvUpLoadFileShop.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        Toast.makeText(this, "文件上传完成", Toast.LENGTH_SHORT).show();
        upLoadFileType = -1;
    }

    /**
     * Static and holding the activity through a WeakReference, so queued messages do not keep a
     * finished activity alive; if it has been collected the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<ShopComeActivity> mWeakReference;

        MyHandler(ShopComeActivity shopComeActivity) {
            mWeakReference = new WeakReference<ShopComeActivity>(shopComeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShopComeActivity shopComeActivity = mWeakReference.get();
            if (shopComeActivity == null) {
                return;
            }
            // Codes: 11/22/33 show the status panel for under review, approved and rejected (only
            // rejected shows the resubmit button), 44 hides the panel, 66 finishes after a
            // successful submit and 77 only hides the overlay.
            try {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        break;
                    case MSG_LOAD_SUCCESS:
                        shopComeActivity.isLoaded = true;
                        break;

                    case MSG_LOAD_FAILED:
                        shopComeActivity.isLoaded = false;
                        break;
                    case 11://审核中
                        if (shopComeActivity.llDialogProgress != null) {
                            shopComeActivity.llDialogProgress.setVisibility(View.GONE);
                        }
                        // rlStatus covers the form, so while it is visible the user sees the
                        // review message instead of the inputs.
                        shopComeActivity.rlStatus.setVisibility(View.VISIBLE);
                        shopComeActivity.tvMsgTitle.setText("您的入驻申请正在审核中,我们的服务人员会尽快为您审核");
                        shopComeActivity.tvStatus.setText("审核中");
                        if (shopComeActivity.btnRecommit != null) {
                            shopComeActivity.btnRecommit.setVisibility(View.GONE);
                        }
                        break;
                    case 22://审核成功
                        if (shopComeActivity.llDialogProgress != null) {
                            shopComeActivity.llDialogProgress.setVisibility(View.GONE);
                        }
                        shopComeActivity.rlStatus.setVisibility(View.VISIBLE);
                        shopComeActivity.tvStatus.setText("审核成功");
                        shopComeActivity.tvMsgTitle.setText("您的入驻申请已通过,退出当前界面会自动刷新");
                        if (shopComeActivity.btnRecommit != null) {
                            shopComeActivity.btnRecommit.setVisibility(View.GONE);
                        }
                        break;
                    case 33://审核失败
                        if (shopComeActivity.llDialogProgress != null) {
                            shopComeActivity.llDialogProgress.setVisibility(View.GONE);
                        }
                        shopComeActivity.rlStatus.setVisibility(View.VISIBLE);
                        shopComeActivity.tvStatus.setText("审核不通过");
                        shopComeActivity.tvMsgTitle.setText("您的入驻申请未通过,请重新填写");
                        if (shopComeActivity.btnRecommit != null) {
                            shopComeActivity.btnRecommit.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 44://去请求网络
                        if (shopComeActivity.llDialogProgress != null) {
                            shopComeActivity.llDialogProgress.setVisibility(View.GONE);
                        }
                        shopComeActivity.rlStatus.setVisibility(View.GONE);
                        break;
                    case 66://入驻成功
                        shopComeActivity.rlStatus.setVisibility(View.VISIBLE);
                        if (shopComeActivity.llDialogProgress != null) {
                            shopComeActivity.llDialogProgress.setVisibility(View.GONE);
                        }
                        shopComeActivity.finish();
                        break;
                    case 77://入驻失败
                        if (shopComeActivity.llDialogProgress != null) {
                            shopComeActivity.llDialogProgress.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        // peekDecorView returns null when the window has no decor yet, in which case there is no
        // keyboard to hide.
        InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            methodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Callback from lubanCompressImage with the compressed file's absolute path; startImageUpload
     * uses it to begin the upload.
     */
    public interface OnLubanFinishListener {
        public void finish(String imageNewPath);
    }

    /**
     * 鲁班压缩
     */
    private void lubanCompressImage(String picImagePath, OnLubanFinishListener listener) {
        //此处压缩前的地址
        File file = new File(picImagePath);
        // Size is logged in whole kilobytes by integer division, so a 1500-byte file is logged as
        // 1KB.
        Log.e("lubanLog", "old／图片的大小为：" + file.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + picImagePath);
        // Uses the application context so compression is not tied to this activity; launch starts
        // the work and the result comes back through the listener.
        Luban.with(this.getApplicationContext())
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩完成后的地址
                        String newPath = file.getAbsolutePath();
                        Log.e("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                        Log.e("lubanLog", "new/图片的路径为：" + newPath);
                        // Called only on successful compression. onError below only shows the
                        // error, so after a compression failure no upload starts, isUpload stays
                        // false and the URL stays null.
                        listener.finish(newPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HSToastUtil.show("" + e.getMessage());
                    }
                }).launch();
    }
}
