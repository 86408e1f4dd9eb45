/*
 * Handles Baidu location callbacks. GPS, network and offline fix types count as success: latitude,
 * longitude and city are cached and passed to the registered ILocationLister. Any other type
 * reports failure and asks the LocationUtil singleton to restart location.
 */
package com.dradatec.haoshua.utils.location;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class MyLocationListener implements BDLocationListener {
    private double latitude = 0;
    private double longitude = 0;
    private String cityName = null;
    private ILocationLister iLocationLister;

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null result is ignored, and no callback fires.
        if (location == null) {
            return;
        }
        int code = location.getLocType();

        switch (code) {
            case BDLocation.TypeGpsLocation:      //GPS定位结果，GPS定位成功
            case BDLocation.TypeNetWorkLocation:  //网络定位结果，网络定位成功
            case BDLocation.TypeOffLineLocation:  //离线定位结果，离线定位成功
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                cityName = location.getCity();
                // The callback is optional; the cached fields still update when none is set.
                if (iLocationLister != null) {
                    iLocationLister.locationSuccess(latitude, longitude, cityName);
                }
                break;
            default:
                Log.e("定位结果", "定位失败");
                if (iLocationLister != null) {
                    iLocationLister.locationFail();
                }
                // Restarting requests another fix right away instead of waiting for the next
                // one-minute scan, so repeated failures keep retrying.
                LocationUtil.getDefault().restarLocation();
                break;
        }
    }

    public void setiLocationLister(ILocationLister iLocationLister) {
        this.iLocationLister = iLocationLister;
    }
}
