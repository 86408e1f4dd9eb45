/*
 * Holds a search filter condition plus a clear-date flag. SearchUtils hands it unchanged to each
 * registered SearchClickInterFace listener.
 */
package com.dradatec.haoshua.home.bean;

import com.dradatec.haoshua.userSelect.UserSelectCondition;

public class EventUserSelectCondition {

    public boolean isClearDate() {
        return isClearDate;
    }

    public void setClearDate(boolean clearDate) {
        isClearDate = clearDate;
    }

    /**
     * Defaults to false, so a new instance asks for no clearing until setClearDate(true) is
     * called.
     */
    private boolean isClearDate = false;

    public UserSelectCondition getUserSelectCondition() {
        return userSelectCondition;
    }

    public void setUserSelectCondition(UserSelectCondition userSelectCondition) {
        this.userSelectCondition = userSelectCondition;
    }

    private UserSelectCondition userSelectCondition;
}
