/*
 * Static helper that returns the current display width in pixels, read from the given context's
 * resources.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
