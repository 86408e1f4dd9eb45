/*
 * Reports whether the refund request returned code 1, otherwise the error text.
 */
package com.dradatec.haoshua.utils.pay;

public interface OnRefundOrderListener {
    void onRefundOrderSuccessful();
    void onRefundOrderError(String errorMsg);
}
