/* Stand-in for Umeng U-Share's UMImage (not served by any registry): an image given by its URL, which the share
   stand-in does not need. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
