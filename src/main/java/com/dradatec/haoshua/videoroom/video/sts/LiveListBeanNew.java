/*
 * One video row with typed fields: ids and counts are ints, while the matching fields in
 * BaseVideoSourceModel are strings. Every field has a setter, but shop_id, lat and lng have no
 * getter, so they can be set but not read back. The -1 defaults give absent and zero different
 * meanings. For example, getShare_count() returns -1 when nothing was set and 0 for a real count
 * of zero, so callers must test for -1 before showing a number. update_at, shop_id and
 * shop_user_id are boxed, so they are null until set.
 */
package com.dradatec.haoshua.videoroom.video.sts;

/**
 * A video row of the list answers, filled field by field from the JSON. be_praised_count,
 * share_count, reward_num, status and is_show are -1 until set, which marks them as absent.
 */
public class LiveListBeanNew {

    /**
     * An unset id reads as 0, since no sentinel is used here.
     */
    private int id;
    private String desc;
    /**
     * Boxed so that a missing shop reads as null rather than 0.
     */
    private Integer shop_id;
    private Integer shop_user_id;
    private int user_id;
    private int user_type;
    private String nickname;
    private String avatar;
    private int video_type;
    private int be_praised_count = -1;
    /**
     * An int with no sentinel, so an unset count reads as 0, not -1.
     */
    private int play_count;
    private String play_url;
    private String image_url;
    private double lat;
    private double lng;
    /**
     * An int flag here, while BaseVideoSourceModel keeps is_follow as a "1"/"0" string.
     */
    private int is_follow;
    private int is_praised;
    private int share_count = -1;
    private int reward_num = -1;
    private int my_fans_count;
    private String width;
    private String height;
    /**
     * -1 until set, so any status value, 0 included, is a real one.
     */
    private int status = -1;
    private int is_show = -1;
    private Long update_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }

    public Integer getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(Integer shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getBe_praised_count() {
        return be_praised_count;
    }

    public void setBe_praised_count(int be_praised_count) {
        this.be_praised_count = be_praised_count;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_praised() {
        return is_praised;
    }

    public void setIs_praised(int is_praised) {
        this.is_praised = is_praised;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public int getMy_fans_count() {
        return my_fans_count;
    }

    public void setMy_fans_count(int my_fans_count) {
        this.my_fans_count = my_fans_count;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public Long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }
}
