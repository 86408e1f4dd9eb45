/*
 * Loads pages of recommended videos and passes them to an IAlivcLittleLiveViewContract view. Each
 * request method first consumes the shared user-select condition. It then moves the shared page
 * counter, resetting it on refresh and advancing it on load-more, and posts the page with the
 * current token through HttpUtils. On success the JSON list is turned item by item into
 * LiveListBeanNew objects, converted, and delivered on the UI thread to the view's refresh or
 * append method. Every failure path undoes a load-more's page advance. The search variant also
 * sends a category id and records like and follow states in application-wide dictionaries.
 */
package com.dradatec.haoshua.videoroom.presenter;

import android.content.Context;
import android.util.Log;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.facebook.stetho.common.LogUtil;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.userSelect.UserSelectCondition;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateXHUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.IAlivcLittleLiveViewContract;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.LiveListBeanNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表逻辑逻辑
 */
public class AlivcLittleLivePresenter {

    /**
     * Receives the parsed pages, always on the UI thread.
     */
    private final IAlivcLittleLiveViewContract mAlivcLittleLiveView;
    
    //当前页数
    private int mCurrentPageIndex = 1;
    /**
     * Stored for HttpUtils.with, which every request is built from.
     */
    private Context context;

    public AlivcLittleLivePresenter(IAlivcLittleLiveViewContract view, Context context) {
        this.mAlivcLittleLiveView = view;
        this.context = context;
    }

    
    /**
     * 请求视频列表
     */
    public void requestVideoList(final boolean isRefresh) {
        // The condition is shared app-wide through TempDataManger, so this read also consumes it:
        // the next call of either request method finds null unless something saves a new one.
        UserSelectCondition userSelectCondition = TempDataManger.getInstance().getUserSelectCondition();
        String cId = "";
        if (userSelectCondition != null) {
            cId = userSelectCondition.id + "";
            //取用后置空
            TempDataManger.getInstance().saveUserSelectCondition(null);
        }
        // Load-more advances the counter before the request is sent, so the request asks for the
        // next page. Example: after pages 1 and 2 the counter is 2, and load-more sends page 3.
        if (isRefresh) {
            mCurrentPageIndex = 1;
        }else {
            mCurrentPageIndex++;
        }
        String token = "";
        // With no logged-in user the token header is sent as an empty string instead of being left
        // off.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        Log.e("获取首页推荐视频", "page: "+ mCurrentPageIndex);
        HttpUtils.with(context)
                .url("https://api.recipeclips.example/video/recommend_list")
                .header("token", token)
                .addParam("page", mCurrentPageIndex)
                .post()
                .execute(new EngineCallBack() {
                    // Each failure callback takes back a load-more's advance, so a retry asks for
                    // the same page again. Example: a failed request for page 3 puts the counter
                    // back to 2. The clamp matters when a refresh has reset the counter to 1 in
                    // the meantime: the decrement would give 0, which becomes 1.
                    @Override
                    public void onError(final Exception e) {
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of passing null to the toast.
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Every key read with getInt or getString is required. If one item lacks
                        // one, a JSONException aborts the whole page: no view update, and a
                        // load-more's page index is rolled back.
                        try{
                            // The expected shape is an object whose data object holds a list
                            // array. If either is missing, the catch below handles it like any
                            // other parse failure.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("list");
                            final List liveList = new ArrayList<>();
                            for(int i = 0;i<jsonArray.length();i++){
                                LiveListBeanNew llbn = new LiveListBeanNew();
                                JSONObject lljson = jsonArray.getJSONObject(i);
                                llbn.setId(lljson.getInt("id"));
                                llbn.setDesc(lljson.getString("desc"));
                                // isNull is true both for an absent key and for a JSON null. Shop
                                // ids, lng and lat are therefore optional, and the bean keeps its
                                // default for them.
                                if (!lljson.isNull("shop_id")) {
                                    llbn.setShop_id(lljson.getInt("shop_id"));
                                }
                                if (!lljson.isNull("shop_user_id")) {
                                    llbn.setShop_user_id(lljson.getInt("shop_user_id"));
                                }
                                llbn.setUser_id(lljson.getInt("user_id"));
                                llbn.setVideo_type(lljson.getInt("video_type"));
                                llbn.setBe_praised_count(lljson.getInt("be_praised_count"));
                                llbn.setPlay_count(lljson.getInt("play_count"));
                                llbn.setUser_id(lljson.getInt("user_id"));
                                llbn.setNickname(lljson.getString("nickname"));
                                llbn.setAvatar(lljson.getString("avatar"));
                                llbn.setUser_type(lljson.getInt("user_type"));
                                llbn.setPlay_url(lljson.getString("play_url"));
                                llbn.setImage_url(lljson.getString("image_url"));
                                if (!lljson.isNull("lng")) {
                                    llbn.setLng(lljson.getDouble("lng"));
                                }
                                if (!lljson.isNull("lat")) {
                                    llbn.setLat(lljson.getDouble("lat"));
                                }
                                llbn.setIs_follow(lljson.getInt("is_follow"));
                                llbn.setIs_praised(lljson.getInt("is_praised"));
                                llbn.setShare_count(lljson.getInt("share_count"));
                                llbn.setReward_num(lljson.getInt("reward_num"));
                                // Each bean is converted through LiveListBeanNew_ZH before it is
                                // added, so the view receives the converted objects and not the
                                // raw beans.
                                liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(llbn));
                            }

                            // Network callbacks may arrive off the main thread, so the view is
                            // updated only inside this runnable. A refresh replaces the list, and
                            // load-more appends to it.
                            ThreadUtils.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (isRefresh) {
                                        mAlivcLittleLiveView.refreshVideoListSuccessful(liveList);
                                        for (LittleLiveVideoInfo.LiveListBean bean: (List<LittleLiveVideoInfo.LiveListBean>) liveList) {
                                        }
                                    }else {
                                        mAlivcLittleLiveView.addMoreDataSuccessful(liveList);
                                        for (LittleLiveVideoInfo.LiveListBean bean: (List<LittleLiveVideoInfo.LiveListBean>) liveList) {
                                        }
                                    }
                                }
                            });

                        }catch (JSONException e){
                            // Only JSONException is caught here. A parse failure leaves the view
                            // untouched and shows no toast.
                            e.printStackTrace();
                            if (!isRefresh) {
                                mCurrentPageIndex--;
                                if (mCurrentPageIndex < 1) {
                                    mCurrentPageIndex = 1;
                                }
                            }
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        // Handled like the other failures, but the toast shows a fixed
                        // network-error text instead of an exception message.
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        HSToastUtil.show("网络异常");
                        Log.e("获取首页推荐数据列表", "网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        // A server-side failure here is logged only and shows no toast, unlike the
                        // search variant.
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        Log.e("服务器异常", "code:" + bean.getCode() + ",msg:" + bean.getMsg());
                        Log.e("获取首页推荐数据列表", "onFailResponse :"+ bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token also reverts the page, so once the user logs in again,
                        // load-more fetches the same page.
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        HSToastUtil.show("Token失效,请重新登录");
                    }
                });
    }

    /**
     * 请求视频列表 搜索
     */
    public void requestVideoListSrarch(final boolean isRefresh, int categoryId) {
        UserSelectCondition userSelectCondition = TempDataManger.getInstance().getUserSelectCondition();
        String cId = "";
        if (userSelectCondition != null) {
            cId = userSelectCondition.id + "";
            //取用后置空
            TempDataManger.getInstance().saveUserSelectCondition(null);
        }
        if (isRefresh) {
            mCurrentPageIndex = 1;
        }else {
            mCurrentPageIndex++;
        }
        String token = "";
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        Log.e("获取首页推荐视频", "page: "+ mCurrentPageIndex);
        HttpUtils.with(context)
                .url("https://api.recipeclips.example/video/recommend_list")
                .header("token", token)
                .addParam("page", mCurrentPageIndex)
                .addParam("c_id", categoryId)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        HSToastUtil.show("" + e.getMessage());
                        // Besides the toast, this error path also logs the message.
                        LogUtil.e("获取首页推荐数据列表", "onError :"+ e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("list");
                            final List liveList = new ArrayList<>();
                            for(int i = 0;i<jsonArray.length();i++){
                                LiveListBeanNew llbn = new LiveListBeanNew();
                                JSONObject lljson = jsonArray.getJSONObject(i);
                                // The id and user id are kept in locals because they also key the
                                // dictionaries below.
                                int id = lljson.getInt("id");
                                llbn.setId(id);
                                llbn.setDesc(lljson.getString("desc"));
                                if (!lljson.isNull("shop_id")) {
                                    llbn.setShop_id(lljson.getInt("shop_id"));
                                }
                                if (!lljson.isNull("shop_user_id")) {
                                    llbn.setShop_user_id(lljson.getInt("shop_user_id"));
                                }
                                llbn.setUser_id(lljson.getInt("user_id"));
                                llbn.setVideo_type(lljson.getInt("video_type"));
                                llbn.setBe_praised_count(lljson.getInt("be_praised_count"));
                                llbn.setPlay_count(lljson.getInt("play_count"));
                                int userId = lljson.getInt("user_id");
                                llbn.setUser_id(userId);
                                llbn.setNickname(lljson.getString("nickname"));
                                llbn.setAvatar(lljson.getString("avatar"));
                                llbn.setUser_type(lljson.getInt("user_type"));
                                llbn.setPlay_url(lljson.getString("play_url"));
                                llbn.setImage_url(lljson.getString("image_url"));
                                if (!lljson.isNull("lng")) {
                                    llbn.setLng(lljson.getDouble("lng"));
                                }
                                if (!lljson.isNull("lat")) {
                                    llbn.setLat(lljson.getDouble("lat"));
                                }
                                int isFollow = lljson.getInt("is_follow");
                                llbn.setIs_follow(isFollow);
                                int isPraised = lljson.getInt("is_praised");
                                llbn.setIs_praised(isPraised);
                                // This parser reads no share_count, so the beans for the search
                                // list keep that field at its default.
                                llbn.setReward_num(lljson.getInt("reward_num"));

                                liveList.add(DateXHUtils.getInstance().LiveListBeanNew_ZH(llbn));
                                // Records the like state under the video id and the follow state
                                // under the author's user id. Other screens can read these
                                // application-wide dictionaries, and they are written before the
                                // view update is posted.
                                HaoShuaApplication.queryLikeDictionary.put(id, isPraised);
                                HaoShuaApplication.queryAttentionDictionary.put(userId, isFollow);
                            }

                            ThreadUtils.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (isRefresh) {
                                        mAlivcLittleLiveView.refreshVideoListSuccessful(liveList);
                                        for (LittleLiveVideoInfo.LiveListBean bean: (List<LittleLiveVideoInfo.LiveListBean>) liveList) {
                                        }
                                    }else {
                                        mAlivcLittleLiveView.addMoreDataSuccessful(liveList);
                                        for (LittleLiveVideoInfo.LiveListBean bean: (List<LittleLiveVideoInfo.LiveListBean>) liveList) {
                                        }
                                    }
                                }
                            });

                        }catch (JSONException e){
                            e.printStackTrace();
                            if (!isRefresh) {
                                mCurrentPageIndex--;
                                if (mCurrentPageIndex < 1) {
                                    mCurrentPageIndex = 1;
                                }
                            }
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        HSToastUtil.show("网络异常");
                        Log.e("获取首页推荐数据列表", "网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        // Here a server failure also shows a toast, not just a log entry.
                        HSToastUtil.show("服务器异常");
                        Log.e("获取首页推荐数据列表", "onFailResponse :"+ bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        if (!isRefresh) {
                            mCurrentPageIndex--;
                            if (mCurrentPageIndex < 1) {
                                mCurrentPageIndex = 1;
                            }
                        }
                        HSToastUtil.show("Token失效,请重新登录");
                    }
                });
    }

    /**
     * Logs through Log.e in chunks so that one very long message is not cut short. Nothing is
     * logged when the tag or the message is null or empty.
     */
    public static void e(String TAG, String hello) {
        if (TAG == null || TAG.length() == 0
                || hello == null || hello.length() == 0)
            return;

        // Chunks are 3072 characters. For a 7000-character message the loop logs two
        // 3072-character pieces, and the remaining 856 are logged after it.
        int segmentSize = 1024 *3;
        long length = hello.length();
        if (length <= segmentSize ) {// 长度小于等于限制直接打印
            Log.e(TAG, hello);
        }else {
            // The loop stops once at most one chunk is left, so a message of exactly 6144
            // characters gives one chunk in the loop and one after it.
            while (hello.length() > segmentSize ) {// 循环分段打印日志
                String logContent = hello.substring(0, segmentSize );
                hello = hello.substring(segmentSize);
                Log.e(TAG, logContent);
            }
            // Always runs after the loop, so the final piece, from 1 to 3072 characters, is never
            // dropped.
            Log.e(TAG, hello);// 打印剩余日志
        }
    }

}
