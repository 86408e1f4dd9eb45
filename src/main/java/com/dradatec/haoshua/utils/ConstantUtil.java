/*
 * Holds app-wide integer constants, here a single status code.
 */
package com.dradatec.haoshua.utils;

public class ConstantUtil {
    public static final int COUPON_OUTTIME = 3010; // 优惠券已过期
}
