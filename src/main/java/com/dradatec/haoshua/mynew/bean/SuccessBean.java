/*
 * Holds a response's integer code and message, exposed only through getters.
 */
package com.dradatec.haoshua.mynew.bean;

public class SuccessBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
