/*
 * Base for Gson-filled JSON responses; isSuccess treats a dm_error of zero as success and anything
 * else as failure.
 */
package com.dradatec.haoshua.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {
    @SerializedName("dm_error") public int dm_error;
    @SerializedName("error_msg") public String error_msg;

    public boolean isSuccess() {
        return dm_error == 0;
    }
}
