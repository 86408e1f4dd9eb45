/*
 * Receives the payment string to pass to Alipay, or an error text.
 */
package com.dradatec.haoshua.utils.pay;

public interface OnPaymentListener {
    void onPaymentSuccessful(String orderToken);
    void onPaymentError(String errorMsg);
}
