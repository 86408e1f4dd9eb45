package com.dradatec.haoshua.base;

import android.os.Build;

/**
 * Checks of the running Android version.
 */
public class AndroidVersion {

    public static final boolean AT_LEASET_14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    private AndroidVersion() {
    }
}
