/* Stand-in for the Aliyun short-video demo's svideo common FastClickUtil (not served by any registry): a small
   working replacement written from the app's calls. Tells whether a click follows the last accepted one
   within the given time. */
package com.aliyun.svideo.common.utils;

import android.os.SystemClock;

public class FastClickUtil {

    private static boolean clicked;
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than {@code millis} ms ago; otherwise this click is
     * accepted, remembered, and false is returned.
     */
    public static synchronized boolean isFastClickWithTime(int millis) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < millis) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }
}
