/* Stand-in for the Aliyun short-video demo's svideo common image loader (not served by any registry): a small
   working replacement written from the app's calls, handing on to Glide. */
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderImpl {

    private Context context;
    private String url;

    public ImageLoaderImpl loadImage(Context context, String url) {
        this.context = context;
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
