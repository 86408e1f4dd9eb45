/*
 * Pairs a view type with an item payload. The one-argument constructor leaves the type at 0,
 * ITEM_CONTENT, and LOADMORE is Integer.MAX_VALUE.
 */
package com.dradatec.haoshua.base;

public class InKeHolderModel {
    public static final int ITEM_CONTENT = 0; //内容
    public static final int LOADMORE = Integer.MAX_VALUE; // load more

    private int type; // 0 - 内容,不写

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    private Object data;

    public InKeHolderModel(Object data) {
        this.data = data;
    }

    public InKeHolderModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }

}
