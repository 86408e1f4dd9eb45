/*
 * OkHttp Callback base that moves each outcome onto the main thread before calling the subclass
 * hooks. A status of exactly 200 goes to onSuccess. Any other status goes to onComplete with a
 * message and stops the optional listener, and a 403 also clears the client's cookie jar.
 * Transport failures stop the listener and go to onError.
 */
package com.dradatec.haoshua.tool.okhttp3;

import android.os.Handler;
import android.os.Looper;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.utils.MyUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class CallBackUTF8 implements Callback {
    private OnHttpListener onHttpListener = null;
    /**
     * Bound to the main looper, so every posted hook runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public CallBackUTF8(OnHttpListener onHttpListener) {
        this.onHttpListener = onHttpListener;
    }

    /**
     * 读取返回的string，并切回主线程处理结果
     */
    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // The body is read here, off the UI thread, because string() blocks and consumes it. It is
        // read even for a 204 or any other non-200 code, which then takes the error branch.
        final String strResult = response.body().string().trim();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.code() != 200) {
                    if (response.code() == 403) {
                        // A cookie jar of another type would throw ClassCastException here, on the
                        // main thread.
                        ClearableCookieJar clearableCookieJar = (ClearableCookieJar) OkHttpManager.getInstance().getOkHttpClient().cookieJar();
                        clearableCookieJar.clear();
                    }

                    final String errorMsg = "错误信息：" + response.message() + " 错误码：" + response.code();
                    onComplete(errorMsg);
                    if (onHttpListener != null) {
                        onHttpListener.stopHttp();
                    }
                } else {

                    // stopHttp is not called on this path, and the result text arrives already
                    // trimmed.
                    onSuccess(response, strResult);
                }
            }
        });
    }

    public abstract void onSuccess(Response response, String result);

    public abstract void onError(Call call, IOException e);

    public abstract void onComplete(String error);

    @Override
    public void onFailure(final Call call, final IOException e) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onHttpListener != null) {
                    onHttpListener.stopHttp();
                }
                onError(call, e);
                // The stack trace below is printed only when a network is reported available.
                boolean boo = MyUtil.isNetworkAvailable(HaoShuaApplication.sContext);
                if (!boo) {

                    return;
                }
                if (e instanceof SocketTimeoutException) {//判断超时异常
                }
                if (e instanceof ConnectException) {//判断连接异常
                }
                e.printStackTrace();

            }
        });

    }
}
