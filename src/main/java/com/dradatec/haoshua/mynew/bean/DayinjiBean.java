/*
 * Read-only record with an id, name, number, integer type and status codes, a status description
 * and a waiting count.
 */
package com.dradatec.haoshua.mynew.bean;

import java.io.Serializable;

/**
 * Serializable, so the whole record can travel as an Intent or Bundle extra.
 */
public class DayinjiBean implements Serializable {

    private int id;
    private String name;
    private String number;
    private int type;
    private int status;
    private String status_des;
    private int wait_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_des() {
        return status_des;
    }

    public int getWait_count() {
        return wait_count;
    }
}
