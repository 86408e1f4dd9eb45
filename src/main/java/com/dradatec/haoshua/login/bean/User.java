/*
 * Account record with ids, names, type, token, account, real name and money. Only username,
 * nickname and token can change after creation; the rest have getters only.
 */
package com.dradatec.haoshua.login.bean;

public class User {

    private int user_id;
    private String username;
    private String nickname;
    private String user_type;
    private String haoshua_id;
    private String token;
    private String account;
    private String realname;
    /**
     * Money is an int, so fractional amounts cannot be held.
     */
    private int money;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getHaoshua_id() {
        return haoshua_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getRealname() {
        return realname;
    }

    public int getMoney() {
        return money;
    }
}
