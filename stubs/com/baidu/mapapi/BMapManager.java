/* Stand-in for the Baidu map SDK's BMapManager (not served by any registry): hands out the application
   context that the Baidu stand-ins were given (the app's LocationClient, made at start-up). */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /** Called by the LocationClient stand-in with the context it is made with. */
    public static void setContext(Context given) {
        if (given != null && context == null) {
            context = given.getApplicationContext() != null ? given.getApplicationContext() : given;
        }
    }
}
