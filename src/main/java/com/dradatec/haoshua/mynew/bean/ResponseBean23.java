/*
 * Read-only item record with title, image URL, price, count and total commission.
 */
package com.dradatec.haoshua.mynew.bean;

public class ResponseBean23 {

    private String title;
    private String image_url;
    /**
     * price and total_commission are kept as strings, while num is an int.
     */
    private String price;
    private int num;
    private String total_commission;

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public String getTotal_commission() {
        return total_commission;
    }
}
