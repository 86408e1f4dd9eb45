/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package com.dradatec.haoshua.recent;

/**
 * 评论弹窗把输入的内容交回页面
 */
public interface IMyCallback {
    void getCommentContent(String content);
}
