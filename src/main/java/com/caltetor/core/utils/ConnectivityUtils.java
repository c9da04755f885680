/*
 * Asks the system's connectivity service for the active network and reports true only when one
 * exists and is connected; a missing service or no active network counts as offline.
 */
package com.caltetor.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device can reach the backend now. */
public class ConnectivityUtils {
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
