/*
 * Holds a coupon's id, money and spending amounts, validity start and end strings, and shop image,
 * all read-only through getters.
 */
package com.dradatec.haoshua.mynew.doings.bean;

public class CouponToastBean {

    private int coupon_id;
    /**
     * Amounts are ints and validity dates are Strings. This class is not Serializable.
     */
    private int coupon_money;
    private int spend_money;
    private String valid_start;
    private String valid_end;
    private String shop_img;

    public int getCoupon_id() {
        return coupon_id;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public int getSpend_money() {
        return spend_money;
    }

    public String getValid_start() {
        return valid_start;
    }

    public String getValid_end() {
        return valid_end;
    }

    public String getShop_img() {
        return shop_img;
    }
}
