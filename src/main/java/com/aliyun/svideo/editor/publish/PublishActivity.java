/*
 * An Activity subclass whose only shown member, getUser, passes the context to
 * CaipinSelectActivity.getUser and returns its result unchanged.
 */
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.content.Context;

/**
 * 视频发布页。这里只留下 PublishProduct 用到的 getUser。
 */
public class PublishActivity extends Activity {

    /**
     * 从本地配置中读取登录信息，未登录时返回null
     */
    public static UserBean getUser(Context context) {
        return CaipinSelectActivity.getUser(context);
    }
}
