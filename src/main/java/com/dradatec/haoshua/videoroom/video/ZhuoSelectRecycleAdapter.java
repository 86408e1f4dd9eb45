/*
 * The same single-choice grid as RadioRecycleAdapter, with the choice read back as a table-number
 * string.
 */
package com.dradatec.haoshua.videoroom.video;

import android.content.Context;

import java.util.List;

/**
 * 打印桌号单选网格
 */
public class ZhuoSelectRecycleAdapter extends RadioRecycleAdapter {

    public ZhuoSelectRecycleAdapter(Context context, List<String> tableNumbers) {
        super(context, tableNumbers);
    }

    /**
     * @return 选中的桌号，未选中时为 null
     */
    public String getSelectTable_number() {
        // Returns null when nothing valid is selected.
        return getSelectItemMoney();
    }
}
