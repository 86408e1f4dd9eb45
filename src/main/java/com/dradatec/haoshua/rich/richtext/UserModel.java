/*
 * Holds the display name and id of an @user span; both fields start null and change only through
 * the setters.
 */
package com.dradatec.haoshua.rich.richtext;

/**
 * An "@user" span of a RichTextView.
 */
public class UserModel {

    private String userName;
    private String userId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
