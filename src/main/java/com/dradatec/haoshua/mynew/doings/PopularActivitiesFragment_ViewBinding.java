/*
 * Looks up the fragment's four views by id in the inflated layout and writes them into its
 * package-visible fields; unbind later clears them. ButterKnife.bind in the fragment returns this
 * object as its Unbinder. findRequiredViewAsType throws at bind time if an id is missing or the
 * view has another type.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class PopularActivitiesFragment_ViewBinding implements Unbinder {
  private PopularActivitiesFragment target;

  public PopularActivitiesFragment_ViewBinding(PopularActivitiesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvNoDate = Utils.findRequiredViewAsType(source, R.id.tv_NoDate, "field 'tvNoDate'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PopularActivitiesFragment target = this.target;
    // The target is cleared before the fields, so a second unbind is caught here and throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, code in the fragment that runs later, such as network callbacks, sees
    // null views and has to check for them.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvNoDate = null;
    target.webView = null;
  }
}
