package com.dradatec.haoshua.videoroomBuy;

/**
 * A new quantity for one cart line, sent as JSON.
 */
public class ModifyNumberBean {

    private int id;
    private String num;
    private int video_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
}
