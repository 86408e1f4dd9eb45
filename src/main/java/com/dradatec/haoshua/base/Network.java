/*
 * Maps MyUtil.isNetworkAvailable, checked against GlobalContext's application context, to one of
 * two enum values; it needs that context set first.
 */
package com.dradatec.haoshua.base;

import com.dradatec.haoshua.utils.MyUtil;

/**
 * The current network state.
 */
public class Network {

    public enum NetworkMode {
        NET_WORK_OK,
        NO_AVAILABLE_NETWORK
    }

    private Network() {
    }

    public static NetworkMode getNetworkState() {
        return MyUtil.isNetworkAvailable(GlobalContext.getAppContext())
                ? NetworkMode.NET_WORK_OK : NetworkMode.NO_AVAILABLE_NETWORK;
    }
}
