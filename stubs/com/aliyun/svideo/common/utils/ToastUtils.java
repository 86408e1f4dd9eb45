/* Stand-in for the Aliyun short-video demo's svideo common ToastUtils (not served by any registry): a small
   working replacement written from the app's calls. Shows a short toast, from any thread. */
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final CharSequence message = text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(Context context, int resId) {
        show(context, context.getText(resId));
    }
}
