/*
 * Holds two int limits, a note String and two String lists, each reached through a getter and a
 * setter with no logic.
 */
package com.dradatec.haoshua.mynew.bean;

import java.util.List;

public class ZheKouAddBean {
    private int people_limit;
    private int release_num_limit;

    public int getPeople_limit() {
        return people_limit;
    }

    public void setPeople_limit(int people_limit) {
        this.people_limit = people_limit;
    }

    public int getRelease_num_limit() {
        return release_num_limit;
    }

    public void setRelease_num_limit(int release_num_limit) {
        this.release_num_limit = release_num_limit;
    }

    private String notes_info;
    /**
     * Both lists start null, and the setters keep the caller's reference. Changes the caller later
     * makes to that list are seen through the getters.
     */
    private List<String> discount_info;
    private List<String> data_info;

    public String getNotes_info() {
        return notes_info;
    }

    public void setNotes_info(String notes_info) {
        this.notes_info = notes_info;
    }

    public List<String> getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(List<String> discount_info) {
        this.discount_info = discount_info;
    }

    public List<String> getData_info() {
        return data_info;
    }

    public void setData_info(List<String> data_info) {
        this.data_info = data_info;
    }
}
