/*
 * A plain data holder for one video, shared through inheritance by
 * LittleLiveVideoInfo.LiveListBean and LittleMineVideoInfo.VideoListBean. Fields are public and
 * the getters and setters only read and write them, so callers such as AlivcVideoPlayView also
 * assign fields directly. Most values, counts included, are kept as strings; the follow flags and
 * three counts are ints. toString prints only the identifying fields and the play URL, under the
 * runtime subclass name.
 */
package com.dradatec.haoshua.videoroom.video;

/**
 * The fields of a video that the player and VideoInfoView show. share_count, reward_num and
 * is_show are -1 when unknown.
 */
public class BaseVideoSourceModel {

    public String id;
    /**
     * Preferred over id as the video id when AlivcVideoPlayView reports a play.
     */
    public String video_uuid;
    public String user_id;
    public String user_type;
    public String nickname;
    public String avatar;
    public String author_avatar;
    public String author_username;
    public String author_haoshua_id;
    public String desc;
    public String play_url;
    public String image_url;
    /**
     * Stored as text. When a report succeeds, AlivcVideoPlayView parses it as a decimal int and
     * writes back the value plus one.
     */
    public String play_count;
    public String be_praised_count;
    public String follower_count;
    public String footprint_count;
    public String shop_address;
    public String shop_user_id;
    public String status;
    public String video_type;
    /**
     * Written as "1" or "0" by AlivcVideoPlayView.upDateState, alongside is_followed_user.
     */
    public String is_follow;
    public int is_followed_video;
    /**
     * Set to 1 or 0 by AlivcVideoPlayView.upDateState together with is_follow.
     */
    public int is_followed_user;
    public int share_count = -1;
    public int reward_num = -1;
    public int is_show = -1;

    public String getId() {
        return id;
    }

    public String getVideo_uuid() {
        return video_uuid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getPlay_count() {
        return play_count;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public String getBe_praised_count() {
        return be_praised_count;
    }

    public String getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(String shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public String getStatus() {
        return status;
    }

    public String getVideo_type() {
        return video_type;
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

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // getSimpleName names the runtime subclass, for example LiveListBean, not this base class.
        return getClass().getSimpleName() + "{" +
                "id='" + id + '\'' +
                ", video_uuid='" + video_uuid + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_type='" + user_type + '\'' +
                ", shop_user_id='" + shop_user_id + '\'' +
                ", video_type='" + video_type + '\'' +
                ", status='" + status + '\'' +
                ", play_url='" + play_url + '\'' +
                '}';
    }
}
