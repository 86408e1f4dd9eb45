/* Stand-in for the Aliyun short-video SDK's VideoDisplayMode (not served by any registry): how a video fills
   its frame, the constants the app names. */
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    SCALE,
    FILL
}
