package com.dradatec.haoshua.model;

/**
 * One goods line of a cart or order request, sent as JSON.
 */
public class GoodsOrder {

    private int id;
    private int num;
    private Integer video_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setVideo_id(Integer video_id) {
        this.video_id = video_id;
    }
}
