/*
 * Read-only attribute entry made of a numeric id and a name.
 */
package com.dradatec.haoshua.mynew.bean;

public class ShopAttributeBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
