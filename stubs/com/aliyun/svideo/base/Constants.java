/* Stand-in for the Aliyun short-video demo's svideo base Constants (not served by any registry): the output
   directory that the app's compose and copy steps write videos into. It is the app's cache directory on a
   device (Android points java.io.tmpdir there) and the temporary directory elsewhere. */
package com.aliyun.svideo.base;

import java.io.File;

public class Constants {

    public static class SDCardConstants {

        public static final String OUTPUT_PATH_DIR =
                System.getProperty("java.io.tmpdir") + File.separator + "AliyunDemo" + File.separator;
    }
}
