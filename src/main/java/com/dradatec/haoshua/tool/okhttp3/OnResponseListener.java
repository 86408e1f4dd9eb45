/*
 * Turns OkHttp's background callbacks into main-thread calls for subclasses. onResponse reads the
 * whole body on the OkHttp thread, then posts either onSuccess or onComplete through a Handler on
 * the main looper; a failed body read is rerouted to onFailure, which posts onError.
 */
package com.dradatec.haoshua.tool.okhttp3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that reads the body as text and hands the result to the main thread:
 * onSuccess for HTTP 200, onComplete with an error text for any other status, onError when the
 * request failed.
 */
public abstract class OnResponseListener implements Callback {
    private static final String TAG = "OnResponseListener";
    /**
     * Bound to the main looper, so every hook runs on the UI thread whatever thread builds the
     * listener.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(Response response, String result);

    public void onError(Call call, IOException e) {
        Log.e(TAG, "request failed: " + call.request().url(), e);
    }

    public void onComplete(String error) {
        Log.e(TAG, error);
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        final String result;
        try {
            // Read here, off the main thread, because string() does blocking I/O and can be read
            // only once.
            result = response.body().string().trim();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any status but 200, including other 2xx codes such as 204, goes to onComplete.
                if (response.code() != 200) {
                    // A 403 also wipes the shared client's stored cookies.
                    if (response.code() == 403) {
                        ((ClearableCookieJar) OkHttpManager.getInstance().getOkHttpClient().cookieJar()).clear();
                    }
                    onComplete("错误信息：" + response.message() + " 错误码：" + response.code());
                } else {
                    onSuccess(response, result);
                }
            }
        });
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e);
            }
        });
    }
}
