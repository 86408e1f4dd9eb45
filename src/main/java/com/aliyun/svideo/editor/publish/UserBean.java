/*
 * Holds one token string, exposed only through getToken.
 */
package com.aliyun.svideo.editor.publish;

public class UserBean {

    private String token;

    public String getToken() {
        return token;
    }
}
