package com.dradatec.haoshua.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
        ConnectivityManager manager = (ConnectivityManager) GlobalContext.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? NetworkMode.NET_WORK_OK : NetworkMode.NO_AVAILABLE_NETWORK;
    }
}
