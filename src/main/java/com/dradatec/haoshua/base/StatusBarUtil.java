package com.dradatec.haoshua.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.dradatec.haoshua.utils.HSStatusbarUtils;

/**
 * Status bar colour, transparency and icon colour of an activity.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * A bar of the given colour above the content.
     */
    public static void setColor(Activity activity, int color) {
        HSStatusbarUtils.with(activity).setColor(color).init();
    }

    /**
     * A fully transparent bar with the content drawn under it.
     */
    public static void setTransparent(Activity activity) {
        HSStatusbarUtils.with(activity).init();
    }

    /**
     * Content drawn under a black bar of the given alpha (0 to 255); needOffsetView is unused.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTransparent(activity);
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTransparent(activity);
    }

    /**
     * dark: dark icons and text on a light bar; otherwise white ones.
     */
    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        if (dark) {
            HSStatusbarUtils.statusBarDarkMode(activity);
        } else {
            HSStatusbarUtils.statusBarWhiteLightMode(activity);
        }
    }
}
