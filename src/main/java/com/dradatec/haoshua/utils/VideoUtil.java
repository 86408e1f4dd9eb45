/*
 * Queries MediaStore for device videos and maps each row whose file still exists to a
 * LocalVideoModel holding its path and duration. The query sits inside a lazy RxJava Observable,
 * so it runs only when subscribed, and again for each subscription.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.dradatec.haoshua.mynew.bean.LocalVideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Videos stored on the device.
 */
public class VideoUtil {

    private VideoUtil() {
    }

    /**
     * The device's videos, newest first, read off the main thread and delivered on it.
     */
    public static Observable<ArrayList<LocalVideoModel>> getLocalVideoFiles(final Context context) {
        return Observable.fromCallable(new Callable<ArrayList<LocalVideoModel>>() {
            @Override
            public ArrayList<LocalVideoModel> call() {
                ArrayList<LocalVideoModel> videos = new ArrayList<>();
                String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                // Rows come sorted by DATE_ADDED descending, and the list keeps that order.
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                // The resolver can return null; the subscriber then receives an empty list rather
                // than an error.
                if (cursor == null) {
                    return videos;
                }
                try {
                    int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(pathColumn);
                        // Rows with no path, or whose file has been deleted, are skipped, so the
                        // list can be shorter than the cursor.
                        if (path == null || !new File(path).exists()) {
                            continue;
                        }
                        LocalVideoModel model = new LocalVideoModel();
                        model.setVideoPath(path);
                        // MediaStore stores video duration in milliseconds.
                        model.setDuration(cursor.getLong(durationColumn));
                        videos.add(model);
                    }
                } finally {
                    // Closing in finally also covers getColumnIndexOrThrow failing; that exception
                    // then reaches the subscriber's onError.
                    cursor.close();
                }
                return videos;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(context)));
    }
}
