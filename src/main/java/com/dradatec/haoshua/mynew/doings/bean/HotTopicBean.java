/*
 * Holds a topic string and its integer hot value, read-only.
 */
package com.dradatec.haoshua.mynew.doings.bean;

public class HotTopicBean {

    private String topic;
    private int hot;

    public String getTopic() {
        return topic;
    }

    public int getHot() {
        return hot;
    }
}
