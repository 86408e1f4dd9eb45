/*
 * Holds one card record together with state used only on the client: selection, usability and the
 * reason it cannot be used. Every field has a getter and a setter, with no checks. Both this class
 * and its nested CateInfoBean implement Serializable, so a whole instance, including its category,
 * can go through Java serialization, for example as an Intent extra. toString prints a fixed
 * subset of the fields for logging.
 */
package com.dradatec.haoshua.mynew.doings.bean;

import java.io.Serializable;

/**
 * 吃滴卡
 */


public class CouponChangChiKaBean implements Serializable {

    /**
     * Int fields default to 0 and String or object fields default to null until they are set.
     */
    private int eatcard_id;
    private String eatcard_name;
    /**
     * The amounts are whole-number ints, while discount_rate further down is a String.
     */
    private int eatcard_money;
    private int presale_money;
    private int expirydate;
    private String h5_url;
    private int limit_times;
    private int limit_num;
    private String eatcard_img;
    private String desc;
    private String eatcard_shops;
    private String create_at;
    private String expire_at;
    private int is_frozen;
    /**
     * Starts false. The accessors are named isSelect and setSelect, not after the field name.
     */
    private boolean isSelect;
    private String eatcard_num;
    private String card_number;
    private int from_user_id;
    private int pay_status;
    /**
     * Kept as a String here, unlike the int in CSbean, so any arithmetic on it needs parsing
     * first.
     */
    private String discount_rate;
    /**
     * Starts true whenever an instance is created with new, so a card counts as usable until
     * setCanUse(false) is called.
     */
    private boolean canUse=true;
    /**
     * Null until set, and nothing here ties it to canUse.
     */
    private String notcanUseDesc;
    private String frozen_tips;
    private String use_tips;
    private String appeal_email;
    private int card_type;
    private int discount_money;
    /**
     * Stays null until set. Because CateInfoBean is Serializable, a non-null category is written
     * out along with the outer bean.
     */
    private CateInfoBean cate_info;
    /**
     * A separate String from eatcard_shops. No code here relates the two.
     */
    private String chain_shops;

    public String getAppeal_email() {
        return appeal_email;
    }

    public void setAppeal_email(String appeal_email) {
        this.appeal_email = appeal_email;
    }

    public String getFrozen_tips() {
        return frozen_tips;
    }

    public void setFrozen_tips(String frozen_tips) {
        this.frozen_tips = frozen_tips;
    }

    public String getUse_tips() {
        return use_tips;
    }

    public void setUse_tips(String use_tips) {
        this.use_tips = use_tips;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public String getNotcanUseDesc() {
        return notcanUseDesc;
    }

    public void setNotcanUseDesc(String notcanUseDesc) {
        this.notcanUseDesc = notcanUseDesc;
    }

    public String getEatcard_num() {
        return eatcard_num;
    }

    public void setEatcard_num(String eatcard_num) {
        this.eatcard_num = eatcard_num;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so it is assigned to isSelect without needing this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
    }

    public int getEatcard_id() {
        return eatcard_id;
    }

    public void setEatcard_id(int eatcard_id) {
        this.eatcard_id = eatcard_id;
    }

    public String getEatcard_name() {
        return eatcard_name;
    }

    public void setEatcard_name(String eatcard_name) {
        this.eatcard_name = eatcard_name;
    }

    public int getEatcard_money() {
        return eatcard_money;
    }

    public void setEatcard_money(int eatcard_money) {
        this.eatcard_money = eatcard_money;
    }

    public int getPresale_money() {
        return presale_money;
    }

    public void setPresale_money(int presale_money) {
        this.presale_money = presale_money;
    }

    public int getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(int expirydate) {
        this.expirydate = expirydate;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getLimit_times() {
        return limit_times;
    }

    public void setLimit_times(int limit_times) {
        this.limit_times = limit_times;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public String getEatcard_img() {
        return eatcard_img;
    }

    public void setEatcard_img(String eatcard_img) {
        this.eatcard_img = eatcard_img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEatcard_shops() {
        return eatcard_shops;
    }

    public void setEatcard_shops(String eatcard_shops) {
        this.eatcard_shops = eatcard_shops;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public int getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(int discount_money) {
        this.discount_money = discount_money;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    /**
     * Returns the stored category object itself, so changes made through it affect this bean.
     */
    public CateInfoBean getCate_info() {
        return cate_info;
    }

    public void setCate_info(CateInfoBean cate_info) {
        this.cate_info = cate_info;
    }

    public String getChain_shops() {
        return chain_shops;
    }

    public void setChain_shops(String chain_shops) {
        this.chain_shops = chain_shops;
    }

    /**
     * Builds text from the fields in declaration order up to pay_status, then discount_money. For
     * example, eatcard_id 5 and eatcard_name "A" start "CouponChangChiKaBean{eatcard_id=5,
     * eatcard_name='A'". A null String prints as 'null'. discount_rate, canUse, notcanUseDesc, the
     * tips, appeal_email, card_type, cate_info and chain_shops are not included.
     */
    @Override
    public String toString() {
        return "CouponChangChiKaBean{" +
                "eatcard_id=" + eatcard_id +
                ", eatcard_name='" + eatcard_name + '\'' +
                ", eatcard_money=" + eatcard_money +
                ", presale_money=" + presale_money +
                ", expirydate=" + expirydate +
                ", h5_url='" + h5_url + '\'' +
                ", limit_times=" + limit_times +
                ", limit_num=" + limit_num +
                ", eatcard_img='" + eatcard_img + '\'' +
                ", desc='" + desc + '\'' +
                ", eatcard_shops='" + eatcard_shops + '\'' +
                ", create_at='" + create_at + '\'' +
                ", expire_at='" + expire_at + '\'' +
                ", is_frozen=" + is_frozen +
                ", isSelect=" + isSelect +
                ", eatcard_num='" + eatcard_num + '\'' +
                ", card_number='" + card_number + '\'' +
                ", from_user_id=" + from_user_id +
                ", pay_status=" + pay_status +
                ", discount_money=" + discount_money +
                '}';
    }

    /**
     * Must be Serializable because the outer bean holds it in cate_info. Otherwise, serializing a
     * bean with a category set would throw NotSerializableException.
     */
    public static class CateInfoBean implements Serializable{

        private int cate_id;
        private String cate_name;
        private String cate_img;
        private String cate_desc;
        private String cate_quanyi;
        /**
         * This field exists only in this category type and not in CSbean.CateInfoBean.
         */
        private String cate_note;
        /**
         * These limits are ints that default to 0, and the setters accept any value.
         */
        private int limit_count;
        private int limit_time;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_img() {
            return cate_img;
        }

        public void setCate_img(String cate_img) {
            this.cate_img = cate_img;
        }

        public String getCate_desc() {
            return cate_desc;
        }

        public void setCate_desc(String cate_desc) {
            this.cate_desc = cate_desc;
        }

        public String getCate_quanyi() {
            return cate_quanyi;
        }

        public void setCate_quanyi(String cate_quanyi) {
            this.cate_quanyi = cate_quanyi;
        }

        public int getLimit_count() {
            return limit_count;
        }

        public void setLimit_count(int limit_count) {
            this.limit_count = limit_count;
        }

        public int getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(int limit_time) {
            this.limit_time = limit_time;
        }

        public String getCate_note() {
            return cate_note;
        }

        public void setCate_note(String cate_note) {
            this.cate_note = cate_note;
        }
    }
}
