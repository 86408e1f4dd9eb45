/*
 * Describes one discount offer: ids, names, images, prices, release and received counts, a
 * per-person limit, validity dates and a list of goods. Both the offer and its nested
 * GoodsInfoBean are Serializable, so the whole object can be passed in an Intent when goods_info
 * holds a serializable list.
 */
package com.dradatec.haoshua.mynew.bean;

import java.io.Serializable;
import java.util.List;

public class ZheKouBean implements Serializable {

    private int discount_id;
    private String coupon_name;
    private String shop_name;
    private String shop_logo;
    private String shop_evaluate;
    private String discount_img;
    /**
     * discount_price is a String while discount_money and original_price are ints, so these price
     * fields cannot be swapped without conversion.
     */
    private String discount_price;
    private int discount_money;
    private int original_price;
    private int discount_release_num;
    private int received_num;
    private int discount_people_limit;
    private String expirydate;
    private String valid_start;
    private String valid_end;
    /**
     * May be null, and getGoods_info hands out this same list reference, so a caller that modifies
     * the list changes this bean.
     */
    private List<GoodsInfoBean> goods_info;

    public int getDiscount_id() {
        return discount_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_evaluate() {
        return shop_evaluate;
    }

    public String getDiscount_img() {
        return discount_img;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getDiscount_money() {
        return discount_money;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public int getDiscount_release_num() {
        return discount_release_num;
    }

    public int getReceived_num() {
        return received_num;
    }

    public int getDiscount_people_limit() {
        return discount_people_limit;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public String getValid_start() {
        return valid_start;
    }

    public String getValid_end() {
        return valid_end;
    }

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    /**
     * CouponBean reuses this class for its goods_info list, so any change to its fields affects
     * both beans.
     */
    public static class GoodsInfoBean implements Serializable {
        private int goods_id;
        private String name;
        private String image_url;
        private int price;

        public int getGoods_id() {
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
}
