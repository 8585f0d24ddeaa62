/*
 * Answers connection questions for the app's context. Plain connectivity goes to the library's
 * NetworkUtil, while the Wi-Fi and metered checks read the active network from the
 * ConnectivityManager.
 */
package util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvivel.android.utils.NetworkUtil;
import com.alvivel.android.utils.Utils;

import app.system.SystemServices;

/**
 * Connection checks of the app's context, for players and downloads.
 */
public final class NetworkUtil2 {
    private NetworkUtil2() {
    }

    public static boolean isConnected() {
        return NetworkUtil.isNetworkConnected();
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = SystemServices.getConnectivityManager(Utils.getApp());
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMetered() {
        ConnectivityManager cm = SystemServices.getConnectivityManager(Utils.getApp());
        // A missing connectivity service counts as metered.
        return cm == null || cm.isActiveNetworkMetered();
    }
}
