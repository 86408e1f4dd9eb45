package com.dradatec.haoshua.utils.IO;

import com.aliyun.svideo.common.utils.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IOUtils {

    private IOUtils() {
    }

    /**
     * Closes the stream, ignoring null and any error while closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies src to dest off the main thread, so a large file does not freeze the screen. Then
     * onCopied runs on the main thread, or onFailed when the copy throws.
     */
    public static void copyInBackground(final File src, final File dest, final Runnable onCopied,
                                        final Runnable onFailed) {
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                try (FileInputStream fis = new FileInputStream(src);
                     FileOutputStream fos = new FileOutputStream(dest)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of file, so copying stops when the source is exhausted.
                    while ((len = fis.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(onFailed);
                    return;
                }
                ThreadUtils.runOnUiThread(onCopied);
            }
        });
    }
}
