/*
 * Callbacks a view implements to receive video list results, split into refresh versus load-more
 * and success versus failure.
 */
package com.dradatec.haoshua.videoroom;

import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.List;

public interface IAlivcLittleLiveViewContract {


    /**
     * 当刷新成功时返回请求到数据，用来刷新界面
     */
    void refreshVideoListSuccessful(List<LittleLiveVideoInfo.LiveListBean> videoList);

    /**
     * 当加载更多时返回的数据，用来在现有的 数据源中添加数据
     */
    void addMoreDataSuccessful(List<LittleLiveVideoInfo.LiveListBean> videoList);

    /**
     * 当刷新异常时的回调
     */
    void refreshVideoListFaild(List<LittleLiveVideoInfo.LiveListBean> videoList);

    /**
     * 当加载更多时异常的回调
     */
    void addMoreDataFaild(List<LittleLiveVideoInfo.LiveListBean> videoList);

}
