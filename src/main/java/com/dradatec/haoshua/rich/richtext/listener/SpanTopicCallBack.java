package com.dradatec.haoshua.rich.richtext.listener;

import android.view.View;

import com.dradatec.haoshua.rich.richtext.TopicModel;

/**
 * Told when a #topic in a RichTextView is tapped.
 */
public interface SpanTopicCallBack {

    void onClick(View view, TopicModel topicModel);
}
