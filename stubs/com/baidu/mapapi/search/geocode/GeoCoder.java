/* Stand-in for the Baidu map SDK's GeoCoder (not served by any registry; a map server): answers a geocode,
   on the main thread, with the device's location as the LocationClient stand-in reports it (the
   haoshua.location setting), whatever the address. No request leaves the device. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        BDLocation here = LocationClient.configuredLocation();
        final GeoCodeResult result = new GeoCodeResult(new LatLng(here.getLatitude(), here.getLongitude()));
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
