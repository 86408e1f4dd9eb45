package com.dradatec.haoshua.base;

import com.dradatec.haoshua.my.UserModel;

/**
 * Told about the steps of logging in and out and about changes of the user.
 */
public interface LoginStatusWatcher {
    void onUserModelUpdated(UserModel original, UserModel changed);

    void beforeLogin();

    void afterLogin();

    void beforeLogout();

    void afterLogout();
}
