/* Stand-in for the Aliyun short-video SDK's CameraType (not served by any registry): the constant the app
   names. */
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum CameraType {
    BACK
}
