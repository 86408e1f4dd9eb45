/*
 * Collects the URL, headers, parameters and method on a per-request builder; each builder method
 * changes and returns the same instance. execute checks connectivity and then builds the request:
 * GET parameters go into the query string, while a POST body becomes JSON, multipart or form. The
 * request is sent on one shared OkHttp client. The answer body is read on OkHttp's thread and
 * handed through a main-looper handler to dispatch, which maps the HTTP status and the JSON code
 * onto EngineCallBack. apiUrl rewrites outgoing addresses from a system property for execute,
 * getJsonContent and API_INTERCEPTOR alike.
 */
package com.haoshua.networklibrary.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Chained HTTP requests on OkHttp:
 * {@code HttpUtils.with(context).url(..).header(..).addParam(..).post().execute(callBack)}.
 * <p>
 * The answer is JSON {@code {code, msg, data}}: code 1 goes to onSuccess with the whole body,
 * code 401 (or HTTP 401) to onTokenLapse, any other code to onFailResponse. All callbacks run on
 * the main thread. A File parameter is sent as a multipart upload.
 * <p>
 * When the system property {@code haoshua.api} is set (for example {@code http://127.0.0.1:8080}),
 * every request goes to that scheme, host and port instead, see {@link #apiUrl(String)}.
 */
public class HttpUtils {

    /**
     * apiUrl reads this property on every call, so setting or clearing it affects the very next
     * request.
     */
    public static final String API_PROPERTY = "haoshua.api";

    private static final int CODE_SUCCESS = 1;
    private static final int CODE_TOKEN_LAPSE = 401;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Whether the network was available at the last request.
     */
    public static boolean isConnect = true;

    /**
     * A single static client lets every request share one connection pool and dispatcher.
     * Connecting gives up after 15 s, and reading or writing after 30 s.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Every callback is delivered through this handler, including the early failures raised inside
     * execute itself.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private String mUrl;
    /**
     * Defaults to POST, so a chain that calls neither post() nor get() sends a body.
     */
    private boolean mPost = true;
    /**
     * Both maps keep insertion order, so headers and parameters go out in the order they were
     * added. A repeated key replaces the earlier value but keeps its first position.
     */
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    private HttpUtils(Context context) {
        mContext = context;
    }

    public static HttpUtils with(Context context) {
        return new HttpUtils(context);
    }

    public HttpUtils url(String url) {
        mUrl = url;
        return this;
    }

    public HttpUtils header(String key, String value) {
        mHeaders.put(key, value == null ? "" : value);
        return this;
    }

    public HttpUtils addParam(String key, Object value) {
        // Values stay as objects until the request is built. A File turns a non-JSON POST into
        // multipart, other values are sent as their string form, and null is sent as an empty
        // string.
        mParams.put(key, value);
        return this;
    }

    public HttpUtils addParams(Map<String, Object> params) {
        mParams.putAll(params);
        return this;
    }

    public HttpUtils post() {
        mPost = true;
        return this;
    }

    public HttpUtils get() {
        mPost = false;
        return this;
    }

    public void execute(final EngineCallBack callBack) {
        // The static flag is written before anything else, so it reflects this call even when
        // nothing is sent.
        isConnect = isNetworkConnected(mContext);
        if (!isConnect) {
            // Posted instead of called directly, so even this early result reaches the callback on
            // the main thread.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.noNetWorkConnect();
                }
            });
            return;
        }

        final Request request;
        try {
            // Building can throw, for example on an unparsable URL in HttpUrl.get or a non-finite
            // number in a JSON body. Such errors reach onError instead of escaping from execute.
            request = buildRequest();
        } catch (final Exception e) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(e);
                }
            });
            return;
        }

        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Only connection-level failures count as no network: refused, unknown host, no
                // route, or a timeout whose message mentions connect. A read or write timeout and
                // any other IOException go to onError. String.valueOf turns a null message into
                // the text "null", so contains never throws.
                final boolean unreachable = e instanceof ConnectException
                        || e instanceof UnknownHostException
                        || e instanceof NoRouteToHostException
                        || (e instanceof SocketTimeoutException && String.valueOf(e.getMessage()).contains("connect"));
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (unreachable) {
                            callBack.noNetWorkConnect();
                        } else {
                            callBack.onError(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int httpCode = response.code();
                final String result;
                try {
                    // The body is read here on OkHttp's worker thread, because string() can block.
                    result = response.body().string();
                } catch (IOException e) {
                    // A failure while reading the body goes through the same unreachable-or-error
                    // choice as a failed call.
                    onFailure(call, e);
                    return;
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(httpCode, result, callBack);
                    }
                });
            }
        });
    }

    private static void dispatch(int httpCode, String result, EngineCallBack callBack) {
        // HTTP 401 means token lapse whatever the body says, and it is checked before any parsing.
        if (httpCode == CODE_TOKEN_LAPSE) {
            callBack.onTokenLapse();
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(result);
        } catch (JSONException e) {
            // A 2xx body that is not a JSON object reports the parse exception. Any other status
            // reports an IOException naming it, so a 500 with an HTML page gives "HTTP 500".
            callBack.onError(httpCode >= 200 && httpCode < 300 ? e : new IOException("HTTP " + httpCode));
            return;
        }
        // optInt gives 0 when code is missing or not numeric, so such an answer goes to
        // onFailResponse with code 0. A JSON code of 401 counts as token lapse even under HTTP
        // 200.
        int code = object.optInt("code");
        if (code == CODE_SUCCESS) {
            callBack.onSuccess(result);
        } else if (code == CODE_TOKEN_LAPSE) {
            callBack.onTokenLapse();
        } else {
            callBack.onFailResponse(new HttpResBean(code, object.optString("msg")));
        }
    }

    private Request buildRequest() {
        // The headers are built first because the caller's Content-Type header decides the format
        // of the POST body.
        Headers headers = Headers.of(mHeaders);
        Request.Builder builder = new Request.Builder().headers(headers);
        String url = apiUrl(mUrl);
        if (mPost) {
            builder.url(url).post(buildBody(headers.get("Content-Type")));
        } else {
            // For GET, each parameter is appended as a query parameter after any already in the
            // URL, with the value encoded by HttpUrl.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), valueOf(param.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        }
        return builder.build();
    }

    private RequestBody buildBody(String contentType) {
        // A Content-Type that contains "json", in any letter case, sends all parameters as one
        // JSON object, with null values as empty strings.
        if (contentType != null && contentType.toLowerCase().contains("json")) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                try {
                    json.put(param.getKey(), param.getValue() == null ? "" : param.getValue());
                } catch (JSONException e) {
                    // Rethrown unchecked so that execute's catch turns it into onError.
                    throw new IllegalArgumentException(e);
                }
            }
            return RequestBody.create(JSON, json.toString());
        }
        // A single File among the parameters turns the whole body into multipart form data. Files
        // go as octet-stream parts named after the file, and every other value goes as a text
        // field.
        boolean hasFile = false;
        for (Object value : mParams.values()) {
            hasFile |= value instanceof File;
        }
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    multipart.addFormDataPart(param.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(param.getKey(), valueOf(param.getValue()));
                }
            }
            return multipart.build();
        }
        // Without a JSON Content-Type and without files, the parameters go out as a URL-encoded
        // form.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : mParams.entrySet()) {
            form.add(param.getKey(), valueOf(param.getValue()));
        }
        return form.build();
    }

    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static boolean isNetworkConnected(Context context) {
        // Without a context the connectivity check is skipped and the request is attempted anyway.
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as disconnected just like a network that is
        // not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads a URL (a JSON file) synchronously; call it off the main thread.
     */
    public static String getJsonContent(String url) throws IOException {
        // Unlike execute, this path has no connectivity check, no main-thread delivery and no JSON
        // code handling; it returns the raw body of a 2xx answer.
        Request request = new Request.Builder().url(apiUrl(url)).get().build();
        // try-with-resources closes the response on both the success path and the throwing path.
        try (Response response = sClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    /**
     * Sends each request of an OkHttp client to {@link #apiUrl(String)}, for the app's other clients.
     */
    public static final Interceptor API_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Each outgoing request gets its URL rewritten before the chain continues, so any
            // client with this interceptor follows the same property as execute.
            return chain.proceed(request.newBuilder().url(apiUrl(request.url().toString())).build());
        }
    };

    /**
     * The URL with its scheme, host and port replaced by those of the system property
     * {@code haoshua.api}, path and query kept. Without the property, or for a URL that is not
     * http(s), the URL is returned unchanged.
     */
    public static String apiUrl(String url) {
        String base = System.getProperty(API_PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        // HttpUrl.parse returns null for anything that is not an http or https URL; that null
        // leaves the URL unchanged.
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl baseUrl = HttpUrl.parse(base);
        if (target == null || baseUrl == null) {
            return url;
        }
        // Only the scheme, host and port change, with path and query kept. For example, an https
        // target on the default port with a base of http port 8080 is sent as http to port 8080. A
        // base without a port gives its scheme's default port, which replaces the target's.
        return target.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build()
                .toString();
    }
}
