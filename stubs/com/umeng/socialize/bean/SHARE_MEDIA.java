/* Stand-in for Umeng U-Share's SHARE_MEDIA (not served by any registry): the platforms the app names, with
   the names that the share SDK gives them. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"),
    WEIXIN_CIRCLE("wxtimeline"),
    SINA("sina");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
