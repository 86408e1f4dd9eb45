package com.dradatec.haoshua.base;

import android.view.View;

/**
 * Click on a row of a {@link BaseRecyclerAdapter}.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
