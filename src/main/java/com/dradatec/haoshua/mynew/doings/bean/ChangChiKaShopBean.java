/*
 * Combines shop fields (user id, name, image, address) and chain fields (id, name, image, about)
 * with an integer type value, all read through getters.
 */
package com.dradatec.haoshua.mynew.doings.bean;

public class ChangChiKaShopBean {

    private int type;
    private int shop_user_id;
    private String shop_name;
    private String shop_img;
    private String shop_address;
    private int chain_id;
    private String chain_name;
    private String chain_img;
    private String chain_about;

    public int getType() {
        return type;
    }

    /**
     * type is the only field with a setter, so it can change after the object is built while every
     * other field stays as loaded.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getShop_user_id() {
        return shop_user_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_img() {
        return shop_img;
    }

    public String getShop_address() {
        return shop_address;
    }

    public int getChain_id() {
        return chain_id;
    }

    public String getChain_name() {
        return chain_name;
    }

    public String getChain_img() {
        return chain_img;
    }

    public String getChain_about() {
        return chain_about;
    }
}
