/* Stand-in for Umeng U-Share's UMMin (not served by any registry): a WeChat mini program page to share, with
   the web page to fall back on. */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
