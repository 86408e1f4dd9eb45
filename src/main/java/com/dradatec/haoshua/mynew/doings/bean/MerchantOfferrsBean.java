/*
 * Holds one shop's user id, name, image and address, all Strings. It has the same fields as
 * ChainShopBean.ShopChainBean but is not Serializable.
 */
package com.dradatec.haoshua.mynew.doings.bean;

public class MerchantOfferrsBean {

    private String shop_user_id;
    private String shop_name;
    private String shop_img;
    private String shop_address;

    public String getShop_user_id() {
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
}
