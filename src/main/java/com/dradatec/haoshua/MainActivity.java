/*
 * The main screen's activity embeds a single MainView and, from onCreate, fires several
 * independent startup requests whose results land in static HaoShuaApplication fields, shared
 * preferences or this activity's fields. The version check is split across two steps: the response
 * fills the version fields and posts message 1 to MyHandler, and handleMessage then calls
 * checkVersionCode, which may hand an APK path back through installAPP. installAPP and
 * onActivityResult share apkPahtStringCopy so an install can resume after the user grants the
 * unknown-sources permission in system settings. Permission requests use request code 4, which
 * onRequestPermissionsResult answers with a dialog leading to the app's settings page. onResume
 * and onStop toggle HaoShuaApplication.isMainView and refresh the bargain state on every return to
 * the screen.
 */
package com.dradatec.haoshua;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.umeng.message.PushAgent;
import com.dradatec.haoshua.base.ViewCreator;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.IngKeeBaseView;
import com.dradatec.haoshua.customview.MainView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.updateAppUtil.IinstallApp;
import com.dradatec.haoshua.updateAppUtil.UpdateManager;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GlobalConstants;
import com.dradatec.haoshua.utils.HSPermissionUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面,首页
 */

public class MainActivity extends HSBaseActivity implements View.OnClickListener,IinstallApp {

    /**
     * Boolean intent extra key read in onCreate; when true, MainView.is_jump_to_merchant_offer is
     * set before the view is created.
     */
    public static  final String JUMP_TO_MERCHANT_OFFERS="JUMP_TO_MERCHANT_OFFERS";
    /**
     * Name of the private SharedPreferences file where getLimitBuyJson stores the downloaded
     * category JSON; CATEGORY_CONFIG below is the key inside that file.
     */
    public static final String CATEGORY_CONFIG_JSON_FILE = "category_config_json";
    public static final String CATEGORY_CONFIG = "category_config";

    /**
     * Both point to the same MainView instance once initView runs; view is created only when still
     * null.
     */
    private IngKeeBaseView currentView;
    private IngKeeBaseView view;
    private TextView ll_camera;

    /**
     * Filled by HSPermissionUtils.addPermission and then passed as an array to requestPermissions.
     */
    private List<String> mPermissionsList = new ArrayList<>();
    /**
     * Filter directory paths built by setAssetPath with slot 0 left null, passed to the recorder
     * through setFilterList; stays null if setAssetPath never finds any entries.
     */
    private String[] mEffDirs;
    /**
     * Stays 0 until a version response is parsed, and MyHandler skips the update check while it is
     * 0.
     */
    private int versionCodeService = 0;
    /**
     * Holds the APK path across the round trip to the unknown-sources settings screen, so
     * onActivityResult can start the install afterwards.
     */
    private String apkPahtStringCopy = null;
    private String versionName = null;
    private String versionDesc;
    private int is_update;
    private String download_url;
    /**
     * Created in onCreate before any request is started, because the version callback posts to it.
     */
    private MyHandler handler;

