package com.dradatec.haoshua.utils.storage;

import android.content.Context;
import android.os.Environment;

import com.dradatec.haoshua.base.GlobalContext;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's cache directory (external when mounted), ending with a separator.
     */
    public static String getIngkeePath() {
        Context context = GlobalContext.getAppContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
