package com.dradatec.haoshua.tool.okhttp3;

/**
 * The fields every answer carries: code (1 on success) and msg.
 */
public class ResponseBaseBean {
    public int code;
    public String msg;
}
