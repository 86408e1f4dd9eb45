/*
 * One shared list that activities join through pushActivity and leave through popActivity, every
 * access locked on the instance.
 */
package com.dradatec.haoshua.base.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class MyActivityManager {

    private static final MyActivityManager sInstance = new MyActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public synchronized void pushActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Activity does not override equals, so removal is by identity; popping an untracked activity
     * changes nothing.
     */
    public synchronized void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity and forgets them.
     */
    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Activities already finishing are not finished again, yet the clear below drops them
            // too.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
