/*
 * Reports whether the device has a connected active network, using the application instance so no
 * Context argument is needed.
 */
package com.renvalia.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvalia.api.base.ZApplication;

/**
 * 网络状态
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ZApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, both give false.
        return info != null && info.isConnected();
    }
}
