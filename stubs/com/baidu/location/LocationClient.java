/* Stand-in for the Baidu location SDK's LocationClient (not served by any registry; a device): reports the
   location that the system property haoshua.location gives ("lat,lng" or "lat,lng,city"; unset or
   unreadable: 39.908692,116.397477, 北京市) as a GPS fix to the registered listeners, on the main thread, once
   each time it is started or restarted. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String LOCATION_PROPERTY = "haoshua.location";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        BMapManager.setContext(context);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        report();
    }

    public void restart() {
        started = true;
        main.removeCallbacksAndMessages(null);
        report();
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    private void report() {
        final BDLocation location = configuredLocation();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /**
     * The GPS fix that the haoshua.location setting gives, or the default one. The GeoCoder stand-in
     * answers with it too.
     */
    public static BDLocation configuredLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",", 3);
            try {
                if (parts.length >= 2) {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                        String city = parts.length == 3 && !parts[2].trim().isEmpty() ? parts[2].trim() : null;
                        return new BDLocation(BDLocation.TypeGpsLocation, lat, lng, city);
                    }
                }
            } catch (NumberFormatException ignored) {
                // falls back to the default below
            }
        }
        return new BDLocation(BDLocation.TypeGpsLocation, 39.908692, 116.397477, "北京市");
    }
}
