/* Stand-in for the Aliyun short-video SDK's AliyunThumbnailFetcherFactory (not served by any registry; a video
   renderer): the fetcher it makes hands back, on the main thread, the frame that Android's
   MediaMetadataRetriever reads from the video at the asked time, scaled to the set size, or a plain dark
   frame of that size when the file has none (as the recorder stand-in's files do). */
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public class AliyunThumbnailFetcherFactory {

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    private static class Fetcher implements AliyunIThumbnailFetcher {

        private final Handler main = new Handler(Looper.getMainLooper());
        private String path;
        private int width = 360;
        private int height = 640;

        @Override
        public int addVideoSource(String path, long startTime, long endTime, long overlapTime) {
            this.path = path;
            return 0;
        }

        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode,
                                 int cacheSize) {
            if (width > 0 && height > 0) {
                this.width = width;
                this.height = height;
            }
            return 0;
        }

        @Override
        public int requestThumbnailImage(long[] times, final OnThumbnailCompletion callback) {
            if (path == null || times == null || callback == null) {
                return -1;
            }
            for (final long time : times) {
                final Bitmap frame = frameAt(time);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onThumbnailReady(frame, time);
                    }
                });
            }
            return 0;
        }

        @Override
        public void release() {
            main.removeCallbacksAndMessages(null);
            path = null;
        }

        private Bitmap frameAt(long timeMs) {
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                frame = retriever.getFrameAtTime(timeMs * 1000);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
            if (frame == null) {
                frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.DKGRAY);
                return frame;
            }
            return Bitmap.createScaledBitmap(frame, width, height, true);
        }
    }
}
