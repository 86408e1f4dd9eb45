/*
 * Loads pages of list items over the network through LittleHttpManager and hands each result to
 * the view with refreshDynamicList, passing isReqMore back so the view knows whether the call was
 * a load-more. All request methods share one page counter, mCurrentPageIndex. A refresh asks for
 * the first page and resets the counter; a load-more asks for the next page and advances the
 * counter only on success. As a result, a refresh from any method restarts paging for all of them.
 * The isLoading flag drops calls while a guarded request is in flight, and isLoading2 does the
 * same independently for reqDynamicListData2.
 */
package com.dradatec.haoshua.home;

import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.my.UserModel;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.userSelect.UserSelectCondition;
import com.dradatec.haoshua.videoroom.net.HttpEngine;
import com.dradatec.haoshua.videoroom.net.LittleHttpManager;
import com.dradatec.haoshua.videoroom.net.LittleHttpResponse;

public class HomeHallDynamicPresenter implements HomeHallDynamicContract.IHomeHallDynamicPresenter {
    private static final String TAG = "HomeHallDynamicPresente";
    /**
     * Last page loaded. It starts at 1, matching the first page of the tab-key request, while the
     * other requests treat 0 as their first page.
     */
    private int mCurrentPageIndex = 1;
    /**
     * Set by the tab-key, URL and member requests when they start. It is cleared at the top of
     * every response callback, including the one from reqUserListData, which never sets it.
     */
    private boolean isLoading;
    /**
     * Separate gate for reqDynamicListData2, so that request can run while one guarded by
     * isLoading is pending.
     */
    private boolean isLoading2;

    private HomeHallDynamicContract.IHomeHallDynamicView mView;
    private String mFrom;

    public HomeHallDynamicPresenter(String from, HomeHallDynamicContract.IHomeHallDynamicView view) {
        mFrom = from;
        mView = view;
    }

    @Override
    public void reqDynamicListData(final boolean isReqMore, String tabKey) {
        // A second call while one is pending is dropped, not queued, and no callback ever comes
        // for it.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // A pending user filter is sent as its id in string form and then cleared, so it applies
        // to this one request; with no filter, the tag id stays empty.
        UserSelectCondition userSelectCondition = TempDataManger.getInstance().getUserSelectCondition();
        String tagId = "";
        if (userSelectCondition != null) {
            tagId = userSelectCondition.id + "";
            TempDataManger.getInstance().saveUserSelectCondition(null);
        }
        // Tab-key paging is 1-based: a refresh asks for page 1. A load-more after page 1 asks for
        // page 2, and on success the counter becomes 2.
        int pageIndex=1;
        if (isReqMore) {
            pageIndex=mCurrentPageIndex+1;
        }
        LittleHttpManager.getInstance().requestLiveVideoList(
                "http://test.api.videoapp.example/api/video/get_home_list",1,2
                , pageIndex, tagId,0, tabKey,new HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, LittleHttpResponse.LittleLiveListResponse data) {
                try {
                    // Cleared before the result is examined, so a failed response also allows the
                    // next request.
                    isLoading = false;
                    if (isSuccess) {
                        if (!isReqMore) {
                            // A refresh restarts the counter at 1 even if earlier load-mores had
                            // moved it on, for example from 4 back to 1.
                            mCurrentPageIndex = 1;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        } else {
                            // The index advances only after a successful load-more, so after a
                            // failed one the next load-more asks for the same page again.
                            mCurrentPageIndex = mCurrentPageIndex + 1;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handing over the result, including from a
                    // response without data, is printed, and the flag is cleared again so loading
                    // can resume.
                    e.printStackTrace();
                    isLoading = false;
                }
            }});
    }

    @Override
    public void reqDynamicListData(boolean isReqMore) {
        // Same as the tab-key request with an empty tab key.
        reqDynamicListData(isReqMore, "");
    }

