/* Stand-in for the Aliyun short-video demo's svideo common DateTimeUtils (not served by any registry): a small
   working replacement written from the app's calls, which use the result in file names. */
package com.aliyun.svideo.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /** The local date and time of {@code millis}, e.g. "2019-12-04-15-30-08". */
    public static String getDateTimeFromMillisecond(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date(millis));
    }
}
