package com.dradatec.haoshua.mine;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field a valid amount of money: digits and at most one decimal point, at most
 * {@link #setDecimalLength(int)} digits after it, no leading zeros before other digits. A point
 * typed first becomes "0.".
 */
public class MoneyInputFilter implements InputFilter {

    private static final String POINT = ".";

    private int mDecimalLength = 2;

    public void setDecimalLength(int decimalLength) {
        mDecimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (POINT.equals(result)) {
            return "0.";
        }
        if (!result.matches("[0-9]*\\.?[0-9]*")) {
            return dest.subSequence(dstart, dend);
        }
        int point = result.indexOf(POINT);
        if (point >= 0 && result.length() - point - 1 > mDecimalLength) {
            return dest.subSequence(dstart, dend);
        }
        String integerPart = point >= 0 ? result.substring(0, point) : result;
        if (integerPart.length() > 1 && integerPart.startsWith("0")) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
