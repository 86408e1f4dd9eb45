/*
 * Response of a payment order call: the inherited code and msg, plus a data object holding one
 * result string.
 */
package com.dradatec.haoshua.utils.pay;

import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;

public class OrderPaymentBean extends ResponseBaseBean {

    public PaymentData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class PaymentData {
        public String result;
    }
}
