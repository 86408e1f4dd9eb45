/*
 * Keeps the signed-in User both in memory and as JSON in the pref_config preferences file, and
 * answers login and account-type checks. init builds the singleton from the Application: the
 * constructor reads the stored JSON, converts it with GsonUtil, and refreshData copies its id,
 * username and nickname into the public account_ fields. commitLocal saves a new User and
 * refreshes those fields the same way, while Logout wipes the preferences file and drops the
 * singleton. If getInstance runs before init, or after Logout, it builds an instance through the
 * no-argument constructor, with no context and the default empty User.
 */
package com.dradatec.haoshua.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.User;

public class AccountManager {
    /**
     * Preference key that holds the User serialized as JSON.
     */
    public static String USER_IFNO_KEY = "user-info";
    private static AccountManager instance;
    /**
     * Static, so every instance shares it; init and the constructor set it, and commitLocal
     * reopens it when it is null.
     */
    static SharedPreferences sharedPreferences;

    private User cur_User;
    /**
     * Stays as this empty User when conversion throws; if GsonToBean returns null instead,
     * refreshData throws on it and the catch leaves this field null.
     */
    private User curruntUser = new User();
    private Context mContext;

    public String account_rong_token;
    public int account_id;
    public String account_header;
    public String account_rong_chartroom;
    public String account_name;
    public String account_nickname;

    private AccountManager() {
    }


    private AccountManager(Context context) {
        mContext = context;
        sharedPreferences = mContext.getSharedPreferences(context.getString(R.string.pref_config), Context.MODE_MULTI_PROCESS);


        // With nothing stored, the text "0" goes to GsonToBean; any exception from conversion or
        // refreshData is caught and printed, so bad stored data doesn't stop construction.
        String afterDecodeStr = sharedPreferences.getString(USER_IFNO_KEY, "0");

        try {
            curruntUser = GsonUtil.GsonToBean(afterDecodeStr, User.class);

            refreshData(curruntUser);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 初始化
     */
    public static synchronized void init(Application application) {
        // The constructor opens the same file again and reassigns this field.
        sharedPreferences = application.getSharedPreferences(application.getString(R.string.pref_config), Context.MODE_MULTI_PROCESS);
        instance = new AccountManager(application.getApplicationContext());

    }

    /**
     * The user must be non-null because its getters are called at once; account_header and the two
     * rong fields are never filled here.
     */
    public void refreshData(User user) {
        curruntUser = user;
        account_id = curruntUser.getUser_id();
        account_name = curruntUser.getUsername();
        account_nickname = curruntUser.getNickname();
    }

    /**
     * 获取实例
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }


    public boolean isUser() {

        return false;
    }

    /**
     * Checks the static singleton rather than this object, so after Logout it returns false even
     * on an old reference; true only when a user exists with a non-null user type.
     */
    public boolean isUserLogin() {
        if (AccountManager.instance == null) {
            return false;
        }
        if (AccountManager.instance.getCurruntUser() == null) {
            return false;
        }
        if (AccountManager.instance.getCurruntUser().getUser_type() != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 是否登录
     *
     * @return 返回结果
     */
    public boolean isLogin() {
        if (AccountManager.instance == null) {
            return false;
        }

        if (AccountManager.instance.getCurruntUser() == null) {
            return false;
        }

        if (AccountManager.instance.getCurruntUser().getUser_type() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 退出登录
     */
    public void Logout() {
        // clear removes every key in the pref_config file, not only USER_IFNO_KEY; with instance
        // set to null, the next getInstance builds a fresh instance with no context unless init
        // runs again.
        sharedPreferences.edit().clear().apply();
        instance = null;
        curruntUser = null;
    }

    /**
     * Changes the nickname in memory only and writes nothing to preferences; it does nothing while
     * sharedPreferences is null.
     */
    public void changeUserName(String usr_name) {
        if (sharedPreferences != null) {

            curruntUser.setNickname(usr_name);
            refreshData(curruntUser);
        }
    }

    /**
     * True only when the user type string equals "2"; a missing user or user type gives false.
     */
    public boolean isCommerical() {
        if (curruntUser == null || curruntUser.getUser_type() == null) {
            return false;
        }
        if (curruntUser.getUser_type().equals("2")) {

            return true;
        }

        return false;
    }

    public void changeHeaderUrl(String url) {
    }

    /**
     * Writes the user as JSON and then refreshes the fields; apply saves asynchronously, and a
     * null user is ignored. When the static preferences are null, they are reopened from mContext
     * before the same write.
     */
    public void commitLocal(User user) {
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

    public User getCurruntUser() {
        return curruntUser;
    }

    /**
     * Starts AccountLoginAct from the caller's context.
     */
    public void ShowLoginActivity(Context context) {

        Intent intent = new Intent(context, AccountLoginAct.class);
        context.startActivity(intent);
    }
}
