/*
 * Measures and empties the app's internal cache directory and, only while external storage is
 * mounted, its external cache directory as well. Both public methods walk the directory trees
 * recursively: getFolderSize adds up file lengths, and deleteDirContent deletes children depth
 * first. getFormatSize then turns the byte total into a rounded string with a unit.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches (internal and external cache directories).
 */
public class CleanCacheHelper {

    private CleanCacheHelper() {
    }

    /**
     * The total size of the caches, for example "0K", "512.00KB" or "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        // getFolderSize returns 0 for a null or missing directory, so an absent cache counts as
        // empty.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // For example, 1310720 bytes is 1280 KB, which is at least 1024 KB, so it becomes 1.25 MB
        // and "1.25MB".
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    private static void deleteDirContent(File dir) {
        // A null dir and a failed listing both end here with nothing deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory is emptied first because File.delete removes only empty directories.
                deleteDirContent(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // Anything below 1024 bytes gives "0K". For example, 524288 bytes is 512 KB, which is
        // under one MB, so the result is "512.00KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
