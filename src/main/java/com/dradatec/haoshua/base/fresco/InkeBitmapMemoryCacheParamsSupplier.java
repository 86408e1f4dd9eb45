/*
 * Supplies Fresco's bitmap memory-cache limits. The size depends on the Android version and the
 * app's memory class. The cache holds at most 1024 entries, with no practical limit on eviction
 * queue or single entry size. The size is recomputed on each get call and logged in debug builds.
 */
package com.dradatec.haoshua.base.fresco;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.dradatec.haoshua.base.GlobalContext;

/**
 * Fresco 位图内存缓存配置，按系统版本和应用可用内存决定最大缓存大小
 */
class InkeBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private static final int MAX_CACHE_ENTRIES = 1024;
    /**
     * Integer.MAX_VALUE here and in the next two limits leaves them effectively unbounded.
     */
    private static final int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;
    private static final int MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;
    private static final int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;
    private final ActivityManager mActivityManager;

    InkeBitmapMemoryCacheParamsSupplier(ActivityManager mActivityManager) {
        this.mActivityManager = mActivityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxCacheSize = getMaxCacheSize();
        if(GlobalContext.isDebug()) {
            Log.e("BitmapMemoryCache", "maxCacheSize = " + maxCacheSize);
        }
        return new MemoryCacheParams(maxCacheSize,
                MAX_CACHE_ENTRIES,
                MAX_EVICTION_QUEUE_SIZE,
                MAX_EVICTION_QUEUE_ENTRIES,
                MAX_CACHE_ENTRY_SIZE);
    }

    /** 最大缓存图片大小 */
    private int getMaxCacheSize() {

        // API26及以上固定为200M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return 200 * ByteConstants.MB;
        }

        // Memory cache is expressed in Bytes
        final int maxMemory = Math.min(mActivityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);

        // Memory class 24 gives a 4 MB cache and 48 gives 6 MB. 192 gives 201,326,592 bytes; one
        // fifth is 40,265,318, below the 50 MB cap. The cap is reached from 250 MB up.
        if (maxMemory < 32 * ByteConstants.MB) {
            // 我们就给个4M的缓存
            return 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            // 给6M的缓存
            return 6 * ByteConstants.MB;
        } else {
            // 取可用内存的1/5，不超过50M
            return Math.min(50 * ByteConstants.MB, maxMemory / 5);
        }
    }
}
