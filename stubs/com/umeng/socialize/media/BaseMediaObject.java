/* Stand-in for Umeng U-Share's BaseMediaObject (not served by any registry): what a shared web page, video or
   mini program has in common. The ShareAction stand-in only logs the title and URL, so the description and
   thumbnail are accepted and not kept. */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private final String url;
    private String title;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
