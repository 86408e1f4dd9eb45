package com.aliyun.svideo.editor.custumerSearchselect;

/**
 * EventBus event carrying a recorded video's path and the path of its first frame.
 */
public class TakeVideoUrlAndFirstImageBean {

    private String video_path;
    private String first_image_path;

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getFirst_image_path() {
        return first_image_path;
    }

    public void setFirst_image_path(String first_image_path) {
        this.first_image_path = first_image_path;
    }
}
