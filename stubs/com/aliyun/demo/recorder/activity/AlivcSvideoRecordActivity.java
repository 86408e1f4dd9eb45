/* Stand-in for the Aliyun short-video demo's recorder screen (not served by any registry; a camera recorder):
   an activity without a view of its own that "records" at once. It writes a small placeholder video and a
   plain cover image under the app's cache directory and hands them on the way the app reads a recording:
   for a product video (setUserKey type 0) it posts a TakeVideoUrlAndFirstImageBean on the default EventBus
   to the screen that started it; otherwise it opens the publish screen with the video path
   ("vidseo_path"), the cover ("path_thumbnail") and the topic set with setTopic, if any. Then it finishes. */
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.editor.custumerSearchselect.TakeVideoUrlAndFirstImageBean;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlivcSvideoRecordActivity extends Activity {

    private static final String TAG = "AlivcSvideoRecord";
    private static final String PUBLISH_ACTIVITY = "com.aliyun.svideo.editor.publish.PublishNewActivity";
    /** The bytes of a placeholder video: an MP4 "ftyp" box and an empty "mdat" box. */
    private static final byte[] PLACEHOLDER_VIDEO = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
            0, 0, 0, 8, 'm', 'd', 'a', 't'
    };

    private static String userKey;
    private static String prefName;
    private static int type;
    private static String topic;

    /** The key and preferences file of the signed-in user, and what the recording is for (0: a product). */
    public static void setUserKey(String key, String preferencesName, int recordType) {
        userKey = key;
        prefName = preferencesName;
        type = recordType;
    }

    public static void setTopic(String recordTopic) {
        topic = recordTopic;
    }

    /** Opens the recorder; the stand-in has no camera settings to apply. */
    public static void startRecord(Context context, AliyunSnapVideoParam snapParam, String entrance) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(StorageUtils.getCacheDirectory(this), "record");
        String name = "record-" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        try {
            write(video, cover);
        } catch (IOException e) {
            Log.e(TAG, "recording failed", e);
            finish();
            return;
        }
        Log.d(TAG, "recorded " + video + " for " + prefName + "/" + userKey);
        if (type == 0) {
            TakeVideoUrlAndFirstImageBean bean = new TakeVideoUrlAndFirstImageBean();
            bean.setVideo_path(video.getAbsolutePath());
            bean.setFirst_image_path(cover.getAbsolutePath());
            EventBus.getDefault().post(bean);
        } else {
            Intent intent = new Intent().setClassName(this, PUBLISH_ACTIVITY);
            intent.putExtra("vidseo_path", video.getAbsolutePath());
            intent.putExtra("path_thumbnail", cover.getAbsolutePath());
            if (topic != null) {
                intent.putExtra("topic", topic);
            }
            startActivity(intent);
        }
        topic = null;
        finish();
    }

    private static void write(File video, File cover) throws IOException {
        File dir = video.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(video);
        try {
            out.write(PLACEHOLDER_VIDEO);
        } finally {
            out.close();
        }
        Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        out = new FileOutputStream(cover);
        try {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            frame.recycle();
        }
    }
}
