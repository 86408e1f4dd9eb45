package com.dradatec.haoshua.videoroom.video.sts;

/**
 * An empty class with no fields or methods.
 */
public class StsTokenInfo {
}
