/*
 * Checks runtime permissions, requests missing ones and helps the caller act on the answers.
 * checkPermission and checkExternalPermission call the callback at once when access is already
 * granted. Otherwise they only send a request, and the answer arrives later through the activity's
 * permission result handler under the matching request code. The varargs helpers check a whole
 * set: hasSelfPermissions and verifyPermissions need every item granted, while
 * shouldShowRequestPermissionRationale needs just one. addPermission collects the permissions
 * still missing for a single later request.
 */
package com.dradatec.haoshua.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.util.List;

public class HSPermissionUtils {

    /**
     * Request codes the activity must compare against in its permission result handler to tell the
     * camera answer from the storage answer.
     */
    public static final int CODE_FOR_CAMERA_PERMISSION = 20;
    public static final int CODE_FOR_EXTERNAL_PERMISSION = 21;


    public static void checkPermission(Activity context, PermissionCallBack callBack) {
        //检查拍照权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // No callback is invoked on this path; the caller must resume from the permission
            // result.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA},
                    CODE_FOR_CAMERA_PERMISSION);
        } else {
            if (callBack != null)
                callBack.onHadPermission();
        }
    }

    public static void checkExternalPermission(Activity context, PermissionCallBack callBack) {
        try {
            //检查扩展存储权限，权限不足时
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CODE_FOR_EXTERNAL_PERMISSION);
            } else {
                if (callBack != null)
                    callBack.onHadPermission();
            }
        } catch (Exception e) {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // the log.
            Log.e("Exception", e.getMessage() + "");
        }

    }

    /**
     * Used for the result of any permission request
     */
    public static boolean verifyPermissions(int... results) {
        // Returns true for an empty array. A single denied value, for example [GRANTED, DENIED],
        // gives false.
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * used to  check if the context having the permission
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Stops at the first missing permission; an empty list yields true.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission)
                    != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * used to  check if the context should show the permission Rationale
     */
    public static boolean shouldShowRequestPermissionRationale(Activity context, String... permission) {
        // True as soon as any one permission needs a rationale; an empty list yields false.
        for (String auth : permission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, auth)) {
                return true;
            }
        }
        return false;
    }

    public static void showMessageOK(Context context, String message,
                                     DialogInterface.OnClickListener okListener) {

        // Picks the Material alert theme on API 21 and up, and the Holo light theme below that.
        int aleartTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog alertDialog = new AlertDialog.Builder(context, aleartTheme)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .create();
        // The dialog cannot be cancelled, so it closes only through the OK button and its
        // listener.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * add required permission
     */
    public static void addPermission(Context context, List<String> mPermissionList,
                                     String... permissions) {
        // Appends without checking for items already in the list, so calling it twice with the
        // same missing permission adds it twice.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
    }

    public interface PermissionCallBack {
        void onNoPermission();

        void onHadPermission();

    }


}
