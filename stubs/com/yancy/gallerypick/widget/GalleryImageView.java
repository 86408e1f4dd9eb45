/* Stand-in for GalleryPick's com.yancy.gallerypick.widget.GalleryImageView (not served by any registry): a small
   working replacement written from the app's calls: the image view an ImageLoader draws into. */
package com.yancy.gallerypick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalleryImageView extends ImageView {

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
