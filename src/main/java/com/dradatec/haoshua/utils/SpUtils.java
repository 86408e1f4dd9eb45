/*
 * Singleton wrapper around one private SharedPreferences file that reads and writes booleans.
 * GlobalContext must already hold the application context when getInstance is first called.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradatec.haoshua.base.GlobalContext;

/**
 * The app's own SharedPreferences file.
 */
public class SpUtils {

    private static final String SP_NAME = "haoshua_sp";

    private static volatile SpUtils sInstance;

    private final SharedPreferences mPreferences;

    private SpUtils() {
        mPreferences = GlobalContext.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        // Double-checked locking on the volatile field creates a single instance even when several
        // threads call at once.
        if (sInstance == null) {
            synchronized (SpUtils.class) {
                if (sInstance == null) {
                    sInstance = new SpUtils();
                }
            }
        }
        return sInstance;
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getBoolean already sees the new value.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}
