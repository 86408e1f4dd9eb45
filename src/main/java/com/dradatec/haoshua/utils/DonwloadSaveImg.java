/*
 * Writes a bitmap as a full-quality JPEG, named with the current time, into an album folder under
 * the shared Pictures directory. From Android Q on, it inserts a MediaStore row with a relative
 * path and streams the image into it, deleting the row if the write fails. On older versions it
 * writes the file directly and asks the media scanner to index it. Every failure is reported as an
 * IOException.
 */
package com.dradatec.haoshua.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap into the phone's pictures so that it shows in the gallery.
 */
public class DonwloadSaveImg {

    private static final String ALBUM = "haoshua";

    private DonwloadSaveImg() {
    }

    public static void saveFile(Context context, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        String fileName = "haoshua_" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + ALBUM);
            ContentResolver resolver = context.getContentResolver();
            // insert returns null when the row cannot be created, and that case becomes an
            // IOException below.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("cannot create " + fileName);
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    // Removing the row keeps an empty entry from staying in the gallery after a
                    // failed write.
                    resolver.delete(uri, null, null);
                    throw new IOException("cannot write " + fileName);
                }
            }
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM);
            // A false result from mkdirs is treated as an error only because the folder did not
            // exist beforehand.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, fileName);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("cannot write " + file);
                }
            }
            // The scan adds the directly written file to the media store so the gallery lists it.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
    }
}
