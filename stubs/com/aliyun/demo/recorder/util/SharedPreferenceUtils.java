/* Stand-in for the Aliyun short-video demo recorder's SharedPreferenceUtils (not served by any registry): a
   small working replacement written from the app's calls. Keeps strings in one shared-preferences file. */
package com.aliyun.demo.recorder.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    private static final String FILE = "svideo_recorder";

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
