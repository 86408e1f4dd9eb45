/*
 * Holds a shop name and a money amount, each with a getter and setter, plus an integer scale that
 * has a setter only.
 */
package com.aliyun.svideo.editor.view;

public class ShopBean {

    private String shopName;
    private double money;
    private int scale;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
