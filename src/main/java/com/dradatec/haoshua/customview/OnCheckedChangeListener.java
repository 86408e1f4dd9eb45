/*
 * Callback receiving an item's position and its new checked state.
 */
package com.dradatec.haoshua.customview;

public interface OnCheckedChangeListener {
    void onCheckedChange(int position, boolean isChecked);
}
