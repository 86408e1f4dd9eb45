/*
 * Wraps a list answer whose liveList holds LiveListBean rows, each a BaseVideoSourceModel with
 * extra author, shop and size fields. LiveListBean can also carry a LiveListBeanNew, a second form
 * of the same row with typed fields, through its getter and setter.
 */
package com.dradatec.haoshua.videoroom.video;

import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;

import java.util.List;

public class LittleLiveVideoInfo {

    /**
     * Returned as stored, so it is null when the answer had no list.
     */
    private List<LiveListBean> liveList;

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public static class LiveListBean extends BaseVideoSourceModel {
        public boolean isSelected;
        public boolean isSelect;
        public boolean openModify;
        public String is_recommend;
        private String haoshua_id;
        private String username;
        private String about;
        /**
         * Separate from the inherited is_followed_user; AlivcVideoPlayView.upDateState writes only
         * the inherited field, not this one.
         */
        private int is_followed_user_1;
        private int is_followed;
        private int my_fans_count;
        public String shop_id;
        public String author_haoshua_userType;
        public String following_count;
        public String goods_ids;
        /**
         * Width and height are kept as strings, as in LiveListBeanNew.
         */
        public String width;
        public String height;
        /**
         * Boxed, so it can be null when the value is missing.
         */
        public Long update_at;
        /**
         * Holds only what setLiveListBeanNew was given; nothing in this class fills it.
         */
        private LiveListBeanNew liveListBeanNew;

        public String getHaoshua_id() {
            return haoshua_id;
        }

        public void setHaoshua_id(String haoshua_id) {
            this.haoshua_id = haoshua_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAbout() {
            return about;
        }

        public int getIs_followed_user_1() {
            return is_followed_user_1;
        }

        public void setIs_followed_user_1(int is_followed_user_1) {
            this.is_followed_user_1 = is_followed_user_1;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public int getMy_fans_count() {
            return my_fans_count;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public LiveListBeanNew getLiveListBeanNew() {
            return liveListBeanNew;
        }

        public void setLiveListBeanNew(LiveListBeanNew liveListBeanNew) {
            this.liveListBeanNew = liveListBeanNew;
        }
    }
}
