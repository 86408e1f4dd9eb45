/*
 * Callback through which one chosen ShopBean is handed to the implementer.
 */
package com.aliyun.svideo.editor.interfaces;

import com.aliyun.svideo.editor.custumerSearchselect.ShopBean;

public interface IitemClick {

   void onSelected(ShopBean shopBean);
}
