package com.dradatec.haoshua.model;

/**
 * One goods line of the eat-card price request, sent as JSON.
 */
public class GoodsOrderEatcard {

    private Integer goods_id;
    private Integer price;
    private int num;

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
