/*
 * Binds the five view fields of MyCardFragment from the inflated fragment layout, and unbind sets
 * all of them back to null. No click listeners are attached here.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class MyCardFragment_ViewBinding implements Unbinder {
    private MyCardFragment target;

    /**
     * source is the view inflated in onCreateView. Each lookup throws if its id is missing or the
     * view has the wrong type.
     */
    public MyCardFragment_ViewBinding(MyCardFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.rlPgb = Utils.findRequiredViewAsType(source, R.id.rl_pgb, "field 'rlPgb'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCardFragment target = this.target;
        // A second unbind throws; onDestroyView calls it once for each bind made in onCreateView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.pb = null;
        target.rlPgb = null;
        target.smartRefreshLayout = null;
        target.tvTip = null;
    }
}
