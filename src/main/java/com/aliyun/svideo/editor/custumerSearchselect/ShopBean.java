package com.aliyun.svideo.editor.custumerSearchselect;

public class ShopBean {

    private String id;
    private String shop_name;

    public String getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
