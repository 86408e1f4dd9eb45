/* Stand-in for SmartRefreshLayout 1.0's com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener (not
   served by any registry): a small working replacement written from the app's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls the content down (refresh) or reaches its end (load more).
 */
public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
