/*
 * Builds OkHttp requests for the video room's server calls and hands each one, with the response
 * class to parse into and the caller's callback, to one HttpEngine held by a lazily created
 * singleton. Callers get the instance from getInstance and should call init with a Context before
 * newGuest, because the guest request sends the package name that init stores. The three list
 * requests read the logged-in user's token from an account manager when they build their POST
 * form. If building the form fails, they report the failure to the callback right away instead of
 * sending anything.
 */
package com.dradatec.haoshua.videoroom.net;

import android.content.Context;

import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class LittleHttpManager {

    /**
     * Every request and every cancel goes through this one engine, so cancelRequest can only reach
     * requests that were sent from this manager.
     */
    private HttpEngine mHttpEngine = new HttpEngine();
    /**
     * Stays null until init runs, and newGuest sends it as the nickname.
     */
    private String mPackageName;

    private static LittleHttpManager mInstance;

    /**
     * Double-checked lazy creation: the first caller builds the instance inside the class lock,
     * and later callers return the existing one without locking.
     */
    public static LittleHttpManager getInstance(){
        if (mInstance == null){
            synchronized (LittleHttpManager.class){
                if (mInstance == null){
                    mInstance = new LittleHttpManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context){
        mPackageName = context.getPackageName();
    }

    /**
     * 获取嘉宾信息
     */
    public void newGuest(HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleUserInfoResponse> callback){
        // If init has not run, the map holds a null value, and string concatenation in urlAppend
        // turns it into the text "nickname=null".
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", mPackageName);
        String joinUrl = urlAppend("http://test.api.clipapp.example/user/randomUser", params);

        Request request = new Request.Builder()
                .url(joinUrl)
                .get()
                .build();
        mHttpEngine.request(request, LittleHttpResponse.LittleUserInfoResponse.class, callback);
    }

    /**
     * 请求视频列表
     * @param requestUrl
     * @param callback
     */
    public void requestLiveVideoList(String requestUrl, int lng,int lat, int page,String category_id,int video_type, String q, HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse> callback){
        // A missing current user or a null q or category_id throws inside this try. The exception
        // is printed and the callback told of the failure.
        try {

            // Numbers go into the form as decimal text, so page 3 is sent as "3", and num is
            // always 20 items per page.
            FormBody.Builder builder = new FormBody.Builder()
                    .add("token", AccountManager.getInstance().getCurruntUser().getToken())
                    .add("q", q)
                    .add("num", "20")
                    .add("page", page+"")
                    .add("lng", lng+"")
                    .add("lat", lat+"")
                    .add("category_id", category_id)
                    .add("video_type", video_type+"");

            FormBody build = builder.build();
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .post(build)
                    .build();
            mHttpEngine.request(request, LittleHttpResponse.LittleLiveListResponse.class, callback);
        }catch (Exception e){
            e.printStackTrace();
            // The failure goes to the callback synchronously on the caller's thread, with false,
            // the exception message and no data.
            callback.onResponse(false, e.getMessage(), null);
        }
    }

    /**
     * Reads the token and haoshua_id from the same current user; any failure there is reported
     * the same way as above.
     */
    public void requestMemberFriendsList(String requestUrl, int page , HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse> callback){
        try {

            FormBody.Builder builder = new FormBody.Builder()
                    .add("token", AccountManager.getInstance().getCurruntUser().getToken())
                    .add("haoshua_id", AccountManager.getInstance().getCurruntUser().getHaoshua_id())
                    .add("page", page+"");

            FormBody build = builder.build();
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .post(build)
                    .build();
            mHttpEngine.request(request, LittleHttpResponse.LittleLiveListResponse.class, callback);
        }catch (Exception e){
            e.printStackTrace();
            callback.onResponse(false, e.getMessage(), null);
        }
    }

    /**
     * Joins the parameters onto baseUrl as a query string: {nickname=a} gives baseUrl +
     * "?nickname=a", and each further entry adds "&key=value" in HashMap iteration order. Keys and
     * values are appended as given. When params is null or empty, baseUrl itself is never appended
     * and the result is an empty string.
     */
    private String urlAppend(String baseUrl, HashMap<String, String> params){
        StringBuffer buffer = new StringBuffer();
        if (params != null && params.size() > 0){
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()){
                if (i == 0){
                    buffer.append(baseUrl);
                    buffer.append("?" + entry.getKey() + "=" + entry.getValue());
                    i++;
                }else {
                    buffer.append("&" + entry.getKey() + "=" + entry.getValue());
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Passes the tag straight to the shared engine's cancel.
     */
    public void cancelRequest(String tag){
        mHttpEngine.cancel(tag);
    }

    /**
     * 请求视频列表
     * @param requestUrl
     * @param callback
     */
    public void requestLiveVideoList2(String requestUrl, int page, HttpEngine.HttpResponseResultCallback<LittleHttpResponse.LittleLiveListResponse> callback){
        try {

            // Unlike the two requests above, this one reads the token through AccountManagerNew
            // and its token info, and it sends only the token, a page size of 20 and the page.
            FormBody.Builder builder = new FormBody.Builder()
                    .add("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                    .add("num", "20")
                    .add("page", page+"");

            FormBody build = builder.build();
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .post(build)
                    .build();
            mHttpEngine.request(request, LittleHttpResponse.LittleLiveListResponse.class, callback);
        }catch (Exception e){
            e.printStackTrace();
            callback.onResponse(false, e.getMessage(), null);
        }
    }

}
