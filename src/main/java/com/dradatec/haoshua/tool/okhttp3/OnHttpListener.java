package com.dradatec.haoshua.tool.okhttp3;

/**
 * Told when a request that it watches starts and when it ends.
 */
public interface OnHttpListener {
    void startHttp();

    void stopHttp();
}
