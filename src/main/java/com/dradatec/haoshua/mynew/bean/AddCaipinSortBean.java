package com.dradatec.haoshua.mynew.bean;

/**
 * One goods-to-category link of the category editor, sent as JSON.
 */
public class AddCaipinSortBean {

    private Integer goods_id;
    private int category_id;
    private int associated;

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setAssociated(int associated) {
        this.associated = associated;
    }
}
