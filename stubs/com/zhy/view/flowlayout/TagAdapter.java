/* Stand-in for hongyang's FlowLayout com.zhy.view.flowlayout.TagAdapter (not served by any registry): a small
   working replacement written from the app's calls. Gives TagFlowLayout one view per item and is told when a
   tag is selected. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }
}
