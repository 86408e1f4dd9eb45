package com.aliyun.svideo.editor.editor;

import android.app.Activity;

/**
 * 视频编辑页。这里只留下发布页（PublishProduct）用到的部分：登录用户信息所在的配置文件名和键，
 * 与 AccountManager 写入的位置一致（pref_config 里的 "user-info"）。
 */
public class EditorActivity extends Activity {

    public static final String PRE_FLAG_KEY = "pref_config";
    public static final String USER_INFO_KEY = "user-info";
}
