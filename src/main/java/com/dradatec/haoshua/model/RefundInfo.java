/*
 * Holds a response's integer code and message, both read-only.
 */
package com.dradatec.haoshua.model;

public class RefundInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
