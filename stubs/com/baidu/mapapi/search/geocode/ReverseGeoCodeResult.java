/* Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served by any registry): the app only names it
   in its listener; nothing here asks for reverse geocoding. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
