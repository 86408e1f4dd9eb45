/*
 * Read-only shop summary: the owner's user id, name, image, introduction and evaluation.
 */
package com.dradatec.haoshua.mynew.bean;

public class SearchShopBean {

    private int shop_user_id;
    private String shop_name;
    private String shop_img;
    private String shop_introduction;
    /**
     * The evaluation is text like the other fields. Only the user id is numeric.
     */
    private String shop_evaluate;

    public int getShop_user_id() {
        return shop_user_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_img() {
        return shop_img;
    }

    public String getShop_introduction() {
        return shop_introduction;
    }

    public String getShop_evaluate() {
        return shop_evaluate;
    }
}
