package com.dradatec.haoshua.home.event;

/**
 * Names which home page to go to, through destinationPage and the constants below, which are not
 * contiguous.
 */
public class GotoHallHotEvent {
    public static final int NOTIFY_REFRESH_PAGE = 3;
    public static final int FEED_UPDATE_NOTICE = 5;
    public static final int DESTINATION_HALL_OTHER_PAGE = 6;
    public static final int DESTINATION_FOLLOW_PAGE = 0;
    public static final int DESTINATION_HALL_HOT_PAGE = 1;
    public static final int DESTINATION_HALL_VIDEO_PAGE = 17;
    public static final int DESTINATION_HALL_DYNAMIC_PAGE = 18;

    public GotoHallHotEvent(int page) {
        this.destinationPage = page;
    }

    /**
     * Set by every constructor to one of the constants above or to any other int passed in.
     */
    public int destinationPage;

    public String category;
    public String deeplink;
    /**
     * category, and deeplink too in the one-argument form, stay null unless the matching longer
     * constructor is used.
     */
    public GotoHallHotEvent(int page,String category ) {
        this.destinationPage = page;
        this.category = category;
    }

    public GotoHallHotEvent(int page, String category, String linkUrl) {
        this.destinationPage = page;
        this.category = category;
        this.deeplink = linkUrl;
    }
}
