/*
 * Serializable holder for a third-party login result: uid, name, gender, icon url and an int type.
 * Gender has only a setter, so nothing here reads it back.
 */
package com.dradatec.haoshua.login.bean;

import java.io.Serializable;

public class UmengLoginBean implements Serializable {

    private String uid;
    private String name;
    private String gender;
    private String iconurl;
    private int type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
