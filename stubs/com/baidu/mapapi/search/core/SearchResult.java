/* Stand-in for the Baidu map SDK's SearchResult (not served by any registry): the base of search results,
   with their error; the GeoCoder stand-in always finds a point. */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
