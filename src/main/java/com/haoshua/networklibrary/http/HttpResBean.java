package com.haoshua.networklibrary.http;

/**
 * The code and msg of an answer that did not succeed.
 */
public class HttpResBean {
    private int code;
    private String msg;

    public HttpResBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
