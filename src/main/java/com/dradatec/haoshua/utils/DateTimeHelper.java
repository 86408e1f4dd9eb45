/*
 * Parses and formats dates with a new SimpleDateFormat in the Chinese locale on each call. Parsing
 * uses the fixed "yyyy-MM-dd" pattern, and formatting uses the caller's pattern.
 */
package com.dradatec.haoshua.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to and from text.
 */
public class DateTimeHelper {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private DateTimeHelper() {
    }

    /**
     * Parses "yyyy-MM-dd".
     */
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date);
    }

    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
