/*
 * Holds one billing record: int money amounts, string order and type fields, shop and user
 * details, and a list of purchased items held in the inner GoodsBean class. The class has no logic
 * of its own. Each getter returns its field as stored and each setter overwrites it, so values are
 * exactly what the code that fills the bean put there. Because the bean and GoodsBean are
 * Serializable, a whole record, item list included, can be passed around in serialized form.
 * Item-level amounts are strings, while the record-level amounts are ints.
 */
package com.dradatec.haoshua.mynew;

import java.io.Serializable;
import java.util.List;

public class BillingDetailsBean implements Serializable{

        /**
         * The money fields default to 0 until set. Nothing here converts units or checks that the
         * amounts add up, so any scaling or consistency comes from whoever fills the bean.
         */
        private int coupon_money;
        private int eatcard_discount_money;
        private int balance_money;
        private int real_money;
        private int pay_money;
        private int shop_discount;
        /**
         * String fields default to null. No getter substitutes an empty string, so callers must
         * handle null themselves.
         */
        private String eatcard_name;


        private String reward_remarks;
        private String order_number;
        private int sum_money;
        private String trade_type;
        private String operate_type;
        private String show_type;
        private String create_at;

        /**
         * The setter stores the list reference as given, without copying it. Later changes the
         * caller makes to that list show through this getter. The field stays null until
         * setmGoodsList is called.
         */
        private List<GoodsBean> mGoodsList;



        public String getEatcard_name() {
            return eatcard_name;
        }

        public void setEatcard_name(String eatcard_name) {
            this.eatcard_name = eatcard_name;
        }

        public int getPay_money() {
            return pay_money;
        }

        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }

        public int getShop_discount() {
            return shop_discount;
        }

        public void setShop_discount(int shop_discount) {
            this.shop_discount = shop_discount;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(int coupon_money) {
            this.coupon_money = coupon_money;
        }

        public int getEatcard_discount_money() {
            return eatcard_discount_money;
        }

        public void setEatcard_discount_money(int eatcard_discount_money) {
            this.eatcard_discount_money = eatcard_discount_money;
        }

        public int getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(int balance_money) {
            this.balance_money = balance_money;
        }

        public int getReal_money() {
            return real_money;
        }

        public void setReal_money(int real_money) {
            this.real_money = real_money;
        }

        public String getReward_remarks() {
            return reward_remarks;
        }

        public void setReward_remarks(String reward_remarks) {
            this.reward_remarks = reward_remarks;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getSum_money() {
            return sum_money;
        }

        public void setSum_money(int sum_money) {
            this.sum_money = sum_money;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public String getOperate_type() {
            return operate_type;
        }

        public void setOperate_type(String operate_type) {
            this.operate_type = operate_type;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        /**
         * This field backs getShop_name and setShop_name. Anything that maps fields by name, such
         * as reflection-based JSON or serialization, sees it as name, not shop_name.
         */
        private String name;//商户名字
        private String shop_user_id;
        private String shop_id;

        /**
         * Returns the field name. The accessor name and the field name differ, so a search for a
         * shop_name field finds nothing.
         */
        public String getShop_name() {
            return name;
        }

        public void setShop_name(String name) {
            this.name = name;
        }

        public String getShop_user_id() {
            return shop_user_id;
        }

        public void setShop_user_id(String shop_user_id) {
            this.shop_user_id = shop_user_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        /**
         * The accessor pair uses the mGoodsList spelling. Anything that binds by getter or setter
         * name must use getmGoodsList and setmGoodsList.
         */
        public List<GoodsBean> getmGoodsList() {
            return mGoodsList;
        }

        public void setmGoodsList(List<GoodsBean> mGoodsList) {
            this.mGoodsList = mGoodsList;
        }

    /**
     * Unlike the other monetary values, commission is stored as a String. Callers parse it if they
     * need a number.
     */
    private String nickname;//用户名字
    private String commission;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * GoodsBean is a non-static inner class, so each instance can only be created through an
     * enclosing BillingDetailsBean and keeps a reference to it. Serializing one item therefore
     * also serializes its enclosing record.
     */
    class GoodsBean implements Serializable{
        private String desc;
        private String name;//商品名字
        private String image_url;
        /**
         * Item amounts such as sum_money, price and num are strings, not ints like the outer
         * totals. Code doing arithmetic on them must parse each value first and handle null or
         * non-numeric text.
         */
        private String sum_money;
        private String price;
        private String num;
        private String goods_id;
        private String refund_status;
        private String sell_status;
        private String commission_ratio;
        /**
         * Identifies the item within its order, separately from the outer order_number.
         */
        private String sub_order_number;

        public String getSub_order_number() {
            return sub_order_number;
        }

        public void setSub_order_number(String sub_order_number) {
            this.sub_order_number = sub_order_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getSum_money() {
            return sum_money;
        }

        public void setSum_money(String sum_money) {
            this.sum_money = sum_money;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public String getSell_status() {
            return sell_status;
        }

        public void setSell_status(String sell_status) {
            this.sell_status = sell_status;
        }

        public String getCommission_ratio() {
            return commission_ratio;
        }

        public void setCommission_ratio(String commission_ratio) {
            this.commission_ratio = commission_ratio;
        }
    }
}
