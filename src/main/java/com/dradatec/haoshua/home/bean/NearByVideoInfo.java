package com.dradatec.haoshua.home.bean;

import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.List;

public class NearByVideoInfo {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A nearby video; the player (AlivcLittleLiveActivity) takes it as one of its list. */
    public static class DataBean extends LittleLiveVideoInfo.LiveListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
