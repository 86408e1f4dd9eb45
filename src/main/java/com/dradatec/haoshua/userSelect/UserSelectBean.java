/*
 * Response wrapper whose data field holds the list of filter conditions.
 */
package com.dradatec.haoshua.userSelect;

import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;

import java.util.List;

public class UserSelectBean extends ResponseBaseBean {
    public List<UserSelectCondition> data;
}
