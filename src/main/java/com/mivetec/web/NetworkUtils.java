/*
 * Reads the active network from the system connectivity service and reports whether it is
 * connected; isNetworkAvailable only forwards to isConnected and unboxes its answer.
 */
package com.mivetec.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network now.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static Boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as offline, so this gives false instead of failing.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
