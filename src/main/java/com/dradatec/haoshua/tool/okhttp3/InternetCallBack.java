/*
 * Callback contract for one HTTP request's result, failure and start/stop notifications.
 */
package com.dradatec.haoshua.tool.okhttp3;

public  interface InternetCallBack {
    void onSuccess(String json);

    void onFail(Exception e);

    void startHttp();

    void stopHttp();
}
