/* Stand-in for Umeng U-Share's ShareAction (not served by any registry; a share service): nothing leaves the
   device. share() tells the listener, on the main thread, that the share started and then that it
   succeeded, as the real service does once the user has shared; without a platform or media it reports an
   error instead. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        final boolean complete = target != null && media != null;
        if (complete) {
            Log.d(TAG, "share to " + target.getName() + " from " + activity.getLocalClassName() + ": "
                    + media.getTitle() + " " + media.toUrl());
        }
        if (callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!complete) {
                    callback.onError(target, new IllegalArgumentException("no platform or media to share"));
                    return;
                }
                callback.onStart(target);
                callback.onResult(target);
            }
        });
    }
}
