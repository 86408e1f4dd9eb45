/*
 * Callback that receives the topic text of a tapped row from TopicAdapter.
 */
package com.aliyun.svideo.editor.publish;

public interface ITopicItemClick {

    void onItemOclick(String topic);
}
