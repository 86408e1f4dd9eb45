/*
 * Holds a parsed purchase result: an order number and date, the shop's id, name, address and
 * phone, and a list of products with title, thumbnail, quantity, price, consumption status and
 * sub-order number.
 */
package com.dradatec.haoshua.videoroomBuy;

import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;

import java.util.List;

public class BuySuccessfulUseBean extends ResponseBaseBean {

    public DataBean data;

    public class DataBean {

        public String order_number;
        public String insert_date;
        public Shop_info shop_info;
        public List<Product_info> product_info;

    }

    public class Product_info {
        /**
         * product_id : 143735
         * title : 好商1:1产品（所有门店可用）
         * num : 1
         * consume_status : 0
         * consume_status_name : 未消费
         * price : 1500
         * sub_order_number : HS2514132557881994956
         */

        public int product_id;
        public String title;
        public String thumb;
        public int num;
        public int consume_status;
        public String consume_status_name;
        /**
         * In hundredths: BuySuccessfulUseAdapter divides it by 100 and shows it as a ¥ amount.
         */
        public int price;
        public String sub_order_number;
        /**
         * Checkbox state of the product's row, written and read by BuySuccessfulUseAdapter.
         */
        public boolean isSelect;

    }

    public class Shop_info {
        /**
         * shop_id : 0
         * shop_name : 门店信息错误
         * shop_address : 门店信息错误
         * shop_phone : 门店信息错误
         */

        public int shop_id;
        public String shop_name;
        public String shop_address;
        public String shop_phone;


    }
}
