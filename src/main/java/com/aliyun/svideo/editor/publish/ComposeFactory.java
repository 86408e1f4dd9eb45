package com.aliyun.svideo.editor.publish;

import com.aliyun.qupai.editor.impl.AliyunVodCompose;

/**
 * Hands out the clients that compose videos and upload them (and images) to VOD. Each call gives
 * a new client, which its owner initialises and releases.
 */
public final class ComposeFactory {

    public static final ComposeFactory INSTANCE = new ComposeFactory();

    private ComposeFactory() {
    }

    public AliyunVodCompose getAliyunVodCompose() {
        return new AliyunVodCompose();
    }
}
