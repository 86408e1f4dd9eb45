/*
 * Response bean adding a string list, data, to ResponseBaseBean's fields.
 */
package com.dradatec.haoshua.search;

import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;

import java.util.ArrayList;

public class SearchNearbyBean extends ResponseBaseBean {

    public ArrayList<String> data;
}
