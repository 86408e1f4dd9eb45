/* Stand-in for the Aliyun short-video SDK's VideoCodecs (not served by any registry): the constant the app
   names. */
package com.aliyun.svideo.sdk.external.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
