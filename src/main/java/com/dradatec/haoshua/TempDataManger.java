/*
 * Keeps data that screens hand to each other in memory for the life of the process, through one
 * shared instance. It holds the user select condition, the clicked position together with its list
 * for a jump, and a map of arbitrary values by key. Each value stays until it is overwritten or
 * removed.
 */
package com.dradatec.haoshua;

import com.dradatec.haoshua.userSelect.UserSelectCondition;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TempDataManger {

    private UserSelectCondition mCserSelectCondition;
    private Map<String, Object> tempMap = new HashMap<>();


    private int mDiscoverClickPosition;
    private ArrayList<LittleLiveVideoInfo.LiveListBean> mOutJumpVideoList;

    private static class TempDataMangerHolder {
        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation creates the instance exactly once.
         */
        private static TempDataManger instance = new TempDataManger();
    }

    private TempDataManger() {
    }

    public static TempDataManger getInstance() {
        return TempDataMangerHolder.instance;
    }

    public void saveUserSelectCondition(UserSelectCondition userSelectCondition) {
        this.mCserSelectCondition = userSelectCondition;
    }

    public UserSelectCondition getUserSelectCondition() {
        return mCserSelectCondition;
    }


    /**
     * Stores the caller's list reference itself, so later changes to that list are visible to
     * whoever reads it.
     */
    public void saveOutJumpListClickInfo(int clickPosition, ArrayList<LittleLiveVideoInfo.LiveListBean> videoList) {
        this.mDiscoverClickPosition = clickPosition;
        this.mOutJumpVideoList = videoList;
    }

    public int getOutJumpClickPosition() {
        return mDiscoverClickPosition;
    }

    public ArrayList<LittleLiveVideoInfo.LiveListBean> getOutJumpVideoList() {
        return mOutJumpVideoList;
    }

    /**
     * A repeated key replaces the earlier value; getTempData returns null for both a missing key
     * and a stored null.
     */
    public void saveTempData(String key, Object value) {
        tempMap.put(key, value);
    }

    public Object getTempData(String key) {
        return tempMap.get(key);
    }

    /**
     * Removing a key that is absent has no effect.
     */
    public void clearTempData(String key) {
        tempMap.remove(key);
    }
}
