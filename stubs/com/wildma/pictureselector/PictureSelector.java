/* Stand-in for wildma's PictureSelector com.wildma.pictureselector.PictureSelector (not served by any registry):
   a small working replacement written from the app's calls. selectPicture starts PictureSelectActivity for a
   result; the caller's onActivityResult gets, under its request code, an Intent whose "image_Path" extra is the
   path of the picked (and, when asked, cropped) image. */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class PictureSelector {

    private final Activity activity;
    private final Fragment fragment;
    private final int requestCode;

    private PictureSelector(Activity activity, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, null, requestCode);
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(null, fragment, requestCode);
    }

    /**
     * Picks one image; with cropEnabled it is cut to ratioWidth:ratioHeight around its centre and scaled to
     * cropWidth x cropHeight.
     */
    @SuppressWarnings("deprecation")
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Context context = activity != null ? activity : fragment.requireContext();
        Intent intent = new Intent(context, PictureSelectActivity.class)
                .putExtra(PictureSelectActivity.EXTRA_CROP, cropEnabled)
                .putExtra(PictureSelectActivity.EXTRA_CROP_WIDTH, cropWidth)
                .putExtra(PictureSelectActivity.EXTRA_CROP_HEIGHT, cropHeight)
                .putExtra(PictureSelectActivity.EXTRA_RATIO_WIDTH, ratioWidth)
                .putExtra(PictureSelectActivity.EXTRA_RATIO_HEIGHT, ratioHeight);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
