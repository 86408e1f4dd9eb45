/* Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry): the settings the
   app gives its LocationClient. The LocationClient stand-in reports one configured fix with its city whatever
   they say, so they are accepted and not kept. */
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void disableCache(boolean disable) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
