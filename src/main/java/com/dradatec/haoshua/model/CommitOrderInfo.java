package com.dradatec.haoshua.model;

import java.io.Serializable;
import java.util.List;

/**
 * The shops and goods of an order being confirmed, passed to OrderConfirmActivity.
 */
public class CommitOrderInfo implements Serializable {

    public List<CartInfo.DataBean.ListsBean> cartInfoList;
}
