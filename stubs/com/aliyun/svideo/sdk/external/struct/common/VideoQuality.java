/* Stand-in for the Aliyun short-video SDK's VideoQuality (not served by any registry): the constants the app
   names. */
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD,
    HD
}
