/*
 * Read-only user record with getters only. Nothing in the class assigns the fields, so they stay
 * null or 0 unless set from outside.
 */
package com.dradatec.haoshua.mynew.rewardhistory;

public class UserInfoBean {

    private String nickName;
    private String avatar;
    private int money;
    private int rankdes;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMoney() {
        return money;
    }

    public int getRankdes() {
        return rankdes;
    }
}
