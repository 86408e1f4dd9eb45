/*
 * Profile of the signed-in user, with its token info, identity, profile text, shop, counters,
 * video duration limits and category labels. PushCommunityActivity reads getTokenInfo().getToken()
 * to sign requests and treats a null token info or a null token as not logged in.
 */
package com.dradatec.haoshua.login.bean;

import java.util.List;

public class UserInfo {

    /**
     * Kept as a separate object and null until it is set, so callers must check it and its token
     * before use.
     */
    private TokenInfo tokenInfo;
    /**
     * Unlike User, the user id here is a String.
     */
    private String user_id;
    private String haoshua_id;
    private String user_type;
    private String nickname;
    private String avatar;
    private String gender;
    private String about;
    private String mobile;
    private String url;
    private int shop_id;
    private String shop_address;
    /**
     * Balance is an int, so fractional amounts cannot be held.
     */
    private int balance;
    private int my_concern_count;
    private int my_fans_count;
    private int be_praised_count;
    private int video_min_duration;
    private int video_max_duration;
    private String birthday;
    /**
     * Stays null unless labels are set during parsing, so callers must check before iterating.
     */
    private List<CateLabelBean> cate_label;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    /**
     * Replacing the token info changes the token that every later getTokenInfo() caller sends.
     */
    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getHaoshua_id() {
        return haoshua_id;
    }

    public String getUser_type() {
        return user_type;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getMy_concern_count() {
        return my_concern_count;
    }

    public int getMy_fans_count() {
        return my_fans_count;
    }

    public int getBe_praised_count() {
        return be_praised_count;
    }

    public int getVideo_min_duration() {
        return video_min_duration;
    }

    public int getVideo_max_duration() {
        return video_max_duration;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<CateLabelBean> getCate_label() {
        return cate_label;
    }

    /**
     * Prints seven fields and leaves out the token info, avatar, address, counters and labels.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "user_id='" + user_id + '\'' +
                ", haoshua_id='" + haoshua_id + '\'' +
                ", user_type='" + user_type + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", shop_id=" + shop_id +
                ", balance=" + balance +
                '}';
    }

    /**
     * One category label: a short name and a colour kept as a string exactly as received.
     */
    public static class CateLabelBean {
        private String cate_short_name;
        private String cate_color;

        public String getCate_short_name() {
            return cate_short_name;
        }

        public String getCate_color() {
            return cate_color;
        }
    }
}
