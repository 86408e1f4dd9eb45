/* Stand-in for GalleryPick's com.yancy.gallerypick.inter.ImageLoader (not served by any registry): a small
   working replacement written from the app's calls. */
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * Draws an image file into a gallery cell. The stand-in picks through the system picker, which draws its own
 * thumbnails, so it never calls this.
 */
public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width,
                      int height);

    void clearMemoryCache();
}
