/*
 * Holds one user's profile data as plain fields with getters and setters, plus two nested record
 * types: CateLabelBean for category labels and UserVideoList for entries in the user's video list.
 * Nothing here computes anything. The class only stores what callers set and returns it unchanged.
 * Most counters are kept as String, while user_id, user_type and reward_num are int. Callers
 * therefore need to parse the string counts before doing any arithmetic on them.
 */
package com.dradatec.haoshua.ui.bean;

import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.List;

public class UserInfoBean {

    private int user_id;
    private String haoshua_id;
    private String nickname;
    private String avatar;
    private String gender;
    private int user_type;
    private String about;
    /**
     * Fan and concern counts are strings, so an unset value reads as null, not 0.
     */
    private String my_fans_count;
    private String my_concern_count;
    /**
     * The only field with an initializer. Until setIs_follow is called, the getter returns "-1"
     * rather than null, so callers can tell "never set" apart from any value that was actually
     * assigned.
     */
    private String is_follow = "-1";
    private String be_praised_count;
    /**
     * Null until setCate_label is called. The setter keeps the caller's list reference, so later
     * changes to that list show through getCate_label.
     */
    private List<CateLabelBean> cate_label;
    /**
     * The user's videos as UserVideoList records. It is reached only through getmVideoList and
     * setmVideoList, which keep the lowercase "m" in their names.
     */
    private List<UserVideoList> mVideoList;

    /**
     * A second video list that uses the live-list record type from LittleLiveVideoInfo instead of
     * UserVideoList. It is independent of mVideoList, and setting one never touches the other.
     */
    private List<LittleLiveVideoInfo.LiveListBean> mVideoList2;

    private String mobile;
    private String bg_image_url;
    private String birthday;
    private String real_name;
    private String video_num;
    private String praised_num;
    /**
     * An int, unlike the string counters beside it, so it defaults to 0 when never set.
     */
    private int reward_num;

    public List<CateLabelBean> getCate_label() {
        return cate_label;
    }

    public void setCate_label(List<CateLabelBean> cate_label) {
        this.cate_label = cate_label;
    }

    /**
     * A label pairing a short category name with a colour string. Both are plain strings that are
     * stored and returned as given.
     */
    public static class CateLabelBean {
        private String cate_short_name;
        private String cate_color;

        public String getCate_short_name() {
            return cate_short_name;
        }

        public void setCate_short_name(String cate_short_name) {
            this.cate_short_name = cate_short_name;
        }

        public String getCate_color() {
            return cate_color;
        }

        public void setCate_color(String cate_color) {
            this.cate_color = cate_color;
        }
    }

    public String getVideo_num() {
        return video_num;
    }

    public void setVideo_num(String video_num) {
        this.video_num = video_num;
    }

    public String getPraised_num() {
        return praised_num;
    }

    public void setPraised_num(String praised_num) {
        this.praised_num = praised_num;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getHaoshua_id() {
        return haoshua_id;
    }

    public void setHaoshua_id(String haoshua_id) {
        this.haoshua_id = haoshua_id;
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

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getMy_fans_count() {
        return my_fans_count;
    }

    public void setMy_fans_count(String my_fans_count) {
        this.my_fans_count = my_fans_count;
    }

    public String getMy_concern_count() {
        return my_concern_count;
    }

    public void setMy_concern_count(String my_concern_count) {
        this.my_concern_count = my_concern_count;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getBe_praised_count() {
        return be_praised_count;
    }

    public void setBe_praised_count(String be_praised_count) {
        this.be_praised_count = be_praised_count;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBg_image_url() {
        return bg_image_url;
    }

    public void setBg_image_url(String bg_image_url) {
        this.bg_image_url = bg_image_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * One video entry, with its author, its media URLs, its location and its counters. Several
     * fields repeat names from the outer class with different types: be_praised_count is an int
     * here but a String outside. is_follow here has no default, so it starts as null instead of
     * "-1".
     */
    public static class UserVideoList {

        private String shop_user_id;
        private String shop_id;

        private String goods_ids;
        /**
         * An int here, so it defaults to 0. The outer class keeps the same name as a String.
         */
        private int be_praised_count;
        private int id;//rv 视频列表id
        private String nickname;
        private int user_id;
        private String avatar;
        private int video_type;
        private int user_type;
        private String image_url;
        private String play_url;
        /**
         * An int flag. Its meaning depends on whatever sets it, since no value is interpreted in
         * this class.
         */
        private int is_praised;
        private String desc;
        /**
         * Longitude and latitude are kept as strings and are never parsed here. A caller that
         * needs numbers must convert them and handle null or malformed text.
         */
        private String lng;
        private String lat;
        /**
         * A string count with no default, so it reads as null until set.
         */
        private String play_count;
        private String is_follow;
        private int reward_num;//打赏人数
        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_user_id() {
            return shop_user_id;
        }

        public void setShop_user_id(String shop_user_id) {
            this.shop_user_id = shop_user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }

        public int getBe_praised_count() {
            return be_praised_count;
        }

        public void setBe_praised_count(int be_praised_count) {
            this.be_praised_count = be_praised_count;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public int getIs_praised() {
            return is_praised;
        }

        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public int getReward_num() {
            return reward_num;
        }

        public void setReward_num(int reward_num) {
            this.reward_num = reward_num;
        }
    }

    /**
     * Returns the stored list reference itself, which may be null. Changes made through it affect
     * this bean.
     */
    public List<UserVideoList> getmVideoList() {
        return mVideoList;
    }

    public void setmVideoList(List<UserVideoList> mVideoList) {
        this.mVideoList = mVideoList;
    }

    /**
     * Stores the given reference as is. Passing null clears the list, and getmVideoList2 then
     * returns null.
     */
    public void setmVideoList2(List<LittleLiveVideoInfo.LiveListBean> mVideoList2) {
        this.mVideoList2 = mVideoList2;
    }

    public List<LittleLiveVideoInfo.LiveListBean> getmVideoList2() {
        return mVideoList2;
    }
}
