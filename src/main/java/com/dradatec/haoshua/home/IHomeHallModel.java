/*
 * Declares the hall model: loading categories with optional cache, resolving shared area names,
 * reading the lock and unread count, and receiving messages.
 */
package com.dradatec.haoshua.home;

public interface IHomeHallModel {
    /**
     * 获取大厅分类
     */
    void getHallArea(boolean loadCache);

    /**
     * 获取分享大厅类型的名字
     */
    String getShareHallArea(String defaultValue, String categoryKey);

    /**
     * 获取大厅的锁
     */
    int getHallLock();

    /**
     * 获取未读消息数
     */
    int getUnReadNum();

    /**
     * 接受自定义消息，更新未读消息
     */
    void receiveMsg();
}
