/*
 * Wraps a list of ShopGooodsBean goods, which is null until set.
 */
package com.dradatec.haoshua.mynew.bean;

import java.util.List;

public class ShopAllGoodsBean {

    private List<ShopGooodsBean> list;

    public List<ShopGooodsBean> getList() {
        return list;
    }
}
