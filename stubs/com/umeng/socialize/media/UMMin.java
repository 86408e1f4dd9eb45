/* Stand-in for Umeng U-Share's UMMin (not served by any registry): a WeChat mini program page to share, with
   the web page to fall back on. The share stand-in opens no mini program, so its path and user name are
   accepted and not kept. */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
