/*
 * Configures Glide for the whole app through the generated module: the memory cache is capped at
 * 20 × 1024 × 1024 = 20,971,520 bytes, and the disk cache sits in the app's internal cache
 * directory.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class HSAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置内存缓存20M
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024))
                //设置磁盘缓存100M
                .setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style module declarations,
     * so this annotated module supplies all of the options.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
