/* Stand-in for Umeng U-Share's UMVideo (not served by any registry): a video to share. */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
