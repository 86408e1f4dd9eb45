/*
 * Holds an activity's title, banner image URL and activity URL, all Strings, exposed only through
 * getters.
 */
package com.dradatec.haoshua.mynew.doings.bean;

public class PopularaActivitesBeanInfo {

    private String title;
    private String banner_url;
    private String activity_url;

    public String getTitle() {
        return title;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getActivity_url() {
        return activity_url;
    }
}
