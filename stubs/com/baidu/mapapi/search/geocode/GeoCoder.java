/* Stand-in for the Baidu map SDK's GeoCoder (not served by any registry; a map server): answers a geocode,
   on the main thread, with the device's location as the LocationClient stand-in reports it (the
   haoshua.location setting) for any address it is given, and with "not found" for an empty address. No
   request leaves the device. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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

    /** Starts a lookup; false when there is nothing to look up or no one to tell. */
    public boolean geocode(GeoCodeOption option) {
        if (option == null || listener == null) {
            return false;
        }
        LatLng point = null;
        if (!TextUtils.isEmpty(option.address)) {
            BDLocation here = LocationClient.configuredLocation();
            point = new LatLng(here.getLatitude(), here.getLongitude());
        }
        final GeoCodeResult result = new GeoCodeResult(point);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
