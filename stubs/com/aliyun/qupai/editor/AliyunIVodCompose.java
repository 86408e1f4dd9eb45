/* Stand-in for the Aliyun short-video SDK's AliyunIVodCompose (not served by any registry): composes an
   edited project into a video file and uploads files to VOD; AliyunVodCompose implements it. */
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {

    enum AliyunComposeState {
        STATE_IDLE,
        STATE_COMPOSING,
        STATE_IMAGE_UPLOADING,
        STATE_VIDEO_UPLOADING
    }

    interface AliyunIVodUploadCallBack {

        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        void onUploadTokenExpired();
    }

    int init(Context context);

    int compose(String projectPath, String outputPath, AliyunIComposeCallBack callback);

    int cancelCompose();

    void release();
}
