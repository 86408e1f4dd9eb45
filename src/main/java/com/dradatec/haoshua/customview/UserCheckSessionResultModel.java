/*
 * Session check result: whether the session has expired, and its expiry time.
 */
package com.dradatec.haoshua.customview;

import com.dradatec.haoshua.base.BaseModel;

public class UserCheckSessionResultModel extends BaseModel {
    private static final long serialVersionUID = 1L;
    public boolean is_expire;
    public String expire_time;
}
