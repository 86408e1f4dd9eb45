/* Stand-in for the Aliyun short-video demo's qupaiokhttp StringHttpRequestCallback (not served by any
   registry): the callback of HttpRequest, called on the main thread with the response body or the failure. */
package com.aliyun.qupaiokhttp;

public abstract class StringHttpRequestCallback {

    protected void onSuccess(String content) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
