/*
 * Callbacks through which the screen receives account figures, dynamic menu items, the remaining
 * task count and the results of the user-info and invite requests; it holds no state.
 */
package com.dradatec.haoshua.my;

public interface IMyView {

    void showVideoFail();

    void setAccountInfo(String title,String key,int diamonds,double rmbBalance);

    void refreshDynamicItems(MineDynamicItemsEntity data);

    //任务中心剩余条数
    void getTaskCenterSurplus(TaskCenterSurplusModel mModel);

    //分享拉新用户信息
    void userInfoRequested(boolean suc, UserResultModel userModel);

    //分享拉新 分享者拉取信息
    void inviteFriendsRequested(boolean isSuc);


}
