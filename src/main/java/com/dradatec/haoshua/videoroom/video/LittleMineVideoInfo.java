/*
 * Holds VideoListBean, which adds nothing to BaseVideoSourceModel.
 */
package com.dradatec.haoshua.videoroom.video;

public class LittleMineVideoInfo {

    public static class VideoListBean extends BaseVideoSourceModel {
    }
}
