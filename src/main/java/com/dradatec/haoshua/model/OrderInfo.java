/*
 * Describes an order list response: code, message and data holding orders, each with an order
 * number, shop fields, a status name and its product lines. Everything is read-only apart from the
 * public isSelected flags.
 */
package com.dradatec.haoshua.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Not Serializable, unlike its nested product type. A nested static class needs no
         * Serializable outer class, so product lines can be serialized alone but a whole order
         * cannot.
         */
        public static class ListsBean {
            /**
             * Public with no accessor, so it is read and written directly.
             */
            public boolean isSelected;
            private String order_number;
            private int shop_id;
            private String shop_name;
            private String status_name;
            private List<ProductListsBean> product_lists;

            public String getOrder_number() {
                return order_number;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getStatus_name() {
                return status_name;
            }

            public List<ProductListsBean> getProduct_lists() {
                return product_lists;
            }

            /**
             * Serializable on its own, so single lines can be passed without their order.
             */
            public static class ProductListsBean implements Serializable {
                public boolean isSelected;
                private int product_id;
                private String sub_order_number;
                private String title;
                private String thumb;
                /**
                 * A string here, whereas OrderInfoNew keeps the price as int and CartInfo as
                 * Integer, so any sum over these lines needs parsing first.
                 */
                private String price;
                private int num;
                /**
                 * Primitive status codes read 0 when the field is missing.
                 */
                private int sell_status;
                private int refund_status;

                public int getProduct_id() {
                    return product_id;
                }

                public String getSub_order_number() {
                    return sub_order_number;
                }

                public String getTitle() {
                    return title;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getPrice() {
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
            }
        }
    }
}
