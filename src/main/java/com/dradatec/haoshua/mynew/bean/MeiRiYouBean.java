/*
 * Nested read-only structure for coupon-like entries. The root holds data, data holds list, and
 * each ListBean describes one entry. Nothing is computed here, and each getter returns its field
 * as stored.
 */
package com.dradatec.haoshua.mynew.bean;

import java.util.List;

public class MeiRiYouBean {

    /**
     * Null until the field is set, so callers must check it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Also null until set, which is different from an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int discount_id;
            private int coupon_type;
            /**
             * coupon_money and spend_money are whole ints, while discount_price is kept as text.
             */
            private int coupon_money;
            private int spend_money;
            private String discount_price;
            private String shop_name;
            private String shop_logo;
            /**
             * The release count and the received count are separate ints. No relation between them
             * is enforced here.
             */
            private int discount_release_num;
            private int received_num;
            /**
             * valid_start and valid_end stay unparsed strings, so any date handling is up to
             * callers.
             */
            private String valid_start;
            private String valid_end;

            public int getDiscount_id() {
                return discount_id;
            }

            public int getCoupon_type() {
                return coupon_type;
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

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public int getDiscount_release_num() {
                return discount_release_num;
            }

            public int getReceived_num() {
                return received_num;
            }

            public String getValid_start() {
                return valid_start;
            }

            public String getValid_end() {
                return valid_end;
            }
        }
    }
}
