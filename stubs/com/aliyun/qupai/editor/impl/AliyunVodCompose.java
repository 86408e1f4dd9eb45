/* Stand-in for the Aliyun short-video SDK's AliyunVodCompose (not served by any registry; the VOD upload
   service and the video composer). An upload of a file that exists sends it with an HTTP PUT when its upload
   address is an http(s) URL (as the backend replacement gives), reports its progress in steps and then success;
   one of a missing file, to an address that is not a URL, or one that the address refuses, reports failure. Nothing else leaves the device. A compose of a project that
   exists writes a small placeholder video at the output path and reports its progress and completion. Every
   callback comes on the main thread, one step per message, and the state (image or video upload) stays
   until the next upload starts, as the app reads it in its callbacks. */
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AliyunVodCompose implements AliyunIVodCompose {

    private static final int STEPS = 4;
    /** The bytes of a placeholder video: an MP4 "ftyp" box and an empty "mdat" box. */
    private static final byte[] PLACEHOLDER_VIDEO = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
            0, 0, 0, 8, 'm', 'd', 'a', 't'
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private AliyunComposeState state = AliyunComposeState.STATE_IDLE;
    private Runnable step;
    private boolean paused;

    @Override
    public int init(Context context) {
        return 0;
    }

    public AliyunComposeState getState() {
        return state;
    }

    @Override
    public int compose(String projectPath, final String outputPath, final AliyunIComposeCallBack callback) {
        if (TextUtils.isEmpty(outputPath) || callback == null) {
            return -1;
        }
        cancel();
        state = AliyunComposeState.STATE_COMPOSING;
        if (projectPath == null || !new File(projectPath).isFile()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    state = AliyunComposeState.STATE_IDLE;
                    callback.onComposeError(-1);
                }
            });
            return 0;
        }
        start(new Progress() {
            @Override
            void at(int done) {
                callback.onComposeProgress(done * 100 / STEPS);
            }

            @Override
            void end() {
                state = AliyunComposeState.STATE_IDLE;
                try {
                    File out = new File(outputPath);
                    if (out.getParentFile() != null) {
                        out.getParentFile().mkdirs();
                    }
                    FileOutputStream stream = new FileOutputStream(out);
                    try {
                        stream.write(PLACEHOLDER_VIDEO);
                    } finally {
                        stream.close();
                    }
                } catch (IOException e) {
                    callback.onComposeError(-2);
                    return;
                }
                callback.onComposeCompleted();
            }
        });
        return 0;
    }

    @Override
    public int cancelCompose() {
        if (state == AliyunComposeState.STATE_COMPOSING) {
            cancel();
            state = AliyunComposeState.STATE_IDLE;
        }
        return 0;
    }

    public int uploadImageWithVod(String imagePath, String uploadAddress, String uploadAuth,
                                  AliyunIVodUploadCallBack callback) {
        return upload(AliyunComposeState.STATE_IMAGE_UPLOADING, imagePath, uploadAddress, callback);
    }

    public int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth,
                                  AliyunIVodUploadCallBack callback) {
        return upload(AliyunComposeState.STATE_VIDEO_UPLOADING, videoPath, uploadAddress, callback);
    }

    public void pauseUpload() {
        paused = true;
    }

    public void resumeUpload() {
        paused = false;
        if (step != null) {
            main.removeCallbacks(step);
            main.post(step);
        }
    }

    public void cancelUpload() {
        if (state == AliyunComposeState.STATE_IMAGE_UPLOADING || state == AliyunComposeState.STATE_VIDEO_UPLOADING) {
            cancel();
            state = AliyunComposeState.STATE_IDLE;
        }
    }

    @Override
    public void release() {
        cancel();
        state = AliyunComposeState.STATE_IDLE;
    }

    private int upload(final AliyunComposeState uploading, String path, final String address,
                       final AliyunIVodUploadCallBack callback) {
        if (TextUtils.isEmpty(path) || callback == null) {
            return -1;
        }
        cancel();
        state = uploading;
        final File file = new File(path);
        final long total = file.length();
        final Progress progress = new Progress() {
            @Override
            void at(int done) {
                callback.onUploadProgress(total * done / STEPS, total);
            }

            @Override
            void end() {
                callback.onUploadSucceed();
            }
        };
        if (!file.isFile()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadFailed("FileNotExist", "The file does not exist: " + file);
                }
            });
        } else if (address != null && address.matches("https?://.*")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String error = put(file, address);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (state != uploading) {
                                return;
                            }
                            if (error == null) {
                                start(progress);
                            } else {
                                callback.onUploadFailed("UploadFailed", error);
                            }
                        }
                    });
                }
            }, "vod-upload").start();
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadFailed("UploadFailed", "Not an upload URL: " + address);
                }
            });
        }
        return 0;
    }

    /** Sends the file to the URL; null when it was taken, else why not. */
    private static String put(File file, String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            return status / 100 == 2 ? null : "HTTP " + status;
        } catch (IOException e) {
            return String.valueOf(e);
        }
    }

    /** What a job does after each of its steps and at its end. */
    private abstract static class Progress {

        abstract void at(int done);

        abstract void end();
    }

    /** Runs a job of STEPS steps on the main thread, one per message, held while paused. */
    private void start(final Progress progress) {
        paused = false;
        step = new Runnable() {
            private int done;

            @Override
            public void run() {
                if (paused || step != this) {
                    return;
                }
                if (done < STEPS) {
                    done++;
                    progress.at(done);
                    if (step == this) {
                        main.post(this);
                    }
                } else {
                    step = null;
                    progress.end();
                }
            }
        };
        main.post(step);
    }

    private void cancel() {
        main.removeCallbacksAndMessages(null);
        step = null;
        paused = false;
    }
}
