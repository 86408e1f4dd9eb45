/*
 * Mutable holder of a video file's path and its length.
 */
package com.dradatec.haoshua.mynew.bean;

/**
 * A video file found on the device.
 */
public class LocalVideoModel {

    private String videoPath;
    /**
     * VideoGridAdapter treats this as milliseconds and divides it by 1000 for its label.
     */
    private long duration;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
