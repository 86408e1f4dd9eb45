package com.dradatec.haoshua.rich.richtext;

/**
 * A "#topic" span of a RichTextView.
 */
public class TopicModel {

    private String topicName;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
