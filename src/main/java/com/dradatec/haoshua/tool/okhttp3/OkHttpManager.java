/*
 * Builds one shared OkHttp client lazily and sends form-encoded POST requests through it
 * asynchronously. getInstance creates the client on first use with fixed timeouts, a cookie jar
 * persisted in SharedPreferences of the application context, and an added interceptor. Both
 * postForm overloads then enqueue on that same client, so all callers share its cookies and
 * connection pool. Results come back through the given OkHttp Callback on OkHttp's worker threads.
 */
package com.dradatec.haoshua.tool.okhttp3;

import com.dradatec.haoshua.base.GlobalContext;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.haoshua.networklibrary.http.HttpUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app-wide OkHttp client for the form posts of the older endpoints. Cookies are kept across
 * starts; every request goes through {@link HttpUtils#apiUrl(String)}.
 */
public class OkHttpManager {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Volatile so the double-checked read in getInstance never sees a partly built instance.
     */
    private static volatile OkHttpManager sInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(GlobalContext.getAppContext())))
                .addInterceptor(HttpUtils.API_INTERCEPTOR)
                .build();
    }

    public static OkHttpManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from building two clients.
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Posts the map as a form; null values are sent empty.
     */
    public void postForm(String url, Map<?, ?> params, OnResponseListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // A null key becomes the text "null" through String.valueOf; for example {page=1,
            // q=null} is sent as page=1&q=.
            builder.add(String.valueOf(entry.getKey()),
                    entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(listener);
    }

    /**
     * Posts an already encoded form ("a=1&b=2"). The listener is told that the request started;
     * the callback tells it when it stops.
     */
    public void postForm(String url, String params, Callback callback, OnHttpListener onHttpListener) {
        // startHttp runs synchronously on the caller's thread, before the URL is parsed by the
        // request builder.
        if (onHttpListener != null) {
            onHttpListener.startHttp();
        }
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(FORM, params))
                .build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }
}
