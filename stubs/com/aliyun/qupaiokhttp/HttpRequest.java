/* Stand-in for the Aliyun short-video demo's qupaiokhttp HttpRequest (not served by any registry): a small
   working replacement written from the app's calls. Sends real requests with okhttp3, through the app's
   HttpUtils.API_INTERCEPTOR (so the haoshua.api setting applies), and calls back on the main thread: onSuccess
   with the body of a 2xx answer, onFailure with the HTTP status, or with ERROR_NETWORK when no answer came. */
package com.aliyun.qupaiokhttp;

import android.os.Handler;
import android.os.Looper;

import com.haoshua.networklibrary.http.HttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    public static final int ERROR_NETWORK = 1001;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpUtils.API_INTERCEPTOR)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A GET with the params as the query. */
    public static void get(String url, RequestParams params, StringHttpRequestCallback callback) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (String[] field : params.fields) {
                query.addQueryParameter(field[0], field[1]);
            }
        }
        send(new Request.Builder().url(query.build()).build(), callback);
    }

    /** A POST with the params as an url-encoded form. */
    public static void post(String url, RequestParams params, StringHttpRequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] field : params.fields) {
            form.add(field[0], field[1]);
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    private static void send(Request request, final StringHttpRequestCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ERROR_NETWORK, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    fail(callback, ERROR_NETWORK, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    fail(callback, code, response.message());
                    return;
                }
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                }
            }
        });
    }

    private static void fail(final StringHttpRequestCallback callback, final int code, final String msg) {
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(code, msg);
                }
            });
        }
    }
}
