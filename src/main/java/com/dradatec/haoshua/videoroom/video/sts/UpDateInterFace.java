package com.dradatec.haoshua.videoroom.video.sts;

/**
 * A callback run after AlivcVideoPlayView's play-count report succeeds.
 */
public interface UpDateInterFace {
    void upDatePlayCount();
}
