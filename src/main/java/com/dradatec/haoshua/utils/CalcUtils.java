package com.dradatec.haoshua.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money, avoiding double rounding errors such as 0.1 + 0.2.
 */
public class CalcUtils {

    private static final int DIVIDE_SCALE = 2;

    private CalcUtils() {
    }

    public static Double add(Double v1, Double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static Double multiply(Double v1, Double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to two decimals, for example 1999 / 100 gives 19.99.
     */
    public static Double divide(Double v1, Double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIVIDE_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
