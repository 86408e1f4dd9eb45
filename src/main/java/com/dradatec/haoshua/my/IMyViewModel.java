/*
 * Data side of the screen: requests that report back through other callbacks, three RxJava
 * Observables loading the dynamic items from assets, cache or network, and a release hook.
 */
package com.dradatec.haoshua.my;

import rx.Observable;

public interface IMyViewModel {

	void getUserStatisticInfo();
	Observable<MineDynamicItemsEntity> loadDynamicItemsFromAssets();
	Observable<MineDynamicItemsEntity> loadDynamicItemsFromCache();
	Observable<MineDynamicItemsEntity> reqMineDynamicItems();
	void getTaskCenterNum();
	void release();
	void inviteFriends();
	void getUserInfo();
	String getInviteLink();
}
