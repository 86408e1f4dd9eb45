/*
 * Configures and starts Fresco. Image requests go through an OkHttp fetcher that adds the
 * Inke-Info header. The pipeline uses a memory cache sized per device, RGB_565 bitmaps,
 * downsampling and a custom executor supplier. There are two disk caches under the app's storage
 * path. A trim registry also receives the system's low-memory callbacks. initialize must run
 * before Fresco is used; getImagePipelineConfig returns an unbuilt builder.
 */
package com.dradatec.haoshua.base.fresco;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.okkHttp.OkHttpClientManager;
import com.dradatec.haoshua.utils.storage.StorageUtils;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FrescoInitialize {

    private FrescoInitialize() {
    }

    static void initialize(Context context) {
        Fresco.initialize(context, getImagePipelineConfig(context).build());
    }
    public static ImagePipelineConfig.Builder getImagePipelineConfig(Context context) {
        FrescoMemoryTrimmable frescoMemoryTrimmable = new FrescoMemoryTrimmable();
        // The same object is both Fresco's trim registry and a system callback receiver, so
        // onLowMemory reaches every trimmable Fresco registers. Each call registers a new callback
        // object.
        context.registerComponentCallbacks(frescoMemoryTrimmable);
        // The client comes from OkHttpClientManager, so image loads share that client's
        // configuration.
        return IKOkHttpImagePipelineConfigFactory.newBuilder(context,OkHttpClientManager.getClient())

                .setBitmapMemoryCacheParamsSupplier(new InkeBitmapMemoryCacheParamsSupplier(
                        GlobalContext.getActivityManager()))

                .setBitmapsConfig(getBitmapConfig())

                .setDownsampleEnabled(true)

                .setExecutorSupplier(new InkeCustomFrescoExecutorSupplier())
                .setMainDiskCacheConfig(getMainDiskCacheConfig())
                .setSmallImageDiskCacheConfig(getSmallImageDiskCacheConfig())
                .setMemoryTrimmableRegistry(frescoMemoryTrimmable);
    }

    private static final String IMAGE_CACHE_DIRECTORY_NAME = "fresco";
    /**
     * The folder created here is path plus name with no separator, while the cache uses name as a
     * subdirectory of path. They match only when the storage path ends with a separator.
     */
    private static DiskCacheConfig getMainDiskCacheConfig() {
        String path = StorageUtils.getIngkeePath();
        File folder = new File(path+IMAGE_CACHE_DIRECTORY_NAME);
        if(!folder.exists()){
            folder.mkdirs();
        }
        // Limits are 40 MB normally, 20 MB on low disk space and 10 MB on very low. With
        // ByteConstants.MB at 1,048,576, 40 MB is 41,943,040 bytes.
        return DiskCacheConfig.newBuilder(GlobalContext.getAppContext())
                .setBaseDirectoryPath(new File(path))
                .setBaseDirectoryName(IMAGE_CACHE_DIRECTORY_NAME)
                .setMaxCacheSize(40 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(20 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * ByteConstants.MB)
                .setVersion(0)
                .build();
    }

    private static Bitmap.Config getBitmapConfig(){
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving decoded bitmap
        // memory and dropping alpha.
        return Bitmap.Config.RGB_565;
    }

    private static final String IMAGE_SMALL_CACHE_DIRECTORY_NAME = "fresco_small";
    /**
     * Same limits as the main cache, but in its own folder, used for images the pipeline classes
     * as small.
     */
    private static DiskCacheConfig getSmallImageDiskCacheConfig() {
        String path = StorageUtils.getIngkeePath();
        File folder = new File(path+IMAGE_SMALL_CACHE_DIRECTORY_NAME);
        if(!folder.exists()){
            folder.mkdirs();
        }
        return DiskCacheConfig.newBuilder(GlobalContext.getAppContext())
                .setBaseDirectoryPath(new File(path))
                .setBaseDirectoryName(IMAGE_SMALL_CACHE_DIRECTORY_NAME)
                .setMaxCacheSize(40 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(20 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * ByteConstants.MB)
                .setVersion(0)
                .build();
    }

    private static class IKOkHttpImagePipelineConfigFactory {
        static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
            // Only the network fetcher changes here; the other settings are chained onto this
            // builder by getImagePipelineConfig.
            return ImagePipelineConfig.newBuilder(context)
                    .setNetworkFetcher(new FrescoInitialize.IKOkHttpNetworkFetcher(client));
        }
    }

    /**
     * Overrides only request dispatch, so headers are the only thing it changes.
     */
    private static class IKOkHttpNetworkFetcher extends OkHttpNetworkFetcher {
        private FetcherHeaderUtil fetcherHeaderUtil = FetcherHeaderUtil.getInstance();

        IKOkHttpNetworkFetcher(OkHttpClient client) {
            super(client);
        }

        @Override
        protected void fetchWithRequest(OkHttpNetworkFetcher.OkHttpNetworkFetchState fetchState,
                                        NetworkFetcher.Callback callback, Request request) {
            // The local request is replaced before super is called, so the headered copy is the
            // one sent.
            request = this.fetcherHeaderUtil.process(request);
            super.fetchWithRequest(fetchState, callback, request);
        }
    }
}
