/*
 * Describes a cart response: an integer code, a message and data holding a list of groups, each
 * with category and shop fields, counts, two view flags and its goods lines. The nested group and
 * goods types are Serializable, so the list can sit in a Serializable holder such as
 * CommitOrderInfo; the outer response and DataBean are not Serializable. Most server fields are
 * read through getters, only some also have setters, and the public isSelected flags can be
 * changed in place.
 */
package com.dradatec.haoshua.model;

import java.io.Serializable;
import java.util.List;

public class CartInfo {

    /**
     * A primitive int, so it reads 0 when the field was never set.
     */
    private int code;
    private String msg;
    /**
     * Stays null unless set, so callers check it before calling getLists.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * One group of goods. It is Serializable because CommitOrderInfo, itself Serializable,
         * keeps a list of these, and a non-Serializable element there would make serializing that
         * holder fail.
         */
        public static class ListsBean implements Serializable {
            /**
             * Public, non-transient state kept beside the server fields, so it is also written
             * when the group is serialized.
             */
            public boolean isSelected;
            private int category_id;
            private String category_name;
            private int shop_id;
            private String shop_name;
            private int shop_user_id;
            private int select_count;
            private int limit_buy_count;
            /**
             * Like isSelected, this has a setter and is not transient, so a flag changed in code
             * survives serialization with the group.
             */
            private boolean showAllGoods;
            /**
             * Passed by reference: getGoods_list hands out the stored list itself and
             * setGoods_list stores the given list without copying.
             */
            private List<ProductListsBean> goods_list;

            public int getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public int getShop_user_id() {
                return shop_user_id;
            }

            public void setShop_user_id(int shop_user_id) {
                this.shop_user_id = shop_user_id;
            }

            public int getSelect_count() {
                return select_count;
            }

            public void setSelect_count(int select_count) {
                this.select_count = select_count;
            }

            public int getLimit_buy_count() {
                return limit_buy_count;
            }

            public boolean isShowAllGoods() {
                return showAllGoods;
            }

            public void setShowAllGoods(boolean showAllGoods) {
                this.showAllGoods = showAllGoods;
            }

            public List<ProductListsBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<ProductListsBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Returns category_name, the same value as getCategory_name, so any caller using this
             * text sees the category name; it is null when category_name is unset.
             */
            public String getPickerViewText() {
                return category_name;
            }

            /**
             * One goods line of a group; it is Serializable for the same reason as its group,
             * since the group holds these in goods_list.
             */
            public static class ProductListsBean implements Serializable {
                /**
                 * Public and also wrapped by isSelected() and setSelected(), so writes through
                 * either path change the same flag.
                 */
                public boolean isSelected;
                /**
                 * Boxed fields such as this one can be null when unset, unlike the primitive ones,
                 * which read 0. Unboxing a null into an int, for example passing getId() to
                 * GoodsOrder.setId(int), throws NullPointerException.
                 */
                private Integer id;
                private Integer goods_id;
                private String name;
                private String desc;
                private String image_url;
                /**
                 * Same boxed type as GoodsOrderEatcard.setPrice takes, so a null price carries
                 * over without unboxing.
                 */
                private Integer price;
                /**
                 * Primitive, so unlike price it can never be null and defaults to 0.
                 */
                private int num;
                private Integer status;
                /**
                 * Matches the Integer parameter of GoodsOrder.setVideo_id, so null passes through
                 * unchanged.
                 */
                private Integer video_id;
                private String video_uuid;
                private int type;
                private int category_id;
                private int shop_id;
                private String shop_name;
                private Integer shop_user_id;
                private String nickname;
                /**
                 * Kept as one string; nothing here splits or parses it.
                 */
                private String attribute_ids;
                private int commission_ratio;
                /**
                 * Like the group's goods_list, the getter and setter share the stored list instead
                 * of copying it.
                 */
                private List<String> goods_eatcard;

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    this.isSelected = selected;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(Integer goods_id) {
                    this.goods_id = goods_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public Integer getPrice() {
                    return price;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public Integer getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(Integer video_id) {
                    this.video_id = video_id;
                }

                public String getVideo_uuid() {
                    return video_uuid;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public Integer getShop_user_id() {
                    return shop_user_id;
                }

                public void setShop_user_id(Integer shop_user_id) {
                    this.shop_user_id = shop_user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAttribute_ids() {
                    return attribute_ids;
                }

                public void setAttribute_ids(String attribute_ids) {
                    this.attribute_ids = attribute_ids;
                }

                public int getCommission_ratio() {
                    return commission_ratio;
                }

                public void setCommission_ratio(int commission_ratio) {
                    this.commission_ratio = commission_ratio;
                }

                public List<String> getGoods_eatcard() {
                    return goods_eatcard;
                }

                public void setGoods_eatcard(List<String> goods_eatcard) {
                    this.goods_eatcard = goods_eatcard;
                }
            }
        }
    }
}