    /**
     * 安装软件
     */
    @Override
    public void installAPP(String apkPathString ) {
        // On Android O and later the app must be allowed to install packages; if not, the user is
        // sent to settings and the install resumes in onActivityResult with request code 1000.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {
                //请求安装未知应用来源的权限
                Uri packageURI = Uri.parse("package:" + getPackageName());
                // The package: URI opens the settings page for this app only.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.putExtra("apkPath", apkPathString);
                startActivityForResult(intent, 1000);
                // Saved after starting the settings screen; the return stops this call so the
                // installer is not launched without permission.
                apkPahtStringCopy = apkPathString;
                return;
            }
        }

        // NEW_TASK starts the installer in its own task; READ_URI_PERMISSION lets it read the
        // content URI built below.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容7.0
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.parse("file://" + apkPathString), "application/vnd.android.package-archive");
        }else{
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(this, "com.dradatec.haoshua.fileProvider", new File(apkPathString));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the unknown-sources settings request is handled, and only when installAPP stored a
        // path; the installer intent is then rebuilt from the saved path.
        if (requestCode == 1000) {
            //  判断是否获得安装未知应用源的权限
            if (apkPahtStringCopy !=null) {
                Log.e("zztt33","apkPath:"+apkPahtStringCopy);
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //兼容7.0
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                        intent.setDataAndType(Uri.parse("file://" + apkPahtStringCopy), "application/vnd.android.package-archive");

                    }
                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(this, "com.dradatec.haoshua.fileProvider", new File(apkPahtStringCopy));
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    }else{

                        Uri contentUri = FileProvider.getUriForFile(this, "com.dradatec.haoshua.fileProvider", new File(apkPahtStringCopy));
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        Intent callBackIntent = getIntent();

        // The static flag is written on every create, true only when the extra is present and
        // true, so a value left over from an earlier launch is overwritten.
        if(callBackIntent!=null)
        {
            boolean jump_to_merchant_offers_state =  callBackIntent.getBooleanExtra(JUMP_TO_MERCHANT_OFFERS,false);
            if(jump_to_merchant_offers_state)
            {
                MainView.is_jump_to_merchant_offer=true;
            }else{
                MainView.is_jump_to_merchant_offer=false;
            }
        }else{
            MainView.is_jump_to_merchant_offer=false;
        }


        // Must be created before getServiceVersionCode, whose success callback sends message 1 to
        // this handler.
        handler = new MyHandler(this);
        /**
         * 初始化 View
         */
        initView();
        /**
         * 设置服务器和本地版本比较
         */
        getServiceVersionCode();
        /**
         * 获取限时购配置接口
         */
        getLimitBuyJson();
        /**
         * 注册设备识别码
         */
        sendDeviceToken();
        /**
         *  获取视频配置
         */
        getVideoConfig();
        /**
         *  获取畅吃卡跳转链接
         */
        getChangChikaUrl();

        /**
         * 判断是否展示引导页
         */
        SharedPreferences shareToGuide= getSharedPreferences("StartBeginnerGuide", Context.MODE_PRIVATE);
        // Defaults to true, so the guide activity starts on top of this screen whenever the
        // preference has never been written.
        boolean ISStartBeginnerGuide=shareToGuide.getBoolean("ISStartBeginnerGuide",true);

        if (ISStartBeginnerGuide)
        {
            startActivity(new Intent(MainActivity.this,BeginnerGuideActivity.class));

        }

        Log.e("看看在不在主界面","=======主界面显示=====22222");

    }

    /**
     *  获取畅吃卡跳转链接
     */
    private  void  getChangChikaUrl()
    {

        // Catches exceptions thrown while building or starting the request; errors during the
        // request arrive through the callback methods instead.
        try{
            HttpUtils
                    .with(this)
                    .url("https://api.foodhub.example/version/view_jump")
                    .get()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show(""+e.getMessage());

                        }

                        @Override
                        public void onSuccess(String resultJson) {
                            try {
                                JSONObject object = new JSONObject(resultJson);
                                // isNull is true for a missing key or a JSON null, so either case
                                // skips the update without an exception.
                                if (!object.isNull("data")) {

                                    JSONObject data = object.getJSONObject("data");
                                    if (data == null) {
                                        return;
                                    }

                                    // Stops before writing shared static fields once this activity
                                    // is destroyed.
                                    if (getActivityDestoryStatus(MainActivity.this)) {
                                        return;
                                    }
                                    // getString throws JSONException when a key is missing,
                                    // leaving earlier fields already assigned and showing the
                                    // exception message as a toast.
                                    HaoShuaApplication.BUTTON_IMG=data.getString("button_img");
                                    HaoShuaApplication.BANNER_IMG=data.getString("banner_img");
                                    HaoShuaApplication.H5_URL =data.getString("h5_url");
                                    HaoShuaApplication.CARDVOUCHERSELECT=data.getString("cardvoucherselect");
                                    Log.e("获取畅吃卡信息",HaoShuaApplication.BUTTON_IMG+","+HaoShuaApplication.BANNER_IMG+","+HaoShuaApplication.H5_URL+"cardvoucherselect:"+HaoShuaApplication.CARDVOUCHERSELECT);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                HSToastUtil.show(e.getMessage());
                            }
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");
                        }


                        @Override
                        public void onFailResponse(HttpResBean httpResBean) {
                            // Shows the toast on the main thread, because this callback may be
                            // invoked from another thread.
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
                                    // An expired token sends the user to the login screen.
                                    startActivity(new Intent(MainActivity.this, AccountLoginAct.class));
                                }
                            });
                        }
                    });}catch (Exception e)
        {
             e.printStackTrace();
        }
    }

    private void getVideoConfig()
    {

        // Posts with a JSON content type and no body parameters; every failure path only logs, so
        // a failed config request leaves the static fields as they were.
        HttpUtils
                .with(this)
                .url("https://api.foodhub.example/video/video_config")
                .header("Content-Type", "application/json; charset=utf-8")
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        Log.e("读取视频配置", "Error : " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        Log.e("读取视频配置", "onSuccess :" + resultJson);
                        try {
                            JSONObject object = new JSONObject(resultJson);
                            if (!object.isNull("data")) {
                                JSONObject data = object.getJSONObject("data");
                                // Any missing key throws JSONException, and the fields after it
                                // are then left unchanged.
                                int valid_time = data.getInt("valid_time");
                                HaoShuaApplication.miniProgramId = data.getString("miniProgramId");
                                HaoShuaApplication.miniProgramPath = data.getString("miniProgramPath");
                                HaoShuaApplication.valid_time = valid_time;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        Log.e("读取视频配置", "网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        Log.e("读取视频配置", "onFailResponse : " + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        Log.e("读取视频配置", "onTokenLapse");
                    }
                });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not just once, so the bargain flag follows the server while the
        // user returns to this screen.
        getBargainStatus();
        // Set here and cleared in onStop, so the flag is true only between this activity's resume
        // and its stop.
        HaoShuaApplication.isMainView=true;
        Log.e("看看在不在主界面","=======主界面显示=====");

    }

    private void getBargainStatus(){
        Map<String, Object> map = new HashMap<>();
        // The request always asks about activity id 1.
        map.put("activity_id", 1);
        HttpUtils
                .with(this)
                .url("https://api.foodhub.example/bargain/activity_state")
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("MainActivity", "" + e.getMessage());
                    }
         @Override
         public void onSuccess(String resultJson) {
             try {
                 JSONObject object = new JSONObject(resultJson);
                 if (!object.isNull("data")) {
                     JSONObject data = object.getJSONObject("data");
                     if (data != null) {
                         int state = data.getInt("state");
                         Log.e("砍一刀活动", "state:"+state+", 1.活动开启；2.活动关闭");
                         // Only state 1 turns the flag on; a state of 2 or any other value sets it
                         // to false.
                         if (state == 1) {
                             HaoShuaApplication.barginStatu = true;
                         }else
                             HaoShuaApplication.barginStatu = false;
                     }
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
                 HSToastUtil.show(e.getMessage());
             }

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
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(MainActivity.this, AccountLoginAct.class));
                            }
                        });

                    }
                });
    }

    /**
     * 上传设备识别码
     */
    private void sendDeviceToken() {
        // A logged-in user is required because the request carries that user's token.
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            Log.e("发送设备识别码", "状态异常 无法发送");
            return;
        }
        String deviceToken = PushAgent.getInstance(this).getRegistrationId();
        Log.e("发送设备识别码", "设备识别码 ：" + deviceToken);
        // The push registration id can be null before registration completes; nothing is sent in
        // that case.
        if (deviceToken == null) {
            Log.e("发送设备识别码", "设备识别码获取失败");
            return;
        }

        // The user's token goes in a header and the registration id is sent under the imei
        // parameter.
        HttpUtils
                .with(this)
                .url("https://api.foodhub.example/user/commit_imei")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("imei", deviceToken)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        Log.e("发送设备识别码", "onSuccess : " + resultJson);
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    // A failed response and a lapsed token are both ignored here.
                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                    }

                    @Override
                    public void onTokenLapse() {
                    }
                });
    }

    /**
     * 设置服务器和本地版本比较
     * @param versionCodeService
     */
    private void checkVersionCode(int versionCodeService,String versionNameService){

        try {
            // NameNotFoundException cannot normally occur for the app's own package name; it is
            // caught and only printed.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);

            int currentVersionCode = packageInfo.versionCode;
            // Example: server code 12 against local 10 opens the update prompt; server code 10 or
            // lower does nothing.
            if(versionCodeService<=packageInfo.versionCode)
            {
                //当前版本是最新的

            }else {
                // This activity is registered as the install callback, so the APK path reaches
                // installAPP; is_update is passed through unchanged.
                UpdateManager updateManager = new UpdateManager(MainActivity.this);
                updateManager.setIinstallApp(this);
                updateManager.checkUpdateInfo(download_url,"新版本："+versionNameService+"\r\n"+versionDesc, is_update);

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取服务器版本号
     */
    private void getServiceVersionCode(){


        try {
            // Sends the local versionCode along with fixed version and type values; the package
            // lookup sits inside the try because it can throw.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            Map<String, Object> map = new HashMap<>();
            map.put("version", 1);
            map.put("code", packageInfo.versionCode);
            map.put("type", "2");
            HttpUtils
                    .with(this)
                    .url("https://api.foodhub.example/version/index")
                    .post()
                    .addParams(map)
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String resultJson) {
                            try {
                                JSONObject object = new JSONObject(resultJson);
                                if (!object.isNull("data")) {


                                    JSONObject data = object.getJSONObject("data");


                                    if (data == null) {
                                        return;
                                    }

                                    // Prevents writing fields and posting to the handler after the
                                    // activity is destroyed.
                                    if (getActivityDestoryStatus(MainActivity.this)) {
                                        return;
                                    }
                                    // Stored in fields rather than passed directly, because
                                    // MyHandler reads them later when message 1 arrives.
                                    versionCodeService=data.getInt("versionCode");
                                    versionName=data.getString("versionName");
                                    versionDesc=data.getString("versionDesc");
                                    is_update =data.getInt("is_update");
                                    download_url=data.getString("download_url");
                                    Log.e("版本信息","当前版本:"+packageInfo.versionName+",当前版本号："+packageInfo.versionCode+","+"\\r\\n"+"服务器版本:"+versionName+",服务器版本号："+versionCodeService+","+"\\r\\n"+"下载地址："+download_url);
                                   // With an empty download URL no message is posted and no update
                                   // prompt can appear.
                                   if(!TextUtils.isEmpty(download_url)) {
                                       handler.sendEmptyMessage(1);
                                   }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                HSToastUtil.show(e.getMessage());
                            }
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
                                    HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(MainActivity.this, AccountLoginAct.class));
                                }
                            });
                        }
                    });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



    }

    /**
     * 获取限时购配置接口
     */
    private void getLimitBuyJson() {
        // getJsonContent makes a network call, which Android forbids on the main thread, so it
        // runs on a worker thread.
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = HttpUtils.getJsonContent("http://static.foodhub.example/app_config/category_config.json");
                    //获取SharedPreferences对象
                    SharedPreferences sp = getSharedPreferences(CATEGORY_CONFIG_JSON_FILE,
                            MODE_PRIVATE);
                    //存入数据
                    SharedPreferences.Editor editor = sp.edit();
                    // The raw response text is stored unparsed; apply writes to disk
                    // asynchronously.
                    editor.putString(CATEGORY_CONFIG, jsonString);
                    editor.apply();
                } catch (Exception e) {
                    // On any failure the previously stored value in the preferences file is left
                    // as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {


        // The view is created only once; if it already exists it is reused.
        if (view == null) {
            view = ViewCreator.createView(this, MainView.class, null);
        }

        currentView = view;

        // If creation fails, nothing is added and permissions are not requested either.
        if (currentView == null) {
            return;
        }

        ViewGroup parent = findViewById(R.id.main_container);
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        // Refreshed once right after it is attached to the container.
        view.refresh();

        ((ImageView) findViewById(R.id.img_room)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_feed)).setOnClickListener(this);

        // Permissions are requested after the view is attached, so the system dialog appears over
        // the main screen.
        requestPermission();
    }

    private void setAssetPath() {
        // Filters are looked up under a fixed folder inside the cache directory.
        String path = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator
                + "AliyunDemo" + File.separator;
        File out = new File(path);
        File effect = new File(out, "filter");// 滤镜素材目录
        // list() returns null when the folder does not exist or is not a directory; both null and
        // an empty list leave mEffDirs unchanged.
        String[] dirs = effect.list();
        if (dirs == null || dirs.length == 0) {
            return;
        }
        // Example: entries [a, b] give an array of length 3: [null, …/filter/a, …/filter/b], since
        // the pre-increment starts writing at index 1.
        mEffDirs = new String[dirs.length + 1];
        mEffDirs[0] = null;
        int i = 0;
        for (String dir : dirs) {
            mEffDirs[++i] = effect.getPath() + File.separator + dir;
        }
    }

    @Override
    public void onClick(View view) {

        // Starts video recording; a user who is not logged in is sent to the login screen instead.
        if (view.getId()==R.id.ll_camera) {

            if(!AccountManagerNew.getInstance().isUserLogin())
            {
                startActivity(new Intent(this,AccountLoginAct.class));
                return;
            }

            // A second click within 1500 ms is ignored, so the recorder is not opened twice.
            if (FastClickUtil.isFastClickWithTime(1500)) {
                return;
            }
          //计算拍摄视频的时长

           int max_time = 60*1000;
           int min_time = 10*1000;
           UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
            if (userInfo != null ) {

                // Durations from the user profile are in seconds and converted to milliseconds;
                // example: max 30 gives 30000, while 0 keeps the 60000 default.
                if( userInfo.getVideo_max_duration()!=0) {
                    max_time = userInfo.getVideo_max_duration() * 1000;
                }

                if( userInfo.getVideo_min_duration()!=0) {
                    min_time = userInfo.getVideo_min_duration() * 1000;
                }
                Log.e("时长获取","max:"+max_time+", min:"+min_time);
            }


            // The same max and min values feed both the record-duration and the video-duration
            // settings.
            AliyunSnapVideoParam p = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setFilterList(mEffDirs)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                 .setCameraType(CameraType.BACK)
                  .setFlashType(FlashType.ON)
                  .setNeedClip(true)
                   .setMaxDuration(max_time)
                 .setMinDuration(min_time)
                  .setVideoQuality(VideoQuality.SSD)
               .setGop(30)
                  .setVideoBitrate(2048)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
               .setMinVideoDuration(min_time)
            .setMaxVideoDuration(max_time)
               .setMinCropDuration(3000)
               .setFrameRate(30)
                  .setCropMode(VideoDisplayMode.SCALE)
                .build();

            // Hands the recorder the preference key and config name it is given before recording
            // starts.
            AlivcSvideoRecordActivity.setUserKey(AccountManager.USER_IFNO_KEY, getString(R.string.pref_config),1);
            AlivcSvideoRecordActivity.startRecord(this, p, "entrance");
        }
    }

    private void requestPermission() {
        // 判断是否需要检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限
            if (!HSPermissionUtils.hasSelfPermissions(this, permissions1)) {
                HSPermissionUtils.addPermission(this, mPermissionsList, permissions1);
                // Code 4 matches the case in onRequestPermissionsResult that re-checks
                // permissions1.
                if (mPermissionsList.size() > 0) {//有权限没有通过，需要申请
                    requestPermissions(mPermissionsList.toArray(new String[mPermissionsList.size()]), 4);
                }
                return;
            }
        }
    }

    /**
     * Storage read/write and fine location, checked together as one group.
     */
    String[]  permissions1 = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Each case re-checks the permissions instead of reading grantResults, so a permission
        // granted through another path also counts.
        switch (requestCode) {
            case 2:
                if (!HSPermissionUtils.hasSelfPermissions(this,
                        GlobalConstants.ACCESS_FINE_LOCATION_PERMISSION)) {
                    showPermissionTips("无法使用定位功能，请到权限中开启");
                }
                break;
            case 3:
                if (!HSPermissionUtils.hasSelfPermissions(this, permissions1)) {
                    showPermissionTips("无法使用文件读写功能，请到权限中开启");
                }
                break;
            case 4:
                // If any permission in the group is still missing, a dialog leads to the app's
                // settings page.
                if (!HSPermissionUtils.hasSelfPermissions(this, permissions1)) {
                    showPermissionTips("相关权限未开启，使用时请到权限中开启");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's OK button closes it and opens this app's system details page, where the user
     * can grant permissions by hand.
     */
    private void showPermissionTips(String msg) {
        HSPermissionUtils.showMessageOK(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared when the activity is no longer visible; onResume sets it again.
        HaoShuaApplication.isMainView=false;
    }

    /**
     * Static and holding the activity weakly, so a message still in the queue does not keep a
     * finished activity in memory.
     */
    private static class MyHandler extends Handler{
        WeakReference<MainActivity> mWeakReference;
        MyHandler(MainActivity act){

            mWeakReference = new WeakReference<>(act);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MainActivity act = mWeakReference.get();
            if(act!=null){
                if(msg.what==1){
                    // Message 1 is sent only after the server response is parsed; the zero check
                    // also skips the comparison if no version code was received.
                    if(act.versionCodeService!=0){
                        act.checkVersionCode(act.versionCodeService, act.versionName);
                    }

                }
            }
        }
    }
}
