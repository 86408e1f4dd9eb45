/*
 * Wraps one shared Baidu LocationClient and turns the stored device position into a distance
 * label. init builds and starts the client, and registers a MyLocationListener that forwards each
 * fix to the caller's ILocationLister. restarLocation and stopLocation depend on init having set
 * the client first. getDistance reads the coordinates held in HaoShuaApplication.
 */
package com.dradatec.haoshua.utils.location;

import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dradatec.haoshua.HaoShuaApplication;

import java.text.DecimalFormat;

public class LocationUtil {
    private static LocationUtil instance;
    private LocationClient mLocationClient;
    private static GeoCoder mCoder;
    private MyLocationListener myLocationListener;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static LocationUtil getDefault() {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                if (instance == null)
                    instance = new LocationUtil();
            }
        }
        return instance;
    }

    /**
     * Each call creates, configures and starts a fresh client and listener, replacing the fields.
     * The caller's callback is attached before start() so results that arrive after starting can
     * reach it.
     */
    public void init(ILocationLister iLocationLister) {

        mLocationClient = new LocationClient(HaoShuaApplication.sContext);
        // 配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setCoorType("gcj02");      // 坐标系
        // 1000 * 60 = 60000 ms, so a new fix is requested every minute.
        option.setScanSpan(1000 * 60);   // 定位时间间隔
        option.disableCache(true);        // 禁止缓存
        option.setIsNeedAddress(true);    // 需要地址信息，如城市
        mLocationClient.setLocOption(option);

        myLocationListener = new MyLocationListener();
        // 注册定位监听器
        mLocationClient.registerLocationListener(myLocationListener);
        myLocationListener.setiLocationLister(iLocationLister);
        // 启动定位
        mLocationClient.start();
    }



    public void restarLocation() {
        mLocationClient.restart();
    }

    public void stopLocation() {
        mLocationClient.stop();
    }


    /**
     * A stored coordinate of exactly 0 is treated as "no fix yet". DistanceUtil returns metres,
     * which are divided by 1000; for example 2345.678 m becomes 2.345678 km, formatted as "2.35",
     * giving "距您2.35km".
     */
    public String getDistance(double Latitude, double Longitude) {
        if (HaoShuaApplication.latitude != 0 && HaoShuaApplication.longitude != 0) {
            LatLng latLng_A = new LatLng(HaoShuaApplication.latitude, HaoShuaApplication.longitude);  //本地经纬度
            LatLng latLng_B = new LatLng(Latitude, Longitude);   //远程经纬度

            Log.e("1-----ssssssssssssssss", "11:" + Latitude + ":" + Latitude + "--------22:" + Longitude + ":" + Longitude);
            double distance_A_B = Double.valueOf(DistanceUtil.getDistance(latLng_A, latLng_B));
            distance_A_B = distance_A_B / 1000;
            Log.e("首页计算好的：", distance_A_B + "");
            // The pattern keeps at least one integer digit and two decimals, so 0.5 km formats as
            // "0.50".
            String distanceStr = new DecimalFormat("######0.00").format(distance_A_B);
            if (distanceStr.startsWith(".")) {
                return "1";
            }
            return "距您" + distanceStr + "km";
        } else {
            return "定位失败";
        }
    }


}
