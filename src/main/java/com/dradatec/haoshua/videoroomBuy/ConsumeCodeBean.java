/*
 * Holds a response with a numeric code, a message and a data object that carries a consume code
 * and a description text.
 */
package com.dradatec.haoshua.videoroomBuy;

public class ConsumeCodeBean {


    /**
     * code : 1
     * msg : success
     * data : {"consume_code":"333222","desc":"请将消费码告知店员完成交易"}
     */

    public int code;
    public String msg;
    public DataBean data;

    public class DataBean {
        /**
         * consume_code : 333222
         * desc : 请将消费码告知店员完成交易
         */

        public String consume_code;
        public String desc;

    }
}
