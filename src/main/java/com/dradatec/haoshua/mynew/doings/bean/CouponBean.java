/*
 * Describes one coupon: ids, type codes, status, money amounts, discount details, shop info, free
 * shops and goods, a goods list, and creation and expiry times. It is Serializable, and goods_info
 * reuses ZheKouBean.GoodsInfoBean, which is Serializable too.
 */
package com.dradatec.haoshua.mynew.doings.bean;

import com.dradatec.haoshua.mynew.bean.ZheKouBean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {

    /**
     * isSelect is the only mutable field. A selection flag stored on the bean travels with the
     * object, including through serialization.
     */
    private boolean isSelect;
    private int coupon_id;
    private int type;
    private int coupon_type;
    private String coupon_name;
    private int coupon_status;
    private int coupon_money;
    private int spend_money;
    private String discount_price;
    private int discount_money;
    private String discount_img;
    private String coupondes;
    private int shop_user_id;
    private String shop_name;
    private String shop_img;
    /**
     * free_shops and free_goods are plain Strings, not lists.
     */
    private String free_shops;
    private String free_goods;
    private List<ZheKouBean.GoodsInfoBean> goods_info;
    private String create_at;
    /**
     * Expiry is kept twice, as the String expire_at and the long expire_time. The getters return
     * them independently, and nothing here keeps them in step.
     */
    private String expire_at;
    private long expire_time;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public int getType() {
        return type;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public int getSpend_money() {
        return spend_money;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getDiscount_money() {
        return discount_money;
    }

    public String getDiscount_img() {
        return discount_img;
    }

    public String getCoupondes() {
        return coupondes;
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

    public String getFree_shops() {
        return free_shops;
    }

    public String getFree_goods() {
        return free_goods;
    }

    public List<ZheKouBean.GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
