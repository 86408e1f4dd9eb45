/*
 * Holds one order summary and its line items as plain mutable fields, reached through getters and
 * setters and a public list field. The outer object carries order-level totals, discount and
 * coupon amounts and times, and list holds ListBean entries that each repeat shop, goods, price
 * and quantity data. No method computes or checks anything, so the amounts are only as consistent
 * as whoever sets them. Both classes implement Serializable, so the whole structure can go through
 * Java serialization as long as the List implementation used is serializable.
 */
package com.dradatec.haoshua.mynew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No explicit serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
 * removing a field changes it and makes earlier serialized instances unreadable.
 */
public class ScanShowShopBean implements Serializable {

    private String order_number;
    private String create_at;
    private String consume_time ;
    /**
     * sum_money and the discount and coupon amounts below are independent ints. Nothing here
     * combines them, so any figure built from them must be worked out by the caller.
     */
    private int sum_money;
    private int eatcard_discount_money;
    private int shop_discount ;
    private String eatcard_name ;
    /**
     * Initialised to 0, which is already the int default, so an unset commission and an explicit
     * zero cannot be told apart.
     */
    private int commission = 0;
    private int coupon_money;
    private String coupon_name;
    /**
     * Public as well as reachable through getList and setList, so code may replace or edit it
     * directly. It stays null until assigned, and code that iterates it should expect that.
     */
    public List<ListBean> list;

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getShop_discount() {
        return shop_discount;
    }

    public void setShop_discount(int shop_discount) {
        this.shop_discount = shop_discount;
    }

    public String getEatcard_name() {
        return eatcard_name;
    }

    public void setEatcard_name(String eatcard_name) {
        this.eatcard_name = eatcard_name;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getConsume_time() {
        return consume_time;
    }

    public void setConsume_time(String consume_time) {
        this.consume_time = consume_time;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(int coupon_money) {
        this.coupon_money = coupon_money;
    }

    public int getSum_money() {
        return sum_money;
    }

    public void setSum_money(int sum_money) {
        this.sum_money = sum_money;
    }

    public int getEatcard_discount_money() {
        return eatcard_discount_money;
    }

    public void setEatcard_discount_money(int eatcard_discount_money) {
        this.eatcard_discount_money = eatcard_discount_money;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the reference passed in, so later changes the caller makes to that list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without a ScanShowShopBean instance. It repeats
     * order_number and create_at, and nothing here keeps those in step with the outer fields.
     */
    public static class ListBean implements Serializable {

        private int shop_id;
        private String sub_order_number;
        private String name;
        /**
         * price, num and sum_money are stored separately, and no code checks that sum_money equals
         * price times num. For example, price 12 and num 3 with sum_money 30 is accepted as is.
         */
        private int price;
        private int num;
        private int sum_money;
        private int refund_status;
        private String order_number;
        private String create_at;
        private String desc;
        private String image_url;
        private int commission_ratio;
        private int sell_status;
        private int goods_id;
        private int shop_user_id;
        private String shop_name;
        /**
         * video_id holds a single int and video_ids a String. They are separate fields, and
         * setting one leaves the other unchanged.
         */
        private int video_id;
        private String video_ids;
        private int user_id;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getShop_user_id() {
            return shop_user_id;
        }

        public void setShop_user_id(int shop_user_id) {
            this.shop_user_id = shop_user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getCommission_ratio() {
            return commission_ratio;
        }

        public void setCommission_ratio(int commission_ratio) {
            this.commission_ratio = commission_ratio;
        }

        public int getSell_status() {
            return sell_status;
        }

        public void setSell_status(int sell_status) {
            this.sell_status = sell_status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSub_order_number() {
            return sub_order_number;
        }

        public void setSub_order_number(String sub_order_number) {
            this.sub_order_number = sub_order_number;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSum_money() {
            return sum_money;
        }

        public void setSum_money(int sum_money) {
            this.sum_money = sum_money;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getVideo_ids() {
            return video_ids;
        }

        public void setVideo_ids(String video_ids) {
            this.video_ids = video_ids;
        }
    }
}
