/*
 * Keeps one static context set by setAppContext and builds string lookup, the activity manager and
 * the debuggable check on it; those three call methods on that context, so using them before
 * setAppContext has run throws NullPointerException.
 */
package com.dradatec.haoshua.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application context for code that has no context of its own.
 */
public class GlobalContext {

    private static Context sAppContext;

    private GlobalContext() {
    }

    public static void setAppContext(Context context) {
        sAppContext = context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getString(int resId) {
        return getAppContext().getString(resId);
    }

    public static ActivityManager getActivityManager() {
        return (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static boolean isDebug() {
        return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
