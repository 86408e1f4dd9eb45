package com.dradatec.haoshua.utils;

/**
 * The horizontal position of one pager title: its edges and the edges of its text.
 */
public class PositionData {

    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }
}
