package com.haoshua.networklibrary.http;

/**
 * Result of a request sent through {@link HttpUtils}. Every method is called on the main thread.
 */
public interface EngineCallBack {

    /**
     * The request failed for a reason other than the network: a server error without a JSON
     * answer, an unreadable answer, or an exception while sending.
     */
    void onError(Exception e);

    /**
     * The whole JSON answer whose code means success (1).
     */
    void onSuccess(String result);

    /**
     * There is no network, or the server could not be reached.
     */
    void noNetWorkConnect();

    /**
     * The server answered with another code; the bean holds its code and msg.
     */
    void onFailResponse(HttpResBean httpResBean);

    /**
     * The token sent in the "token" header is missing or no longer valid: the user has to log in
     * again.
     */
    void onTokenLapse();
}