    @Override
    public void reqDynamicListData(String url, final boolean isReqMore) {
        if(isLoading){
            return;
        }
        isLoading=true;

        UserSelectCondition userSelectCondition = TempDataManger.getInstance().getUserSelectCondition();
        String tagId = "";
        if(userSelectCondition != null){
            tagId = userSelectCondition.id + "";
            TempDataManger.getInstance().saveUserSelectCondition(null);
        }
        // URL paging is 0-based: a refresh asks for page 0, and a load-more asks for the counter
        // plus one, for example page 1 right after a refresh.
        int pageIndex=0;
        if(isReqMore){
            pageIndex=mCurrentPageIndex+1;
        }else{
            pageIndex=0;
        }
        LittleHttpManager.getInstance().requestLiveVideoList(url,1,2,pageIndex, tagId, 1, "", new HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, LittleHttpResponse.LittleLiveListResponse data) {
                try {
                    isLoading = false;
                    if(isSuccess){
                        if(!isReqMore){
                            mCurrentPageIndex = 0;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }else{
                            mCurrentPageIndex=mCurrentPageIndex+1;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }
                    }else{
                        if(!isReqMore){
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }else {
                            mView.refreshDynamicList(isReqMore,data.data.getLiveList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void reqUserListData(String url, String tabKey, final boolean isReqMore) {
        // This request neither checks nor sets isLoading, so it can overlap the others. It asks
        // for page 0 on refresh and the counter plus one on load-more.
        int pageIndex=mCurrentPageIndex;
        if(isReqMore){
            pageIndex=mCurrentPageIndex+1;
        }else{
            pageIndex=0;
        }
        // Sends an empty tag id and leaves any pending user filter in place.
        LittleHttpManager.getInstance().requestLiveVideoList(url,1,2,pageIndex, "", 0, tabKey, new HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, LittleHttpResponse.LittleLiveListResponse data) {
                try {
                    isLoading = false;
                    if(isSuccess){
                        if(!isReqMore){
                            mCurrentPageIndex = 0;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());

                        }else{
                            mCurrentPageIndex=mCurrentPageIndex+1;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }
                    }else{
                        if(!isReqMore){
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }else {
                            mView.refreshDynamicList(isReqMore,data.data.getLiveList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void reqMemberDynamicListData(String userSetInfo, final boolean isReqMore) {
        if(isLoading){
            return;
        }
        isLoading=true;

        TempDataManger.getInstance().getUserSelectCondition();

        int pageIndex=0;
        if(isReqMore){
            pageIndex=mCurrentPageIndex+1;
        }else{
            pageIndex=0;
        }
        // Fetches the member friends list for userSetInfo, with the same 0-based paging and
        // response handling as the URL request.
        LittleHttpManager.getInstance().requestMemberFriendsList(userSetInfo,pageIndex, new HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, LittleHttpResponse.LittleLiveListResponse data) {
                try {
                    isLoading = false;
                    if(isSuccess){
                        if(!isReqMore){
                            mCurrentPageIndex = 0;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());

                        }else{
                            mCurrentPageIndex=mCurrentPageIndex+1;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }
                    }else{
                        if(!isReqMore){
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }else {
                            mView.refreshDynamicList(isReqMore,data.data.getLiveList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void reqDynamicListData2(String userSetInfo, final boolean isReqMore) {
        if(isLoading2){
            return;
        }
        isLoading2 = true;

        // requestLiveVideoList2 sends no tag filter, so a pending selection condition is left in
        // place for the next request that does.
        UserSelectCondition userSelectCondition = TempDataManger.getInstance().getUserSelectCondition();
        String tagId = "";
        if(userSelectCondition != null){
            tagId = userSelectCondition.id + "";
        }
        int pageIndex=0;
        if(isReqMore){
            pageIndex=mCurrentPageIndex+1;
        }else{
            pageIndex=0;
        }
        // Result handling matches the URL request, except that it clears isLoading2; it still
        // moves the shared counter.
        LittleHttpManager.getInstance().requestLiveVideoList2(userSetInfo, pageIndex, new HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, LittleHttpResponse.LittleLiveListResponse data) {
                try {
                    isLoading2 = false;
                    if(isSuccess){
                        if(!isReqMore){
                            mCurrentPageIndex = 0;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());

                        }else{
                            mCurrentPageIndex=mCurrentPageIndex+1;
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }
                    }else{
                        if(!isReqMore){
                            mView.refreshDynamicList(isReqMore, data.data.getLiveList());
                        }else {
                            mView.refreshDynamicList(isReqMore,data.data.getLiveList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void reqPopGuideCardData(UserModel user) {
    }

    @Override
    public boolean hasMoreData() {
        // Always reports no more data, whatever page was last loaded.
        return false;
    }
}
