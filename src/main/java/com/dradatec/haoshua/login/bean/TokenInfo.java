/*
 * Holds the login token that requests send in their token header.
 */
package com.dradatec.haoshua.login.bean;

public class TokenInfo {

    private String token;

    public String getToken() {
        return token;
    }
}
