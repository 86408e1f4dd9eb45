/*
 * Wraps a response of code, message and data, where data holds a list of
 * LittleLiveVideoInfo.LiveListBean items, reusing that type rather than defining a list item of
 * its own.
 */
package com.dradatec.haoshua.model;

import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.List;

public class UserVideoInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LittleLiveVideoInfo.LiveListBean> lists;

        public List<LittleLiveVideoInfo.LiveListBean> getLists() {
            return lists;
        }
    }
}
