/*
 * Converts beans from user profiles, shop pages and the live-video feed into video list items and
 * cart product lines, copying one field at a time. Each call builds a new target object. Numeric
 * ids and counts become decimal strings, and some values fill several target fields, such as
 * nickname into nickname, username and author_username. Every converter reads its input without a
 * null check, so inputs must be non-null. Access goes through one lazily created instance that
 * holds no state.
 */
package com.dradatec.haoshua.utils;

import android.text.TextUtils;

import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.ui.bean.UserInfoBean;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;

public class DateXHUtils {
    private static DateXHUtils mSingleton;

    private DateXHUtils() {
    }

    /**
     * Double-checked lazy creation; the inner check stops two threads that both saw null from each
     * building an instance.
     */
    public static DateXHUtils getInstance() {
        if (mSingleton == null) {
            synchronized (DateXHUtils.class) {
                if (mSingleton == null) {
                    mSingleton = new DateXHUtils();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Maps a profile video entry to a list item, copying ids only when nonzero and shop fields
     * only when present, so absent values keep the target's defaults instead of becoming "0" or
     * empty.
     */
    public LittleLiveVideoInfo.LiveListBean UserVideoList_ZH(UserInfoBean.UserVideoList mUserVideoList) {
        LittleLiveVideoInfo.LiveListBean user = new LittleLiveVideoInfo.LiveListBean();
        user.setImage_url(mUserVideoList.getImage_url());
        user.setPlay_url(mUserVideoList.getPlay_url());
        user.nickname = mUserVideoList.getNickname();
        user.setUsername(mUserVideoList.getNickname());
        user.setAvatar(mUserVideoList.getAvatar());
        // A user id of 1024 becomes "1024" in haoshua_id, user_id and author_haoshua_id; 0 leaves
        // all three unset.
        if (mUserVideoList.getUser_id() != 0) {
            user.setHaoshua_id(mUserVideoList.getUser_id() + "");
            user.setUser_id(mUserVideoList.getUser_id() + "");
            user.author_haoshua_id = mUserVideoList.getUser_id() + "";
        }
        user.setUser_type(mUserVideoList.getUser_type() + "");
        user.setDesc(mUserVideoList.getDesc());
        // The video id fills both id and video_uuid, again only when nonzero.
        if (mUserVideoList.getId() != 0) {
            user.setId(mUserVideoList.getId() + "");
            user.video_uuid = mUserVideoList.getId() + "";
        }
        if (!TextUtils.isEmpty(mUserVideoList.getShop_id())) {
            user.setShop_id(mUserVideoList.getShop_id());
        }
        if (mUserVideoList.getShop_user_id() != null) {
            user.setShop_user_id(mUserVideoList.getShop_user_id());
        }
        user.author_username = mUserVideoList.getNickname();
        user.author_avatar = mUserVideoList.getAvatar();
        user.avatar = mUserVideoList.getAvatar();
        user.is_followed_video = mUserVideoList.getIs_praised();
        user.author_haoshua_userType = String.valueOf(mUserVideoList.getUser_type());
        user.setUser_type(String.valueOf(mUserVideoList.getUser_type()));
        user.follower_count = String.valueOf(mUserVideoList.getBe_praised_count());
        // goods_ids is copied only when non-empty, so an empty source leaves the target's default.
        if (!TextUtils.isEmpty(mUserVideoList.getGoods_ids())) {
            user.goods_ids = String.valueOf(mUserVideoList.getGoods_ids());
        }
        user.play_count = String.valueOf(mUserVideoList.getPlay_count());
        user.reward_num = mUserVideoList.getReward_num();
        user.is_follow = mUserVideoList.getIs_follow();
        return  user;
    }

    /**
     * Maps the same profile entry without zero checks, so an id of 0 is written as "0". It also
     * fills video_type, is_followed_user and, from shop_user_id, shop_id. It does not copy
     * goods_ids or the source's own shop_id.
     */
    public LittleLiveVideoInfo.LiveListBean UserVideoList_ZH2(UserInfoBean.UserVideoList mUserVideoList) {
        LittleLiveVideoInfo.LiveListBean user = new LittleLiveVideoInfo.LiveListBean();
        user.setPlay_url(mUserVideoList.getPlay_url());
        user.nickname = mUserVideoList.getNickname();
        user.setUsername(mUserVideoList.getNickname());
        user.setAvatar(mUserVideoList.getAvatar());
        user.setHaoshua_id(String.valueOf(mUserVideoList.getUser_id()));
        user.setUser_type(String.valueOf(mUserVideoList.getUser_type()));
        user.author_username = mUserVideoList.getNickname();
        user.author_haoshua_id = String.valueOf(mUserVideoList.getUser_id());
        user.author_avatar = mUserVideoList.getAvatar();
        user.is_followed_video = mUserVideoList.getIs_praised();
        // is_follow is parsed as an int here, so a null or non-numeric value throws
        // NumberFormatException and the whole conversion fails. The same value is also stored as a
        // string further down.
        user.is_followed_user = Integer.parseInt(mUserVideoList.getIs_follow());
        user.video_uuid = String.valueOf(mUserVideoList.getId());
        user.id = String.valueOf(mUserVideoList.getId());
        // When present, shop_user_id fills both shop_user_id and shop_id as strings.
        if (mUserVideoList.getShop_user_id() != null) {
            user.shop_user_id = String.valueOf(mUserVideoList.getShop_user_id());
            user.shop_id = String.valueOf(mUserVideoList.getShop_user_id());
            user.setShop_user_id(""+mUserVideoList.getShop_user_id());
        }
        user.user_id = String.valueOf(mUserVideoList.getUser_id());
        // Re-sets haoshua_id from the user_id assigned just above, so the two match.
        user.setHaoshua_id(user.getUser_id());
        user.author_haoshua_userType = String.valueOf(mUserVideoList.getUser_type());
        user.follower_count = String.valueOf(mUserVideoList.getBe_praised_count());
        user.desc = mUserVideoList.getDesc();
        user.setPlay_count(String.valueOf(mUserVideoList.getPlay_count()));
        user.setImage_url(mUserVideoList.getImage_url());
        user.setIs_follow(String.valueOf(mUserVideoList.getIs_follow()));
        user.setUser_type(String.valueOf(mUserVideoList.getUser_type()));
        user.reward_num = mUserVideoList.getReward_num();
        user.video_type = String.valueOf(mUserVideoList.getVideo_type());
        return user;
    }


    /**
     * Turns a shop goods entry into a cart product line, copying its descriptive fields one to
     * one.
     */
    public CartInfo.DataBean.ListsBean.ProductListsBean GoodsBean_ZH(ShopInfoBean.GoodsBean productListsBean) {

        CartInfo.DataBean.ListsBean.ProductListsBean listsBean = new CartInfo.DataBean.ListsBean.ProductListsBean();
        listsBean.setGoods_id(productListsBean.getGoods_id());
        listsBean.setShop_id(productListsBean.getShop_id());
        listsBean.setName(productListsBean.getName());
        listsBean.setDesc(productListsBean.getDesc());
        listsBean.setPrice(productListsBean.getPrice());
        listsBean.setAttribute_ids(productListsBean.getAttribute_ids());
        listsBean.setImage_url(productListsBean.getImage_url());
        listsBean.setType(productListsBean.getType());
        // Status is fixed at 2 for every converted item rather than read from the source.
        listsBean.setStatus(2);
        // goods_eatcard is copied only when non-null and otherwise keeps the target default.
        if (productListsBean.getGoods_eatcard() != null) {
            listsBean.setGoods_eatcard(productListsBean.getGoods_eatcard());
        }
        return listsBean;
    }


    /*
    * 将 LiveListBeanNew 转换为 LiveListBean
    * */
    public LittleLiveVideoInfo.LiveListBean LiveListBeanNew_ZH(LiveListBeanNew liveListBeanNew) {
        // Besides the copied fields, the source bean itself is handed to the result through
        // setLiveListBeanNew.
        LittleLiveVideoInfo.LiveListBean user = new LittleLiveVideoInfo.LiveListBean();
        user.setLiveListBeanNew(liveListBeanNew);
        user.setPlay_url(liveListBeanNew.getPlay_url());
        user.nickname = liveListBeanNew.getNickname();
        user.setUsername(liveListBeanNew.getNickname());
        user.setAvatar(liveListBeanNew.getAvatar());
        user.setHaoshua_id(String.valueOf(liveListBeanNew.getUser_id()));
        user.setUser_type(String.valueOf(liveListBeanNew.getUser_type()));
        user.author_username = liveListBeanNew.getNickname();
        user.author_haoshua_id = String.valueOf(liveListBeanNew.getUser_id());
        user.author_avatar = liveListBeanNew.getAvatar();
        user.is_followed_video = liveListBeanNew.getIs_praised();
        // is_follow goes in unparsed here as is_followed_user, and also as a string through
        // setIs_follow.
        user.is_followed_user = liveListBeanNew.getIs_follow();
        user.video_uuid = String.valueOf(liveListBeanNew.getId());
        user.id = String.valueOf(liveListBeanNew.getId());
        // Unlike the profile converters, shop_user_id is written without a presence check, into
        // both shop_user_id and shop_id as strings.
        user.shop_user_id = String.valueOf(liveListBeanNew.getShop_user_id());
        user.user_id = String.valueOf(liveListBeanNew.getUser_id());
        user.setHaoshua_id(user.getUser_id());
        user.author_haoshua_userType = String.valueOf(liveListBeanNew.getUser_type());
        user.follower_count = String.valueOf(liveListBeanNew.getBe_praised_count());
        user.shop_id = String.valueOf(liveListBeanNew.getShop_user_id());
        user.desc = liveListBeanNew.getDesc();
        user.setPlay_count(String.valueOf(liveListBeanNew.getPlay_count()));
        user.setImage_url(liveListBeanNew.getImage_url());
        user.setIs_follow(String.valueOf(liveListBeanNew.getIs_follow()));
        user.setShop_user_id("" + liveListBeanNew.getShop_user_id());
        // The source's my_fans_count fills following_count.
        user.following_count = String.valueOf(liveListBeanNew.getMy_fans_count());
        user.setUser_type(String.valueOf(liveListBeanNew.getUser_type()));
        user.share_count = liveListBeanNew.getShare_count();
        user.reward_num = liveListBeanNew.getReward_num();
        user.video_type = String.valueOf(liveListBeanNew.getVideo_type());
        // A status of -1 is skipped so the target keeps its default; 0, for example, becomes "0".
        if(liveListBeanNew.getStatus() != -1) {
            user.status = String.valueOf(liveListBeanNew.getStatus());
        }
        user.width = liveListBeanNew.getWidth();
        user.height = liveListBeanNew.getHeight();
        // update_at is copied only when non-null.
        if (liveListBeanNew.getUpdate_at() != null) {
            user.update_at = liveListBeanNew.getUpdate_at();
        }
        user.is_show = liveListBeanNew.getIs_show();
        return user;
    }


}
