/*
 * Final payment outcome: the Alipay result map on success, or error text that can be null.
 */
package com.dradatec.haoshua.utils.pay;

import java.util.Map;

public interface OnPayListener {
    void onPaySuccessful(Map<String, String> map);
    void onPayError(String errorMsg);
}
