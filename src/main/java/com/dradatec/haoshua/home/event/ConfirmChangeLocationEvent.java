/*
 * Event carrying a city name and a tab key, both stored as given and publicly readable.
 */
package com.dradatec.haoshua.home.event;

import com.dradatec.haoshua.my.ProguardKeep;

public class ConfirmChangeLocationEvent implements ProguardKeep {
    public String cityName;
    public String tab_key;

    public ConfirmChangeLocationEvent(String cityName, String tab_key) {
        this.cityName = cityName;
        this.tab_key = tab_key;
    }
}
