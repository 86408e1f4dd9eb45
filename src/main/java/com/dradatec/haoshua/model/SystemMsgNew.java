/*
 * Holds one message's title, content, creation time text and integer status, all read-only. It is
 * Serializable, so it can travel whole in an Intent extra.
 */
package com.dradatec.haoshua.model;

import java.io.Serializable;

public class SystemMsgNew implements Serializable {

    private String title;
    private String content;
    private String create_at;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getStatus() {
        return status;
    }
}
