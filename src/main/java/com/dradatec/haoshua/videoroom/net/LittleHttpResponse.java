/*
 * Declares the response envelope shared by the video-room requests: the base class holds the
 * status fields, and each nested subclass adds a data field typed for one kind of payload. The
 * class of one of these subclasses is what LittleHttpManager passes to the engine as the parse
 * target.
 */
package com.dradatec.haoshua.videoroom.net;

import com.dradatec.haoshua.videoroom.LittleUserInfo;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroom.video.LittleMineVideoInfo;
import com.dradatec.haoshua.videoroom.video.sts.StsTokenInfo;

/**
 * 网络请求响应基类
 */
public class LittleHttpResponse {
    /**
     * Starts as true, so an instance that is never assigned reads as a success.
     */
    public boolean result = true;
    public int code;
    public String msg;
    public String requestId;


    /**
     * This subclass is not static, so it can only be created from an existing LittleHttpResponse
     * instance.
     */
    public class LittleUserInfoResponse extends LittleHttpResponse{
        public LittleUserInfo data;

        @Override
        public String toString() {
            return "LittleUserInfoResponse{" +
                    "userData=" + data +
                    '}';
        }
    }

    public class LittlePublishResponse extends LittleHttpResponse{
        public LittleMineVideoInfo.VideoListBean data;
    }

    public class LittleMyVideoListResponse extends LittleHttpResponse{
        public LittleMineVideoInfo data;
    }

    /**
     * LittleLiveListResponse is the only static nested response, so it alone can be created
     * without an enclosing LittleHttpResponse instance.
     */
    public static class LittleLiveListResponse extends LittleHttpResponse{
        public LittleLiveVideoInfo data;
    }

    public class LittleStsInfoResponse extends LittleHttpResponse{
        public StsTokenInfo data;
    }
}
