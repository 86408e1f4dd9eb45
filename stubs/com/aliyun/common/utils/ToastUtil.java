/* Stand-in for the Aliyun short-video demo's AlivcCommon ToastUtil (not served by any registry): a small
   working replacement written from the app's calls. Shows a short toast, from any thread, through the svideo
   ToastUtils stand-in. */
package com.aliyun.common.utils;

import android.content.Context;

import com.aliyun.svideo.common.utils.ToastUtils;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
