/* Stand-in for RxPermissions 0.7/0.8's com.tbruyelle.rxpermissions.RxPermissions (not served by any registry): a
   small working replacement written from the app's calls, on RxJava 1. request(..) emits true when every
   permission is granted (ContextCompat.checkSelfPermission); otherwise it asks for the missing ones through
   ActivityCompat.requestPermissions on the activity and emits the grant state as it is at that moment, so the
   caller's next request sees the user's answer. */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {

    private static final int REQUEST_CODE = 0x7e51;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty() && context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]),
                        REQUEST_CODE);
            }
            return missing.isEmpty();
        });
    }
}
