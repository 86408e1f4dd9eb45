/*
 * Lets the gallery picker load its images through the app's image helper: each display request
 * passes the context, path and target view to HSImageUtils.loadCenterCrop.
 */
package com.dradatec.haoshua.utils;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader implements ImageLoader {
    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Activity mActivity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        HSImageUtils.loadCenterCrop(context,path,galleryImageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
