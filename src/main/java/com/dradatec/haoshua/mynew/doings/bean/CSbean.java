/*
 * Holds one card record as private fields, each with a getter and setter, plus a nested
 * CateInfoBean for its category. There is no logic here: getters return the field and setters
 * overwrite it. Until a setter runs, int fields read 0 and String or object fields read null.
 * Unlike CouponChangChiKaBean, this class is not Serializable, so it cannot be put whole into a
 * Bundle as a Serializable extra.
 */
package com.dradatec.haoshua.mynew.doings.bean;

public class CSbean {

    /**
     * Ids are plain ints. A value of 0 cannot be told apart from one that was never set.
     */
    private int eatcard_id;
    private String eatcard_name;
    private String appeal_email;
    /**
     * The amounts are ints, so they carry whole numbers only, with no fractional part.
     */
    private int eatcard_money;
    private int presale_money;
    private int card_type;
    private int limit_times;
    private String eatcard_shops;
    private String eatcard_code;
    private int limit_num;
    private int shop_user_id;
    /**
     * The discount rate is an int here but a String in CouponChangChiKaBean. Copying between the
     * two classes needs a conversion.
     */
    private int discount_rate;
    private String eatcard_img;
    private String desc;
    private String h5_url;
    private String quanyi;
    private String use_tips;
    private String usemode;
    private String instructions;
    private String agreement_name;
    private String agreement_url;
    private String create_at;
    /**
     * The frozen flag is an int, not a boolean. Its meaning comes from the values the code that
     * sets it uses, and frozen_tips holds separate text.
     */
    private int is_frozen;
    private String frozen_tips;
    private int channel_type;
    private int cate_id;
    private int from_user_id;
    /**
     * Stays null until set, so code that reaches into the category must check it first.
     */
    private CateInfoBean cate_info;
    /**
     * The expiry is held twice: as an int in expirydate and as text in expire_at. The two are
     * never kept in step here.
     */
    private int expirydate;
    private String expire_at;
    /**
     * Card numbers are Strings, so any text, including leading zeros, is kept as given.
     */
    private String eatcard_num;
    private String card_number;

    public int getEatcard_id() {
        return eatcard_id;
    }

    /**
     * Setters store values with no checks, so negative ids or amounts are kept as they are.
     */
    public void setEatcard_id(int eatcard_id) {
        this.eatcard_id = eatcard_id;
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

    public int getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public int getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(int shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getEatcard_name() {
        return eatcard_name;
    }

    public void setEatcard_name(String eatcard_name) {
        this.eatcard_name = eatcard_name;
    }

    public String getEatcard_code() {
        return eatcard_code;
    }

    public void setEatcard_code(String eatcard_code) {
        this.eatcard_code = eatcard_code;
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

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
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

    public String getAgreement_name() {
        return agreement_name;
    }

    public void setAgreement_name(String agreement_name) {
        this.agreement_name = agreement_name;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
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

    public String getQuanyi() {
        return quanyi;
    }

    public void setQuanyi(String quanyi) {
        this.quanyi = quanyi;
    }

    public String getUsemode() {
        return usemode;
    }

    public void setUsemode(String usemode) {
        this.usemode = usemode;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getEatcard_shops() {
        return eatcard_shops;
    }

    public void setEatcard_shops(String eatcard_shops) {
        this.eatcard_shops = eatcard_shops;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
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

    public int getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(int discount_rate) {
        this.discount_rate = discount_rate;
    }

    /**
     * Returns the stored reference, not a copy, so a caller that changes the returned category
     * also changes this bean.
     */
    public CateInfoBean getCate_info() {
        return cate_info;
    }

    /**
     * Stores the passed object itself, so later changes the caller makes to it show through this
     * bean.
     */
    public void setCate_info(CateInfoBean cate_info) {
        this.cate_info = cate_info;
    }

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

    /**
     * A static nested class, so it can be built without an outer CSbean. It is a different type
     * from CouponChangChiKaBean.CateInfoBean and lacks its cate_note field, so the two cannot be
     * assigned to each other.
     */
    public static class CateInfoBean {

        private int cate_id;
        private String cate_name;
        private String cate_img;
        private String cate_desc;
        private String cate_quanyi;
        /**
         * The two limits are ints that default to 0, and nothing here limits their range.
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
    }
}
