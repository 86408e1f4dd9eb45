/*
 * Holds one record of shop details, a contact person, uploaded image references, a status and
 * times as plain fields. Each field has a setter and a getter that store and return it unchanged.
 * There is no validation, derived state or required order of calls. Any field left unset keeps its
 * Java default: 0 for numbers and null for strings.
 */
package com.dradatec.haoshua.mynew.bean;

public class ShopRuzhuData {

    /**
     * id and user_id default to 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int id;
    private int user_id;
    private String shop_name;
    private String shop_address;
    /**
     * lng and lat are stored as given with no range check, so a value outside -180..180 or -90..90
     * is kept as is.
     */
    private double lng;
    private double lat;
    private String shop_phone;
    private String name_person_charge;
    /**
     * Each of the three images has an _img_id String here and an _img_url String further down.
     * They are independent fields, so setting one never fills in or clears the other.
     */
    private String front_id_card_img_id;
    private String reverse_id_card_img_id;
    private String business_license_img_id;
    /**
     * agreement and status are bare ints with no constants or checks here. 0 is also what an unset
     * field reads as.
     */
    private int agreement;
    private int status;
    /**
     * insert_time and update_time are longs, while start_time and end_time below are Strings.
     * Nothing here converts between the two forms.
     */
    private long insert_time;
    private long update_time;
    private String start_time;
    private String end_time;
    private String front_id_card_img_url;
    private String reverse_id_card_img_url;
    private String business_license_img_url;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setName_person_charge(String name_person_charge) {
        this.name_person_charge = name_person_charge;
    }

    public String getName_person_charge() {
        return name_person_charge;
    }

    public void setFront_id_card_img_id(String front_id_card_img_id) {
        this.front_id_card_img_id = front_id_card_img_id;
    }

    public String getFront_id_card_img_id() {
        return front_id_card_img_id;
    }

    public void setReverse_id_card_img_id(String reverse_id_card_img_id) {
        this.reverse_id_card_img_id = reverse_id_card_img_id;
    }

    public String getReverse_id_card_img_id() {
        return reverse_id_card_img_id;
    }

    public void setBusiness_license_img_id(String business_license_img_id) {
        this.business_license_img_id = business_license_img_id;
    }

    public String getBusiness_license_img_id() {
        return business_license_img_id;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public int getAgreement() {
        return agreement;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setFront_id_card_img_url(String front_id_card_img_url) {
        this.front_id_card_img_url = front_id_card_img_url;
    }

    public String getFront_id_card_img_url() {
        return front_id_card_img_url;
    }

    public void setReverse_id_card_img_url(String reverse_id_card_img_url) {
        this.reverse_id_card_img_url = reverse_id_card_img_url;
    }

    public String getReverse_id_card_img_url() {
        return reverse_id_card_img_url;
    }

    public void setBusiness_license_img_url(String business_license_img_url) {
        this.business_license_img_url = business_license_img_url;
    }

    public String getBusiness_license_img_url() {
        return business_license_img_url;
    }
}
