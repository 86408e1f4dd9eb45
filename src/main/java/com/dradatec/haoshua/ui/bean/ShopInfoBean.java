/*
 * Holds a shop's profile together with its category, eatcard and goods lists as one Serializable
 * object graph. Apart from the setters for eatcard_list and goods_list, the class never assigns
 * its fields; they can be filled only by reflection or deserialization and are read through
 * getters.
 */
package com.dradatec.haoshua.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ShopInfoBean implements Serializable {

    private int user_id;
    /**
     * shop_id is a String here but an int in GoodsBean, so comparing the two needs a conversion.
     */
    private String shop_id;
    private String haoshua_id;
    private String shop_name;
    private String avatar;
    private String about;
    private String bg_image_url;
    private String shop_phone;
    private String shop_address;
    /**
     * Primitive coordinates default to 0.0 when never filled, which cannot be told apart from a
     * real zero.
     */
    private double lat;
    private double lng;
    private String opening_hours;
    private String closing_hours;
    /**
     * is_follow, video_num and goods_num are Strings while the other counts are ints; callers must
     * parse them before any arithmetic.
     */
    private String is_follow;
    private int concern_count;
    private int fans_count;
    private int be_praised_count;
    private String video_num;
    private String goods_num;
    private int disable;
    private String disable_desc;
    /**
     * Every element type in these lists implements Serializable, which Java serialization requires
     * for the whole shop to be serialized; the list objects themselves must be serializable too.
     */
    private List<CateInfoBean> cate_info;
    private List<EatcardBean> eatcard_list;
    private List<GoodsBean> goods_list;

    public int getUser_id() {
        return user_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getHaoshua_id() {
        return haoshua_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAbout() {
        return about;
    }

    public String getBg_image_url() {
        return bg_image_url;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getShop_address() {
        return shop_address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOpening_hours() {
        return opening_hours;
    }

    public String getClosing_hours() {
        return closing_hours;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public int getConcern_count() {
        return concern_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getBe_praised_count() {
        return be_praised_count;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public int getDisable() {
        return disable;
    }

    public String getDisable_desc() {
        return disable_desc;
    }

    public List<CateInfoBean> getCate_info() {
        return cate_info;
    }

    public List<EatcardBean> getEatcard_list() {
        return eatcard_list;
    }

    /**
     * Replaces the list reference itself; the caller's list is stored, not copied.
     */
    public void setEatcard_list(List<EatcardBean> eatcard_list) {
        this.eatcard_list = eatcard_list;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Serializable nested class, so a shop with categories can still be serialized as a whole.
     */
    public static class CateInfoBean implements Serializable {
        private String cate_name;
        private String cate_img;
        /**
         * Both amounts start at -1 on a new instance, so a caller can tell an unassigned amount
         * from 0 by comparing with -1.
         */
        private int eatcard_money = -1;
        private int presale_money = -1;

        public String getCate_name() {
            return cate_name;
        }

        public String getCate_img() {
            return cate_img;
        }

        public int getEatcard_money() {
            return eatcard_money;
        }

        public int getPresale_money() {
            return presale_money;
        }
    }

    /**
     * Serializable like the outer class, so it can travel inside a serialized shop object.
     */
    public static class EatcardBean implements Serializable {
        private int eatcard_id;
        private String eatcard_img;

        public int getEatcard_id() {
            return eatcard_id;
        }

        public String getEatcard_img() {
            return eatcard_img;
        }
    }

    /**
     * Mixes boxed and primitive fields: type and shop_id fall back to 0 when never filled, while
     * goods_id and price stay null.
     */
    public static class GoodsBean implements Serializable {
        /**
         * Unboxing a null goods_id or price into an int throws NullPointerException.
         */
        private Integer goods_id;
        private int shop_id;
        private String name;
        private String desc;
        private String image_url;
        private Integer price;
        private int type;
        private String attribute_ids;
        private List<String> goods_eatcard;

        public Integer getGoods_id() {
            return goods_id;
        }

        public int getShop_id() {
            return shop_id;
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

        public Integer getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public String getAttribute_ids() {
            return attribute_ids;
        }

        public List<String> getGoods_eatcard() {
            return goods_eatcard;
        }
    }
}
