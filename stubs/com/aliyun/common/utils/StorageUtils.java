/* Stand-in for the Aliyun short-video demo's AlivcCommon StorageUtils (not served by any registry): a small
   working replacement written from the app's calls. */
package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's external cache directory, or its internal one when there is no external storage. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
