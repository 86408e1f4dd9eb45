/*
 * Pairs request codes with the permission arrays to ask for, both for runtime permission requests
 * and for matching their results.
 */
package com.dradatec.haoshua.utils;

import android.Manifest;

public class GlobalConstants {
    /**
     * Every code in this class is distinct (1 through 7, and 11), so a result callback can tell
     * requests apart by code. A new code must not reuse any of these.
     */
    public static final int READ_PHONE_STATE_PERMISSION_CODE = 1;
    public static final  String[] READ_PHONE_STATE_PERMISSION = {Manifest.permission.READ_PHONE_STATE};

    public static final int WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 3;
    public static final  String[] WRITE_EXTERNAL_STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final int ACCESS_FINE_LOCATION_PERMISSION_CODE = 2;
    public static final String[] ACCESS_FINE_LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION};

    public static final int ACCESS_CAMERA_PERMISSION_CODE = 5;
    public static final String[] ACCESS_CAMERA_PERMISSION = {Manifest.permission.CAMERA};

    public static final int RECORD_AUDIO_PERMISSION_CODE = 6;
    public static final String[] RECORD_AUDIO_PERMISSION = {Manifest.permission.RECORD_AUDIO};

    public static final int INSTALL_APK_PERMISSION_CODE = 7;
    public static final String[] INSTALL_APK_PERMISSION = {Manifest.permission.INSTALL_PACKAGES};

    // 同时请求多个权限
    public static final int REQUEST_ASK_MULTIPLE_PERMISSIONS_CODE = 4;
    // 读取联系人权限
    public static final  int PERMISSIONS_REQUEST_READ_CONTACTS = 11;



}
