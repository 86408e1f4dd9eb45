/*
 * Lets a nine-grid hand image loading to the app: each call puts the image at url into imageView.
 */
package com.dradatec.haoshua.customview.ninegridview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the images of a nine-grid.
 */
public interface INineGridImageLoader {

    void displayNineGridImage(Context context, String url, ImageView imageView);

    void displayNineGridImage(Context context, String url, ImageView imageView, int eventTag, int location);
}
