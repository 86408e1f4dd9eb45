package com.dradatec.haoshua.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode.
 * <p>
 * {@code with(activity).init()} makes the bar transparent with the content drawn under it (the
 * screens add {@link #getStatusBarHeight(Context)} to their top margins);
 * {@code with(activity).setColor(color).init()} gives the bar that colour above the content.
 */
public class HSStatusbarUtils {

    private final Activity mActivity;
    private Integer mColor;

    private HSStatusbarUtils(Activity activity) {
        mActivity = activity;
    }

    public static HSStatusbarUtils with(Activity activity) {
        return new HSStatusbarUtils(activity);
    }

    public HSStatusbarUtils setColor(int color) {
        mColor = color;
        return this;
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (mColor == null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            window.setStatusBarColor(mColor);
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * White status bar icons and text, for dark screens.
     */
    public static void statusBarWhiteLightMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * Dark status bar icons and text, for light screens.
     */
    public static void statusBarDarkMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    private static void setLightStatusBar(Activity activity, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
