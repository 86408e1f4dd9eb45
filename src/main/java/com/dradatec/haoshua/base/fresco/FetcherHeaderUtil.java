/*
 * Process-wide singleton that copies a request and adds an Inke-Info header built from its uid and
 * smid fields. It also implements LoginStatusWatcher with empty callbacks. The holder class
 * creates the instance lazily and thread-safely on the first getInstance call.
 */
package com.dradatec.haoshua.base.fresco;

import com.dradatec.haoshua.base.LoginStatusWatcher;
import com.dradatec.haoshua.my.UserModel;

import okhttp3.Request;

public class FetcherHeaderUtil implements LoginStatusWatcher {
    private String smid;
    private int uid;

    private FetcherHeaderUtil() {}

    public static FetcherHeaderUtil getInstance() {
        return FetcherHeaderUtil.Singleton.instance;
    }

    public Request process(Request request) {
        // String concatenation renders the fields directly, e.g. uid 0 and smid null give
        // "msUID=0,msSMID=null".
        String InkeInfo = "msUID=" + this.uid + ",msSMID=" + this.smid;
        okhttp3.Request.Builder builder = request.newBuilder();
        // addHeader keeps any Inke-Info header already present. The caller's Request stays
        // unchanged because OkHttp requests are immutable and newBuilder copies them.
        builder.addHeader("Inke-Info", InkeInfo);
        return builder.build();
    }

    @Override
    public void onUserModelUpdated(UserModel original, UserModel changed) {
    }

    @Override
    public void beforeLogin() {
    }

    @Override
    public void afterLogin() {
    }

    @Override
    public void beforeLogout() {
    }

    @Override
    public void afterLogout() {
    }

    private static class Singleton {
        private static FetcherHeaderUtil instance = new FetcherHeaderUtil();
    }
}
