package com.aliyun.svideo.editor.custumerSearchselect;

/**
 * EventBus event telling the publish flow's other pages to close.
 */
public class CloseOtherActivityBean {
}
