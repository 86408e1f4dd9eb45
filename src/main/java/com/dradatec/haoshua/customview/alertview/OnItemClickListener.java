package com.dradatec.haoshua.customview.alertview;

public interface OnItemClickListener {

    /**
     * @param o        the AlertView that was clicked
     * @param position the index of the button
     */
    void onItemClick(Object o, int position);
}
