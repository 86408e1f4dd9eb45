/*
 * Holds a topic and its hot value as strings, exposed through getters only.
 */
package com.aliyun.svideo.editor.publish;

public class TopicBean {

    private String topic;
    private String hot;

    public String getTopic() {
        return topic;
    }

    public String getHot() {
        return hot;
    }
}
