package com.aliyun.svideo.editor.publish;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The image upload credentials of a create_upload_image answer: "data" holds ImageId,
 * UploadAddress and UploadAuth.
 */
public class VodImageUploadAuth {

    private String imageId;
    private String uploadAddress;
    private String uploadAuth;

    /**
     * Reads the credentials from the whole answer. Returns null when it is not JSON or has no
     * "data" object.
     */
    public static VodImageUploadAuth getImageTokenInfo(String json) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            VodImageUploadAuth auth = new VodImageUploadAuth();
            auth.imageId = data.optString("ImageId");
            auth.uploadAddress = data.optString("UploadAddress");
            auth.uploadAuth = data.optString("UploadAuth");
            return auth;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getImageId() {
        return imageId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }
}
