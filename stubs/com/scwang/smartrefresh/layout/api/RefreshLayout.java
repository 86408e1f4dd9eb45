/* Stand-in for SmartRefreshLayout 1.0's com.scwang.smartrefresh.layout.api.RefreshLayout (not served by any
   registry): a small working replacement written from the app's calls. The type of the layout handed to an
   OnRefreshLoadmoreListener; the app calls nothing on it, only on its SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
