/*
 * Shows the settings screen. It fills in the app version and cache size once in onCreate, and on
 * every onResume asks the server for the logged-in user's profile. It shows the returned id and
 * avatar, then saves the profile locally with the current token attached. Clicks go through one
 * onClick switch to go back, open the profile editor or account screen, clear the cache after a
 * confirmation dialog, or log out. Logging out clears both account managers, opens the login
 * screen, closes this one and posts a SelectBottomBean event on the default EventBus.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.bumptech.glide.Glide;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.alertview.AlertView;
import com.dradatec.haoshua.customview.alertview.OnItemClickListener;
import com.dradatec.haoshua.home.bean.SelectBottomBean;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.TokenInfo;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.EditDataActivity;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CleanCacheHelper;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingActivity extends HSBaseActivity implements View.OnClickListener, OnHttpListener {

    /**
     * tv_dateCount holds the cache size text and is refreshed after clearing; tv_haoshua_Id and
     * imgHeader are filled only by the profile response.
     */
    private TextView tv_version, tv_main_title, tv_dateCount, tv_right, tv_haoshua_Id;
    private LinearLayout ll_clean_catch, ll_account_and_safe, ll_contact, ll_protocal;
    private ImageView img_back;
    private Button btnEdit;
    private Button btnLogout;
    private CircleImageView imgHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_setting);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_main_title.setText("设置");
        tv_dateCount = (TextView) findViewById(R.id.tv_DateCount);
        // The cache size is read once here and is only updated again after the user confirms
        // clearing.
        tv_dateCount.setText(CleanCacheHelper.getTotalCacheSize(this));
        tv_right = findViewById(R.id.tv_right);
        // The shared title bar's right-hand action is not used on this screen.
        tv_right.setVisibility(View.GONE);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        ll_clean_catch = findViewById(R.id.ll_clean_catch);
        ll_clean_catch.setOnClickListener(this);

        btnLogout = findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);

        btnEdit = findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(this);
        tv_haoshua_Id = findViewById(R.id.tv_haoshua_id);

        imgHeader = findViewById(R.id.iv_header);

        ll_account_and_safe = findViewById(R.id.ll_account_and_safe);
        ll_account_and_safe.setOnClickListener(this);
        tv_version = (TextView) findViewById(R.id.tv_version);
        // Reads this app's own version name. If it is empty, the layout's default text is kept; a
        // NameNotFoundException is only printed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            if (!TextUtils.isEmpty(versionName))
                tv_version.setText("美味  v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Profile loading runs on every resume rather than once, so changes made on screens opened
        // from here are fetched again when the user returns.
        initData();
    }

    private void initData() {
        // Without a logged-in user there is no token to send, so no request is made and the header
        // fields keep their layout defaults.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            return;
        }


        TokenInfo tokenInfo = AccountManagerNew.getInstance().getCurruntUser().getTokenInfo();

        // Sends the token in a "token" header of a POST with no body parameters.
        HttpUtils.with(this).url("https://api.foodapp.example/user/get_my_info")
                .header("token", tokenInfo.getToken()).post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("" + e.getMessage());
                Log.e("SettingActivity", "NewInterface 获取个人信息 onError : " + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Log.e("SettingActivity", "NewInterface 获取个人信息 onSuccess : " + result);
                try {
                    // getJSONObject throws when "data" is missing or not an object; that lands in
                    // the catch below and leaves the screen unchanged.
                    JSONObject object = new JSONObject(result).getJSONObject("data");
                    if (object == null) return;
                    UserInfo userInfo = GsonUtil.GsonToBean(object.toString(), UserInfo.class);
                    // View updates are wrapped in ThreadUtils.runOnUiThread so the views are
                    // touched from the main thread, whichever thread delivers onSuccess.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initLoadPersonalInformation(
                                    userInfo.getNickname(),
                                    userInfo.getHaoshua_id(),
                                    userInfo.getAbout(),
                                    userInfo.getAvatar(),
                                    userInfo.getMy_concern_count(),
                                    userInfo.getMy_fans_count(),
                                    userInfo.getBe_praised_count());
                        }
                    });

                    //把当前的 token 信息写回用户信息后保存到本地
                    if (userInfo != null) {
                        // The saved record takes its token from the session read before the
                        // request, so the token is kept even though the parsed profile is built
                        // only from "data".
                        userInfo.setTokenInfo(tokenInfo);
                        AccountManagerNew.getInstance().commitLocal(userInfo);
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
            public void onFailResponse(HttpResBean bean) {
                HSToastUtil.show("服务器异常");
                Log.e("SettingActivity", "new Interface 获取个人信息 onFailResponse : " + bean.getMsg());
            }

            @Override
            public void onTokenLapse() {
                // On an expired token the login screen is opened on top; this activity is not
                // finished.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SettingActivity.this, AccountLoginAct.class);
                        startActivity(intent);
                    }
                });
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imgHeader != null) {
            // Clears any Glide load or image held for the avatar view. The application context is
            // used so the request manager is not tied to this finishing activity.
            Glide.with(getApplication()).clear(imgHeader);
        }
    }


    /**
     * An empty or null avatar URL shows default_photo, which also replaces an avatar loaded on an
     * earlier resume.
     */
    private void initLoadPersonalInformation(String name, String haoshua_id, String desc, String faceUrl, int myconcert, int fans, int thumbs) {
        tv_haoshua_Id.setText(haoshua_id);
        if (!TextUtils.isEmpty(faceUrl)) {
            HSImageUtils.loadCenterCrop(this, faceUrl, imgHeader);
        } else {
            imgHeader.setImageResource(R.drawable.default_photo);
        }
    }

    @Override
    public void startHttp() {

    }

    @Override
    public void stopHttp() {
    }

    @Override
    public void onClick(View v) {

        // Each clickable view set up in onCreate has a case here; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_logout:  //退出登录
                loginout();
                break;
            case R.id.btn_edit:
                startActivity(new Intent(SettingActivity.this, EditDataActivity.class));
                break;
            case R.id.ll_clean_catch:
                // The dialog shows the current cache size in its message. Position 0 is the first
                // button, "确认", so only that choice clears the cache and refreshes tv_dateCount;
                // "取消" at position 1 does nothing here.
                AlertView mAlertView = new AlertView("提示", "是否清除" + CleanCacheHelper.getTotalCacheSize(this) + "缓存", null, new String[]{"确认", "取消"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            CleanCacheHelper.clearAllCache(SettingActivity.this);
                            tv_dateCount.setText(CleanCacheHelper.getTotalCacheSize(SettingActivity.this));
                        }
                    }
                });
                mAlertView.show();
                break;
            case R.id.ll_account_and_safe:
                Intent info_update_note = new Intent(SettingActivity.this, AccountSafeActivity.class);
                startActivity(info_update_note);
                break;
            default:
                break;
        }

    }

    /**
     * Reads the token from the current user; the logout steps run only when that token is non-null
     * and non-empty.
     */
    private void loginout() {
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user != null) {
            String cur_Token = user.getTokenInfo().getToken();
            Log.e("账户注销", "cur_Token: <hidden>");
            if (cur_Token == null || cur_Token.equals("") || cur_Token.length() <= 0) {


            } else {    //正常退出 账户注销
                AccountManager.getInstance().Logout();
                AccountManagerNew.getInstance().Logout();
                Intent account = new Intent(SettingActivity.this, AccountLoginAct.class);
                startActivity(account);
                finish();
                // The static flag on HaoShuaApplication is reset and the event is posted after
                // finish(). Both still run, because finish only schedules the activity's teardown
                // and does not stop this method.
                HaoShuaApplication.isShowMeishiDuiHuan = false;
                EventBus.getDefault().post(new SelectBottomBean());
            }
        }
    }

}
