package com.dradatec.haoshua.customview.alertview;

public interface OnItemClickListener {

    /**
     * @param o        the AlertView that was clicked
     * @param position the index of the button, destructive buttons first, then the others; -1 for
     *                 the cancel button
     */
    void onItemClick(Object o, int position);
}
