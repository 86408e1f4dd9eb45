/* Stand-in for the Aliyun short-video demo's svideo common ToastUtils (not served by any registry): a small
   working replacement written from the app's calls. Shows a short toast, from any thread. */
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable toast = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            ThreadUtils.runOnUiThread(toast);
        }
    }

    public static void show(Context context, int resId) {
        show(context, context.getText(resId));
    }
}
