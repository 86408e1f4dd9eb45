/*
 * Goods record with id, category, name, description, image, price, commission ratio, attribute ids
 * and status. Setters exist only for selection, id, image and price. It is Serializable, so it can
 * be passed whole as an Intent or Bundle extra.
 */
package com.dradatec.haoshua.mynew.bean;

import java.io.Serializable;

public class ShopGooodsBean implements Serializable {

    /**
     * A public flag with a setter but no getter, so readers use the field directly.
     */
    public boolean isSelected;
    private int goods_id;
    /**
     * Defaults to -1 rather than 0, so a record whose category was never set reads as -1.
     */
    private int category_id = -1;
    private String name;
    private String desc;
    private String image_url;
    /**
     * price and commission_ratio are whole ints.
     */
    private int price;
    private int commission_ratio;
    /**
     * All attribute ids are held in one string, not in a list.
     */
    private String attribute_ids;
    private int status;

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCommission_ratio() {
        return commission_ratio;
    }

    public String getAttribute_ids() {
        return attribute_ids;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the goods name, so the name is the text shown for this record in a picker.
     */
    public String getPickerViewText() {
        return name;
    }
}
