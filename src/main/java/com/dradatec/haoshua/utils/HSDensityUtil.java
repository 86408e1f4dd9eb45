package com.dradatec.haoshua.utils;

import android.content.res.Resources;

/**
 * Density helpers that need no context: they use the system display metrics.
 */
public class HSDensityUtil {

    public static int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;

    private HSDensityUtil() {
    }

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
