/* Stand-in for Umeng U-Share's UMShareAPI (not served by any registry; a sign-in service): nothing leaves the
   device. getPlatformInfo tells the listener, on the main thread, that the sign-in started and then hands it
   the account that the system properties haoshua.wx.uid, haoshua.wx.name, haoshua.wx.gender and
   haoshua.wx.iconurl describe (as "uid", "name", "gender", "iconurl"); without haoshua.wx.uid there is no
   account to sign in with and it reports an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final String[] KEYS = {"uid", "name", "gender", "iconurl"};
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = new HashMap<>();
        for (String key : KEYS) {
            String value = System.getProperty("haoshua.wx." + key);
            if (value != null) {
                data.put(key, value);
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (TextUtils.isEmpty(data.get("uid"))) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("没有可登录的微信账号"));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }
}
