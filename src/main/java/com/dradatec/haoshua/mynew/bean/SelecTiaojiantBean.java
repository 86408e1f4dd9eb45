/*
 * Carries four int filter values with getters and setters and no logic of its own.
 */
package com.dradatec.haoshua.mynew.bean;

public class SelecTiaojiantBean {

    /**
     * 按条件筛选的bean类
     */

    private int food_category = 0;
    /**
     * All four filters start at 0, the int default, and the setters accept any value. Whatever
     * meaning 0 has is decided by the code that reads them.
     */
    private int shop_price = 0;
    private int shop_distance = 0;
    private int shop_evaluate = 0;

    public int getFood_category() {
        return food_category;
    }

    public void setFood_category(int food_category) {
        this.food_category = food_category;
    }

    public int getShop_price() {
        return shop_price;
    }

    public void setShop_price(int shop_price) {
        this.shop_price = shop_price;
    }

    public int getShop_distance() {
        return shop_distance;
    }

    public void setShop_distance(int shop_distance) {
        this.shop_distance = shop_distance;
    }

    public int getShop_evaluate() {
        return shop_evaluate;
    }

    public void setShop_evaluate(int shop_evaluate) {
        this.shop_evaluate = shop_evaluate;
    }
}
