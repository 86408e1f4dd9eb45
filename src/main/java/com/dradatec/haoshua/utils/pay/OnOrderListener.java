/*
 * Receives the created order number, or an error text, from order creation.
 */
package com.dradatec.haoshua.utils.pay;

public interface OnOrderListener {
    void onOrderSuccessful(String order);
    void onOrderError(String errorMsg);
}
