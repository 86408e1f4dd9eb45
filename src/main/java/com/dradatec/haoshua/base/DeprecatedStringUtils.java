package com.dradatec.haoshua.base;

/**
 * String checks.
 */
public class DeprecatedStringUtils {

    private DeprecatedStringUtils() {
    }

    /**
     * True for null, "", whitespace only, or the text "null".
     */
    public static boolean isEmptyOrBlankOrNullStr(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
