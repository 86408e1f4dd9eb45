/*
 * Holds seven values, all kept as Strings, with plain getters and setters and no parsing or
 * checks.
 */
package com.dradatec.haoshua.mynew.bean;

public class YouHiuBean {

    private String free_shops;
    /**
     * coupon_money and spend_money are Strings, not numbers, so any comparison or arithmetic needs
     * a parse first. Text that is not a number, or null, makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String coupon_money;
    private String spend_money;
    /**
     * valid_start and valid_end are plain Strings with no format enforced. Ordering them as text
     * matches time order only if both use the same fixed-width format.
     */
    private String valid_start;
    private String valid_end;
    private String discount_release_num;
    private String discount_people_limit;

    public String getFree_shops() {
        return free_shops;
    }

    public void setFree_shops(String free_shops) {
        this.free_shops = free_shops;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getSpend_money() {
        return spend_money;
    }

    public void setSpend_money(String spend_money) {
        this.spend_money = spend_money;
    }

    public String getValid_start() {
        return valid_start;
    }

    public void setValid_start(String valid_start) {
        this.valid_start = valid_start;
    }

    public String getValid_end() {
        return valid_end;
    }

    public void setValid_end(String valid_end) {
        this.valid_end = valid_end;
    }

    public String getDiscount_release_num() {
        return discount_release_num;
    }

    public void setDiscount_release_num(String discount_release_num) {
        this.discount_release_num = discount_release_num;
    }

    public String getDiscount_people_limit() {
        return discount_people_limit;
    }

    public void setDiscount_people_limit(String discount_people_limit) {
        this.discount_people_limit = discount_people_limit;
    }
}
