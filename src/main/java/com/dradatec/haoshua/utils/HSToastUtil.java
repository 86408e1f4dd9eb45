/*
 * Shows toasts through a handler bound to the main looper. runOnMain runs the work at once when
 * already on the main thread and posts it otherwise. show uses a short toast. showMyToast keeps a
 * long toast visible for a custom time by showing it again on a timer until the deadline passes.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.dradatec.haoshua.base.GlobalContext;

/**
 * Toasts, shown on the main thread whatever thread asks for them.
 */
public class HSToastUtil {

    /**
     * Shared by runOnMain and by the re-show timer in showMyToast.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * The time a long toast stays up, used as the longest wait between re-shows.
     */
    private static final long TOAST_LONG_MS = 3500;

    private HSToastUtil() {
    }

    public static void show(String msg) {
        show(GlobalContext.getAppContext(), msg);
    }

    public static void show(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows msg at the given gravity for duration milliseconds, re-showing the toast until then.
     */
    public static void showMyToast(final Context context, final String msg, final int gravity, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
                toast.setGravity(gravity, 0, 0);
                // With duration 8000: the first re-show comes after 3500 ms with 4500 left, the
                // next after 3500 ms with 1000 left, and 1000 ms later the toast is cancelled.
                final long end = SystemClock.uptimeMillis() + duration;
                toast.show();
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long left = end - SystemClock.uptimeMillis();
                        if (left <= 0) {
                            toast.cancel();
                            return;
                        }
                        toast.show();
                        sHandler.postDelayed(this, Math.min(left, TOAST_LONG_MS));
                    }
                }, Math.min(duration, TOAST_LONG_MS));
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
