/*
 * Adapts the nine-grid image loader interface to HSImageUtils, so each grid cell shows its URL
 * center-cropped in the given ImageView.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Context;
import android.widget.ImageView;

import com.dradatec.haoshua.customview.ninegridview.INineGridImageLoader;
import com.dradatec.haoshua.utils.HSImageUtils;

public class GlideImageLoader implements INineGridImageLoader {
    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView) {
        HSImageUtils.loadCenterCrop(context,url,imageView);
    }

    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView, int eventTag, int location) {
        HSImageUtils.loadCenterCrop(context,url,imageView);
    }
}
