/* Stand-in for the Aliyun short-video demo's AlivcCommon DensityUtil (not served by any registry): a small
   working replacement written from the app's calls. */
package com.aliyun.common.utils;

import android.content.Context;

public class DensityUtil {

    /** {@code dp} density-independent pixels in pixels of the screen, rounded. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
