/* Stand-in for the Baidu map SDK's GeoCodeOption (not served by any registry): the city and address to look
   up. The GeoCoder stand-in answers every lookup with the configured location, so they are accepted and not
   kept. */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
