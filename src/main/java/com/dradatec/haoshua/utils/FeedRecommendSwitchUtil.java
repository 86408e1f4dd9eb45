/*
 * Lazily created singleton through a holder class that is initialised on the first getInstance;
 * both switches return false, so callers take their off path.
 */
package com.dradatec.haoshua.utils;

public class FeedRecommendSwitchUtil {
    private FeedRecommendSwitchUtil() {

    }

    public static FeedRecommendSwitchUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //待定[暂时写死]
    public boolean isVideoTabSwitch(){
        return false;
    }

    //待定[暂时写死]
    public boolean isVideoNoTopic(){
        return false;
    }

    private static class SingletonHolder {
        static FeedRecommendSwitchUtil INSTANCE = new FeedRecommendSwitchUtil();
    }
}
