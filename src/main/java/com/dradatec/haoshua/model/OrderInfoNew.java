/*
 * Holds one order with its shop fields, payment state, money totals, optional discount names and
 * amounts, tips text, an optional activity record and its goods lines. It is Serializable together
 * with both nested types, so the whole order, activity record included, can be written as one
 * object. Apart from the public isSelected flags, goods_list and each line's refund_status are the
 * only values that code can replace.
 */
package com.dradatec.haoshua.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfoNew implements Serializable {

    private String order_number;
    private int shop_id;
    private String shop_name;
    private int shop_user_id;
    private int pay_status;
    /**
     * A primitive int, whereas the discount and balance amounts below are Integer and can be null
     * when not present.
     */
    private int sum_money;
    /**
     * Kept as text, unlike the int sum_money.
     */
    private String sum_number;
    private Integer coupon_money;
    private String coupon_name;
    private Integer balance_money;
    private Integer eatcard_discount_money;
    private String eatcard_name;
    private String create_at;
    private String list_tips;
    private String detail_tips;
    /**
     * Its type must be Serializable, or writing an order whose activity_info is set would throw
     * NotSerializableException.
     */
    private BargainInfo activity_info;
    private List<GoodsListBean> goods_list;

    public String getOrder_number() {
        return order_number;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getShop_user_id() {
        return shop_user_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getSum_money() {
        return sum_money;
    }

    public String getSum_number() {
        return sum_number;
    }

    public Integer getCoupon_money() {
        return coupon_money;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public Integer getBalance_money() {
        return balance_money;
    }

    public Integer getEatcard_discount_money() {
        return eatcard_discount_money;
    }

    public String getEatcard_name() {
        return eatcard_name;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getList_tips() {
        return list_tips;
    }

    public String getDetail_tips() {
        return detail_tips;
    }

    public BargainInfo getActivity_info() {
        return activity_info;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    @Override
    public String toString() {
        // Prints only the order number, shop id and name, payment status, sum and the goods list.
        // The goods lines have no toString of their own, so each appears as its class name and
        // hash code.
        return "OrderInfoNew{" +
                "order_number='" + order_number + '\'' +
                ", shop_id=" + shop_id +
                ", shop_name='" + shop_name + '\'' +
                ", pay_status=" + pay_status +
                ", sum_money=" + sum_money +
                ", goods_list=" + goods_list +
                '}';
    }

    public static class BargainInfo implements Serializable {
        private String title;
        private String bargain_status;
        private String bargain_url;

        public String getTitle() {
            return title;
        }

        public String getBargain_status() {
            return bargain_status;
        }

        public String getBargain_url() {
            return bargain_url;
        }
    }

    /**
     * One goods line; its price is int here, so it is never null and reads 0 when missing.
     */
    public static class GoodsListBean implements Serializable {
        /**
         * Public and also behind isSelected() and setSelected(), both of which touch the same
         * flag.
         */
        public boolean isSelected;
        private Integer goods_id;
        private String sub_order_number;
        private String name;
        private String desc;
        private String image_url;
        private int price;
        private int num;
        private int sell_status;
        private int refund_status;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getSub_order_number() {
            return sub_order_number;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getSell_status() {
            return sell_status;
        }

        public int getRefund_status() {
            return refund_status;
        }

        /**
         * The only line field besides the selection flag that code can change, so a line's refund
         * state can be updated in place.
         */
        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }
    }
}
