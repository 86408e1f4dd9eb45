/*
 * Describes one goods item with an id, name, image URL and price. It is Serializable, and its
 * goods_id is a String, unlike the int id in ZheKouBean.GoodsInfoBean.
 */
package com.dradatec.haoshua.mynew.doings.bean;

import java.io.Serializable;

public class FreeGoodsBean implements Serializable {

    private String goods_id;
    private String name;
    private String image_url;
    private int price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getPrice() {
        return price;
    }
}
