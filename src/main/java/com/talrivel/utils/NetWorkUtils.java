/*
 * Reports whether the device is on Wi-Fi through the system ConnectivityManager. A missing
 * service, no active network or a network that is not yet connected all count as not Wi-Fi.
 */
package com.talrivel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetWorkUtils {

    /** True when the active network is Wi-Fi. */
    public static boolean isWIFI(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
