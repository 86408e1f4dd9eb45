/*
 * Parses a colour string and falls back to the given default when parsing throws for any reason,
 * such as malformed or null input.
 */
package com.dradatec.haoshua.utils;

import android.graphics.Color;

public class ColorUtil {
    public static int parseColor(String colorString, int defaultColor) {
        try {
            return Color.parseColor(colorString);
        } catch (Throwable th) {
            return defaultColor;
        }
    }
}
