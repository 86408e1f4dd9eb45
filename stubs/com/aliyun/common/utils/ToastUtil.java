/* Stand-in for the Aliyun short-video demo's AlivcCommon ToastUtil (not served by any registry): a small
   working replacement written from the app's calls. Shows a short toast, from any thread. */
package com.aliyun.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String message = text;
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
}
