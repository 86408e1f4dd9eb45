/*
 * Pairs the view and presenter interfaces for the nearby list. The view takes the first page
 * through onGetFirst and later pages through onGetMore, each with a count; the presenter exposes
 * its CompositeSubscription.
 */
package com.dradatec.haoshua.home;

import com.dradatec.haoshua.home.bean.NearByVideoInfo;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class HallNearbyContract {
    public interface IHallNearbyView {
        void refreshData(boolean needRefreshView);
        void onGetFirst(List<NearByVideoInfo.DataBean> liveRooms, int counts);
        void onGetMore(List<NearByVideoInfo.DataBean> liveRooms, int counts);

    }

    public interface IHallNearbyPresenter {
        void resume();
        void destroy();
        void refreshData();
        void loadMore();
        CompositeSubscription getCompositeSubscription();
    }
}
