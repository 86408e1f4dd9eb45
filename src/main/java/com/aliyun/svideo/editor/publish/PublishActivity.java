package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.svideo.editor.R;
import com.google.gson.Gson;

/**
 * 视频发布页。这里只留下 PublishProduct 用到的 getUser。
 */
public class PublishActivity extends Activity {

    private static final String USER_IFNO_KEY = "user-info";

    /**
     * 从本地配置中读取登录信息，未登录时返回null
     */
    public static UserBean getUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.pref_config),
                Context.MODE_MULTI_PROCESS);
        String data = sharedPreferences.getString(USER_IFNO_KEY, "0");
        if (data.equals("0")) {
            return null;
        }
        return new Gson().fromJson(data, UserBean.class);
    }
}
