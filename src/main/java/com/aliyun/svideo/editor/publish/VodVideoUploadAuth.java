package com.aliyun.svideo.editor.publish;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video upload credentials of a create_upload_video answer: "data" holds VideoId,
 * UploadAddress and UploadAuth.
 */
public class VodVideoUploadAuth {

    private String videoId;
    private String uploadAddress;
    private String uploadAuth;

    /**
     * Reads the credentials from the whole answer. Returns null when it is not JSON or has no
     * "data" object.
     */
    public static VodVideoUploadAuth getVideoTokenInfo(String json) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            VodVideoUploadAuth auth = new VodVideoUploadAuth();
            auth.videoId = data.optString("VideoId");
            auth.uploadAddress = data.optString("UploadAddress");
            auth.uploadAuth = data.optString("UploadAuth");
            return auth;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }
}
