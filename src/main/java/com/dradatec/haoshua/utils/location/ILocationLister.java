/*
 * Callback for location results: coordinates and city on success, otherwise a failure signal.
 */
package com.dradatec.haoshua.utils.location;

public interface ILocationLister {
    void locationSuccess(double latitude, double longitude,String cityName);
    void locationFail();
}
