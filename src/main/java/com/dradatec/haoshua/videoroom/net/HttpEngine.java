/*
 * Each request is enqueued on the client from OkHttpClientManager; its body is read as a string
 * and parsed by Gson into the given class, and then a single callback is posted to the main
 * looper. Every kind of failure, whether network, HTTP status or parsing, goes through that same
 * callback with isSuccess false and null data.
 */
package com.dradatec.haoshua.videoroom.net;

import android.os.Handler;
import android.os.Looper;

import com.dradatec.haoshua.base.okkHttp.OkHttpClientManager;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends OkHttp requests and parses the JSON answer into a LittleHttpResponse subclass. The
 * callback runs on the main thread.
 */
public class HttpEngine {

    private final OkHttpClient mOkHttpClient = OkHttpClientManager.getClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    /**
     * Success means HTTP 2xx, a parsed body, and its result flag set.
     */
    public <T extends LittleHttpResponse> void request(Request request, final Class<T> clazz,
                                                       final HttpResponseResultCallback<T> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network errors and cancelled calls land here; e.getMessage() can be null, and
                // then the delivered message is null too.
                deliver(callback, false, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full before the status check, which also closes it; for
                    // a non-2xx reply it is then dropped.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        deliver(callback, false, "HTTP " + response.code() + " " + response.message(), null);
                        return;
                    }
                    // Gson returns null for an empty body and throws on malformed JSON; the throw
                    // is caught below and reported as a failure.
                    T data = mGson.fromJson(body, clazz);
                    if (data == null) {
                        deliver(callback, false, "empty response", null);
                    } else {
                        // A 2xx reply with a parsed body still fails when its result flag is
                        // false; the server message and the data are passed along in both cases.
                        deliver(callback, data.result, data.msg, data);
                    }
                } catch (Exception e) {
                    deliver(callback, false, e.getMessage(), null);
                }
            }
        });
    }

    private <T> void deliver(final HttpResponseResultCallback<T> callback, final boolean isSuccess,
                             final String msg, final T data) {
        // Callbacks run on the main thread, so they may update views directly.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(isSuccess, msg, data);
            }
        });
    }

    /**
     * Cancels the queued and running calls whose request carries this tag.
     */
    public void cancel(String tag) {
        // The dispatcher keeps queued and running calls in separate lists, so both are scanned;
        // tags are compared with equals.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public interface HttpResponseResultCallback<T> {
        void onResponse(boolean isSuccess, String msg, T data);
    }
}
