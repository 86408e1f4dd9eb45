/*
 * Fetches the home video list and reports it to an IHallNearbyView. getVideoList posts page 1 with
 * 20 items through OkHttpManager, parses the reply into NearByVideoInfo with GsonUtil and calls
 * notifyLoadRes on success or notifyLoadFailed otherwise. Every call from getVideoList passes page
 * 0, so results reach the view through onGetFirst; failures deliver an empty list. refreshData
 * resets the paging fields before calling loadMore.
 */
package com.dradatec.haoshua.home;

import android.util.Log;

import com.aliyun.qupaiokhttp.RequestParams;
import com.dradatec.haoshua.home.bean.NearByVideoInfo;
import com.dradatec.haoshua.tool.okhttp3.CallBackUTF8;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnHttpListener;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.subscriptions.CompositeSubscription;

public class HallNearbyLivePresenter implements HallNearbyContract.IHallNearbyPresenter {
    /**
     * mPage and mHasMore are reset by refreshData to page 0 with more pages assumed.
     */
    private int mPage;
    private boolean mHasMore = true;
    private static final String TAG = "HallNearbyLivePresenter";

    /**
     * Final and created with the presenter, so getCompositeSubscription always returns the same
     * instance.
     */
    private final CompositeSubscription mSubscription = new CompositeSubscription();

    private HallNearbyContract.IHallNearbyView mView;

    public HallNearbyLivePresenter(HallNearbyContract.IHallNearbyView view) {
        this.mView = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void refreshData() {
        mPage = 0;
        mHasMore = true;
       loadMore();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mSubscription;
    }

    public void getVideoList(OnHttpListener onHttpListener) {
        Log.e("getVideoList", "getVideoList*****2019-12-04");
        RequestParams params = new RequestParams();
        // Always page 1 with 20 items, whatever mPage holds.
        params.addFormDataPart("page", 1);
        params.addFormDataPart("num", 20);
        OkHttpManager.getInstance().postForm("http://test.api.example/api/video/get_home_list", params.toString(), new CallBackUTF8(onHttpListener) {
            @Override
            public void onComplete(String data) {
                notifyLoadFailed();
            }

            @Override
            public void onSuccess(Response call, String result) {
                Log.e("getVideoList "," result = " + result);
                try {
                    NearByVideoInfo nearByVideoInfo = GsonUtil.GsonToBean(result, NearByVideoInfo.class);
                    if (nearByVideoInfo != null) {
                        // A code of 1 counts as success; the list goes out with page 0, so the
                        // view treats it as the first page.
                        if (nearByVideoInfo.getCode() == 1) {
                            notifyLoadRes(nearByVideoInfo.getData(), 0, nearByVideoInfo.getCode());
                        } else {
                            HSToastUtil.show(nearByVideoInfo.getMsg());
                            notifyLoadFailed();
                        }
                        // Returns after either branch so a parsed reply is reported exactly once
                        // from this block.
                        return;
                    } else {
                        HSToastUtil.show("NearByVideoInfo数据解析错误");
                        notifyLoadFailed();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getVideoList failed", e);
                    notifyLoadFailed();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                HSToastUtil.show(e.getMessage());
                notifyLoadFailed();
            }
        }, onHttpListener);
    }


    /**
     * Sends an empty list with total 0 through the first-page path, so the view replaces its
     * current list with nothing.
     */
    private void notifyLoadFailed() {
        notifyLoadRes(new ArrayList<NearByVideoInfo.DataBean>(), 0, 0);
    }

    /**
     * Page 0 goes to onGetFirst and any other page to onGetMore; e.g. page 2 would call onGetMore.
     */
    private void notifyLoadRes(List<NearByVideoInfo.DataBean> data, int page, int total) {
        if (page == 0) {
            mView.onGetFirst(data, total);
        } else {
            mView.onGetMore(data, total);
        }
    }
}
