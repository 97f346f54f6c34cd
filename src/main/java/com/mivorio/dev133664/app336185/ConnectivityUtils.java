/*
 * Answers whether the device has an active network that is connected; a missing
 * ConnectivityManager or no active network both count as not connected.
 */
package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityUtils {
    /**
     * Private, so the class is used only through its static check.
     */
    private ConnectivityUtils() {
    }

    /**
     * True while the device has an active network that is connected.
     */
    static boolean isConnected(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
