/*
 * Loads images into views in two ways: a two-pass BitmapFactory decode of a raw resource for a
 * downsampled bitmap, and a set of Glide helpers. Each Glide helper builds its own RequestOptions
 * with a scale mode, a disk-cache rule and placeholder or error drawables, then starts the request
 * with the given context. Every Glide helper uses the same grey colour resource for failed loads;
 * they differ only in scale mode, placeholder and whether a null view is tolerated.
 */
package com.dradatec.haoshua.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dradatec.haoshua.R;

public class HSImageUtils {

    /**
     * Returns a bitmap decoded at 1/sampleSize of the resource's width and height, or null if any
     * step throws. For example, sampleSize 2 on a 1000x800 image gives 500x400. Pixels are always
     * requested as RGB_565, whatever config is passed.
     */
    public static Bitmap getConfigBitmap(Context context, int resId, Bitmap.Config config, int sampleSize) {
        try {
            Bitmap bitmapOrg;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565; // 默认是ARGB_8888
            options.inSampleSize = sampleSize;  // 缩放比例
            // The bounds pass only fills options.outWidth and options.outHeight, and its returned
            // bitmap is null.
            options.inJustDecodeBounds = true;
            // The stream is opened once per pass because the first decode reads it to the end.
            try (InputStream in = context.getResources().openRawResource(resId)) {
                bitmapOrg = BitmapFactory.decodeStream(in, null, options);
            }
            //这一步是必须的
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getResources().openRawResource(resId)) {
                // The second pass reuses the same options, so the sample size and pixel format
                // carry over.
                bitmapOrg = BitmapFactory.decodeStream(in, null, options);
            }

            return bitmapOrg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The null check makes a missing view a silent no-op. RESOURCE caches the decoded, cropped
     * result rather than the source bytes.
     */
    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.color9999)
                .error(R.color.color9999);
        if (imageView != null) {
            // Clears the view's plain tag before Glide binds the request to the view.
            imageView.setTag(null);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Same as loadCenterCrop but with no placeholder, so only a failed load shows the grey colour.
     */
    public static void loadCenterCropWithBigErrorImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.color.color9999);
        if (imageView != null) {
            imageView.setTag(null);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Unlike the two methods above, there is no null check, so imageView must not be null.
     * defualtImage is a drawable resource id shown while loading.
     */
    public static void loadCenterCropWithDefualtImage(Context context, String url, ImageView imageView, int defualtImage) {
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(defualtImage)
                .error(R.color.color9999);
        imageView.setTag(null);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Here url is a resource id, so Glide loads a local resource. imageView must not be null.
     */
    public static void loadRes(Context context, int url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.color9999)
                .error(R.color.color9999);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Tied to the activity's lifecycle. It shows R.drawable.ic_avater while loading and is cropped
     * to fill the view.
     */
    public static void load(Activity activity, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_avater)
                .error(R.color.color9999);
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * fitCenter scales the whole image to fit inside the view without cropping.
     */
    public static void loadFitCenter(Activity activity, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.color9999)
                .error(R.color.color9999);
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Takes any model Glide accepts, such as a string, Uri or File, for an AppCompatImageView.
     */
    public static void loadFitCenter(Context context, Object url, AppCompatImageView imageView) {
        RequestOptions options = new RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.color9999)
                .error(R.color.color9999);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadFitCenter(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.color9999)
                .error(R.color.color9999);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


}
