/*
 * Event whose type field selects between the hot filter (1) and the recommendation filter (2).
 */
package com.dradatec.haoshua.home.event;

public class HotFilterEvent {
    public static final int HOT_FILTER = 1;
    public static final int REC_FILTER = 2;
    public int type;

    public HotFilterEvent(int type) {
        this.type = type;
    }
}
