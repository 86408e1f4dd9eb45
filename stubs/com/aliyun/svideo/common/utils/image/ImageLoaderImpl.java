/* Stand-in for the Aliyun short-video demo's svideo common image loader (not served by any registry): a small
   working replacement written from the app's calls, handing on to Glide: loadImage gives Glide's request,
   whose into(ImageView) the app calls. */
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoaderImpl {

    public RequestBuilder<Drawable> loadImage(Context context, String url) {
        return Glide.with(context).load(url);
    }
}
