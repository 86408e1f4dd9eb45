package com.dradatec.haoshua.base.statusbar;

import android.view.View;

import com.dradatec.haoshua.base.BaseRecycleViewHolder;

/**
 * The "loading more" row at the end of a list; it shows its layout and binds no data.
 */
public class LoadingMoreHolderRecycle extends BaseRecycleViewHolder {

    public LoadingMoreHolderRecycle(View itemView) {
        super(itemView);
    }

    @Override
    public void onGetData(Object data, int position) {
    }
}
