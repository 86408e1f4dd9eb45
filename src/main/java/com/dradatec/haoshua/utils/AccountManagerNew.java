/*
 * Keeps the signed-in UserInfo in memory and as JSON under its own key in the same pref_config
 * file that AccountManager uses. refreshData also writes the login token under "SJ_token" and the
 * video length limits into that file, so readers of those keys see the last refreshed user. The
 * flow matches the older manager: init reads and converts the stored JSON and refreshes;
 * commitLocal saves and refreshes; changeUserName merges fields in memory and rewrites only the
 * token; Logout clears the whole file.
 */
package com.dradatec.haoshua.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.TokenInfo;
import com.dradatec.haoshua.login.bean.UserInfo;

public class AccountManagerNew {
    /**
     * A different key from AccountManager's, so both managers' records can exist side by side in
     * the same file.
     */
    public static String USER_IFNO_KEY = "user-info-new";
    private static AccountManagerNew instance;
    private static SharedPreferences sharedPreferences;

    private UserInfo curruntUser;
    private Context mContext;


    /**
     * 初始化
     */
    public static synchronized void init(Application application) {
        sharedPreferences = application.getSharedPreferences(application.getString(R.string.pref_config), Context.MODE_MULTI_PROCESS);
        instance = new AccountManagerNew(application.getApplicationContext());

    }

    private AccountManagerNew(Context context) {
        mContext = context;
        sharedPreferences = mContext.getSharedPreferences(context.getString(R.string.pref_config), Context.MODE_MULTI_PROCESS);


        // When nothing is stored, "0" is converted; any exception from conversion or from
        // refreshData is caught and printed.
        String afterDecodeStr = sharedPreferences.getString(USER_IFNO_KEY, "0");

        try {
            curruntUser = GsonUtil.GsonToBean(afterDecodeStr, UserInfo.class);

            refreshData(curruntUser);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private AccountManagerNew() {
    }

    /**
     * Writes the token only when it is present and non-empty, and the durations only when both are
     * nonzero, scaled by 1000 (e.g. 3 and 60 become 3000 and 60000); keys that are skipped keep
     * their earlier values. It needs a non-null user and the static preferences set by init or the
     * constructor.
     */
    public void refreshData(UserInfo user) {
        curruntUser = user;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (curruntUser.getTokenInfo() != null && !TextUtils.isEmpty(curruntUser.getTokenInfo().getToken()))
            editor.putString("SJ_token", curruntUser.getTokenInfo().getToken());
        if (curruntUser.getVideo_min_duration() != 0 && curruntUser.getVideo_max_duration() != 0) {
            editor.putInt("video_min_duration", curruntUser.getVideo_min_duration() * 1000);
            editor.putInt("video_max_duration", curruntUser.getVideo_max_duration() * 1000);
            Log.e("视频配置信息", "video_min_duration:" + curruntUser.getVideo_min_duration() + ", video_max_duration:" + curruntUser.getVideo_max_duration());
        }
        Log.e("token_save", "token saved");
        editor.apply();
    }

    /**
     * 获取实例
     */
    public static AccountManagerNew getInstance() {
        if (instance == null) {
            instance = new AccountManagerNew();
        }
        return instance;
    }

    /**
     * Reads the static singleton, so it is false after Logout; true only when a user exists with a
     * non-null user type.
     */
    public boolean isUserLogin() {
        if (AccountManagerNew.instance == null) {
            return false;
        }
        if (AccountManagerNew.instance.getCurruntUser() == null) {
            return false;
        }
        if (AccountManagerNew.instance.getCurruntUser().getUser_type() != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 退出登录
     */
    public void Logout() {
        // Clears every key in pref_config, including SJ_token, the durations and AccountManager's
        // record, since both managers use the same file.
        sharedPreferences.edit().clear().apply();
        instance = null;
        curruntUser = null;
    }

    /**
     * A null argument leaves its field as it is, so changeUserName("a", null, null, null, null,
     * null, null) changes only the nickname. The JSON record is not rewritten, so merged fields
     * stay in memory until commitLocal; the token is always read and saved, so the current user
     * must carry token info.
     */
    public void changeUserName(String usr_name, String gender, String avatar, String about, TokenInfo tokenInfo, String url, String shop_address) {
        if (usr_name != null)
            curruntUser.setNickname(usr_name);
        if (gender != null)
            curruntUser.setGender(gender);
        if (avatar != null)
            curruntUser.setAvatar(avatar);
        if (about != null)
            curruntUser.setAbout(about);
        if (tokenInfo != null)
            curruntUser.setTokenInfo(tokenInfo);
        if (url != null)
            curruntUser.setUrl(url);
        if (shop_address != null)
            curruntUser.setShop_address(shop_address);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SJ_token", curruntUser.getTokenInfo().getToken());
        editor.apply();
    }

    /**
     * True only when the user type string equals "2".
     */
    public boolean isCommerical() {
        if (curruntUser == null) {
            return false;
        }
        if (curruntUser.getUser_type() == null) {
            return false;
        }
        if (curruntUser.getUser_type().equals("2")) {
            return true;
        }
        return false;
    }

    /**
     * Saves the user as JSON, then runs refreshData, which also writes the token and durations; a
     * null user is ignored, and null static preferences are reopened from mContext first.
     */
    public void commitLocal(UserInfo user) {
        if (sharedPreferences != null) {
            if (user != null) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(USER_IFNO_KEY, GsonUtil.GsonString(user));
                editor.apply();
                refreshData(user);
            }
        } else {

            sharedPreferences = mContext.getSharedPreferences(mContext.getString(R.string.pref_config), Context.MODE_MULTI_PROCESS);
            if (user != null) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(USER_IFNO_KEY, GsonUtil.GsonString(user));
                editor.apply();
                refreshData(user);
            }
        }

    }

    public UserInfo getCurruntUser() {
        return curruntUser;
    }

    public void ShowLoginActivity(Context context) {

        Intent intent = new Intent(context, AccountLoginAct.class);
        context.startActivity(intent);
    }
}
