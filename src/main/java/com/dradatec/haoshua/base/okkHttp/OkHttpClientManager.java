package com.dradatec.haoshua.base.okkHttp;

import com.haoshua.networklibrary.http.HttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client shared by Fresco's network images, the video room lists and the downloads.
 * Requests go through {@link HttpUtils#apiUrl(String)}.
 */
public class OkHttpClientManager {

    private static volatile OkHttpClient sClient;

    private OkHttpClientManager() {
    }

    public static OkHttpClient getClient() {
        if (sClient == null) {
            synchronized (OkHttpClientManager.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(HttpUtils.API_INTERCEPTOR)
                            .build();
                }
            }
        }
        return sClient;
    }
}
