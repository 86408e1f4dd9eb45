/*
 * Scroll state codes: idle 0, dragging 1, settling 2.
 */
package com.dradatec.haoshua.customview;

public interface ScrollState {

    int SCROLL_STATE_IDLE = 0;      //静止，未滑动
    int SCROLL_STATE_DRAGGING = 1;  //正在滑，手指未松（指滑屏幕上，还未离开）
    int SCROLL_STATE_SETTLING = 2;  //手指离开，惯性滑动
}
