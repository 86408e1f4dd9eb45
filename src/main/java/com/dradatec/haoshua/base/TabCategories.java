/*
 * String keys naming home tab categories. Tabs is a source-only StringDef, so lint can check that
 * annotated strings are one of the listed constants. The class cannot be instantiated.
 */
package com.dradatec.haoshua.base;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabCategories {

    public static final String FOLLOW = "follow";
    public static final String DYNAMIC = "feed";
    public static final String REC = "recommend"; //推荐
    public static final String DISCOVER = "discover"; //动态
    public static final String WEB = "web"; //web
    public static final String NEWGAME = "game2"; //新游玩法
    public static final String ACTIVITY = "activity"; //活动
    public static final String PRIME = "prime"; //互动处
    public static final String SOCIAL = "social";
    public static final String PROVINCE = "province";
    /**
     * Has the same value "province" as PROVINCE, so the two keys compare equal.
     */
    public static final String CITY_SAME = "province"; //同城
    public static final String KTV = "ktv"; //包厢
    public static final String THEME = "theme"; //主题
    public static final String CITY = "city"; //同城
    public static final String VIDEO = "video"; //视频栏目
    /**
     * SOURCE retention drops the annotation at compile time, so it has no runtime effect. PROVINCE
     * is accepted through CITY_SAME's equal value.
     */
    @StringDef({FOLLOW, DYNAMIC, REC, ACTIVITY,SOCIAL, WEB, THEME, KTV, CITY, VIDEO, PRIME,DISCOVER,CITY_SAME,NEWGAME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tabs {
    }

    private TabCategories() {
    }

}
