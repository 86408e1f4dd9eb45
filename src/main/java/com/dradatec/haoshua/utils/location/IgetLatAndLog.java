/*
 * Callback that receives only the latitude and longitude of a successful location fix.
 */
package com.dradatec.haoshua.utils.location;

public interface IgetLatAndLog {
    void locationSuccess(double latitude, double longitude);
}
