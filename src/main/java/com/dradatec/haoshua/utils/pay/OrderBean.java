/*
 * Order-creation response that adds a nested data object holding the new order number.
 */
package com.dradatec.haoshua.utils.pay;

import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;

public class OrderBean extends ResponseBaseBean {
    public OrderData data;

    public class OrderData {
        public String order_number;
    }
}
