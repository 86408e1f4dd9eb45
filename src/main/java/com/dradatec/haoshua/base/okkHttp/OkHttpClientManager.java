package com.dradatec.haoshua.base.okkHttp;

import com.haoshua.networklibrary.http.HttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp client that Fresco loads network images with. Requests go through
 * {@link HttpUtils#apiUrl(String)}.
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
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request request = chain.request();
                                    String url = HttpUtils.apiUrl(request.url().toString());
                                    return chain.proceed(request.newBuilder().url(url).build());
                                }
                            })
                            .build();
                }
            }
        }
        return sClient;
    }
}
