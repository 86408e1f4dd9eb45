/*
 * Contract between the video-list view and its presenter. The presenter has several request
 * variants, each with an isReqMore flag, and the view's refreshDynamicList receives the same flag
 * with the resulting list. hasMoreData lets callers check before asking for more.
 */
package com.dradatec.haoshua.recent;

import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.my.UserModel;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.List;

/**
 * Groups the view and presenter interfaces of the video lists.
 */
public class HomeHallDynamicContract {
    public interface IHomeHallDynamicView {
        void refreshDynamicList(boolean isReqMore, List<LittleLiveVideoInfo.LiveListBean> list);

        void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity);
    }

    public interface IHomeHallDynamicPresenter {
        void reqDynamicListData(boolean isReqMore, String tabKey);

        /**
         * The two-argument overloads differ only by argument order, so reqDynamicListData(true,
         * "x") and reqDynamicListData("x", true) reach different methods.
         */
        void reqDynamicListData(boolean isReqMore);

        void reqDynamicListData(String url, boolean isReqMore);

        void reqUserListData(String url, String tabKey, boolean isReqMore);

        void reqMemberDynamicListData(String userSetInfo, boolean isReqMore);

        void reqDynamicListData2(String userSetInfo, boolean isReqMore);

        void reqPopGuideCardData(UserModel user);

        boolean hasMoreData();
    }
}
