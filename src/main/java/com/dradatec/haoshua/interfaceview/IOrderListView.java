/*
 * View callbacks for an order list: old-format or new-format results, each flagged as a load-more
 * or not, an error message, and a stop-refresh signal.
 */
package com.dradatec.haoshua.interfaceview;

import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.model.OrderInfoNew;

import java.util.List;

public interface IOrderListView {
    void onReceiveOrderListSuc(List<OrderInfo.DataBean.ListsBean> data, boolean isLoadingMore);
    void onReceiveOrderListSucNew(List<OrderInfoNew> data, boolean isLoadingMore);

    void onReceiveOrderListErr(String msg);

    void onDataToStopRrefresh();
}
